/*
 * Shows budget log entries as approval-record cards. The card background is picked from keywords
 * in the content. The material and specification lines collapse when they have nothing to show.
 * The operator, org and raw operateTime fill the rest. Every branch sets both text and visibility
 * or a background, so a recycled holder never keeps an earlier row's state.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultMaterialBudgetLog

/**
 * 领料记录适配器
 */
class MaterialBudgetRecordAdapter(
    private val dataList: List<ResultMaterialBudgetLog>
) : PreloadRvAdapter<MaterialBudgetRecordAdapter.MaterialBudgetRecordHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaterialBudgetRecordHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_list_item_approve_record, parent, false)
        return MaterialBudgetRecordHolder(itemView)
    }

    override fun onBindViewHolder(holder: MaterialBudgetRecordHolder, position: Int) {
        val approveRecordItem = dataList[position]

        //内容
        holder.tvName.text = "${approveRecordItem.content}"

        //背景
        if (approveRecordItem.content?.contains("同意") == true) {
            // The keywords are checked in order, so content holding both 同意 and 拒绝 gets the ok
            // shape. A null content fails every `== true` test and falls through to the white
            // shape.
            holder.clRoot.setBackgroundResource(R.drawable.shape_approve_ok)
        } else if (approveRecordItem.content?.contains("拒绝") == true) {
            holder.clRoot.setBackgroundResource(R.drawable.shape_approve_no)
        } else if (approveRecordItem.content?.contains("发起") == true) {
            holder.clRoot.setBackgroundResource(R.drawable.shape_approve_ing)
        } else {
            // This fallback is needed because holders are reused, and without it a card would keep
            // the previous row's coloured background.
            holder.clRoot.setBackgroundResource(R.drawable.shape_approve_white)
        }

        //物料
        val partitionstr = approveRecordItem.partitionstr
        val name = approveRecordItem.name
        // The line is hidden only when both values are null or empty. If just one is missing, the
        // template prints "null", for example "null：X" when partitionstr is null and name is "X".
        if (partitionstr.isNullOrEmpty() && name.isNullOrEmpty()) {
            holder.tvMaterial.text = ""
            holder.tvMaterial.visibility = View.GONE
        } else {
            // Joins the two values with a full-width colon.
            holder.tvMaterial.text = "${approveRecordItem.partitionstr}：${approveRecordItem.name}"
            holder.tvMaterial.visibility = View.VISIBLE
        }

        //规格型号
        val specification = approveRecordItem.specification
        // Unlike the material line, this hides on a single value, so a null specification never
        // shows as "null".
        if (specification.isNullOrEmpty()) {
            holder.tvDesc.text = ""
            holder.tvDesc.visibility = View.GONE
        } else {
            holder.tvDesc.text = "${approveRecordItem.specification}"
            holder.tvDesc.visibility = View.VISIBLE
        }

        //姓名
        holder.tvAmount.text = "${approveRecordItem.operatorName} [${approveRecordItem.orgName}]"

        //时间
        holder.tvDate.text = "${approveRecordItem.operateTime}"
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Looks up each view once per holder, and binding only rewrites their contents.
     */
    inner class MaterialBudgetRecordHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val clRoot: View = itemView.findViewById(R.id.clRoot)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvMaterial: TextView = itemView.findViewById(R.id.tvMaterial)
        val tvDesc: TextView = itemView.findViewById(R.id.tvDesc)
        val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
    }
}
