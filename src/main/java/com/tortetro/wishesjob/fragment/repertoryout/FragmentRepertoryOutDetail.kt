/*
 * Shows the detail of one stock-out record and lets the user agree to or refuse its approval.
 * lazyInit sets up the buttons and the approval list, fills the read-only fields from the host
 * activity's mListItem, and sets the title by status. It then fetches the approval process. onNext
 * stores processApprovalPkid and refills mDataList, which is the list the adapter shows. The agree
 * and refuse buttons do nothing until that fetch has set a non-zero processApprovalPkid. A
 * "success" reply then returns to FragmentRepertoryOutHome.
 */
package com.tortetro.wishesjob.fragment.repertoryout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.RepertoryOutActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.ApproveRecordAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentRepertoryOutDetailBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultProcessApproval
import com.tortetro.wishesjob.util.SingleToast

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * 出库详情
 */
class FragmentRepertoryOutDetail : LazyFragment() {

    /**
     * Assigned in onCreateView, so it must run before lazyInit and the network callbacks touch any
     * view.
     */
    private lateinit var mBinding: FragmentRepertoryOutDetailBinding
    private var mAdapter: ApproveRecordAdapter? = null
    /**
     * This same instance is handed to ApproveRecordAdapter, so updates are made with clear and
     * addAll in place; reassigning the field would leave the adapter showing the old list.
     */
    private var mDataList: MutableList<ResultProcessApproval.ProcessApprovalDetails> = ArrayList()
    /**
     * 0 means no approval is loaded. onNext falls back to 0 when processApproval or its pkid is
     * null, and clickApproveYesOrNo then returns without sending.
     */
    private var processApprovalPkid: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_repertory_out_detail,
            container,
            false
        )
        return mBinding.root
    }

    /**
     * The host must be a RepertoryOutActivity, and also a BaseActivity for the loading calls, or
     * the casts below throw ClassCastException.
     */
    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        // The codes "2" for refuse and "1" for agree are passed unchanged to approvalOperate.
        mBinding.btnRefuse.setOnClickListener {
            // 拒绝
            clickApproveYesOrNo("2")
        }
        mBinding.btnAgree.setOnClickListener {
            // 同意
            clickApproveYesOrNo("1")
        }

        val recyclerView = mBinding.recyclerView
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        mAdapter = ApproveRecordAdapter(mDataList)
        mBinding.recyclerView.adapter = mAdapter

        // If mListItem is null, the fields stay empty and no fetch is made. The buttons then stay
        // inert because processApprovalPkid remains 0.
        val item = (activity as RepertoryOutActivity).mListItem
        item?.let {
            mBinding.etName.setText(it.name.toString())
            mBinding.etSpec.setText(it.specification.toString())
            mBinding.etPrice.setText(it.amount.toString())
            // Only type 2 changes this label; every other value keeps the text from the layout.
            if (it.fkSystemType == 2) {
                mBinding.rbSystemType.setText("电系统")
            }
            it.srcProject?.let { srcProject ->
                mBinding.etSiteFrom.setText(srcProject.site?.siteName?.toString() ?: "")
                mBinding.etProjectFrom.setText(srcProject.projectName.toString())
            }
            it.desProject?.let { desProject ->
                mBinding.etSiteIn.setText(desProject.site?.siteName?.toString() ?: "")
                mBinding.etProjectIn.setText(desProject.projectName.toString())
            }

            // Statuses 0 and 1 both count as pending, and only they reveal llApprove. Any value
            // outside 0 to 3 leaves the title and its colour as the layout sets them.
            when (it.status) {
                0, 1 -> {
                    mBinding.titleBar.setText("待审批")
                    mBinding.titleBar.setTitleTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.app_tag_manhour_high
                        )
                    )
                    mBinding.llApprove.visibility = View.VISIBLE
                }

                2 -> {
                    mBinding.titleBar.setText("已完成")
                    mBinding.titleBar.setTitleTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.app_text_color
                        )
                    )
                }

                3 -> {
                    mBinding.titleBar.setText("已退回")
                    mBinding.titleBar.setTitleTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.app_pay_state_no
                        )
                    )
                }
            }
            getApprovalDetailsByTypeAndId5(it.pkid.toString())
        }
    }

    /**
     * Only checks input: if name or spec is empty, it shows a toast and returns early.
     */
    private fun clickSave() {
        if (mBinding.etName.text.toString().isEmpty() || mBinding.etSpec.text.toString().isEmpty()) {
            SingleToast.show(requireContext(), R.string.app_toast_write_whole)
            return
        }
    }

    /**
     * 获取审批流程和具体的审批人
     *
     * @param destinationid 出库单主键ID
     */
    private fun getApprovalDetailsByTypeAndId5(destinationid: String) {
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.getApprovalDetailsByTypeAndId5(destinationid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultProcessApproval>() {
                    override fun onNext(result: ResultProcessApproval) {
                        // For example, if processApproval is null this stores 0, so a later tap on
                        // agree or refuse is ignored.
                        processApprovalPkid = result.processApproval?.pkid ?: 0
                        val list = result.processApprovalDetails
                        // A null or empty list leaves the rows already shown untouched, rather
                        // than clearing them.
                        if (!list.isNullOrEmpty()) {
                            mDataList.clear()
                            mDataList.addAll(list)
                            mAdapter?.notifyDataSetChanged()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getApprovalDetailsByTypeAndId5 -- $e")
                        SingleToast.show(requireContext(), "获取审批流程失败")
                        // RxJava does not call onComplete after onError, so it is invoked here by
                        // hand to dismiss the loading dialog.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }

    /**
     * 审批流程同意/拒绝
     *
     * @param approve 1-同意，2-拒绝
     */
    private fun clickApproveYesOrNo(approve: String) {
        if (processApprovalPkid == 0) {
            return
        }
        mCompositeDisposable.add(
            ApiService.approvalOperate(processApprovalPkid.toString(), approve, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        SingleToast.show(requireContext(), result.result.toString())
                        // The toast shows whatever result text came back, but only the exact
                        // string "success" navigates away.
                        if (result.result == "success") {
                            (activity as RepertoryOutActivity).topFragment(FragmentRepertoryOutHome::class.java)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("approvalOperate -- $e")
                        SingleToast.show(requireContext(), "审批提交失败")
                        // Called by hand for the same reason as in the fetch above, so the loading
                        // dialog is dismissed after a failure.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }

}
