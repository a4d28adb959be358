/*
 * Shows a searchable, paged list of projects loaded from ApiService, with pull-to-refresh and
 * load-more. lazyInit takes the search text from the fragment arguments or the host
 * ProjectListActivity, then sets up the search bar, the item clicks and the refresh layout, and
 * ends with an auto-refresh. A refresh drops pending requests and clears the adapter before it
 * asks for a page again. Load-more asks for the page after the adapter's current one. Every
 * response goes through dealResult, and the adapter's isLoading and isNoMoreData flags decide
 * whether another page request may start.
 */
package com.tortetro.wishesjob.fragment.projectlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ProjectListActivity
import com.tortetro.wishesjob.adapter.ProjectListAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentCommonListBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultProjectListDTO
import com.tortetro.wishesjob.util.KeyboardUtils
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.RefreshRecyclerView
import com.tortetro.wishesjob.widget.SearchBar
import com.tortetro.wishesjob.widget.autocomplete.presenter.SearchPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentProjectList : LazyFragment() {
    /**
     * Search text in "name/number" form. It is handed back to the activity when the detail page
     * opens, so the search can be restored later.
     */
    private var mSearchString: String? = null
    /**
     * Set only by loadDataBySearch, so the refresh it triggers skips hiding the keyboard. That
     * refresh clears it again.
     */
    private var refreshByKeyWords = false

    private lateinit var mBinding: FragmentCommonListBinding

    private lateinit var mAdapter: ProjectListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_common_list, container, false)

        mBinding.searchBar.setSearchType(SearchPresenter.SearchType.SEARCH_PAGE_PROJECT_LIST)
        mBinding.searchBar.visibility = View.VISIBLE

        return mBinding.root
    }

    /**
     * Uses mBinding, so it must run after onCreateView. The "searchStr" argument wins, and the
     * activity's saved text is only the fallback.
     */
    override fun lazyInit() {
        val arguments = arguments
        if (arguments != null) {
            mSearchString = arguments.getString("searchStr")
        }
        if (mSearchString == null) {
            mSearchString = (activity as ProjectListActivity).mSearchString
        }
        if (mSearchString != null) {
            mBinding.searchBar.setText(mSearchString!!)
            mBinding.searchBar.endTextChanged()
        }

        mBinding.searchBar.setSearchListener(object : SearchBar.SearchListener {
            override fun doSearch(word: String) {
                mSearchString = word
                loadDataBySearch()
            }
        })

        // Both click handlers store the tapped row on the activity before they navigate, so the
        // next fragment can read it. The position indexes mAdapter.mDataList.
        mAdapter = ProjectListAdapter(object : ProjectListAdapter.ProjectListItemClickListener {
            override fun onReviewClick(view: View, position: Int) {
                (activity as ProjectListActivity).mProjectListItem = mAdapter.mDataList[position]
                (activity as ProjectListActivity).startFragment(FragmentProjectApproveSetHome::class.java)
            }

            override fun onItemClick(view: View, position: Int) {
                (activity as ProjectListActivity).mProjectListItem = mAdapter.mDataList[position]
                (activity as ProjectListActivity).mSearchString = mSearchString

                (activity as ProjectListActivity).let {
                    val bundle = Bundle()
                    bundle.putInt("position", position)
                    it.startFragment(FragmentProjectDetail::class.java, bundle)
                }
            }

        })

        // The adapter's preload callback goes through the same guarded loadMoreData as the
        // footer's load-more.
        mAdapter.setOnPreload { loadMoreData() }

        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        mBinding.refreshRecyclerView.setRefreshListener(object : RefreshRecyclerView.RefreshListener {
            override fun loadDataFromRefresh() {
                // Clearing the disposables first drops in-flight page responses, so they cannot
                // append to the list that was just emptied.
                resetPageRepository()
                if (refreshByKeyWords) { // 搜索刷新
                    refreshByKeyWords = false
                } else { // 正常刷新
                    KeyboardUtils.hideSoftInput(activity)
                }
                mBinding.searchBar.endTextChanged()
                // The text is read back from the bar, so text that was typed but never submitted
                // still filters the refresh.
                mSearchString = mBinding.searchBar.getText()
                // reset is true, so dealResult replaces the rows rather than appending them.
                getProjectList(true, mAdapter.mPageSize, mAdapter.mPageNumber)
            }

            override fun loadDataToMore() {
                loadMoreData()
            }
        })
        mBinding.refreshRecyclerView.setEnableLoadMore(true)
        mBinding.refreshRecyclerView.setAdapter(mAdapter)
        // 设置自动刷新
        mBinding.refreshRecyclerView.autoRefresh()
    }

    private fun loadMoreData() {
        // This only switches the footer to its end state. The check below then stops any new
        // request.
        if (mAdapter.isNoMoreData) { // 如果没有下一页
            mBinding.refreshRecyclerView.finishLoadMoreWithNoMoreData()
        }
        if (!mAdapter.isLoading) {
            if (!mAdapter.isNoMoreData) {
                // Set before the request and cleared in dealResult, so preload and footer
                // load-more cannot start the same page twice. For example, if mPageNumber is 2,
                // page 3 is requested.
                mAdapter.isLoading = true

                // 获取下一页数据
                val rows = mAdapter.mPageSize
                val page = mAdapter.mPageNumber + 1
                getProjectList(false, rows, page)
            }
        }
    }

    private fun resetPageRepository() {
        mCompositeDisposable.clear()
        mAdapter.clearData()
    }

    private fun loadDataBySearch() {
        refreshByKeyWords = true
        mBinding.refreshRecyclerView.autoRefresh()
    }

    private fun getProjectList(reset: Boolean, rows: Int, page: Int) {
        var projectName: String? = null
        var projectNo: String? = null
        // search text has the form "name/number"
        if (mSearchString != null) {
            // "Bridge/P001" gives name "Bridge" and number "P001". Plain "Bridge" makes split[1]
            // throw, the catch swallows it, and projectNo stays null. Parts after the second are
            // ignored.
            val split = mSearchString!!.split("/")
            try {
                projectName = split[0]
                projectNo = split[1]
            } catch (e: Exception) {
            }
        }
        // The same status value is sent with every request.
        val status: String = "0"

        mCompositeDisposable.add(
                ApiService.getProjectList(projectName, projectNo, null, status,
                        rows.toString(), page.toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<ResultPage<ResultProjectListDTO>>() {
                            override fun onNext(result: ResultPage<ResultProjectListDTO>) {
                                dealResult(reset, result)
                            }

                            // Marking no more data stops further load-more attempts after a failed
                            // request.
                            override fun onError(e: Throwable) {
                                Logger.i("getProjectList -- $e")
                                mAdapter.isNoMoreData = true
                                mBinding.refreshRecyclerView.loadFinish()
                            }

                            override fun onComplete() {
                                if (!mAdapter.isNoMoreData) {
                                    loadMoreData()
                                }
                            }
                        }))
    }

    private fun dealResult(reset: Boolean, result: ResultPage<ResultProjectListDTO>) {
        if (result.rows != null && result.rows!!.isNotEmpty()) {
            // Stores the server's page, total and records, so the next loadMoreData counts from
            // the page the server returned.
            mAdapter.setPageNumber(result.page, result.total, result.records)
            if (reset) {
                mAdapter.setData(result.rows!!)
            } else {
                mAdapter.addData(result.rows!!)
            }
            mAdapter.notifyDataSetChanged()
            mAdapter.isLoading = false
            mBinding.refreshRecyclerView.loadFinish()
        } else {
            // An empty response shows the toast only when nothing is listed, as on a first page.
            // An empty later page just ends the paging.
            if (mAdapter.mDataList.isEmpty()) {
                SingleToast.show(requireContext(), R.string.app_data_empty)
            }
            mAdapter.isLoading = false
            mAdapter.isNoMoreData = true
            mBinding.refreshRecyclerView.loadFinish()
        }
    }

    /**
     * Opts in to EventBus registration, which onMessageEvent needs in order to receive events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Delivered on the main thread, so it can touch the views directly. Only type 2 triggers a
     * refresh, and every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.type) {
            2 -> {
                searchGroupList()
            }
            else -> {
            }
        }
    }

    /**
     * Refreshes with whatever text is in the search bar. refreshByKeyWords is left unchanged, so
     * this refresh hides the keyboard.
     */
    private fun searchGroupList() {
        mBinding.refreshRecyclerView.autoRefresh()
    }
}
