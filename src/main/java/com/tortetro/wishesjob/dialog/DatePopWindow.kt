/*
 * Shows a bottom popup with a month calendar for choosing one date, plus a second popup of two
 * wheels for jumping the calendar to a year and month. The init block builds the window and sets
 * up the calendar listener, which keeps the checked day in currDate and updates the header. It
 * also wires close, save and header taps, and save dismisses the window and passes currDate to
 * DateCallBack. Tapping the header calls showTimePicker with currDate, and that picker's save
 * jumps monthCalendar to the first day of the chosen month. show dims the background to half
 * opacity and the dismiss listener restores it.
 */
package com.tortetro.wishesjob.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.lljjcoder.utils.utils
import com.necer.calendar.MonthCalendar
import com.necer.enumeration.CheckModel
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.ArrayWheelAdapter
import com.tortetro.wishesjob.util.DateTimeUtil
import io.reactivex.disposables.Disposable
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

class DatePopWindow(context: Context, private val date: String, private val call: DateCallBack) {

    interface DateCallBack {
        fun onDate(date: String)
    }

    private var popView: View
    private var popWindow: PopupWindow
    private var disposable: Disposable? =null

    private var monthCalendar: MonthCalendar

    /**
     * Runs before mHourList and mMinList are initialised, because they are declared further down;
     * it only registers listeners, and showTimePicker, which reads those lists, runs later on a
     * tap.
     */
    init {
        popView = LayoutInflater.from(context).inflate(R.layout.layout_pop_date_picker, null)

        popWindow = PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                (AutoSizeConfig.getInstance().screenHeight * 0.62f).toInt()).apply {
            animationStyle = R.style.AnimBottom
            setBackgroundDrawable(ColorDrawable())
            isTouchable = true
            isOutsideTouchable = false
            isFocusable = true
            setOnDismissListener {
                utils.setBackgroundAlpha(context, 1f)
            }
        }

        monthCalendar = popView.findViewById(R.id.monthCalendar)
        val tvDate = popView.findViewById<TextView>(R.id.tvDate)

