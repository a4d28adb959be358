/*
 * Shows the budget screen for the project currently selected in SiteManageActivity. It has a
 * progress bar and totals from a budget-stat request, a check toggle for a material-expense flag,
 * and a horizontal bar chart of monthly purchases whose bars open a dialog of daily purchases.
 * Nothing loads until lazyInit runs: it wires the click and touch listeners, then starts
 * getBudgetStat and getPurchaseByMonth independently. Every request subscribes on the io
 * scheduler, delivers on the main thread and is added to mCompositeDisposable. mBudgetStat keeps
 * the last statistics so the toggle can send the opposite value, and mSiteBudgetMouth backs the
 * chart so a tapped bar index maps back to its month.
 */
package com.tortetro.wishesjob.fragment.sitemanage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil

import com.valdalia.dialog.UniversalDialog
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.SiteManageActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentSiteBudgetBinding
import com.tortetro.wishesjob.dialog.DailyBudgetContenter
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultBudgetStat
import com.tortetro.wishesjob.model.net.ResultData
import com.tortetro.wishesjob.model.net.ResultSiteBudgetDay
import com.tortetro.wishesjob.model.net.ResultSiteBudgetMouth
import com.tortetro.wishesjob.util.ChartUtil
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.StringUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * 工地管理 - 预算管理
 */
class FragmentSiteBudget : LazyFragment() {

    /**
     * Holds the monthly rows in the order handed to the chart; the bar-tap callback indexes into
     * this list, so its order must match what ChartUtil received.
     */
    private val mSiteBudgetMouth = mutableListOf<ResultSiteBudgetMouth>()
    /**
     * Stays null until getBudgetStat succeeds with data; while null, tapping llCheck does nothing.
     */
    private var mBudgetStat: ResultBudgetStat? = null

