/*
 * Shows the work-hour approvals waiting for the logged-in user and lets them pass or refuse each
 * one. It shares ManHourViewModel with its activity. The examineInfo LiveData fills the
 * approval-scheme summary, and examineWork drives the list. A load or none state starts
 * autoRefresh, whose refresh callback clears the adapter and asks the ViewModel to query again,
 * and a complete state fills the adapter. Each pass or refuse is posted to ApiService and removes
 * the row on success. On leaving, the reduced list is written back to the shared ViewModel.
 */
package com.tortetro.wishesjob.fragment.manhour

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.adapter.ManHourApproveAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.api.LoadingState
import com.tortetro.wishesjob.databinding.FragmentManhourApprovelistBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.AppUtil
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.viewmodel.manhour.ManHourViewModel
import com.tortetro.wishesjob.widget.RefreshRecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * 类描述：工时审批
 */
class FragmentManHourApprove : LazyFragment() {

    /**
     * Assigned in onCreateView, so lazyInit and the observers may only touch views after the view
     * is inflated.
     */
    private lateinit var mBinding: FragmentManhourApprovelistBinding

    // 该ViewModel是activity传递的，因此Fragment里的声明周期结束后viewModel活着
    private val mViewModel: ManHourViewModel by activityViewModels()

    /**
     * Created in lazyInit before initRefreshLayout and initObserver, because both hand it on or
     * read it.
     */
    private lateinit var mAdapter: ManHourApproveAdapter

    /**
     * Falls back to 0 when no user is stored; sent as a string with every approval request.
     */
    private var loginUserId = 0

