/*
 * Lists payment-history records with each amount, its share of a fixed total, its date and a
 * status label. The total is fixed at construction. The records are replaced wholesale by setData,
 * which clears the list, copies in the new items and refreshes. Taps on a row and on its status
 * label both go to the listener with the row's layout position.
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
import com.tortetro.wishesjob.model.net.ResultPayHistory
import com.tortetro.wishesjob.util.StringUtil

class MoneyItemAdapter(val allMoney: Float, private val listener: MoneyItemClickListener) : PreloadRvAdapter<MoneyItemAdapter.MoneyItemHolder>() {

    val dataList: MutableList<ResultPayHistory> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoneyItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_paylog, parent, false)
        return MoneyItemHolder(view)
    }

    override fun onBindViewHolder(holder: MoneyItemHolder, position: Int) {
        //1.收入是正数（手工录入可以为负数）；
        holder.tvTotal.text = "￥" + StringUtil.keepDecimalFill(dataList[position].payment)
        // The percentage is payment divided by allMoney times 100: for example, 250 of 1000 gives
        // 25 before StringUtil formatting. When allMoney is zero or negative, the division is
        // skipped and "100%" is shown.
        if (allMoney > 0) {
            holder.tvPercent.text = StringUtil.keepDecimalFill(dataList[position].payment / allMoney * 100.0) + "%"
        } else {
            holder.tvPercent.text = "100%"
        }

        // Negative amounts take the app_color_money_out colour; zero and positive amounts use the
        // normal text colour.
        if (dataList[position].payment < 0) {
            holder.tvTotal.setTextColor(ContextCompat.getColor(holder.tvTotal.context, R.color.app_color_money_out))
        } else {
            holder.tvTotal.setTextColor(ContextCompat.getColor(holder.tvTotal.context, R.color.app_text_color))
        }
        // The year, month and day fields are joined with hyphens as given, and no zero padding is
        // added here.
        holder.tvYear.text = "" + dataList[position].paytime + "-" + dataList[position].paymonth + "-" + dataList[position].payday

        //状态，-1不同意付款协商，1付款协商，2已完成付款操作
        when (dataList[position].status) {
            1 -> {
                holder.tvState.text = "付款协商"
                holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_tag_manhour_high))
            }
            2 -> {
                holder.tvState.text = "已协商"
                holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_text_color))
            }
            -1 -> {
                holder.tvState.text = "已拒绝"
                holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_pay_state_no))
            }
            else -> {
                // Any status outside 1, 2 and -1 falls back to the "new" label.
                holder.tvState.text = "新建"
                holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_text_color))
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class MoneyItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTotal: TextView = itemView.findViewById(R.id.tvTotal)
        val tvPercent: TextView = itemView.findViewById(R.id.tvPercent)
        val tvYear: TextView = itemView.findViewById(R.id.tvYear)
        val tvState: TextView = itemView.findViewById(R.id.tvState)

        init {
            // layoutPosition is read at click time, giving the row's current position in the
            // layout.
            itemView.setOnClickListener { view ->
                listener.onItemClick(view, layoutPosition)
            }

            tvState.setOnClickListener { view ->
                listener.onApproveClick(view, layoutPosition)
            }
        }
    }

    /**
     * A null list leaves the adapter empty rather than failing.
     */
    fun setData(list: List<ResultPayHistory>?) {
        dataList.clear()
        if (list != null) {
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    interface MoneyItemClickListener : ItemClickListener {
        fun onApproveClick(view: View, position: Int)
    }
}
