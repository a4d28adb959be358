/*
 * Shows a paged, searchable list of materials loaded through ApiService.getMaterialsByQuery, with
 * a sort spinner only when the search status is the confirm value (null). lazyInit sets up the
 * search bar, spinner, adapter and refresh layout, then requests the first page. Pull-to-refresh
 * resets PageRepository and reloads; load-more and the adapter's preload callback both go through
 * loadMoreData to fetch the next page. Each response replaces or appends the repository list on
 * the main thread, and onComplete settles the refresh layout and the empty view. A tapped item is
 * stored on MaterialManageActivity.mListItem, which the EventBus handler later reads to remove it.
 */
package com.tortetro.wishesjob.fragment.material

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MaterialManageActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.MaterialManageListAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentProjectListSpinnerBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultMaterials
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.SearchBar
import com.tortetro.wishesjob.widget.autocomplete.presenter.SearchPresenter
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentMaterialList : LazyFragment() {
    /**
     * Assigned in onCreateView; lazyInit and every loader dereference it, so they must run after
     * the view exists.
     */
    private lateinit var mBinding: FragmentProjectListSpinnerBinding
    /**
     * Created in lazyInit over the repository's own list, so changes to mDataList show up after
     * notifyDataSetChanged.
     */
    private lateinit var mAdapter: MaterialManageListAdapter

    /**分页请求仓库*/
    private val mPageRepository = PageRepository<ResultMaterials>()

    companion object {
        const val SEARCH_STATUS = "searchStatus"
        // The confirm status is null, so with no argument the request sends no isconfirmed value
        // and the fragment shows the spinner and the edit path.
        val SEARCH_STATUS_CONFIRM: String? = null
        const val SEARCH_STATUS_NOT_CONFIRM = "0"
    }

    /**
     * Read by the request as isconfirmed and by the adapter, the click handler and the event
     * handler to choose behaviour.
     */
    private var mSearchStatus: String? = SEARCH_STATUS_CONFIRM

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_project_list_spinner,
            container,
            false
        )
        // Assumes the layout contains the searchBar, spinner, refreshLayout, recyclerView and
        // layoutEmpty views used below.
        mBinding.searchBar.setSearchType(SearchPresenter.SearchType.SEARCH_PAGE_MATERIAL)
        return mBinding.root
    }

    /**当前搜索词*/
    private var mSearchString: String? = null

    /**
     * Reacts only to event types 8, 14 and 6, and ignores every other type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.type == 8) {
            // In the "0" status only the rows are redrawn; in any other status a full refresh
            // runs, which also resets the repository.
            if (mSearchStatus == "0") {
                mAdapter.notifyDataSetChanged()
            } else {
                loadDataBySearch()
            }
        } else if (event.type == 14) {
            // Removes the item that was stored on the activity when it was tapped, matched by
            // equals against the list.
            val listItem = (activity as MaterialManageActivity).mListItem
            mPageRepository.mDataList.remove(listItem)
            mAdapter.notifyDataSetChanged()
            if (mPageRepository.mDataList.isEmpty()) {
                mBinding.layoutEmpty.visibility = View.VISIBLE
            }
        } else if (event.type == 6) {
            // Refreshes only when the message is "PICKER_MATERIAL" and the fragment is in the
            // confirm status.
            if (event.msg == "PICKER_MATERIAL" && mSearchStatus == SEARCH_STATUS_CONFIRM) {
                mBinding.refreshLayout.autoRefresh()
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun lazyInit() {
        arguments?.let {
            // getString falls back to null, so a missing or absent key keeps the confirm status.
            mSearchStatus = it.getString(SEARCH_STATUS, SEARCH_STATUS_CONFIRM)
        }
        if (mSearchStatus == SEARCH_STATUS_CONFIRM) {
            mBinding.spinner.visibility = View.VISIBLE
            // Set before the listener is attached, so the Spinner's first automatic selection of
            // position 0 matches it and triggers no second load on top of the one at the end of
            // lazyInit.
            mSpinnerIndex = 0
            val adapter = ArrayAdapter(
                requireContext(),
                R.layout.layout_spinner_item,
                arrayOf("倒序", "正序")
            )
            adapter.setDropDownViewResource(R.layout.layout_spinner_dialog_item)
            mBinding.spinner.adapter = adapter
            mBinding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (mSpinnerIndex == position) return
                    mSpinnerIndex = position
                    // autoRefresh fires the refresh listener, which resets paging and reloads with
                    // the sort for the new position.
                    mBinding.refreshLayout.autoRefresh()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
        }
        mBinding.searchBar.setTextHint("输入材料编号/名称/型号等搜索")
        mBinding.searchBar.setSearchListener(object : SearchBar.SearchListener {
            override fun doSearch(word: String) {
                // The word stays in mSearchString, so later refreshes and next-page loads keep
                // filtering by it until another search replaces it.
                mSearchString = word
                loadDataBySearch()
            }
        })
        mAdapter =
            MaterialManageListAdapter(mSearchStatus, mPageRepository.mDataList,
                object : PreloadRvAdapter.ItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        (activity as MaterialManageActivity).mListItem = mPageRepository.mDataList[position]
                        // Items already confirmed in the confirm status open the edit screen; all
                        // other items go to the pending screen.
                        if (mSearchStatus == SEARCH_STATUS_CONFIRM && mPageRepository.mDataList[position].isconfirmed == 1) {
                            (activity as MaterialManageActivity).startFragment(
                                FragmentMaterialEdit::class.java,
                                Bundle().also {
                                    it.putBoolean("edit", true)
                                }
                            )
                        } else {
                            val listItem = (activity as MaterialManageActivity).mListItem
                            // A stored item whose mPendingStateOk is true opens nothing.
                            if (listItem != null && listItem.mPendingStateOk) {
                                return
                            }
                            (activity as MaterialManageActivity).startFragment(
                                FragmentMaterialPending::class.java
                            )
                        }
                    }
                })
        // Preloading from the adapter and scrolling to the bottom share loadMoreData, so its
        // isLoading guard stops them from requesting the same page twice.
        mAdapter.setOnPreload {
            loadMoreData()
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).also {
            it.orientation = LinearLayoutManager.VERTICAL
        }
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.addItemDecoration(
            SpaceLLDecoration(
                AutoSizeUtils.mm2px(requireContext(), 35f),
                offsetFirstLast = true
            )
        )
        initRefreshLayout()
        // The first load shows the activity's loading dialog and replaces the list, asking for the
        // repository's current page and page size.
        getMaterialsByQuery(
            showLoading = true,
            reset = true,
            rows = mPageRepository.mPageSize,
            page = mPageRepository.mPageNumber
        )
    }

    private fun loadDataBySearch() {
        mBinding.refreshLayout.autoRefresh()
    }

    private fun initRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener {
            // Clears an earlier no-more-data footer so load-more works again after the reset.
            mBinding.refreshLayout.resetNoMoreData()
            loadDataFromRefresh()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            loadMoreData()
        }
    }


    private fun loadMoreData() {
        // Does nothing while a request is pending or after an empty page has marked the end;
        // onComplete clears isLoading when the request ends.
        if (mPageRepository.isLoading || mPageRepository.isNoMoreData) {
            return
        } else {
            mPageRepository.isLoading = true

            // Requests the page after the one the repository recorded from the last response, for
            // example 3 after page 2 was loaded.
            loadDataFromMore(mPageRepository.mPageNumber + 1)
        }
    }

    private fun loadDataFromRefresh() {
        resetPageRepository()
        getMaterialsByQuery(
            showLoading = false,
            reset = true,
            rows = mPageRepository.mPageSize,
            page = mPageRepository.mPageNumber
        )
    }

    private fun loadDataFromMore(page: Int) {
        getMaterialsByQuery(showLoading = false,
            reset = false, rows = mPageRepository.mPageSize,
            page = page
        )
    }


    /**将分页请求仓库重置到默认*/
    private fun resetPageRepository() {
        // Disposes pending requests first, so an older page cannot arrive and append to the list
        // after the reset.
        mCompositeDisposable.clear()
        mPageRepository.reSet()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Starts at -1, which matches no sort case; in the "0" status it is never changed, so sort
     * stays null.
     */
    private var mSpinnerIndex = -1

    private fun getMaterialsByQuery(
        showLoading: Boolean,
        reset: Boolean,
        rows: Int,
        page: Int
    ) {
        if (showLoading)
            (activity as BaseActivity).showLoading()
        // Hidden during the request; onComplete shows it again if the list is still empty.
        mBinding.layoutEmpty.visibility = View.GONE
        var sort: String? = null
        // Spinner position 0 maps to "priceChangeDesc" and position 1 to "priceChangeAsc".
        when (mSpinnerIndex) {
            0 -> {
                sort = "priceChangeDesc"
            }
            1 -> {
                sort = "priceChangeAsc"
            }
        }
        mCompositeDisposable.add(
            ApiService.getMaterialsByQuery(
                key = mSearchString,
                isconfirmed = mSearchStatus,
                sort = sort,
                time = null,
                rows = rows.toString(),
                page = page.toString()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableObserver<ResultPage<ResultMaterials>>() {
                    override fun onComplete() {
                        if (showLoading)
                            (activity as BaseActivity).dismissLoading()
                        // Ends whichever gesture is active: a refresh is simply finished, and a
                        // load-more is finished with the no-more-data footer once onNext has set
                        // that flag.
                        if (mBinding.refreshLayout.state == RefreshState.Refreshing) {
                            mBinding.refreshLayout.finishRefresh()
                        } else if (mBinding.refreshLayout.state == RefreshState.Loading) {
                            if (mPageRepository.isNoMoreData) {
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                mBinding.refreshLayout.finishLoadMore()
                            }
                        }
                        // Reset on both success and error, because onError calls this method too,
                        // so the load-more guard never stays locked.
                        mPageRepository.isLoading = false
                        if (mPageRepository.mDataList.isEmpty()) {
                            mBinding.layoutEmpty.visibility = View.VISIBLE
                        } else {
                            mBinding.layoutEmpty.visibility = View.GONE
                        }
                    }

                    override fun onNext(result: ResultPage<ResultMaterials>) {
                        // An empty page is the end of the data when rows are already listed; with
                        // an empty list it means no results at all and only a toast is shown.
                        if (result.rows == null || result.rows!!.isEmpty()) {
                            if (mPageRepository.mDataList.isEmpty()) {
                                SingleToast.show(requireContext(), R.string.app_data_empty)
                            } else {
                                mPageRepository.isNoMoreData = true
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        } else {
                            // Stores the page number and totals from the response; loadMoreData
                            // adds one to this page number for its next request.
                            mPageRepository.setPageNumber(
                                currentNumber = result.page,
                                totalNumber = result.total,
                                totalCount = result.records
                            )
                            // A refresh or first load replaces the list, and a next page is
                            // appended to it.
                            if (reset) {
                                mPageRepository.setPageData(result.rows!!)
                            } else {
                                mPageRepository.addPageData(result.rows!!)
                            }
                        }
                        mAdapter.notifyDataSetChanged()
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("searchMaterialBudget -- $e")
                        // Errors are only logged and then handled like a normal completion, so the
                        // loading dialog closes and the refresh state is cleared.
                        onComplete()
                    }
                })
        )
    }


}
