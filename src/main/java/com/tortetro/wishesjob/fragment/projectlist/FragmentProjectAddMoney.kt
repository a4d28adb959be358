/*
 * A form screen for one payment record of a project mapping. It can add a record, edit one, clear
 * one by sending zeros, or, in approval mode, accept or refuse a proposed payment. lazyInit reads
 * flags from the arguments, fills the fields from the activity's mResultPayHistory when editing or
 * approving, and wires the buttons. Two text watchers keep the percent and amount fields in step
 * through totalMoney. Each server call shows loading on ProjectListActivity. On a "success" result
 * it posts MessageEvent(2, fkProjectOrgMap) over EventBus and goes back.
 */
package com.tortetro.wishesjob.fragment.projectlist

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.contrarywind.view.WheelView
import com.lljjcoder.utils.utils
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ProjectListActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.ArrayWheelAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentProjectlistAddMoneyBinding
import com.tortetro.wishesjob.dialog.DatePopWindow
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.util.DateTimeUtil
import com.tortetro.wishesjob.util.KeyboardUtil
import com.tortetro.wishesjob.util.KeyboardUtils
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.StringUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import me.jessyan.autosize.utils.AutoSizeUtils

import org.greenrobot.eventbus.EventBus
import org.joda.time.LocalDate

/**
 * The payment date is kept as hyphen-separated text in etDate, and each request method splits it
 * again when it sends.
 */
class FragmentProjectAddMoney : LazyFragment() {

    private lateinit var mBinding: FragmentProjectlistAddMoneyBinding

    /**
     * The project's total price, taken from the "totalprice" argument. It is the base for every
     * conversion between percent and amount.
     */
    private var totalMoney = 0f

    /**
     * The mapping id sent with add, update and confirm, and carried in the MessageEvent posted
     * after success.
     */
    private var fkProjectOrgMap = 0

    private var edit = false
    /**
     * When isTop is false, lazyInit swaps the title and field labels to the payment wording.
     */
    private var isTop = false

    /**
     * Approval mode is checked before edit mode, so if both flags are set the screen behaves as an
     * approval. It also turns save and delete into confirm and refuse.
     */
    private var approve = false

