/*
 * Shows a paged, pull-to-refresh list of documents from ApiService, filtered by a status taken
 * from the fragment arguments and by a keyword from the search bar. A pull-to-refresh cancels
 * pending requests, clears the adapter and asks for a fresh page with reset true. Load-more and
 * adapter preloading ask for page mPageNumber + 1 with reset false, guarded by isLoading and
 * isNoMoreData. Each reply goes to dealResult, and onComplete then asks for the next page until a
 * page comes back empty or a request fails. Keyword searches and EventBus events of type 11 both
 * restart the list through autoRefresh.
 */
package com.tortetro.wishesjob.fragment.documentreceive

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.DocumentReceiveActivity
import com.tortetro.wishesjob.adapter.DocReceiveListAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentCommonListBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultDocReceive
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.util.KeyboardUtils
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.viewmodel.documentreceive.DocReceiveViewModel
import com.tortetro.wishesjob.widget.RefreshRecyclerView
import com.tortetro.wishesjob.widget.SearchBar
import com.tortetro.wishesjob.widget.autocomplete.presenter.SearchPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description : 单据接收-列表
 */
class FragmentDocReceiveList : LazyFragment() {

    private val mViewModel by activityViewModels<DocReceiveViewModel>()
    private lateinit var mBinding: FragmentCommonListBinding
    private lateinit var mAdapter: DocReceiveListAdapter
    /**
     * Read from the arguments in lazyInit and sent unchanged with every request; it stays null
     * when no arguments or no SEARCH_STATUS key are given.
     */
    private var mSearchStatus: String? = null//搜索-单据状态
    private var mSearchString: String? = null//搜索-关键字
    /**
     * A one-shot flag. loadDataBySearch sets it, and the next refresh clears it so that this
     * refresh leaves the soft keyboard open.
     */
    private var refreshByKeyWords: Boolean = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Only the binding is created here; the adapter and the listeners are set up later in
        // lazyInit.
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_common_list, container, false)
        mBinding.searchBar.setSearchType(SearchPresenter.SearchType.SEARCH_PAGE_DOC_RECEIVE)
        mBinding.searchBar.visibility = View.VISIBLE
        return mBinding.root
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread. Type 11 re-runs the whole refresh path through the refresh
     * listener, so the list is reloaded from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.type) {
            11 -> {
                //单据接收-处理之后，刷新列表页
                mBinding.refreshRecyclerView.autoRefresh()
            }
        }
    }

    override fun lazyInit() {
        // Arguments are read only once, on lazy init, so later changes to the arguments do not
        // change the filter.
        arguments?.let {
            mSearchStatus = it.getString(SEARCH_STATUS)
        }
        mBinding.searchBar.setSearchListener(object : SearchBar.SearchListener {
            override fun doSearch(word: String) {
                mSearchString = word
                loadDataBySearch()
            }
        })
        //单据-分页子项--子项点击事件
        mAdapter = DocReceiveListAdapter(object : PreloadRvAdapter.ItemClickListener {
            // The position indexes the adapter's own list, and the row is cached on the host
            // activity before the detail fragment opens. Both casts assume the host is
            // DocumentReceiveActivity.
            override fun onItemClick(view: View, position: Int) {
                //缓存-选择的要操作的对象
                (activity as DocumentReceiveActivity).mListItem =
                    mAdapter.mDataList[position] as ResultDocReceive
                //详情-单据
                (activity as DocumentReceiveActivity).startFragment(
                    FragmentDocReceiveDetail::class.java
                )
            }
        })
        //单据-分页-预加载
        mAdapter.setOnPreload { loadMoreData() }
        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        mBinding.refreshRecyclerView.setRefreshListener(object :
            RefreshRecyclerView.RefreshListener {
            override fun loadDataFromRefresh() {//下拉刷新
                // Pending requests are cancelled before the list is cleared, so a reply to the old
                // query cannot be added to the new list.
                resetPageRepository()//重置参数
                if (refreshByKeyWords) {//如果是关键字刷新-不隐藏软键盘
                    refreshByKeyWords = false
                } else {
                    KeyboardUtils.hideSoftInput(activity as Activity?)
                }
                mBinding.searchBar.endTextChanged()
                // The keyword is re-read from the search bar, so a plain pull-to-refresh keeps the
                // text the user typed.
                mSearchString = mBinding.searchBar.getText()
                // Requests the page number as clearData left it, and the reply replaces the list.
                getAllMaterialRequisitionByOrg(
                    true,
                    mAdapter.mPageSize,
                    mAdapter.mPageNumber
                )
            }

            override fun loadDataToMore() {//上拉加载
                loadMoreData()
            }
        })
        //单据-分页-启用加载更多
        mBinding.refreshRecyclerView.setEnableLoadMore(true)
        //单据-分页-设置适配器
        mBinding.refreshRecyclerView.setAdapter(mAdapter)
        //开始刷新
        mBinding.refreshRecyclerView.autoRefresh()
    }

    /**
     * 单据-分页加载处理
     */
    private fun loadMoreData() {
        // Once the end has been reached, the footer shows the no-more-data state and no request is
        // made.
        if (mAdapter.isNoMoreData) {//没多的数据了
            mBinding.refreshRecyclerView.finishLoadMoreWithNoMoreData()
        }
        if (!mAdapter.isLoading && !mAdapter.isNoMoreData) {
            // Set before the request so that the preload and pull-up callbacks cannot fetch the
            // same page twice; dealResult clears it.
            mAdapter.isLoading = true
            getAllMaterialRequisitionByOrg(
                false,
                mAdapter.mPageSize,
                mAdapter.mPageNumber + 1
            )
        }
    }

    /**
     * 单据-分页参数清空
     */
    private fun resetPageRepository() {
        // clear() disposes the pending subscriptions but leaves the composite usable for the next
        // request.
        mCompositeDisposable.clear()
        mAdapter.clearData()
    }

    /**
     * 单据-关键字搜索数据
     */
    private fun loadDataBySearch() {
        refreshByKeyWords = true
        mBinding.refreshRecyclerView.autoRefresh()
    }

    /**
     * 分页查询-领料单
     */
    private fun getAllMaterialRequisitionByOrg(
        reset: Boolean,
        rows: Int, page: Int
    ) {
        // rows and page are sent as strings. The call runs on the io scheduler and its results are
        // delivered on the main thread.
        mCompositeDisposable.add(
            ApiService.getAllMaterialRequisitionByOrg(
                mSearchString,
                mSearchStatus,
                rows.toString(),
                page.toString()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableObserver<ResultPage<ResultDocReceive>?>() {
                    override fun onNext(result: ResultPage<ResultDocReceive>) {
                        dealResult(reset, result)
                    }

                    // Marking no more data stops both the chained loading and preloading until the
                    // next refresh.
                    override fun onError(e: Throwable) {
                        Logger.i("getAllMaterialRequisitionByOrg -- $e")
                        mAdapter.isNoMoreData = true
                        mBinding.refreshRecyclerView.loadFinish()
                    }

                    // dealResult has already cleared isLoading, so a non-empty page leads straight
                    // to a request for the following page. This repeats until a page comes back
                    // empty.
                    override fun onComplete() {
                        if (!mAdapter.isNoMoreData) {
                            loadMoreData()
                        }
                    }
                })
        )
    }

    private fun dealResult(
        reset: Boolean,
        result: ResultPage<ResultDocReceive>
    ) {
        // A non-empty page updates the paging state from the server's page, total and records. It
        // then either replaces the list (refresh) or appends to it (load-more).
        if (result.rows != null && result.rows!!.isNotEmpty()) {
            mAdapter.setPageNumber(result.page, result.total, result.records)
            if (reset) {
                mAdapter.setData(result.rows!!)
            } else {
                mAdapter.addData(result.rows!!)
            }
            mAdapter.notifyDataSetChanged()
            mAdapter.isLoading = false
            mBinding.refreshRecyclerView.loadFinish()
        } else {
            // The toast appears only when nothing has been loaded at all. For example, an empty
            // third page after two full pages just ends the loading without a toast.
            if (mAdapter.mDataList.isEmpty()) {
                SingleToast.show(requireContext(), R.string.app_data_empty)
            }
            mAdapter.isLoading = false
            mAdapter.isNoMoreData = true
            mBinding.refreshRecyclerView.loadFinish()
        }
    }

    companion object {

        //空-全部 toApprove:待审批 toDeliver: 待配送 complete: 已完成
        const val SEARCH_STATUS = "searchStatus"
        /**
         * The empty string means all statuses.
         */
        const val SEARCH_STATUS_ALL = ""
        const val SEARCH_STATUS_APPROVE = "toApprove"
        const val SEARCH_STATUS_DELIVER = "toDeliver"
        const val SEARCH_STATUS_COMPLETE = "complete"
    }
}
