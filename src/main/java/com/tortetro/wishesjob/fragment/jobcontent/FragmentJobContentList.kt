/*
 * Shows a searchable list of job contents, fetched in one request per refresh and filtered on the
 * device by a spinner. lazyInit reads the search status argument, then wires the search bar,
 * adapter, spinner and refresh view. Each refresh cancels pending requests, clears the adapter and
 * calls searchJobContents; dealJobContents then splits the response into public and private lists.
 * The spinner only swaps which of those cached lists the adapter shows, without a new request.
 */
package com.tortetro.wishesjob.fragment.jobcontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.databinding.DataBindingUtil

import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.JobContentActivity
import com.tortetro.wishesjob.adapter.JobContentAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentJobContentBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultContentList2
import com.tortetro.wishesjob.widget.RefreshRecyclerView
import com.tortetro.wishesjob.widget.SearchBar
import com.tortetro.wishesjob.widget.autocomplete.presenter.SearchPresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class FragmentJobContentList: LazyFragment() {

    private lateinit var mBinding: FragmentJobContentBinding
    private lateinit var mAdapter: JobContentAdapter

    private var mSearchString: String? = null
    /**
     * Matches SEARCH_STATUS_USED and is replaced by the fragment argument in lazyInit.
     */
    private var mSearchStatus: String = "1"
    private var mSpinnerIndex = 0

    /**
     * Holds the full last response; mPublicData and mPrivateData are subsets of it, rebuilt
     * together in dealJobContents.
     */
    private val mFullData = mutableListOf<ResultContentList2>()
    private val mPublicData = mutableListOf<ResultContentList2>()
    private val mPrivateData = mutableListOf<ResultContentList2>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_job_content, container, false)

        mBinding.searchBar.setSearchType(SearchPresenter.SearchType.SEARCH_PAGE_JOB_CONTENT)
        return mBinding.root
    }

    override fun lazyInit() {
        val bundle = arguments
        bundle?.let {
            // If the bundle lacks the key, SEARCH_STATUS_USED is used.
            mSearchStatus = bundle.getString(SEARCH_STATUS, SEARCH_STATUS_USED)
        }

        mBinding.searchBar.setSearchListener(object : SearchBar.SearchListener {
            override fun doSearch(word: String) {
                // The word is kept, so later pull-to-refresh requests repeat the same search.
                mSearchString = word
                mAdapter.clearData()
                mBinding.refreshRecyclerView.autoRefresh()
            }
        })

        // Must be created before initSpinner and initRefreshLayout, which both use mAdapter. A
        // click puts the tapped item into the host activity's mCurrentItem and then starts the
        // detail fragment.
        mAdapter = JobContentAdapter(object : JobContentAdapter.JobContentClickListener {
            override fun onItemClick(view: View, postion: Int) {
                (activity as JobContentActivity).mCurrentItem = (mAdapter.mDataList[postion] as ResultContentList2)
                (activity as JobContentActivity).startFragment(FragmentJobContentDetail::class.java)
            }
        })

        initSpinner()

        initRefreshLayout()

        mBinding.refreshRecyclerView.autoRefresh()
    }


    private fun initSpinner() {
        // Label order must match the indices used in both when blocks: 0 shows all, 1 public, 2
        // private.
        mBinding.spinner.adapter = ArrayAdapter(requireContext(), R.layout.layout_spinner_item, arrayOf("全部", "公有", "私有"))
            .apply {
                setDropDownViewResource(R.layout.layout_spinner_dialog_item)
            }
        mBinding.spinner.setSelection(mSpinnerIndex)
        mBinding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Skips repeat selections; for example, an initial callback for position 0 while
                // mSpinnerIndex is 0 does nothing.
                if(mSpinnerIndex == position) return
                mSpinnerIndex = position
                when(mSpinnerIndex) {
                    0 -> mAdapter.setData(mFullData)
                    1 -> mAdapter.setData(mPublicData)
                    2 -> mAdapter.setData(mPrivateData)
                }
                mBinding.refreshRecyclerView.loadFinish()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
    }

    private fun initRefreshLayout() {
        mBinding.refreshRecyclerView.setRefreshListener(object : RefreshRecyclerView.RefreshListener{
            override fun loadDataFromRefresh() {
                resetPageRepository()
                loadAllContents()
            }

            override fun loadDataToMore() {

            }

        })
        // Load-more is off because each request returns the whole result, which is why
        // loadDataToMore is empty.
        mBinding.refreshRecyclerView.setEnableLoadMore(false)
        mBinding.refreshRecyclerView.setAdapter(mAdapter)
    }

    private fun resetPageRepository() {
        // Disposing earlier requests keeps a late response from overwriting the new search's
        // results.
        mCompositeDisposable.clear()
        mAdapter.clearData()
    }

    private fun loadAllContents() {
        mCompositeDisposable.add(ApiService.searchJobContents(mSearchString, mSearchStatus)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<List<ResultContentList2>>() {
                override fun onNext(result: List<ResultContentList2>) {
                    // Records the result as one page whose size equals the result count.
                    mAdapter.setPageNumber(1, result.size, result.size)
                    dealJobContents(result)
                }

                override fun onError(e: Throwable) {
                    Logger.i("searchJobContents -- $e")
                    // Routes errors through onComplete, so the loading flag and refresh indicator
                    // are reset on failure too.
                    onComplete()
                }

                override fun onComplete() {
                    mAdapter.isLoading = false
                    mBinding.refreshRecyclerView.loadFinish()
                }

            }))
        }



    /**
     * Rebuilds all three lists from scratch. For example, items with fkcreateoperator 1, 2 and 5
     * put one item in mPublicData and two in mPrivateData, because any value other than 1 counts
     * as private.
     */
    private fun dealJobContents(data: List<ResultContentList2>) {
        mFullData.clear()
        mPublicData.clear()
        mPrivateData.clear()
        mFullData.addAll(data)
        mFullData.forEach {
            if(it.fkcreateoperator == 1) mPublicData.add(it)
            else mPrivateData.add(it)
        }
        // Shows the list that matches the current spinner choice, so a refresh keeps the filter.
        when(mSpinnerIndex) {
            0 -> mAdapter.setData(mFullData)
            1 -> mAdapter.setData(mPublicData)
            2 -> mAdapter.setData(mPrivateData)
        }
    }

    companion object {
        /**
         * Argument key read in lazyInit; its value is passed to searchJobContents as the status.
         */
        const val SEARCH_STATUS = "searchStatus"
        const val SEARCH_STATUS_NOT_USED = "0"
        const val SEARCH_STATUS_USED = "1"

    }
}
