/*
 * Lists the logged-in user's orders, with pull-to-refresh. onCreateView inflates a shared list
 * layout, sets its title and hides its search bar. lazyInit builds the adapter, the vertical list
 * and the refresh layout, then starts a load. getGpsOrderByUser is the single load path. It can
 * show a dialog and can clear mData, then fetches on the io scheduler and appends rows on the main
 * thread. Its onComplete, which onError also reaches, hides the dialog or refresh indicator,
 * toggles the empty view and redraws the list.
 */
package com.tortetro.wishesjob.fragment.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.GpsOrderListAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentListTitleSearchBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultData
import com.tortetro.wishesjob.model.net.ResultGpsOrder
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import me.jessyan.autosize.utils.AutoSizeUtils

class FragmentMineOrder : LazyFragment() {

    private lateinit var mBinding: FragmentListTitleSearchBinding
    /**
     * The same list is passed to the adapter; it is a val and is only changed in place by clear
     * and addAll, never replaced.
     */
    private val mData: MutableList<ResultGpsOrder> = ArrayList()
    private lateinit var mAdapter: GpsOrderListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_title_search, container, false)
        mBinding.titleBar.setText("我的订单")
        mBinding.searchBar.visibility = View.GONE
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        mAdapter = GpsOrderListAdapter(mData)
        mAdapter.setOnPreload {
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.addItemDecoration(SpaceLLDecoration(AutoSizeUtils.mm2px(requireContext(), 35f), true))

        initRefreshLayout()
        // The first load passes (true, true) and shows the dialog; a pull-to-refresh passes
        // (false, true) and relies on the refresh indicator instead.
        getGpsOrderByUser(true, true)
    }

    private fun initRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener {
            // Clears any no-more-data flag on the refresh layout before reloading.
            mBinding.refreshLayout.resetNoMoreData()
            getGpsOrderByUser(false, true)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
        }
        // Load-more stays off here, so data is reloaded only through the refresh listener and the
        // first load.
        mBinding.refreshLayout.setEnableLoadMore(false)
    }

    /**
     *   获取我的订单
     *
     */
    private fun getGpsOrderByUser(showLoading: Boolean, reset: Boolean) {
        if (showLoading) {
            (activity as BaseActivity).showLoading()
        }
        if (reset){
            // The list is cleared before the request, and the adapter is told at once.
            // The new rows are shown in onComplete.
            mData.clear()
            mAdapter.notifyDataSetChanged()
        }
        // With no logged-in user the id falls back to 0, so the request is sent with "0".
        val id = AppRoom.getLoginUser()?.pkid ?: 0
        mCompositeDisposable.add(
            ApiService.getGpsOrderByUser(id.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultData<MutableList<ResultGpsOrder>>?>() {
                    override fun onNext(t: ResultData<MutableList<ResultGpsOrder>>) {
                        // Rows are appended only when code is "0" and data is non-null; otherwise
                        // mData keeps what it had, which after a reset is empty, so the empty view
                        // appears.
                        if (t.code == "0") {
                            t.data?.let {
                                mData.addAll(it)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getGpsOrderByUser -- $e")
                        // Routing errors through onComplete hides the dialog or refresh indicator
                        // and shows the empty view if nothing was loaded.
                        onComplete()
                    }

                    override fun onComplete() {
                        if (showLoading) {
                            (activity as BaseActivity).dismissLoading()
                        }
                        // finishRefresh is called only while the layout is in the Refreshing
                        // state, as after a pull; the dialog-driven first load skips it.
                        if (mBinding.refreshLayout.state == RefreshState.Refreshing) {
                            mBinding.refreshLayout.finishRefresh()
                        }
                        if (mData.isEmpty()) {
                            mBinding.layoutEmpty.visibility = View.VISIBLE
                        } else {
                            mBinding.layoutEmpty.visibility = View.GONE
                        }
                        // This also runs after an error, so a reset that failed is drawn as an
                        // empty list.
                        mAdapter.notifyDataSetChanged()
                    }

                })
        )
    }

}
