/*
 * Shows a list of daily budget records as a horizontal bar chart inside a dialog. getContentView
 * inflates the layout and sizes the chart, then hands it to refreshMouthData2. That method turns
 * each record into one bar whose position is its list index and whose length is its totalPrice,
 * labelled by the record's date through the same index. It then either fills a new data set or
 * replaces the entries of an existing one, and fixes the visible window. The other overrides
 * consume no keys, return no result and release nothing.
 */
package com.tortetro.wishesjob.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdalia.dialog.AUniversalContenter
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultSiteBudgetDay

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

class DailyBudgetContenter(val data: List<ResultSiteBudgetDay>) :
    AUniversalContenter<String?>() {

    override fun getContentView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_workload, parent, false)
        val chart = view.findViewById<HorizontalBarChart>(R.id.chartLineView)

        // The chart gets at least three quarters of the screen height reported by AutoSize; for
        // example, a 1600 px screen gives 1200 px.
        chart.minimumHeight = (AutoSizeConfig.getInstance().screenHeight * 0.75f).toInt()
        chart.setExtraOffsets(0f, 0f, AutoSizeUtils.mm2px(context, 40f).toFloat(), 0f)

        chart.setNoDataText("暂无数据")
        refreshMouthData2(chart)
        return view
    }

    private fun refreshMouthData2(chart: HorizontalBarChart) {
        chart.description.isEnabled = false
        chart.setBackgroundColor(Color.WHITE) //背景颜色
        chart.setDrawBarShadow(false)
        chart.setDrawValueAboveBar(true)
        chart.setPinchZoom(false)
        chart.setDrawGridBackground(false)
        val rightAxis = chart.axisRight
        rightAxis.isEnabled = false
        // Labels are collected in list order, so the date of element i becomes the label of the
        // bar at x = i.
        val xValues = java.util.ArrayList<String>()
        for (i in 0..data.size - 1) {
            val str = data[i].date
            xValues.add(str)
        }
        val xAxis: XAxis = chart.xAxis
        xAxis.valueFormatter = IndexAxisValueFormatter(xValues)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
        xAxis.isCenterAxisLabels = false //标签不居中
        xAxis.setDrawLabels(true)
        // One label per day up to the library's limit of 25 labels; longer ranges label every
        // few days, always on whole days.
        xAxis.granularity = maxOf(1, (xValues.size + 24) / 25).toFloat() //设置最小间隔，防止当放大时，出现重复标签。
        // Worked example: 31 days gives granularity (31 + 24) / 25 = 2 and 25 labels. 10 days
        // gives granularity 1 and 10 labels. An empty list still gets granularity 1, but 0 labels.
        xAxis.labelCount = minOf(xValues.size, 25)
        val axisLeft: YAxis = chart.axisLeft
        axisLeft.isEnabled = false
        axisLeft.setDrawAxisLine(true)
        axisLeft.setDrawGridLines(true)
        axisLeft.axisMinimum = 0f
        val rightAxis1: YAxis = chart.axisRight
        // The value scale is carried by the right axis, starting at zero so all bars grow from a
        // common base.
        rightAxis1.isEnabled = true
        rightAxis1.setDrawAxisLine(true)
        rightAxis1.setDrawGridLines(true)
        rightAxis1.axisMinimum = 0f
        chart.setExtraOffsets(0f, 0f, 50f, 0f)
        val yVals_1 = ArrayList<BarEntry>()
        for (i in 0..data.size - 1) {
            // Each bar's x is its list index, which is what lets the index formatter match it to
            // its date.
            yVals_1.add(BarEntry(i * 1.0f, data[i].totalPrice.toFloat()))
        }
        var barDataSet: BarDataSet

        //判断图表中原来是否有数据
        if ((chart.getData() != null) &&
            (chart.getData().dataSetCount > 0)
        ) {
            barDataSet = chart.getData().getDataSetByIndex(0) as BarDataSet

            (barDataSet as BarDataSet).values = yVals_1
            //数据更新
            chart.getData().notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            barDataSet = BarDataSet(yVals_1, "sss")
            val dataSets = java.util.ArrayList<IBarDataSet>()
            dataSets.add(barDataSet)
            val data = BarData(dataSets)
            data.setValueTextSize(10f)
            // A bar width of 0.8 of one x unit leaves a gap between neighbouring days.
            data.barWidth = .8f
            chart.setData(data)
        }
        // Equal minimum and maximum fix the window at 31 x units. This comes after the data is set
        // because the library derives the zoom from the axis range of its data.
        chart.setVisibleXRangeMaximum(31f)
        chart.setVisibleXRangeMinimum(31f)
        (chart.getData() as BarData).setHighlightEnabled(false)
        chart.setFitBars(true)
        chart.animateXY(500, 500)
        chart.legend.isEnabled = false
    }



    /**
     * Returning false marks no key event as handled by this content.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false;
    }


    /**
     * Nothing is entered in this dialog, so the result is always null.
     */
    override fun getContentResult(): String? {
        return null
    }

    override fun recycle() {

    }

}