    /**
     * The pkid of the existing record. It is set only when fields are filled from
     * mResultPayHistory and stays 0 when a new payment is added.
     */
    private var fkpaylog = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_projectlist_add_money,
            container,
            false
        )
        return mBinding.root
    }

    override fun lazyInit() {

        //项目 总价格
        arguments?.let {
            totalMoney = it.getFloat("totalprice") // 总价格
            fkProjectOrgMap = it.getInt("fkProjectOrgMap")
            edit = it.getBoolean("edit")
            isTop = it.getBoolean("isTop")
            approve = it.getBoolean("approve")
        }

        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }

        if (!isTop) {
            mBinding.titleBar.setText("新增付款")
            mBinding.tvPercent.text = "付款比例（%）"
            mBinding.tvMoney.text = "付款金额（元）"
            mBinding.tvDate.text = "付款日期"
        }

        // In approval mode the percent field cannot take focus, and the date picker is blocked
        // further down.
        if (approve) {
            mBinding.titleBar.setText("付款协商")
            mBinding.btnDelete.text = "拒绝"
            mBinding.btnSave.text = "同意"
            mBinding.etPercent.isFocusable = false
            mBinding.btnDelete.visibility = View.VISIBLE
            (activity as ProjectListActivity).mResultPayHistory?.let {
                fkpaylog = it.pkid
                // Joining paytime, paymonth and payday with hyphens gives a three-part text, which
                // the request methods split back into year, month and day.
                mBinding.etDate.setText("" + it.paytime + "-" + it.paymonth + "-" + it.payday)
                //付款金额
                mBinding.etTotalMoney.setText(StringUtil.keepDecimalFill(it.payment).toString())
                if (totalMoney > 0) {
                    //付款比例
                    mBinding.etPercent.setText(StringUtil.keepDecimalFill(it.payment / totalMoney * 100).toString())
                } else {
                    // With a zero total the percent cannot be computed, so the whole amount is
                    // shown as 100 percent.
                    mBinding.etPercent.setText("100")
                }
            }

        } else if (edit) {
            mBinding.titleBar.setText("编辑款项")
            (activity as ProjectListActivity).mResultPayHistory?.let {
                fkpaylog = it.pkid
                mBinding.etDate.setText("" + it.paytime + "-" + it.paymonth + "-" + it.payday)
                //付款金额
                mBinding.etTotalMoney.setText(StringUtil.keepDecimalFill(it.payment).toString())
                if (totalMoney > 0) {
                    //付款比例
                    mBinding.etPercent.setText(StringUtil.keepDecimalFill(it.payment / totalMoney * 100).toString())
                } else {
                    mBinding.etPercent.setText("100")
                }
            }
            mBinding.btnDelete.visibility = View.VISIBLE
        } else {
            // A new record starts with the current date.
            mBinding.etDate.setText(DateTimeUtil.getCurrentDate().toString())
        }
        mBinding.etDate.setOnClickListener {
            if (!approve) {
                showPayDatePopWindow(mBinding.etDate.text.toString())
            }
        }
        mBinding.btnDelete.setOnClickListener {
            clickDelete()
        }
        mBinding.btnSave.setOnClickListener {
            clickSave()
        }

        // The watchers are attached only after the fields are filled above. Otherwise those
        // setText calls would already start the percent and amount conversions.
        mBinding.etPercent.addTextChangedListener(percentTextWatcher)
        mBinding.etTotalMoney.addTextChangedListener(priceTextWatcher)

        KeyboardUtil.etSelectEndOnFocus(mBinding.etPercent)
        KeyboardUtil.etSelectEndOnFocus(mBinding.etTotalMoney)
    }

    private fun clickSave() {
        if (approve) {
            confirmPayLog()
        } else {
            // Only the percent field is checked here, so an empty amount field still reaches the
            // request.
            if (mBinding.etPercent.text.isEmpty()) {
                SingleToast.show(requireContext(), R.string.app_toast_write_whole)
                return
            }
            if (edit) {
                updatePayLog(
                    mBinding.etPercent.text.toString(),
                    mBinding.etTotalMoney.text.toString().replace("￥", "")
                )
            } else {
                addPayLog()
            }
        }
    }

    private fun clickDelete() {
        if (approve) {
            refusePayLog()
        } else {
            // Outside approval mode, delete sends an update with percent and amount both set to
            // "0" for the same record and date.
            updatePayLog("0", "0")
        }
    }

    private fun addPayLog() {
        // Month and day default to "1". If the date text does not split into exactly three parts,
        // only the year is filled in, using the current year.
        var year = "1"
        var month = "1"
        var day = "1"
        val date = mBinding.etDate.text.toString().split("-")
        if (date.size == 3) {
            year = date[0]
            month = date[1]
            day = date[2]
        } else {
            year = DateTimeUtil.getCurrentDateYear()
        }
        (activity as ProjectListActivity).showLoading("保存中..")
        mCompositeDisposable.add(
            ApiService.addPayLog(
                fkProjectOrgMap.toString(), // ProjectOrgMap 的 ID
                mBinding.etPercent.text.toString(),
                mBinding.etTotalMoney.text.toString().replace("￥", ""),
                year, month, day
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        // The server's result text is shown whatever it says. Closing and
                        // notifying happen only on the exact value "success".
                        SingleToast.show(requireContext(), result.result.toString())
                        if (result.result == "success") {
                            // Listeners for event 2 get the mapping id so they can reload its
                            // payments before this screen is popped.
                            EventBus.getDefault().post(MessageEvent(2, fkProjectOrgMap))
                            (activity as ProjectListActivity).onBackPressed()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("addProject -- $e")
                        // RxJava does not call onComplete after onError, so calling it here also
                        // hides the loading indicator after a failure.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }

    //编辑款项
    private fun updatePayLog(percent: String, total: String) {
        // Same date parsing as addPayLog. Loading is shown first, so the dialog is already up
        // while the text is split.
        var year = "1"
        var month = "1"
        var day = "1"
        (activity as ProjectListActivity).showLoading("更新中..")
        val date = mBinding.etDate.text.toString().split("-")
        if (date.size == 3) {
            year = date[0]
            month = date[1]
            day = date[2]
        } else {
            year = DateTimeUtil.getCurrentDateYear()
        }
        mCompositeDisposable.add(
            ApiService.updatePayLog(
                fkProjectOrgMap.toString(),
                fkpaylog.toString(),
                percent,
                total,
                year,
                month,
                day,
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        SingleToast.show(requireContext(), result.result.toString())
                        if (result.result == "success") {
                            EventBus.getDefault().post(MessageEvent(2, fkProjectOrgMap))
                            (activity as ProjectListActivity).onBackPressed()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("updatePayLog -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }

    //同意被付款协商
    private fun confirmPayLog() {
        (activity as ProjectListActivity).showLoading()
        var year = "1"
        var month = "1"
        var day = "1"
        val date = mBinding.etDate.text.toString().split("-")
        if (date.size == 3) {
            year = date[0]
            month = date[1]
            day = date[2]
        } else {
            year = DateTimeUtil.getCurrentDateYear()
        }
        // Confirming sends only the mapping, the record id and the year part of the date.
        mCompositeDisposable.add(
            ApiService.confirmPayLog(
                fkProjectOrgMap.toString(),
                fkpaylog.toString(),
                year,
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        SingleToast.show(requireContext(), result.result.toString())
                        if (result.result == "success") {
                            EventBus.getDefault().post(MessageEvent(2, fkProjectOrgMap))
                            (activity as ProjectListActivity).onBackPressed()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("confirmPayLog -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }

    //拒绝被付款协商
    private fun refusePayLog() {
        (activity as ProjectListActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.refusePayLog(fkpaylog.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        SingleToast.show(requireContext(), result.result.toString())
                        if (result.result == "success") {
                            EventBus.getDefault().post(MessageEvent(2, fkProjectOrgMap))
                            (activity as ProjectListActivity).onBackPressed()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("refusePayLog -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }

                })
        )
    }

    private val priceTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {

        }

        override fun onTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {

        }

        // Recomputes the percent from the typed amount: amount / total * 100. For example, 300
        // against a total of 1200 gives 25, and an empty field counts as 0.
        override fun afterTextChanged(editable: Editable) {
            // While the user types in the percent field, this watcher also fires from
            // percentTextWatcher's setText. Returning here stops the two fields from rewriting
            // each other in a loop.
            if (mBinding.etPercent.isFocused) {
                return
            }
            try {
                val payMoney = if (mBinding.etTotalMoney.text.isNotEmpty()) {
                    mBinding.etTotalMoney.text.toString().toDouble()
                } else {
                    0.0
                }
                val payMent = payMoney / totalMoney * 100
                mBinding.etPercent.setText(StringUtil.keepDecimalFill(payMent).toString())
            } catch (ignored: Exception) {
            }
        }
    }

    private val percentTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {

        }

        override fun onTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {

        }

        // Recomputes the amount from the typed percent: total * percent / 100. For example, "25"
        // against a total of 1200 gives 0.25 * 1200 = 300.
        override fun afterTextChanged(editable: Editable) {
            // This is the mirror of the focus guard in priceTextWatcher. When the amount field is
            // being edited, its own watcher owns the update.
            if (mBinding.etTotalMoney.isFocused) {
                return
            }
            try {
                val payPercent = if (mBinding.etPercent.text.isNotEmpty()) {
                    mBinding.etPercent.text.toString().toFloat() / 100
                } else {
                    0f
                }
                // This local shadows the field, and only the computed amount is written back.
                val totalMoney = totalMoney * payPercent
                mBinding.etTotalMoney.setText(StringUtil.keepDecimalFill(totalMoney).toString())
            } catch (ignored: Exception) {
            }
        }
    }


    /**
     * The current date text is parsed into a LocalDate. Too few parts, non-numeric parts or an
     * invalid day all fall back to today, and the picked date text replaces etDate.
     */
    private fun showPayDatePopWindow(time: String) {
        val localDate = try {
            val date = time.split("-")
            LocalDate(date[0].toInt(), date[1].toInt(), date[2].toInt())
        } catch (e: Exception) {
            LocalDate()
        }
        DatePopWindow(
            requireContext(),
            localDate.toString(),
            object : DatePopWindow.DateCallBack {
                override fun onDate(date: String) {
                    mBinding.etDate.setText(date)
                }
            }).show()
        // Hides the soft keyboard so it does not stay open over the picker.
        KeyboardUtils.hideSoftInput(activity)
    }

    /**
     * Year entries exist only after initDate has run, so the list is empty until then.
     */
    private val mYearList = ArrayList<String>()
    private val mMouthList =
        arrayListOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")

    /**
     * Fills years from 1949 through the current year, both included, so the list holds year - 1949
     * + 1 entries. Nothing is added if the current year is 1949 or earlier.
     */
    private fun initDate() {
        val year = DateTimeUtil.getCurrentDateYear().toInt()
        if (year > 1949) {
            for (i in 0 until year - 1949 + 1) {
                mYearList.add((1949 + i).toString())
            }
        }
    }

    /**
     * A year and month picker in a bottom popup. wheelHour shows mYearList and wheelMin shows the
     * twelve two-digit months, and the chosen values are written to etDate as "year-month".
     */
    private fun showTimePicker(time: String) {
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_pop_time_picker_project, null)
        //固定高度
        val popHeight = AutoSizeUtils.mm2px(requireContext(), 1085f)

        // The height is fixed at 1085 mm units converted to pixels. Outside taps do not dismiss
        // the popup, so it closes only through ivClose or btnSave.
        val popupWindow =
            PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, popHeight).apply {
                //设置进入退出动画
                animationStyle = R.style.AnimBottom
                // 透明背景
                setBackgroundDrawable(ColorDrawable())
                //设置触摸
                isTouchable = true
                //点击外部不消失
                isOutsideTouchable = false
                isFocusable = true
                // Restores the full background alpha that was dimmed to 0.5 just before showing.
                setOnDismissListener {
                    utils.setBackgroundAlpha(requireContext(), 1f)
                }
            }
        view.findViewById<TextView>(R.id.tvTitle).text = "设置日期"

        view.findViewById<View>(R.id.ivClose).setOnClickListener { popupWindow.dismiss() }

        utils.setBackgroundAlpha(requireContext(), 0.5f)

        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)

        val wheelHour = view.findViewById<WheelView>(R.id.wheelHour)
        val wheelMin = view.findViewById<WheelView>(R.id.wheelMin)

        wheelHour.adapter = ArrayWheelAdapter(mYearList)
        wheelMin.adapter = ArrayWheelAdapter(mMouthList)

        // The size is converted from pixels to density-independent units by dividing by the screen
        // density. Both wheels use this value.
        val textSize = AutoSizeUtils.mm2px(requireContext(), 62f).toFloat() / requireContext().resources.displayMetrics.density

        wheelHour.setCyclic(false)
        // The two wheels get opposite horizontal text offsets of the same size.
        wheelHour.setTextXOffset(AutoSizeUtils.mm2px(requireContext(), 40f))
        wheelHour.setTextSize(textSize)
        wheelHour.setItemsVisibleCount(7)
        wheelHour.setLineSpacingMultiplier(2.6f)
        wheelHour.setDividerColor(Color.parseColor("#EDEDED"))
        wheelMin.setCyclic(false)
        wheelMin.setTextXOffset(-AutoSizeUtils.mm2px(requireContext(), 40f))
        wheelMin.setTextSize(textSize)
        wheelMin.setItemsVisibleCount(7)
        wheelMin.setLineSpacingMultiplier(2.6f)
        wheelMin.setDividerColor(Color.parseColor("#EDEDED"))

        // The selected indices map directly into the two lists, so each list must hold at least
        // one item when the popup is shown.
        view.findViewById<View>(R.id.btnSave).setOnClickListener {
            popupWindow.dismiss()
            mBinding.etDate.setText(mYearList[wheelHour.currentItem] + "-" +
                    mMouthList[wheelMin.currentItem])
        }
        val date = time.split("-")
        // A two-part text preselects the matching year and month. Anything else selects the last
        // year in the list and the first month.
        if (date.size == 2) {
            wheelHour.currentItem = getPositionFromYearList(date[0])
            wheelMin.currentItem = getPositionFromMouthList(date[1])
        } else {
            wheelHour.currentItem = mYearList.size - 1
            wheelMin.currentItem = 0
        }
    }

    /**
     * A linear search for an exact string match that returns the first index. It returns 0 when
     * nothing matches, which selects the first year.
     */
    private fun getPositionFromYearList(hour: String): Int {
        for (i in 0 until mYearList.size) {
            if (mYearList[i] == hour) {
                return i
            }
        }
        return 0
    }

    /**
     * Works the same way for months. A value without its leading zero, such as "3" instead of
     * "03", does not match and falls back to the first month.
     */
    private fun getPositionFromMouthList(min: String): Int {
        for (i in 0 until mMouthList.size) {
            if (mMouthList[i] == min) {
                return i
            }
        }
        return 0
    }


}
