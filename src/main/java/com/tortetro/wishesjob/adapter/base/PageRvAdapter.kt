/*
 * Base adapter that keeps an in-memory list of paged items plus paging bookkeeping: current page,
 * page size, totals and the loading and no-more-data flags that callers read and update around
 * each load. Every change to the list calls notifyDataSetChanged, so the whole list redraws.
 * clearData resets both the items and the paging state to their defaults.
 */
package com.tortetro.wishesjob.adapter.base

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * @description 分页数据Adapter
 */
abstract class PageRvAdapter<DT, VH : RecyclerView.ViewHolder> : PreloadRvAdapter<VH>() {

    var mPageNumber: Int = DEFAULT_PAGE_NUMBER
    var mPageSize: Int = DEFAULT_PAGE_SIZE

    private var mTotalPageNumber: Int = 0
    var mTotalCount: Int = 0

    var isLoading: Boolean = false
    var isNoMoreData: Boolean = false

    private val dataItems = mutableListOf<DT>()

    /**
     * Returns the backing list itself, so edits made through it do not trigger
     * notifyDataSetChanged.
     */
    val mDataList: MutableList<DT>
        get() = dataItems

    /**
     * 获取数据个数
     */
    override fun getItemCount(): Int = dataItems.size

    fun setPageNumber(pageNumber: Int, totalPageNumber: Int, totalCount: Int) {
        mPageNumber = pageNumber
        mTotalPageNumber = totalPageNumber
        mTotalCount = totalCount
    }

    /**
     * 添加数据
     */
    fun addData(data: List<out DT>) {
        dataItems.addAll(data)
        notifyDataSetChanged()
    }

    fun setData(data: List<out DT>) {
        dataItems.clear()
        dataItems.addAll(data)
        notifyDataSetChanged()
    }

    fun removeData(position: Int) {
        // Positions past the end are ignored; for example, size 3 and position 3 gives 2 < 3, so
        // it returns.
        if (mDataList.size - 1 < position) {
            return
        }
        dataItems.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Resets paging so the next load starts again from page 1; mPageSize is kept.
     */
    fun clearData() {
        dataItems.clear()
        mPageNumber = DEFAULT_PAGE_NUMBER
        mTotalCount = 0
        mTotalPageNumber = 0
        isNoMoreData = false
        isLoading = false
        notifyDataSetChanged()
    }

    interface BaseItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    companion object {

        private const val DEFAULT_PAGE_NUMBER = 1
        private const val DEFAULT_PAGE_SIZE = 15
    }
}
