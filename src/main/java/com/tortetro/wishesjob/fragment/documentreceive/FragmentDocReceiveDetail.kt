/*
 * Shows the detail screen for the list item held by the hosting DocumentReceiveActivity: name,
 * unit, applicant, date and a status title, with requisition and delivery pages under two tabs.
 * lazyInit builds the pager and tabs, starts observing the activity-scoped view model's
 * toDeliveryRefresh flag, then calls initData to fill the header. loadApproveList asks ApiService
 * for the delivery to-do count and shows it as a badge on the second tab; it runs on every resume
 * and whenever the flag turns to 1. destinationid stays 0 until initData copies the item's pkid,
 * so any count request made before then sends "0".
 */
package com.tortetro.wishesjob.fragment.documentreceive

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.DocumentReceiveActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.adapter.MainPageAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentDocReceiveApproveBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultTodoCount
import com.tortetro.wishesjob.util.AppUtil
import com.tortetro.wishesjob.viewmodel.documentreceive.DocReceiveViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class FragmentDocReceiveDetail : LazyFragment() {
    private lateinit var mBinding: FragmentDocReceiveApproveBinding
    private val mViewModel: DocReceiveViewModel by activityViewModels()
    /**
     * Both pages are created once per detail fragment; their order in the pager list decides which
     * tab label and which badge index each one gets.
     */
    private val fragmentDelivery: FragmentDrDelivery = FragmentDrDelivery()
    private val fragmentRequisition: FragmentDrRequisition = FragmentDrRequisition()
    /**
     * Starts at 0 and is set from the item's pkid in initData; loadApproveList sends it as a
     * string.
     */
    private var destinationid:Int = 0
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_doc_receive_approve, container, false
        )
        // The title is left empty here and only filled in by initData from the item's status.
        mBinding.titleBar.setText("")
        mBinding.titleBar.setBackText("领料单")
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPrivilege()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the delivery badge each time the screen comes back to the foreground.
        loadApproveList()
    }
    private fun checkPrivilege() {
        (activity as BaseActivity).mPagePrivilegeVal
    }
    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        mBinding.titleBar.setOnAddTextListener("导出") {
            (activity as BaseFragmentActivity).startFragment(FragmentShotPreview::class.java)

        }
        // List order fixes positions: index 0 is the requisition page and index 1 the delivery
        // page, which the tab labels and the badge lookup depend on.
        mBinding.viewPager.adapter =
            MainPageAdapter(requireActivity(), mutableListOf<LazyFragment>(fragmentRequisition, fragmentDelivery))
        AppUtil.desensitization(mBinding.viewPager)
        TabLayoutMediator(
            mBinding.tabLayout, mBinding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            if (position == 0) {
                tab.text = "领料"
            } else {
                tab.text = "交货"
            }
        }.attach()

        // LiveData hands its current value to a new observer at once, so resetting to 0 first
        // keeps a leftover 1 from triggering an immediate reload.
        mViewModel.toDeliveryRefresh.value = 0
        //交货刷新
        mViewModel.toDeliveryRefresh.observe(this) {
            when (it) {
                1 -> {
                    // Clearing the flag before reloading means one signal of 1 causes one reload,
                    // and a later 1 triggers it again.
                    mViewModel.toDeliveryRefresh.value = 0
                    loadApproveList()
                }
                else -> {

                }
            }
        }
        initData()
    }
    @SuppressLint("SetTextI18n")
    private fun initData() {
        // The cast requires the host to be DocumentReceiveActivity; when the item is null the
        // header keeps its inflated defaults and destinationid stays 0.
        val listItem = (activity as DocumentReceiveActivity).mListItem
        if (listItem != null) {
            destinationid = listItem.pkid
            mBinding.tvName.setText(listItem.siteDescription.toString())
            mBinding.tvUnit.setTextWithNature(
                listItem.projectName.toString(), listItem.firstSystemType
            )
            // Uses the same site and project strings shown in the header to request the process
            // point list from the shared view model.
            mViewModel.getProcessPointList(listItem.siteDescription.toString(),listItem.projectName.toString())
            with(listItem.applicant) {
                // With a null applicant or organization, the string template prints the word null
                // in its place.
                mBinding.tvOrgWho.setText("${this?.organization?.name} - ${this?.name} ")
            }
            try {
                mBinding.tvDate.setText(listItem.updatetime.toString())
            }catch (e:Exception){}

            // Status -1 maps to rejected, 2 to awaiting approval and 3 to the delivery states;
            // every other value, such as 0 or 1, falls through to the entry state.
            when (listItem.status) {
                -1 -> { //已拒绝
                    mBinding.titleBar.setText("已拒绝")
                    mBinding.titleBar.setTitleTextColor(ContextCompat.getColor(requireContext(),R.color.app_pay_state_no))
                }
                2 -> {
                    //待审批
                    mBinding.titleBar.setText("待审批")
                    mBinding.titleBar.setTitleTextColor(ContextCompat.getColor(requireContext(),R.color.app_tag_manhour_high))
                }
                3 -> {
                    // Example: deliveryCount 0 with toDeliveryCount 3 gives the awaiting-delivery
                    // title, 2 with 1 gives partial delivery, and toDeliveryCount 0 gives
                    // completed; only the first two set mRequisitionStatus on the requisition
                    // page.
                    if (listItem.deliveryCount == 0 && listItem.toDeliveryCount > 0) {
                        mBinding.titleBar.setText("待交货")
                        mBinding.titleBar.setTitleTextColor(ContextCompat.getColor(requireContext(),R.color.app_project_org_bottom))
                        fragmentRequisition.mRequisitionStatus = true
                    } else if (listItem.deliveryCount > 0 && listItem.toDeliveryCount > 0) {
                        mBinding.titleBar.setText("部分交货")
                        mBinding.titleBar.setTitleTextColor(ContextCompat.getColor(requireContext(),R.color.app_project_org_bottom))
                        fragmentRequisition.mRequisitionStatus = true
                    } else if (listItem.toDeliveryCount == 0) {
                        mBinding.titleBar.setText("已完成")
                        mBinding.titleBar.setTitleTextColor(ContextCompat.getColor(requireContext(),R.color.app_text_color))
                    }
                }
                else -> {
                    mBinding.titleBar.setText("录入中")
                    mBinding.titleBar.setTitleTextColor(ContextCompat.getColor(requireContext(),R.color.app_text_color))
                }
            }
        }
    }
    fun loadApproveList() {
        mCompositeDisposable.add(ApiService.getDeliveryTodoCount(destinationid.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultTodoCount>() {
                override fun onNext(todoCount: ResultTodoCount) {
                    // A positive count shows that number on the delivery tab; zero or a negative
                    // count removes any badge left from an earlier load.
                    if (todoCount.deliveryTodoCount > 0) {
                        // getTabAt returns null when no tab exists at that index, in which case no
                        // badge is set.
                        val tabAt: TabLayout.Tab? = mBinding.tabLayout.getTabAt(1)
                        if(tabAt!=null){
                            val orCreateBadge: BadgeDrawable = tabAt.getOrCreateBadge()
                            orCreateBadge.setNumber(todoCount.deliveryTodoCount)
                            orCreateBadge.setBadgeTextColor(Color.WHITE)
                            orCreateBadge.setBackgroundColor(Color.parseColor("#F23C3C"))
                        }
                    } else {
                        val tabAt: TabLayout.Tab? = mBinding.tabLayout.getTabAt(1)
                        tabAt?.removeBadge()
                    }
                }

                override fun onError(e: Throwable) {
                    // Errors are only logged, so the badge keeps whatever state the last
                    // successful load left.
                    Logger.i("getDeliveryTodoCount -- $e")
                    onComplete()
                }

                override fun onComplete() {
                }
            })
        )
    }
}
