/*
 * Shows a user's work-experience list in one refreshable list, set up lazily the first time the
 * fragment becomes active. onCreateView inflates the binding and sets the title, and lazyInit then
 * builds the adapter, resolves the user id and name, wires the refresh listener and starts a
 * refresh. Each refresh drops pending requests, empties the adapter and fetches the whole list in
 * one request. Tapping an item stores it on the hosting MineActivity and opens the detail fragment
 * with the same user id and name.
 */
package com.tortetro.wishesjob.fragment.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MineActivity
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.adapter.JobExperienceListAdapter2
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentCommonListTitleBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultJobExperience2
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.RefreshRecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class FragmentMineExperience2 : LazyFragment() {
    private lateinit var mBinding: FragmentCommonListTitleBinding
    private lateinit var mAdapter: JobExperienceListAdapter2
    private lateinit var fkUser: String
    private lateinit var userName: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_common_list_title, container, false)
        mBinding.titleBar.setText("工作经验")
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        mAdapter = JobExperienceListAdapter2(object : PreloadRvAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                (activity as MineActivity).currentItem = mAdapter.mDataList[position]
                (activity as BaseFragmentActivity).startFragment(FragmentMineExperience2Detail::class.java, Bundle().apply {
                    putString("fkUser", fkUser)
                    putString("userName", userName)
                })
            }
        })

        // Prefers the intent extra, then the logged-in user's pkid, then "0". With no extra and no
        // logged-in user, the list is queried for "0".
        fkUser = activity?.intent?.getStringExtra("fkUser") ?: AppRoom.getLoginUser()?.pkid?.toString() ?: "0"
        // Uses the same fallback order as the id: the intent extra, then the logged-in user's
        // name, then a blank name.
        userName = activity?.intent?.getStringExtra("userName") ?: AppRoom.getLoginUser()?.name ?: ""
        mAdapter.userName = userName

        // Must run before autoRefresh, so the listener and adapter are attached when the refresh
        // fires.
        initRefreshLayout()
        mBinding.refreshRecyclerView.autoRefresh()
    }

    /***********************************************************************************************
     * 刷新列表：下拉刷新 & 获取数据
     */

    private fun initRefreshLayout() {
        mBinding.refreshRecyclerView.setRefreshListener(object : RefreshRecyclerView.RefreshListener {
            override fun loadDataFromRefresh() {
                // Clearing the disposables first stops an older in-flight request from filling the
                // adapter after it is emptied.
                resetPageRepository()
                getJobExperienceByUserAndTime(true)
            }

            override fun loadDataToMore() {

            }
        })
        // Only pull-to-refresh is used, so loadDataToMore is never needed.
        mBinding.refreshRecyclerView.setEnableLoadMore(false)
        mBinding.refreshRecyclerView.setAdapter(mAdapter)
    }

    private fun resetPageRepository() {
        mCompositeDisposable.clear()
        mAdapter.clearData()
    }

    // 获取工作经验列表
    private fun getJobExperienceByUserAndTime(reset: Boolean) {
        mCompositeDisposable.add(ApiService.queryUserYearJob(fkUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<ResultJobExperience2>>() {
                    override fun onNext(result: List<ResultJobExperience2>) {
                        if (result.isNotEmpty()) {
                            // The full result counts as a single page. For example, 7 items become
                            // page 1 of 1 holding 7 items.
                            mAdapter.setPageNumber(1, 1, result.size)
                            // The refresh path always passes true, so addData is reached only by
                            // other callers.
                            if (reset) {
                                mAdapter.setData(result)
                            } else {
                                mAdapter.addData(result)
                            }
                        } else {
                            SingleToast.show(requireContext(), R.string.app_data_empty)
                            // The adapter was already emptied by resetPageRepository, so this
                            // redraws an empty list.
                            mAdapter.notifyDataSetChanged()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getJobExperienceByUserAndTime -- $e")
                        // Reuses onComplete, so the loading flag and the refresh indicator are
                        // cleared on failure as well.
                        onComplete()
                    }

                    override fun onComplete() {
                        mAdapter.isLoading = false
                        mBinding.refreshRecyclerView.loadFinish()
                    }
                }))
    }
}
