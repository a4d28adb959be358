/*
 * Shows a project's material budget as a horizontal bar chart, one bar per month, and opens a
 * dialog of daily figures when a bar is tapped. lazyInit reads the fragment arguments and calls
 * getPurchaseByMonth, which fetches monthly data on an io thread and draws the chart on the main
 * thread. The chart's click callback passes a bar index into mSiteBudgetMouth, which picks the
 * month sent to loadDailyByMonth. The isLoadDailyByMonth flag lets only one daily request run at a
 * time.
 */
package com.tortetro.wishesjob.fragment.sitemanage

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.valdalia.dialog.UniversalDialog
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.SiteManageActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentChartWorklandBinding
import com.tortetro.wishesjob.dialog.DailyBudgetContenter
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultData
import com.tortetro.wishesjob.model.net.ResultSiteBudgetDay
import com.tortetro.wishesjob.model.net.ResultSiteBudgetMouth
import com.tortetro.wishesjob.util.ChartUtil
import com.tortetro.wishesjob.util.SingleToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * 材料预算图表
 */
class FragmentChartBudget : LazyFragment() {
    /**
     * These argument values default to empty strings when missing; only fkProject is sent to the
     * server, while siteName and projectName are only displayed.
     */
    private var siteName = ""
    private var projectName = ""
    private var pkid = ""
    private var systemTypes = ""
    private var fkProject = ""

    /**
     * Holds the monthly results in reversed server order, so a chart bar index maps straight into
     * this list.
     */
    private val mSiteBudgetMouth = mutableListOf<ResultSiteBudgetMouth>()
    private lateinit var mBinding: FragmentChartWorklandBinding
    // 正在加载每日预算
    private var isLoadDailyByMonth = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // mBinding is lateinit, so setStatusBar and lazyInit must run after this inflation.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_chart_workland,
            container,
            false
        )
        mBinding.titleBar.setText("材料预算")
        mBinding.titleBar.setTextColor(Color.WHITE)
        mBinding.titleBar.setBackImage(R.drawable.ic_arrow_left_white)
        return mBinding.root
    }

    override fun setStatusBar(): View {
        return mBinding.titleBar
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener {
            this@FragmentChartBudget.requireActivity().onBackPressed()
        }

        arguments?.let {
            siteName = it.getString("siteName") ?: ""
            projectName = it.getString("projectName") ?: ""
            pkid = it.getString("pkid") ?: ""
            systemTypes = it.getString("systemTypes") ?: ""
            fkProject = it.getString("fkProject") ?: ""
        }
        mBinding.tvName.text = siteName
        mBinding.tvDesc.text = projectName
        // This placeholder stays until the month request ends, when doFinally swaps it for the
        // empty-data text.
        mBinding.horizontalBarChart.setNoDataText("加载中..")

        getPurchaseByMonth()
    }

    /**
     * 按月获取材料预算
     */
    private fun getPurchaseByMonth() {
        (context as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.getPurchaseByMonth(fkProject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // doFinally runs after either completion or error, so the chart never keeps
                    // showing the loading text.
                    mBinding.horizontalBarChart.setNoDataText("暂无数据")
                    mBinding.horizontalBarChart.invalidate()
                }
                .subscribeWith(object :
                    DisposableObserver<ResultData<List<ResultSiteBudgetMouth>>>() {
                    override fun onNext(result: ResultData<List<ResultSiteBudgetMouth>>) {
                        (context as BaseActivity).dismissLoading()
                        // Only the exact string "success" counts; any other result shows the
                        // server message instead of a chart.
                        if (result.result == "success") {
                            // Clearing first means a repeated load replaces the bars instead of
                            // appending to them; a null or empty list still reaches the chart as
                            // an empty list.
                            mSiteBudgetMouth.clear()
                            val data = result.data
                            if (data != null && data.isNotEmpty()) {
                                // For example, server data [Jan, Feb, Mar] is stored as [Mar, Feb,
                                // Jan], so tapping index 0 loads Mar.
                                mSiteBudgetMouth.addAll(data.reversed())
                            }
                            ChartUtil.setSiteBudgetChart(
                                mBinding.horizontalBarChart,
                                mSiteBudgetMouth
                            ) { i ->
                                if (!isLoadDailyByMonth) {
                                    // The flag check drops taps while a daily request is still
                                    // running, so two dialogs cannot stack.
                                    loadDailyByMonth(mSiteBudgetMouth[i].month)
                                }
                            }
                        } else {
                            // The message is string-interpolated, so a null message shows as the
                            // text "null".
                            SingleToast.show(requireContext(), "${result.message}")
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Errors are only logged, with no toast; the chart falls back to the
                        // empty-data text through doFinally.
                        Logger.i("getPurchaseByMonth -- $e")
                        (context as BaseActivity).dismissLoading()
                    }

                    override fun onComplete() {}
                })
        )
    }

    /**
     * 按日统计材料预算
     */
    private fun loadDailyByMonth(projectMonth: String) {
        // Without a current item in the host activity the tap is ignored before the flag is set,
        // so no cleanup is needed.
        val itemPkid = (activity as SiteManageActivity).mCurrentItem?.pkid ?: return
        // The flag is set before the request and cleared only in onComplete.
        isLoadDailyByMonth = true
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.getPurchaseByDay(itemPkid.toString(), projectMonth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableObserver<ResultData<List<ResultSiteBudgetDay>>>() {
                    override fun onNext(result: ResultData<List<ResultSiteBudgetDay>>) {
                        if (result.result == "success") {
                            val data = result.data
                            if (data != null && data.isNotEmpty()) {
                                // The dialog opens only for a non-empty successful result; an
                                // empty one shows the server message instead.
                                UniversalDialog.Builder(childFragmentManager)
                                    .setContent(DailyBudgetContenter(data))
                                    .setNoPadding()
                                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                                    .setBackgroundDimAmount(0.5f)
                                    .build()
                                    .show()
                            } else {
                                SingleToast.show(requireContext(), "${result.message}")
                            }
                        } else {
                            SingleToast.show(requireContext(), "${result.message}")
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getPurchaseByDay -- $e")
                        // RxJava does not call onComplete after onError, so it is called here to
                        // dismiss loading and clear the flag; without it every later tap would be
                        // ignored.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                        isLoadDailyByMonth = false
                    }
                })
        )
    }
}
