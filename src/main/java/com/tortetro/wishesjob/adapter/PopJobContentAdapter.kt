/*
 * Shows a list of job contents as single centered text rows in a popup. It binds each row to the
 * contents field of the record at that position. The adapter keeps the list it was given, so
 * getItemCount and binding follow that list as it stands.
 */
package com.tortetro.wishesjob.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultContentList

/**
 * 只包含文本信息的Adapter
 */
class PopJobContentAdapter(
    private val dataList: MutableList<ResultContentList>,
    private val listener: PreloadRvAdapter.ItemClickListener
) : PreloadRvAdapter<PopJobContentAdapter.PopTextHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopTextHolder {
        return PopTextHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_list_item_pop_text, parent, false)
        )
    }

    /**
     * The string template turns a null contents value into the text "null" rather than leaving the
     * row empty.
     */
    override fun onBindViewHolder(holder: PopTextHolder, position: Int) {
        holder.textView.text = "${dataList[position].contents}"
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The row layout's root view must itself be a TextView. Any other root makes the cast throw
     * when the holder is created.
     */
    inner class PopTextHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView = itemView as TextView

        /**
         * Centering and the click listener are set once per holder. On a tap, the listener
         * receives the row view and its current layout position.
         */
        init {
            textView.gravity = Gravity.CENTER
            itemView.setOnClickListener {
                listener.onItemClick(itemView, layoutPosition)
            }
        }
    }

}
