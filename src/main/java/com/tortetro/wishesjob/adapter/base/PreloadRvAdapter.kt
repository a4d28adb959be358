package com.tortetro.wishesjob.adapter.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * @description 预加载Adapter: calls the onPreload callback when a row near the end is bound while
 * the list scrolls, so the next page can be loaded before the user reaches the bottom.
 * Subclasses that override onBindViewHolder call super to keep the preload check.
 */
abstract class PreloadRvAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /**
     * 预加载回调
     */
    private var onPreload: (() -> Unit)? = null

    /**
     * The number of rows from the end at which onPreload starts firing.
     */
    private val preloadItemCount = 5

    /**
     * 滚动状态
     */
    private var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE

    fun setOnPreload(onPreload: () -> Unit) {
        this.onPreload = onPreload
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollState = newState
            }
        })
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        checkPreload(position)
    }

    /**
     * 预加载验证: with 20 rows and preloadItemCount 5, rows 14 to 19 trigger it. Binds made while
     * the list is idle, such as the first layout, never do; the callback's own loading flags keep
     * it from loading a page twice.
     */
    private fun checkPreload(position: Int) {
        if (onPreload != null && position >= Math.max(itemCount - 1 - preloadItemCount, 0)
            && scrollState != RecyclerView.SCROLL_STATE_IDLE
        ) {
            onPreload?.invoke()
        }
    }

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
