/*
 * Shows the site projects as a paged list that can be searched and filtered, and lets the user
 * open a project's detail screen. lazyInit wires the search bar, the status spinner, the adapter
 * and the refresh layout, then runs the first query. Every query goes through
 * searchSiteWithProject, which picks a status argument from mSpinnerIndex and subscribes a
 * MyDisposableObserver. That observer writes results into mPageRepository, whose mDataList the
 * adapter shares. A clicked item is handed to the host SiteManageActivity, and an EventBus event
 * later copies the edited item back into the list, so lazyInit must run before any event or
 * refresh.
 */
package com.tortetro.wishesjob.fragment.sitemanage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.SiteManageActivity
import com.tortetro.wishesjob.adapter.SiteProjectListAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentSiteManageBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultManHour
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

class FragmentSiteManage : LazyFragment() {

    private lateinit var mBinding:FragmentSiteManageBinding
    private lateinit var mAdapter: SiteProjectListAdapter

    /**
     * Holds the page number, page size, loading and no-more flags and the list itself; the same
     * mDataList instance is given to the adapter, so changes only need a notify.
     */
    private val mPageRepository = PageRepository<ResultManHour.ProjectDTO>()
    /**
     * Null until the first search, and passed to the API as is, so the initial query carries no
     * search word.
     */
    private var mSearchString: String? = null
    /**
     * Spinner position that selects which status argument searchSiteWithProject sends; 0 sends
     * null, 1 sends "0", 2 sends "1".
     */
    private var mSpinnerIndex = 0

