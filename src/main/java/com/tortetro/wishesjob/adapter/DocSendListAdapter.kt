/*
 * Binds sent-document records to rows of the same layout the received-document list uses, inside a
 * paged RecyclerView adapter. Each bind reads the record at the position from mDataList and fills
 * in the site, the project, the organization and a submission date formatted by DateTimeUtil. It
 * then maps status to a label, a text colour and a background. Row taps go back to the listener
 * with the row position.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PageRvAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultDocSend
import com.tortetro.wishesjob.util.DateTimeUtil
import com.tortetro.wishesjob.widget.TextViewNature

class DocSendListAdapter constructor(private val listener: PreloadRvAdapter.ItemClickListener)
    : PageRvAdapter<ResultDocSend,DocSendListAdapter.DocSendListHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocSendListHolder {
        // Reuses the received-document row layout, but this holder never looks up or fills that
        // layout's update-date view.
        return DocSendListHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_list_item_doc_receive, parent, false))
    }

    override fun onBindViewHolder(holder: DocSendListHolder, p: Int) {
        super.onBindViewHolder(holder, p)
        val bean = mDataList[p]
        holder.tvName.text = bean.project?.site?.siteName.toString()
        // When the project or its firstSystemType is null, the type falls back to 1.
        holder.tvUnit.setTextWithNature(bean.project?.projectName.toString(), bean.project?.firstSystemType?:1)
        holder.tvOrgName.text = bean.organization?.name.toString()
        try {
            // The !! throws when createtime is null, and the catch turns that, or any failure
            // inside DateTimeUtil, into the placeholder date.
            holder.tvAddDate.text =
                "提交日期：" + DateTimeUtil.getDateMinuteByStamp(bean.createtime!!.time)
        } catch (e: Exception) {
            holder.tvAddDate.text = "提交日期：--"
        }

        // Status 1 means pending approval and 2 means completed; any other value is shown as still
        // being entered.
        when (bean.status) {
            1 -> {
                holder.tvState.text = "待审批"
                holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_tag_manhour_high))
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_waitting)
            }
            2 -> {
                holder.tvState.text = "已完成"
                holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.context,R.color.app_text_color))
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_normal)
            }
            else -> {
                holder.tvState.text = "录入中"
                holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.context,R.color.app_text_color))
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_normal)
            }

        }
    }

    inner class DocSendListHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvUnit: TextViewNature = itemView.findViewById(R.id.tvUnit)
        val tvState: TextView = itemView.findViewById(R.id.tvState)
        val tvOrgName: TextView = itemView.findViewById(R.id.tvOrgName)
        val tvAddDate: TextView = itemView.findViewById(R.id.tvAddDate)


        init {
            itemView.setOnClickListener {
                // Reports the clicked view and the row's layoutPosition to the listener.
                listener.onItemClick(it,layoutPosition)
            }
        }
    }

}
