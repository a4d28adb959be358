/*
 * Lists the GPS devices from a fixed list given at construction. Each row shows the device's power
 * value as a circular progress bar, along with its name, bind date and user. The item count comes
 * straight from that list, and a row tap reports its layoutPosition to the listener.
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

class GpsChooseAdapter constructor(private val dataList: List<ResultGpsDevice>,
                                   private val listener: PreloadRvAdapter.ItemClickListener)
    : PreloadRvAdapter<GpsChooseAdapter.GpsChooseHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GpsChooseHolder {
        return GpsChooseHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_list_item_gps_choose,parent,false))
    }

    override fun onBindViewHolder(holder: GpsChooseHolder, p: Int) {
        super.onBindViewHolder(holder, p)

        val bean = dataList[p]

        try {
            // For a power value like "85%", splitting on "%" gives "85", so progress is 85. A
            // non-numeric value clears the bar to zero.
            holder.ivProgress.progress = bean.power.split("%")[0].toInt()
        } catch (e: Exception) {
            holder.ivProgress.progress = 0
        }
        holder.tvImeino.text = bean.gpsname.toString()
        // Keeps only the text before the first space, so yyyy-MM-dd HH:mm:ss shows as yyyy-MM-dd;
        // a value with no space is shown whole.
        holder.tvDateBind.text = "绑定日期：${bean.devicedate.split(" ").get(0)}"
        holder.tvUsed.text = "使用人员：${bean.name}"
    }

    override fun getItemCount(): Int {
        // Counts the list that was passed to the constructor.
        return dataList.size
    }

    inner class GpsChooseHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val ivProgress: CircleProgressBar = itemView.findViewById(R.id.ivProgress)
        val tvImeino: TextView = itemView.findViewById(R.id.tvImeino)
        val tvDateBind: TextView = itemView.findViewById(R.id.tvDateBind)
        val tvUsed: TextView = itemView.findViewById(R.id.tvUsed)

        init {
            itemView.setOnClickListener {
                listener.onItemClick(it,layoutPosition)
            }
            // Setting max to 100 once, at creation, lets the parsed percentage be assigned
            // directly as the progress.
            ivProgress.max = 100
        }

    }

}
