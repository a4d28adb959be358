/*
 * Shows one user's settlement records in a refreshable list inside SelfSettlementActivity, whose
 * mListItem supplies the title, user id and flags for every request. lazyInit wires up the title
 * bar, adapter and refresh layout, then calls getSettlementDetail. That loader rebuilds
 * mPageRepository.mDataList with an optional preview row first, followed by the records returned
 * by ApiService.getAllSettlementByUser. Pull-to-refresh and event bus messages go back through the
 * same loader, and mOffset turns an adapter position into a record index when the detail fragment
 * opens. When returnFlag is positive, a title-bar text action calls returnSettlement, which pops
 * back to FragmentSettlementList on success.
 */
package com.tortetro.wishesjob.fragment.selfsettlement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.SelfSettlementActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.adapter.SettlementRecordAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentListTitleSearchBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultSettlement
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentSettlementRecord :LazyFragment(){
    private lateinit var mBinding: FragmentListTitleSearchBinding
    private lateinit var mAdapter: SettlementRecordAdapter
    // Number of preview items placed ahead of the loaded settlement records
    private var mOffset = 0
    private val mPageRepository: PageRepository<ResultSettlement> =
        PageRepository()

    /**
     * Runs on the main thread because it touches the refresh layout. Only events of type 10 act
     * here: they start an animated refresh, which runs the refresh listener set in
     * initRefreshLayout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.type == 10){
            mBinding.refreshLayout.autoRefresh()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The title starts empty and is replaced only when the activity's list item has a user
        // name. The shared layout's search bar is hidden for this list.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_title_search, container, false)
        mBinding.titleBar.setText("")
        mBinding.searchBar.visibility = View.GONE
        (activity as SelfSettlementActivity).mListItem?.user?.name?.let {
            mBinding.titleBar.setText(it)
        }
        return mBinding.root
    }

    override fun lazyInit() {

        mBinding.titleBar.setOnBackListener{
            requireActivity().onBackPressed()
        }

        mAdapter = SettlementRecordAdapter(mPageRepository.mDataList, object : PreloadRvAdapter.ItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                // A preview row opens the preview fragment with no arguments. Any other row passes
                // its year, its pkid (which must be non-null, or !! throws) and its index among
                // the real records. Example: with a preview row at position 0, mOffset is 1, so
                // tapping position 3 sends index 2.
                if ((mPageRepository.mDataList[position] as ResultSettlement).mPreview == true){
                    (activity as SelfSettlementActivity).startFragment(FragmentSettlementPreview::class.java)
                }else{
                    (activity as SelfSettlementActivity).startFragment(FragmentSettlementDetail::class.java, Bundle().apply {
                        putInt("index", position - mOffset)
                        putString("year", (mPageRepository.mDataList[position] as ResultSettlement).year)
                        putInt("pkid", (mPageRepository.mDataList[position] as ResultSettlement).pkid!!)
                    })
                }
            }
        })
        mAdapter.setOnPreload{ }

        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = RecyclerView.VERTICAL
        }
        mBinding.recyclerView.adapter = mAdapter
        // Converts 35 AutoSize mm to pixels for the spacing between rows.
        mBinding.recyclerView.addItemDecoration(SpaceLLDecoration(AutoSizeUtils.mm2px(requireContext(), 35F), true))
        initRefreshLayout()

        (activity as SelfSettlementActivity).mListItem?.let {
            // The extra title-bar action appears only when returnFlag is positive; refreshTitle
            // repeats the same check so it can be applied again from outside.
            if (it.returnFlag>0){
                mBinding.titleBar.setOnAddTextListener ("回退"){
                    returnSettlement()
                }
            }
        }

        // The first load shows the blocking loading dialog. Refreshes pass false and rely on the
        // refresh header instead.
        getSettlementDetail(true, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    fun refreshTitle(){
        (activity as SelfSettlementActivity).mListItem?.let {
            if (it.returnFlag>0){
                mBinding.titleBar.setOnAddTextListener ("回退"){
                    returnSettlement()
                }
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    private fun initRefreshLayout() {
        // Clearing the no-more-data state before reloading lets a later load-more run again after
        // the list previously reached its end.
        mBinding.refreshLayout.setOnRefreshListener {
            mBinding.refreshLayout.resetNoMoreData()
            loadDataFromRefresh()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            loadMoreData()
        }
        mBinding.refreshLayout.setEnableLoadMore(false)
    }

    private fun loadMoreData() {
        // isLoading stops overlapping requests. It is cleared in the observer's onComplete, which
        // onError also calls.
        if (!mPageRepository.isLoading&&!mPageRepository.isNoMoreData) {
            mPageRepository.isLoading = true
            loadDataFromMore(mPageRepository.mPageNumber + 1)
        }
    }
    private fun loadDataBySearch(){
        mBinding.refreshLayout.autoRefresh()
    }
    private fun loadDataFromRefresh() {
        resetPageRepository()
        getSettlementDetail(false, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    private fun loadDataFromMore(pageNumber: Int) {
        getSettlementDetail(false, false, mPageRepository.mPageSize, pageNumber)
    }

    private fun resetPageRepository() {
        // Clearing the disposables first drops any request still in flight, so its result cannot
        // land in the reset list.
        mCompositeDisposable.clear()
        mPageRepository.reSet()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Rebuilds the list from scratch on every call. It clears mDataList and resets mOffset, and
     * when the user's settlementstatus is 0 it inserts the activity's list item, flagged mPreview,
     * as the first row with mOffset 1. It then fetches all settlements for fkuser; nothing happens
     * when mListItem is null.
     */
    private fun getSettlementDetail(showLoading: Boolean, isRefresh: Boolean, pageSize: Int, pageNumber: Int){
        (activity as SelfSettlementActivity).mListItem?.let {
            if (showLoading){
                (activity as BaseActivity).showLoading()
            }
            mPageRepository.mDataList.clear()
            mOffset = 0
            if (it.user?.settlementstatus == 0){
                mPageRepository.mDataList.add(it.apply {
                    mPreview = true
                })
                mOffset = 1
            }
            val id = it.fkuser.toString()
            // The empty view stays hidden while the request runs and is decided again in
            // onComplete.
            mBinding.layoutEmpty.visibility = View.GONE
            mCompositeDisposable.add(ApiService.getAllSettlementByUser(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<ResultSettlement>>(){
                    override fun onNext(result: List<ResultSettlement>) {
                        // An empty response with the preview row present marks the repository as
                        // exhausted. With no rows at all, only the adapter is notified, and
                        // onComplete then shows the empty view.
                        if (result.isEmpty()){
                            if (!mPageRepository.mDataList.isEmpty()){
                                mPageRepository.isNoMoreData = true
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                            mAdapter.notifyDataSetChanged()
                        } else {
                            mPageRepository.addPageData(result)
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                    override fun onError(e: Throwable) {
                        Logger.i("getSettlementDetail -- $e")
                        // Errors are only logged, then routed through onComplete. This resets the
                        // dialog, refresh state, isLoading and empty view the same way as a
                        // successful load.
                        onComplete()
                    }
                    override fun onComplete() {
                        if (showLoading){
                            (activity as BaseActivity).dismissLoading()
                        }
                        // The refresh layout's current state decides which finish call runs. A
                        // Loading state ends with the no-more-data footer when onNext set
                        // isNoMoreData.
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
                        // The preview row counts as content, so the empty view shows only when
                        // there is neither a preview row nor any record.
                        if (mPageRepository.mDataList.isNullOrEmpty()) {
                            mBinding.layoutEmpty.visibility = View.VISIBLE
                        } else {
                            mBinding.layoutEmpty.visibility = View.GONE
                        }
                    }
                }))
        }
    }

    /**
     * Sends the return request using the annual id from Const and the user's fkuser. The server
     * message is toasted on every response, and only a resule of "true" pops back to
     * FragmentSettlementList. A failure only logs and dismisses the dialog, so no toast appears.
     */
    private fun returnSettlement(){
        (activity as SelfSettlementActivity).mListItem?.let {
            (activity as BaseActivity).showLoading()
            val annualId = Const.getAnnualYearID()
            mCompositeDisposable.add(ApiService.returnSettlement(annualId, it.fkuser.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>(){
                    override fun onNext(result: ResultBean<String>) {
                        (activity as BaseActivity).dismissLoading()
                        SingleToast.show(requireContext(), result.message.toString())
                        if (result.resule == "true"){
                            (activity as BaseFragmentActivity).topFragment(FragmentSettlementList::class.java)
                        }
                    }
                    override fun onError(e: Throwable) {
                        Logger.i("returnSettlement -- $e")
                        (activity as BaseActivity).dismissLoading()
                    }
                    override fun onComplete() {

                    }
                }))
        }
    }
}
