/*
 * Shows material-provider records as RecyclerView rows and forwards a whole-row click to the
 * listener by position. onBindViewHolder fills the name, the address, a combined description and
 * phone line, a status marker and the material count from dataList.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultMaterialProvider

class MaterialProviderAdapter(private val dataList: List<ResultMaterialProvider>, private val listener: ItemClickListener) : PreloadRvAdapter<MaterialProviderAdapter.MaterialProviderHolder>() {

    inner class MaterialProviderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvAddress: TextView = itemView.findViewById(R.id.tvAddress)
        val tvNumber: TextView = itemView.findViewById(R.id.tvNumber)
        val tvCountValue: TextView = itemView.findViewById(R.id.tvCountValue)
        val tvStatus: View = itemView.findViewById(R.id.tvStatus)

        init {
            // layoutPosition is read at click time, so a recycled holder passes the row it
            // currently shows.
            itemView.setOnClickListener { view -> listener.onItemClick(view, layoutPosition) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaterialProviderHolder {
        return MaterialProviderHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_material_provider, parent, false))
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: MaterialProviderHolder, position: Int) {
        val data = dataList[position]
        holder.tvName.text = data.name.toString()
        holder.tvAddress.text = data.address.toString()
        // Two spaces separate description and phone. When both are blank, for example "" and "",
        // the result "  " trims to empty, and the field is cleared instead of showing only spaces.
        val content = "${data.description}  ${data.phonenumber}"
        if (content.trim().isEmpty()){
            holder.tvNumber.text = ""
        } else {
            holder.tvNumber.text = content
        }
        // Only status 1 gets the approved shape; any other value, including 0, gets the
        // not-approved one.
        if (data.status == 1) {
            holder.tvStatus.setBackgroundResource(R.drawable.shape_approve_ok)
        } else {
            holder.tvStatus.setBackgroundResource(R.drawable.shape_approve_no)
        }
        holder.tvCountValue.text = data.materialCount.toString()
    }




}
