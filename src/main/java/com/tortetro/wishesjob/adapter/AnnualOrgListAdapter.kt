/*
 * Shows one row per ResultAnnualOrgs entry with the organisation name, its project count and its
 * payment as a yuan amount, coloured by the payment's sign. Holders are built from
 * layout_list_item_annual_org. A tap anywhere on a row reports the view and its layout position to
 * the ItemClickListener passed in. Every bind reads the caller's list directly, so changes to that
 * list show up only after the usual RecyclerView notify calls.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultAnnualOrgs
import com.tortetro.wishesjob.util.StringUtil

class AnnualOrgListAdapter(
        private val dataList: MutableList<ResultAnnualOrgs>,
        private val listener: PreloadRvAdapter.ItemClickListener

) : PreloadRvAdapter<AnnualOrgListAdapter.AnnualOrgHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnualOrgHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_annual_org, parent, false)
        return AnnualOrgHolder(inflate)
    }

    override fun getItemCount(): Int {
        return this.dataList.size
    }

    override fun onBindViewHolder(holder: AnnualOrgHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val orgs = dataList[position]

        // Zero counts as non-negative, so a payment of 0.0 gets the shpbr_secondary_progress
        // colour; only values below zero, such as -12.5, get app_pay_state_ok.
        if (orgs.payment >= 0.0f) {
            holder.tvMoney.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.shpbr_secondary_progress))
        } else {
            holder.tvMoney.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_pay_state_ok))
        }
        holder.tvName.text = orgs.orgName
        holder.tvCount.text = orgs.projectCount.toString()
        holder.tvMoney.text = "￥${StringUtil.keepDecimalFill(orgs.payment)}"
    }


    inner class AnnualOrgHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvName: TextView = itemView.findViewById(R.id.tvName)

        val tvCount: TextView = itemView.findViewById(R.id.tvCount)

        val tvMoney: TextView = itemView.findViewById(R.id.tvMoney)

        init {
            // layoutPosition is read when the tap happens, so it reflects the row's current place
            // in the layout rather than where it was when the holder was made.
            itemView.setOnClickListener {
                listener.onItemClick(it, layoutPosition)
            }
        }
    }
}
