/*
 * Shows a site's workload as a horizontal bar chart and opens a daily breakdown dialog when a bar
 * is tapped. lazyInit reads the site and project keys from the arguments, fills the header and
 * calls workloadList. workloadList fetches workload records off the main thread, keeps the
 * positive ones in reverse order in mWordLoads and hands them to ChartUtil. The chart's tap
 * callback gives back a bar index, which picks the month that loadDailyByMonth requests.
 * isLoadDailyByMonth stays set while a daily request runs, so further taps are ignored until it
 * ends.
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
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentChartWorklandBinding
import com.tortetro.wishesjob.dialog.DailyWorkLoadContenter
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultWordLoads
import com.tortetro.wishesjob.model.net.ResultWordLoadsDaily
import com.tortetro.wishesjob.util.ChartUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class FragmentChartWorkLand : LazyFragment() {

    private lateinit var mBinding: FragmentChartWorklandBinding
    private var siteName = ""
    private var projectName = ""
    private var pkid = ""
    private var systemTypes = ""
    private var fkProject = ""
    /**
     * Backing list for the chart: indexes passed to the tap callback refer to this list, so it
     * must hold exactly the entries given to setWordLoadsChart.
     */
    val mWordLoads = mutableListOf<ResultWordLoads>()
    /**
     * True from the start of a daily request until onComplete runs; onError also calls onComplete,
     * so the flag is reset on failure too.
     */
    var isLoadDailyByMonth = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_chart_workland, container, false)
        mBinding.titleBar.setTextColor(Color.WHITE)
        mBinding.titleBar.setBackImage(R.drawable.ic_arrow_left_white)
        return mBinding.root
    }

    override fun setStatusBar(): View? {
        return mBinding.titleBar
    }

    /**
     * Arguments that are missing leave the keys as empty strings, and the workload request is
     * still sent with them.
     */
    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        arguments?.let {
            siteName = it.getString("siteName") ?:""
            projectName = it.getString("projectName") ?:""
            pkid = it.getString("pkid") ?:""
            systemTypes = it.getString("systemTypes") ?:""
            fkProject = it.getString("fkProject") ?:""
        }
        mBinding.tvName.text = siteName
        mBinding.tvDesc.text = projectName
        // Loading text stays until doFinally replaces it once the request ends.
        mBinding.horizontalBarChart.setNoDataText("加载中..")
        workloadList()
    }

    private fun workloadList() {
        (context as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.workloadList(pkid, systemTypes, fkProject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // doFinally runs after success or error, so the chart never keeps the loading
                    // text; invalidate redraws it with the new text.
                    mBinding.horizontalBarChart.setNoDataText("暂无数据")
                    mBinding.horizontalBarChart.invalidate()
                }
                .subscribeWith(object : DisposableObserver<List<ResultWordLoads>>() {
                    override fun onNext(result: List<ResultWordLoads>) {
                        (context as BaseActivity).dismissLoading()
                        mWordLoads.clear()
                        if (result.isNotEmpty()) {
                            // reversed order, only entries with a positive workload
                            val filter = result.reversed().filter { it.workLoad > 0 }
                            mWordLoads.addAll(filter)
                        }
                        // The click lambda receives a bar index into mWordLoads; that entry's
                        // projectMonth selects the daily data.
                        ChartUtil.setWordLoadsChart(mBinding.horizontalBarChart, mWordLoads) {
                            // Taps made while a daily request is pending are dropped rather than
                            // queued.
                            if (!isLoadDailyByMonth)
                                loadDailyByMonth(mWordLoads[it].projectMonth)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Only the loading view is dismissed here; the chart's empty text is
                        // handled by doFinally.
                        Logger.i("workloadList -- $e")
                        (context as BaseActivity).dismissLoading()
                    }

                    override fun onComplete() {

                    }
                })
        )
    }

    fun loadDailyByMonth(projectMonth: String) {
        isLoadDailyByMonth = true
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.findDailyWorkLoad(fkProject, projectMonth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<ResultWordLoadsDaily>>() {
                    override fun onNext(result: List<ResultWordLoadsDaily>) {
                        // Shows the daily records in a full-width dialog with a 0.5 background
                        // dim; the loading view is dismissed in onComplete, not here.
                        UniversalDialog.Builder(childFragmentManager)
                            .setContent(DailyWorkLoadContenter(result))
                            .setNoPadding()
                            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setBackgroundDimAmount(0.5f)
                            .build().show()
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("findDailyWorkLoad -- $e")
                        // Error goes through onComplete so the loading view is dismissed and the
                        // flag cleared; without this, every later bar tap would be ignored.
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
