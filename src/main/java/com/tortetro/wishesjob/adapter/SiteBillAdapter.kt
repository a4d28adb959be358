/*
 * Lists project stage entries as bill rows. Each row shows the year, a day count, a daily rate,
 * the product of the two, and the leader. The row layout is inflated in onCreateViewHolder,
 * BillHolder finds its views once, and onBindViewHolder fills them per position. It has no click
 * handling.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultProjectStage

class SiteBillAdapter(private val dataList: List<ResultProjectStage>) : RecyclerView.Adapter<SiteBillAdapter.BillHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillHolder {
        return BillHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_list_bill_site, parent, false))
    }

    override fun onBindViewHolder(holder: BillHolder, position: Int) {
        val bean = dataList[position]
        holder.tvMonth.text = bean.year.toString()
        // The projectBonus field is shown as the day count, with "天" appended.
        holder.tvWorkload.text = bean.projectBonus.toString() + "天"
        holder.tvCost.text = "￥" + bean.usercost + "/天"
        // The row total is computed here as projectBonus times usercost, for example 5 days at 300
        // per day gives "￥1500". The parentheses make the multiplication happen before string
        // concatenation.
        holder.tvTotal.text = "￥" + (bean.projectBonus * bean.usercost)
        holder.tvPeople.text = bean.leader.toString()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class BillHolder(itemView: View) :RecyclerView.ViewHolder(itemView) {
        val tvMonth = itemView.findViewById<TextView>(R.id.tvMonth)
        val tvWorkload = itemView.findViewById<TextView>(R.id.tvWorkload)
        val tvCost = itemView.findViewById<TextView>(R.id.tvCost)
        val tvTotal = itemView.findViewById<TextView>(R.id.tvTotal)
        val tvPeople = itemView.findViewById<TextView>(R.id.tvPeople)
    }
}
