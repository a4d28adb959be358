/*
 * Binds a flat list of material details, one row per entry, showing name, specification, available
 * quantity and used quantity. A tap on a row is passed to the shared ItemClickListener along with
 * the tapped view and its position.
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

class MaterialItemAdapter(dataList: List<ResultMaterialDetail.MaterialDetail>,
                          listener: PreloadRvAdapter.ItemClickListener) :
    PreloadRvAdapter<MaterialItemAdapter.MaterialItemHolder>() {

    private val dataList = dataList
    private val listener = listener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaterialItemHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_material_detail, parent, false)
        return MaterialItemHolder(itemView)
    }

    override fun onBindViewHolder(holder: MaterialItemHolder, position: Int) {
        val material = dataList[position]
        holder.tvName.text = material.name.toString()
        holder.tvDesc.text = material.specification.toString()
        // Quantities are shown after fixed labels as read from the model, with no formatting.
        holder.tvFree.text = "可用：${material.quantity}"
        holder.tvUsed.text = "领取：${material.usedQuantity}"
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * An inner class, so the click handler can reach the adapter's listener.
     */
    inner class MaterialItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvDesc: TextView = itemView.findViewById(R.id.tvDesc)
        val tvFree: TextView = itemView.findViewById(R.id.tvFree)
        val tvUsed: TextView = itemView.findViewById(R.id.tvUsed)

        init {
            // layoutPosition is read when the click happens, so the position stays correct after
            // the rows shift.
            itemView.setOnClickListener {
                listener.onItemClick(it, layoutPosition)
            }
        }
    }
}
