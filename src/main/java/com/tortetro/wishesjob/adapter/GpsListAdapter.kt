/*
 * Shows a fixed list of GPS device results as RecyclerView rows, built on PreloadRvAdapter, whose
 * own bind runs before each row is filled. Each holder looks up its views once when created, sets
 * the circle bar's maximum to 100, and sends taps on the renewal button to the listener with the
 * holder's current position. Binding reads the device at the given position and writes its battery
 * percentage, name, bind date, person and last update date.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dinuscxj.progressbar.CircleProgressBar
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultGpsDevice

/**
 * dataList is kept as given and read by index, so getItemCount and every bind see its current
 * contents.
 */
class GpsListAdapter(private val dataList: List<ResultGpsDevice>, private val listener: GpsListItemClickListener):PreloadRvAdapter<GpsListAdapter.GpsListHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GpsListHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.layout_list_item_gps, parent, false)
        return GpsListHolder(view)
    }

    override fun onBindViewHolder(holder: GpsListHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = dataList[position]
        try {
            // A power such as "85%" splits on "%" to "85", which gives progress 85 of 100. If
            // parsing fails, the bar is reset to 0 so it does not keep the value it had
            // before.
            val power = Integer.parseInt(data.power.split("%")[0])
            holder.ivProgress.setProgress(power)
         } catch (ex: Exception) { holder.ivProgress.setProgress(0) }
        holder.tvImeino.text = data.gpsname.toString()
        // Only the text before the first space of devicedate is shown, so a value holding a date
        // and a time keeps just the date part.
        holder.tvDateBind.text = "绑定日期："+data.devicedate.split(" ")[0]
        holder.tvPerson.text = data.name.toString()
        // The same first-space split as the bind date keeps only the leading part of updatetime.
        holder.tvDate.text = data.updatetime.split(" ")[0].toString()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class GpsListHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        //define all fields of the gps item
        val ivProgress: CircleProgressBar = itemView.findViewById(R.id.ivProgress)
        val tvImeino: TextView = itemView.findViewById(R.id.tvImeino)
        val tvDateBind: TextView = itemView.findViewById(R.id.tvDateBind)
        val tvPerson: TextView = itemView.findViewById(R.id.tvPerson)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val btnRenewal: View = itemView.findViewById(R.id.btnRenewal)

        //init item view
        init {
            // With a maximum of 100, the parsed percentage can be passed to setProgress unchanged.
            ivProgress.max =100
            // layoutPosition is read when the tap happens, not when the holder is built, so a
            // recycled holder reports the row it shows now.
            btnRenewal.setOnClickListener{listener.onRenewalClick(it,layoutPosition)}
        }
    }
    /**
     * Adds the renewal callback to ItemClickListener; onRenewalClick is the only listener method
     * this adapter calls.
     */
    interface GpsListItemClickListener: ItemClickListener {
        fun onRenewalClick(view: View, position: Int)

    }
}
