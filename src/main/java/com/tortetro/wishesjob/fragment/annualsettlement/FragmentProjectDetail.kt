/*
 * Shows one year's annual settlement as a paged, searchable list of projects or sites, plus a pie
 * chart of the ten leading profits. On lazy init it wires up the search bar, a two-entry spinner,
 * the list adapter and the refresh layout. It then fetches the year's profit total and, once that
 * request ends either way, loads the first page. Refresh and search reset the shared
 * PageRepository and reload page one, while load-more and adapter preload request the next page,
 * guarded by the repository's loading and no-more-data flags. Every page request ends in one
 * cleanup path that settles the refresh layout, the empty view and the chart.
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
import android.widget.AdapterView
import android.widget.ArrayAdapter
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
import com.tortetro.wishesjob.adapter.AnnualProjectListAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentAnnualSettlementDetailProjectBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultAnnualProject
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultProfitTotalYear
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.StringUtil
import com.tortetro.wishesjob.widget.SearchBar
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils

class FragmentProjectDetail : LazyFragment() {

    /**
     * Sum of profitThisYear over the slices drawn in the chart, at most ten of them;
     * refreshPieChart recomputes it and the remainder text in generateCenterSpannableText reads
     * it.
     */
    private var totalTemp = 0F
    /**
     * Selected spinner position: 1 queries sites and any other value queries projects. It starts
     * at 0 to match the spinner's initial selection.
     */
    private var mSpinnerIndex = 0

    private lateinit var mAdapter: AnnualProjectListAdapter
    private lateinit var mBinding: FragmentAnnualSettlementDetailProjectBinding
    private val mPageRepository = PageRepository<ResultAnnualProject>()

    private var mSearchString: String? = null
    /**
     * Year total from getProfitTotalByYear; it stays null if that request failed or never ran, and
     * then the percentage labels are left untouched.
     */
    private var mResultProfitTotalYear: ResultProfitTotalYear? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_annual_settlement_detail_project,
            container,
            false
        )
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.searchBar.setSearchListener(object : SearchBar.SearchListener {
            override fun doSearch(word: String) {
                mSearchString = word
                loadDataBySearch()
            }
        })
        // Page size used by every list request below, sent as the rows parameter.
        mPageRepository.mPageSize = 10

        val spinnerAdapter = ArrayAdapter(
            requireContext(), R.layout.layout_spinner_item,
            arrayOf("金额", "工地")
        )
        spinnerAdapter.setDropDownViewResource(R.layout.layout_spinner_dialog_item)
        mBinding.spinner.adapter = spinnerAdapter
        mBinding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The spinner reports its initial selection of position 0 once attached; since
                // mSpinnerIndex also starts at 0, this returns early and avoids a duplicate
                // first-page load.
                if (mSpinnerIndex == position) {
                    return
                }
                mSpinnerIndex = position
                loadDataBySearch()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}

        }

        mAdapter =
            AnnualProjectListAdapter(mPageRepository.mDataList, object :
                AnnualProjectListAdapter.AnnualProjectClickListener {
                // Hands the tapped row to the hosting activity through mItemProject before opening
                // FragmentProjectInfo, which receives only the type in its arguments; position
                // indexes the same list the adapter displays.
                override fun onItemClick(type: Int, position: Int) {
                    (activity as AnnualSettlementActivity).mItemProject =
                        mPageRepository.mDataList[position]
                    (activity as AnnualSettlementActivity).startFragment(
                        FragmentProjectInfo::class.java, Bundle().apply {
                            putInt("type", type)
                        })
                }
            })
        // Preloading near the list end goes through the same guarded loadMoreData as the refresh
        // layout's load-more gesture, so the two cannot request a page while another request is in
        // flight.
        mAdapter.setOnPreload { loadMoreData() }
        mBinding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mBinding.recyclerView.adapter = mAdapter
        // Adds vertical spacing between rows, converted from 35 units to pixels by
        // AutoSizeUtils.mm2px.
        mBinding.recyclerView.addItemDecoration(
            SpaceLLDecoration(
                AutoSizeUtils.mm2px(
                    requireContext(),
                    35F
                ), true
            )
        )
        // Order matters here: the listeners must exist before getProfitTotalByYear runs, because
        // its completion starts the first page load.
        initRefreshLayout()
        getProfitTotalByYear()
    }

    private fun loadDataBySearch() {
        // Drops any in-flight request so its late result cannot merge into the new search, then
        // ends the current refresh so that autoRefresh can start a fresh one, which runs the
        // refresh listener below.
        mCompositeDisposable.clear()
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.autoRefresh()
    }

    private fun initRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener {
            // Clears the footer's no-more-data state left by a previous last page; otherwise
            // load-more would stay disabled after the refresh.
            mBinding.refreshLayout.resetNoMoreData()
            loadDataFromRefresh()
        }
        mBinding.refreshLayout.setOnLoadMoreListener { loadMoreData() }
    }

    private fun loadMoreData() {
        if (!mPageRepository.isLoading && !mPageRepository.isNoMoreData) {
            // Set before the request and cleared only in getAnnualProject's onComplete. For
            // example, with mPageNumber at 2 this asks for page 3.
            mPageRepository.isLoading = true
            loadDataFromMore(mPageRepository.mPageNumber + 1)
        }
    }

    private fun loadDataFromRefresh() {
        // Resets paging and redraws the list, then requests with reset=true so the result replaces
        // the list instead of being appended; showLoading is false because the refresh header
        // already shows progress.
        resetPageRepository()
        getAnnualProject(false, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    private fun loadDataFromMore(pageNumber: Int) {
        getAnnualProject(false, false, mPageRepository.mPageSize, pageNumber)
    }

    private fun resetPageRepository() {
        mCompositeDisposable.clear()
        mPageRepository.reSet()
        mAdapter.notifyDataSetChanged()
    }

    private fun getProfitTotalByYear() {
        val listItem = (activity as AnnualSettlementActivity).mListItem
        // Without a year on the activity nothing is requested and no loading dialog is shown.
        val dateString = listItem?.year ?: return
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.getProfitTotalByYear(dateString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultProfitTotalYear>() {
                    override fun onNext(result: ResultProfitTotalYear) {
                        mResultProfitTotalYear = result
                        // A server-reported error still stores the result; the message is only
                        // shown to the user.
                        if (result.result == "error") {
                            SingleToast.show(requireContext(), result.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getProfitTotalByYear -- $e")
                        // A failed total request falls through to the same path as success, so the
                        // list still loads and mResultProfitTotalYear keeps its previous value.
                        onComplete()
                    }

                    override fun onComplete() {
                        // Passes showLoading=true so that the list request's onComplete dismisses
                        // the dialog opened above.
                        getAnnualProject(
                            true, true,
                            mPageRepository.mPageSize, mPageRepository.mPageNumber
                        )
                    }
                })
        )
    }

    /**
     * 获取商务项目或商务工地
     */
    private fun getAnnualProject(
        showLoading: Boolean,
        reset: Boolean,
        rows: Int,
        page: Int,
    ) {
        val listItem = (activity as AnnualSettlementActivity).mListItem
        val dateString = listItem?.year ?: return

        if (showLoading) {
            (activity as BaseActivity).showLoading()
        }
        val rx = ApiService.getAnnualProject(
            dateString, mSearchString, null,
            rows.toString(), page.toString(), "0"
        )
        // Spinner position 1 switches to the site endpoint; otherwise the project query built
        // above is used.
        val rx2 = if (mSpinnerIndex == 1) {
            ApiService.getAnnualSite(
                dateString, mSearchString, rows.toString(),
                page.toString()
            )
        } else {
            rx
        }
        // Hides the empty view while the request runs; onComplete decides again whether to show
        // it.
        mBinding.layoutEmpty.visibility = View.GONE
        mCompositeDisposable.add(
            rx2
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPage<ResultAnnualProject>>() {
                    override fun onNext(result: ResultPage<ResultAnnualProject>) {
                        val rows = result.rows
                        // An empty page means there is nothing at all when the list is still empty
                        // (a toast only), or the end of the data otherwise; in both cases the
                        // paging numbers are not updated.
                        if (rows.isNullOrEmpty()) {
                            if (mPageRepository.mDataList.isEmpty()) {
                                SingleToast.show(requireContext(), R.string.app_data_empty)
                            } else {
                                mPageRepository.isNoMoreData = true
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                            mAdapter.notifyDataSetChanged()
                            return
                        }
                        // Page bookkeeping is taken from the response, not from the page number
                        // that was requested.
                        mPageRepository.setPageNumber(
                            result.page, result.total,
                            result.records
                        )
                        // reset=true replaces the list, as for a first page; otherwise the rows
                        // are appended after the ones already loaded.
                        if (reset) {
                            mPageRepository.setPageData(rows)
                        } else {
                            mPageRepository.addPageData(rows)
                        }
                        mAdapter.notifyDataSetChanged()
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getAnnualProject -- $e")
                        // Errors reuse the completion path so the loading dialog, the refresh
                        // header or footer and the isLoading flag are released on failure too.
                        onComplete()
                    }

                    override fun onComplete() {
                        if (showLoading) {
                            (activity as BaseActivity).dismissLoading()
                        }
                        // Ends whichever gesture is running: a refresh header, or a load-more
                        // footer that also shows no-more-data once the last page was reached.
                        if (mBinding.refreshLayout.state == RefreshState.Refreshing) {
                            mBinding.refreshLayout.finishRefresh()
                        } else if (mBinding.refreshLayout.state == RefreshState.Loading) {
                            if (mPageRepository.isNoMoreData) {
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                mBinding.refreshLayout.finishLoadMore()
                            }
                        }
                        // Cleared only after the response, so loadMoreData accepts the next
                        // request from this point on.
                        mPageRepository.isLoading = false
                        if (mPageRepository.mDataList.isEmpty()) {
                            mBinding.layoutEmpty.visibility = View.VISIBLE
                        } else {
                            mBinding.layoutEmpty.visibility = View.GONE
                        }
                        /**
                         * 刷新饼状图
                         */
                        refreshPieChart()
                    }
                })
        )
    }

    /**
     * 刷新饼状图
     */
    private fun refreshPieChart() {
        val projects = mPageRepository.mDataList
        if (projects.isEmpty()) {
            // With no rows the chart is cleared, and the percentage labels keep their previous
            // text.
            mBinding.pieChart.clear()
            return
        }

        val list: ArrayList<PieEntry> = ArrayList()
        totalTemp = 0F
        // Only the first ten rows, in list order, become slices. Example: profits 30 and 20 give
        // totalTemp 50, and with a year profit of 100 the labels get 50 and 50 before formatting
        // by keepDecimalFill.
        for (item in mPageRepository.mDataList) {
            list.add(PieEntry(item.profitThisYear, item.siteName + "-" + item.projectName))
            totalTemp += item.profitThisYear
            if (list.size == 10) {
                break
            }
        }

        //计算前10占比
        mResultProfitTotalYear?.let {
            mBinding.tvTopPercent.text =
                "前10占比：" + StringUtil.keepDecimalFill(totalTemp / it.profit * 100F) + "%"
            mBinding.tvOtherPercent.text =
                "其它占比：" + StringUtil.keepDecimalFill((it.profit - totalTemp) / it.profit * 100F) + "%"
        }

        val dataSet = PieDataSet(list, "")
        mBinding.pieChart.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                Log.i(
                    "VAL SELECTED",
                    "Value: " + e.y + ", index: " + h.x + ", DataSet index: " + h.dataSetIndex
                )
                // h.x is the slice index, which matches mDataList because the slices were added
                // from the start of the list in order.
                mBinding.pieChart.centerText =
                    generateCenterSpannableText(mPageRepository.mDataList[h.x.toInt()])
            }

            override fun onNothingSelected() {}

        })

        dataSet.sliceSpace = 3f
        dataSet.setDrawIcons(false)
        dataSet.selectionShift = 15f

        val colors: ArrayList<Int> = ArrayList()
        for (c in ColorTemplate.VORDIPLOM_COLORS) colors.add(c)
        for (c in ColorTemplate.JOYFUL_COLORS) colors.add(c)
        for (c in ColorTemplate.COLORFUL_COLORS) colors.add(c)
        for (c in ColorTemplate.LIBERTY_COLORS) colors.add(c)
        for (c in ColorTemplate.PASTEL_COLORS) colors.add(c)
        colors.add(ColorTemplate.getHoloBlue())
        dataSet.colors = colors

        val l: Legend = mBinding.pieChart.legend
        l.isEnabled = true
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        l.isWordWrapEnabled = true

        mBinding.pieChart.description.isEnabled = false
        mBinding.pieChart.setRotationEnabled(false)
        // Slice values show each slice's share of the drawn slices only, not of the year total:
        // with 30 and 20 they read 60% and 40%, while tvTopPercent shows 50%.
        mBinding.pieChart.setUsePercentValues(true)

        val data = PieData(dataSet)
        data.setDrawValues(true)
        data.setValueTextColor(Color.WHITE)
        data.setValueTextSize(14f)
        val pFormatter = PercentFormatter(mBinding.pieChart)
        data.setValueFormatter(pFormatter)

        mBinding.pieChart.setDrawEntryLabels(false)
        mBinding.pieChart.data = data
        // Highlights the first slice, which calls the selection listener, so the center text
        // starts with the first row's details.
        mBinding.pieChart.highlightValue(0F, 0)
        mBinding.pieChart.invalidate()
    }

    /**
     * Builds the center text with the amount on the first line, enlarged, and everything after it
     * grey and smaller. A null row shows the year total minus totalTemp labelled as the remainder,
     * or ￥0.00 if the total is unknown.
     */
    private fun generateCenterSpannableText(annual: ResultAnnualProject?): SpannableString {
        val profitStr: String
        val text: String
        if (annual != null) {
            profitStr = "￥" + StringUtil.keepDecimalFill(annual.profitThisYear)
            val siteStr = annual.siteName.toString()
            val projStr = annual.projectName.toString()
            text = profitStr + "\n\n" + siteStr + "\n\n" + projStr
        } else {
            profitStr = mResultProfitTotalYear?.let {
                "￥" + StringUtil.keepDecimalFill(it.profit - totalTemp)
            } ?: "￥" + "0.00"
            text = profitStr + "\n\n其它"
        }

        val s = SpannableString(text)
        // The spans split at profitStr.length. Example: "￥12.50" has length 6, so characters 0 to
        // 5 are 1.5x and the rest is grey at 0.8x.
        s.setSpan(RelativeSizeSpan(1.5f), 0, profitStr.length, 0)
        s.setSpan(ForegroundColorSpan(Color.GRAY), profitStr.length, s.length, 0)
        s.setSpan(RelativeSizeSpan(.8f), profitStr.length, s.length, 0)
        return s
    }
}
