/*
 * Shows storage operation log records in a paged list, filtered by a keyword from the search bar
 * and an optional specification picked from an autocomplete popup. Every search or clear action
 * goes through loadDataBySearch, which starts the refresh layout's refresh; that refresh resets
 * paging and loads the first page. The adapter's preload and the pull-up gesture load the next
 * page instead. All requests run through searchStorageOperateLog, which writes into the same list
 * the adapter holds and notifies it. The isLoading flag set before a load-more is cleared only in
 * onComplete, which onError also calls.
 */
package com.tortetro.wishesjob.fragment.repertory

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.MaterialRepertoryRecordAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentListTitleSearchBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultStorageOperate
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.SearchBar
import com.tortetro.wishesjob.widget.autocomplete.AutocompleteUtil
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 仓管-修改记录
 */
class FragmentRepertoryRecord : LazyFragment() {

    private lateinit var mBinding: FragmentListTitleSearchBinding

    /**
     * Both values go to the request as its first two query arguments; null means no filter for
     * that field.
     */
    private var mSearchString: String? = null
    private var mSearchString2: String? = null

    /**
     * Its mDataList is the same list object given to the adapter, so it must be changed in place
     * for the adapter to see new rows.
     */
    private val mPageRepository = PageRepository<ResultStorageOperate>()

