/*
 * Shows the stage-log change records for the project and year passed in the arguments, loaded once
 * the fragment first initialises. lazyInit reads the arguments, creates the adapter and wires the
 * refresh list, whose auto-refresh starts the first request. Each refresh clears pending
 * subscriptions and old rows, then getStageLog fetches on the io thread and passes the result to
 * dealResult on the main thread. The adapter's isLoading and isNoMoreData flags are shared between
 * these paths and gate load-more.
 */
package com.tortetro.wishesjob.fragment.sitemanage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.SiteManageStageLogAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentCommonListTitleBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultStageLog
import com.tortetro.wishesjob.util.KeyboardUtils
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.RefreshRecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 *      @description :    工天修改记录
 */
class FragmentSiteRecord : LazyFragment() {

    private lateinit var mBinding : FragmentCommonListTitleBinding
    private lateinit var mAdapter : SiteManageStageLogAdapter
    private var mSearchString: String? = null
    /**
     * Set by loadDataBySearch so the next refresh skips hiding the soft keyboard;
     * loadDataFromRefresh consumes it and resets it to false.
     */
    private var refreshByKeyWords = false // 是否通过搜索刷新
    /**
     * Stays empty when the argument is absent or arguments is null, and is sent as-is to the
     * request.
     */
    private var fkproject: String = ""
    private var year: String = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_common_list_title, container,false)
        mBinding.titleBar.setText("工天修改记录")
        (activity as BaseActivity).setStatusBar()
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the status bar to a light font on a transparent color once the view is gone.
        ImmersionBar.with(this)
            .statusBarDarkFont(false, 0.2f)
            .statusBarColor(R.color.transparent)
            .init()
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        arguments?.run {
            this.getString("curProject","").run {
                fkproject = this
            }
            this.getString("curYear","").run {
                year = this
            }
        }
        mAdapter = SiteManageStageLogAdapter()
        mAdapter.setOnPreload { }
        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        mBinding.refreshRecyclerView.setRefreshListener(object : RefreshRecyclerView.RefreshListener {
            override fun loadDataFromRefresh() {
                // Clearing first drops any in-flight response, so stale rows cannot land in the
                // list after the reset.
                resetPageRepository()
                if (refreshByKeyWords){
                    refreshByKeyWords = false
                }else{
                    KeyboardUtils.hideSoftInput(activity)
                }
                getStageLog(true, mAdapter.mPageSize, mAdapter.mPageNumber)
            }

            override fun loadDataToMore() {
                loadMoreData()
            }
        })

        // With load-more switched off, the list is filled only through refreshes.
        mBinding.refreshRecyclerView.setEnableLoadMore(false)
        mBinding.refreshRecyclerView.setAdapter(mAdapter)
        // Triggers loadDataFromRefresh, which makes the first request.
        mBinding.refreshRecyclerView.autoRefresh()
    }

    //加载更多数据逻辑
    private fun loadMoreData() {
        // Puts the footer into its no-more-data state; the next check then returns without
        // requesting.
        if (mAdapter.isNoMoreData) {
            mBinding.refreshRecyclerView.finishLoadMoreWithNoMoreData()
        }
        if (mAdapter!!.isLoading || mAdapter.isNoMoreData) {
            return
        }
        // Set before the request so repeated calls while it is pending return early; dealResult
        // clears it again.
        mAdapter.isLoading = true
        //更新pageIndex
        getStageLog(false, mAdapter.mPageSize, mAdapter.mPageNumber + 1)
    }

    private fun resetPageRepository() {
        mCompositeDisposable!!.clear()
        mAdapter.clearData()
    }

    //通过搜索刷新列表
    private fun loadDataBySearch() {
        refreshByKeyWords = true
        mBinding.refreshRecyclerView.autoRefresh()
    }

    private fun getStageLog(initReq: Boolean, pageSize: Int, pageIndex: Int){
        // The request uses only fkproject and year; pageSize and pageIndex are not passed to it.
        mCompositeDisposable!!.add(ApiService.getStageLog(fkproject,year)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultStageLog>() {
                override fun onNext(response: ResultStageLog) {
                    dealResult(initReq,response)
                }

                override fun onError(e: Throwable) {
                    Logger.i("getAllDelivery -- $e")

                    // Marks the list finished so later load-more calls stop, but isLoading is left
                    // unchanged here.
                    mAdapter.isNoMoreData = true
                    mBinding.refreshRecyclerView.loadFinish()
                }

                override fun onComplete() {}
            }))
    }


    private fun dealResult(initReq: Boolean, response: ResultStageLog) {
        if (response.data.isNullOrEmpty()) {
            // The braceless if guards only the toast, which appears only when the list has no rows
            // at all. The flag and finish steps below run in every empty case.
            if (mAdapter.mDataList.isNullOrEmpty())
            SingleToast.show(requireContext(), R.string.app_data_empty)
            mAdapter.isLoading = false
            mAdapter.isNoMoreData = true
            mBinding.refreshRecyclerView.loadFinish()
            return
        }
        // Replaces the adapter data with the non-null list checked above; notifyDataSetChanged
        // then redraws all rows.
        mAdapter.setData(response.data!!)
        mAdapter.notifyDataSetChanged()
        mAdapter.isLoading = false
        mBinding.refreshRecyclerView.loadFinish()
    }
}
