/*
 * Wraps a RecyclerView in a SmartRefreshLayout with an empty-state view, turning pull-to-refresh
 * and load-more gestures into RefreshListener callbacks. The host attaches a PageRvAdapter and a
 * listener, loads its data when a callback fires, then calls loadFinish. loadFinish reads the
 * layout's current state to close the right animation, and reads the adapter's data to decide
 * whether the empty view shows.
 */
package com.tortetro.wishesjob.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PageRvAdapter
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceGLDecoration
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration

import me.jessyan.autosize.utils.AutoSizeUtils

class RefreshRecyclerView : FrameLayout {

    /**
     * These views are bound in init from the inflated layout, so that layout must contain every
     * matching id.
     */
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var mRefreshLayoutHeader: MaterialHeader
    private lateinit var mRefreshLayoutFooter: ClassicsFooter
    private lateinit var mEmptyView: EmptyView

    /**
     * Kept so loadFinish can read isNoMoreData and mDataList; stays null until setAdapter is
     * called.
     */
    private var mPageRvAdapter: PageRvAdapter<*, *>? = null
    private var mRefreshListener: RefreshListener? = null

    fun setRefreshListener(listener: RefreshListener) {
        mRefreshListener = listener
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // With attachToRoot true the returned view is this FrameLayout itself, so init's lookups
        // search its children.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_refresh_recyclerview, this, true)
        init(view, attrs)
    }

    private fun init(view: View, attrs: AttributeSet?) {
        mRecyclerView = view.findViewById(R.id.recyclerView)
        mRefreshLayout = view.findViewById(R.id.refreshLayout)
        mRefreshLayoutHeader = view.findViewById(R.id.refreshLayoutHeader)
        mRefreshLayoutFooter = view.findViewById(R.id.refreshLayoutFooter)
        mEmptyView = view.findViewById(R.id.emptyView)

        // 初始化默认竖向布局（线性）
        initVerticalLayout()
        initListener()
    }

    private fun initVerticalLayout() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecyclerView.layoutManager = layoutManager
        // Added first and by nothing else, so it sits at decoration index 0, which setGridLayout
        // relies on.
        mRecyclerView.addItemDecoration(SpaceLLDecoration(AutoSizeUtils.mm2px(context, 35f), true))
    }

    /**
     * 网格布局展示，替换默认的线性间距装饰
     *
     * @param spanCount 网格列数
     */
    fun setGridLayout(spanCount: Int) {
        mRecyclerView.layoutManager = GridLayoutManager(context, spanCount)
        // Removing index 0 and adding one grid decoration keeps exactly one decoration, so
        // repeated calls replace the previous grid spacing instead of stacking it.
        mRecyclerView.removeItemDecorationAt(0)
        mRecyclerView.addItemDecoration(SpaceGLDecoration(
                AutoSizeUtils.mm2px(context, 35f),
                AutoSizeUtils.mm2px(context, 35f),
                false
        ))
    }

    private fun initListener() {
        mRefreshLayout.setOnRefreshListener {
            mEmptyView.visibility = View.GONE
            // 重置没有更多数据
            mRefreshLayout.resetNoMoreData()
            if (mRefreshListener != null) {
                mRefreshListener?.loadDataFromRefresh()
            }
        }
        mRefreshLayout.setOnLoadMoreListener {
            if (mRefreshListener != null) {
                mRefreshListener?.loadDataToMore()
            }
        }
    }

    /**
     * 下拉刷新和上拉加载更多的监听
     */
    interface RefreshListener {
        /**
         * 下拉刷新的数据加载
         */
        fun loadDataFromRefresh()

        /**
         * 上拉加载更多的数据
         */
        fun loadDataToMore()
    }

    /**
     * The adapter is also stored so later completion checks can consult its paging state.
     */
    fun setAdapter(adapter: PageRvAdapter<*, out RecyclerView.ViewHolder>) {
        mPageRvAdapter = adapter
        mRecyclerView.setAdapter(mPageRvAdapter)
    }

    fun setEnableRefresh(enable: Boolean) {
        mRefreshLayout.setEnableRefresh(enable)
    }

    fun setEnableLoadMore(enable: Boolean) {
        mRefreshLayout.setEnableLoadMore(enable)
    }

    /**
     * Plays the header animation and fires the refresh listener, the same path a user pull takes.
     */
    fun autoRefresh() {
        mRefreshLayout.autoRefresh()
    }

    fun autoLoadMore() {
        mRefreshLayout.autoLoadMore()
    }

    /**
     * Load-more stays blocked until the next refresh runs resetNoMoreData.
     */
    fun finishLoadMoreWithNoMoreData() {
        mRefreshLayout.finishLoadMoreWithNoMoreData()
    }

    /**
     * Call after each data load; in any state other than Refreshing or Loading no animation is
     * finished, but the empty view is still updated.
     */
    fun loadFinish() {
        if (mRefreshLayout.state == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh()
        } else if (mRefreshLayout.state == RefreshState.Loading) {
            // When the adapter reports no more data, the footer switches to its no-more state
            // instead of allowing another load.
            if (mPageRvAdapter != null && mPageRvAdapter!!.isNoMoreData) {
                mRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mRefreshLayout.finishLoadMore()
            }
        }

        // 处理空白页
        var isEmpty = false
        // Example: a refresh that returns zero items leaves mDataList empty, so the empty view
        // becomes visible. With no adapter, or a null list, it stays hidden.
        mPageRvAdapter?.let {
            val listData = mPageRvAdapter?.mDataList
            if (listData != null && listData.isEmpty()) {
                isEmpty = true
            }
        }
        if (isEmpty) {
            mEmptyView.visibility = View.VISIBLE
        } else {
            mEmptyView.visibility = View.GONE
        }
    }

    fun loadError() {

    }
}
