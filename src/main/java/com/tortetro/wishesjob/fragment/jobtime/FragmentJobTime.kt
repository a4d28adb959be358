/*
 * Shows a paged list of KPI roles and opens FragmentJobTimeDetail through JobTimeActivity, either
 * to create an item (create=true) or for a tapped row (create=false). lazyInit uses the binding
 * set in onCreateView; it wires the adapter and refresh layout and starts the first load. Refresh,
 * pull-up and adapter preload all lead into loadKpiRolesList. Its observer writes into the shared
 * PageRepository, whose mDataList backs the adapter. The repository's isLoading and isNoMoreData
 * flags decide whether further pages are requested.
 */
package com.tortetro.wishesjob.fragment.jobtime

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.JobTimeActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.JobTimeAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentJobTimeBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultKpiRoles
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.utils.AutoSizeUtils

class FragmentJobTime : LazyFragment() {
    private lateinit var mAdapter: JobTimeAdapter
    /**
     * Holds page number, size, flags and mDataList; the adapter reads mDataList directly, so every
     * change to it is followed by notifyDataSetChanged.
     */
    private val mPageRepository = PageRepository<ResultKpiRoles>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_job_time, container, false)
        mBinding.titleBar.setText(R.string.organization_job_time)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPrivilege()
    }

    private lateinit var mBinding: FragmentJobTimeBinding
    private fun checkPrivilege() {
        val privilege = (activity as BaseActivity).mPagePrivilegeVal
        // The threshold is 7: infix shl and or share one precedence and group left, giving (4 or
        // 2) or 1; with privilege 5 no add listener is set.
        if (privilege >= 1 shl 2 or (1 shl 1) or 1) {
            mBinding.titleBar.setOnAddListener {
                val jobTimeActivity: JobTimeActivity = activity as JobTimeActivity
                val bundle = Bundle()
                bundle.putBoolean("create", true)
                jobTimeActivity.startFragment(FragmentJobTimeDetail::class.java, bundle)
            }
        }
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        mAdapter = JobTimeAdapter(mPageRepository.mDataList, object : JobTimeAdapter.JobTimeClickListener {
            // The tapped row reaches the detail screen through the activity's mCurrentItem, not
            // the bundle, so it is set before startFragment.
            override fun onItemClick(view: View, postion: Int) {
                (activity as JobTimeActivity).mCurrentItem = mPageRepository.mDataList[postion]
                val jobTimeActivity = activity as JobTimeActivity
                val bundle = Bundle()
                bundle.putBoolean("create", false)
                jobTimeActivity.startFragment(FragmentJobTimeDetail::class.java, bundle)
            }
        })
        // Preloading near the list end goes through the same guarded path as pulling up, so
        // triggers while a page is loading are ignored.
        mAdapter.setOnPreload {
            loadMoreData()
        }
        mBinding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext()).apply { this.orientation = LinearLayoutManager.VERTICAL }
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.addItemDecoration(
            SpaceLLDecoration(
                AutoSizeUtils.mm2px(
                    requireContext(),
                    35f
                ), true
            )
        )
        initRefreshLayout()
        // The first load shows the activity's loading dialog and replaces the list, starting from
        // the repository's initial page.
        loadKpiRolesList(true, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    private fun initRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener {
            mBinding.refreshLayout.resetNoMoreData()
            loadDataFromRefresh()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            loadMoreData()
        }
    }

    private fun loadMoreData() {
        // Allows one load-more at a time and none after an empty page; isLoading is cleared in the
        // observer's onComplete, which onError also reaches.
        if (!mPageRepository.isLoading && !mPageRepository.isNoMoreData) {
            mPageRepository.isLoading = true
            loadDataFromMore(mPageRepository.mPageNumber + 1)
        }
    }

    private fun loadDataFromRefresh() {
        resetPageRepository()
        loadKpiRolesList(
            showLoading = false,
            reset = true,
            rows = mPageRepository.mPageSize,
            page = mPageRepository.mPageNumber
        )
    }

    private fun loadDataFromMore(page: Int) {
        loadKpiRolesList(
            showLoading = false,
            reset = false,
            rows = mPageRepository.mPageSize,
            page = page
        )
    }

    private fun resetPageRepository() {
        // Disposing pending requests first keeps a late page from an old request from landing in
        // the list after it is reset.
        mCompositeDisposable.clear()
        mPageRepository.reSet()
        mAdapter.notifyDataSetChanged()
    }

    private fun loadKpiRolesList(
        showLoading: Boolean,
        reset: Boolean,
        rows: Int,
        page: Int
    ) {
        val useLoading = showLoading
        if (useLoading) {
            (activity as JobTimeActivity).showLoading()
        }
        mCompositeDisposable.add(
            ApiService.getKpiRolesList(null, rows.toString(), page.toString()).subscribeOn(
                Schedulers.io()
            ).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                DisposableObserver<ResultPage<ResultKpiRoles>>() {
                override fun onError(e: Throwable) {
                    Logger.i("loadKpiRolesList -- $e")
                    // Errors are only logged, then routed through onComplete, so the dialog,
                    // refresh indicators and isLoading are released the same way as on success.
                    onComplete()
                }

                override fun onComplete() {
                    if (useLoading) {
                        (activity as JobTimeActivity).dismissLoading()
                    }
                    // Which indicator to stop depends on the layout state: refresh when
                    // refreshing, load-more when loading, neither for the initial dialog load.
                    if (mBinding.refreshLayout.state == RefreshState.Refreshing)
                        mBinding.refreshLayout.finishRefresh()
                    else if (mBinding.refreshLayout.state == RefreshState.Loading) {
                        if (mPageRepository.isNoMoreData)
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        else
                            mBinding.refreshLayout.finishLoadMore()
                    }
                    mPageRepository.isLoading = false
                }

                override fun onNext(result: ResultPage<ResultKpiRoles>) {
                    val rows = result.rows
                    if (null != rows && !rows.isEmpty()) {
                        // Page position and totals come from the server response, not from the
                        // requested page.
                        mPageRepository.setPageNumber(
                            result.page,
                            result.total,
                            result.records
                        )
                        // reset replaces the list (first load, refresh); otherwise rows are
                        // appended, e.g. page 2's rows go after page 1's.
                        if (reset)
                            mPageRepository.setPageData(rows)
                        else
                            mPageRepository.addPageData(rows)
                        mAdapter.notifyDataSetChanged()
                    } else {
                        // An empty reply on an empty list only shows a toast; with rows already
                        // shown it marks the end, e.g. page 3 empty after two pages sets
                        // isNoMoreData and loadMoreData stops requesting.
                        if (mPageRepository.mDataList.isEmpty())
                            SingleToast.show(requireContext(), R.string.app_data_empty)
                        else {
                            mPageRepository.isNoMoreData = true
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                }

            })
        )
    }
}
