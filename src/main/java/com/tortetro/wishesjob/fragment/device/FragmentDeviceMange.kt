/*
 * Shows a searchable device list with pull-to-refresh, opens a device for editing on tap, and
 * sends an update for a device from its back action. lazyInit wires the search bar, adapter and
 * refresh layout, then runs the first load. Every load goes through queryAll, which asks
 * ApiService for Int.MAX_VALUE rows of page "1" and either replaces or appends the result in the
 * PageRepository list that the adapter reads. Search and a successful update both reload through
 * autoRefresh, so the refresh listener is the one reload path. All subscriptions live in
 * mCompositeDisposable, which a refresh clears first.
 */
package com.tortetro.wishesjob.fragment.device

import android.annotation.SuppressLint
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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.DeviceManageActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.DeviceListAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentListTitleSearchBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultDevice
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.SearchBar
import com.tortetro.wishesjob.widget.autocomplete.presenter.SearchPresenter
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils

class FragmentDeviceMange : LazyFragment() {
    /**
     * The adapter is built on this repository's mDataList, so list changes made through it appear
     * only after notifyDataSetChanged.
     */
    private val mPageRepository: PageRepository<ResultDevice> = PageRepository()
    private lateinit var mBinding: FragmentListTitleSearchBinding
    private lateinit var mAdapter: DeviceListAdapter
    /**
     * Stays null until the first search, then is passed to ApiService.queryAll as the filter on
     * every later load, refreshes included.
     */
    private var mSearchString: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_list_title_search,
            container,
            false
        )
        mBinding.titleBar.setText(R.string.device_manage)
        mBinding.searchBar.setTextHint("设备名称，使用人员")
        mBinding.searchBar.setSearchType(SearchPresenter.SearchType.SEARCH_PAGE_DEVICE)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, before lazyInit, so the add action is set up as soon as the
        // binding exists.
        checkPrivilege()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        mBinding.searchBar.setSearchListener(object : SearchBar.SearchListener {
            override fun doSearch(word: String) {
                // The word is stored before autoRefresh, so the onRefresh that follows queries
                // with the new filter.
                mSearchString = word
                loadDataBySearch()
            }
        })
        // Click positions index straight into mDataList, so they are valid only while the adapter
        // and the list agree.
        mAdapter = DeviceListAdapter(
            mPageRepository.mDataList,
            object : DeviceListAdapter.DeviceListItemClickListener {
                override fun onBackClick(view: View, position: Int) {
                    clickReBack(mPageRepository.mDataList.get(position) as ResultDevice)
                }

                // The chosen device is stored on the activity's mListItem before FragmentDeviceAdd
                // starts, so it is already set when that fragment opens with "edit" = true.
                override fun onItemClick(view: View, position: Int) {
                    (activity as DeviceManageActivity).mListItem =
                        mPageRepository.mDataList.get(position) as ResultDevice
                    (activity as DeviceManageActivity).startFragment(
                        FragmentDeviceAdd::class.java,
                        Bundle().apply {
                            putBoolean("edit", true)
                        })
                }
            })
        // Preloading is not used: the whole list is fetched at once
        mAdapter.setOnPreload { }
        mBinding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext()).apply { orientation = RecyclerView.VERTICAL }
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
        // The first load shows the loading dialog and passes isRefresh = true, so its result
        // replaces the list instead of appending to it.
        queryAll(true, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    private fun checkPrivilege() {
        // The add listener is attached only when the activity's privilege value is 7 or more;
        // below that, tapping add has no handler here.
        if ((activity as BaseActivity).mPagePrivilegeVal >= 7) {
            mBinding.titleBar.setOnAddListener {
                (activity as DeviceManageActivity).startFragment(
                    FragmentDeviceAdd::class.java
                )
            }
        }
    }

    private fun initRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The no-more-data flag is cleared before reloading, so a footer that earlier
                // reached the end can load again.
                mBinding.refreshLayout.resetNoMoreData()
                loadDataFromRefresh()
            }
        })
        mBinding.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMoreData()
            }
        })
        // Load-more stays off because one request returns the whole list, so scrolling to the
        // bottom never starts onLoadMore.
        mBinding.refreshLayout.setEnableLoadMore(false)
    }

    private fun loadMoreData() {
        // Blocks overlapping or useless loads; isLoading is set here and cleared only in
        // queryAll's onComplete.
        if (!mPageRepository.isLoading && !mPageRepository.isNoMoreData) {
            mPageRepository.isLoading = true
            loadDataFromMore(mPageRepository.mPageNumber + 1)
        }
    }

    private fun loadDataBySearch() {
        mBinding.refreshLayout.autoRefresh()
    }

    private fun loadDataFromRefresh() {
        // The repository and adapter are reset first, so the refresh starts from an empty list and
        // the repository's reset page number.
        resetPageRepository()
        queryAll(
            false,
            true,
            mPageRepository.mPageSize,
            mPageRepository.mPageNumber
        )
    }

    private fun loadDataFromMore(thisPage: Int) {
        queryAll(
            false,
            false,
            mPageRepository.mPageSize,
            thisPage
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun resetPageRepository() {
        // Pending requests are disposed before the list is cleared, so an older response cannot
        // write into the new list.
        mCompositeDisposable.clear()
        mPageRepository.reSet()
        mAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun queryAll(showDialog: Boolean, isRefresh: Boolean, rows: Int, page: Int) {
        // Only the first load passes showDialog = true; refreshes rely on the refresh layout's own
        // header animation.
        if (showDialog) (activity as BaseActivity).showLoading()
        // The empty view is hidden while loading; onComplete decides again whether it shows.
        mBinding.layoutEmpty.visibility = View.GONE
        mCompositeDisposable.add(ApiService.queryAll(mSearchString, Int.MAX_VALUE.toString(), "1")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<List<ResultDevice>>() {
                override fun onNext(result: List<ResultDevice>) {
                    // An empty reply toasts "empty" when nothing is loaded yet; otherwise the
                    // current list is kept and marked as having no more data.
                    if (result.isEmpty()) {
                        if (mPageRepository.mDataList.isEmpty()) {
                            SingleToast.show(requireContext(), R.string.app_data_empty)
                        } else {
                            mPageRepository.isNoMoreData = true
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        mAdapter.notifyDataSetChanged()
                    } else {
                        // Refresh replaces the list; a load-more appends, so the same handler
                        // serves both cases.
                        if (isRefresh) {
                            mPageRepository.setPageData(result)
                        } else {
                            mPageRepository.addPageData(result)
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.i("queryAll -- $e")
                    SingleToast.show(requireContext(), e.message ?: e.toString())
                    // RxJava does not call onComplete after onError, so it is called by hand to
                    // dismiss the dialog, stop the refresh animation and settle the empty view.
                    onComplete()
                }

                override fun onComplete() {
                    if (showDialog) {
                        (activity as BaseActivity).dismissLoading()
                    }
                    // Ends whichever animation is running; for example, a search calls
                    // autoRefresh, the state is Refreshing, and finishRefresh ends it.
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
                    // Decided after every request, success or failure, so a failed first load
                    // still shows the empty layout.
                    if (mPageRepository.mDataList.isEmpty()) {
                        mBinding.layoutEmpty.visibility = View.VISIBLE
                    } else {
                        mBinding.layoutEmpty.visibility = View.GONE
                    }
                }
            }))
    }

    /**
     * Sends the device's current name, specification, units, amount and price back through
     * updateDeviceManage, with the fixed values "0" and "" in the remaining positions.
     */
    private fun clickReBack(deviceBean: ResultDevice) {
        (activity as BaseActivity).showLoading()
        val deviceName = deviceBean.deviceName
        val specification = deviceBean.specification
        val units = deviceBean.units
        // Amount and price are turned into strings with toString because the update call takes
        // every field as text.
        val num = deviceBean.amount.toString()
        val unitPrice = deviceBean.price.toString()
        mCompositeDisposable.add(
            ApiService
                .updateDeviceManage(
                    deviceBean.pkId.toString(), deviceName, specification, units, num, unitPrice,
                    "0", "", deviceBean.remark, ""
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String?>>() {
                    override fun onNext(result: ResultBean<String?>) {
                        SingleToast.show(requireContext(), result.message.toString())
                        // The server message is toasted in every case, but the list reloads only
                        // when result equals "success".
                        if (result.result == "success") loadDataBySearch()
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("updateDeviceManage -- $e")
                        SingleToast.show(requireContext(), e.message ?: e.toString())
                        // As in queryAll, onComplete is called by hand so the loading dialog shown
                        // above is also dismissed after a failure.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                }))
    }
}
