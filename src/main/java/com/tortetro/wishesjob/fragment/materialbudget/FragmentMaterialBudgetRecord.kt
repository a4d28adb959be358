/*
 * Shows a paged, pull-to-refresh list of change-log entries for the material budget item held by
 * the hosting MaterialBudgetActivity. lazyInit sets up the title bar, adapter, decoration and
 * refresh layout, then fetches the first page with a loading dialog. Refresh, the load-more
 * gesture and the adapter's preload callback all end in getMaterialBudgetLog. It runs the request
 * on the io scheduler, handles the result on the main thread and hands rows to the shared
 * PageRepository. That repository's isLoading and isNoMoreData flags gate further page loads, and
 * onComplete clears isLoading, ends any refresh or load-more animation and toggles the empty view.
 */
package com.tortetro.wishesjob.fragment.materialbudget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MaterialBudgetActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.MaterialBudgetRecordAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentListTitleSearchBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultMaterialBudgetLog
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils

class FragmentMaterialBudgetRecord : LazyFragment() {

    private lateinit var mBinding: FragmentListTitleSearchBinding
    private lateinit var mAdapter: MaterialBudgetRecordAdapter
    /**
     * Its mDataList is passed to the adapter. It also supplies the page size and page number for
     * each request and carries the flags that stop overlapping or useless loads.
     */
    private val mPageRepository = PageRepository<ResultMaterialBudgetLog>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_list_title_search, container, false
        )

        mBinding.titleBar.setText("修改记录")
        // This screen only lists records, so the search bar from the inflated layout is hidden.
        mBinding.searchBar.visibility = View.GONE

        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }

        mAdapter = MaterialBudgetRecordAdapter(mPageRepository.mDataList)
        // Preloading uses the same guarded loadMoreData as the footer gesture, so a preload and a
        // swipe arriving together send only one request.
        mAdapter.setOnPreload { loadMoreData() }

        mBinding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext()).apply { orientation = RecyclerView.VERTICAL }
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.addItemDecoration(
            SpaceLLDecoration(
                AutoSizeUtils.mm2px(requireContext(), 35f),
                true
            )
        )

        initRefreshLayout()

        // The first load shows a dialog and resets the list; later refreshes rely on the refresh
        // header instead.
        getMaterialBudgetLog(
            showLoading = true,
            reset = true,
            mPageRepository.mPageSize,
            mPageRepository.mPageNumber
        )
    }

    private fun initRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            mBinding.refreshLayout.resetNoMoreData()
            loadDataFromRefresh()
        }
        mBinding.refreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            loadMoreData()
        }
    }

    private fun loadMoreData() {
        if (mPageRepository.isLoading || mPageRepository.isNoMoreData) {
            return
        }
        // The flag is set before the request starts and is cleared only in onComplete, which
        // onError also calls.
        mPageRepository.isLoading = true

        // Asks for the page after the repository's current number, which setPageNumber updates
        // from each non-empty response; for example, after page 2 is stored this requests page 3.
        loadDataFromMore(mPageRepository.mPageNumber + 1)
    }

    private fun loadDataBySearch() {
        mBinding.refreshLayout.autoRefresh()
    }

    private fun loadDataFromRefresh() {
        resetPageRepository()
        getMaterialBudgetLog(
            showLoading = false,
            reset = true,
            mPageRepository.mPageSize,
            mPageRepository.mPageNumber
        )
    }

    private fun loadDataFromMore(page: Int) {
        getMaterialBudgetLog(
            showLoading = false,
            reset = false,
            mPageRepository.mPageSize,
            page
        )
    }

    private fun resetPageRepository() {
        // Pending requests are disposed of first, so a late load-more page cannot be appended to
        // the freshly reset list.
        mCompositeDisposable.clear()
        mPageRepository.reSet()
        mAdapter.notifyDataSetChanged()
    }


    private fun getMaterialBudgetLog(
        showLoading: Boolean,
        reset: Boolean,
        rows: Int,
        page: Int
    ) {
        // Without a list item or pkid the method returns before any dialog or request, so no
        // callback runs and the refresh state is left as it is.
        val pkid = (activity as MaterialBudgetActivity).mListItem?.pkid ?: return

        if (showLoading) {
            (activity as BaseActivity).showLoading()
        }

        // The empty view stays hidden while a request is pending; onComplete decides whether to
        // show it.
        mBinding.layoutEmpty.visibility = View.GONE

        mCompositeDisposable.add(
            ApiService.getMaterialBudgetLog(
                pkid.toString(),
                rows.toString(),
                page.toString()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableObserver<ResultPage<ResultMaterialBudgetLog>>() {

                    override fun onNext(result: ResultPage<ResultMaterialBudgetLog>) {

                        // An empty page on an empty list means there is no data at all and only a
                        // toast is shown; on a non-empty list it marks the end of paging.
                        if (result.rows.isNullOrEmpty()) {
                            if (mPageRepository.mDataList.isEmpty()) {
                                SingleToast.show(requireContext(), R.string.app_data_empty)
                            } else {
                                mPageRepository.isNoMoreData = true
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                            mAdapter.notifyDataSetChanged()
                        } else {
                            mPageRepository.setPageNumber(
                                result.page,
                                result.total,
                                result.records
                            )
                            // A reset request (first load or refresh) goes to setPageData; a
                            // load-more request goes to addPageData after the existing rows.
                            if (reset) {
                                mPageRepository.setPageData(result.rows!!)
                            } else {
                                mPageRepository.addPageData(result.rows!!)
                            }
                            mAdapter.notifyDataSetChanged()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("searchStorageOperateLog -- $e")
                        // Errors are only logged and then take the same cleanup path as success,
                        // so the dialog, animations and isLoading are all released and the list is
                        // left as it was.
                        onComplete()
                    }

                    override fun onComplete() {
                        if (showLoading) {
                            (activity as BaseActivity).dismissLoading()
                        }
                        // Only the gesture that is in progress is finished. A preload-triggered
                        // load leaves the layout in neither state, so in that case only the flags
                        // and the empty view are updated.
                        if (mBinding.refreshLayout.state == RefreshState.Refreshing) {
                            mBinding.refreshLayout.finishRefresh()
                        } else if (mBinding.refreshLayout.state == RefreshState.Loading) {
                            if (mPageRepository.isNoMoreData)
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            else
                                mBinding.refreshLayout.finishLoadMore()
                        }
                        mPageRepository.isLoading = false

                        // The empty view is shown only when no rows have been loaded after this
                        // response.
                        if (mPageRepository.mDataList.isEmpty())
                            mBinding.layoutEmpty.visibility = View.VISIBLE
                        else
                            mBinding.layoutEmpty.visibility = View.GONE
                    }
                })
        )

    }

}
