/*
 * Shows stock operation records from ResultStorageOperate as a flat list. There is no click
 * handling. Each row gets the name, specification and description, a line joining createTime with
 * userName, and a line joining siteName and projectName. Rows are bound straight from the caller's
 * list.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultStorageOperate

/**
 * DESC:库存记录适配器
 */
class MaterialRepertoryRecordAdapter(
    private val dataList: List<ResultStorageOperate>
) : PreloadRvAdapter<MaterialRepertoryRecordAdapter.MaterialRepertoryRecordHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MaterialRepertoryRecordHolder {
        return MaterialRepertoryRecordHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_list_item_material_repertory_record,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: MaterialRepertoryRecordHolder, position: Int) {
        val itemData = dataList[position]
        holder.tvName.text = itemData.name.toString()
        holder.tvSpecification.text = itemData.specification.toString()
        holder.tvDesc.text = itemData.description.toString()
        // Despite the view's name, tvAmount shows the creation time followed by the user name, not
        // a quantity.
        holder.tvAmount.text = "${itemData.createTime} ${itemData.userName}"
        // Unlike the purchase adapter, there is no fallback label here. If both names are empty,
        // the row shows just the separator.
        holder.tvProject.text = "${itemData.siteName}：${itemData.projectName}"
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class MaterialRepertoryRecordHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvDesc: TextView = itemView.findViewById(R.id.tvDesc)
        val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
        val tvSpecification: TextView = itemView.findViewById(R.id.tvSpecification)
        val tvProject: TextView = itemView.findViewById(R.id.tvProject)
    }
}
