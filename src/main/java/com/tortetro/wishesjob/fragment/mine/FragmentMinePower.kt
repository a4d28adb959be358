/*
 * Shows the logged-in user's yearly results as a four-axis radar chart, with contribution, rank
 * and a medal level, for the year picked in a spinner. On lazy init it fills the spinner from
 * Const.annualList, sets up the chart and its marker, then requests data for the selected year;
 * picking a different year requests again. The request runs on an IO thread and its result comes
 * back on the main thread. A good result goes to setData for the chart and to the text views. The
 * host activity's loading indicator is shown before the request and hidden on completion or error.
 */
package com.tortetro.wishesjob.fragment.mine

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet
import com.github.mikephil.charting.utils.MPPointF
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentMinePowerBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultData
import com.tortetro.wishesjob.model.net.ResultUserAndYear
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.StringUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.text.DecimalFormat

class FragmentMinePower : LazyFragment() {
    private lateinit var mBinding: FragmentMinePowerBinding

    /**
     * Position in mYearArrays whose year is requested; starts at 0, so the first request uses the
     * first year.
     */
    private var mSpinnerIndex = 0
    /**
     * Passed as the y-axis label count; the x-axis also has four vertex labels.
     */
    private val arrayCount = 4
    /**
     * Filled once in initSpinner, in the same order as the spinner's positions.
     */
    private val mYearArrays = ArrayList<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine_power,container,false)
        return mBinding.root
    }

    /**
     * initSpinner must run before getJobScorePercent, because the request reads its year from
     * mYearArrays.
     */
    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener {  requireActivity().onBackPressed() }

        initSpinner()
        initRadarChart()

        getJobScorePercent()
    }

    private fun initSpinner() {
        // A null annualList leaves mYearArrays empty, since the safe call skips the loop.
        Const.annualList?.onEach {
            mYearArrays.add(it.year)
        }
        mBinding.spinner.adapter = ArrayAdapter(requireContext(),
                R.layout.layout_spinner_item, mYearArrays).apply {
            setDropDownViewResource(R.layout.layout_spinner_dialog_item)
        }
        mBinding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Skips a selection equal to the current index, such as position 0 that lazyInit
                // already requested, so choosing the same year again does not refetch.
                if (mSpinnerIndex == position) return
                mSpinnerIndex = position
                getJobScorePercent()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
    }

    private fun initRadarChart() {
        mBinding.radarChart.apply {
            description.isEnabled = false
            webLineWidth = 1f
            webColor = Color.LTGRAY
            webLineWidthInner = 1f
            webColorInner = Color.LTGRAY
            webAlpha = 100
        }

        // The marker pops up over a touched vertex and shows its value.
        val mv = RadarMarkerView(requireContext(), R.layout.radar_markerview)
        mv.chartView = mBinding.radarChart // For bounds control
        mBinding.radarChart.marker = mv // Set the marker to the chart

        mBinding.radarChart.animateXY(1400, 1400, Easing.EaseInOutQuad)

        mBinding.radarChart.isRotationEnabled = false

        //设置顶点label
        mBinding.radarChart.xAxis.apply {
            textSize = 14f
            yOffset = 0f
            xOffset = 0f
            // Vertex labels are picked by entry index, so entry 0 gets the first string, entry 3
            // the last.
            valueFormatter = IndexAxisValueFormatter(arrayOf("技", "体", "统", "智"))
            textColor = Color.parseColor("#666666")
        }

        mBinding.radarChart.yAxis.apply {
            // false lets the chart space the labels itself rather than forcing exactly this count.
            setLabelCount(arrayCount, false)
            textSize = 9f
            // A fixed 0 to 80 radial scale keeps polygons from different years comparable.
            axisMinimum = 0f
            axisMaximum = 80f
            setDrawLabels(false)
        }

        mBinding.radarChart.legend.apply {
            verticalAlignment = Legend.LegendVerticalAlignment.TOP
            horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            orientation = Legend.LegendOrientation.HORIZONTAL
            setDrawInside(false)
            xEntrySpace = 7f
            yEntrySpace = 5f
            textColor = Color.WHITE
            // The legend is styled but turned off, so none of these settings show.
            isEnabled = false
        }

    }

    /**
     * Wraps the one data set in RadarData, replaces the chart's data and calls invalidate so the
     * chart redraws.
     */
    private fun setData(dataSet: RadarDataSet) {
        val yVals1 = ArrayList<RadarEntry>()
        val yVals2 = ArrayList<RadarEntry>()

        val dataSets = ArrayList<IRadarDataSet>()
        dataSets.add(dataSet)

        val data = RadarData(dataSets).apply {
            setValueTextSize(10f)
            setDrawValues(true)
            setValueTextColor(Color.parseColor("#FE9D40"))
        }

        mBinding.radarChart.data = data
        mBinding.radarChart.invalidate()
    }

    private fun getJobScorePercent() {
        // With no logged-in user the id is 0, so the method returns before showing the loading
        // indicator or sending a request.
        val id = AppRoom.getLoginUser()?.pkid ?: 0
        if (id == 0) return
        (activity as BaseActivity).showLoading()
        // Year string for the spinner's current position.
        val year = mYearArrays[mSpinnerIndex]
    
        mCompositeDisposable.add(ApiService.findContentByUserAndYear(id.toString(), year)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultData<ResultUserAndYear>>() {
                override fun onNext(result: ResultData<ResultUserAndYear>) {
                    // Only code "0" with non-null data updates the screen; any other result
                    // changes nothing, but onComplete still hides the loading indicator.
                    if (result.code == "0" && result.data != null) {
                        refreshUserAndYear(result.data!!)
                    }
                }

                override fun onError(e: Throwable) {
                    e.let { Logger.i("findContentByUserAndYear -- $it") }
                    // RxJava does not call onComplete after onError, so it is called here to hide
                    // the loading indicator on failure too.
                    onComplete()
                }

                override fun onComplete() {
                    (activity as BaseActivity).dismissLoading()
                }
            })
        )
    }

    private fun refreshUserAndYear(userAndYear: ResultUserAndYear) {
        // The chart is refreshed first; the text views change only when statisticsJobConentAve is
        // present.
        setData(ResultUserAndYear.toRadarEntry(userAndYear))

        userAndYear.statisticsJobConentAve?.let {
            mBinding.tvYearGive.text = "年度贡献：${StringUtil.keepDecimalFill(it.score)}"
            mBinding.tvYearRank.text = "年度排名：${it.rank}"

            // r is the average rank divided by the head count, so a smaller value means a better
            // placing.
            val r = it.averageRank / it.totalPersionCount

            // Below 0.1 gives level one, gold; below 0.3 level two, silver; anything else level
            // three, bronze. For example, 0.05 is gold, 0.2 silver and 0.5 bronze.
            when {
                r < 0.1f -> {
                    mBinding.tvLevel.text = "技能等级：一"
                    mBinding.tvLabel.text = "金牌"
                }
                r < 0.3f -> {
                    mBinding.tvLevel.text = "技能等级：二"
                    mBinding.tvLabel.text = "银牌"
                }
                else -> {
                    mBinding.tvLevel.text = "技能等级：三"
                    mBinding.tvLabel.text = "铜牌"
                }
            }
        }
    }

    /**
     * Marker that shows the touched entry's y value as a whole-number percent, centred above the
     * point.
     */
    class RadarMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {
        private val tvContent: TextView = findViewById(R.id.tvContent)
        /**
         * "##0" keeps no decimals, so 42.6 is shown as "43".
         */
        private val format = DecimalFormat("##0")

        // callbacks every time the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        override fun refreshContent(e: Entry, highlight: Highlight) {
            // "%%" writes a literal percent sign, giving text such as "43 %".
            tvContent.text = String.format("%s %%", format.format(e.y.toDouble()))

            super.refreshContent(e, highlight)
        }

        override fun getOffset(): MPPointF {
            // Moves the marker left by half its width and up by its height plus 10 px. A 100 by 40
            // view gets the offset (-50, -50), which centres it just above the point.
            return MPPointF((-(width / 2)).toFloat(), (-height - 10).toFloat())
        }
    }
}
