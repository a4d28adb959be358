/*
 * Fills a detail page from one ResultJobExperience2 that MineActivity holds in currentItem.
 * lazyInit first sets the name and configures the radar chart. It then fills the title, system
 * type, year, organisation, star rating, work period, total days and a high/middle/low pie from
 * the item. Last it starts two independent requests. getJobScorePercent supplies the radar data
 * and getUserScore the yearly contribution and rank. Both are keyed by fkUser, the item's
 * fkJobContent and its years.
 */
package com.tortetro.wishesjob.fragment.mine

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.ColorTemplate
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MineActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentMineExperienceBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultJobExperience2
import com.tortetro.wishesjob.model.net.ResultJobScore
import com.tortetro.wishesjob.model.net.ResultUserScore
import com.tortetro.wishesjob.model.net.toRadarDataSet
import com.tortetro.wishesjob.util.StringUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * One year of one job content of a worker: the row of FragmentMineExperience2 that the host keeps
 * in currentItem, with the ability radar and the year's score. Arguments "fkUser" and "userName".
 */
class FragmentMineExperience2Detail : LazyFragment() {

    private lateinit var mBinding: FragmentMineExperienceBinding
    /**
     * Falls back to "0" when there is no argument; it is sent as is in both requests.
     */
    private var fkUser = "0"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine_experience, container, false)
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        arguments?.let {
            fkUser = it.getString("fkUser") ?: "0"
            mBinding.tvName.text = it.getString("userName") ?: ""
        }
        initRadarChart()

        // A missing or differently typed currentItem stops here. Only the name and the chart setup
        // remain, and no request is sent.
        val item = (activity as MineActivity).currentItem as? ResultJobExperience2 ?: return
        item.jobContents?.let {
            it.contents?.let { name -> mBinding.titleBar.setText(name) }
            mBinding.tvSystemType.setTextWithNature(
                if (it.systemType != null) listOf(it.systemType.pkid.toString()) else listOf()
            )
        }
        mBinding.tvDate.text = item.years + "年度"
        mBinding.tvOrg.text = "${item.organization?.name}"
        // The same stars as the list row: the smaller the rank share, the more stars.
        mBinding.ratingBar.rating = when {
            item.jobContentSortPrecent <= 0.1 -> 5F
            // For example, a share of 0.15 fails the first test and passes this one, giving 4
            // stars; 0.6 gives 2 and anything above 0.8 gives 1.
            item.jobContentSortPrecent <= 0.2 -> 4F
            item.jobContentSortPrecent <= 0.55 -> 3F
            item.jobContentSortPrecent <= 0.8 -> 2F
            else -> 1F
        }
        item.annualInfo?.let {
            mBinding.tvWorkDate.text = "${it.startdate} - ${it.enddate}"
        }
        mBinding.tvWorkLoad.text = "总工天：" + StringUtil.keepDecimalWipe(item.totalDays) + "天"
        setPieData(item)

        getJobScorePercent(item)
        getUserScore(item)
    }

    private fun initRadarChart() {
        mBinding.radarChart.apply {
            description.isEnabled = false
            webLineWidth = 1f
            webColor = Color.LTGRAY
            webLineWidthInner = 1f
            webColorInner = Color.LTGRAY
            webAlpha = 100
            isRotationEnabled = false
            legend.isEnabled = false
        }
        // Labels follow the entry order of toRadarDataSet: skill, physcal, all, wisdom.
        mBinding.radarChart.xAxis.apply {
            textSize = 14f
            valueFormatter = IndexAxisValueFormatter(arrayOf("技", "体", "统", "智"))
            textColor = Color.parseColor("#666666")
        }
        mBinding.radarChart.yAxis.apply {
            // A fixed 0 to 100 scale keeps the radar shape comparable between records instead of
            // stretching to the largest score.
            axisMinimum = 0f
            axisMaximum = 100f
            setDrawLabels(false)
        }
    }

    /**
     * The year's days split into high, middle and low days.
     */
    private fun setPieData(item: ResultJobExperience2) {
        // Slice order is high, middle, low, and the colours are taken from VORDIPLOM_COLORS in
        // that order.
        val entries = arrayListOf(
            PieEntry(item.highDays, "高"),
            PieEntry(item.middleDays, "中"),
            PieEntry(item.lowDays, "低")
        )
        val dataSet = PieDataSet(entries, "")
        dataSet.sliceSpace = 3f
        dataSet.colors = ColorTemplate.VORDIPLOM_COLORS.toList()

        mBinding.pieChart.legend.apply {
            verticalAlignment = Legend.LegendVerticalAlignment.TOP
            horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
            orientation = Legend.LegendOrientation.VERTICAL
        }
        mBinding.pieChart.description.isEnabled = false
        mBinding.pieChart.isRotationEnabled = false
        // Slices show their share of the total rather than day counts. For example, 6, 3 and 1
        // days are shown as 60%, 30% and 10%.
        mBinding.pieChart.setUsePercentValues(true)
        // Slice names are left off the slices and appear only in the legend.
        mBinding.pieChart.setDrawEntryLabels(false)
        mBinding.pieChart.data = PieData(dataSet).apply {
            setValueTextColor(Color.WHITE)
            setValueTextSize(14f)
            setValueFormatter(PercentFormatter(mBinding.pieChart))
        }
        mBinding.pieChart.invalidate()
    }

    private fun getJobScorePercent(item: ResultJobExperience2) {
        // Years goes as given, and fkJobContent is sent as a string.
        mCompositeDisposable.add(ApiService.getJobScorePercent(fkUser, item.fkJobContent.toString(), item.years)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultJobScore>() {
                override fun onNext(result: ResultJobScore) {
                    // toRadarDataSet throws on a score that is not a number (e.g. empty).
                    try {
                        mBinding.radarChart.data = RadarData(result.toRadarDataSet()).apply {
                            setValueTextSize(10f)
                            setValueTextColor(Color.parseColor("#FE9D40"))
                        }
                        mBinding.radarChart.invalidate()
                    } catch (e: NumberFormatException) {
                        Logger.i("getJobScorePercent -- $e")
                    }
                }

                // Only logged; the radar keeps its axes and labels with no data.
                override fun onError(e: Throwable) {
                    Logger.i("getJobScorePercent -- $e")
                }

                override fun onComplete() {}
            }))
    }

    private fun getUserScore(item: ResultJobExperience2) {
        mCompositeDisposable.add(ApiService.getUserScore(fkUser, item.fkJobContent.toString(), item.years)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultUserScore>() {
                override fun onNext(result: ResultUserScore) {
                    mBinding.tvYearGive.text = "年度贡献：${StringUtil.keepDecimalFill(result.userScore)}"
                    mBinding.tvYearRank.text = "年度排名：${result.scoreIndex}"
                }

                // Only logged; both texts keep what the layout shows.
                override fun onError(e: Throwable) {
                    Logger.i("getUserScore -- $e")
                }

                override fun onComplete() {}
            }))
    }
}
