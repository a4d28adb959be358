/*
 * Shows the purchase documents for one status, taken from the fragment arguments, and opens the
 * detail screen for a tapped row. Lazy initialisation builds the adapter over the page
 * repository's data list, wires the pull-to-refresh layout and starts the first request. Later
 * reloads come from the swipe gesture or from the activity-wide view model. Each status has its
 * own request. Its observer stores the whole result as one page, flags that there is no more data,
 * settles the refresh layout and empty view, and then fetches user details for the rows. The
 * repository list is shared by the adapter and the observers, which change it and redraw on the
 * main thread.
 */
package com.tortetro.wishesjob.fragment.documentbuy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.DocumentBuyActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.DocBuyListAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentProjectListBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultData
import com.tortetro.wishesjob.model.net.ResultDocBuy
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.viewmodel.documentbuy.DocBuyViewModel
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils

class FragmentDocBuyList : LazyFragment() {

    companion object {
        /**
         * Argument key that selects the status; it is also put in the bundle handed to the detail
         * fragment.
         */
        const val SEARCH_STATUS = "status"
        /**
         * Default status when no argument is given; it is also the value sent to
         * ApiService.getPurchaseOrder.
         */
        const val SEARCH_STATUS_APPROVE = "2"
        const val SEARCH_STATUS_STORAGE = "toStorage"
        const val SEARCH_STATUS_COMPLETE = "complete"
        /**
         * No branch in getPurchaseOrder matches this value, so this status starts no request.
         */
        const val SEARCH_STATUS_ALL = ""
    }

    private lateinit var mBinding: FragmentProjectListBinding
    private lateinit var mAdapter: DocBuyListAdapter

