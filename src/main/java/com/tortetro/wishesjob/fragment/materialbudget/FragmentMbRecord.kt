/*
 * Shows a material budget's site, project and organization details, taken from the hosting
 * MaterialBudgetActivity, and lists its negotiation log. lazyInit sets up the title bar and
 * RecyclerView. It then calls initData, which reads the "orgIndex" argument to pick the parent (1)
 * or child (2) organization and its check status, and requests the log by the item's pkid. Log
 * rows arrive on the main thread into mDataList, which the adapter shares by reference, so the
 * list is cleared and refilled in place. clickApprove collects every material detail from the
 * activity and submits them as JSON together with orgIndex.
 */
package com.tortetro.wishesjob.fragment.materialbudget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MaterialBudgetActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.MaterialBudgetDiscussAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentRecordMbBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultMaterialBudgetLog
import com.tortetro.wishesjob.model.net.ResultMaterialDetail
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.util.SingleToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * Works only inside MaterialBudgetActivity, since several methods cast activity to it and to
 * BaseActivity.
 */
class FragmentMbRecord : LazyFragment() {

    private lateinit var mBinding: FragmentRecordMbBinding
    /**
     * The adapter holds this same list instance, so it is changed in place rather than reassigned,
     * and each change is followed by notifyDataSetChanged.
     */
    private val mDataList: MutableList<ResultMaterialBudgetLog> = mutableListOf()
    private var mAdapter: MaterialBudgetDiscussAdapter? = null
    /**
     * Chooses the side that is shown and submitted: 1 is the parent organization with the up
     * status, 2 is the child organization with the down status. If the arguments exist but lack
     * the key, getInt returns 0, which matches neither branch.
     */
    private var orgIndex = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_record_mb,
            container, false
        )
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }

        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mAdapter = MaterialBudgetDiscussAdapter(mDataList)
        mBinding.recyclerView.adapter = mAdapter

        // Runs after the adapter is attached, so the log result has an adapter to notify.
        initData()
    }

    private fun initData() {
        arguments?.let {
            orgIndex = it.getInt("orgIndex")
        }
        mBinding.btnApprove.setOnClickListener { }
        // A null mListItem skips all binding and the log request.
        val data = (activity as MaterialBudgetActivity).mListItem
        data?.let {
            mBinding.tvName.text = "${it.siteDescription}"
            mBinding.tvUnit.setTextWithNature(
                "${it.projectName}",
                it.firstSystemType,
            )
            // Example: orgIndex 2 with budgetCheckStatusDown 1 shows the status for code 1 and
            // binds the childOrg fields.
            val org = if (orgIndex == 1) {
                setCheckStatus(mBinding.tvWaitting, data.budgetCheckStatusUp)
                data.parentOrg
            } else if (orgIndex == 2) {
                setCheckStatus(mBinding.tvWaitting, data.budgetCheckStatusDown)
                data.childOrg
            } else {
                null
            }
            org?.let {
                mBinding.tvOrgName.text = "${org.name}"
                // When there is no top leader, only the label prefix is shown, followed by an
                // empty name.
                mBinding.tvMaster.text = "主管理员：${org.topLeader?.name ?: ""}"
                mBinding.tvLocation.text = "地区：${org.description}"
            }
            getMaterialBudgetLog("${data.pkid}")
        }
    }

    /**
     * Maps a status code from -1 to 2 to a label and color; any other code leaves the TextView
     * unchanged.
     */
    private fun setCheckStatus(tv: TextView, status: Int) {
        when (status) {
            -1 -> {
                tv.text = "已退回"
                tv.setTextColor(ContextCompat.getColor(tv.context, R.color.app_pay_state_no))
            }

            0 -> {
                tv.text = "未协商"
                tv.setTextColor(ContextCompat.getColor(tv.context, R.color.app_text_color))
            }

            1 -> {
                tv.text = "协商中"
                tv.setTextColor(ContextCompat.getColor(tv.context, R.color.app_pay_state_ing))
            }

            2 -> {
                tv.text = "已协商"
                tv.setTextColor(ContextCompat.getColor(tv.context, R.color.app_pay_state_ok))
            }
        }
    }


    //物料协商记录
    private fun getMaterialBudgetLog(fkmaterialbudget: String) {
        // The empty view is hidden while loading, so an earlier empty state does not stay over the
        // new request.
        mBinding.layoutEmpty.visibility = View.GONE
        (activity as BaseActivity).showLoading()
        // Page size Integer.MAX_VALUE with page "1" asks for the whole log in one page. The
        // subscription is tracked in mCompositeDisposable.
        mCompositeDisposable.add(
            ApiService.getMaterialBudgetLog(fkmaterialbudget, "${Integer.MAX_VALUE}", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPage<ResultMaterialBudgetLog>>() {
                    override fun onNext(result: ResultPage<ResultMaterialBudgetLog>) {
                        // Cleared before the rows are checked, so an empty response also removes
                        // stale entries.
                        mDataList.clear()
                        if (result.rows.isNullOrEmpty()) {
                            SingleToast.show(requireContext(), "未查到记录")
                        } else {
                            mDataList.addAll(result.rows!!)
                        }
                        mAdapter?.notifyDataSetChanged()
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getMaterialBudgetLog -- $e")
                        // Delegates to onComplete, so a failure also dismisses the loading dialog
                        // and shows the empty view when no rows are held.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                        if (mDataList.isEmpty()) {
                            mBinding.layoutEmpty.visibility = View.VISIBLE
                        } else {
                            mBinding.layoutEmpty.visibility = View.GONE
                        }
                    }
                })
        )
    }

    //物料协商确认
    private fun clickApprove() {
        (activity as BaseActivity).showLoading("保存中..")
        // Flattens every group's materialBudgetDetailList into one list; groups with a null list
        // are skipped.
        val list: MutableList<ResultMaterialDetail.MaterialDetail> = mutableListOf()
        (activity as MaterialBudgetActivity).mMaterialDetail?.forEach {
            it.materialBudgetDetailList?.forEach { detail ->
                list.add(detail)
            }
        }
        val json = Gson().toJson(list)
        val fkmaterialbudget = "${(activity as MaterialBudgetActivity).mListItem?.pkid}"
        mCompositeDisposable.add(
            ApiService.submitConfirm(fkmaterialbudget, "$orgIndex", json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        (activity as BaseActivity).dismissLoading()
                        // Only the exact string "success" counts. It navigates to
                        // FragmentMaterialBudgetHome; any other result shows a failure toast and
                        // stays on this screen.
                        if (result.result == "success") {
                            SingleToast.show(requireContext(), "操作成功")
                            (activity as MaterialBudgetActivity).topFragment(FragmentMaterialBudgetHome::class.java)
                        } else {
                            SingleToast.show(requireContext(), "操作失败")
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Only dismisses the loading dialog; no toast is shown on error.
                        Logger.i("submitConfirmUp submitConfirmDown -- $e")
                        (activity as BaseActivity).dismissLoading()
                    }

                    override fun onComplete() {
                    }
                })
        )
    }


}
