/*
 * Shows projects in a popup list, one row per project with its name and a creation date. The date
 * is taken from the part of createTime before the first space and rewritten with dots between its
 * parts. onItemClick on the given listener reports row taps with the current layout position.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.util.AppUtil

/**
 * 包含 项目名称；创建时间 的Adapter
 */
class PopProjectAdapter(
    private val dataList: List<ResultManHour.ProjectDTO>,
    private val listener: PreloadRvAdapter.ItemClickListener
) : PreloadRvAdapter<PopProjectAdapter.PopTextHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopTextHolder {
        return PopTextHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_list_item_pop_project, parent, false)
        )
    }

    /**
     * " -- " is kept when createTime is not a String or is empty. Otherwise the text before the
     * first space is split on "-", so "Y-M-D hh:mm" becomes "Y.M.D".
     */
    override fun onBindViewHolder(holder: PopTextHolder, position: Int) {
        var time = " -- "
        if (!(dataList[position].createTime as? String).isNullOrEmpty()) {
            try {
                val sds = (dataList[position].createTime as String).split(" ")[0].split("-")
                // A date part with fewer than three dash-separated pieces throws an index
                // exception here. The exception is caught, and time stays " -- ".
                time = "${sds[0]}.${sds[1]}.${sds[2]}"
            } catch (e: Exception) {

            }
        }

        holder.tvName.text =
            "${dataList[position].projectName}"
        // The date line is the man_hour_create_time string resource followed by the formatted date
        // or " -- ".
        holder.tvDate.text =
            AppUtil.getString(R.string.man_hour_create_time) + time
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class PopTextHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)

        /**
         * The listener is attached once per holder, and the position is read only when a tap
         * happens.
         */
        init {
            itemView.setOnClickListener {
                listener.onItemClick(itemView, layoutPosition)
            }
        }
    }

}
