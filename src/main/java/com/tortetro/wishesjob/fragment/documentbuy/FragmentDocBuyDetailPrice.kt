/*
 * Shows a material's purchase price history as a combined chart and opens a detail dialog for a
 * chosen point. lazyInit copies the caller's string arguments into fields, fills the name and
 * specification labels, and then calls getPurchaseHistory. That request runs on the io scheduler
 * and delivers on the main thread. On success, the list given to ChartUtil starts with the current
 * purchase built from the buy fields, when buyPkid is present, followed by the server records in
 * reversed order. The chart's tap callback passes an id to getPurchaseDetailByPkid, whose result
 * opens showMaterialPurchase; both subscriptions go into mCompositeDisposable.
 */
package com.tortetro.wishesjob.fragment.documentbuy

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
import com.tortetro.wishesjob.databinding.FragmentDocBuyDetailPriceBinding
import com.tortetro.wishesjob.dialog.MaterialPurchaseContenter
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultData
import com.tortetro.wishesjob.model.net.ResultPurchaseHistory
import com.tortetro.wishesjob.model.net.ResultPurchaseHistoryDetail
import com.tortetro.wishesjob.util.ChartUtil
import com.tortetro.wishesjob.util.DateTimeUtil
import com.tortetro.wishesjob.util.SingleToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.AutoSizeConfig

class FragmentDocBuyDetailPrice : LazyFragment() {
    private lateinit var mBinding: FragmentDocBuyDetailPriceBinding

    /**
     * Each field starts empty and stays empty when its argument is missing; an empty buyPkid is
     * what decides that no current-purchase entry is prepended to the chart data.
     */
    private var fkMaterial = ""
    private var name = ""
    private var specification = ""
    private var buyPrice = ""
    private var buyPkid = ""
    private var buyQuantity = ""
    private var buyUnit = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_doc_buy_detail_price, container, false)
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        arguments?.let {
            fkMaterial = it.getString("fkMaterial") ?: ""
            name = it.getString("name") ?: ""
            specification = it.getString("specification") ?: ""
            buyPrice = it.getString("buyPrice") ?: ""
            buyPkid = it.getString("buyPkid") ?: ""
            buyQuantity = it.getString("buyQuantity") ?: ""
            buyUnit = it.getString("buyUnit") ?: ""
        }
        mBinding.tvName.text = "${name}"
        mBinding.tvDesc.text = "${specification}"
        // Placeholder shown while the request is in flight; doFinally replaces it once the request
        // ends.
        mBinding.combinedChart.setNoDataText("加载中..")
        getPurchaseHistory()
    }

    /**
     * 获取物料购买价格记录
     */
    private fun getPurchaseHistory() {
        // Asks for the records from a fixed early start date up to the current date from
        // DateTimeUtil, so the whole recorded range is requested.
        mCompositeDisposable.add(ApiService.getPurchaseHistory(fkMaterial, "1740-01-01", DateTimeUtil.getCurrentDate())
                .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Runs after both success and error, swapping the loading placeholder for the
                // empty-data text and forcing a redraw.
                mBinding.combinedChart.setNoDataText("暂无数据")
                mBinding.combinedChart.invalidate()
            }
                .subscribeWith(object : DisposableObserver<ResultData<MutableList<ResultPurchaseHistory>?>>() {
                    override fun onComplete() {

                    }

                    override fun onNext(result: ResultData<MutableList<ResultPurchaseHistory>?>) {
                        if (result.result == true) {
                            val list = mutableListOf<ResultPurchaseHistory>()
                            // The buy strings must parse as numbers. For example, buyPkid "12",
                            // buyPrice "3.5" and buyQuantity "4" give an entry with pkid 12, price
                            // 3.5f and quantity 4.
                            if (buyPkid.isNotEmpty()) {
                                list.add(ResultPurchaseHistory().apply {
                                    pkid = buyPkid.toInt()
                                    price = buyPrice.toFloat()
                                    quantity = buyQuantity.toInt()
                                    units = buyUnit
                                })
                            }
                            // The server list is reversed before it is appended, so records [A, B,
                            // C] with current purchase P reach the chart as [P, C, B, A].
                            result.data?.let { list.addAll(it.reversed()) }
                            ChartUtil.setMaterialPriceChart(mBinding.combinedChart,
                                    list) {
                                // The chart supplies the tapped record's id as a string, which is
                                // used to load that purchase's details.
                                getPurchaseDetailByPkid(it)
                            }
                        } else {
                            // On a failed result the server message is toasted, and the chart
                            // keeps the text that doFinally sets.
                            SingleToast.show(requireContext(), result.message.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Errors are only logged, with no toast, so the user just sees the
                        // empty-data text.
                        Logger.i("getPurchaseHistory -- $e")
                    }

                })
        )
    }

    /**
     * 根据购买ID获取购买详情
     */
    fun getPurchaseDetailByPkid(fkpurchasedetail: String) {
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(ApiService.getPurchaseDetailByPkid(fkpurchasedetail)
            .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultData<ResultPurchaseHistoryDetail>>() {
                    // Dismisses the loading indicator shown when this request began; onError also
                    // calls this, so the indicator closes on failure too.
                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }

                    override fun onNext(result: ResultData<ResultPurchaseHistoryDetail>) {
                        // The dialog opens only when the result equals "success" and data is
                        // non-null; any other result shows its message as a toast.
                        if (result.result == "success")
                            result.data?.let { showMaterialPurchase(it) }
                        else
                            SingleToast.show(requireContext(), result.message.toString())
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getPurchaseDetailByPkid -- $e")
                        onComplete()
                    }

                })
        )
    }

    /**
     * 显示价格详情对话框
     */
    private fun showMaterialPurchase(purchaseHistory: ResultPurchaseHistoryDetail) {
        val contenter = MaterialPurchaseContenter(purchaseHistory)
        // The dialog is 90% of the screen width, e.g. 1080 px gives 972, with a half-strength dim
        // behind it and the tag "update" in the child fragment manager.
        UniversalDialog.Builder(childFragmentManager, "update")
            .setContent(contenter)
            .setNoPadding()
            .setWidth((AutoSizeConfig.getInstance().screenWidth * 0.9f).toInt())
            .setBackgroundResource(R.drawable.selector_item_material_child)
            .setBackgroundDimAmount(0.5f)
            .build()
            .show()
    }


}
