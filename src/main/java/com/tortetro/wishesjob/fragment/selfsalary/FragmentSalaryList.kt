/*
 * Shows a paged, searchable salary list inside the hosting activity, loading pages of 15 rows from
 * ApiService.getGroupList and keeping them in a shared PageRepository that the adapter renders.
 * Pull-to-refresh, a typed search and the first lazy load all replace the list. Scrolling near the
 * end or pulling up appends the next page. Every request ends in onComplete, which settles the
 * refresh layout, clears the loading flag and toggles the empty view. Tapping a row hands the item
 * and its position to the activity, and a later event writes the item back into the same slot.
 */
package com.tortetro.wishesjob.fragment.selfsalary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.SelfSalaryActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.SalaryListAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentListTitleSearchBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultSalary
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.SearchBar
import com.tortetro.wishesjob.widget.autocomplete.presenter.SearchPresenter
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Needs a host that is a BaseActivity, and a SelfSalaryActivity for row clicks and event handling,
 * because those casts are unchecked.
 */
class FragmentSalaryList : LazyFragment() {

    /**
     * The status values are sent as strings in the request's status parameter.
     */
    companion object {
        const val SEARCH_STATUS = "searchStatus"
        const val SEARCH_STATUS_ALL = "0"           // 全部数据
        const val SEARCH_STATUS_COMPLETE = "1"      // 已完成
        const val SEARCH_STATUS_NOT_COMPLETE = "2"  // 未完成
    }

