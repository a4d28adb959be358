/*
 * Shows a list of payment records in a RecyclerView. onCreateViewHolder inflates one row,
 * PayHistoryHolder looks up its TextViews once, and onBindViewHolder fills them from the record at
 * the given position. The state badge takes its text, background drawable and text color from the
 * record's status. The adapter keeps the list it was given, so getItemCount reports that list's
 * current size.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultPayHistory

class PayHistoryAdapter(private val dataList: MutableList<ResultPayHistory>) :
    RecyclerView.Adapter<PayHistoryAdapter.PayHistoryHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayHistoryHolder {
        return PayHistoryHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_list_item_pay_history, parent, false)
        )
    }

    /**
     * Fills the time and amount from the record. The status then picks one of four label,
     * background and color sets: -1 shows "returned", 0 "new", 1 "negotiating" and 2 "negotiated".
     */
    override fun onBindViewHolder(holder: PayHistoryHolder, position: Int) {
        holder.tvTime.text = "${dataList[position].paytime}"
        holder.tvMoney.text = "金额：${dataList[position].payment}"
        holder.tvPercent.text = "付款比例："
        // No other status value matches a branch. In that case tvState keeps whatever text,
        // background and color the holder was last given.
        when (dataList[position].status) {
            -1 -> {
                holder.tvState.text = "已退回"
                holder.tvState.setBackgroundResource(R.drawable.shape_pay_state_no)
                holder.tvState.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.app_pay_state_no)
                )
            }
            0 -> {
                holder.tvState.text = "新建"
                holder.tvState.setBackgroundResource(R.drawable.shape_pay_state_new)
                holder.tvState.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.app_pay_state_new)
                )
            }

            1 -> {
                holder.tvState.text = "协商中"
                holder.tvState.setBackgroundResource(R.drawable.shape_pay_state_ing)
                holder.tvState.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.app_pay_state_ing)
                )
            }

            2 -> {
                holder.tvState.text = "已协商"
                holder.tvState.setBackgroundResource(R.drawable.shape_pay_state_ok)
                holder.tvState.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.app_pay_state_ok)
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Looks up the row's TextViews once, when the holder is created, so binding only assigns their
     * values.
     */
    inner class PayHistoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvMoney: TextView = itemView.findViewById(R.id.tvMoney)
        val tvPercent: TextView = itemView.findViewById(R.id.tvPercent)
        val tvState: TextView = itemView.findViewById(R.id.tvState)

    }

}