    /**
     * Assigned in onCreateView; lazyInit and every network callback dereference it, so they depend
     * on the view having been created.
     */
    private lateinit var mBinding: FragmentSiteBudgetBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false; the container only supplies layout params and the
        // fragment machinery attaches the root.
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_site_budget, container, false)
        return mBinding.root
    }

    override fun lazyInit() {
        // Sends the inverse of the current flag: materialExpense 1 sends "0", and any other value,
        // including 0, sends "1". The local flag changes only after the server accepts, in
        // projectMaterialExpenseSet.
        mBinding.llCheck.setOnClickListener {
            mBudgetStat?.let {
                projectMaterialExpenseSet(if (it.materialExpense == 1) "0" else "1")
            }
        }
        mBinding.vHolder.setOnClickListener {
            // Returns silently when the activity has no current item, so no chart screen opens.
            val item = (activity as SiteManageActivity).mCurrentItem ?: return@setOnClickListener
            val pkid = item.pkid
            (activity as BaseFragmentActivity).startFragment(FragmentChartBudget::class.java, Bundle().apply {
                putString("fkProject", pkid.toString())
                putString("siteName", item.site?.siteName.toString())
                putString("projectName", item.projectName.toString())
            })
        }
        // This placeholder shows until getPurchaseByMonth finishes, when doFinally replaces it
        // with the no-data text.
        mBinding.horizontalBarChart.setNoDataText("加载中..")
        // The touch listener below is installed only when FragmentSiteManageDetail is found;
        // otherwise the chart gets no touch handling.
        val find = (activity as SiteManageActivity).findFragment(FragmentSiteManageDetail::class.java)
        find?.let {
            var nestedScrollView: NestedScrollView = (find as FragmentSiteManageDetail).getNestedScrollView()
            // 图表触摸期间阻止外层滚动视图拦截事件
            mBinding.horizontalBarChart.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // On ACTION_DOWN the outer NestedScrollView stops intercepting, so drags stay
                    // with the chart until ACTION_UP releases it. Returning false leaves the
                    // chart's own touch handling unchanged.
                    nestedScrollView.requestDisallowInterceptTouchEvent(true)
                } else if (event.action == MotionEvent.ACTION_UP) {
                    nestedScrollView.requestDisallowInterceptTouchEvent(false)
                }
                false
            }
        }

        // Only getBudgetStat shows the loading indicator; the monthly request runs without it.
        getBudgetStat()
        getPurchaseByMonth()
    }

    /** 获取预算统计信息 */
    private fun getBudgetStat() {
        // With no current item, no loading indicator is shown and no request is made.
        val item = (activity as SiteManageActivity).mCurrentItem ?: return
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.getBudgetStat(item.pkid.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultData<ResultBudgetStat>>() {
                    override fun onNext(result: ResultData<ResultBudgetStat>) {
                        // Any result other than "success" shows the server message instead of
                        // updating the views.
                        if (result.result == "success") {
                            result.data?.let { stat ->
                                mBudgetStat = stat
                                mBinding.progress.max = 100
                                // Percentages are truncated by toInt(), so 37.8 becomes a progress
                                // of 37; the text labels below use the unrounded values.
                                mBinding.progress.progress = stat.usedInPercent.toInt()
                                mBinding.progress.secondaryProgress = stat.usedOutPercent.toInt()
                                mBinding.tvYuSuanNei.text = "预算内：${StringUtil.keepDecimalFill(stat.usedInPercent)}%"
                                mBinding.tvYuSuanWai.text = "预算外：${StringUtil.keepDecimalFill(stat.usedOutPercent)}%"
                                // Shows the sum of both shares, e.g. 30.5 and 12.25 give 42.75
                                // before keepDecimalFill formats it.
                                mBinding.tvShouKun.text = "已用:${StringUtil.keepDecimalFill(stat.usedInPercent + stat.usedOutPercent)}%"
                                mBinding.tvTotalBudgetIn.text = "预算内材料：￥${StringUtil.keepDecimalFill(stat.usedInPrice)}"
                                mBinding.tvTotalBudgetOut.text = "预算外材料：￥${StringUtil.keepDecimalFill(stat.usedOutPrice)}"
                                mBinding.tvTotalBudget.text = "材料费投入共计:￥${StringUtil.keepDecimalFill(stat.usedPriceTotal)}"
                                // Only the value 1 counts as selected; every other value shows the
                                // normal circle.
                                if (stat.materialExpense == 1) {
                                    mBinding.ivCheck.setImageResource(R.drawable.ic_circle_selected)
                                } else {
                                    mBinding.ivCheck.setImageResource(R.drawable.ic_circle_normal)
                                }
                            }
                        } else {
                            SingleToast.show(requireContext(), result.message.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getBudgetStat -- $e")
                        // RxJava delivers either onError or onComplete, so calling onComplete here
                        // is what dismisses the loading indicator after a failure.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }

    /** 设置项目材料费选项 */
    private fun projectMaterialExpenseSet(materialExpense: String) {
        val pkId = (activity as SiteManageActivity).mCurrentItem?.pkid ?: return
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.projectMaterialExpenseSet(pkId.toString(), materialExpense)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        if (result.result == "success") {
                            // materialExpense is the value that was sent, so the icon and
                            // mBudgetStat reflect what the server just accepted; if mBudgetStat is
                            // null, only the icon changes.
                            val isSelected = materialExpense == "1"
                            if (isSelected) {
                                mBudgetStat?.materialExpense = 1
                                mBinding.ivCheck.setImageResource(R.drawable.ic_circle_selected)
                            } else {
                                mBudgetStat?.materialExpense = 0
                                mBinding.ivCheck.setImageResource(R.drawable.ic_circle_normal)
                            }
                        } else {
                            SingleToast.show(requireContext(), result.message.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getBudgetStat -- $e")
                        // Routes the error path through onComplete so the loading indicator is
                        // dismissed either way.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }

    /** 获取项目采购按月份统计数据 */
    private fun getPurchaseByMonth() {
        val item = (activity as SiteManageActivity).mCurrentItem ?: return
        mCompositeDisposable.add(
            ApiService.getPurchaseByMonth(item.pkid.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // doFinally runs after completion, error or disposal, so the no-data text
                    // replaces the loading placeholder in every case; it shows only if the chart
                    // ends up without entries.
                    mBinding.horizontalBarChart.setNoDataText("暂无数据")
                    mBinding.horizontalBarChart.invalidate()
                }
                .subscribeWith(object : DisposableObserver<ResultData<List<ResultSiteBudgetMouth>?>>() {
                    override fun onNext(result: ResultData<List<ResultSiteBudgetMouth>?>) {
                        if (result.result == "success") {
                            // The list is cleared even when data is null or empty, so the chart is
                            // then built from an empty list.
                            mSiteBudgetMouth.clear()
                            // Rows are stored reversed, e.g. a response [a, b, c] is stored as [c,
                            // b, a].
                            result.data?.let { if (it.isNotEmpty()) mSiteBudgetMouth.addAll(it.reversed()) }
                            ChartUtil.setSiteBudgetChart(
                                mBinding.horizontalBarChart, mSiteBudgetMouth, 5f
                            ) {
                                // The callback receives the index of the tapped bar, which selects
                                // the month from mSiteBudgetMouth to load its daily figures.
                                loadDailyByMonth(mSiteBudgetMouth[it].month)
                            }
                        } else {
                            SingleToast.show(requireContext(), result.message.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getPurchaseByMonth -- $e")
                        onComplete()
                    }

                    // Left empty because this request never showed a loading indicator.
                    override fun onComplete() {}
                })
        )
    }

    /** 获取项目采购按日期统计数据 */
    private fun loadDailyByMonth(projectMonth: String) {
        val pkId = (activity as SiteManageActivity).mCurrentItem?.pkid ?: return
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.getPurchaseByDay(pkId.toString(), projectMonth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultData<List<ResultSiteBudgetDay>?>>() {
                    override fun onNext(result: ResultData<List<ResultSiteBudgetDay>?>) {
                        if (result.result == "success") {
                            result.data?.let {
                                if (it.isNotEmpty()) {
                                    // The dialog opens only for a non-empty list; the return below
                                    // skips the toast.
                                    UniversalDialog.Builder(childFragmentManager)
                                        .setContent(DailyBudgetContenter(it))
                                        .setNoPadding()
                                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                                        .setBackgroundDimAmount(0.5f)
                                        .build()
                                        .show()
                                    return
                                }
                            }
                        }
                        // Reached on a non-success result, null data or an empty list, and shows
                        // the server message in each case.
                        SingleToast.show(requireContext(), result.message.toString())
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getPurchaseByDay -- $e")
                        // Delegates to onComplete so the loading indicator shown by
                        // loadDailyByMonth is dismissed on failure too.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }
}
