/*
 * Lists organizations from a fixed list given at construction, showing each one's name, top leader
 * and region. The item count comes straight from that list's size. Any tap on a row goes to the
 * shared PreloadRvAdapter.ItemClickListener with the row's layout position, and the caller maps it
 * back into the same list.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultOrganization
import com.tortetro.wishesjob.util.StringUtil
import com.tortetro.wishesjob.widget.TextViewNature

class OrgListAdapter(private val dataList: List<ResultOrganization>, private val listener: PreloadRvAdapter.ItemClickListener) :
    PreloadRvAdapter<OrgListAdapter.OrgListHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrgListHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_org, parent, false)
        return OrgListHolder(itemView)
    }

    override fun onBindViewHolder(holder: OrgListHolder, position: Int) {
        holder.tvName.setText(dataList[position].name.toString())
        // The leader line joins a fixed label, the name passed through StringUtil.parseName, and
        // the leader's phone number in brackets.
        holder.tvMaster.text = "主管理员：${StringUtil.parseName(dataList[position].topLeader?.name)} (${dataList[position].topLeader?.phonenumber})"
        holder.tvLocation.text = "地区：${dataList[position].description}"
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class OrgListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvUnit = itemView.findViewById<TextViewNature>(R.id.tvUnit)
        val tvMaster = itemView.findViewById<TextView>(R.id.tvMaster)
        val tvLocation = itemView.findViewById<TextView>(R.id.tvLocation)

        init {
            // Set once per holder; layoutPosition is read when the tap happens, so a recycled
            // holder reports the row it currently shows.
            itemView.setOnClickListener {
                listener.onItemClick(itemView, layoutPosition)
            }
        }
    }

}
