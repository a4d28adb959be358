/*
 * Shows material return records in pages held by PageRvAdapter, whose mDataList supplies the item
 * for each position. Each row shows the site name, the project name through TextViewNature, the
 * organization, the submit and update times, and a status label. The label's text, color and
 * background all come from the status code. The fixed 包料组织 caption and the row click listener are
 * set once per holder. Binding calls the base adapter first, then fills every view, so recycled
 * rows carry nothing over.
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
import com.tortetro.wishesjob.model.net.ResultMaterialReturn
import com.tortetro.wishesjob.util.DateTimeUtil
import com.tortetro.wishesjob.widget.TextViewNature

/**
 * 退货记录
 */
class DocBackListAdapter(private val listener: PreloadRvAdapter.ItemClickListener) :
    PageRvAdapter<ResultMaterialReturn.MaterReturn, DocBackListAdapter.DocBackListHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocBackListHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_doc_receive, parent, false)
        return DocBackListHolder(itemView)
    }

    override fun onBindViewHolder(holder: DocBackListHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val materReturn = mDataList[position]
        holder.tvName.text = "${materReturn.project?.site?.siteName}"
        // firstSystemType defaults to 1 when the project or the field is null.
        holder.tvUnit.setTextWithNature(
            "${materReturn.project?.projectName}", materReturn.project?.firstSystemType ?: 1
        )
        // A missing organization shows as empty text.
        holder.tvOrgName.text = materReturn.materialOrg?.name ?: ""

        // A null createTime makes the !! throw, and the catch turns that into 提交日期：--. Any error
        // from the formatter lands there as well.
        try {
            val date = DateTimeUtil.getDateMinuteByStamp(materReturn.createTime!!.time)
            holder.tvAddDate.text = "提交日期：$date"
        } catch (e: Exception) {
            holder.tvAddDate.text = "提交日期：--"
        }

        // Here a missing updateTime leaves the field empty rather than showing a placeholder.
        try {
            val date = DateTimeUtil.getDateMinuteByStamp(materReturn.updateTime!!.time)
            holder.tvUpdateDate.text = "修改日期：$date"
        } catch (e: Exception) {
            holder.tvUpdateDate.text = ""
        }

        // Only -1, 1 and 2 have their own look. Any other code, including 0, shows as 录入中 with the
        // normal style.
        when (materReturn.status) {
            -1 -> {
                // 已退回
                holder.tvState.text = "已退回"
                holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_pay_state_no))
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_refuse)
            }

            1 -> {
                // 待审批
                holder.tvState.text = "待审批"
                holder.tvState.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context, R.color.app_tag_manhour_high
                    )
                )
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_waitting)
            }

            2 -> {
                // 已完成
                holder.tvState.text = "已完成"
                holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_text_color))
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_normal)
            }

            else -> {
                // 其他状态：录入中
                holder.tvState.text = "录入中"
                holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_text_color))
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_normal)
            }
        }
    }

    /**
     * 退货记录
     */
    inner class DocBackListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvUnit: TextViewNature = itemView.findViewById(R.id.tvUnit)
        val tvState: TextView = itemView.findViewById(R.id.tvState)
        val tvOrg: TextView = itemView.findViewById(R.id.tvOrg)
        val tvOrgName: TextView = itemView.findViewById(R.id.tvOrgName)
        val tvAddDate: TextView = itemView.findViewById(R.id.tvAddDate)
        val tvUpdateDate: TextView = itemView.findViewById(R.id.tvUpdateDate)

        /**
         * tvOrg holds only a fixed caption, so it is set here rather than on every bind. The click
         * reports layoutPosition as read when the row is tapped.
         */
        init {
            tvOrg.text = "包料组织"
            itemView.setOnClickListener { view -> listener.onItemClick(view, layoutPosition) }
        }
    }
}
