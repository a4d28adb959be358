/*
 * Shows a full-width popup anchored at the bottom of the screen that lists projects fetched page
 * by page from ApiService.getProjectList, and reports the tapped project through
 * ProjectListCallBack before closing. Pull-to-refresh, both search triggers and show() all go
 * through smartRefreshLayout.autoRefresh(), whose refresh listener resets the shared
 * PageRepository and fetches a first page; load-more asks for the next page number. The
 * repository's mDataList is the list handed to the adapter and read on item clicks, so each fetch
 * edits it and then notifies the adapter. Only the latest request is held in disposable, and a
 * refresh or dismissal cancels it.
 */
package com.tortetro.wishesjob.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lljjcoder.utils.utils
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.CommonSimpleAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultProjectListDTO
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.SearchBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.AutoSizeConfig

/**
 * call receives the chosen project; the context inflates the layout and is used again to restore
 * the background alpha on dismiss.
 */
class ChooseProjectListPopWindow(context: Context, var call: ProjectListCallBack) {

    /**
     * Implemented by the caller; invoked once per item tap, just before the popup dismisses.
     */
    interface ProjectListCallBack {
        fun onSelected(project: ResultProjectListDTO)
    }

    /**
     * Latest getProjectList subscription, kept so that a refresh or dismiss can cancel it.
     */
    private var disposable: Disposable? = null
    private lateinit var popView: View
    private lateinit var popWindow: PopupWindow
    /**
     * Holds paging state and the item list; mDataList goes to the adapter and is also indexed on
     * clicks.
     */
    private val mPageRepository = PageRepository<ResultProjectListDTO>()
    private lateinit var mAdapter: CommonSimpleAdapter
    private lateinit var layoutEmpty: View
    private lateinit var smartRefreshLayout: SmartRefreshLayout
    private lateinit var mSearchBar: SearchBar
    /**
     * Keyword sent with every request; null until the user searches, then reused for later
     * refreshes and load-more pages.
     */
    private var mSearchString: String? = null

