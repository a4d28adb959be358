/*
 * Lists the holiday dates being added. Each LocalDate in one list is paired with the holiday entry
 * at the same index in a second list, which gives its day-type tag. It extends
 * RecyclerView.Adapter directly, with no preload or paging base. A tap anywhere on a row reports
 * that row through onClose.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultHoliday
import org.joda.time.LocalDate

/**
 * dataListDay must hold at least as many entries as dataList, because the item count comes from
 * dataList and each bind indexes both lists at the same position.
 */
class JobAddHolidayAdapter(private val dataList: List<LocalDate>, private val dataListDay: List<ResultHoliday>, private val listener: JobAddHolidayClickListener): RecyclerView.Adapter<JobAddHolidayAdapter.JobAddHolidayHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobAddHolidayHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.layout_list_item_add_holiday, parent, false)
        return JobAddHolidayHolder(view)
    }

    override fun onBindViewHolder(holder: JobAddHolidayHolder, position: Int) {
        // LocalDate's toString gives the ISO year-month-day form, and swapping dashes for slashes
        // turns 2024-05-01 into 2024/05/01.
        holder.tvDate.text = dataList[position].toString().replace("-","/")
        // The tag is cleared first, so a recycled row whose type is not 0, 1 or 2 shows nothing
        // rather than the previous row's tag.
        holder.tvDay.text = ""
        // Types 0, 1 and 2 select the all, am and pm tag strings. Any other value leaves the tag
        // blank.
        when(dataListDay[position].type){
            0-> holder.tvDay.setText(R.string.man_hour_tag_all)
            1-> holder.tvDay.setText(R.string.man_hour_tag_am)
            2-> holder.tvDay.setText(R.string.man_hour_tag_pm)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
    inner class JobAddHolidayHolder(itemView: View):RecyclerView.ViewHolder(itemView){

        //define all fields of the holiday item
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val tvDay: TextView = itemView.findViewById(R.id.tvDay)

        //init item view
        init {
            itemView.setOnClickListener {
                // The position is read at tap time, so it matches the row the holder currently
                // shows.
                listener.onClose(itemView, layoutPosition)
            }
        }
    }
    interface JobAddHolidayClickListener{
        fun onClose(view: View, postion: Int)
    }
}
