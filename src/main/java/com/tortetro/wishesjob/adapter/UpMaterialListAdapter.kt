/*
 * Shows uploaded material lines, one row per item with name, specification, units and description.
 * When showErrorMsg is set, binding also puts the item's error message in tv4 and shows it
 * together with v4. The flag is read only at bind time, so a change reaches visible rows only
 * after the adapter is notified.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultUpload

/**
 * Unlike UpBudgetListAdapter, rows here have no amount or partition column.
 */
class UpMaterialListAdapter(private val dataList: List<ResultUpload.UpMaterial>) :
    RecyclerView.Adapter<UpMaterialListAdapter.UploadMaterialsHolder>() {

    //是否显示数据问题
    var showErrorMsg = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadMaterialsHolder {
        return UploadMaterialsHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_list_up_material, parent, false)
        )
    }

    override fun onBindViewHolder(holder: UploadMaterialsHolder, position: Int) {
        val upMaterial = dataList[position]
        holder.tv1.setText("${upMaterial.name}")
        holder.tv2.setText("${upMaterial.specification}")
        holder.tv3.setText("${upMaterial.units}")
        holder.tv5.setText("${upMaterial.description}")
        // When the flag is off, tv4 and v4 keep whatever visibility they already have.
        if (showErrorMsg) {
            holder.tv4.setText("${upMaterial.errorMsg}")
            holder.tv4.setVisibility(View.VISIBLE)
            holder.v4.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class UploadMaterialsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv1: TextView
        val tv2: TextView
        val tv3: TextView
        val tv4: TextView
        val tv5: TextView
        val v4: View

        init {
            tv1 = itemView.findViewById(R.id.tv1)
            tv2 = itemView.findViewById(R.id.tv2)
            tv3 = itemView.findViewById(R.id.tv3)
            tv4 = itemView.findViewById(R.id.tv4)
            tv5 = itemView.findViewById(R.id.tv5)
            v4 = itemView.findViewById(R.id.v4)
        }
    }
}
