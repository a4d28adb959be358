/*
 * Keeps the paging state of one list: the items gathered so far, the current page, total pages,
 * total item count, page size and loading flags. Callers record server paging with setPageNumber,
 * then append a page with addPageData or replace everything with setPageData. reSet returns to
 * page 1 but leaves mPageSize as it is.
 */
package com.tortetro.wishesjob.util

/**
 * 描述 分页加载
 * @param <T> 数据类
 */
class PageRepository<T>(pageSize: Int = DEFAULT_PAGE_SIZE) {

    val mDataList: MutableList<T> = ArrayList()

    var mPageNumber = DEFAULT_PAGE_NUMBER

    var mTotalCount = 0 //总条数
    private var mTotalPageNumber = 0 //总页数
    var mPageSize = pageSize

    /** 是否正在加载 */
    var isLoading: Boolean = false
    var isNoMoreData: Boolean = false

    fun setPageNumber(currentNumber: Int, totalNumber: Int, totalCount: Int) {
        mPageNumber = currentNumber
        mTotalPageNumber = totalNumber
        mTotalCount = totalCount
    }

    fun addPageData(data: List<T>?) {
        // data must not be null; !! throws NullPointerException otherwise. The same holds in
        // setPageData.
        mDataList.addAll(data!!)
    }

    fun setPageData(data: List<T>?) {
        mDataList.clear()
        mDataList.addAll(data!!)
    }

    fun clearPageData() {
        mDataList.clear()
    }


    fun reSet() {
        mDataList.clear()
        mPageNumber = DEFAULT_PAGE_NUMBER
        mTotalCount = 0
        mTotalPageNumber = 0
        isNoMoreData = false
        isLoading = false
    }

    companion object {
        private const val DEFAULT_PAGE_NUMBER = 1
        private const val DEFAULT_PAGE_SIZE = 15
    }
}
