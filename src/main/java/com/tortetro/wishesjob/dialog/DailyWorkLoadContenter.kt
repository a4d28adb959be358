/*
 * Shows a list of daily workload records as a chart inside a dialog. getContentView inflates the
 * layout, sizes a horizontal bar chart, and passes it to refreshMouthData2. That method maps each
 * record to a bar at its list index, with workLoad as the length and the day as the axis label. It
 * also sets a value formatter that reads the bar text back from the same list by index.
 * refreshMouthData builds the same index-to-day mapping as a smoothed, zoomable line chart, with a
 * popup marker that looks records up by the touched point's x. The key, result and recycle
 * overrides add no behaviour.
 */
package com.tortetro.wishesjob.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.valdalia.dialog.AUniversalContenter
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultWordLoadsDaily

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

class DailyWorkLoadContenter(val data: List<ResultWordLoadsDaily>) :
    AUniversalContenter<String?>() {

    override fun getContentView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_workload, parent, false)

        val chart = view.findViewById<HorizontalBarChart>(R.id.chartLineView)
        // Minimum height is three quarters of the screen height from AutoSize; a 2000 px screen
        // gives 1500 px.
        chart.minimumHeight = (AutoSizeConfig.getInstance().screenHeight * 0.75f).toInt()
        chart.setExtraOffsets(0f, 0f, AutoSizeUtils.mm2px(context, 20f).toFloat(), 0f)

        chart.setNoDataText("暂无数据")
        refreshMouthData2(chart)
        return view
    }

    /**
     * Sets up a line chart in which touch, drag and pinch zoom are on and only the x axis is
     * shown, with points at x = list index.
     */
    private fun refreshMouthData(chart: LineChart) {

        chart.setNoDataText("暂无数据")

        chart.description.isEnabled = false
        chart.setBackgroundColor(Color.WHITE) //背景颜色
        chart.setTouchEnabled(true)
        chart.setDragEnabled(true)
        chart.setScaleEnabled(true)
        chart.setPinchZoom(true)
        chart.axisRight.isEnabled = false
        chart.legend.isEnabled = false

        chart.animateXY(1200, 200)

        // The marker is drawn at a touched point; its text view is looked up once, when the marker
        // is created.
        val mv: MarkerView = object : MarkerView(chart.context, R.layout.custom_marker_view) {
            private var tvContent: TextView? = findViewById(R.id.tvContent)

            override fun refreshContent(e: Entry, highlight: Highlight) {
                // Candle entries show their high value with no decimals; every other entry goes to
                // the branch below.
                if (e is CandleEntry) {
                    tvContent!!.text = Utils.formatNumber(
                        e.high,
                        0,
                        true
                    )
                } else {
                    // Shows the value and the day of the list element at the entry's x, so x must
                    // be a whole index within the list; for example, x = 2.0 reads data[2].day.
                    tvContent!!.text = "工天：" + e.y + "\n" + data[e.x.toInt()].day
                }
                super.refreshContent(e, highlight)
            }

            override fun getOffset(): MPPointF {
                // Shifting left by half the width and up by the full height centres the popup
                // above the point; a 100 by 40 px marker is drawn 50 px left and 40 px up.
                return MPPointF(-(width / 2).toFloat(), -height.toFloat())
            }
        }

        // The marker needs its chart so it can position itself against the chart's bounds.
        mv.chartView = chart
        chart.marker = mv

        chart.setExtraLeftOffset(AutoSizeUtils.mm2px(chart.context, 35f).toFloat()) //左侧边多出的宽度
        chart.setExtraBottomOffset(AutoSizeUtils.mm2px(chart.context, 10f).toFloat()) //底部多出的高度

        val xValues = java.util.ArrayList<String>()
        val dataSets = java.util.ArrayList<Entry>()

        for (i in 0..data.size - 1) {
            val str = data[i].day
            xValues.add(str)
            dataSets.add(Entry(i.toFloat(), data[i].workLoad))
        }
        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.axisMinimum = 0f
        // The maximum is the list size rather than the last index, so one unit of space follows
        // the last point; 5 days span 0 to 5, with points at 0 to 4.
        xAxis.axisMaximum = data.size.toFloat()

        xAxis.setDrawAxisLine(true)
        xAxis.setDrawLabels(true)
        xAxis.textSize = 9f
        xAxis.textColor = Color.parseColor("#666666")
        xAxis.valueFormatter = IndexAxisValueFormatter(xValues)

        xAxis.setDrawGridLines(true)
        xAxis.gridColor = Color.parseColor("#0A000000")
        xAxis.gridLineWidth = 1f
        // Granularity 1 keeps the axis on whole indices, so each label maps to exactly one day.
        xAxis.granularity = 1f

        val left = chart.axisLeft
        left.isEnabled = false
        val dataSet: LineDataSet = LineDataSet(dataSets, "DataSet 1")
        dataSet.color = Color.parseColor("#2877FF")
        // The horizontal Bezier mode at intensity 0.2 curves the line between points while passing
        // through every point.
        dataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        dataSet.cubicIntensity = 0.2f
        dataSet.setDrawFilled(true)
        dataSet.setDrawCircles(true)
        dataSet.lineWidth = 1.8f
        dataSet.circleRadius = 4f
        dataSet.setCircleColor(Color.parseColor("#2877FF"))
        dataSet.highLightColor = Color.parseColor("#4D2877FF")
        dataSet.fillColor = Color.parseColor("#992877FF")
        dataSet.fillAlpha = 10

        // create a data object with the data sets
        val data: LineData = LineData(dataSet)
        // From here to the end of the method, data names this chart data, not the record list.
        data.setValueTextSize(9f)
        data.isHighlightEnabled = true
        data.setDrawValues(true)
        // set data
        chart.setData(data)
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
        val xValues = java.util.ArrayList<String>()
        // Labels follow list order, so the day of element i labels the bar at x = i.
        for (i in 0..data.size - 1) {
            val str = data[i].day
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
        // For example, 40 days gives granularity (40 + 24) / 25 = 2 and 25 labels, while 7 days
        // gives granularity 1 and 7 labels.
        xAxis.labelCount = minOf(xValues.size, 25)
        val axisLeft: YAxis = chart.axisLeft
        axisLeft.isEnabled = false
        axisLeft.setDrawAxisLine(true)
        axisLeft.setDrawGridLines(true)
        axisLeft.axisMinimum = 0f
        val rightAxis1: YAxis = chart.axisRight
        // The right axis shows the value scale from zero, so bar lengths compare from one base.
        rightAxis1.isEnabled = true
        rightAxis1.setDrawAxisLine(true)
        rightAxis1.setDrawGridLines(true)
        rightAxis1.axisMinimum = 0f
        chart.setExtraOffsets(0f, 0f, 50f, 0f)
        val yVals_1 = ArrayList<BarEntry>()
        for (i in 0..data.size - 1) {
            // workLoad goes straight in as the bar value, and the list index is the bar's x.
            yVals_1.add(BarEntry(i * 1.0f, data[i].workLoad))
        }
        var barDataSet: BarDataSet

        //判断图表中原来是否有数据
        if ((chart.getData() != null) &&
            (chart.getData().dataSetCount > 0)
        ) {
            // An existing first data set is reused, and its new entries only take effect after
            // both notify calls recompute the ranges.
            barDataSet = chart.getData().getDataSetByIndex(0) as BarDataSet

            (barDataSet as BarDataSet).values = yVals_1
            //数据更新
            chart.getData().notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            barDataSet = BarDataSet(yVals_1, "sss")
            val dataSets = java.util.ArrayList<IBarDataSet>()
            dataSets.add(barDataSet)
            // This local data exists only in the else block; the formatter below still reads the
            // record list.
            val data = BarData(dataSets)
            data.setValueTextSize(10f)
            data.barWidth = .8f
            chart.setData(data)
        }
        // The formatter is set after the branch, so reused and new data sets both get these
        // labels.
        barDataSet.valueFormatter = object : ValueFormatter() {
            override fun getBarLabel(barEntry: BarEntry?): String {
                return try {
                    // The bar text is the workLoad of the element at the bar's x; for example, the
                    // bar at x = 3 shows data[3].workLoad. An x outside the list throws, and the
                    // library's default label is used instead.
                    data[barEntry!!.x.toInt()].workLoad.toString()
                } catch (e: Exception) {
                    super.getBarLabel(barEntry)
                }
            }
        }

        // Equal limits fix the window at 31 x units, and they must follow setData because the
        // library scales from the data's axis range.
        chart.setVisibleXRangeMaximum(31f)
        chart.setVisibleXRangeMinimum(31f)

        (chart.getData() as BarData).setHighlightEnabled(false)
        chart.setFitBars(true)
        chart.animateXY(500, 500)
        val l: Legend = chart.legend
        l.isEnabled = false
    }



    /**
     * No key event is consumed here, since false is always returned.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false;
    }


    /**
     * The dialog gathers no input, so it has no result to report.
     */
    override fun getContentResult(): String? {
        return null
    }

    override fun recycle() {

    }

}