    init {
        popView =
            LayoutInflater.from(context).inflate(R.layout.layout_pop_choose_common, null)
        // Full width, and 85% of the screen height reported by AutoSizeConfig: a 2000 px screen
        // gives 1700 px.
        popWindow = PopupWindow(
            popView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            (AutoSizeConfig.getInstance().screenHeight * 0.85f).toInt()
        )
        popWindow.animationStyle = R.style.AnimBottom
        popWindow.setBackgroundDrawable(ColorDrawable())
        popWindow.isTouchable = true
        popWindow.isOutsideTouchable = false
        /*设置可以获取焦点*/
        popWindow.isFocusable = true
        // Undoes the 0.5 dimming from show(), whether the popup closes by the close button, an
        // item tap or any other dismissal.
        popWindow.setOnDismissListener {
            utils.setBackgroundAlpha(context, 1.0f)
        }
        popView.findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        // Progress is shown by the refresh layout here, so the layout's own loading view stays
        // hidden.
        popView.findViewById<View>(R.id.avLoading).visibility = View.GONE
        layoutEmpty = popView.findViewById(R.id.layoutEmpty)
        smartRefreshLayout = popView.findViewById(R.id.refreshLayout)
        smartRefreshLayout.setEnableRefresh(true) //启用下拉刷新
        smartRefreshLayout.setEnableLoadMore(true) //启用加载
        // resetNoMoreData lets load-more work again after an earlier fetch ended with
        // finishLoadMoreWithNoMoreData.
        smartRefreshLayout.setOnRefreshListener {
            smartRefreshLayout.resetNoMoreData()
            loadDataFromRefresh()
        }
        smartRefreshLayout.setOnLoadMoreListener {
            loadMoreData()
        }
        // Each request asks for 40 rows.
        mPageRepository.mPageSize = 40

        popView.findViewById<TextView>(R.id.tvTitle).apply {
            text = "选择项目"
        }

        popView.findViewById<View>(R.id.flSearch).visibility = View.VISIBLE

        mSearchBar = popView.findViewById(R.id.searchBar)
        mSearchBar.setTextHint(R.string.organization_site_search_hint)
        // The search action and the button both store the keyword and call autoRefresh, so a
        // search goes through the refresh listener and starts over from a reset repository.
        mSearchBar.setSearchListener(object : SearchBar.SearchListener{
            override fun doSearch(word: String) {
                mSearchString = word
                smartRefreshLayout.autoRefresh()
            }
        })

        popView.findViewById<View>(R.id.btnSearch).setOnClickListener {
            mSearchString = mSearchBar.getText()
            smartRefreshLayout.autoRefresh()
        }

        // Click positions index straight into mDataList, so the adapter must be notified after
        // every change to that list.
        mAdapter =
            CommonSimpleAdapter(
                "DATA_PROJECT_LIST",
                mPageRepository.mDataList,
                object : PreloadRvAdapter.ItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        call.onSelected(mPageRepository.mDataList[position])
                        dismiss()
                    }
                })
        popView.findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(popView.context).apply {
                orientation = RecyclerView.VERTICAL
            }
            adapter = mAdapter
            val dividerIt = DividerItemDecoration(
                popView.context,
                RecyclerView.VERTICAL
            )
            dividerIt.setDrawable(ColorDrawable(Color.parseColor("#555555")))
            addItemDecoration(dividerIt)
        }
    }

    /**
     * Disposes the pending request before closing, so no late response updates views of a closed
     * popup.
     */
    fun dismiss() {
        disposable?.dispose()
        popWindow.dismiss()
    }

    /**
     * Calls while already showing are ignored; otherwise it dims the background, anchors at the
     * bottom and triggers a refresh that loads with the current keyword.
     */
    fun show() {
        if (!popWindow.isShowing) {
            utils.setBackgroundAlpha(popView.context, 0.5f)
            popWindow.showAtLocation(
                popView,
                Gravity.BOTTOM,
                0,
                0
            )
            smartRefreshLayout.autoRefresh()
        }
    }

    /**
     * The page number is read after the reset, so the request uses whatever page number reSet
     * leaves.
     */
    private fun loadDataFromRefresh() {
        resetPageRepository()
        getProjectList(
            isRefresh = true,
            rows = mPageRepository.mPageSize,
            page = mPageRepository.mPageNumber
        )
    }

    /**
     * Skips the call while a load-more is running or after the last page was seen; isLoading is
     * set here and cleared in onComplete. With mPageNumber at 2, page 3 is requested.
     */
    private fun loadMoreData() {
        if (!mPageRepository.isLoading) {
            if (!mPageRepository.isNoMoreData) {
                mPageRepository.isLoading = true
                loadDataFromMore(mPageRepository.mPageNumber + 1)
            }
        }
    }

    private fun loadDataFromMore(pageNumber: Int) {
        getProjectList(
            isRefresh = false,
            rows = mPageRepository.mPageSize,
            page = pageNumber
        )
    }

    /**
     * Cancels the running fetch before clearing, so a late response cannot land in the emptied
     * list.
     */
    private fun resetPageRepository() {
        this.disposable?.dispose()
        mPageRepository.reSet()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * isRefresh decides whether the returned rows replace or extend the list. The request runs on
     * the io scheduler and its callbacks run on the main thread.
     */
    private fun getProjectList(isRefresh: Boolean, rows: Int, page: Int) {
        disposable = ApiService.getProjectList(
            mSearchString,
            null,
            null,
            "1",
            rows.toString(),
            page.toString()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultPage<ResultProjectListDTO>>() {
                // Closes whichever indicator is active, using the no-more-data form when onNext
                // marked the last page, then shows the empty layout if the list has no items.
                override fun onComplete() {
                    if (smartRefreshLayout?.state == RefreshState.Refreshing) {
                        smartRefreshLayout.finishRefresh()
                    } else if (smartRefreshLayout.state == RefreshState.Loading) {
                        if (mPageRepository.isNoMoreData) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            smartRefreshLayout.finishLoadMore()
                        }
                    }
                    mPageRepository.isLoading = false
                    if (mPageRepository.mDataList.isNullOrEmpty()) {
                        layoutEmpty?.visibility = View.VISIBLE
                    } else {
                        layoutEmpty?.visibility = View.GONE
                    }
                }

                // Empty rows mean either nothing matched (the list is empty, so a toast appears)
                // or the previous page was the last, which sets isNoMoreData so loadMoreData stops
                // requesting.
                override fun onNext(result: ResultPage<ResultProjectListDTO>) {
                    if (result.rows.isNullOrEmpty()) {
                        if (mPageRepository.mDataList.isNullOrEmpty()) {
                            SingleToast.show(popView.context, R.string.app_data_empty)
                        } else {
                            mPageRepository.isNoMoreData = true
                            smartRefreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        mAdapter?.notifyDataSetChanged()
                        return
                    }
                    // Paging fields from the response go to the repository before the rows are
                    // applied.
                    mPageRepository.setPageNumber(
                        result.page,
                        result.total,
                        result.records
                    )
                    if (isRefresh) {
                        mPageRepository.setPageData(result.rows!!)
                    } else {
                        mPageRepository.addPageData(result.rows!!)
                    }
                    mAdapter?.notifyDataSetChanged()
                }

                // Logs the error and reuses onComplete, so the indicator closes and isLoading is
                // cleared after a failure.
                override fun onError(e: Throwable) {
                    Logger.i("getProjectList -- $e")
                    onComplete()
                }
            })
    }
}
