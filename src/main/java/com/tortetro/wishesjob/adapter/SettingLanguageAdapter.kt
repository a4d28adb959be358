/*
 * Lists language names held in the paged base adapter's mDataList and tracks two indexes.
 * selectIndex is the committed choice and gets the highlighted background; focusIndex gets the
 * check mark. Assigning selectIndex also moves focusIndex to the same row. Tapping a row moves
 * only focusIndex, notifies the listener, then redraws every row.
 */
package com.tortetro.wishesjob.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PageRvAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter

/** 设置-语言选择列表     */
class SettingLanguageAdapter(val listener: PreloadRvAdapter.ItemClickListener) :
    PageRvAdapter<String, SettingLanguageAdapter.LanguageAdapterHolder>() {

    /**
     * The setter keeps the two indexes in step; for example, setting selectIndex to 2 also puts
     * the check mark on row 2.
     */
    var selectIndex = 0
        set(value) {
            field = value
            focusIndex = value
        }

    /**
     * This starts from selectIndex's initial 0, so the first row is checked until something
     * changes it.
     */
    var focusIndex = selectIndex

    // 创建 View
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageAdapterHolder {
        return LanguageAdapterHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_list_item_language, parent, false)
        )
    }

    // 填充 数据
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: LanguageAdapterHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val status = mDataList[position]
        holder.tvName.text = "$status"
        // Both branches set visibility, so a reused holder drops a check mark left over from
        // another row.
        if (position == focusIndex) {
            holder.ivCheck.visibility = View.VISIBLE
        } else {
            holder.ivCheck.visibility = View.GONE
        }

        // Only the committed row gets the white shape, and every other row uses the selector
        // background.
        if (selectIndex != position) {
            holder.itemView.setBackgroundResource(R.drawable.selector_item_manhour)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_manhour_white_item)
        }
    }

    // Holder 及点击事件
    inner class LanguageAdapterHolder(itemView: View) : ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val ivCheck: View = itemView.findViewById(R.id.ivCheck)

        init {
            itemView.setOnClickListener {
                // The listener runs before focusIndex is updated, so it still sees the previous
                // focus. selectIndex is not touched by a tap.
                listener.onItemClick(it, layoutPosition)
                focusIndex = layoutPosition
                // A full rebind is needed so the old check row loses its mark as well as the new
                // row gaining one.
                notifyDataSetChanged()
            }
        }
    }

}
