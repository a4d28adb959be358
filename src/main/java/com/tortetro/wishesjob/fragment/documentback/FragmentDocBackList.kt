/*
 * Shows a paged list of document returns, filtered by a status taken from the fragment arguments.
 * lazyInit wires the search bar, the adapter and the refresh layout, then calls autoRefresh. The
 * refresh callback drops pending requests and the adapter's data before it requests the first
 * page. Load-more asks for the next page, guarded by the adapter's isLoading and isNoMoreData
 * flags. Every response passes through dealResult, and errors or empty pages mark the list as
 * finished.
 */
package com.tortetro.wishesjob.fragment.documentback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.DocumentBackActivity
import com.tortetro.wishesjob.adapter.DocBackListAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentCommonListBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultMaterialReturn
import com.tortetro.wishesjob.util.KeyboardUtils
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.RefreshRecyclerView
import com.tortetro.wishesjob.widget.SearchBar
import com.tortetro.wishesjob.widget.autocomplete.presenter.SearchPresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class FragmentDocBackList : LazyFragment() {
    private lateinit var mBinding: FragmentCommonListBinding
    private lateinit var mAdapter: DocBackListAdapter

    /**
     * 搜索关键词
     */
    private var mSearchString: String? = null

    /**
     * 搜索状态
     */
    private var mSearchStatus: String? = null

    /**
     * Set only by a keyword search just before autoRefresh, so the next refresh knows it came from
     * the search bar. The refresh callback resets it and skips hiding the keyboard for that one
     * refresh.
     */
    private var refreshByKeyWords = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_common_list, container, false)
        mBinding.searchBar.setSearchType(SearchPresenter.SearchType.SEARCH_PAGE_DOC_BACK)
        mBinding.searchBar.visibility = View.GONE
        return mBinding.root
    }

    /**
     * Runs after onCreateView, so mBinding is ready here. mAdapter must be built before
     * initRefreshLayout, because setAdapter and the refresh callback use it. With no arguments,
     * mSearchStatus stays null and is passed to the API as null.
     */
    override fun lazyInit() {
        val bundle = arguments
        if (bundle != null) {
            mSearchStatus = bundle.getString(SEARCH_STATUS)
        }

        mBinding.searchBar.setSearchListener(object : SearchBar.SearchListener {
            override fun doSearch(word: String) {
                mSearchString = word
                loadDataBySearch()
            }
        })

        mAdapter = DocBackListAdapter(object : PreloadRvAdapter.ItemClickListener {
            // The selected item is stored on the host activity before the detail fragment starts.
            // The cast throws ClassCastException if the host is not a DocumentBackActivity.
            override fun onItemClick(view: View, position: Int) {
                (activity as DocumentBackActivity)
                        .mListItem = mAdapter.mDataList[position]
                (activity as DocumentBackActivity)
                        .startFragment(FragmentDocBackDetail::class.java)
            }
        })

        mAdapter.setOnPreload { }

        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        mBinding.refreshRecyclerView.setRefreshListener(object : RefreshRecyclerView.RefreshListener {
            override fun loadDataFromRefresh() {
                // Clears first so that a response from an older request cannot be shown in the
                // refreshed list.
                resetPageRepository()
                if (refreshByKeyWords) {
                    refreshByKeyWords = false
                } else {
                    KeyboardUtils.hideSoftInput(activity)
                }
                mBinding.searchBar.endTextChanged()
                mSearchString = mBinding.searchBar.getText()
                // Passes reset=true with the adapter's current page size and page number, read
                // after clearData.
                searchMaterialReturn(true, mAdapter.mPageSize, mAdapter.mPageNumber)
            }

            override fun loadDataToMore() {
                loadMoreData()
            }
        })

        // 禁用默认的上拉加载更多
        mBinding.refreshRecyclerView.setEnableLoadMore(false)
        mBinding.refreshRecyclerView.setAdapter(mAdapter)
        mBinding.refreshRecyclerView.autoRefresh()
    }

    /**
     * 上拉加载
     */
    private fun loadMoreData() {
        // When the end is already known, this only tells the layout to show its no-more-data
        // state. No request is made.
        if (mAdapter.isNoMoreData) {
            mBinding.refreshRecyclerView.finishLoadMoreWithNoMoreData()
        }

        if (!mAdapter.isLoading && !mAdapter.isNoMoreData) {
            // Set before the request and cleared in dealResult, so repeated load-more calls cannot
            // ask for the same page twice.
            mAdapter.isLoading = true
            searchMaterialReturn(false, mAdapter.mPageSize, mAdapter.mPageNumber + 1)
        }
    }

    private fun resetPageRepository() {
        // clear disposes every pending request but keeps the container usable. Later
        // searchMaterialReturn calls can still add to it, which would not be possible after
        // dispose.
        mCompositeDisposable.clear()
        mAdapter.clearData()
    }

    /**
     * 关键字搜索
     */
    private fun loadDataBySearch() {
        refreshByKeyWords = true
        mBinding.refreshRecyclerView.autoRefresh()
    }

    private fun searchMaterialReturn(reset: Boolean, rows: Int, page: Int) {
        // Page size and page number go to the API as strings, together with the status filter.
        mCompositeDisposable.add(ApiService.searchMaterialReturn(rows.toString(), page.toString(), mSearchStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultMaterialReturn>() {

                    override fun onNext(result: ResultMaterialReturn) {
                        dealResult(reset, result)
                    }

                    // Treats a failure as the end of the list so load-more stops asking, then ends
                    // the refresh or load animation.
                    override fun onError(e: Throwable) {
                        Logger.i("searchMaterialReturn -- $e")
                        mAdapter.isNoMoreData = true
                        mBinding.refreshRecyclerView.loadFinish()
                    }

                    override fun onComplete() {

                    }
                }))
    }

    private fun dealResult(reset: Boolean, result: ResultMaterialReturn) {
        // A null data field is handled the same way as an empty page.
        if (result.data != null && result.data!!.isNotEmpty()) {
            mAdapter.setData(result.data!!)
            mAdapter.notifyDataSetChanged()
            mAdapter.isLoading = false
            mBinding.refreshRecyclerView.loadFinish()
        } else {
            // Shows the toast only when nothing is listed at all. For example, if page 3 comes
            // back empty while 40 items are shown, the list simply ends without a toast.
            if (mAdapter.mDataList.isEmpty()) {
                SingleToast.show(requireContext(), R.string.app_data_empty)
            }
            mAdapter.isLoading = false
            mAdapter.isNoMoreData = true
            mBinding.refreshRecyclerView.loadFinish()
        }
    }

    /**
     * Values passed in the arguments under SEARCH_STATUS and forwarded unchanged as the API's
     * status filter.
     */
    companion object {
        const val SEARCH_STATUS = "searchStatus"
        const val SEARCH_STATUS_ALL = ""
        const val SEARCH_STATUS_APPROVE = "1"
        const val SEARCH_STATUS_COMPLETE = "2"
    }
}
