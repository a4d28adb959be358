/*
 * Renders a month table in which row 0 is a fixed header and each later row shows
 * dataList[position - 1]. The cost column uses the stored sumCost. When newCost is set, it uses
 * sumWorkload times newCost instead.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.util.StringUtil

class SettlementBillMonthAdapter(private val dataList: List<ResultManHour.ManHourRowsDTO>) :
    RecyclerView.Adapter<SettlementBillMonthAdapter.BillMonthHolder>() {

    /**
     * Null means show each month's stored cost; a value means recompute every month at that rate.
     * The plain property calls no notify method, so it affects only rows bound after it is set.
     */
    var newCost: Float? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillMonthHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_list_bill_month, parent, false)
        return BillMonthHolder(view)
    }

    override fun onBindViewHolder(holder: BillMonthHolder, position: Int) {
        // Position 0 is always the header text, never data.
        if (position == 0) {
            holder.tvMonth.text = "月份"
            holder.tvWorkload.text = "工时（工天）"
            holder.tvCost.text = "月工资（元）"
        } else {
            // The one-row offset skips the header: position 1 shows dataList[0].
            val monthInfo = dataList[position - 1]
            holder.tvMonth.text = "${monthInfo.date}"
            holder.tvWorkload.text = "${StringUtil.keepDecimalWipe(monthInfo.sumWorkload)}"
            // For example, a sumWorkload of 2.5 and a newCost of 300 give 750, which is then
            // formatted by keepDecimalFill.
            if (newCost != null) {
                //实时最新报价
                val newMonthCost = monthInfo.sumWorkload * newCost!!
                holder.tvCost.text = "${StringUtil.keepDecimalFill(newMonthCost)}"
            } else {
                //之前历史报价
                holder.tvCost.text = "${StringUtil.keepDecimalFill(monthInfo.sumCost)}"
            }

        }

    }

    override fun getItemCount(): Int {
        // One extra row is added for the header, so 3 months give 4 rows. An empty list gives 0
        // rows, so no header is shown either.
        return if (dataList.isNotEmpty()) {
            dataList.size + 1
        } else {
            dataList.size
        }
    }

    inner class BillMonthHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvMonth: TextView = itemView.findViewById(R.id.tvMonth)
        val tvWorkload: TextView = itemView.findViewById(R.id.tvWorkload)
        val tvCost: TextView = itemView.findViewById(R.id.tvCost)

    }

}
