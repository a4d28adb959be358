/*
 * Shows one row per ResultKpiGpsInfo in a list passed at construction, displaying the time part of
 * each entry's updateTime and reporting taps to the given ItemClickListener. getItemCount reads
 * the list's size directly, so callers must notify the adapter after changing it.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultKpiGpsInfo

class ManHourSiteAdapter(private val dataList: List<ResultKpiGpsInfo>, private val listener: PreloadRvAdapter.ItemClickListener) :
    PreloadRvAdapter<ManHourSiteAdapter.ManHourSiteHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ManHourSiteHolder {
        return ManHourSiteHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_list_item_manhour_site, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ManHourSiteHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = dataList[position]
        // Shows the second space-separated token, so "day 08:30" shows "08:30". A value with no
        // space throws IndexOutOfBounds.
        holder.tvTitle.text=data.updateTime.split(" ")[1]
    }

    /**
     * Inner so clicks can reach the adapter's listener. layoutPosition gives the position at tap
     * time.
     */
    inner class ManHourSiteHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        init{
            itemView.setOnClickListener {
                listener.onItemClick(it,layoutPosition)
            }
        }
    }


    override fun getItemCount(): Int {
        return dataList.size
    }

}
