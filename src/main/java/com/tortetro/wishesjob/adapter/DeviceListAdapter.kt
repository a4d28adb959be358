/*
 * Shows devices from dataList as rows with name, spec, unit price, quantity with units and total.
 * When the device has a bound user, the row also shows that person and the bind date. Each holder
 * wires two click targets when it is created: the row reports onItemClick and btnBack reports
 * onBackClick. Both go through DeviceListItemClickListener, which extends the shared
 * ItemClickListener with the second callback. Binding calls the PreloadRvAdapter base first, then
 * fills the views.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultDevice

class DeviceListAdapter(
    private val dataList: MutableList<ResultDevice>, private val listener: DeviceListItemClickListener
) : PreloadRvAdapter<DeviceListAdapter.DeviceListHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceListHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_device, parent, false)
        return DeviceListHolder(itemView)
    }

    override fun onBindViewHolder(holder: DeviceListHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val resultDevice = dataList[position]
        holder.tvName.text = "${resultDevice.deviceName}"
        holder.tvSpec.text = "${resultDevice.specification}"
        // Prices and amounts are appended by string concatenation. For price 12 and amount 3 with
        // units "台", the row reads 单价：￥12, 数量：3台 and 总计：￥36, the total being price times amount.
        holder.tvPrice.text = "单价：￥" + resultDevice.price
        holder.tvAmount.text = "数量：" + resultDevice.amount + resultDevice.units
        holder.tvTotal.text = "总计：￥" + resultDevice.price * resultDevice.amount
        // A fkUserId of 0 means no bound user. Then person and date are blanked and the group is
        // hidden, so a recycled row never keeps the previous device's binding.
        if (resultDevice.fkUserId != 0) {
            holder.tvPerson.text = "${resultDevice.fkUserName}"
            val bindDate = resultDevice.bindDate
            // Only a String bindDate is shown. The text before the first space is kept, so "date
            // time" shows just the date. Without a space the whole string shows. A non-String
            // value clears tvDate.
            if (bindDate is String) {
                holder.tvDate.text = bindDate.split(" ")[0]
            } else {
                holder.tvDate.text = ""
            }
            holder.group.visibility = View.VISIBLE
        } else {
            holder.tvPerson.text = ""
            holder.tvDate.text = ""
            holder.group.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class DeviceListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvSpec: TextView = itemView.findViewById(R.id.tvSpec)
        val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
        val tvTotal: TextView = itemView.findViewById(R.id.tvTotal)
        val tvPerson: TextView = itemView.findViewById(R.id.tvPerson)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val btnBack: View = itemView.findViewById(R.id.btnBack)
        /**
         * The Group toggles the person and date views together through one visibility call.
         */
        val group: Group = itemView.findViewById(R.id.group)

        init {
            // Set once per holder. The clicks report the holder's current layout position.
            btnBack.isEnabled = true
            btnBack.isClickable = true
            btnBack.setOnClickListener { view -> listener.onBackClick(view, layoutPosition) }
            itemView.setOnClickListener { view -> listener.onItemClick(view, layoutPosition) }

        }
    }

    /* 自定义 ItemClickListener */
    interface DeviceListItemClickListener : PreloadRvAdapter.ItemClickListener {
        /**
         * Called with the clicked btnBack view and the holder's layout position at click time.
         */
        fun onBackClick(view: View, position: Int)
    }
}
