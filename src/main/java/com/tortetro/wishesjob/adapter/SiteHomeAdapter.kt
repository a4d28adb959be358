/*
 * Shows project sites on a home-screen list. It maps each entry's numeric stage to a stage label,
 * and shows workload against manpower and the daily workload. Holders are created from one layout
 * and their views are looked up once. Binding reads the entry at the given position and writes its
 * fields as text, with no click handling.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultProjectSiteInfo
import com.tortetro.wishesjob.widget.TextViewNature

class SiteHomeAdapter(private val dataList: List<ResultProjectSiteInfo>) : RecyclerView.Adapter<SiteHomeAdapter.SiteHomeHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SiteHomeHolder {
        return SiteHomeHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_home_site_list, parent, false))
    }

    override fun onBindViewHolder(holder: SiteHomeHolder, position: Int) {
        val bean = dataList[position]
        holder.tvName.text = bean.siteName.toString()
        // The entry's own fksystemtype is passed through to TextViewNature.setTextWithNature
        // alongside the project name.
        holder.tvUnit.setTextWithNature(bean.projectName.toString(), bean.fksystemtype)
        // Stages 2 to 5 have their own labels. Every other value, including 1, 0 or an unknown
        // code, falls to "预埋".
        holder.tvState.text = when(bean.stage){
            2 -> "安装实施"
            3 -> "交工"
            4 -> "维护"
            5 -> "结束"
            else -> "预埋"
        }
        // Workload and manpower share one view as "workload / manpower", for example "12 / 3".
        holder.tvOrgName.text = bean.workload.toString() + " / " + bean.manpower
        holder.tvTotal.text = bean.dailyWorkload.toString()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class SiteHomeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvUnit = itemView.findViewById<TextViewNature>(R.id.tvUnit)
        val tvState = itemView.findViewById<TextView>(R.id.tvState)
        val tvOrgName = itemView.findViewById<TextView>(R.id.tvOrgName)
        val tvTotal = itemView.findViewById<TextView>(R.id.tvTotal)
    }
}
