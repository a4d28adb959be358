/*
 * Shows a paged, pull-to-refresh list of annual profit totals and opens a detail fragment for the
 * tapped row. After lazy init builds the adapter and refresh layout, getProfitTotalList subscribes
 * on the io scheduler and handles results on the main thread. Each result is stored in
 * mPageRepository, filled from matching Const.annualList entries, and then shown through the
 * adapter. Pull-down resets the repository and fetches again. Pull-up and adapter preload both go
 * through loadMoreData, which is gated by the isLoading and isNoMoreData flags that onComplete
 * updates.
 */
package com.tortetro.wishesjob.fragment.annualsettlement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.AnnualSettlementActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.AnnualSettlementListAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentPersonManageBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultProfitList
import com.tortetro.wishesjob.model.net.ResultProfitList.ProfitTotal
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.utils.AutoSizeUtils

class FragmentAnnualSettlement : LazyFragment() {

    private lateinit var mBinding: FragmentPersonManageBinding

    /**
     * 分页数据
     */
    private val mPageRepository = PageRepository<ProfitTotal>()

    /**
     * 适配器
     */
    private lateinit var mAdapter: AnnualSettlementListAdapter


    /**
     *
     * Fragment生命周期事件 -- start
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses fragment_person_manage and hides its search bar and spinner, which this fragment
        // never uses.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_manage, container, false)
        mBinding.titleBar.setText(R.string.year_settlement)
        mBinding.searchBar.visibility = View.GONE
        mBinding.spinner.visibility = View.GONE
        return mBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPrivilege()
    }

    /**
     * 校验用户权限
     */
    private fun checkPrivilege() {
        (activity as BaseActivity).mPagePrivilegeVal
    }

    /**
     *
     * Fragment生命周期事件 -- end
     */


    /**
     * 懒加载初始化：列表、刷新控件及首次请求
     */
    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener(View.OnClickListener { requireActivity().onBackPressed() })

