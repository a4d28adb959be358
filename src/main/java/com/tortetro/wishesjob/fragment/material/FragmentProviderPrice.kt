package com.tortetro.wishesjob.fragment.material

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.valdalia.dialog.UniversalDialog
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentChartProviderPriceBinding
import com.tortetro.wishesjob.dialog.ChooseSimplePopWindow
import com.tortetro.wishesjob.dialog.ProviderPriceContenter
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultPurchaseCount
import com.tortetro.wishesjob.model.net.ResultData
import com.tortetro.wishesjob.util.ChartUtil
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.StringUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.AutoSizeConfig

/**
 * Shows one supplier's purchase totals for each month as a horizontal bar chart, with a year
 * filter above it and a dialog of daily totals that opens when a month's bar is tapped.
 */
class FragmentProviderPrice : LazyFragment() {

    /**
     * Assigned in onCreateView; lazyInit and every network callback use it, so they depend on the
     * view having been created first.
     */
    private lateinit var mBinding: FragmentChartProviderPriceBinding
    /**
     * This field and the four after it come from the fragment arguments and stay empty strings
     * when an argument or the whole bundle is missing.
     */
    private var fkOrg = ""
    private var fkDistributor = ""
    private var name = ""
    private var description = ""
    private var year = ""
    /**
     * Filled in place with the latest monthly result; the chart click handler reads it by bar
     * index at click time, so the index always refers to the current contents.
     */
    private val mPurchaseCountMonth = mutableListOf<ResultPurchaseCount>()
    /**
     * Set true while a daily request is running so that further bar taps don't start a second
     * request; cleared again in onComplete, which onError also reaches.
     */
    var isLoadDailyByMonth = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_chart_provider_price, container, false)
        mBinding.titleBar.setBackText("供应商")
        return mBinding.root
    }

    /**
     * Reads the arguments, fills the header, then loads the monthly data; a missing year is sent
     * as an empty string, not as the null that the all-years choice sends.
     */
    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        val bundle = arguments
        if (bundle != null) {
            fkOrg = bundle.getString("fkOrg") ?: ""
            fkDistributor = bundle.getString("fkDistributor") ?: ""
            name = bundle.getString("name") ?: ""
            description = bundle.getString("description") ?: ""
            year = bundle.getString("year") ?: ""
        }
        mBinding.tvName.text = name
        mBinding.tvDesc.text = description
        mBinding.tvYear.setOnClickListener { showYearWindow() }
        mBinding.horizontalBarChart.setNoDataText("加载中..")
        // Without a year argument the label keeps the text the layout gives it.
        if (year.isNotEmpty()) {
            mBinding.tvYear.text = year + "年度"
        }
        getPurchaseCountByMonth(year)
    }

    private fun showYearWindow() {
        // Without a year list there is nothing to choose from, so no popup opens.
        if (Const.annualList == null) return

        val list: MutableList<String> = mutableListOf()
        // Position 0 is the all-years entry, so popup positions sit one above the annualList
        // indexes: position 2 maps to annualList[1].
        list.add("全部年度")
        Const.annualList?.forEach { list.add(it.year) }
        // The popup height is 60% of the screen height, for example 1200 px on a 2000 px screen.
        ChooseSimplePopWindow(requireContext(), "选择年度", list, (AutoSizeConfig.getInstance().screenHeight*0.6f).toInt(),
            object : ChooseSimplePopWindow.ChooseSimpleCallBack{
                override fun onSelected(position: Int) {
                    if (position == 0) {
                        mBinding.tvYear.text = "全部年度"
                        getPurchaseCountByMonth(null)
                    }else {
                        mBinding.tvYear.text = Const.annualList!![position - 1].year + "年度"
                        getPurchaseCountByMonth(Const.annualList!![position - 1].year)
                    }
                }
            }).show()
    }

    /**
     * Shows the loading view, runs the request on the io scheduler and handles the result on the
     * main thread; a null year asks for all years.
     */
    private fun getPurchaseCountByMonth(year: String?) {
        (context as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.getPurchaseCountByMonth(fkOrg, fkDistributor, year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // Runs after both success and error, replacing the loading placeholder so that
                    // an empty chart reads as having no data.
                    mBinding.horizontalBarChart.setNoDataText("暂无数据")
                    mBinding.horizontalBarChart.invalidate()
                }
                .subscribeWith(object : DisposableObserver<Any>() {
                    override fun onNext(result: Any) {
                        result as ResultData<List<ResultPurchaseCount>>
                        (context as BaseActivity).dismissLoading()
                        if (result.result == "success") {
                            // Cleared on every success, so an empty result leaves an empty chart
                            // and a total of 0 rather than the previous year's bars.
                            mPurchaseCountMonth.clear()
                            if (!result.data.isNullOrEmpty())
                                mPurchaseCountMonth += result.data!!
                            // Sums totalPrice over all months; for example 1200.5 and 300 give
                            // 1500.5, which StringUtil.keepDecimalFill then formats.
                            var totalPrice = 0.0
                            mPurchaseCountMonth.forEach { totalPrice += it.totalPrice }
                            mBinding.tvMoney.text = "采购金额：" + StringUtil.keepDecimalFill(totalPrice)
                            ChartUtil.setProviderPurchaseChart(mBinding.horizontalBarChart, mPurchaseCountMonth) { i ->
                                if (!isLoadDailyByMonth) {
                                    loadDailyByMonth(mPurchaseCountMonth[i].month)
                                }
                            }
                        }else {
                            // On a non-success result the previous chart and total stay on screen.
                            SingleToast.show(requireContext(), result.message.toString())
                        }
                    }

                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        // Errors are only logged; the loading view is dismissed and the chart
                        // keeps its previous data.
                        Logger.i("getPurchaseCountByMonth -- $e")
                        (context as BaseActivity).dismissLoading()
                    }
                })
        )
    }

    /**
     * 供应商按天合计
     */
    fun loadDailyByMonth(projectMonth: String) {
        // Raised before the request starts so that taps arriving in the meantime are blocked.
        isLoadDailyByMonth = true
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.getPurchaseCountByDay(fkOrg, fkDistributor, projectMonth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Any>() {
                    override fun onNext(result: Any) {
                        result as ResultData<List<ResultPurchaseCount>>
                        // The dialog opens only when the result is a success with data; a success
                        // with an empty list falls into the else branch and shows the server's
                        // message.
                        if (result.result == "success" && !result.data.isNullOrEmpty()) {
                            UniversalDialog.Builder(childFragmentManager)
                                .setContent(ProviderPriceContenter(result.data!!))
                                .setNoPadding()
                                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                                .setBackgroundDimAmount(0.5f)
                                .build()
                                .show()
                        }else {
                            SingleToast.show(requireContext(), result.message.toString())
                        }
                    }

                    // Hides the loading view and clears the flag; onError calls this method, so
                    // both ways of ending reset the state.
                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                        isLoadDailyByMonth = false
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getPurchaseCountByDay -- $e")
                        onComplete()
                    }

                })
        )
    }
}
