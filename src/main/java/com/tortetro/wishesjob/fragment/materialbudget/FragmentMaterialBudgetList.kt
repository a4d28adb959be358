/*
 * Shows a searchable, paged list of material budgets and opens a detail screen for the row the
 * user taps. The first lazy initialisation builds the adapter and triggers an automatic refresh.
 * Each refresh clears the list and loads the first page using the search bar text. Each page that
 * comes back with rows makes the fragment request the next page, until a page comes back empty or
 * a request fails. For every row added, a separate budget-stat request fills in that row's
 * statistics and redraws the list.
 */
package com.tortetro.wishesjob.fragment.materialbudget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MaterialBudgetActivity
import com.tortetro.wishesjob.adapter.MaterialBudgetAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentCommonListBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultBudgetStat
import com.tortetro.wishesjob.model.net.ResultData
import com.tortetro.wishesjob.model.net.ResultMaterialBudget
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.util.KeyboardUtils
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.RefreshRecyclerView
import com.tortetro.wishesjob.widget.SearchBar
import com.tortetro.wishesjob.widget.autocomplete.presenter.SearchPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class FragmentMaterialBudgetList : LazyFragment(){

    private lateinit var mBinding: FragmentCommonListBinding
    private lateinit var mAdapter: MaterialBudgetAdapter
    /**
     * Stays null until a refresh or search copies in the search bar text, and is passed as the
     * keyword to every page request.
     */
    private var mSearchString:String? = null
    /**
     * Sent both to the adapter and to the search API, and forwarded to the detail screen; defaults
     * to the confirm value unless the arguments carry another one.
     */
    private var mSearchStatus = SEARCH_STATUS_CONFIRM
    /**
     * Set only by loadDataBySearch so that the refresh it triggers knows the search bar started it
     * and skips hiding the keyboard; the refresh then clears it.
     */
    private var refreshByKeyWords = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_common_list, container, false)
        mBinding.searchBar.setSearchType(SearchPresenter.SearchType.SEARCH_PAGE_MATERIAL_BUDGET)
        mBinding.searchBar.visibility = View.VISIBLE
        return mBinding.root
    }

    override fun lazyInit() {
        if(null != arguments){
            // Falls back to the confirm status when the key is absent from the bundle.
            mSearchStatus = arguments!!.getString(SEARCH_STATUS,
                SEARCH_STATUS_CONFIRM
            )
        }
        mBinding.searchBar.setSearchListener(object : SearchBar.SearchListener{
            override fun doSearch(word: String) {
                mSearchString = word
                loadDataBySearch()
            }

        })
        mAdapter = MaterialBudgetAdapter(
            mSearchStatus,
            object : PreloadRvAdapter.ItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    (activity as MaterialBudgetActivity).mListItem = mAdapter.mDataList.get(position)
                    var bundle = Bundle()
                    bundle.putInt("position", position)
                    bundle.putString(SEARCH_STATUS, mSearchStatus)
                    (activity as MaterialBudgetActivity).startFragment(
                        FragmentMaterialBudgetDetail::class.java,bundle)
                }
            })
        // Preloading near the end of the list runs through the same guarded path as a manual
        // load-more.
        mAdapter.setOnPreload { loadMoreData() }
        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        mBinding.refreshRecyclerView.setRefreshListener(object : RefreshRecyclerView.RefreshListener {
            override fun loadDataFromRefresh() {
                // Runs before the new request so that calls still in flight are disposed and
                // cannot write their results into the emptied list.
                resetPageRepository()
                if(refreshByKeyWords){
                    refreshByKeyWords = false
                }else{
                    KeyboardUtils.hideSoftInput(activity)
                }
                mBinding.searchBar.endTextChanged()
                mSearchString = mBinding.searchBar.getText()
                // isReset true makes dealResult replace the adapter data rather than append to it.
                searchMaterialBudget(
                    true, mAdapter.mPageSize, mAdapter.mPageNumber
                )
            }

            override fun loadDataToMore() {
                loadMoreData()
            }
        })
        mBinding.refreshRecyclerView.setEnableLoadMore(true)
        mBinding.refreshRecyclerView.setAdapter(mAdapter)
        // Starts the first load without the user having to pull the list.
        mBinding.refreshRecyclerView.autoRefresh()
    }

    private fun loadMoreData() {
        // The indicator is told there is no more data, and the next check then stops the call.
        if (mAdapter.isNoMoreData) {
            mBinding.refreshRecyclerView.finishLoadMoreWithNoMoreData()
        }
        // Stops a second request from starting while a page is still loading, for example when
        // preload and a pull-up happen at once.
        if (mAdapter.isLoading || mAdapter.isNoMoreData) {
            return
        }
        mAdapter.isLoading = true
        searchMaterialBudget(false, mAdapter.mPageSize,
            mAdapter.mPageNumber + 1)
    }

    private fun resetPageRepository(){
        mCompositeDisposable.clear()
        mAdapter.clearData()
    }

    private fun loadDataBySearch(){
        refreshByKeyWords = true
        mBinding.refreshRecyclerView.autoRefresh()
    }

    private fun searchMaterialBudget(isReset:Boolean, pageSize:Int, pageNumber:Int){
        mCompositeDisposable.add(
            ApiService.searchMaterialBudget(mSearchString,
                    mSearchStatus,
                    pageSize.toString(),
                    pageNumber.toString()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableObserver<ResultPage<ResultMaterialBudget>>() {
                    override fun onNext(result: ResultPage<ResultMaterialBudget>) {
                        dealResult(isReset, result)
                    }
                    override fun onError(e: Throwable) {
                        Logger.i("searchMaterialBudget -- $e")
                        // A failed page ends paging, so onComplete and later load-more calls will
                        // not request further pages.
                        mAdapter.isNoMoreData = true
                        mBinding.refreshRecyclerView.loadFinish()
                    }
                    override fun onComplete() {
                        // Asks for the next page straight after a page is handled, so pages load
                        // one after another until an empty result sets isNoMoreData.
                        if(!mAdapter.isNoMoreData){
                            loadMoreData()
                        }
                    }
                })
        )
    }

    private fun dealResult(isReset: Boolean,
                           result: ResultPage<ResultMaterialBudget>) {
        val list = result.rows
        var lastIndex = 0
        // A null or empty page marks the end of the data, and the empty-data toast appears only
        // when nothing has loaded at all.
        if (null == list || list.isEmpty()) {
            if (mAdapter.mDataList.isEmpty()) {
                SingleToast.show(requireContext(), R.string.app_data_empty)
            }
            mAdapter.isLoading = false
            mAdapter.isNoMoreData = true
            mBinding.refreshRecyclerView.loadFinish()
        } else {
            mAdapter.setPageNumber(
                result.page,
                result.total, result.records
            )
            if (isReset) {
                mAdapter.setData(list)
            } else {
                // The old size is where the new rows start: with 20 rows loaded and 10 returned,
                // stats are requested for indices 20 to 29.
                lastIndex = mAdapter.mDataList.size
                mAdapter.addData(list)
            }
            mAdapter.notifyDataSetChanged()
            mAdapter.isLoading = false
            mBinding.refreshRecyclerView.loadFinish()
            // Each stat request keeps its own index, so the reply updates only the row it was made
            // for.
            for(index in 0 until list.size){
                getBudgetStat(lastIndex + index)
            }
        }
    }

    /**
     * 获取项目预算统计,更新对应列表项
     */
    private fun getBudgetStat(index: Int){
        mCompositeDisposable.add(
            ApiService.getBudgetStat(mAdapter.mDataList.get(index).fkproject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableObserver<ResultData<ResultBudgetStat>>() {
                    override fun onNext(result: ResultData<ResultBudgetStat>) {
                        if (result.result == "success" && null != result.data){
                            mAdapter.mDataList.get(index).mBudgetStat = result.data
                        }else{
                            mAdapter.mDataList.get(index).mBudgetStat = ResultBudgetStat()
                        }
                    }
                    override fun onError(e: Throwable) {
                        Logger.i("getMaterialBudgetDetail -- $e")
                        mAdapter.mDataList.get(index).mBudgetStat = ResultBudgetStat()
                        // RxJava does not call onComplete after onError, so it is called here to
                        // post the event and refresh the list in the failure case too.
                        onComplete()
                    }
                    override fun onComplete() {
                        EventBus.getDefault().post(MessageEvent(
                            4,
                            index))
                        // The redraw is posted to the RecyclerView so it runs on its next pass
                        // instead of in the middle of this callback.
                        mBinding.refreshRecyclerView.post {
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                })
        )
    }

    companion object {
        /**
         * Bundle key used both to read this fragment's arguments and to pass the status on to the
         * detail fragment.
         */
        const val SEARCH_STATUS = "searchStatus"
        const val SEARCH_STATUS_CONFIRM = "0"
        const val SEARCH_STATUS_NOT_CONFIRM = "1"
    }

}
