/*
 * Shows a paged, searchable list of material inventory records fetched from the server, and opens
 * the detail, add, record and price screens through the hosting RepertoryManageActivity. Lazy
 * initialization wires up the search bar, the specification filter, the refresh layout and the
 * adapter, then loads the first page behind a loading dialog. Every load goes through
 * getMaterialsExist, which sends the current keyword and specification filter and then either
 * replaces or appends rows in the shared PageRepository that the adapter displays. Pull-to-refresh
 * resets the repository before reloading. Load-more and adapter preloading request the next page,
 * guarded by the repository's isLoading and isNoMoreData flags.
 */
package com.tortetro.wishesjob.fragment.repertory

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.RepertoryManageActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.MaterialRepertoryListAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentListTitleSearchBinding
import com.tortetro.wishesjob.dialog.RecordByLocalChoosePopWindow
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultMaterials
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.SearchBar
import com.tortetro.wishesjob.widget.autocomplete.AutocompleteUtil
import com.tortetro.wishesjob.widget.autocomplete.presenter.SearchPresenter
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentRepertoryList : LazyFragment() {

    private lateinit var mBinding: FragmentListTitleSearchBinding
    /**
     * The adapter is built over this repository's mDataList, so rows change only through the
     * repository and must be followed by notifyDataSetChanged. The repository also holds the
     * paging state and both loading flags.
     */
    private val mPageRepository: PageRepository<ResultMaterials> = PageRepository()

    private lateinit var mAdapter: MaterialRepertoryListAdapter
    private var mSearchString: String? = null
    /**
     * Specification filter sent as the second query parameter, where null means no filter. It is
     * cleared whenever a new keyword search runs, because the specification choices are looked up
     * from the keyword.
     */
    var mSearchString2: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_title_search, container, false)
        mBinding.titleBar.setText(R.string.repertory_manage)
        mBinding.searchBar.setTextHint(R.string.repertory_manage_hint)
        mBinding.searchBar.setSearchType(SearchPresenter.SearchType.SEARCH_PAGE_REPERTORY_1)
        //物资规格查询
        mBinding.etFilterSpecification.visibility = View.VISIBLE
        mBinding.etFilterSpecification.setHint(R.string.repertory_manage_hint2)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPrivilege()
    }

    private fun checkPrivilege(){
        // The title bar's add action gets a listener only when the host's page privilege value is
        // 7 or more; lower values leave it without one.
        val hasR = (activity as BaseActivity).mPagePrivilegeVal >= 7
        if (hasR) {
            mBinding.titleBar.setOnAddListener { showRecordPopWindow() }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Events arrive on the main thread. A type 6 event triggers a refresh only when its
        // message is "PICKER_REPERTORY", while any type 15 event does. Both go through
        // autoRefresh, which runs the refresh listener and reloads from the first page with the
        // current filters.
        when (event.type) {
            6 -> {
                if ("PICKER_REPERTORY" == event.msg){
                    mBinding.refreshLayout.autoRefresh()//智能刷新-从服务器重新获取数据
                }
            }
            15->{
                mBinding.refreshLayout.autoRefresh()//智能刷新-从服务器重新获取数据
            }
        }
    }

    override fun lazyInit() {

        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        //设置过滤监听
        mBinding.searchBar.setSearchListener(object : SearchBar.SearchListener {
            override fun doSearch(word: String) {
                // A new keyword discards the specification filter and empties its field before
                // refreshing, so a request never pairs a new keyword with an old specification.
                mSearchString = word
                //物资规格查询
                mSearchString2 = null
                mBinding.etFilterSpecification.setText("")
                loadDataBySearch()
            }
        })
        //物资规格查询
        mBinding.etFilterSpecification.setFocusable(false)
        mBinding.etFilterSpecification.setFocusableInTouchMode(false)
        mBinding.etFilterSpecification.setOnClickListener {
            val word: String? = mBinding.searchBar.getText()
            if (!TextUtils.isEmpty(word)) {
                AutocompleteUtil.showMaterialSpecificationAutoPop(word!!,mBinding.etFilterSpecification) { result: String ->
                    mSearchString2 = result
                    loadDataBySearch()
                }
            }
        }
        // Clearing resets the filter and reloads. The text watcher below then hides this button,
        // because the field is now empty.
        mBinding.ivClear2.setOnClickListener {
            mSearchString2 = null
            mBinding.etFilterSpecification.setText("")
            loadDataBySearch()
        }
        mBinding.etFilterSpecification.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    mBinding.ivClear2.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                }
            }
        })

        //悬浮-录入
        mBinding.floatingAddButton.visibility = View.VISIBLE
        mBinding.floatingAddButton.setOnClickListener { (activity as RepertoryManageActivity).startFragment(FragmentRepertoryRecord::class.java) }
        //悬浮-价格
        mBinding.floatingButton2.visibility = View.VISIBLE
        mBinding.floatingButton2.setOnClickListener { (activity as RepertoryManageActivity).startFragment(FragmentRepertoryPrice::class.java) }
        //列表-物资数据
        mAdapter = MaterialRepertoryListAdapter(mPageRepository.mDataList,object : PreloadRvAdapter.ItemClickListener{
            // The chosen row is stored on the activity as mListItem before the detail fragment
            // starts, so the detail screen reads it from there.
            override fun onItemClick(view: View, position: Int) {
                (activity as RepertoryManageActivity).mListItem = mPageRepository.mDataList[position]
                (activity as RepertoryManageActivity).startFragment(FragmentRepertoryDetail::class.java)
            }
        })
        // Scrolling near the end of the list calls the same guarded loadMoreData as pulling up.
        mAdapter.setOnPreload { loadMoreData() }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).also { it.orientation = LinearLayoutManager.VERTICAL }
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.addItemDecoration(SpaceLLDecoration(AutoSizeUtils.mm2px(requireContext(), 35f), true))
        initRefreshLayout()
        // The first load shows the loading dialog and uses reset=true, so the returned page
        // replaces the list.
        getMaterialsExist(true, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    private fun initRefreshLayout(){
        //刷新监听事件：下来刷新
        mBinding.refreshLayout.setOnRefreshListener {
            // resetNoMoreData re-enables load-more after an earlier end-of-data state, before the
            // list is reloaded.
            mBinding.refreshLayout.resetNoMoreData()
            loadDataFromRefresh()
        }
        //刷新监听事件：上拉加载
        mBinding.refreshLayout.setOnLoadMoreListener { loadMoreData() }
    }

    private fun loadMoreData(){
        // isLoading is set before the request and cleared in onComplete, so preload and pull-up
        // cannot ask for the same page twice.
        if (!mPageRepository.isLoading && !mPageRepository.isNoMoreData) {
            mPageRepository.isLoading = true
            // Asks for the page after the last one recorded. For example, after page 2 it requests
            // page 3, and because reset is false the rows are appended.
            loadDataFromMore(mPageRepository.mPageNumber + 1)
        }
    }

    fun loadDataBySearch(){
        mBinding.refreshLayout.autoRefresh()//智能刷新-从服务器重新获取数据
    }

    /**
     * 加载数据-下拉刷新
     */
    private fun loadDataFromRefresh() {
        resetPageRepository()
        getMaterialsExist(false, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    /**
     * 加载数据-上拉加载
     *
     * @param pageNumber 页码
     */
    private fun loadDataFromMore(pageNumber: Int) {
        getMaterialsExist(false, false, mPageRepository.mPageSize, pageNumber)
    }

    /**
     * 重置数据
     */
    private fun resetPageRepository(){
        // Pending requests are disposed first so a late response from the old query cannot be
        // appended to the new list. The repository is then emptied and the adapter notified, so
        // the list shows empty until the new page arrives.
        mCompositeDisposable.clear()
        mPageRepository.reSet()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 查询物资库存列表分页
     *
     * @param rows 每页条数
     * @param page 当前页码
     */
    private fun getMaterialsExist(showLoading:Boolean, reset: Boolean, rows: Int, page: Int) {
        if(showLoading) (activity as BaseActivity).showLoading()
        mBinding.layoutEmpty.visibility = View.GONE
        // The request runs on the IO scheduler with callbacks on the main thread. It is added to
        // mCompositeDisposable so resetPageRepository can cancel it. On disposal, onComplete never
        // runs, so doOnDispose dismisses the loading dialog instead.
        mCompositeDisposable.add(
            ApiService.getMaterialsExist(mSearchString, mSearchString2, rows.toString(), page.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose { if(showLoading) (activity as BaseActivity).dismissLoading() }
                .subscribeWith(object : DisposableObserver<ResultPage<ResultMaterials>>() {
                    override fun onNext(result: ResultPage<ResultMaterials>) {
                        val data = result.rows
                        // A non-empty page first updates the paging info from the response, then
                        // replaces or appends rows depending on reset.
                        if (data != null && !data.isEmpty()) {
                            mPageRepository.setPageNumber(result.page, result.total, result.records)
                            if (reset) {
                                mPageRepository.setPageData(data)
                            } else {
                                mPageRepository.addPageData(data)
                            }
                            mAdapter.notifyDataSetChanged()
                        } else {
                            // An empty page with an empty list means nothing matched, so only a
                            // toast is shown. An empty page with existing rows marks the end of
                            // the data, so loadMoreData stops requesting.
                            if(mPageRepository.mDataList.isEmpty()){
                                SingleToast.show(requireContext(), R.string.app_data_empty)
                            }else{
                                mPageRepository.isNoMoreData = true
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                            mAdapter.notifyDataSetChanged()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getMaterialsExist -- $e")
                        // Errors are logged and then handled like completion, so the loading
                        // dialog, the refresh indicator and isLoading are still reset.
                        onComplete()
                    }

                    override fun onComplete() {
                        if(showLoading) (activity as BaseActivity).dismissLoading()
                        // Only the indicator matching the layout's current state is closed. For
                        // example, a failed load-more while isNoMoreData is still false finishes
                        // normally, so the user can pull up again to retry.
                        if(mBinding.refreshLayout.state == RefreshState.Refreshing){
                            mBinding.refreshLayout.finishRefresh()
                        }else if(mBinding.refreshLayout.state == RefreshState.Loading){
                            if(mPageRepository.isNoMoreData){
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }else{
                                mBinding.refreshLayout.finishLoadMore()
                            }
                        }
                        mPageRepository.isLoading = false
                        // The empty view depends only on whether the list has rows after any
                        // request, including a failed one.
                        if(mPageRepository.mDataList.isEmpty()){
                            mBinding.layoutEmpty.visibility = View.VISIBLE
                        }else{
                            mBinding.layoutEmpty.visibility = View.GONE
                        }
                    }
                })
        )
    }

    private fun showRecordPopWindow() {
        (activity as RepertoryManageActivity).startFragment(FragmentRepertoryAdd::class.java)
    }

    private fun showRecordLocalPopWindow() {
        RecordByLocalChoosePopWindow(requireContext(), R.drawable.ic_upload_kucun, object : RecordByLocalChoosePopWindow.RecordLocalCallBack {
            override fun onLocalFile(filePath: String) {
            }
        }).show()
    }

    /**
     * Returning true requests EventBus registration, which onMessageEvent needs in order to
     * receive events.
     */
    override fun isRegisterEventBus():Boolean{
        return true
    }

}
