/*
 * Supplies notice rows from a fixed list, inflating a title-and-description layout and reporting
 * row taps to the listener with the row's layout position.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter

/**
 * Items are typed Any and the list is held as given, so getItemCount follows whatever the caller's
 * list holds.
 */
class NoticeListAdapter(private val dataList: List<Any>, private val listener: PreloadRvAdapter.ItemClickListener) :
        PreloadRvAdapter<NoticeListAdapter.NoticeHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_notice, parent, false)
        return NoticeHolder(view)
    }

    override fun onBindViewHolder(holder: NoticeHolder, position: Int) {
        // Binding defers entirely to PreloadRvAdapter's implementation.
        super.onBindViewHolder(holder, position)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class NoticeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvDesc: TextView = itemView.findViewById(R.id.tvDesc)

        init {
            itemView.setOnClickListener { view ->
                listener.onItemClick(view, layoutPosition)
            }
        }

    }
}