    /**
     * Becomes true only after a successful approval, which tells onDestroyView that the shared
     * list is out of date.
     */
    private var hasExamineWork: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_manhour_approvelist, container, false
        )
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter list already lacks the approved rows; it replaces the data of the current
        // examineWork value so other observers see it, and a fresh query follows because the
        // server data changed.
        if (hasExamineWork) {
            //需要刷新数据
            mViewModel.examineWork.value?.let {
                it.data = mAdapter.mDataList
                mViewModel.examineWork.postValue(it)
            }
            // 数据有变化，重新查询
            mViewModel.queryExamineWork()
        }
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }
        mBinding.clApproveCase.setOnClickListener {
            (activity as BaseFragmentActivity).startFragment(FragmentManHourApproveSet::class.java)
        }
        // The adapter reports the clicked row's position; "1" is sent for pass and "2" for refuse.
        mAdapter = ManHourApproveAdapter(object : ManHourApproveAdapter.ManHourApproveClickListener {
            override fun onPass(postion: Int) {
                examineWork(postion, "1")
            }

            override fun onRefuse(postion: Int) {
                examineWork(postion, "2")
            }

        })

        initRefreshLayout()
        initObserver()
        // 查询审批方案设置信息
        mViewModel.queryExamineInfo()
        // Read after queryExamineInfo is started; it is only used later, when a pass or refuse
        // button is clicked.
        loginUserId = AppRoom.getLoginUser()?.pkid ?: 0
    }

    private fun initObserver() {
        mViewModel.examineInfo.observe(this, Observer {
            if (it == null) {
                return@Observer
            }
            // Each setting is shown only when its matching open flag equals 1; otherwise its text
            // is cleared.
            if (it.stepnumopen == 1) {
                mBinding.tvStepNum.text = it.examinestepnum.toString()
            } else {
                mBinding.tvStepNum.text = ""
            }
            if (it.daysopen == 1) {
                mBinding.tvLimitDays.text = it.examinedays.toString()
            } else {
                mBinding.tvLimitDays.text = ""
            }
            if (it.posrepeateopen == 1) {
                mBinding.tvLocation.setText(R.string.man_hour_approve_open)
            } else {
                mBinding.tvLocation.text = ""
            }
            // Starts from the role label, then adds the part after the first underscore of each
            // comma-separated entry, joined by "、". For example, "3_A,5_B" appends "、A、B". An
            // entry without an underscore throws at index 1, and the empty catch keeps whatever
            // was built up to that point.
            var manHourApprove = AppUtil.getString(R.string.man_hour_approve_role)
            try {
                it.examineUserInfo?.let {users->
                    for (item in users.split(",")) {
                        manHourApprove += ("、" + item.split("_")[1])
                    }
                }
                it.examineRoleInfo?.let {roles->
                    for (item in roles.split(",")) {
                        manHourApprove += ("、" + item.split("_")[1])
                    }
                }
            } catch (e: Exception) {}
            mBinding.tvApproveRole.text = manHourApprove
        })
        // 数据回调时处理
        mViewModel.examineWork.observe(this, Observer {
            // Both ON_LOAD and ON_NONE lead to autoRefresh, which calls loadDataFromRefresh and so
            // clears and reloads the list.
            when (it.state) {
                LoadingState.ON_LOAD -> {
                    loadDataBySearch()
                }
                LoadingState.ON_NONE -> {
                    loadDataBySearch()
                }
                LoadingState.ON_COMPLETE -> {
                    // An empty result shows a toast only when nothing is listed yet; otherwise it
                    // marks the list as having no more data.
                    if (it.data.isNullOrEmpty()) {
                        if (mAdapter.mDataList.isEmpty()) {
                            SingleToast.show(requireContext(), R.string.app_data_empty)
                        } else {
                            mAdapter.isNoMoreData = true
                        }
                        mAdapter.notifyDataSetChanged()
                    } else {
                        mAdapter.setData(it.data!!)
                    }
                    // Runs for every complete result, empty or not, so the refresh indicator
                    // always stops.
                    mAdapter.isLoading = false
                    mBinding.refreshRecyclerView.loadFinish()
                }
                LoadingState.ON_ERROR -> {
                    // 请求失败：超时，服务器异常等错误
                    mAdapter.isLoading = false
                    mBinding.refreshRecyclerView.loadFinish()
                }
                else -> {
                }
            }
        })
    }

    private fun initRefreshLayout() {
        mBinding.refreshRecyclerView.setRefreshListener(object: RefreshRecyclerView.RefreshListener{
            override fun loadDataToMore() {
            }

            override fun loadDataFromRefresh() {
                resetPageRepository()
                mViewModel.queryExamineWork()
            }
        })
        // Load-more is switched off, so loadDataToMore stays empty and data only arrives through a
        // pull refresh.
        mBinding.refreshRecyclerView.setEnableLoadMore(false)
        mBinding.refreshRecyclerView.setAdapter(mAdapter)
    }


    /**
     * 假分页处理(下拉加载)
     */
    private fun loadDataBySearch() {
        mBinding.refreshRecyclerView.autoRefresh()
    }

    /**
     * 重置假分页参数
     */
    private fun resetPageRepository() {
        // Clearing the disposables also drops any approval request that is still running, before
        // the adapter is emptied.
        mCompositeDisposable.clear()
        mAdapter.clearData()
    }

    private fun examineWork(position: Int, examineState: String) {
        (activity as BaseActivity).showLoading()
        // 处理当前角色的审批业务
        val workPkid = mAdapter.mDataList[position].pkid
        // Only the one row's pkid is sent, as a string.
        val workPkids = "$workPkid"
        mCompositeDisposable.add(
            ApiService.examineWork(
                workPkids,
                examineState,
                "${loginUserId}"
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    //请求成功
                    override fun onNext(result: ResultBean<String>) {
                        SingleToast.show(requireContext(), result.message.toString())
                        // Success is a string comparison with "true". The row is removed at the
                        // position captured when it was clicked. When the list becomes empty,
                        // loadFinish stops the refresh state. Any other result reloads the whole
                        // list.
                        if (result.result == "true") {
                            mAdapter.removeData(position)
                            if (mAdapter.mDataList.isEmpty()) {
                                mBinding.refreshRecyclerView.loadFinish()
                            }
                            hasExamineWork = true
                        } else {
                            loadDataBySearch()
                        }
                    }

                    //请求失败
                    override fun onError(e: Throwable) {
                        Logger.i("examineWork -- $e")
                        // Calls onComplete so the loading dialog is dismissed after an error as
                        // well as after success.
                        onComplete()
                    }

                    //请求结束
                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }
}
