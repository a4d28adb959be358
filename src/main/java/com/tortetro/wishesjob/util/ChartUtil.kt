/*
 * Builds MPAndroidChart horizontal bar charts from lists of network result objects, one public
 * function per result type. Each function runs the same sequence: return early on a null or empty
 * list, install a selection listener, style the chart and its axes, build one label and one bar
 * per list element, reuse or create a single data set, attach a label formatter and set the
 * visible range. Bars are placed at x equal to the list index, so axis labels, entries, formatter
 * lookups and selection callbacks stay aligned only while they all index the same list. The list
 * is captured by the listener and formatter closures, so those keep reading the list from the
 * latest call.
 */
package com.tortetro.wishesjob.util

import android.graphics.Color
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.model.net.ResultPurchaseCount
import com.tortetro.wishesjob.model.net.ResultPurchaseHistory
import com.tortetro.wishesjob.model.net.ResultSiteBudgetMouth
import com.tortetro.wishesjob.model.net.ResultWordLoads
import com.tortetro.wishesjob.widget.mpchart.HorizontalBarChartNew

/**
 * Holds no state of its own; everything configured lives on the chart passed in and in the
 * closures each call installs on it.
 */
object ChartUtil {
    /**
     * Draws one bar per purchase record, with length price × quantity. Each bar's label shows the
     * total, the unit price with its units, and the percentage change against the next record. The
     * callback receives the pkid of the selected record as a string.
     */
    fun setMaterialPriceChart(
        chart: HorizontalBarChartNew,
        data: List<ResultPurchaseHistory>?,
        rangeMaximum: Float = 10f,
        valueSelected: (pkid: String) -> Unit,
    ) {
        // A null or empty list returns without touching the chart, so whatever it showed before
        // stays on screen.
        if (data.isNullOrEmpty()) return
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            // Holds the x of the most recent selection, so a deselect reports that record again
            // rather than nothing. Because it starts at 0f, a deselect before any selection
            // reports the first record.
            var last: Float = 0f
            override fun onValueSelected(entry: Entry, h: Highlight) {
                Logger.i("selected -- $entry")
                last = entry.x
                // entry.x is the index i used when the entries were built, so toInt recovers the
                // list position; x = 2f selects data[2].
                valueSelected.invoke(data[entry.x.toInt()].pkid.toString())
            }

            override fun onNothingSelected() {
                valueSelected.invoke(data[last.toInt()].pkid.toString())
            }
        })

        // no description text
        chart.description.isEnabled = false

        chart.setBackgroundColor(Color.WHITE)
        chart.setDrawBarShadow(false)
        chart.setDrawValueAboveBar(true)
        chart.setPinchZoom(false)
        chart.setDrawGridBackground(false)

        chart.axisRight.isEnabled = false

        /**
         * 底部项目标题
         */
        val arrValues = ArrayList<String>()
        for (i in data.indices) {
            try {
                // One label is added per record even when the date conversion throws, so label i
                // still belongs to bar i. A failing record gets the fixed placeholder text instead
                // of a date.
                arrValues.add(DateTimeUtil.getDateByStamp(data[i].addtime.time))

            } catch (e: Exception) {
                arrValues.add("待采购")
            }
        }
        val xAxis = chart.xAxis
        // IndexAxisValueFormatter turns an axis value into arrValues[index], which is why the
        // entries use the list index as x.
        xAxis.valueFormatter = IndexAxisValueFormatter(arrValues)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
        xAxis.setCenterAxisLabels(false)
        xAxis.setDrawLabels(true)
        // A granularity of 1 stops labels at fractional positions between bars, and the label
        // count asks for one label per bar.
        xAxis.granularity = 1f
        xAxis.labelCount = arrValues.size

        val leftAxis = chart.axisLeft
        leftAxis.isEnabled = false
        leftAxis.setDrawAxisLine(true)
        leftAxis.setDrawGridLines(true)
        leftAxis.axisMinimum = 0f

        // The right axis carries the value scale and ends up enabled, overriding the earlier
        // disable. Both value axes start at 0 so bar lengths are measured from zero.
        val rightAxis = chart.axisRight
        rightAxis.isEnabled = true
        rightAxis.setDrawAxisLine(true)
        rightAxis.setDrawGridLines(true)
        rightAxis.axisMinimum = 0f
        // The 50-unit extra offset on the right leaves space for the value labels drawn beyond the
        // bar ends.
        chart.setExtraOffsets(0f, 0f, 50f, 0f)
        // 获取数据集
        val values = ArrayList<BarEntry>()
        for (i in data.indices) {
            val total = data[i]
            // Example: price 12.5 and quantity 4 give a bar of length 50.
            val yVal1 = total.price * total.quantity
            values.add(BarEntry(1f * i, yVal1))
        }
        var set1: BarDataSet
        //如果存在数据集，则重新赋值；不存在则新建
        if (chart.data != null && chart.data.dataSetCount > 0) {
            set1 = chart.data.getDataSetByIndex(0) as BarDataSet
            set1.values = values
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            set1 = BarDataSet(values, "sss")
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)
            val mData = BarData(dataSets)
            mData.setValueTextSize(10f)
            mData.barWidth = 0.8f
            chart.data = mData
        }
        // Colour and formatter are set after either branch, so a reused data set gets them as
        // well.
        set1.valueTextColor = Color.parseColor("#FA881C")
        set1.valueFormatter = object : ValueFormatter() {
            override fun getBarLabel(barEntry: BarEntry?): String {
                try {
                    // The forced unwrap and the list lookups run inside the try. A null entry or
                    // an out-of-range index therefore falls back to the library's default label
                    // instead of throwing during drawing.
                    val i = barEntry!!.x.toInt()
                    val bean = data[i]
                    // compare with the following entry's price
                    val nexPrice = if (i + 1 < data.size) data[i + 1].price else bean.price
                    // The change is relative to the next price. With price 110 and next price 100,
                    // the label is ↑ plus keepDecimalFill(10.0) and %. With price 90 and next
                    // price 100, it is ↓ plus keepDecimalFill(10.0). A next price of zero gives
                    // "--" instead of dividing by zero.
                    val percent =
                        if (bean.price == nexPrice) "0.00%"
                        else if (nexPrice.toDouble() == 0.0) "--"
                        else if (bean.price > nexPrice) "↑${
                            StringUtil.keepDecimalFill((bean.price - nexPrice) / nexPrice * 100)
                        }%"
                        else "↓${StringUtil.keepDecimalFill((nexPrice - bean.price) / nexPrice * 100)}%"
                    val priceUnit = StringBuilder()
                        .append("￥${StringUtil.keepDecimalFill(bean.price)}")
                        .append("/")
                        .append("${bean.units}")
                        .toString()
                    // The label spans three lines: the total (price × quantity), the unit price
                    // with its units, and the percentage change.
                    return "￥${StringUtil.keepDecimalFill(bean.price * bean.quantity)}\n$priceUnit\n$percent"
                } catch (e: Exception) {
                    return super.getBarLabel(barEntry)
                }

            }
        }

        // Equal maximum and minimum fix the viewport at exactly rangeMaximum x units, 10 bars by
        // default; the remaining bars are reached by scrolling.
        chart.setVisibleXRangeMaximum(rangeMaximum)
        chart.setVisibleXRangeMinimum(rangeMaximum)
        chart.setFitBars(true)
        // Both axes animate over 500 ms each time data is set.
        chart.animateXY(500, 500)
        chart.legend.isEnabled = false
    }

    /**
     * Draws one bar per workload record, labelled with its projectMonth and sized by workLoad.
     * Unlike the price chart, the callback receives the bar's list index, not a record id.
     */
    fun setWordLoadsChart(
        chart: HorizontalBarChart,
        data: List<ResultWordLoads>?,
        rangeMaximum: Float = 10f,
        valueSelected: (pkid: Int) -> Unit,
    ) {
        if (data.isNullOrEmpty()) return
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            // Remembers the last selected index, so a deselect re-reports it; before any selection
            // it reports index 0.
            var last: Float = 0f
            override fun onValueSelected(entry: Entry, h: Highlight) {
                Logger.i("selected -- $entry")
                last = entry.x
                // Passes the list index itself; the caller must map it back to its own copy of the
                // list.
                valueSelected.invoke(entry.x.toInt())
            }

            override fun onNothingSelected() {
                valueSelected.invoke(last.toInt())
            }
        })

        // no description text
        chart.description.isEnabled = false

        chart.setBackgroundColor(Color.WHITE)
        chart.setDrawBarShadow(false)
        chart.setDrawValueAboveBar(true)
        chart.setPinchZoom(false)
        chart.setDrawGridBackground(false)

        chart.axisRight.isEnabled = false

        /**
         * 底部项目标题
         */
        val arrValues = ArrayList<String>()
        for (i in data.indices) {
            // One label per record, in list order, matching the x = i entries built further down.
            arrValues.add(data[i].projectMonth)
        }
        val xAxis = chart.xAxis
        xAxis.valueFormatter = IndexAxisValueFormatter(arrValues)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
        xAxis.setCenterAxisLabels(false)
        xAxis.setDrawLabels(true)
        xAxis.granularity = 1f
        xAxis.labelCount = arrValues.size

        val leftAxis = chart.axisLeft
        leftAxis.isEnabled = false
        leftAxis.setDrawAxisLine(true)
        leftAxis.setDrawGridLines(true)
        leftAxis.axisMinimum = 0f

        val rightAxis = chart.axisRight
        rightAxis.isEnabled = true
        rightAxis.setDrawAxisLine(true)
        rightAxis.setDrawGridLines(true)
        rightAxis.axisMinimum = 0f
        chart.setExtraOffsets(0f, 0f, 50f, 0f)
        // 获取数据集
        val values = ArrayList<BarEntry>()
        for (i in data.indices) {
            val total = data[i]
            // workLoad becomes the bar length directly, and the formatter prints the same field.
            val yVal1 = total.workLoad
            values.add(BarEntry(1f * i, yVal1))
        }
        var set1: BarDataSet
        //如果存在数据集，则重新赋值；不存在则新建
        if (chart.data != null && chart.data.dataSetCount > 0) {
            set1 = chart.data.getDataSetByIndex(0) as BarDataSet
            set1.values = values
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            set1 = BarDataSet(values, "sss")
            val dataSets: ArrayList<IBarDataSet> = ArrayList()
            dataSets.add(set1)
            val mData = BarData(dataSets)
            mData.setValueTextSize(10f)
            mData.barWidth = 0.8f
            chart.data = mData
        }
        set1.valueFormatter = object : ValueFormatter() {
            override fun getBarLabel(barEntry: BarEntry?): String {
                try {
                    val i = barEntry!!.x.toInt()
                    val bean = data[i]
                    // The label is the plain toString of workLoad, with no rounding or unit.
                    return bean.workLoad.toString()
                } catch (e: Exception) {
                    return super.getBarLabel(barEntry)
                }

            }
        }

        chart.setVisibleXRangeMaximum(rangeMaximum)
        chart.setVisibleXRangeMinimum(rangeMaximum)
        chart.setFitBars(true)
        chart.animateXY(500, 500)
        chart.legend.isEnabled = false
    }

    /**
     * Draws one bar per monthly site budget, labelled by month and sized by totalPrice converted
     * to Float. The callback receives the bar's list index.
     */
    fun setSiteBudgetChart(
        chart: HorizontalBarChart,
        data: List<ResultSiteBudgetMouth>?,
        rangeMaximum: Float = 10f,
        valueSelected: (pkid: Int) -> Unit,
    ) {
        if (data.isNullOrEmpty()) return
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            // Same index memory as the other charts; it starts at 0, so an early deselect reports
            // the first bar.
            var last: Float = 0f
            override fun onValueSelected(entry: Entry, h: Highlight) {
                Logger.i("selected -- $entry")
                last = entry.x
                valueSelected.invoke(entry.x.toInt())
            }

            override fun onNothingSelected() {
                valueSelected.invoke(last.toInt())
            }
        })

        // no description text
        chart.description.isEnabled = false

        chart.setBackgroundColor(Color.WHITE)
        chart.setDrawBarShadow(false)
        chart.setDrawValueAboveBar(true)
        chart.setPinchZoom(false)
        chart.setDrawGridBackground(false)

        chart.axisRight.isEnabled = false

        /**
         * 底部项目标题
         */
        val arrValues = ArrayList<String>()
        for (i in data.indices) {
            arrValues.add(data[i].month)
        }
        val xAxis = chart.xAxis
        xAxis.valueFormatter = IndexAxisValueFormatter(arrValues)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
        xAxis.setCenterAxisLabels(false)
        xAxis.setDrawLabels(true)
        xAxis.granularity = 1f
        xAxis.labelCount = arrValues.size

        val leftAxis = chart.axisLeft
        leftAxis.isEnabled = false
        leftAxis.setDrawAxisLine(true)
        leftAxis.setDrawGridLines(true)
        leftAxis.axisMinimum = 0f

        val rightAxis = chart.axisRight
        rightAxis.isEnabled = true
        rightAxis.setDrawAxisLine(true)
        rightAxis.setDrawGridLines(true)
        rightAxis.axisMinimum = 0f
        chart.setExtraOffsets(0f, 0f, 50f, 0f)
        // 获取数据集
        val values = ArrayList<BarEntry>()
        for (i in data.indices) {
            val total = data[i]
            // The label below also converts through toFloat, so the printed value matches the
            // drawn bar length.
            val yVal1 = total.totalPrice.toFloat()
            values.add(BarEntry(1f * i, yVal1))
        }
        var set1: BarDataSet
        //如果存在数据集，则重新赋值；不存在则新建
        if (chart.data != null && chart.data.dataSetCount > 0) {
            set1 = chart.data.getDataSetByIndex(0) as BarDataSet
            set1.values = values
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            set1 = BarDataSet(values, "sss")
            val dataSets: ArrayList<IBarDataSet> = ArrayList()
            dataSets.add(set1)
            val mData = BarData(dataSets)
            mData.setValueTextSize(10f)
            mData.barWidth = 0.8f
            chart.data = mData
        }
        set1.valueFormatter = object : ValueFormatter() {
            override fun getBarLabel(barEntry: BarEntry?): String {
                try {
                    val i = barEntry!!.x.toInt()
                    val bean = data[i]
                    // Prints the Float form of totalPrice with no currency sign or fixed decimals.
                    return bean.totalPrice.toFloat().toString()
                } catch (e: Exception) {
                    return super.getBarLabel(barEntry)
                }

            }
        }

        // Shows rangeMaximum bars at once; additional months are reached by scrolling.
        chart.setVisibleXRangeMaximum(rangeMaximum)
        chart.setVisibleXRangeMinimum(rangeMaximum)
        chart.setFitBars(true)
        chart.animateXY(500, 500)
        chart.legend.isEnabled = false
    }

    /**
     * Draws one bar per monthly supplier purchase total, labelled by month, with the same layout
     * and index-based callback as the site budget chart.
     */
    fun setProviderPurchaseChart(
        chart: HorizontalBarChart,
        data: List<ResultPurchaseCount>?,
        rangeMaximum: Float = 10f,
        valueSelected: (pkid: Int) -> Unit,
    ) {
        if (data.isNullOrEmpty()) {
            // Unlike the other three functions, empty input clears the chart, so bars from a
            // previous call do not stay visible.
            chart.clear()
            return
        }
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            var last: Float = 0f
            override fun onValueSelected(entry: Entry, h: Highlight) {
                Logger.i("selected -- $entry")
                last = entry.x
                valueSelected.invoke(entry.x.toInt())
            }

            override fun onNothingSelected() {
                valueSelected.invoke(last.toInt())
            }
        })

        // no description text
        chart.description.isEnabled = false

        chart.setBackgroundColor(Color.WHITE)
        chart.setDrawBarShadow(false)
        chart.setDrawValueAboveBar(true)
        chart.setPinchZoom(false)
        chart.setDrawGridBackground(false)

        chart.axisRight.isEnabled = false

        /**
         * 底部项目标题
         */
        val arrValues = ArrayList<String>()
        for (i in data.indices) {
            arrValues.add(data[i].month)
        }
        val xAxis = chart.xAxis
        xAxis.valueFormatter = IndexAxisValueFormatter(arrValues)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
        xAxis.setCenterAxisLabels(false)
        xAxis.setDrawLabels(true)
        xAxis.granularity = 1f
        xAxis.labelCount = arrValues.size

        val leftAxis = chart.axisLeft
        leftAxis.isEnabled = false
        leftAxis.setDrawAxisLine(true)
        leftAxis.setDrawGridLines(true)
        leftAxis.axisMinimum = 0f

        val rightAxis = chart.axisRight
        rightAxis.isEnabled = true
        rightAxis.setDrawAxisLine(true)
        rightAxis.setDrawGridLines(true)
        rightAxis.axisMinimum = 0f
        chart.setExtraOffsets(0f, 0f, 50f, 0f)
        // 获取数据集
        val values = ArrayList<BarEntry>()
        for (i in data.indices) {
            val total = data[i]
            // totalPrice is converted to Float for the bar length, and the formatter prints the
            // same converted value.
            val yVal1 = total.totalPrice.toFloat()
            values.add(BarEntry(1f * i, yVal1))
        }
        var set1: BarDataSet
        //如果存在数据集，则重新赋值；不存在则新建
        if (chart.data != null && chart.data.dataSetCount > 0) {
            set1 = chart.data.getDataSetByIndex(0) as BarDataSet
            set1.values = values
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            set1 = BarDataSet(values, "sss")
            val dataSets: ArrayList<IBarDataSet> = ArrayList()
            dataSets.add(set1)
            val mData = BarData(dataSets)
            mData.setValueTextSize(10f)
            mData.barWidth = 0.8f
            chart.data = mData
        }
        set1.valueFormatter = object : ValueFormatter() {
            override fun getBarLabel(barEntry: BarEntry?): String {
                try {
                    val i = barEntry!!.x.toInt()
                    val bean = data[i]
                    // An entry that cannot be resolved to a record throws inside the try, and the
                    // library's default label is used instead.
                    return bean.totalPrice.toFloat().toString()
                } catch (e: Exception) {
                    return super.getBarLabel(barEntry)
                }

            }
        }

        chart.setVisibleXRangeMaximum(rangeMaximum)
        chart.setVisibleXRangeMinimum(rangeMaximum)
        chart.setFitBars(true)
        chart.animateXY(500, 500)
        chart.legend.isEnabled = false
    }
}
