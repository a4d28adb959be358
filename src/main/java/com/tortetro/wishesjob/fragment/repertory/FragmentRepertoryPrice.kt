/*
 * Loads stored price records and draws their totalPrice values as a horizontal bar chart, one bar
 * per record, labelled by the date part of createTime. lazyInit wires the back button, sets a
 * loading placeholder and starts searchStoragePriceLog. That method fetches the rows on an IO
 * thread, reverses their order and passes them to refreshData2. refreshData2 maps each row's list
 * index to both its bar position and its axis label. Whatever the outcome, doFinally swaps the
 * placeholder text and redraws the chart.
 */
package com.tortetro.wishesjob.fragment.repertory

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentRepertoryPriceBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultStoragePrice
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class FragmentRepertoryPrice : LazyFragment() {

    private lateinit var mBinding: FragmentRepertoryPriceBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_repertory_price,
            container, false
        )
        mBinding.titleBar.setText("总价趋势")
        mBinding.titleBar.setBackText("库存")
        return mBinding.root
    }

    /**
     * The chart shows the no-data text set here until refreshData2 installs data, so it acts as a
     * loading message.
     */
    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }
        mBinding.combinedChart.setNoDataText("加载中..")
        searchStoragePriceLog()
    }

    /**
     * Integer.MAX_VALUE and "1" are passed as strings. Whatever rows come back are charted in one
     * pass.
     */
    private fun searchStoragePriceLog() {
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.searchStoragePriceLog(
                Integer.MAX_VALUE.toString(),
                "1"
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally{
                    // This runs after success, error or disposal. It replaces the loading
                    // placeholder, so a chart that never received data shows the empty message
                    // instead.
                    mBinding.combinedChart.setNoDataText("暂无数据")
                    mBinding.combinedChart.invalidate()
                }
                .subscribeWith(object :
                    DisposableObserver<ResultPage<ResultStoragePrice>>() {
                    override fun onNext(result: ResultPage<ResultStoragePrice>) {
                        // If rows is null, nothing is drawn and the empty message from doFinally
                        // remains.
                        result.rows?.let {
                            // The rows are reversed before drawing, so the first returned row ends
                            // up at the highest index.
                            refreshData2(mBinding.combinedChart,it.reversed())
                        }
                    }

                    // This only logs the error, with no toast; it calls onComplete so the loading
                    // indicator is still dismissed.
                    override fun onError(e: Throwable) {
                        Logger.i("searchStoragePriceLog -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }

    /**
     * Styles the chart, builds labels and entries from data by index, then either updates the
     * existing data set or creates one.
     */
    private fun refreshData2(
        chart: HorizontalBarChart,
        data: List<ResultStoragePrice>
    ) {
        chart.description.isEnabled = false

        chart.setBackgroundColor(Color.WHITE)
        chart.setDrawBarShadow(false)
        chart.setDrawValueAboveBar(true)
        chart.setPinchZoom(false)
        chart.setDrawGridBackground(false)

        val rightAxis = chart.axisRight
        rightAxis.isEnabled = false

        val xArray = ArrayList<String>()
        // Keeps the text before the first space, for example "day time" becomes "day". A
        // createTime with no space is kept whole.
        for (i in data.indices) {
            val createTime= data[i].createTime
            xArray.add(createTime.split(" ")[0])
        }
        val xAxis = chart.xAxis
        // IndexAxisValueFormatter looks labels up by x value, so bar i gets xArray[i]. This works
        // because entries below use i as their x value.
        xAxis.valueFormatter = IndexAxisValueFormatter(xArray)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
        xAxis.setCenterAxisLabels(false)
        xAxis.setDrawLabels(true)
        // A granularity of 1 and one label per entry stop labels from repeating or falling between
        // bars.
        xAxis.granularity = 1f
        xAxis.setLabelCount(xArray.size)
        // 控制x轴的label能够完整显示出来

        val leftAxis = chart.axisLeft
        leftAxis.isEnabled = false
        leftAxis.setDrawAxisLine(true)
        leftAxis.setDrawGridLines(true)
        leftAxis.axisMinimum = 0f

        // The right axis is turned on again after being disabled above, so the value axis ends up
        // on this side, starting at 0.
        val rightAxis2 = chart.axisRight
        rightAxis2.isEnabled = true
        rightAxis2.setDrawAxisLine(true)
        rightAxis2.setDrawGridLines(true)
        rightAxis2.axisMinimum = 0f

        // The extra offset of 50 reserves room for the value text drawn past the end of each bar.
        chart.setExtraOffsets(0f, 0f, 50f, 0f)

        val val2 = ArrayList<BarEntry>()
        for (i in data.indices) {
            // For example, the third row after reversal becomes BarEntry(2, its totalPrice).
            val2.add(BarEntry(1f * i, data[i].totalPrice))
        }

        // When the chart already holds a data set, it is reused by swapping its values; both
        // notify calls are needed for the chart to recompute its bounds.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            val set1 = chart.data.getDataSetByIndex(0) as BarDataSet
            set1.values = val2

            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()

        } else {

            val set1 = BarDataSet(val2, "sss")

            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)

            val barData = BarData(dataSets)
            barData.setValueTextSize(10f)
            barData.barWidth = 0.8f
            chart.data = barData
        }
        // Setting both the minimum and maximum to 31 fixes the window at 31 entries, so longer
        // histories scroll. This is done after chart.data is set, so the range applies to data
        // that exists.
        chart.setVisibleXRangeMaximum(31f)
        chart.setVisibleXRangeMinimum(31f)
        // chart.data is non-null here because one of the two branches above has set it.
        chart.data.setHighlightEnabled(false)
        chart.setFitBars(true)
        chart.animateXY(500, 500)
        chart.legend.isEnabled = false
    }
}
