/*
 * Shows settlement records in one of two modes, chosen per row by the entry's mPreview flag. A
 * previewed entry shows only pending workload and pending pay under an orange "待结算" heading. A
 * settled entry shows workload, pay, other costs, travel costs and dates under a red computed
 * total. Because holders are recycled, every view that one branch hides is made visible again in
 * the other. Row clicks go to the supplied PreloadRvAdapter.ItemClickListener, and the base
 * class's own binding runs first for each row.
 */
package com.tortetro.wishesjob.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultSettlement
import com.tortetro.wishesjob.util.StringUtil

/**
 * Description 结算记录
 */
class SettlementRecordAdapter(private val dataList: List<ResultSettlement>, private val listener: PreloadRvAdapter.ItemClickListener) : PreloadRvAdapter<SettlementRecordAdapter.SettlementRecordHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettlementRecordHolder {
        return SettlementRecordHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_settlement_record, parent, false))
    }

    override fun onBindViewHolder(holder: SettlementRecordHolder, position: Int) {
        // The base PreloadRvAdapter binding runs before this row's fields are written.
        super.onBindViewHolder(holder, position)
        val itemBean = dataList[position]
        holder.tvBonus.text = "其它费用：￥" + StringUtil.keepDecimalFill(itemBean.bonus)
        holder.tvTravellingExpens.text = "路费：￥" + StringUtil.keepDecimalFill(itemBean.travellingExpens)
        // Rows with a zero bonusCost hide the dividend line. Any other value, including a negative
        // one, shows it. The preview branch below hides it again regardless.
        if (itemBean.bonusCost == 0.0f)  holder.tvBonusCost.visibility = View.GONE else holder.tvBonusCost.visibility = View.VISIBLE
        holder.tvBonusCost.text = "工程分红：￥" + StringUtil.keepDecimalFill(itemBean.bonusCost)
        holder.tvStartdate.text = "开工时间：" + itemBean.startdate
        // Only the text before the first space of the timestamp is shown.
        holder.tvTimestamp.text = "结算时间：" + itemBean.timestamp?.split(" ")?.get(0)

        // The total adds all four money fields, for example cost 100, bonusCost 20,
        // travellingExpens 5 and bonus 0 give 125. It is only displayed in the non-preview branch.
        val total = itemBean.cost + itemBean.bonusCost + itemBean.travellingExpens + itemBean.bonus

        // In preview mode, precost and preworkload are used instead of cost and workload. The four
        // detail lines and the bonus-cost line are hidden.
        if (itemBean.mPreview) {
            holder.tvSum.text = "待结算"
            holder.tvSum.setTextColor(Color.parseColor("#FA881C"))
            holder.tvWorkload.text = "待结算工天：" + StringUtil.keepDecimalWipe(itemBean.preworkload)
            holder.tvCost.text = "待结算工资：￥" + StringUtil.keepDecimalFill(itemBean.precost)
            holder.tvBonus.visibility = View.GONE
            holder.tvTravellingExpens.visibility = View.GONE
            holder.tvBonusCost.visibility = View.GONE
            holder.tvStartdate.visibility = View.GONE
            holder.tvTimestamp.visibility = View.GONE
        } else {
            holder.tvBonus.visibility = View.VISIBLE
            holder.tvTravellingExpens.visibility = View.VISIBLE
            holder.tvSum.text = "总计：￥" + StringUtil.keepDecimalFill(total)
            holder.tvSum.setTextColor(Color.parseColor("#F23C3C"))
            holder.tvWorkload.text = "结算工天：" + StringUtil.keepDecimalWipe(itemBean.workload)
            holder.tvCost.text = "结算工资：￥" + StringUtil.keepDecimalFill(itemBean.cost)
            holder.tvStartdate.visibility = View.VISIBLE
            holder.tvTimestamp.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class SettlementRecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvWorkload = itemView.findViewById<TextView>(R.id.tvWorkload)                   //结算工天
        val tvCost = itemView.findViewById<TextView>(R.id.tvCost)                           //结算工资
        val tvBonus = itemView.findViewById<TextView>(R.id.tvBonus)                         //其它费用
        val tvTravellingExpens = itemView.findViewById<TextView>(R.id.tvTravellingExpens)   //路费
        val tvBonusCost = itemView.findViewById<TextView>(R.id.tvBonusCost)                 //工程分红
        val tvStartdate = itemView.findViewById<TextView>(R.id.tvStartdate)                 //开工日期
        val tvTimestamp = itemView.findViewById<TextView>(R.id.tvTimestamp)                 //结算日期
        val tvSum = itemView.findViewById<TextView>(R.id.tvSum)                             //结算总计

        init {
            // layoutPosition is read when the click happens, not when the row is bound. The
            // listener therefore gets the row's current position even after the list has shifted.
            itemView.setOnClickListener { listener.onItemClick(it, layoutPosition) }
        }
    }
}
