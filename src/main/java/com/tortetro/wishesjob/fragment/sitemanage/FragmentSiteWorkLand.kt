/*
 * Shows one site's workload against its planned man power as a progress bar, a horizontal bar
 * chart of monthly workload, and dialogs for editing man power and viewing daily workload. All of
 * it reads the hosting SiteManageActivity's mCurrentItem, and lazyInit caches that item's site and
 * project in mSite and mProject, which loadDailyByMonth later needs. Monthly data comes from
 * ApiService.workloadList on the io scheduler, is delivered on the main thread, is filtered into
 * mWordLoads and is drawn by ChartUtil. Tapping a bar passes that entry's month to
 * loadDailyByMonth, which fetches daily figures and shows them in a dialog. Man-power edits are
 * passed to FragmentSiteManageDetail, and refreshUI re-reads the current item. onCreateView must
 * run before lazyInit, because mBinding is lateinit.
 */
package com.tortetro.wishesjob.fragment.sitemanage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.valdalia.dialog.UniversalDialog
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.SiteManageActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentSiteWorklandBinding
import com.tortetro.wishesjob.dialog.DailyWorkLoadContenter
import com.tortetro.wishesjob.dialog.SiteBoundsWorkloadContenter
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.WorkLoadEntity
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultWordLoads
import com.tortetro.wishesjob.model.net.ResultWordLoadsDaily
import com.tortetro.wishesjob.util.ChartUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.AutoSizeConfig

