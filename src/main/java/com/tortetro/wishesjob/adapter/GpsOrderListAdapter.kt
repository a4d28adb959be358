/*
 * Shows a fixed list of GPS order results as RecyclerView rows on top of PreloadRvAdapter, running
 * the base bind before each row is filled. Each holder looks up its seven text views once. Binding
 * turns one order into labelled text: order number, user and organization, day counts, apply time,
 * item count and paid amount. No click handling is set up for these rows.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultGpsOrder
import com.tortetro.wishesjob.util.StringUtil

class GpsOrderListAdapter(private val dataList: List<ResultGpsOrder>):PreloadRvAdapter<GpsOrderListAdapter.GpsOrderHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GpsOrderHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.layout_list_item_gps_order, parent, false)
        return GpsOrderHolder(view)
    }

    override fun onBindViewHolder(holder: GpsOrderHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = dataList[position]
        // Labels are joined with plain string concatenation, so a null orderNo, userName or
        // orgName shows as the word "null".
        holder.tvNumber.text = "订单编号: "+data.orderNo
        holder.tvName.text = data.userName+" - "+data.orgName
        // Both day lines read applyDays, so they always show the same number.
        holder.tvDateStart.text = "有效期："+data.applyDays+"天"
        holder.tvDateEnd.text = "质保期："+data.applyDays+"天"
        // applyTime is shown whole through toString, with none of the first-space trimming that
        // the GPS device list uses.
        holder.tvBuyDate.text = data.applyTime.toString()
        // The total is split over two views: this one holds the item count and the paid label, and
        // tvPrice holds the currency sign and the number.
        holder.tvAmount.text = "共计"+data.applyCount+"件 实付："
        // The amount goes through StringUtil.keepDecimalFill before the yuan sign is put in front
        // of it.
        holder.tvPrice.text = "￥" + StringUtil.keepDecimalFill(data.payAmount)
    }


    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class GpsOrderHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        //define all fields of the gps order item
        val tvNumber: TextView = itemView.findViewById(R.id.tvNumber)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvDateStart: TextView = itemView.findViewById(R.id.tvDateStart)
        val tvDateEnd: TextView = itemView.findViewById(R.id.tvDateEnd)
        val tvBuyDate: TextView = itemView.findViewById(R.id.tvBuyDate)
        val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
        val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
    }
}
