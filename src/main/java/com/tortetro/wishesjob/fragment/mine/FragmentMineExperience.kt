/*
 * Lists a user's work-experience entries in a pull-to-refresh list, filtered by a year spinner.
 * lazyInit builds the adapter, fills the spinner, registers the refresh listener and then triggers
 * a refresh. Each refresh clears pending requests and the adapter, then fetches one response and
 * flattens it into the list. mSpinnerIndex is the state shared between the spinner and the fetch.
 * User and organization ids come from the host intent's extras and fall back to the logged-in
 * user.
 */
package com.tortetro.wishesjob.fragment.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.databinding.DataBindingUtil

import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.JobExperienceListAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentCommonListTitleFilterBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultJobExperience
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.RefreshRecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * 工作经验
 */
class FragmentMineExperience : LazyFragment() {

    private lateinit var mBinding: FragmentCommonListTitleFilterBinding
    private lateinit var mAdapter: JobExperienceListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_common_list_title_filter, container, false)
        mBinding.titleBar.setText("工作经验")
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        mAdapter = JobExperienceListAdapter()
        initSpinner()
        initRefreshLayout()
        // This runs after the listener and adapter are in place, so the first load goes through
        // loadDataFromRefresh.
        mBinding.refreshRecyclerView.autoRefresh()
    }

    /**
     * Index 0 is always "全部", meaning no year filter, and the later entries follow
     * Const.annualList in order.
     */
    private val mYearArrays: ArrayList<String> = ArrayList()
    private var mSpinnerIndex : Int = 0
    private fun initSpinner() {
        mYearArrays.add("全部")
        Const.annualList?.forEach { bean ->
            mYearArrays.add(bean.year)
        }
        val spinnerAdapter = ArrayAdapter(requireContext(), R.layout.layout_spinner_item, mYearArrays)
        spinnerAdapter.setDropDownViewResource(R.layout.layout_spinner_dialog_item)
        mBinding.spinner.adapter = spinnerAdapter
        //初始化年份
        if (mYearArrays.size > 1) {
            mBinding.spinner.setSelection(1)
            mSpinnerIndex = 1
        }
        //监听选中
        mBinding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The selection reported after setup equals the stored index, so it does not start
                // a second refresh on top of the one in lazyInit.
                if (mSpinnerIndex == position) {
                    return
                }
                mSpinnerIndex = position
                //刷新列表
                mBinding.refreshRecyclerView.autoRefresh()
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }

    private fun initRefreshLayout() {
        mBinding.refreshRecyclerView.setRefreshListener(object : RefreshRecyclerView.RefreshListener{
            override fun loadDataFromRefresh() {
                resetPageRepository()
                getJobExperienceByUserAndTime(true)
            }
            override fun loadDataToMore() {}
        })
        // One request returns the whole result, so paging is off and loadDataToMore does nothing.
        mBinding.refreshRecyclerView.setEnableLoadMore(false)
        mBinding.refreshRecyclerView.setAdapter(mAdapter)
    }

    private fun resetPageRepository() {
        // Subscriptions in mCompositeDisposable are dropped first, so a late response for the
        // previous year cannot be added after the reset.
        mCompositeDisposable.clear()
        mAdapter.clearData()
    }
    /**
     * 获取工作经验数据
     */
    private fun getJobExperienceByUserAndTime(reset: Boolean) {
        // The intent extras take precedence. Without an extra and without a stored user, the id
        // sent is "0".
        val userId = activity?.intent?.getStringExtra("fkUser") ?: AppRoom.getLoginUser().let { if (it != null) it.pkid else 0 }.toString()
        val orgid = activity?.intent?.getStringExtra("fkorganization") ?: AppRoom.getLoginUser().let { if (it != null) it.fkorganization else 0 }.toString()
        var year: String? = null
        // "全部" sends a null year, so no year is passed to the request.
        if (mSpinnerIndex != 0) {
            year = mYearArrays[mSpinnerIndex]
        }
        mCompositeDisposable.add(ApiService.getJobExperienceByUserAndTime(userId, orgid, year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultJobExperience>() {
                    override fun onNext(result: ResultJobExperience) {
                        //加载数据
                        if (result.code == 0) {
                            val list = ArrayList<ResultJobExperience.JobContent>()
                            val data = result.data
                            // The result data is a map, and the jobContents of every entry are
                            // merged into one list in iteration order. Null entries and null
                            // content lists are skipped.
                            data?.entries?.forEach { entry ->
                                if (entry.value == null) return@forEach
                                if (entry.value.jobContents == null) return@forEach
                                list.addAll(entry.value.jobContents)
                            }
                            mAdapter.setPageNumber(1,1, list.size)
                            // The only caller passes true, so the adapter's data is replaced.
                            if (reset) {
                                mAdapter.setData(list)
                            } else {
                                mAdapter.addData(list)
                            }
                        } else {
                            // A nonzero code leaves the adapter empty, because the reset already
                            // cleared it, and shows the empty-data toast.
                            SingleToast.show(requireContext(), R.string.app_data_empty)
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                    override fun onError(e: Throwable) {
                        Logger.i("getJobExperienceByUserAndTime -- $e")
                        // RxJava does not call onComplete after onError, so it is called here to
                        // clear the loading flag and stop the refresh indicator on failure.
                        onComplete()
                    }
                    override fun onComplete() {
                        mAdapter.isLoading = false
                        mBinding.refreshRecyclerView.loadFinish()
                    }
                }))
    }
}
