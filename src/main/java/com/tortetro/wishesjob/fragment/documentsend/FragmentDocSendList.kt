/*
 * Shows a paged, searchable list of delivery records inside DocumentSendActivity. lazyInit reads
 * the status filter from the arguments, wires the search bar and adapter, then initRefreshLayout
 * starts an automatic refresh. Each refresh cancels pending requests, clears the adapter, reads
 * the search text and calls getAllDelivery, whose result goes through dealResult into the adapter.
 * A keyword search sets refreshByKeyWords so that the next refresh does not hide the keyboard.
 * Tapping a row hands it to the activity and opens the detail fragment.
 */
package com.tortetro.wishesjob.fragment.documentsend

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.DocumentSendActivity
import com.tortetro.wishesjob.adapter.DocSendListAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentCommonListBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultDocSend
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.util.KeyboardUtils
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.RefreshRecyclerView
import com.tortetro.wishesjob.widget.SearchBar
import com.tortetro.wishesjob.widget.autocomplete.presenter.SearchPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class FragmentDocSendList : LazyFragment() {
    // 列表适配器
    private lateinit var mAdapter: DocSendListAdapter

    /**
     * Raw search text, which getAllDelivery splits on "/" into two query arguments.
     */
    private var mSearchString: String? = null

    // 记录状态
    private var mSearchStatus: String? = null

    // 绑定对象
    private lateinit var mBinding: FragmentCommonListBinding

    /**
     * Set by loadDataBySearch and cleared by the next refresh, so it affects only one refresh.
     */
    private var refreshByKeyWords = false

    /**
     * Values for the SEARCH_STATUS argument, passed unchanged to ApiService.getAllDelivery as the
     * status filter.
     */
    companion object {
        const val SEARCH_STATUS = "searchStatus"
        const val SEARCH_STATUS_ALL = ""
        const val SEARCH_STATUS_APPROVE = "1"
        const val SEARCH_STATUS_COMPLETE = "2"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_common_list, container, false)

        // 设置搜索类型
        mBinding.searchBar.setSearchType(SearchPresenter.SearchType.SEARCH_PAGE_DOC_SEND)
        mBinding.searchBar.visibility = View.VISIBLE

        return mBinding.root
    }

    /**
     * mAdapter is created here and must exist before initRefreshLayout gives it to the list and
     * auto-refreshes. If the arguments lack SEARCH_STATUS, mSearchStatus stays null.
     */
    override fun lazyInit() {
        arguments?.run {
            mSearchStatus = getString(SEARCH_STATUS)
        }

        mBinding.searchBar.setSearchListener(object : SearchBar.SearchListener {
            override fun doSearch(word: String) {
                // 记录搜索关键词
                mSearchString = word
                loadDataBySearch()
            }
        })

        // 适配器点击事件
        mAdapter = DocSendListAdapter(object : PreloadRvAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                (activity as DocumentSendActivity).let {
                    // The tapped row is passed through the activity's mListItem, which is set
                    // before FragmentDocSendDetail is started.
                    it.mListItem = mAdapter.mDataList[position]

                    it.startFragment(FragmentDocSendDetail::class.java)
                }
            }
        }).apply {
            setOnPreload {

            }
        }

        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        mBinding.refreshRecyclerView.setRefreshListener(object : RefreshRecyclerView.RefreshListener {
            override fun loadDataFromRefresh() {
                // 刷新页列表
                resetPageRepository()

                if (refreshByKeyWords) {
                    refreshByKeyWords = false
                } else {
                    // 搜索栏非编辑状态
                    KeyboardUtils.hideSoftInput(activity as Activity?)
                }

                // 刷新获取搜索关键词
                mBinding.searchBar.endTextChanged()
                // The refresh always queries with the bar's current text, whether it was started
                // by a search or by a pull.
                mSearchString = mBinding.searchBar.getText()

                getAllDelivery(true, mAdapter.mPageSize, mAdapter.mPageNumber)
            }

            override fun loadDataToMore() {
                loadMoreData()
            }
        })

        // Load-more is switched off on the view; loadDataToMore still routes to loadMoreData if it
        // is triggered.
        mBinding.refreshRecyclerView.setEnableLoadMore(false)
        mBinding.refreshRecyclerView.setAdapter(mAdapter)
        mBinding.refreshRecyclerView.autoRefresh()
    }

    /**
     * 加载更多数据
     */
    private fun loadMoreData() {
        if (mAdapter.isNoMoreData) {
            mBinding.refreshRecyclerView.finishLoadMoreWithNoMoreData()
        }

        // 没有更多的数据就不再处理
        if (!mAdapter.isLoading && !mAdapter.isNoMoreData) {
            // isLoading blocks a second request for the same page until dealResult clears it.
            mAdapter.isLoading = true
            getAllDelivery(false, mAdapter.mPageSize,mAdapter.mPageNumber + 1)
        }
    }

    private fun resetPageRepository() {
        mCompositeDisposable.clear()

        mAdapter.clearData()
    }

    private fun loadDataBySearch() {
        refreshByKeyWords = true

        mBinding.refreshRecyclerView.autoRefresh()
    }


    private fun getAllDelivery(isRefresh: Boolean, pageSize: Int, pageNumber: Int) {
        var arg0: String? = null
        var arg1: String? = null

        // For "A/B", arg0 is "A" and arg1 is "B". For "A", split[1] throws, so arg0 stays "A" and
        // arg1 stays null. With a null search, both stay null.
        mSearchString?.run {
            val split = split("/")

            try {
                arg0 = split[0]
                arg1 = split[1]
            } catch (e: Exception) {
            }
        }

        mCompositeDisposable.add(
            ApiService.getAllDelivery(
                arg0, arg1,
                pageSize.toString(), pageNumber.toString(),
                mSearchStatus // 空字符串表示全部
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableObserver<ResultPage<ResultDocSend>>() {
                    override fun onNext(result: ResultPage<ResultDocSend>) {
                        dealResult(isRefresh, result)
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getAllDelivery -- $e")

                        // A failed request marks the list as having no more data, which stops
                        // loadMoreData from requesting again, and ends the loading indicator.
                        mAdapter.isNoMoreData = true

                        mBinding.refreshRecyclerView.loadFinish()
                    }

                    override fun onComplete() {

                    }
                })
        )
    }

    private fun dealResult(isRefresh: Boolean, result: ResultPage<ResultDocSend>) {
        // Non-empty rows update the adapter's paging from page, total and records, fill the data,
        // and return early. Null or empty rows fall through.
        result.rows?.run {
            if (isNotEmpty()) {
                mAdapter.setPageNumber(result.page, result.total, result.records)
                mAdapter.setData(this)
                mAdapter.notifyDataSetChanged()
                mAdapter.isLoading = false

                mBinding.refreshRecyclerView.loadFinish()

                return
            }
        }

        // The empty-data toast appears only when nothing has been loaded at all. Further paging
        // stops in either case.
        if (mAdapter.mDataList.isEmpty()) {
            SingleToast.show(requireContext(), R.string.app_data_empty)
        }
        mAdapter.isLoading = false
        mAdapter.isNoMoreData = true

        mBinding.refreshRecyclerView.loadFinish()
    }
}
