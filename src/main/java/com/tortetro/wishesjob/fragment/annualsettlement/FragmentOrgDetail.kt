/*
 * Shows one year's organization payments on the annual settlement screen as a list, with a
 * switchable pie chart of the first ten entries. lazyInit sets up the views and makes the first
 * request through getAnnualOrgs, using the year held by the hosting AnnualSettlementActivity.
 * Pull-to-refresh and load-more both run the same request, guided by PageRepository, which holds
 * the page counters, the loading and no-more-data flags, and the list the adapter shows. Every
 * request ends in onComplete, which errors also reach; it closes the refresh layout, clears the
 * loading flag, shows or hides the empty view and rebuilds the chart. The host activity is cast
 * directly, so it has to be an AnnualSettlementActivity.
 */
package com.tortetro.wishesjob.fragment.annualsettlement

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.ColorTemplate
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.AnnualSettlementActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.AnnualOrgListAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentAnnualSettlementDetailOrgBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultAnnualOrgs
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.StringUtil
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.utils.AutoSizeUtils

class FragmentOrgDetail : LazyFragment() {

    /** ViewDataBinding */
    private lateinit var mBinding: FragmentAnnualSettlementDetailOrgBinding
    /** 列表数据仓库 */
    private val mPageRepository = PageRepository<ResultAnnualOrgs>()
    /** Adapter */
    private lateinit var mAdapter: AnnualOrgListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the returned root is attached by the fragment itself;
        // mBinding has to be set here before lazyInit uses it.
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_annual_settlement_detail_org, container, false
        )
        return mBinding.root
    }

    /**
     * Depends on onCreateView having set mBinding; the first request shows the loading dialog and
     * uses the repository's current page size and number.
     */
    override fun lazyInit() {
        mBinding.switchMultiButton
            .setText("图表", "详情")
            .setOnSwitchListener { position, tabText ->
                if (position == 0) { // 图表
                    mBinding.llChartPart.visibility = View.VISIBLE
                } else { // 详情
                    mBinding.llChartPart.visibility = View.GONE
                }
            }
        // Opens on the detail tab.
        mBinding.switchMultiButton.setSelectedTab(1)

        // Item clicks are accepted but do nothing.
        mAdapter = AnnualOrgListAdapter(
            mPageRepository.mDataList,
            object : PreloadRvAdapter.ItemClickListener {
                override fun onItemClick(view: View, position: Int) {

                }
            }
        )
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mBinding.recyclerView.adapter = mAdapter
        // The item gap is 35 AutoSize mm, converted to pixels for the current screen.
        mBinding.recyclerView.addItemDecoration(
            SpaceLLDecoration(AutoSizeUtils.mm2px(requireContext(), 35f), true)
        )
        initRefreshLayout()
        getAnnualOrgs(true, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    /**
     * RefreshLayout 初始化
     */
    private fun initRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener {
            // Clearing the layout's no-more-data mark lets load-more fire again after a refresh.
            mBinding.refreshLayout.resetNoMoreData()
            loadDataFromRefresh()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            loadMoreData()
        }
    }

    /**
     * 加载更多数据
     */
    private fun loadMoreData() {
        // The flags stop overlapping page requests and requests past the end; isLoading is cleared
        // in onComplete.
        if (!mPageRepository.isLoading && !mPageRepository.isNoMoreData) {
            mPageRepository.isLoading = true
            // Asks for the page after the current one, for example page 2 when mPageNumber is 1.
            loadDataFromMore(mPageRepository.mPageNumber + 1)
        }
    }

    /**
     * 刷新数据
     */
    private fun loadDataFromRefresh() {
        // The reset runs first so the old rows are gone and the request uses the repository's
        // starting page number.
        resetPageRepository()
        getAnnualOrgs(false, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    /**
     * 加载指定页数据
     * @param pageNumber Int
     */
    private fun loadDataFromMore(pageNumber: Int) {
        getAnnualOrgs(false, false, mPageRepository.mPageSize, pageNumber)
    }

    /**
     * 重置 PageRepository 及其相关数据
     */
    private fun resetPageRepository() {
        // Clearing the disposables cancels any request still running, so its result cannot land in
        // the freshly reset list.
        mCompositeDisposable.clear()
        mPageRepository.reSet()
        // Notified at once so the RecyclerView does not keep showing rows that were removed.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 获取公司年度分配列表
     * @param showLoading Boolean
     * @param reset Boolean
     * @param rows Int
     * @param page Int
     */
    private fun getAnnualOrgs(showLoading: Boolean, reset: Boolean, rows: Int, page: Int) {
        // If the host has no list item or no year, this returns before showing the loading dialog
        // or closing the refresh layout.
        val year = (activity as AnnualSettlementActivity).mListItem?.year ?: return
        if (showLoading) {
            (activity as BaseActivity).showLoading()
        }
        // Hidden while the request runs; onComplete decides whether to show it again.
        mBinding.layoutEmpty.visibility = View.GONE
        mCompositeDisposable.add(
            ApiService.getAnnualOrgs(year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPage<ResultAnnualOrgs>>() {
                    override fun onComplete() {
                        if (showLoading) {
                            (activity as BaseActivity).dismissLoading()
                        }
                        // Only the gesture that is active gets closed; the request from lazyInit
                        // leaves the layout in neither state, so nothing is closed for it.
                        if (mBinding.refreshLayout.state == RefreshState.Refreshing) {
                            mBinding.refreshLayout.finishRefresh()
                        } else if (mBinding.refreshLayout.state == RefreshState.Loading) {
                            if (mPageRepository.isNoMoreData) {
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                mBinding.refreshLayout.finishLoadMore()
                            }
                        }
                        // Cleared here so loadMoreData can ask for the next page.
                        mPageRepository.isLoading = false
                        if (mPageRepository.mDataList.isEmpty()) {
                            mBinding.layoutEmpty.visibility = View.VISIBLE
                        } else {
                            mBinding.layoutEmpty.visibility = View.GONE
                        }

                        // The chart is rebuilt after every completion, errors included, from
                        // whatever the list holds.
                        refreshPieChart()
                    }

                    override fun onNext(result: ResultPage<ResultAnnualOrgs>) {
                        // An empty result with an empty list means there is no data, so only a
                        // toast is shown; an empty result after earlier rows marks the end, so
                        // loadMoreData stops asking.
                        if (result.rows.isNullOrEmpty()) {
                            if (mPageRepository.mDataList.isEmpty()) { // 无数据
                                SingleToast.show(requireContext(), R.string.app_data_empty)
                            } else {
                                mPageRepository.isNoMoreData = true
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                            mAdapter.notifyDataSetChanged()
                            return
                        }

                        // rows cannot be null here because isNullOrEmpty returned false.
                        mPageRepository.setPageData(result.rows!!)
                        mAdapter.notifyDataSetChanged()
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getAnnualOrgs -- $e")
                        // Errors take the completion path, so the loading dialog, the refresh
                        // state and isLoading are released as well.
                        onComplete()
                    }
                })
        )
    }

    /**
     * 根据 mPageRepository.mDataList 刷新 PieChart
     */
    private fun refreshPieChart() {
        // With an empty list nothing is drawn and the chart keeps its previous data.
        if (mPageRepository.mDataList.isNullOrEmpty()) {
            return
        }

        var cnt = 0
        val entries = ArrayList<PieEntry>()
        for (item in mPageRepository.mDataList) {
            // At most ten slices, taken from the first ten items in list order, so slice i matches
            // mDataList[i].
            if (cnt == 10) {
                break
            } else {
                // payment must be non-null for every item that is charted.
                entries.add(PieEntry(item.payment!!, "${item.orgName}"))
                cnt++
            }
        }

        val dataSet = PieDataSet(entries, "")
        mBinding.pieChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                Log.i(
                    "VAL SELECTED",
                    "Value: " + e.y + ", index: " + h.x + ", DataSet index: " + h.dataSetIndex
                )
                // h.x is the slice index, which stays valid for mDataList because the slices are
                // its first ten items in order.
                mBinding.pieChart.setCenterText(
                    generateCenterSpannableText(mPageRepository.mDataList[h.x.toInt()])
                )
            }

            override fun onNothingSelected() {}

        })
        dataSet.sliceSpace = 3f
        dataSet.setDrawIcons(false)
        dataSet.selectionShift = 15f

        // add a lot of colors
        val colors = ArrayList<Int>()
        // The palettes are joined end to end; the chart library reuses colors cyclically if there
        // are more slices than colors.
        for (c in ColorTemplate.VORDIPLOM_COLORS) colors.add(c)
        for (c in ColorTemplate.JOYFUL_COLORS) colors.add(c)
        for (c in ColorTemplate.COLORFUL_COLORS) colors.add(c)
        for (c in ColorTemplate.LIBERTY_COLORS) colors.add(c)
        for (c in ColorTemplate.PASTEL_COLORS) colors.add(c)
        colors.add(ColorTemplate.getHoloBlue())
        dataSet.colors = colors

        val legend: Legend = mBinding.pieChart.legend
        legend.isEnabled = true
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        legend.orientation = Legend.LegendOrientation.VERTICAL

        mBinding.pieChart.description.isEnabled = false
        mBinding.pieChart.isRotationEnabled = false
        // Each slice shows its share of the charted total; payments of 300 and 100 display as 75
        // and 25 percent.
        mBinding.pieChart.setUsePercentValues(true)

        val pieData = PieData(dataSet)
        pieData.setDrawValues(true)
        pieData.setValueTextColor(Color.WHITE)
        pieData.setValueTextSize(18f)
        pieData.setValueFormatter(PercentFormatter(mBinding.pieChart))

        mBinding.pieChart.setDrawEntryLabels(false)
        mBinding.pieChart.data = pieData
        // Highlighting the first slice after the listener is set makes the center text start on
        // the first organization.
        mBinding.pieChart.highlightValue(0f, 0)
        mBinding.pieChart.invalidate()
    }

    /**
     * PieChart 中间展开金钱及对应公司
     * @param annual ResultAnnualOrgs
     * @return SpannableString
     */
    private fun generateCenterSpannableText(annual: ResultAnnualOrgs): SpannableString {
        // Payment line, then a blank line, then the organization name.
        val spannableAnn = SpannableString(
            "${"￥"}${StringUtil.keepDecimalFill(annual.payment)}\n\n${annual.orgName}"
        )
        // Only the payment prefix is enlarged; if the formatted amount were "12.50", the span
        // would cover 0 to 6, the currency sign plus five characters.
        spannableAnn.setSpan(
            RelativeSizeSpan(1.7f),
            0,
            "${"￥"}${StringUtil.keepDecimalFill(annual.payment)}".length,
            0
        )
        // Everything after the amount, the two newlines and the organization name, is drawn gray.
        spannableAnn.setSpan(
            ForegroundColorSpan(Color.GRAY),
            "${"￥"}${StringUtil.keepDecimalFill(annual.payment)}".length,
            spannableAnn.length, 0
        )
        // The same range as the gray span is shrunk to 0.8 size, so the name reads as a caption
        // under the amount.
        spannableAnn.setSpan(
            RelativeSizeSpan(.8f),
            "${"￥"}${StringUtil.keepDecimalFill(annual.payment)}".length,
            spannableAnn.length, 0
        )
        return spannableAnn
    }
}
