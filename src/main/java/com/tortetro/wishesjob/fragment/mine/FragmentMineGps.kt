/*
 * Lets the user order GPS service by choosing a plan (half year, one year, three years) and a
 * quantity, shows the running total, and submits the order to the server. Each plan row sets the
 * per-unit price in defaultPrice and recomputes the total, as does every edit of the quantity
 * field. Saving checks the form, builds a RequestGpsOrder from the form and the logged-in user,
 * and sends it through ApiService on a background thread. The result is shown as a toast, and the
 * screen closes when the server returns code "0".
 */
package com.tortetro.wishesjob.fragment.mine

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentMineGpsBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.RequestGpsOrder
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.DateTimeUtil
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.StringUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * GPS 订购
 */
class FragmentMineGps : LazyFragment() {

    private lateinit var mBinding: FragmentMineGpsBinding
    /**
     * Per-unit price of the selected plan, multiplied by the quantity for both the displayed total
     * and the submitted amount; the initial 500 is replaced by the half-year price when lazyInit
     * preselects that plan.
     */
    var defaultPrice: Float = 500f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine_gps, container, false)
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        mBinding.btnSave.setOnClickListener { clickOrder() }
        // Recomputes the total after every change to the quantity text, so the price always tracks
        // what is typed.
        mBinding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                refreshPrice()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        mBinding.llHalf.setOnClickListener {
            mBinding.rbHalf.isChecked = true
            mBinding.rbOne.isChecked = false
            mBinding.rbThree.isChecked = false
            // Half-year plan: 365 per unit.
            defaultPrice = 365f
            refreshPrice()
        }
        mBinding.llOne.setOnClickListener {
            mBinding.rbHalf.isChecked = false
            mBinding.rbOne.isChecked = true
            mBinding.rbThree.isChecked = false
            // One-year plan at 90 percent of two half-year units: 365 * 2 * 0.9 = 657 per unit.
            defaultPrice = 365f * 2 * 0.9f
            refreshPrice()
        }
        mBinding.llThree.setOnClickListener {
            mBinding.rbHalf.isChecked = false
            mBinding.rbOne.isChecked = false
            mBinding.rbThree.isChecked = true
            // Three-year plan at 80 percent of six half-year units: 365 * 6 * 0.8 = 1752 per unit.
            defaultPrice = 365f * 6 * 0.8f
            refreshPrice()
        }
        // Selects the half-year plan by default, which also sets defaultPrice to 365 and draws the
        // first total.
        mBinding.llHalf.performClick()
    }

    /**
     * 刷新金额
     */
    private fun refreshPrice() {
        val num = mBinding.etAmount.text.toString()
        if (num.isEmpty()) {
            // An empty quantity shows a bare "0" with no currency sign.
            mBinding.tvPrice.text = "0"
        } else {
            val intNum = num.toInt()
            // For example, 3 units on the one-year plan give 3 * 657 = 1971, formatted by
            // keepDecimalFill.
            val tem = intNum * defaultPrice
            mBinding.tvPrice.text = "￥${StringUtil.keepDecimalFill(tem)}"
        }
    }

    /**
     * 购买GPS
     */
    private fun clickOrder() {
        // Fields are checked in this order, and only the first failing check shows a toast and
        // stops the order.
        if (mBinding.etAddress.text.isEmpty()) {
            SingleToast.show(requireContext(), "地址不能为空")
        } else if (mBinding.etName.text.isEmpty()) {
            SingleToast.show(requireContext(), "收货人不能为空")
        } else if (mBinding.etPhone.text.isEmpty()) {
            SingleToast.show(requireContext(), "电话号码不能为空")
        } else if (mBinding.etAmount.text.isEmpty() || mBinding.etAmount.text.toString().toInt() <= 0) {
            SingleToast.show(requireContext(), "数量要大于0")
        } else {
            // Without a logged-in user the method returns without any message.
            val loginUser = AppRoom.getLoginUser() ?: return
            val order = RequestGpsOrder()
            // Days follow the checked radio button: three years gives 1080, one year 360, and
            // otherwise 180.
            order.applyDays = if (mBinding.rbThree.isChecked) 1080 else if (mBinding.rbOne.isChecked) 360 else 180
            order.applyCount = mBinding.etAmount.text.toString().toInt()
            order.applyTime = DateTimeUtil.getCurrentDate()
            order.fkOrg = loginUser.organization_pkid
            order.paymentNo = StringUtil.random6()
            // Computed the same way as refreshPrice, so the amount sent matches the total on
            // screen.
            order.payAmount = mBinding.etAmount.text.toString().toInt() * defaultPrice
            order.fkUser = loginUser.pkid
            order.address = mBinding.etAddress.text.toString()
            order.addressee = mBinding.etName.text.toString()
            order.phone = mBinding.etPhone.text.toString()
            addGpsOrderNew(order)
        }
    }

    /**
     * 新增GPS订单
     * @param gpsOrder 订单信息
     */
    private fun addGpsOrderNew(gpsOrder: RequestGpsOrder) {
        (activity as BaseActivity).showLoading()
        // The request runs on the IO scheduler and its callbacks run on the main thread, so the
        // toasts and navigation below touch views safely.
        mCompositeDisposable.add(
            ApiService.addGpsOrderNew(
                gpsOrder.applyDays,
                gpsOrder.applyTime,
                gpsOrder.fkOrg,
                1,
                gpsOrder.paymentNo,
                gpsOrder.payAmount,
                gpsOrder.fkUser,
                gpsOrder.address,
                gpsOrder.addressee,
                gpsOrder.phone,
                gpsOrder.applyCount
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<Boolean>>() {
                    override fun onNext(result: ResultBean<Boolean>) {
                        SingleToast.show(requireContext(), result.msg.toString())
                        // Only code "0" closes the screen; any other code leaves the form open
                        // with the server message shown.
                        if (result.code == "0") {
                            requireActivity().onBackPressed()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("addGpsOrderNew -- $e")
                        SingleToast.show(requireContext(), "订单提交失败，请稍后重试")
                        // RxJava does not call onComplete after onError, so it is called here to
                        // hide the loading indicator.
                        onComplete()
                    }

                    // Hides the loading shown in addGpsOrderNew, both after a normal finish and
                    // when called from onError.
                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }
}