class FragmentSiteWorkLand : LazyFragment() {
    private lateinit var mBinding: FragmentSiteWorklandBinding
    /**
     * Both are set only in lazyInit, and only when the activity has a current item. Until then
     * loadDailyByMonth returns without doing anything.
     */
    private var mSite: ResultManHour.SiteDTO? = null
    private var mProject: ResultManHour.ProjectDTO? = null
    /**
     * Index-aligned with the chart's bars, so a bar's tap index selects the entry whose
     * projectMonth is loaded.
     */
    val mWordLoads: MutableList<ResultWordLoads> = ArrayList()
    private val mWorkLoadsMap: MutableMap<String, WorkLoadEntity> = LinkedHashMap()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_site_workland, container, false)
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.llJiHua.setOnClickListener { showBoundsEdit() }

        mBinding.vHolder.setOnClickListener({
            // The current item is read when the click happens, not when the listener is set. With
            // no item, or a site without a pkid, the tap is ignored.
            val mCurrentItem = (activity as SiteManageActivity).mCurrentItem ?: return@setOnClickListener

            val pkid: Int = mCurrentItem.site?.pkid ?: return@setOnClickListener
            val systemTypes = mCurrentItem.systemTypes
            val projectID: Int = mCurrentItem.pkid

            (activity as BaseFragmentActivity).startFragment(FragmentChartWorkLand::class.java, Bundle().apply {
                putString("pkid", pkid.toString())
                putString("systemTypes", systemTypes.toString())
                putString("fkProject", projectID.toString())
                putString("siteName", mCurrentItem.site?.siteName.toString())
                putString("projectName", mCurrentItem.projectName.toString())
            })
        })

        mBinding.horizontalBarChart.setNoDataText("加载中..")
        (activity as SiteManageActivity).findFragment(FragmentSiteManageDetail::class.java)?.let {
            val nestedSiteManageDetail = (it as FragmentSiteManageDetail).getNestedScrollView()
            // Keep the parent scroll view from stealing touches while the chart is being dragged
            mBinding.horizontalBarChart.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    nestedSiteManageDetail.requestDisallowInterceptTouchEvent(true)
                } else if (event.action == MotionEvent.ACTION_UP) {
                    nestedSiteManageDetail.requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event unconsumed, so the chart still handles the drag
                // and zoom gestures itself.
                return@setOnTouchListener false
            }
        }

        (activity as SiteManageActivity).mCurrentItem?.let { siteInfo ->

            mSite = siteInfo.site
            mProject = siteInfo

            mBinding.tvWorkLoad.text = siteInfo.workLoad.toString()
            mBinding.tvManPower.text = siteInfo.manPower.toString()
            try {
                // When workLoad exceeds manPower the bar is clamped to 100, for example workLoad
                // 80 with manPower 50 gives 100. Otherwise the bar shows the ratio scaled by 100.
                mBinding.progress.setProgress(if (siteInfo.workLoad <= siteInfo.manPower) (siteInfo.workLoad / siteInfo.manPower * 100).toInt() else 100)
            } catch (e: Exception) {
                // Any exception thrown while computing the progress leaves the bar at 0.
                mBinding.progress.setProgress(0)
            }

            mCompositeDisposable.add(
                ApiService.workloadList(
                    mSite?.pkid.toString(), siteInfo.systemTypes, siteInfo.pkid.toString()
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally {
                        // doFinally runs after both success and error, so the chart's placeholder
                        // changes from the loading text to the empty-result text either way.
                        mBinding.horizontalBarChart.setNoDataText("暂无数据")
                        mBinding.horizontalBarChart.invalidate()
                    }
                    .subscribeWith(object : DisposableObserver<List<ResultWordLoads>>() {
                        override fun onNext(result: List<ResultWordLoads>) {
                            // The list is cleared before refilling, so a repeated response
                            // replaces the entries instead of appending to them.
                            mWordLoads.clear()
                            if (!result.isNullOrEmpty()) {
                                // The response is reversed before zero and negative months are
                                // dropped. For example, [A(0), B(3), C(5)] becomes [C, B], and
                                // tapping bar 1 loads B's month.
                                mWordLoads.addAll(result.reversed().filter { it.workLoad > 0 })
                            }
                            ChartUtil.setWordLoadsChart(mBinding.horizontalBarChart, mWordLoads, 5f) {
                                loadDailyByMonth(mWordLoads[it].projectMonth)
                            }
                        }

                        override fun onError(e: Throwable) {
                            Logger.i("workloadList -- $e")
                            // onComplete is empty here, so an error only logs, and the doFinally
                            // block still updates the chart.
                            onComplete()
                        }

                        override fun onComplete() {
                        }
                    })
            )
        }
    }

    /**
     * Refreshes only the man-power text and the progress bar from the current item. The workload
     * text, the chart and mProject keep their lazyInit values.
     */
    fun refreshUI() {
        (activity as SiteManageActivity).mCurrentItem?.let { siteInfo ->
            mSite = siteInfo.site
            mBinding.tvManPower.text = siteInfo.manPower.toString()

            try {
                mBinding.progress.setProgress(if (siteInfo.workLoad <= siteInfo.manPower) (siteInfo.workLoad / siteInfo.manPower * 100).toInt() else 100)
            } catch (e: Exception) {
                mBinding.progress.setProgress(0)
            }
        }
    }

    private fun refreshMouthData() {
    }

    private fun showBoundsEdit() {
        // Without a current item or its manPower, no edit dialog opens.
        val manPower = (activity as SiteManageActivity).mCurrentItem?.manPower
        if (manPower == null) {
            return
        }
        UniversalDialog.Builder(childFragmentManager, "update")
            .setContent(
                SiteBoundsWorkloadContenter(manPower, object : SiteBoundsWorkloadContenter.EditCallBack {
                    // The entered string is forwarded unchanged to
                    // FragmentSiteManageDetail.doUpdateManPower, if that fragment is found.
                    override fun onSave(manPower: String) {
                        (activity as BaseFragmentActivity).findFragment(FragmentSiteManageDetail::class.java)?.let {
                            if (it is FragmentSiteManageDetail) {
                                it.doUpdateManPower(manPower)
                            }
                        }
                    }
                })
            )
            .setNoPadding()
            .setWidth((AutoSizeConfig.getInstance().screenWidth * 0.85f).toInt())
            .setBackgroundResource(R.drawable.selector_item_material_child)
            .setBackgroundDimAmount(0.5f)
            .build().show()
    }

    private var isLoadDailyByMonth = false
    /**
     * Fetches the daily workload for one project month and shows it in a full-width dialog.
     */
    internal fun loadDailyByMonth(projectMonth: String) {
        // Both fields come from lazyInit, so chart taps before a current item was present are
        // ignored.
        if (mSite == null || mProject == null) {
            return
        }
        // Set here and reset in onComplete, so it is true only while a request is outstanding.
        isLoadDailyByMonth = true
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.findDailyWorkLoad(mProject!!.pkid.toString(), projectMonth)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<ResultWordLoadsDaily>>() {
                    override fun onNext(result: List<ResultWordLoadsDaily>) {
                        UniversalDialog.Builder(childFragmentManager)
                            .setContent(DailyWorkLoadContenter(result))
                            .setNoPadding()
                            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setBackgroundDimAmount(0.5f)
                            .build().show()

                    }

                    override fun onError(e: Throwable) {
                        Logger.i("findDailyWorkLoad -- $e")
                        // Calling onComplete from onError makes the loading indicator close and
                        // the flag reset on failure as well as on success.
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
