/*
 * Shows material records as list rows, putting each record's name, specification and units into
 * three text views, and passes taps on a whole row or on its btnBack button to the listener given
 * at construction. The holder looks up its views and wires both click handlers once, when it is
 * created, so binding only fills in text. Each click passes the holder's layoutPosition, which the
 * listener can use to index the same list.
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
 * 供应商管理、材料管理 adapter
 */
class ProviderMaterialsAdapter(
    private val dataList: List<ResultMaterials>,
    private val listener: ProviderMaterialsItemClickListener,
) : PreloadRvAdapter<ProviderMaterialsAdapter.ProviderMaterialHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProviderMaterialHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_list_item_provider_material, parent, false)
        return ProviderMaterialHolder(view)
    }

    override fun onBindViewHolder(holder: ProviderMaterialHolder, position: Int) {
        val materials = dataList[position]
        // If name, specification or units has a nullable type, toString() shows a null value as
        // the text "null" rather than leaving it blank.
        holder.tvName.text = materials.name.toString()
        holder.tvDesc.text = materials.specification.toString()
        holder.tvAmount.text = materials.units.toString()
    }

    override fun getItemCount() = dataList.size

    inner class ProviderMaterialHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvName: TextView = itemView.findViewById(R.id.tvName)

        val tvDesc: TextView = itemView.findViewById(R.id.tvDesc)

        val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)

        val btnBack: TextView = itemView.findViewById(R.id.btnBack)

        /**
         * The handlers are set once per holder, not in onBindViewHolder, so a recycled holder
         * keeps them. Reading layoutPosition inside each lambda gives the row the holder shows at
         * click time.
         */
        init {
            btnBack.setOnClickListener {
                listener.onUnbindClick(it, layoutPosition)
            }
            itemView.setOnClickListener {
                listener.onItemClick(it, layoutPosition)
            }
        }

    }

    interface ProviderMaterialsItemClickListener {
        fun onItemClick(view: View, position: Int)

        fun onUnbindClick(view: View, position: Int)
    }
}
