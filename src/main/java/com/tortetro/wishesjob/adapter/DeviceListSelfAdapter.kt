/*
 * Lists devices with name, spec, price and unit, with no click handling. setData replaces the
 * whole content and redraws every row.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultDevice

class DeviceListSelfAdapter(private val dataList: MutableList<ResultDevice>) :
    RecyclerView.Adapter<DeviceListSelfAdapter.DeviceListSelfHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceListSelfHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_home_device_list, parent, false)
        return DeviceListSelfHolder(itemView)
    }

    override fun onBindViewHolder(holder: DeviceListSelfHolder, position: Int) {
        val resultDevice = dataList[position]
        holder.tvName.text = "${resultDevice.deviceName}"
        holder.tvSpec.text = "${resultDevice.specification}"
        holder.tvPrice.text = "${resultDevice.price}"
        // The literal "\\" is a single backslash, so units "kg" shows as \kg.
        holder.tvUnit.text = "\\" + resultDevice.units
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Clears and refills the same list object that was passed to the constructor, so the caller's
     * list changes too. notifyDataSetChanged then rebinds all rows, since no finer change events
     * are sent.
     */
    fun setData(newData: List<ResultDevice>) {
        dataList.clear()
        dataList.addAll(newData)
        notifyDataSetChanged()
    }

    inner class DeviceListSelfHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvSpec: TextView = itemView.findViewById(R.id.tvSpec)
        val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        val tvUnit: TextView = itemView.findViewById(R.id.tvUnit)
    }
}
