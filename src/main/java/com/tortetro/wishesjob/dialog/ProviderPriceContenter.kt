/*
 * Builds dialog content showing a horizontal bar chart with one bar per ResultPurchaseCount,
 * labelled by its date and sized by its totalPrice. getContentView inflates the layout, gives the
 * chart a minimum height of 75% of the screen and hands it to refreshMouthData2, which configures
 * the axes, builds the entries and loads them. The dialog yields no result and does not consume
 * key events.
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
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultPurchaseCount

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

class ProviderPriceContenter(val data:List<ResultPurchaseCount>): AUniversalContenter<String>() {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false leaves every key, including back, to the dialog's default handling.
        return false
    }

    override fun getContentView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_workload, parent, false).apply {
            this.findViewById<HorizontalBarChart>(R.id.chartLineView).also { chart ->
                chart.minimumHeight = ((AutoSizeConfig.getInstance().screenHeight) * 0.75f).toInt()
                // This right offset is replaced by the later setExtraOffsets call in
                // refreshMouthData2, which leaves 50 on the right.
                chart.setExtraOffsets(0f, 0f, AutoSizeUtils.mm2px(context, 40f).toFloat(), 0f)
                chart.setNoDataText("暂无数据")
                refreshMouthData2(chart)
            }
        }
    }

    /**
     * This content collects no input, so the result is always null.
     */
    override fun getContentResult(): String? = null

    override fun recycle() {

    }

    private fun refreshMouthData2(chart:HorizontalBarChart) {
        chart.getDescription().setEnabled(false);
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        chart.getAxisRight().setEnabled(false); // hide right axis

        // Label i is data[i].date, matching the bar at x = i built below; for example three
        // records give bars at 0, 1 and 2 under their three dates. An empty list makes both loops
        // run zero times.
        val labels = mutableListOf<String>()
        for (index in 0 .. data.size-1){
            labels.add(data[index].date)
        }
        val xAxis = chart.getXAxis();
        xAxis.setValueFormatter(IndexAxisValueFormatter(labels));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setCenterAxisLabels(false);
        xAxis.setDrawLabels(true);
        // Granularity 1 keeps labels on whole indices so each label lines up with exactly one bar.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(labels.size);

        val leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(false); // hide left axis
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisMinimum(0f);

        val rightAxis = chart.getAxisRight();
        // This enables the right axis again after it was hidden at the top of this method, so the
        // value axis is drawn, starting at 0.
        rightAxis.setEnabled(true);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setDrawGridLines(true);
        rightAxis.setAxisMinimum(0f);

        chart.setExtraOffsets(0f, 0f, 50f, 0f);

        val entries = mutableListOf<BarEntry>()
        for (index in 0 .. data.size-1){
            entries.add(
                BarEntry(
                    index*1f,
                    data[index].totalPrice.toFloat())
            )
        }

        // A chart freshly inflated by getContentView has no data yet, so the else branch runs
        // there; the first branch reuses the first data set of a chart already filled.
        if (chart.getData() != null &&
            chart.getData().getDataSetCount() > 0) {
            val set = chart.data.getDataSetByIndex(0);
            (set as BarDataSet).setValues(entries);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
             val set = BarDataSet(entries, "sss");
            val dataSets = mutableListOf<IBarDataSet>()
            dataSets.add(set)

            // This local data shadows the constructor's data list inside this block.
            val data = BarData(dataSets);
            data.setValueTextSize(10f)
            // Bars sit one x unit apart, so a width of 0.8 leaves a 0.2 gap between neighbours.
            data.barWidth = 0.8f;
            chart.setData(data);
        }
        // Equal minimum and maximum fix the visible window at exactly 31 x units.
        chart.setVisibleXRangeMaximum(31f)
        chart.setVisibleXRangeMinimum(31f)
        chart.data.isHighlightEnabled = false
        chart.setFitBars(true);
        chart.animateXY(500, 500)
        chart.getLegend().isEnabled = false
    }
}