    /**
     * Recorded on click and used by onMessageEvent to write the edited item back to the same
     * index.
     */
    private var mCurrentItemPosition = 0//当前点击Item位置

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_site_manage, container, false)
        mBinding.searchBar.setSearchType(SearchPresenter.SearchType.SEARCH_PAGE_SITE_MANAGE)
        return mBinding.root
    }

    /**
     * Returning true makes the base fragment register this instance with EventBus, so
     * onMessageEvent receives events.
     */
    override fun isRegisterEventBus(): Boolean { return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when(event.type){
            // For type 12 the activity's mCurrentItem replaces the entry at the clicked position;
            // for example, after clicking row 3 the detail screen's copy overwrites mDataList[3].
            12->{
                val bean = (activity as SiteManageActivity).mCurrentItem
                if(bean!=null){
                    // Assumes the list has not shrunk below mCurrentItemPosition since the click;
                    // a refresh in between could make this index stale.
                    mPageRepository.mDataList.set(mCurrentItemPosition, bean)
                }
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }

        mBinding.searchBar.setSearchListener(object : SearchBar.SearchListener {
            override fun doSearch(word: String) {
                mSearchString = word
                loadDataBySearch()
            }
        })

        val spinnerAdapter = ArrayAdapter(requireContext(),  R.layout.layout_spinner_item, arrayOf("全部", "未结束","已结束"))
        spinnerAdapter.setDropDownViewResource(R.layout.layout_spinner_dialog_item)
        mBinding.spinner.adapter = spinnerAdapter
        // The selection is set and mSpinnerIndex is matched to it before the listener is attached.
        // When the spinner reports position 1 to the new listener, the equality check returns
        // early and does not start a second query on top of the first one.
        mBinding.spinner.setSelection(1)
        mSpinnerIndex = 1
        mBinding.spinner.onItemSelectedListener = object:AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if(mSpinnerIndex == position){
                    return
                }
                mSpinnerIndex = position
                // autoRefresh triggers the refresh listener, so a filter change reloads from page
                // one through loadDataFromRefresh.
                mBinding.refreshLayout.autoRefresh()
            }
            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }

        // The click handler stores the item on the activity rather than passing it as an argument,
        // so FragmentSiteManageDetail reads it from there.
        mAdapter = SiteProjectListAdapter(mPageRepository.mDataList, object : PreloadRvAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                mCurrentItemPosition = position
                (activity as SiteManageActivity).mCurrentItem = mPageRepository.mDataList[position]
                (activity as SiteManageActivity).startFragment(FragmentSiteManageDetail::class.java)
            }
        })
        // Preload fires as the user scrolls near the end; loadMoreData's isLoading guard stops it
        // from stacking requests with the refresh layout's own load-more.
        mAdapter.setOnPreload {
            //加载更多
            loadMoreData()
        }

        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply { orientation = LinearLayoutManager.VERTICAL }
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.addItemDecoration(SpaceLLDecoration(AutoSizeUtils.mm2px(requireContext(), 35F), true))

        //初始化分页数据
        mPageRepository.mPageSize = 10//每页查询10条数据

        //初始化刷新加载
        initRefreshLayout()

        //首次查询
        searchSiteWithProject(showLoading = true, reset = true, rows = mPageRepository.mPageSize, page = mPageRepository.mPageNumber)
    }

    /**
     * 按搜索词查询
     */
    private fun loadDataBySearch(){
        // Searching reuses the refresh path, so a new word resets paging and the no-more-data flag
        // instead of appending to the old results.
        mBinding.refreshLayout.autoRefresh()
    }

    /**
     * 初始化刷新加载
     */
    private fun initRefreshLayout(){
        // resetNoMoreData re-enables load-more, which finishLoadMoreWithNoMoreData may have
        // disabled on the previous query.
        mBinding.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            mBinding.refreshLayout.resetNoMoreData()
            loadDataFromRefresh()
        }
        mBinding.refreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout -> loadMoreData() }
    }

    /**
     * 加载更多
     * */
    private fun loadMoreData(){
        //是否在加载
        if(mPageRepository.isLoading){
            return
        }
        //是否还有更多
        if(mPageRepository.isNoMoreData){
            return
        }
        //加载下一页
        mPageRepository.isLoading = true
        // Requests mPageNumber + 1; the repository's page number is updated only in onNext via
        // setPageNumber.
        loadDataFromMore(mPageRepository.mPageNumber + 1)
    }

    /**
     * 刷新加载
     */
    private fun loadDataFromRefresh(){
        //恢复成初始状态
        resetPageRepository()
        //加载第一页
        searchSiteWithProject(showLoading = false, reset = true, rows = mPageRepository.mPageSize, page = mPageRepository.mPageNumber)
    }

    /**
     * 加载更多
     */
    private fun loadDataFromMore(pageNumber:Int){
        //加载下一页
        searchSiteWithProject(showLoading = false, reset = false, rows = mPageRepository.mPageSize, page = pageNumber)
    }

    private fun resetPageRepository(){
        // Disposing pending requests first keeps a late response for an old page or filter from
        // being merged into the freshly reset list.
        mCompositeDisposable.clear()//先取消所有请求
        mPageRepository.reSet()
        // Notifying right after reSet keeps the RecyclerView from holding positions into a list
        // that has just been emptied.
        mAdapter.notifyDataSetChanged()
    }

    private fun searchSiteWithProject(showLoading: Boolean, reset: Boolean, rows: Int, page: Int){
        if(showLoading) {
            (activity as SiteManageActivity).showLoading()
        }
        // The empty view is hidden while loading; onComplete decides again whether to show it.
        mBinding.layoutEmpty.visibility = View.GONE

        // The three branches differ only in the status argument; an index outside 0..2 sends no
        // request and never reaches onComplete.
        when(mSpinnerIndex){
            0 -> {
                mCompositeDisposable.add(ApiService.searchFinshSiteWithProject(mSearchString, Const.getAnnualYear(),null, rows.toString(), page.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(MyDisposableObserver(showLoading, reset))
                )
            }
            1 -> {
                mCompositeDisposable.add(ApiService.searchFinshSiteWithProject(mSearchString, Const.getAnnualYear(), "0", rows.toString(), page.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(MyDisposableObserver(showLoading, reset))
                )
            }
            2 -> {
                mCompositeDisposable.add(ApiService.searchFinshSiteWithProject(mSearchString, Const.getAnnualYear(), "1", rows.toString(), page.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(MyDisposableObserver(showLoading, reset))
                )
            }
        }
    }

    /**
     * Carries per-request flags: showLoading decides whether onComplete dismisses the activity's
     * loading dialog, and reset chooses replace versus append.
     */
    inner class MyDisposableObserver(val showLoading:Boolean, val reset:Boolean) :  DisposableObserver<ResultPage<ResultManHour.ProjectDTO>>() {
        override fun onNext(result: ResultPage<ResultManHour.ProjectDTO>) {
            // A non-empty page updates paging and data and returns; an empty or null page is
            // treated as the end of data.
            if (result.rows != null && result.rows!!.isNotEmpty()) {
                // 需要重置页码
                mPageRepository.setPageNumber(result.page, result.total, result.records)
                // 添加数据
                if (reset) {
                    // On a reset the first page replaces the list; otherwise, as with page 2 of 10
                    // rows, the rows are appended after the existing ones.
                    mPageRepository.setPageData(result.rows!!)
                } else {  // 下一页
                    mPageRepository.addPageData(result.rows!!)
                }
                mAdapter.notifyDataSetChanged()
                return
            } else {
                // An empty list with no rows means the query matched nothing, so only a toast is
                // shown; otherwise rows existed and paging has reached its end.
                if (mPageRepository.mDataList.isEmpty()) {
                    SingleToast.show(requireContext(), R.string.app_data_empty)
                } else {
                    mPageRepository.isNoMoreData = true
                    // Also stops the refresh layout from firing load-more again until
                    // resetNoMoreData is called on refresh.
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()//将不会再次触发加载更多事件
                }
            }
            mAdapter.notifyDataSetChanged()
        }
        override fun onError(e: Throwable) {
            Logger.i("riri --searchSiteWithProject -- $e")
            SingleToast.show(requireContext(), "加载失败")
            // Errors are logged and shown in a toast. Calling onComplete still dismisses the loading dialog, ends
            // the refresh or load-more animation and clears isLoading, so later loads are not
            // blocked.
            onComplete()
        }
        override fun onComplete() {
            if (showLoading) {
                (activity as SiteManageActivity).dismissLoading()
            }
            // Finishes whichever animation started this request: refresh or load-more. During
            // load-more it keeps the no-more state if onNext set it.
            if (mBinding.refreshLayout.state == RefreshState.Refreshing) {
                mBinding.refreshLayout.finishRefresh()
            } else if (mBinding.refreshLayout.state == RefreshState.Loading) {
                if (mPageRepository.isNoMoreData) {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mBinding.refreshLayout.finishLoadMore()
                }
            }
            // Cleared here for success, empty and error alike (onError also calls onComplete), so
            // the isLoading guard in loadMoreData cannot stay stuck.
            mPageRepository.isLoading = false

            // Decided from the list after the update, so a failed load-more on a non-empty list
            // still keeps the rows visible.
            if (mPageRepository.mDataList.isEmpty()) {
                mBinding.layoutEmpty.visibility = View.VISIBLE
            } else {
                mBinding.layoutEmpty.visibility = View.GONE
            }
        }
    }

}