    /**
     * Stays null until the user first searches. The current value is sent with every request, so
     * later refreshes and pages keep the search filter.
     */
    private var mSearchString: String? = null
    private lateinit var mBinding: FragmentListTitleSearchBinding
    private val mPageRepository = PageRepository<ResultSalary>()
    private lateinit var mAdapter: SalaryListAdapter
    /**
     * Replaced from the fragment arguments in lazyInit. If no argument is given it stays "0".
     */
    private var mSearchStatus = SEARCH_STATUS_ALL

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPrivilege()
    }

    private fun checkPrivilege() {
        (activity as BaseActivity).mPagePrivilegeVal
    }

    /**
     * Runs on the main thread because searchGroupList touches the adapter and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.type) {
            // Only events of type 9 are handled. Any other type is ignored.
            9 -> {
                searchGroupList()
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_list_title_search, container, false)
        mBinding.titleBar.setText(R.string.self_salary)
        mBinding.searchBar.setTextHint(R.string.app_search_hint)
        mBinding.searchBar.setSearchType(SearchPresenter.SearchType.SEARCH_PAGE_SELF_SALARY)
        return mBinding.root
    }

    override fun lazyInit() {

        // Views are wired here rather than in onCreateView, so none of this runs until
        // LazyFragment calls lazyInit.
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        arguments?.let {
            mSearchStatus = it.getString(SEARCH_STATUS, SEARCH_STATUS_ALL)
        }

        mBinding.searchBar.setSearchListener(object : SearchBar.SearchListener {
            override fun doSearch(word: String) {
                mSearchString = word
                loadDataBySearch()
            }
        })

        // Must be set before the first request, since getGroupList reads mPageSize as its rows
        // argument.
        mPageRepository.mPageSize = 15  // 设置每页数量

        // The adapter shares mDataList with the repository rather than holding a copy, so every
        // notifyDataSetChanged shows the repository's current contents.
        mAdapter = SalaryListAdapter(
            mPageRepository.mDataList,
            object : PreloadRvAdapter.ItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    (activity as SelfSalaryActivity).currentPosition = position
                    (activity as SelfSalaryActivity).mListItem = 
                        mPageRepository.mDataList.get(position)
                    
                    (activity as SelfSalaryActivity).startFragment(FragmentSalaryDetail::class.java)
                }
            })
        // Preloading goes through loadMoreData, which has the same guard as the pull-up listener,
        // so both triggers together cannot start two requests for one page.
        mAdapter.setOnPreload {
            loadMoreData()
        }

        val manager = LinearLayoutManager(requireContext())
        manager.orientation = LinearLayoutManager.VERTICAL
        mBinding.recyclerView.layoutManager = manager
        mBinding.recyclerView.adapter = mAdapter
        val margin = AutoSizeUtils.mm2px(requireContext(), 35f)
        mBinding.recyclerView.addItemDecoration(SpaceLLDecoration(margin, true))

        // 初始化刷新和加载事件监听
        initRefreshLayout()
        // The first load shows the blocking dialog and replaces data, using whatever page number
        // the repository starts with.
        getGroupList(
            showDialog = true,
            reset = true,
            mPageRepository.mPageSize,
            mPageRepository.mPageNumber
        )
    }

    // 触发加载
    private fun loadDataBySearch() {
        // Runs no request itself. It starts the refresh animation, which fires the refresh
        // listener below with the new mSearchString.
        mBinding.refreshLayout.autoRefresh()
    }


    // 刷新和加载更多
    private fun initRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener {
            // Clears the footer's no-more-data state so that loading more works again after a list
            // that was fully loaded.
            mBinding.refreshLayout.resetNoMoreData()
            loadDataFromRefresh()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            loadMoreData()
        }
    }

    /**
     * 加载更多数据
     */
    private fun loadMoreData() {
        // isLoading is cleared only in onComplete, so a second trigger while a page is in flight
        // returns here.
        if (mPageRepository.isLoading || mPageRepository.isNoMoreData) {
            return
        }
        mPageRepository.isLoading = true
        // Example: after page 1 this requests page 2, sending "15" as rows and "2" as page.
        loadDataFromMore(mPageRepository.mPageNumber + 1)
    }

    private fun loadDataFromRefresh() {
        resetPageRepository()
        getGroupList(
            showDialog = false,
            reset = true,
            mPageRepository.mPageSize,
            mPageRepository.mPageNumber
        )
    }

    private fun loadDataFromMore(pageNumber: Int) {
        getGroupList(
            showDialog = false,
            reset = false,
            mPageRepository.mPageSize,
            pageNumber
        )
    }

    private fun resetPageRepository() {
        // Disposes pending requests so a page-append still in flight cannot add rows to the list
        // after it is reset.
        mCompositeDisposable.clear()
        mPageRepository.reSet()
        mAdapter.notifyDataSetChanged()
    }

    // 获取分类列表
    private fun getGroupList(
        showDialog: Boolean,
        reset: Boolean,
        rows: Int,
        page: Int
    ) {

        // Only the first lazy load passes true. Refresh and load-more rely on the refresh layout's
        // own indicator.
        if (showDialog) {
            (activity as BaseActivity).showLoading()
        }
        mBinding.layoutEmpty.setVisibility(View.GONE)

        mCompositeDisposable.add(
            ApiService.getGroupList(
                mSearchString, null, mSearchStatus,
                rows.toString(), page.toString()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableObserver<ResultPage<ResultSalary>>() {
                    override fun onNext(result: ResultPage<ResultSalary>) {
                        if (result.rows != null && result.rows!!.isNotEmpty()) {
                            // The repository's page state comes from the server's reply, not from
                            // the page that was requested.
                            mPageRepository.setPageNumber(
                                result.page,
                                result.total,
                                result.records
                            )
                            if (reset) {
                                mPageRepository.setPageData(result.rows!!)
                            } else {
                                mPageRepository.addPageData(result.rows!!)
                            }
                            mAdapter.notifyDataSetChanged()
                        } else {
                            // An empty reply with no rows yet means nothing matched. An empty
                            // reply after earlier pages means the last page has been passed.
                            if (mPageRepository.mDataList.isEmpty()) {
                                SingleToast.show(requireContext(), R.string.app_data_empty)
                            } else {
                                mPageRepository.isNoMoreData = true
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                            mAdapter.notifyDataSetChanged()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getGroupList -- $e")
                        // Errors go through the same cleanup as success, so the dialog, the
                        // refresh state and isLoading are always reset.
                        onComplete()
                    }

                    override fun onComplete() {
                        if (showDialog) {
                            (activity as BaseActivity).dismissLoading()
                        }
                        // Only the animation that is actually running gets finished. A preload
                        // started by the adapter has no animation, so it only clears isLoading.
                        if (mBinding.refreshLayout.state == RefreshState.Refreshing) {
                            mBinding.refreshLayout.finishRefresh()
                        } else if (mBinding.refreshLayout.state == RefreshState.Loading) {
                            if (mPageRepository.isNoMoreData) {
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                mBinding.refreshLayout.finishLoadMore()
                            }
                        }
                        mPageRepository.isLoading = false

                        // Runs after every request, including errors, so the empty view matches
                        // the list as it now stands.
                        if (mPageRepository.mDataList.isEmpty()) {
                            mBinding.layoutEmpty.setVisibility(View.VISIBLE)
                        } else {
                            mBinding.layoutEmpty.setVisibility(View.GONE)
                        }
                    }
                })
        )
    }

    // 刷新单条数据
    private fun searchGroupList() {
        // With no stored item, the whole list is reloaded through an auto refresh, and any loading
        // dialog on the activity is dismissed.
        val item = (activity as SelfSalaryActivity).mListItem ?: run {
            (activity as SelfSalaryActivity).dismissLoading()
            mBinding.refreshLayout.autoRefresh()
            return
        }
        val list = mPageRepository.mDataList
        // Puts the item back at the position saved in onItemClick. This assumes the list has not
        // been reset or shortened in the meantime.
        list.set((activity as SelfSalaryActivity).currentPosition, item)
        mAdapter.notifyDataSetChanged()
    }
}