    /**
     * Scoped to the host activity, so other fragments of the same activity can force a reload here
     * through refreshLiveData.
     */
    private val mViewModel: DocBuyViewModel by activityViewModels()
    /**
     * Owns the rows the adapter draws plus the paging counters and the loading and no-more-data
     * flags.
     */
    private val mPageRepository: PageRepository<ResultDocBuy> = PageRepository()
    private var mSearchStatus: String = SEARCH_STATUS_APPROVE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_project_list, container, false)

        // This list offers no search, so the bar from the shared layout is hidden.
        mBinding.searchBar.visibility = View.GONE

        return mBinding.root
    }

    override fun lazyInit() {
        arguments?.let {
            // A missing bundle or a missing key both leave the approve status in place.
            mSearchStatus = it.getString(SEARCH_STATUS) ?: SEARCH_STATUS_APPROVE
        }

        mAdapter = DocBuyListAdapter(mSearchStatus, mPageRepository.mDataList, object : DocBuyListAdapter.DocBuyItemClickListener {
            override fun onReviewClick(view: View, position: Int) {
            }

            override fun onItemClick(view: View, position: Int) {
                // The cast requires the host to be DocumentBuyActivity; the tapped item reaches
                // the detail screen through the activity field, while the bundle only carries the
                // status.
                val supportAc = getActivity() as DocumentBuyActivity
                supportAc.mListItem = mPageRepository.mDataList[position]
                val bundle = Bundle()
                bundle.putString(SEARCH_STATUS, mSearchStatus)
                supportAc.startFragment(FragmentDocBuyDetail::class.java, bundle)
            }

        })
        mAdapter.setOnPreload {

        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mBinding.recyclerView.adapter = mAdapter
        // Item spacing of 35 is converted to pixels with AutoSizeUtils before the decoration is
        // built.
        mBinding.recyclerView.addItemDecoration(
            SpaceLLDecoration(
                AutoSizeUtils.mm2px(
                    requireContext(),
                    35f
                ), true
            )
        )
        initRefreshLayout()

        // Null values are ignored, so the observer only reloads on a non-null signal, and each
        // such signal empties the list and refetches it.
        mViewModel.refreshLiveData.observe(this, {
            if (it == null) return@observe
            mViewModel.refreshShoppingLiveData.value = null
            loadDataFromRefresh()
        })
        // Only this first load passes isFirst as true, which puts up the activity's loading
        // dialog; later reloads rely on the refresh header instead.
        getPurchaseOrder(true, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    private fun loadDataBySearch() {
        // autoRefresh plays the refresh animation and then invokes the refresh listener set in
        // initRefreshLayout, which does the reload.
        mBinding.refreshLayout.autoRefresh()
    }

    private fun initRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener(OnRefreshListener {
            // An earlier finishLoadMoreWithNoMoreData locks the footer, so it is unlocked before
            // the list is refetched.
            mBinding.refreshLayout.resetNoMoreData()
            loadDataFromRefresh()
        })
        mBinding.refreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            loadMoreData()
        })
        // Load-more is switched off, and each response also marks no more data, so the list only
        // ever holds the single page returned.
        mBinding.refreshLayout.setEnableLoadMore(false)
    }

    private fun loadMoreData() {
        // Blocks a second request while one is running and any request past the end; with
        // mPageNumber at 1 it asks for page 2.
        if (!mPageRepository.isLoading && !mPageRepository.isNoMoreData) {
            mPageRepository.isLoading = true
            loadDataFromMore(mPageRepository.mPageNumber + 1)
        }
    }

    private fun loadDataFromRefresh() {
        resetPageRepository()
        getPurchaseOrder(false, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    private fun loadDataFromMore(pageNumber: Int) {
        getPurchaseOrder(false, false, mPageRepository.mPageSize, pageNumber)
    }

    private fun resetPageRepository() {
        // clear cancels the pending list and user requests without disposing the container, so
        // answers meant for the old list cannot write into the reset one and new requests can
        // still be added.
        mCompositeDisposable.clear()
        mPageRepository.reSet()
        // Redraws at once so the recycler does not keep showing rows that were just removed.
        mAdapter.notifyDataSetChanged()
    }

    private fun getPurchaseOrder(isFirst: Boolean, isReSet: Boolean, rows: Int, page: Int) {
        // The cast requires the host to extend BaseActivity.
        if (isFirst) (activity as BaseActivity).showLoading()
        // The empty view is hidden while the request runs; onComplete shows it again if the list
        // is still empty.
        mBinding.layoutEmpty.visibility = View.GONE
        when (mSearchStatus) {
            SEARCH_STATUS_COMPLETE -> loadComplete()
            SEARCH_STATUS_APPROVE -> loadApprove()
            SEARCH_STATUS_STORAGE -> loadStorage()
        }
    }

    private fun loadApprove() {
        mCompositeDisposable.add(
            ApiService.getPurchaseOrder(SEARCH_STATUS_APPROVE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object: DisposableObserver<ResultPage<ResultDocBuy>>(){
                    // With no rows, an empty list gets a toast (onComplete then shows the empty
                    // view), while a list that already has rows is only marked as finished. With
                    // rows, the page counters and data are stored and the list is then marked
                    // finished, so the response is treated as the full result.
                    override fun onNext(t: ResultPage<ResultDocBuy>) {
                        val list: MutableList<ResultDocBuy>? = t.rows
                        if (list.isNullOrEmpty()) {
                            if (mPageRepository.mDataList.isEmpty()) {
                                SingleToast.show(
                                    requireContext(),
                                    R.string.app_data_empty
                                )
                            } else {
                                mPageRepository.isNoMoreData = true
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        } else {
                            mPageRepository.setPageNumber(t.page, t.total, t.records)
                            mPageRepository.setPageData(list)
                            mPageRepository.isNoMoreData = true
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        mAdapter.notifyDataSetChanged()
                    }

                    override fun onError(e: Throwable) {
                        // onComplete is called by hand so that a failure also closes the dialog,
                        // settles the refresh layout and clears isLoading.
                        Logger.i("getPurchaseOrder -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                        // The layout's state tells whether a pull-to-refresh or a load-more
                        // started this request, and only that one is finished.
                        if (mBinding.refreshLayout.state == RefreshState.Refreshing) {
                            mBinding.refreshLayout.finishRefresh()
                        } else if (mBinding.refreshLayout.state == RefreshState.Loading) {
                            if (mPageRepository.isNoMoreData) {
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                mBinding.refreshLayout.finishLoadMore()
                            }
                        }
                        // Clearing the flag lets loadMoreData start another request.
                        mPageRepository.isLoading = false
                        if (mPageRepository.mDataList.isEmpty()) {
                            mBinding.layoutEmpty.visibility = View.VISIBLE
                        } else {
                            mBinding.layoutEmpty.visibility = View.GONE
                        }
                        // The user lookup runs after every load, failed or not, over whatever the
                        // list holds at that moment.
                        loadUserInfo()
                    }

                })
        )
    }

    private fun loadStorage() {
        mCompositeDisposable.add(
            ApiService.getPurchaseToStorage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object: DisposableObserver<ResultPage<ResultDocBuy>>(){
                    // Same handling as the approve list, but the rows come from
                    // getPurchaseToStorage, which takes no status.
                    override fun onNext(t: ResultPage<ResultDocBuy>) {
                        val list: MutableList<ResultDocBuy>? = t.rows
                        if (list.isNullOrEmpty()) {
                            if (mPageRepository.mDataList.isEmpty()) {
                                SingleToast.show(
                                    requireContext(),
                                    R.string.app_data_empty
                                )
                            } else {
                                mPageRepository.isNoMoreData = true
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        } else {
                            mPageRepository.setPageNumber(t.page, t.total, t.records)
                            mPageRepository.setPageData(list)
                            mPageRepository.isNoMoreData = true
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        mAdapter.notifyDataSetChanged()
                    }

                    // As in the approve list, a failure is logged and then runs the onComplete
                    // cleanup.
                    override fun onError(e: Throwable) {
                        Logger.i("getPurchaseToStorage -- $e")
                        onComplete()
                    }

                    // Finishes the refresh or load-more, clears isLoading, shows the empty view
                    // for an empty list and then fetches user details.
                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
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
                        if (mPageRepository.mDataList.isEmpty()) {
                            mBinding.layoutEmpty.visibility = View.VISIBLE
                        } else {
                            mBinding.layoutEmpty.visibility = View.GONE
                        }
                        loadUserInfo()
                    }
                })
        )
    }

    private fun loadComplete() {
        mCompositeDisposable.add(
            ApiService.getPurchaseAllStoraged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object: DisposableObserver<ResultPage<ResultDocBuy>>(){
                    // Same handling as the approve list, but the rows come from
                    // getPurchaseAllStoraged.
                    override fun onNext(t: ResultPage<ResultDocBuy>) {
                        val list: MutableList<ResultDocBuy>? = t.rows
                        if (list.isNullOrEmpty()) {
                            if (mPageRepository.mDataList.isEmpty()) {
                                SingleToast.show(
                                    requireContext(),
                                    R.string.app_data_empty
                                )
                            } else {
                                mPageRepository.isNoMoreData = true
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        } else {
                            mPageRepository.setPageNumber(t.page, t.total, t.records)
                            mPageRepository.setPageData(list)
                            mPageRepository.isNoMoreData = true
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        mAdapter.notifyDataSetChanged()
                    }

                    // A failure is logged and then runs the same onComplete cleanup.
                    override fun onError(e: Throwable) {
                        Logger.i("getPurchaseAllStoraged -- $e")
                        onComplete()
                    }

                    // Same cleanup as the other two lists, ending with the user lookup.
                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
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
                        if (mPageRepository.mDataList.isEmpty()) {
                            mBinding.layoutEmpty.visibility = View.VISIBLE
                        } else {
                            mBinding.layoutEmpty.visibility = View.GONE
                        }
                        loadUserInfo()
                    }
                })
        )
    }

    // Looks up the user of each item by fkuser and fills in its name and id
    private fun loadUserInfo() {
        // Sends one getUserById request per row, using its fkuser value as a string; toList emits
        // only once every request has answered, and an empty data list yields an empty result. If
        // any single request fails, the whole lookup fails.
        mCompositeDisposable.add(
            Observable.fromIterable(mPageRepository.mDataList)
                .flatMap { t -> ApiService.getUserById(t.fkuser.toString()) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribeWith(object: DisposableSingleObserver<List<ResultData<ResultManHour.UserDTO>>>(){
                    override fun onSuccess(t: List<ResultData<ResultManHour.UserDTO>>) {
                        // Each result is written back to the row at the same index in the result
                        // list; a response without data sets the name to an empty string and the
                        // id to 0.
                        t.forEachIndexed { index, resultData ->
                            mPageRepository.mDataList[index].mUserName = resultData.data?.name ?: ""
                            mPageRepository.mDataList[index].mUserId = resultData.data?.pkid ?: 0
                        }
                        mAdapter.notifyDataSetChanged()
                    }

                    // On failure no row is changed and the list is not redrawn, so names from an
                    // earlier lookup stay in place.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                })
        )
    }
}
