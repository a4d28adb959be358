/*
 * Shows a bottom popup with a month calendar for choosing a payment date. The constructor inflates
 * the view and sizes the PopupWindow to 72% of the screen height. init then configures the window
 * and wires the calendar and buttons. The calendar listener keeps the latest picked date in a
 * local string, and the save button dismisses the popup before passing that string to
 * PayDateCallBack.onPay. show dims the background, and the dismiss listener restores it however
 * the popup closes.
 */
package com.tortetro.wishesjob.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.lljjcoder.utils.utils
import com.necer.calendar.BaseCalendar
import com.necer.calendar.MonthCalendar
import com.necer.enumeration.CheckModel
import com.necer.enumeration.DateChangeBehavior
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R

import io.reactivex.disposables.Disposable

import me.jessyan.autosize.AutoSizeConfig

import org.joda.time.LocalDate

class PayDatePopWindow constructor(context: Context, val call: PayDateCallBack) {

    private var disposable: Disposable? = null
    private var popView: View =
        LayoutInflater.from(context).inflate(R.layout.layout_pop_paydate_picker, null)
    /**
     * The height is 72% of the AutoSizeConfig screen height, so a 2000 px screen gives a 1440 px
     * popup.
     */
    private var popWindow =
        PopupWindow(
            popView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            (AutoSizeConfig.getInstance().screenHeight * 0.72f).toInt()
        )


    fun dismiss() {
        disposable?.dispose()
        popWindow.dismiss()
    }

    fun show() {
        // This guard stops a second call from reshowing the window or dimming the background
        // again.
        if (!popWindow.isShowing) {
            utils.setBackgroundAlpha(popView.context, 0.5f)
            popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0)
        }
    }

    init {
        // 设置动画
        popWindow.animationStyle = R.style.AnimBottom
        // 设置背景颜色
        popWindow.setBackgroundDrawable(ColorDrawable())
        popWindow.isTouchable = true
        popWindow.isOutsideTouchable = false
        // 设置该PopupWindow是否能获取焦点 设置可弹出软键盘
        popWindow.isFocusable = true
        // Restoring full alpha here covers every way of closing the popup, whether through
        // dismiss() or the window itself.
        popWindow.setOnDismissListener {
            utils.setBackgroundAlpha(context, 1f)
        }

        val monthCalendar = popView.findViewById<MonthCalendar>(R.id.monthCalendar)
        val tvValue = popView.findViewById<TextView>(R.id.tvValue)
        val tvDate = popView.findViewById<TextView>(R.id.tvDate)
        // This stays empty until the calendar listener reports a date, so saving before then
        // passes an empty string to onPay.
        var currentDate = ""
        monthCalendar.setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED)
        monthCalendar.setOnCalendarChangedListener { baseCalendar: BaseCalendar?, i: Int, i1: Int, localDate: LocalDate?, dateChangeBehavior: DateChangeBehavior? ->
            tvDate.text = "${i}年${i1}月"
            // Joda's LocalDate prints in ISO form, such as year-month-day with dashes. That exact
            // text is what onPay receives, and a null date would become the text "null".
            tvValue.text = "${localDate}"
            currentDate = "${localDate}"
            Logger.i("--------------localDate : ${localDate} ")
        }
        popView.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        // The popup is dismissed first, so the callback runs after the background alpha has been
        // restored.
        popView.findViewById<View>(R.id.btnSave).setOnClickListener {
            dismiss()
            call.onPay(currentDate)
        }
    }

    interface PayDateCallBack {
        fun onPay(date: String)
    }
}
