/*
 * Shows budget log entries as discussion rows. Each row shows the day of the month and the
 * year-month taken from operateTime, then the name, the content with partitionstr on a second
 * line, and the org name. The holder hides the icon once when it is created, so no bind step needs
 * to touch it.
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
 * 领料讨论记录适配器
 */
class MaterialBudgetDiscussAdapter(
    private val dataList: List<ResultMaterialBudgetLog>
) : PreloadRvAdapter<MaterialBudgetDiscussAdapter.MaterialBudgetDiscussHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaterialBudgetDiscussHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_list_item_approve_discuss, parent, false)
        return MaterialBudgetDiscussHolder(itemView)
    }

    override fun onBindViewHolder(holder: MaterialBudgetDiscussHolder, position: Int) {
        val approveRecordItem = dataList[position]
        // Keeps only the text before the first space, so an operateTime of the form "yyyy-MM-dd
        // HH:mm:ss" becomes "yyyy-MM-dd". A null operateTime makes every later step null, and the
        // templates then print "null".
        val operateTime = approveRecordItem.operateTime?.split(" ")?.get(0)
        // The third dash-separated piece is the day, for example "dd" from "yyyy-MM-dd". The date
        // part needs at least two dashes for get(2) to find an element.
        holder.tvDay.text = "${operateTime?.split("-")?.get(2)}"
        // Cuts at the last dash to keep "yyyy-MM". A date part with no dash gives lastIndexOf -1,
        // and substring then throws.
        holder.tvTime.text = "${operateTime?.substring(0, operateTime.lastIndexOf("-"))}"
        holder.tvName.text = "${approveRecordItem.name}"
        holder.tvLabel1.text = "${approveRecordItem.content}\n${approveRecordItem.partitionstr}"
        holder.tvOrg.text = "${approveRecordItem.orgName}"
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class MaterialBudgetDiscussHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val ivIcon: View = itemView.findViewById(R.id.ivIcon)
        val tvDay: TextView = itemView.findViewById(R.id.tvDay)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvOrg: TextView = itemView.findViewById(R.id.tvOrg)
        val tvState: TextView = itemView.findViewById(R.id.tvState)
        val tvLabel1: TextView = itemView.findViewById(R.id.tvLabel1)

        init {
            ivIcon.visibility = View.GONE
        }
    }
}
