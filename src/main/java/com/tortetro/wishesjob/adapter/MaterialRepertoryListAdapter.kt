/*
 * Shows a flat list of ResultMaterials, with name, specification and stock amount plus units. Taps
 * are forwarded to an ItemClickListener. The caller's list is read on every bind, so changes show
 * up once the caller notifies the adapter.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultMaterials

/**
 * DESC:材料列表适配器
 */
class MaterialRepertoryListAdapter(
    private val dataList: List<ResultMaterials>,
    private val listener: PreloadRvAdapter.ItemClickListener
) : PreloadRvAdapter<MaterialRepertoryListAdapter.MaterialRepertoryHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaterialRepertoryHolder {
        return MaterialRepertoryHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_list_item_material_repertory,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: MaterialRepertoryHolder, position: Int) {
        val itemData = dataList[position]
        holder.tvName.text = itemData.name.toString()
        holder.tvDesc.text = itemData.specification.toString()
        // Amount and units are joined by a space. Null values appear as whatever the string
        // template produces for them.
        holder.tvAmount.text = "库存：${itemData.amount} ${itemData.units}"
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class MaterialRepertoryHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvDesc: TextView = itemView.findViewById(R.id.tvDesc)
        val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)

        /**
         * The click listener is attached once per holder rather than per bind. layoutPosition is
         * read when the tap happens, so it matches the row's current position after recycling.
         */
        init {
            itemView.setOnClickListener {
                listener.onItemClick(it, layoutPosition)
            }
        }
    }
}
