/*
 * Lists sites for location reporting, showing the site name, its address and its last adjustment
 * date. Row clicks are passed to the caller through the nested SiteLocationClickListener
 * interface. The listener is wired once per holder in its init block, not on every bind.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultManHour

/**
 * Description 位置报告
 */
class SiteLocationListAdapter(private val dataList: List<ResultManHour.SiteDTO>, private val listener: SiteLocationClickListener) : RecyclerView.Adapter<SiteLocationListAdapter.SiteLocationListHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SiteLocationListHolder {
        return SiteLocationListHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_site_location, parent, false))
    }

    override fun onBindViewHolder(holder: SiteLocationListHolder, position: Int) {
        val dailyBean = dataList[position]
        holder.tvName.text = dailyBean.siteName.toString()
        // A null or empty address shows the placeholder "定位中.." in its place.
        holder.tvLocation.text = (if (dailyBean.address.isNullOrEmpty()) "定位中.." else dailyBean.address).toString()
        holder.tvDate.text = dailyBean.lastadjustDate.toString()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class SiteLocationListHolder(itemView: View) :RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvLocation = itemView.findViewById<TextView>(R.id.tvLocation)
        val tvDate = itemView.findViewById<TextView>(R.id.tvDate)

        init {
            // The listener receives the row's root view and its layout position at click time.
            itemView.setOnClickListener { listener.onItemClick(itemView, layoutPosition)}
        }
    }

    /**
     * Implemented by the caller to react to a row tap. The position it receives indexes into the
     * same dataList given to this adapter.
     */
    interface SiteLocationClickListener{
        fun onItemClick(view: View, position: Int)
    }
}
