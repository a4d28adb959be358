/*
 * Lists yearly profit totals with a title built from the year, either a settlement amount or a
 * pending notice, and two date labels. Holders come from layout_list_item_annual_settlement and
 * pass a tap on the whole row, with its layout position, to the ItemClickListener. The status
 * field decides whether the profit amount is shown at all.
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
import com.tortetro.wishesjob.model.net.ResultProfitList
import com.tortetro.wishesjob.util.StringUtil

class AnnualSettlementListAdapter(
        private val dataList: MutableList<ResultProfitList.ProfitTotal>,
        private val listener: PreloadRvAdapter.ItemClickListener

) : PreloadRvAdapter<AnnualSettlementListAdapter.AnnualSettlementHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnualSettlementHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_annual_settlement, parent, false)
        return AnnualSettlementHolder(inflate)
    }

    override fun getItemCount(): Int {
        return this.dataList.size
    }

    override fun onBindViewHolder(holder: AnnualSettlementHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val total = dataList[position]
        // Appends 年度利润 ("annual profit") directly to the year text, with no separator.
        holder.tvName.text = total.year + "年度利润"

        // Status 1 replaces the amount with 结算计算中 ("settlement being calculated") in the
        // app_pay_state_ing colour and ignores profit. Every other status, including 0, shows the
        // profit coloured by sign, with 0.0 counted as non-negative.
        if (total.status == 1) {
            holder.tvTotalMoney.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_pay_state_ing))
            holder.tvTotalMoney.text = "结算计算中"
        } else {
            if (total.profit >= 0.0f) {
                holder.tvTotalMoney.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.shpbr_secondary_progress))
            } else {
                holder.tvTotalMoney.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_pay_state_ok))
            }
            holder.tvTotalMoney.text = "￥${StringUtil.keepDecimalFill(total.profit)}"
        }

        // tvLabel1Value takes the end date and tvLabel2Value the start date; both are shown
        // through toString with no further formatting.
        holder.tvLabel1Value.text = total.m_enddate.toString()
        holder.tvLabel2Value.text = total.m_startdate.toString()
    }


    inner class AnnualSettlementHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvName: TextView = itemView.findViewById(R.id.tvName)

        val tvTotalMoney: TextView = itemView.findViewById(R.id.tvTotalMoney)

        val tvLabel1Value: TextView = itemView.findViewById(R.id.tvLabel1Value)

        val tvLabel2Value: TextView = itemView.findViewById(R.id.tvLabel2Value)

        init {
            itemView.setOnClickListener {
                listener.onItemClick(it, layoutPosition)
            }
        }
    }

}
