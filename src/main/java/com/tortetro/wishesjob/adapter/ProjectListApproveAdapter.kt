/*
 * Renders approval-request rows from a list fixed at construction; the item count is that list's
 * size. Each bind picks the description text by processStatus, then fills the site name and the
 * project name, the same way ProjectListAdapter does. The holder sends row taps and agree-button
 * taps to the listener, with the position read at tap time.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultProjectListDTO
import com.tortetro.wishesjob.widget.TextViewNature

class ProjectListApproveAdapter(private val dataList: List<ResultProjectListDTO>, private val listener: ProjectApproveItemClickListener) : PreloadRvAdapter<ProjectListApproveAdapter.ProjectApproveHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectApproveHolder {
        return ProjectApproveHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_projectlist_approve, parent, false))
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ProjectApproveHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = dataList[position]
        holder.apply {
            // Status 1 shows a message naming the child org. Every other status shows a message
            // naming the organization. A null name is printed as "null" inside the template.
            when(data.processStatus) {
                1 -> {
                    tvDesc.text = "组织-${data.childOrg?.name} 将您添加到以下项目的审批链中"
                }
                else -> {
                    tvDesc.text = "组织-${data.organization?.name} 和您协商结果如下，请确认"
                }
            }
            // As in ProjectListAdapter, a null site chain shows the text "null".
            tvName.text = data.project?.site?.siteName.toString()

            // When firstSystemType is absent, 1 is used.
            tvUnit.setTextWithNature(data.project?.projectName.toString(), data.project?.firstSystemType ?: 1)
        }
    }

    inner class ProjectApproveHolder(v:View):RecyclerView.ViewHolder(v) {
        val tvDesc = itemView.findViewById<TextView>(R.id.tvDesc)// 共享组织
        val tvName = itemView.findViewById<TextView>(R.id.tvName)// title 标题
        val tvUnit = itemView.findViewById<TextViewNature>(R.id.tvUnit)  // 建设单位

        val btnAgree = itemView.findViewById<TextView>(R.id.btnAgree)  // 同意

        val group = itemView.findViewById<View>(R.id.group)

        init {
            itemView.setOnClickListener {
                listener.onItemClick(it, layoutPosition)
            }
            // The agree button has its own listener, so a tap on it calls onAgreeClick and not the
            // row's onItemClick.
            btnAgree.setOnClickListener {
                listener.onAgreeClick(it, layoutPosition)
            }
        }
    }

    /**
     * Adds agree, refuse and update callbacks to the base item-click contract. Each receives the
     * tapped view and the holder's layout position.
     */
    interface ProjectApproveItemClickListener: ItemClickListener {
        fun onAgreeClick(view: View, position: Int)
        fun onRefuseClick(view: View, position: Int)
        fun onUpdateClick(view: View, position: Int)
    }
}
