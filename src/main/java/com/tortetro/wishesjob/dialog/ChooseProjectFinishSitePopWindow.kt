/*
 * Shows a bottom popup with a searchable, paged list of projects from ApiService, and hands the
 * tapped project to ProjectListCallBack before closing. show() dims the screen and starts a
 * refresh. The refresh listener resets PageRepository and asks for the first page, while load-more
 * asks for the page after the last one recorded. Each request's MyDisposableObserver fills the
 * shared mPageRepository.mDataList, which the adapter reads, then ends the refresh or load-more
 * state and toggles the empty view. Only the latest request's Disposable is kept, and dismiss or a
 * new refresh disposes it.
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
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.SearchBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.AutoSizeConfig

/**
 * isfinish is passed unchanged to every search request, and call receives the chosen project.
 */
class ChooseProjectFinishSitePopWindow(
    val context: Context, val isfinish: String? = null,
    var call: ProjectListCallBack
) {
    interface ProjectListCallBack {
        fun onSelected(project: ResultManHour.ProjectDTO)
    }

    private lateinit var popWindow: PopupWindow
    private lateinit var popView: View

    private lateinit var layoutEmpty: View

    private lateinit var smartRefreshLayout: SmartRefreshLayout

    /**
     * The adapter is built around mDataList and is only notified afterwards, so the rows on screen
     * are whatever this repository's list holds.
     */
    private val mPageRepository = PageRepository<ResultManHour.ProjectDTO>()

    /**
     * Holds the most recent request only; a load-more request replaces it without disposing the
     * earlier one.
     */
    private var disposable: Disposable? = null

    private lateinit var mAdapter: CommonSimpleAdapter

    private lateinit var mSearchBar: SearchBar
    /**
     * Stays null until a search runs, and is sent with every page request, so load-more keeps the
     * same filter.
     */
    private var mSearchString: String? = null


    init {
        implWindow()
    }

    private fun implWindow() {
        popView = LayoutInflater.from(context)
            .inflate(R.layout.layout_pop_choose_common, null)
        // The height is 85% of the screen height, e.g. 2000 px gives 1700 px.
        popWindow = PopupWindow(
            popView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            (AutoSizeConfig.getInstance().screenHeight * 0.85f).toInt()
        )
        popWindow.animationStyle = R.style.AnimBottom
        popWindow.setBackgroundDrawable(ColorDrawable())
        popWindow.isTouchable = true
        popWindow.isOutsideTouchable = false
        popWindow.isFocusable = true
        // Restores full opacity however the popup closes, undoing the 0.5 alpha set in show().
        popWindow.setOnDismissListener { utils.setBackgroundAlpha(context, 1f) }
        popView.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }

        popView.findViewById<View>(R.id.avLoading).setVisibility(View.GONE)
        layoutEmpty = popView.findViewById(R.id.layoutEmpty)

        smartRefreshLayout = popView.findViewById(R.id.refreshLayout)
        smartRefreshLayout.setEnableRefresh(true)
        smartRefreshLayout.setEnableLoadMore(true)
        // Clearing the no-more-data flag first lets load-more work again after an earlier list
        // end.
        smartRefreshLayout.setOnRefreshListener {
            smartRefreshLayout.resetNoMoreData()
            loadDataFromRefresh()
        }
        smartRefreshLayout.setOnLoadMoreListener { loadMoreData() }

        // This must be set before the first request, because getProjectList reads the page size
        // from the repository.
        mPageRepository.mPageSize = 40

        (popView.findViewById<View>(R.id.tvTitle) as TextView).text = "选择项目"

        popView.findViewById<View>(R.id.flSearch).setVisibility(View.VISIBLE)
        mSearchBar = popView.findViewById<View>(R.id.searchBar) as SearchBar
        mSearchBar.setTextHint(R.string.organization_site_search_hint)
        // Both the search listener and the button store the term and then call autoRefresh, which
        // goes through the refresh listener and so restarts from the first page.
        mSearchBar.setSearchListener(object : SearchBar.SearchListener {
            override fun doSearch(word: String) {
                mSearchString = word
                smartRefreshLayout.autoRefresh()
            }
        })
        popView.findViewById<View>(R.id.btnSearch).setOnClickListener {
            mSearchString = mSearchBar.getText()
            smartRefreshLayout.autoRefresh()
        }

        mAdapter = CommonSimpleAdapter(
            "DATA_PROJECT_FINISH_SITE", mPageRepository.mDataList,
            object : PreloadRvAdapter.ItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // The position indexes the same list the adapter displays.
                    call.onSelected(mPageRepository.mDataList.get(position))
                    dismiss()
                }

            })
        val recyclerView = popView.findViewById<RecyclerView>(R.id.recyclerView)
        val manager = LinearLayoutManager(popView.context)
        manager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = manager
        recyclerView.adapter = mAdapter

        val decoration = DividerItemDecoration(popView.context, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(ColorDrawable(Color.parseColor("#555555")))
        recyclerView.addItemDecoration(decoration)


    }

    fun dismiss() {
        // Disposing the pending request stops its observer from touching the list or views after
        // the popup closes.
        if (disposable != null) disposable?.dispose()
        popWindow.dismiss()
    }

    fun show() {
        // This guard prevents a second dimming and a duplicate refresh while the popup is already
        // open.
        if (!popWindow.isShowing) {
            utils.setBackgroundAlpha(popView.context, 0.5f)
            popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0)
            smartRefreshLayout.autoRefresh()
        }
    }

    private fun loadDataFromRefresh() {
        resetPageRepository()
        // After reSet, mPageNumber is the repository's starting page, so a refresh always loads
        // the first page.
        getProjectList(true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    private fun loadMoreData() {
        // isLoading is set here and cleared in onComplete, so repeated load-more events cannot
        // overlap requests.
        if (mPageRepository.isLoading || mPageRepository.isNoMoreData) return
        mPageRepository.isLoading = true
        // For example, if page 2 was the last one recorded by setPageNumber, this asks for page 3.
        loadDataFromMore(mPageRepository.mPageNumber + 1)
    }

    private fun loadDataFromMore(pageNumber: Int) {
        getProjectList(false, mPageRepository.mPageSize, pageNumber)
    }

    private fun resetPageRepository() {
        if (disposable != null) disposable?.dispose()
        mPageRepository.reSet()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * reset chooses whether the observer replaces the list or appends to it; rows and page are
     * sent as strings.
     */
    private fun getProjectList(reset: Boolean, rows: Int, page: Int) {

        //处理isfinish
        disposable = ApiService.searchFinshSiteWithProject( mSearchString,
            Const.getAnnualYear(),isfinish, rows.toString(), page.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(MyDisposableObserver(reset))
    }

    inner class MyDisposableObserver(val reset: Boolean) :
        DisposableObserver<ResultPage<ResultManHour.ProjectDTO>>() {
        override fun onNext(result: ResultPage<ResultManHour.ProjectDTO>) {

            // Only a non-empty page updates the paging counters and the list.
            if (result.rows != null && result.rows!!.isNotEmpty()) {
                mPageRepository.setPageNumber(result.page, result.total, result.records)
                if (reset) mPageRepository.setPageData(result.rows!!)
                else mPageRepository.addPageData(result.rows!!)

                mAdapter.notifyDataSetChanged()
            } else {
                // An empty first result shows a toast. An empty later page marks the end of the
                // data instead.
                if (mPageRepository.mDataList.isEmpty()) {
                    SingleToast.show(context, R.string.app_data_empty)
                } else {
                    mPageRepository.isNoMoreData = true
                    smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
                mAdapter.notifyDataSetChanged()
            }
        }

        /**
         * Rx does not call onComplete after onError, so it is called here to stop the spinner,
         * clear isLoading and update the empty view.
         */
        override fun onError(e: Throwable) {
            Logger.i("riri --searchSiteWithProject -- $e")
            onComplete()
        }

        override fun onComplete() {
            // Refresh and load-more both end here. The layout's current state decides which finish
            // call is made.
            if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                smartRefreshLayout.finishRefresh()
            } else if (smartRefreshLayout.getState() === RefreshState.Loading) {
                if (mPageRepository.isNoMoreData) smartRefreshLayout.finishLoadMoreWithNoMoreData()
                else smartRefreshLayout.finishLoadMore()
            }
            mPageRepository.isLoading = false

            // The empty view follows the list after every request, including failed ones.
            layoutEmpty.setVisibility(
                if (mPageRepository.mDataList
                        .isEmpty()
                ) View.VISIBLE else View.GONE
            )
        }
    }
}