        // The adapter is given mPageRepository.mDataList, the list that every response updates
        // before notifyDataSetChanged runs. Building it here, before initRefreshLayout, matters
        // because the refresh listener calls resetPageRepository, which touches the lateinit
        // mAdapter.
        mAdapter = AnnualSettlementListAdapter(mPageRepository.mDataList,
            object : PreloadRvAdapter.ItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // Rows with status 1 only show a toast saying the settlement is still being
                    // calculated. Other rows are stored in the activity's mListItem before the
                    // detail fragment starts, so that fragment can read the chosen row.
                    if (mPageRepository.mDataList[position].status == 1) {
                        SingleToast.show(requireContext(), "年度结算计算中..")
                        return
                    }
                    (activity as AnnualSettlementActivity).mListItem = mPageRepository.mDataList[position]
                    (activity as AnnualSettlementActivity).startFragment(FragmentAnnualSettlementDetail::class.java)
                }
            })


        // Preloading near the list's end and the load-more gesture both call loadMoreData, so its
        // flags stop them from requesting the same page twice.
        mAdapter.setOnPreload { loadMoreData() }

        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mBinding.recyclerView.adapter = mAdapter
        // The spacing of 35 is in AutoSize's mm unit and is converted to pixels for the current
        // screen.
        mBinding.recyclerView.addItemDecoration(
            SpaceLLDecoration(
                AutoSizeUtils.mm2px(requireContext(), 35f),
                true
            )
        )

        // 初始化刷新控件
        initRefreshLayout()

        // 请求数据
        getProfitTotalList(true, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    /**
     * 初始化刷新控件
     */
    private fun initRefreshLayout() {
        // 下拉刷新监听
        mBinding.refreshLayout.setOnRefreshListener {
            // Clears the footer's no-more-data state so load-more works again after a refresh.
            mBinding.refreshLayout.resetNoMoreData()
            loadDataFromRefresh()
        }

        // 上拉加载更多监听
        mBinding.refreshLayout.setOnLoadMoreListener { loadMoreData() }
    }

    /**
     * 加载更多数据
     */
    private fun loadMoreData() {
        // isLoading is set here and cleared only in onComplete. If both callbacks fire together,
        // the second one sees true and does nothing.
        if (!mPageRepository.isLoading && !mPageRepository.isNoMoreData) {
            mPageRepository.isLoading = true
            loadDataFromMore(mPageRepository.mPageNumber + 1)
        }
    }

    /**
     * 重新设置搜索条件后加载
     */
    private fun loadDataBySearch() {
        mBinding.refreshLayout.autoRefresh()
    }

    /**
     * 下拉刷新 数据
     */
    private fun loadDataFromRefresh() {
        // 重新设置 mPageRepository
        resetPageRepository()
        // 加载列表
        getProfitTotalList(false, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    /**
     * 上拉加载更多 数据
     */
    private fun loadDataFromMore(pageNumber: Int) {
        getProfitTotalList(false, false, mPageRepository.mPageSize, pageNumber)
    }

    /**
     * 重置分页数据并刷新列表
     */
    private fun resetPageRepository() {
        // Clearing mCompositeDisposable before resetting drops any request still running, so a
        // late page cannot be added to the emptied list. notifyDataSetChanged runs right away so
        // the RecyclerView never binds positions that no longer exist.
        mCompositeDisposable.clear()
        mPageRepository.reSet()
        mAdapter.notifyDataSetChanged()
    }


    /**
     * 获取所有 ProfitTotal 列表数据
     */
    private fun getProfitTotalList(isShowLoading: Boolean, isRefresh: Boolean, pageSize: Int, pageNumber: Int) {
        // Only the first request from lazyInit passes true. Refresh and load-more rely on the
        // refresh layout's own indicator instead.
        if (isShowLoading) {
            (activity as BaseActivity).showLoading()
        }
        // Hidden while the request runs; onComplete shows it again if the list is still empty.
        mBinding.layoutEmpty.visibility = View.GONE
        mCompositeDisposable.add(
            ApiService.getProfitTotalList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(
                object : DisposableObserver<ResultProfitList>() {
                    override fun onNext(option: ResultProfitList) {
                        // Empty data on an empty list is reported as a toast, using the server
                        // message or app_data_empty when that message is blank. Empty data on a
                        // list that already has rows means the pages are used up.
                        if (option.data.isNullOrEmpty()) {
                            if (mPageRepository.mDataList.isEmpty()) { // 列表为空时提示
                                if (option.message.isEmpty()) { // 如果错误信息为空
                                    SingleToast.show(requireContext(), R.string.app_data_empty)
                                } else {
                                    SingleToast.show(requireContext(), option.message)
                                }
                            } else { // 剩余页数据
                                mPageRepository.isNoMoreData = true
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        } else {
                            // data is known to be non-empty in this branch.
                            mPageRepository.setPageData(option.data!!)
                        }

                        // Runs over the whole list, not just the new page, so earlier rows are
                        // filled again each time. The first annualList entry whose year matches
                        // supplies the dates, year and id; for example, pkid 7 gives m_id "7".
                        // Rows with no match stay unchanged.
                        Const.annualList?.let { annualList ->
                            mPageRepository.mDataList.forEach {
                                val find = annualList.find { an -> it.year == an.year }
                                if (find != null) {
                                    it.m_startdate = find.startdate
                                    it.m_enddate = find.enddate
                                    it.m_id=find.pkid.toString() + ""
                                    it.m_year = find.year
                                }
                            }
                        }
                        // Notifies after the merge so the rows display the copied fields.
                        mAdapter.notifyDataSetChanged()
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getProfitTotalList -- " + e.toString())
                        // Sends errors through the same cleanup as success. Without it isLoading
                        // would stay true, and loadMoreData would never request again.
                        onComplete()
                    }

                    override fun onComplete() {
                        if (isShowLoading) {
                            (activity as BaseActivity).dismissLoading()
                        }
                        // Finishes only the indicator that is active. The first load from lazyInit
                        // is in neither state, so nothing is finished for it.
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
                        // Decides the empty view from the whole list, not from this response. A
                        // load-more that returns nothing still leaves the rows visible.
                        if (mPageRepository.mDataList.isEmpty()) {
                            mBinding.layoutEmpty.visibility = View.VISIBLE
                        } else {
                            mBinding.layoutEmpty.visibility = View.GONE
                        }
                    }
                }
            )
        )
    }

}
