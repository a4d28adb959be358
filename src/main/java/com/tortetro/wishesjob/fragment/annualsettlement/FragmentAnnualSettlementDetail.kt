/*
 * Shows the detail page for one year taken from the hosting AnnualSettlementActivity, with two
 * tabbed child pages and a confirm-then-settle action. Setup is split in three. onCreateView
 * inflates the layout and sets the title, and onViewCreated hides the settle button for view-only
 * users. lazyInit, which is left to LazyFragment to call, fills the figures and wires the
 * listeners and the pager. Settling goes from a confirm dialog to a request on the io scheduler
 * whose result is handled on the main thread. The activity is cast to AnnualSettlementActivity in
 * several places, so any other host fails with a ClassCastException.
 */
package com.tortetro.wishesjob.fragment.annualsettlement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayoutMediator
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.AnnualSettlementActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.MainPageAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentAnnualSettlementDetailBinding
import com.tortetro.wishesjob.dialog.ConfirmContenter
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.util.AppUtil
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.StringUtil
import com.valdalia.dialog.UniversalDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.AutoSizeConfig

/**
 * One year's profit (the list item the host holds in mListItem), its detail by organization and
 * by project in two tabs, and the button that settles the year.
 */
class FragmentAnnualSettlementDetail : LazyFragment() {

    /**
     * Assigned in onCreateView. Any use before that throws.
     */
    private lateinit var mBinding: FragmentAnnualSettlementDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_annual_settlement_detail, container, false)
        mBinding.titleBar.setText(R.string.year_settlement)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so BaseFragment has already placed the title bar below
        // the status bar.
        checkPrivilege()
    }

    private fun checkPrivilege() {
        // View-only users cannot settle.
        if ((activity as BaseActivity).mPagePrivilegeVal == 1) {
            // GONE also removes the button from the layout. Any other privilege value leaves it as
            // the layout declares.
            mBinding.btnSave.visibility = View.GONE
        }
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }

        (activity as AnnualSettlementActivity).mListItem?.let {
            // Runs only when the host has a list item. Otherwise these views keep their layout
            // text, while the listeners and the pager below are still set up.
            mBinding.tvName.text = it.year + "年度利润"
            // Same colours as the list row: a loss uses app_pay_state_ok.
            val color = if (it.profit >= 0f) R.color.shpbr_secondary_progress else R.color.app_pay_state_ok
            // Example: a profit of -12.5 uses app_pay_state_ok, while 0 or above uses
            // shpbr_secondary_progress.
            mBinding.tvTotalMoney.setTextColor(ContextCompat.getColor(requireContext(), color))
            mBinding.tvTotalMoney.text = "￥${StringUtil.keepDecimalFill(it.profit)}"

            mBinding.tvLabel0.text = "开始日期"
            mBinding.tvLabel0Value.text = it.m_startdate
            mBinding.tvLabel1.text = "结束日期"
            mBinding.tvLabel1Value.text = it.m_enddate
            setMoney(mBinding.tvLabel2, mBinding.tvLabel2Value, "已收款", it.totalProjectIn)
            setMoney(mBinding.tvLabel3, mBinding.tvLabel3Value, "已拨款", it.totalProjectOut)
            setMoney(mBinding.tvLabelMaterial, mBinding.tvLabelMaterialValue, "物料支出", it.totalMaterialExpense)
            setMoney(mBinding.tvLabel4, mBinding.tvLabel4Value, "工资", it.totalStatisticUser)
            setMoney(mBinding.tvLabel5, mBinding.tvLabel5Value, "项目支出", it.totalProjectDailyExpense)
            setMoney(mBinding.tvLabel6, mBinding.tvLabel6Value, "日常支出", it.dailyExpense)
            setMoney(mBinding.tvLabel7, mBinding.tvLabel7Value, "差旅费", it.travellingExpense)
            setMoney(mBinding.tvLabel8, mBinding.tvLabel8Value, "其他支出", it.otherExpense)
            setMoney(mBinding.tvLabel9, mBinding.tvLabel9Value, "奖金", it.totalProjectBonus)
        }

        // The arrow folds and unfolds the detail rows.
        mBinding.ivArrow.setOnClickListener {
            // Example: when the group is VISIBLE, a click hides it and turns the arrow to 180.
            // From GONE or INVISIBLE, a click shows the group and turns the arrow back to 0.
            val show = mBinding.groupDetail.visibility != View.VISIBLE
            mBinding.groupDetail.visibility = if (show) View.VISIBLE else View.GONE
            mBinding.ivArrow.rotation = if (show) 0f else 180f
        }

        mBinding.btnSave.setOnClickListener { showSettleDialog() }

        // Page order must match the tab titles set in the mediator below. Both pages read the year
        // from the host's mListItem.
        mBinding.viewPager.adapter = MainPageAdapter(requireActivity(), mutableListOf(
                FragmentOrgDetail(),
                FragmentProjectDetail()
        ))
        AppUtil.desensitization(mBinding.viewPager)
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            tab.text = if (position == 0) "组织" else "项目"
        }.attach()
    }

    /**
     * Sets a label and its value together, with the amount prefixed by the yuan sign.
     */
    private fun setMoney(label: TextView, value: TextView, name: String, money: Float) {
        label.text = name
        value.text = "￥${StringUtil.keepDecimalFill(money)}"
    }

    private fun showSettleDialog() {
        // Without a list item there is no year, so no dialog is shown.
        val year = (activity as AnnualSettlementActivity).mListItem?.year ?: return
        UniversalDialog.Builder(childFragmentManager)
            .setContent(ConfirmContenter("确定结算${year}年度吗?", object : ConfirmContenter.OnConfirmClickListener {
                override fun onClick(sure: Boolean) {
                    // Choosing cancel closes the dialog and does nothing else.
                    if (sure) doAnnualSettlement()
                }
            }, "取消", "确定"))
            .setBackgroundDimAmount(0.5f)
            .setWidth((AutoSizeConfig.getInstance().screenWidth * 0.85f).toInt())
            .setBackgroundResource(R.drawable.shape_white_20dp)
            .build()
            .show()
    }

    private fun doAnnualSettlement() {
        // The item is read again when confirming, not when the dialog was opened.
        val item = (activity as AnnualSettlementActivity).mListItem ?: return
        (activity as BaseActivity).showLoading()
        // Adding the subscription to mCompositeDisposable ties it to the fragment, because
        // BaseFragment clears it in onDestroy.
        mCompositeDisposable.add(
            ApiService.doAnnualSettlement(item.m_id, item.year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        // The toast shows the message and falls back to the result. Example: a
                        // null message with result "success" shows "success".
                        SingleToast.show(requireContext(), (result.message ?: result.result).toString())
                        // Back to the year list, which reloads and shows the year's new state.
                        if (result.result == "success") {
                            (activity as AnnualSettlementActivity).topFragment(FragmentAnnualSettlement::class.java)
                        }
                    }

                    // RxJava calls either onError or onComplete, never both. Calling onComplete
                    // here is what dismisses the loading view after a failure.
                    override fun onError(e: Throwable) {
                        Logger.i("doAnnualSettlement -- $e")
                        onComplete()
                    }

                    // Reached on success and, through onError, on failure. It dismisses the
                    // loading view shown before subscribing.
                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }
}
