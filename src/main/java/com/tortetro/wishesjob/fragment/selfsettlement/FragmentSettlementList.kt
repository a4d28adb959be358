/*
 * Shows a paged, searchable list of settlement records for one annual year, fetched from
 * ApiService.getUserSettlementList on an io thread and handled on the main thread. lazyInit wires
 * the search bar, the adapter, the preload and refresh callbacks, and then fetches the first page.
 * Pull-to-refresh and search reset the PageRepository and fetch again, while load-more and adapter
 * preload fetch the next page. Tapping an item stores its position and value on
 * SelfSettlementActivity and opens FragmentSettlementRecord; a later MessageEvent of type 10
 * fetches that item again by user name and swaps it into the list. Every request is added to
 * mCompositeDisposable, which a reset clears.
 */
package com.tortetro.wishesjob.fragment.selfsettlement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.SelfSettlementActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.SettlementListAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentListTitleSearchBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultSettlement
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

class FragmentSettlementList : LazyFragment() {

    /**
     * The adapter is built on mPageRepository.mDataList, so every change to that list is followed
     * by notifyDataSetChanged.
     */
    private val mPageRepository = PageRepository<ResultSettlement>()
    /**
     * Read once when the fragment is constructed and sent as the year filter with every request.
     */
    private val mAnnual: String = Const.getAnnualYearID()

    /**
     * Stays null until the first search, then goes as the name filter with every paged request, so
     * load-more pages stay inside the current search.
     */
    private var mSearchString: String? = null

