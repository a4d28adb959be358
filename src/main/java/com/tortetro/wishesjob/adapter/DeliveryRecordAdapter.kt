/*
 * Binds a list of ResultDocSend records to rows that show the creation time, the user's name and a
 * colored status label. Row views are inflated once per holder and filled from dataList by
 * position on each bind. A click on a whole row goes to the shared ItemClickListener with the
 * holder's layout position. The adapter only reads the list it was given and never changes it.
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
import com.tortetro.wishesjob.model.net.ResultDocSend
import com.tortetro.wishesjob.util.DateTimeUtil

/**
 * 出库记录
 */
class DeliveryRecordAdapter(
    private val dataList: MutableList<ResultDocSend>, private val listener: PreloadRvAdapter.ItemClickListener
) :
    RecyclerView.Adapter<DeliveryRecordAdapter.DeliveryRecordHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryRecordHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_delivery_record, parent, false)
        return DeliveryRecordHolder(itemView)
    }

    override fun onBindViewHolder(holder: DeliveryRecordHolder, position: Int) {
        // createtime must be non-null for every item, or the !! throws during binding. A null user
        // shows the text "null", because the safe call sits inside a string template.
        val resultSend = dataList[position]
        holder.tvName.text = "${DateTimeUtil.getDateSecondByStamp(resultSend.createtime!!.time)}"
        holder.tvUser.text = "${resultSend.user?.name}"
        // Statuses 0 and 1 both show 审批中. Any other value clears the state view.
        when (resultSend.status) {
            0 -> {
                // Each branch clears the background resource, so a recycled row never keeps one
                // from an earlier bind.
                holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_pay_state_ing))
                holder.tvState.text = "审批中"
                holder.tvState.setBackgroundResource(0)
            }

            1 -> {
                holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_pay_state_ing))
                holder.tvState.text = "审批中"
                holder.tvState.setBackgroundResource(0)
            }

            2 -> {
                holder.tvState.text = "完成"
                holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_pay_state_ok))
                holder.tvState.setBackgroundResource(0)
            }

            else -> {
                holder.tvState.text = ""
                holder.tvState.setBackgroundResource(0)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * 出库记录
     */
    inner class DeliveryRecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvState: TextView = itemView.findViewById(R.id.tvState)
        val tvMoney: TextView = itemView.findViewById(R.id.tvMoney)
        val tvUser: TextView = itemView.findViewById(R.id.tvUser)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)

        init {
            // The listener is attached once per holder. layoutPosition is read at click time, so
            // it follows the row after moves.
            itemView.setOnClickListener { view -> listener.onItemClick(view, layoutPosition) }
        }
    }
}
