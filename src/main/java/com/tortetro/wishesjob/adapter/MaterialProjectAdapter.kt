/*
 * Shows material-project records as RecyclerView rows. Holders wire their click listeners once
 * when created and pass the row's current position to the listener. onBindViewHolder fills each
 * row from dataList, choosing a project layout or a standing-stock layout by fkProject.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultMaterialProject
import com.tortetro.wishesjob.util.DateTimeUtil
import com.tortetro.wishesjob.widget.TextViewNature

class MaterialProjectAdapter(private val dataList: List<ResultMaterialProject>, private val listener: MaterialProjectClickListener) : PreloadRvAdapter<MaterialProjectAdapter.MaterialProjectHolder>() {

    inner class MaterialProjectHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llSite: View = itemView.findViewById(R.id.llSite)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvUnit: TextViewNature = itemView.findViewById(R.id.tvUnit)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val btnCall: TextView = itemView.findViewById(R.id.btnCall)
        val tvCount: TextView = itemView.findViewById(R.id.tvCount)
        val tvCountValue: TextView = itemView.findViewById(R.id.tvCountValue)

        init {
            // layoutPosition is read when the click happens, not when the holder is built, so a
            // recycled holder reports the row it currently shows.
            itemView.setOnClickListener { view -> listener.onItemClick(view, layoutPosition) }
            btnCall.setOnClickListener {
                listener.onChange(layoutPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaterialProjectHolder {
        return MaterialProjectHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_material_project, parent, false))
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: MaterialProjectHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = dataList[position]
        // Any positive fkProject marks a project row; zero or a negative value hides the site
        // block and shows the standing-stock label instead.
        if (data.fkProject > 0) {
            holder.tvName.text = data.project?.site?.siteName.toString()
            // A missing firstSystemType falls back to 1.
            holder.tvUnit.setTextWithNature("${data.project?.projectName}", data.project?.firstSystemType ?: 1)
            holder.llSite.visibility = View.VISIBLE
            if (data.type == 0) {
                holder.tvCount.text = "项目备货"
            } else {
                holder.tvCount.text = "项目退货"
            }
        } else {
            holder.llSite.visibility = View.GONE
            holder.tvCount.text = "常备"
        }
        holder.tvCountValue.text = data.amount.toString()
        // A null createtime leaves only the prefix label, followed by an empty date.
        holder.tvDate.text = "采购日期：" + (data.createtime?.let { DateTimeUtil.getDateByStamp(it.time) } ?: "")
    }




    /**
     * Adds a separate callback for the row's call button, alongside the whole-row click inherited
     * from ItemClickListener.
     */
    interface MaterialProjectClickListener: ItemClickListener {
        fun onChange(position: Int)
    }

}