    private lateinit var mAdapter: SettlementListAdapter
    private lateinit var mBinding: FragmentListTitleSearchBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        checkPrivilege()
    }

    private fun checkPrivilege() {
        (activity as BaseActivity).mPagePrivilegeVal
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Only type 10 is handled: it refetches the item the user opened from this list; any other
     * type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent.type) {
            10 -> {
                searchUserSettlementList()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_list_title_search,
            container,
            false
        )

        mBinding.titleBar.setText(R.string.self_settlement)
        mBinding.searchBar.setTextHint(R.string.app_search_name_hint)
        mBinding.searchBar.setSearchType(SearchPresenter.SearchType.SEARCH_PAGE_SELF_SETTLEMENT)

        return mBinding.root
    }

    /**
     * This uses mBinding, so it must run after onCreateView has inflated the layout.
     */
    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        mBinding.searchBar.setSearchListener(object : SearchBar.SearchListener {
            override fun doSearch(word: String) {
                mSearchString = word
                loadDataBySearch()
            }
        })

        // currentPosition and mListItem are set before startFragment, because the record screen
        // and searchUserSettlementList both read them back from the activity.
        mAdapter = SettlementListAdapter(mPageRepository.mDataList, object : PreloadRvAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {

                (activity as SelfSettlementActivity).currentPosition = position
                (activity as SelfSettlementActivity).mListItem = mPageRepository.mDataList[position]
                (activity as SelfSettlementActivity).startFragment(FragmentSettlementRecord::class.java)
            }
        })
        // Preload and the load-more footer both go through loadMoreData, whose guard keeps them
        // from requesting the same page twice.
        mAdapter.setOnPreload {
            loadMoreData()
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.addItemDecoration(SpaceLLDecoration(AutoSizeUtils.mm2px(requireContext(), 35f), true))

        initRefreshLayout()

        //init data
        mPageRepository.mPageSize = 10
        // The first load shows the blocking loading dialog and replaces the data, using a page
        // size of 10 set just before.
        getUserSettlementList(true, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    /**
     * autoRefresh fires the OnRefreshListener below, so a search runs the full refresh path with
     * the new mSearchString.
     */
    private fun loadDataBySearch() {
        mBinding.refreshLayout.autoRefresh()
    }

    private fun initRefreshLayout() {
        // The no-more-data flag on the layout is cleared first, so load-more works again after an
        // earlier search reached its last page.
        mBinding.refreshLayout.setOnRefreshListener {
            mBinding.refreshLayout.resetNoMoreData()
            loadDataFromRefresh()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            loadMoreData()
        }
    }

    /**
     * isLoading is set here and cleared only in the observer's onComplete, which onError also
     * calls. For example, with mPageNumber at 3 the request is for page 4; mPageNumber itself
     * moves only when a non-empty page arrives.
     */
    private fun loadMoreData() {
        if (mPageRepository.isLoading || mPageRepository.isNoMoreData) {
            return
        }
        mPageRepository.isLoading = true
        loadDataFromMore(mPageRepository.mPageNumber + 1)
    }

    private fun loadDataFromRefresh() {
        resetPageRepository()
        getUserSettlementList(false, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    private fun loadDataFromMore(pageNumber: Int) {
        getUserSettlementList(false, false, mPageRepository.mPageSize, pageNumber)
    }

    /**
     * Clearing the disposables drops any request still in flight, so a late page from before the
     * reset cannot be added to the fresh list.
     */
    private fun resetPageRepository() {
        mCompositeDisposable.clear()
        mPageRepository.reSet()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * showLoading toggles the activity's loading dialog; resetData chooses between replacing the
     * list (first page) and appending to it (later pages).
     */
    private fun getUserSettlementList(
        showLoading: Boolean,
        resetData: Boolean,
        rows: Int,
        page: Int
    ) {
        if (showLoading) (activity as BaseActivity).showLoading()
        // The empty view is hidden while the request runs, and onComplete shows it again if the
        // list is still empty.
        mBinding.layoutEmpty.visibility = View.GONE

        val disposable = object : DisposableObserver<ResultPage<ResultSettlement>>() {
            override fun onNext(result: ResultPage<ResultSettlement>) {
                val rows = result.rows
                // An empty page on an empty list only shows a toast. An empty page after earlier
                // data marks the end of paging.
                if (rows == null || rows.isEmpty()) {
                    if (mPageRepository.mDataList.isEmpty()) {
                        SingleToast.show(requireContext(), R.string.app_data_empty)
                    } else {
                        mPageRepository.isNoMoreData = true
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }

                    mAdapter.notifyDataSetChanged()
                    return
                }

                // Paging state is updated from the response's page, total and records before the
                // rows are stored.
                mPageRepository.setPageNumber(result.page, result.total, result.records)
                if (resetData) {
                    mPageRepository.setPageData(rows)
                } else {
                    mPageRepository.addPageData(rows)
                }
                mAdapter.notifyDataSetChanged()
            }

            override fun onError(e: Throwable) {
                Logger.i("getUserSettlementList -- " + e.toString())
                SingleToast.show(requireContext(), e.localizedMessage ?: e.toString())
                // RxJava does not call onComplete after onError, so it is called here to close the
                // dialog, stop the refresh animation and clear isLoading.
                onComplete()
            }

            override fun onComplete() {
                if (showLoading) (activity as BaseActivity).dismissLoading()
                // Only the animation that is running gets finished. A load-more that ended on the
                // last page shows the no-more-data footer instead of the plain finish.
                when (mBinding.refreshLayout.state) {
                    RefreshState.Refreshing -> {
                        mBinding.refreshLayout.finishRefresh()
                    }
                    RefreshState.Loading -> {
                        if (mPageRepository.isNoMoreData) {
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            mBinding.refreshLayout.finishLoadMore()
                        }
                    }
                    else -> {

                    }
                }
                mPageRepository.isLoading = false

                if (mPageRepository.mDataList.isEmpty()) {
                    mBinding.layoutEmpty.visibility = View.VISIBLE
                } else {
                    mBinding.layoutEmpty.visibility = View.GONE
                }
            }
        }

        // The page size and page number are sent as strings.
        ApiService.getUserSettlementList(
            mSearchString,
            mAnnual,
            rows.toString(),
            page.toString()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposable)
            .also { mCompositeDisposable.add(it) }
    }

    /**
     * If the opened item has no user name, the whole list is refreshed instead of looking up the
     * one item.
     */
    private fun searchUserSettlementList() {
        val itemPkid = (activity as SelfSettlementActivity).mListItem?.pkid
        val itemName = (activity as SelfSettlementActivity).mListItem?.user?.name
        if (itemName.isNullOrEmpty()) {
            (activity as SelfSettlementActivity).dismissLoading()
            mBinding.refreshLayout.autoRefresh()
            return
        }

        val disposable = object : DisposableObserver<ResultPage<ResultSettlement>>() {
            override fun onNext(result: ResultPage<ResultSettlement>) {
                val rows = result.rows
                // An empty result is passed to onError, which falls back to a full list refresh.
                if (rows == null || rows.isEmpty()) {
                    onError(NullPointerException())
                    return
                }

                // replace the currently opened item with its refreshed version
                for (settlement in rows) {
                    // Matches by pkid and writes the new value at the stored currentPosition.
                    // mListItem and the open record screen's title are then updated to match.
                    if ((itemPkid != null) && (itemPkid == settlement.pkid)) {
                        mPageRepository.mDataList[(activity as SelfSettlementActivity).currentPosition] = settlement
                        (activity as SelfSettlementActivity).mListItem =
                            mPageRepository.mDataList[(activity as SelfSettlementActivity).currentPosition]
                        mAdapter.notifyDataSetChanged()

                        (activity as SelfSettlementActivity).findFragment(FragmentSettlementRecord::class.java)?.also {
                            (it as FragmentSettlementRecord).refreshTitle()
                        }
                    }
                }

                (activity as SelfSettlementActivity).dismissLoading()
            }

            // On failure the dialog is closed and the whole list refreshed, so the list still
            // shows current server data.
            override fun onError(e: Throwable) {
                Logger.i("searchUserSettlementList -- " + e.toString())
                (activity as SelfSettlementActivity).dismissLoading()
                mBinding.refreshLayout.autoRefresh()
            }

            override fun onComplete() {

            }
        }

        // Fetches up to 100 rows of page 1 filtered by the item's user name. If the pkid is not
        // among them, the list is left unchanged.
        ApiService.getUserSettlementList(
            itemName,
            mAnnual,
            "100",
            "1"
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(disposable)
            .also { mCompositeDisposable.add(it) }
    }

    companion object {
        /**
         * Keys and values for a searchStatus filter: per the inline comment, 0 is all, 1 is
         * settled and 2 is pending.
         */
        const val SEARCH_STATUS = "searchStatus"
        const val SEARCH_STATUS_ALL = "0"   //'0 全部，1 已结算，2 待结算
        const val SEARCH_STATUS_COMPLETE = "1"
        const val SEARCH_STATUS_NOT_COMPLETE = "2"
    }
}
