/*
 * Lists child material details, showing name, specification, quantity passed through
 * StringUtil.keepDecimalWipe, and units. A click on a row hands the view and the holder's current
 * layoutPosition to the supplied listener. The adapter does not resolve that position to an item,
 * so the listener must index its own copy of the list.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultMaterialDetail
import com.tortetro.wishesjob.util.StringUtil

/**
 * 子物料适配器
 */
class MaterialChildAdapter(
    private val dataList: List<ResultMaterialDetail.MaterialDetail>,
    private val listener: PreloadRvAdapter.ItemClickListener
) : PreloadRvAdapter<MaterialChildAdapter.MaterialChildHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaterialChildHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_list_item_material_child, parent, false)
        return MaterialChildHolder(itemView)
    }

    override fun onBindViewHolder(holder: MaterialChildHolder, position: Int) {
        // The base-class bind runs before this adapter fills in the row's fields.
        super.onBindViewHolder(holder, position)

        val materialDetail = dataList[position]
        holder.tvName.text = "${materialDetail.name}"
        holder.tvSpec.text = "${materialDetail.specification}"
        // The quantity text comes from StringUtil.keepDecimalWipe rather than raw toString. Any
        // change to the number format belongs there.
        holder.tvCountValue.text = "${StringUtil.keepDecimalWipe(materialDetail.quantity)}"
        holder.tvUnitValue.text = "${materialDetail.units}"
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class MaterialChildHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These fields are declared without initialisers and assigned exactly once in init.
         */
        val tvName: TextView
        val tvSpec: TextView
        val tvCountValue: TextView
        val tvUnitValue: TextView

        init {
            tvName = itemView.findViewById(R.id.tvName)
            tvSpec = itemView.findViewById(R.id.tvSpec)
            tvCountValue = itemView.findViewById(R.id.tvCountValue)
            tvUnitValue = itemView.findViewById(R.id.tvUnitValue)

            // The listener is attached once per holder, not on every bind. layoutPosition is read
            // when the click happens, so it reflects where the row is at that moment.
            itemView.setOnClickListener { v ->
                listener.onItemClick(v, layoutPosition)
            }
        }
    }
}
