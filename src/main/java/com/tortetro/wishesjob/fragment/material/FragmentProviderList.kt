/*
 * Shows a paged, pull-to-refresh list of material providers fetched from the backend, and opens
 * the detail or creation screen in the hosting activity. Lazy initialization wires the search bar,
 * adapter and refresh layout, then requests the first page with a loading dialog. Refresh, search,
 * the adapter's preload callback and the load-more gesture all lead into getAllDistributorsByOrg,
 * which fills the PageRepository list that the adapter renders directly. The repository's
 * isLoading and isNoMoreData flags gate further page requests, and clearing mCompositeDisposable
 * on refresh disposes any request still in flight.
 */
package com.tortetro.wishesjob.fragment.material

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MaterialManageActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.MaterialProviderAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentListTitleSearchBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultMaterialProvider
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.SearchBar
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentProviderList : LazyFragment() {
    private lateinit var mBinding: FragmentListTitleSearchBinding
    /**
     * The adapter is handed mDataList itself, so every change the repository makes to it must be
     * followed by notifyDataSetChanged.
     */
    private val mPageRepository = PageRepository<ResultMaterialProvider>()
    private lateinit var mAdapter: MaterialProviderAdapter

    /**
     * Set by the search listener, but not passed to the request.
     */
    private var mSearchString: String? = null

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_title_search, container, false)
        mBinding.titleBar.setText(R.string.material_manage_provider)
        mBinding.searchBar.visibility = View.GONE
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPrivilege()
    }

    private fun checkPrivilege(){
        // The add button is wired only when the page privilege value is at least 7; below that no
        // add listener is set. The cast requires the host to be a BaseActivity, and the click
        // handler requires a MaterialManageActivity.
        if((activity as BaseActivity).mPagePrivilegeVal >= 7){
            mBinding.titleBar.setOnAddListener {
                (activity as MaterialManageActivity).startFragment(FragmentProviderNew::class.java)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Event type 5 reloads from the first page, while type 18 only redraws the rows already
        // held.
        when (event.type) {
            5 -> {
                loadDataFromRefresh()
            }
            18 -> {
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

        // A click stores the tapped provider in the activity's mProviderItem before starting the
        // detail fragment.
        mAdapter = MaterialProviderAdapter(mPageRepository.mDataList, object : PreloadRvAdapter.ItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                (activity as MaterialManageActivity).mProviderItem = mPageRepository.mDataList[position]
                (activity as MaterialManageActivity).startFragment(FragmentProviderDetail::class.java)
            }

        })
        // Preloading uses the same guarded path as the load-more gesture, so the next page can be
        // fetched before the user reaches the bottom.
        mAdapter.setOnPreload {
            loadMoreData()
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.addItemDecoration(
            SpaceLLDecoration(
            AutoSizeUtils.mm2px(
            requireContext(),
            35F
            ),
                true
            ))
        initRefreshLayout()
        // Only this first request passes true, so the activity's loading dialog appears just once.
        getAllDistributorsByOrg(true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    private fun initRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener {
            // Re-enables load-more after an earlier response marked the end of the list.
            mBinding.refreshLayout.resetNoMoreData()
            loadDataFromRefresh()
        }

        mBinding.refreshLayout.setOnLoadMoreListener {
            loadMoreData()
        }
    }

    private fun loadMoreData() {
        // The guard stops the preload callback and the load-more gesture from requesting the same
        // page twice, and stops requests once the end is reached; onComplete clears isLoading.
        if (!mPageRepository.isLoading && !mPageRepository.isNoMoreData) {
            mPageRepository.isLoading = true
            // Requests the page after the repository's current one, e.g. page 3 when mPageNumber
            // is 2.
            loadDataFromMore(mPageRepository.mPageNumber + 1)
        }
    }

    private fun loadDataBySearch(){
        // autoRefresh shows the refresh header and fires the refresh listener, so a search goes
        // through the same reset-and-reload path.
        mBinding.refreshLayout.autoRefresh()
    }

    private fun loadDataFromRefresh() {
        // The reset runs first, so the request below reads the reset page number.
        resetPageRepository()
        getAllDistributorsByOrg(
            false,
            mPageRepository.mPageSize,
            mPageRepository.mPageNumber
        )
    }

    private fun loadDataFromMore(pageNumber: Int) {
        getAllDistributorsByOrg(
            false,
            mPageRepository.mPageSize,
            pageNumber
        )
    }

    private fun resetPageRepository(){
        // Disposing pending requests keeps a late response from the old list from being added to
        // the new one.
        mCompositeDisposable.clear()
        mPageRepository.reSet()
        mAdapter.notifyDataSetChanged()
    }

    private fun getAllDistributorsByOrg(showLoading: Boolean, rows: Int, page: Int) {
        if(showLoading){
            (activity as BaseActivity).showLoading()
        }
        // The network call runs on the io scheduler and results arrive on the main thread, since
        // they touch views and the adapter.
        mCompositeDisposable.add(
            ApiService.getAllDistributorsByOrg(rows.toString(), page.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPage<ResultMaterialProvider>>(){
                    override fun onNext(result: ResultPage<ResultMaterialProvider>) {
                        // A non-empty page updates the paging info. The requested page argument,
                        // not result.page, decides the branch: page 1 replaces the list and any
                        // later page appends.
                        if(result.rows!=null && result.rows!!.isNotEmpty()){
                            mPageRepository.setPageNumber(result.page, result.total, result.records)
                            if (page == 1) mPageRepository.setPageData(result.rows!!)
                            else mPageRepository.addPageData(result.rows!!)
                            mAdapter.notifyDataSetChanged()
                            return
                        }
                        // An empty page with nothing loaded shows the empty-data toast; otherwise
                        // the end is reached, and the flag makes loadMoreData stop.
                        if(mPageRepository.mDataList.isEmpty()){
                            SingleToast.show(requireContext(), R.string.app_data_empty)
                        }else{
                            mPageRepository.isNoMoreData = true
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        mAdapter.notifyDataSetChanged()
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getAllDistributorsByOrg -- $e")
                        // The error is only logged, then routed through onComplete, which closes
                        // the dialog and the indicators and clears isLoading.
                        onComplete()
                    }

                    override fun onComplete() {
                        if(showLoading) {
                            (activity as BaseActivity).dismissLoading()
                        }
                        // Finishes whichever indicator is active; a preload request leaves the
                        // layout in neither state, so only the flag is cleared.
                        if(mBinding.refreshLayout.state == RefreshState.Refreshing){
                            mBinding.refreshLayout.finishRefresh()
                        }else if(mBinding.refreshLayout.state == RefreshState.Loading){
                            if(mPageRepository.isNoMoreData){
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }else{
                                mBinding.refreshLayout.finishLoadMore()
                            }
                        }
                        // Cleared last, so loadMoreData can issue the next page only once this
                        // response is fully handled.
                        mPageRepository.isLoading = false
                    }

                })
        )
    }
}
