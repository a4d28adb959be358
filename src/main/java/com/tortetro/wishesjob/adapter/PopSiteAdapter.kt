/*
 * Shows a list of sites as plain text rows in a popup, one siteName per row. The row view is used
 * directly as the TextView. Taps are passed to the given listener with the current layout
 * position.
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

/**
 * 只包含文本信息的Adapter
 */
class PopSiteAdapter(
    private val dataList: MutableList<ResultManHour.SiteDTO>,
    private val listener: PreloadRvAdapter.ItemClickListener
) : PreloadRvAdapter<PopSiteAdapter.PopTextHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopTextHolder {
        return PopTextHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_list_item_pop_text, parent, false)
        )
    }

    /**
     * A null siteName is shown as the text "null", because the string template converts it.
     */
    override fun onBindViewHolder(holder: PopTextHolder, position: Int) {
        holder.textView.text = "${dataList[position].siteName}"
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The row layout's root view must itself be a TextView, or the cast throws when the holder is
     * created. Unlike the job-content popup, this holder keeps the layout's own text gravity.
     */
    inner class PopTextHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView = itemView as TextView

        init {
            itemView.setOnClickListener {
                listener.onItemClick(itemView, layoutPosition)
            }
        }
    }

}