    private lateinit var mAdapter: MaterialRepertoryRecordAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_title_search, container, false)
        mBinding.titleBar.setText("修改记录")
        mBinding.searchBar.setTextHint(R.string.repertory_manage_hint)
        mBinding.etFilterSpecification.visibility = View.VISIBLE
        mBinding.etFilterSpecification.setHint(R.string.repertory_manage_hint2)
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }
        mBinding.searchBar.setSearchListener(object : SearchBar.SearchListener {
            override fun doSearch(word: String) {
                mSearchString = word
                // A new keyword drops the specification filter, because the popup builds its
                // choices from the search bar text.
                mSearchString2 = null
                mBinding.etFilterSpecification.setText("")
                loadDataBySearch()
            }
        })

        // The field cannot be typed into; its text is set only through the popup, which opens only
        // when the search bar has text.
        mBinding.etFilterSpecification.isFocusable = false
        mBinding.etFilterSpecification.isFocusableInTouchMode = false
        mBinding.etFilterSpecification.setOnClickListener {
            val typeName = mBinding.searchBar.getText()
            if (!TextUtils.isEmpty(typeName)) {
                AutocompleteUtil.showMaterialSpecificationAutoPop(typeName, mBinding.etFilterSpecification
                ) {
                    mSearchString2 = it
                    loadDataBySearch()
                }
            }
        }
        mBinding.ivClear2.setOnClickListener {
            mSearchString2 = null
            mBinding.etFilterSpecification.setText("")
            loadDataBySearch()
        }
        mBinding.etFilterSpecification.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Shows the clear icon only while a specification is shown.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    mBinding.ivClear2.visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
                }
            }

        })

        mAdapter = MaterialRepertoryRecordAdapter(mPageRepository.mDataList)
        // Preload shares loadMoreData's guard, so it cannot start a second request while one is
        // running.
        mAdapter.setOnPreload {
            loadMoreData()
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.addItemDecoration(
            SpaceLLDecoration(
                AutoSizeUtils.mm2px(
                    requireContext(), 35f
                ), true
            )
        )
        initRefreshLayout()
        // The first load shows the blocking loading dialog and replaces the data, using the
        // repository's starting page number.
        searchStorageOperateLog(true, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    private fun initRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener {
            // Clears the no-more-data footer so that load-more works again on the fresh result
            // set.
            mBinding.refreshLayout.resetNoMoreData()
            loadDataFromRefresh()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            loadMoreData()
        }
    }

    private fun loadMoreData() {
        // Stops overlapping requests and requests past the last page; isLoading is reset in
        // onComplete.
        if (mPageRepository.isLoading || mPageRepository.isNoMoreData) {
            return
        }
        mPageRepository.isLoading = true
        // Asks for the page after the current one; the current page number itself is updated only
        // from the response in setPageNumber.
        loadDataFromMore(mPageRepository.mPageNumber + 1)
    }

    internal fun loadDataBySearch() {
        // autoRefresh shows the refresh header and fires the refresh listener, so the search runs
        // through loadDataFromRefresh.
        mBinding.refreshLayout.autoRefresh()
    }

    private fun loadDataFromRefresh() {
        resetPageRepository()
        searchStorageOperateLog(false, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    private fun loadDataFromMore(pageNumber: Int) {
        searchStorageOperateLog(false, false, mPageRepository.mPageSize, pageNumber)
    }

    private fun resetPageRepository() {
        // Disposes requests still in flight, so a stale page cannot be appended after the list is
        // emptied.
        mCompositeDisposable.clear()
        mPageRepository.reSet()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * isShowLoading toggles the activity's loading dialog; isReset chooses between replacing and
     * appending rows.
     */
    private fun searchStorageOperateLog(
        isShowLoading: Boolean, isReset: Boolean, pageSize: Int, pageNumber: Int
    ) {
        if (isShowLoading) {
            (activity as BaseActivity).showLoading()
        }
        mBinding.layoutEmpty.visibility = View.GONE
        mCompositeDisposable.add(
            ApiService.searchStorageOperateLog(
                mSearchString,
                mSearchString2,
                null,
                pageSize.toString(),
                pageNumber.toString()
            ).subscribeOn(
                Schedulers.io()
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribeWith(object : DisposableObserver<ResultPage<ResultStorageOperate>>() {
                override fun onNext(result: ResultPage<ResultStorageOperate>) {
                    // An empty page on an empty list means there are no results, so a toast is
                    // shown. On a non-empty list it means the end was reached, so paging stops.
                    if (result.rows.isNullOrEmpty()) {
                        if (mPageRepository.mDataList.isEmpty()) {
                            SingleToast.show(requireContext(), R.string.app_data_empty)
                        } else {
                            mPageRepository.isNoMoreData = true
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        mAdapter.notifyDataSetChanged()
                        return
                    }
                    // The page number is updated before the rows are stored, so the next
                    // loadMoreData asks for the page after this one.
                    mPageRepository.setPageNumber(result.page, result.total, result.records)
                    if (isReset) {
                        mPageRepository.setPageData(result.rows!!)
                    } else {
                        mPageRepository.addPageData(result.rows!!)
                    }
                    mAdapter.notifyDataSetChanged()
                }

                override fun onError(e: Throwable) {
                    Logger.i("searchStorageOperateLog -- $e")
                    // Sends errors through the same clean-up path, so the dialog, the refresh
                    // states and isLoading are all reset.
                    onComplete()
                }

                override fun onComplete() {
                    if (isShowLoading) {
                        (activity as BaseActivity).dismissLoading()
                    }
                    // Only the gesture that is running is finished. A refresh that ended with no
                    // rows still leaves the layout refreshing normally.
                    if (mBinding.refreshLayout.state == RefreshState.Refreshing) {
                        mBinding.refreshLayout.finishRefresh()
                    } else if (mBinding.refreshLayout.state == RefreshState.Loading) {
                        // Keeps the no-more-data footer in place when onNext has just marked the
                        // last page.
                        if (mPageRepository.isNoMoreData) {
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            mBinding.refreshLayout.finishLoadMore()
                        }
                    }
                    mPageRepository.isLoading = false
                    // The empty view depends on the whole list, not on this page, so a failed
                    // load-more keeps the rows already shown.
                    if (mPageRepository.mDataList.isEmpty()) {
                        mBinding.layoutEmpty.visibility = View.VISIBLE
                    } else {
                        mBinding.layoutEmpty.visibility = View.GONE
                    }
                }
            })
        )
    }
}