        // Empty until the calendar listener first fires, and then always the last checked day as a
        // dash-separated string.
        var currDate = ""
        monthCalendar.setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED)
        monthCalendar.setOnCalendarChangedListener { _, year, month, localDate, _ ->
                    tvDate.text = "$year\u5e74$month\u6708"
                    currDate = localDate.toString()
                    Logger.i("--------------localDate : ${localDate} ")
                }

        popView.findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        popView.findViewById<View>(R.id.btnSave).setOnClickListener {
            dismiss()
            call.onDate(currDate)
        }
        popView.findViewById<View>(R.id.tvDate).setOnClickListener {
            showTimePicker(context, currDate)
        }

        // Posted so the jump to the initial date happens once the calendar view is attached.
        monthCalendar.post {
            monthCalendar.jumpDate(date)
        }
    }

    fun getCall(): DateCallBack {
        return call
    }

    fun getDate(): String {
        return date
    }

    /**
     * Disposes the subscription if one was set, then closes the window, which fires the dismiss
     * listener that resets background alpha to 1.
     */
    fun dismiss() {
        disposable?.dispose()
        popWindow.dismiss()
    }

    fun show() {
        // Dims and shows only when not already showing, so repeated calls do nothing.
        if (!popWindow.isShowing) {
            utils.setBackgroundAlpha(popView.context, 0.5f)
            popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0)
        }
    }

    private fun showTimePicker(context: Context, time: String) {
        // Filled once per instance with every year from 1970 through the current year inclusive,
        // so it holds currentYear − 1969 entries.
        if (mHourList.isEmpty()) {
            val currentYear = DateTimeUtil.getCurrentDateYear().toInt()
            for (i in 1970..currentYear) {
                mHourList.add(i.toString())
            }
        }

        // Each call inflates a new popup with the same size and style as the main window; it is
        // not kept in a field and closes itself on close or save.
        val mPhotoSelView = LayoutInflater.from(context).inflate(R.layout.layout_pop_time_picker, null)
        val mPhotoSelWindow = PopupWindow(mPhotoSelView, ViewGroup.LayoutParams.MATCH_PARENT, (AutoSizeConfig.getInstance().screenHeight * 0.62f).toInt())
        mPhotoSelWindow.animationStyle = R.style.AnimBottom
        mPhotoSelWindow.setBackgroundDrawable(ColorDrawable())
        mPhotoSelWindow.isTouchable = true
        mPhotoSelWindow.isOutsideTouchable = false
        mPhotoSelWindow.isFocusable = true
        mPhotoSelWindow.setOnDismissListener {

        }
        mPhotoSelView.findViewById<View>(R.id.ivClose).setOnClickListener { mPhotoSelWindow.dismiss() }
        mPhotoSelWindow.showAtLocation(mPhotoSelView, Gravity.BOTTOM, 0, 0)

        mPhotoSelView.findViewById<TextView>(R.id.tvTitle).text = "选择年月"

        val mHourWv = mPhotoSelView.findViewById<WheelView>(R.id.wheelHour)
        val mMinWv = mPhotoSelView.findViewById<WheelView>(R.id.wheelMin)
        mHourWv.adapter = ArrayWheelAdapter(mHourList)
        mMinWv.adapter = ArrayWheelAdapter(mMinList)
        val res = context.resources
        // Converts 62 mm to pixels and divides by density to get the value passed to setTextSize:
        // 186 px at density 3 gives 62.
        val mPixel = AutoSizeUtils.mm2px(context, 62f).toFloat() / res.displayMetrics.density
        mHourWv.setCyclic(false)
        // The opposite offsets, +40 mm here and −40 mm on the month wheel, push the year text and
        // the month text apart.
        mHourWv.setTextXOffset(AutoSizeUtils.mm2px(context, 40f))
        mHourWv.setTextSize(mPixel)
        mHourWv.setItemsVisibleCount(7)
        mHourWv.setLineSpacingMultiplier(2.6f)
        mHourWv.setDividerColor(Color.parseColor("#EDEDED"))
        mMinWv.setCyclic(false)
        mMinWv.setTextXOffset(-AutoSizeUtils.mm2px(context, 40f))
        mMinWv.setTextSize(mPixel)
        mMinWv.setItemsVisibleCount(7)
        mMinWv.setLineSpacingMultiplier(2.6f)
        mMinWv.setDividerColor(Color.parseColor("#EDEDED"))

        mPhotoSelView.findViewById<View>(R.id.btnSave).setOnClickListener {
            mPhotoSelWindow.dismiss()
            // Builds the first day of the chosen month from the two wheel positions, e.g. year Y
            // and month "03" give "Y-03-01".
            monthCalendar.jumpDate("${mHourList[mHourWv.currentItem]}-${mMinList[mMinWv.currentItem]}-01")
        }
        // A value like "Y-03-15" splits into three parts and presets year Y and month "03". The
        // initial empty currDate splits into one part and takes the else branch.
        val arr = time.split("-")
        if (arr.size >= 2) {
            mHourWv.currentItem = getPositionFromHourList(arr[0])
            mMinWv.currentItem = getPositionFromMinList(arr[1])
        } else {
            // Without a usable date, presets the last entry (the current year) and January.
            mHourWv.currentItem = mHourList.size - 1
            mMinWv.currentItem = 0
        }
    }

    /**
     * Linear search that returns the index of the matching year, or 0 (1970) when nothing matches
     * or the list is empty.
     */
    private fun getPositionFromHourList(hour: String): Int {
        val len = mHourList.size
        if (len > 0) {
            for (i in 0 until len) {
                if (mHourList[i] == hour) {
                    return i
                }
            }
        }
        return 0
    }

    /**
     * Same search over the zero-padded month strings; an unpadded "3" matches nothing and yields
     * index 0 (January).
     */
    private fun getPositionFromMinList(min: String): Int {
        val len = mMinList.size
        if (len > 0) {
            for (i in 0 until len) {
                if (mMinList[i] == min) {
                    return i
                }
            }
        }
        return 0
    }

    // Years from 1970 to the current year, filled on first use of the picker
    private var mHourList = ArrayList<String>()
    // Months of the year
    private val mMinList = arrayListOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")

    private fun calculateTimeSize(tv: TextView, startHour: String, endHour: String) {
        try {
            tv.text = DateTimeUtil.getDiffFromHour(startHour, endHour)
        } catch (e: Exception) {
            tv.text = "--小时"
        }
    }

}
