/*
 * Supplies the content of a dialog where the user picks a single day on a month calendar and gets
 * it back through DateCallBack. getContentView inflates the layout and keeps the latest checked
 * day in a local variable that the calendar listener updates. Tapping save dismisses the dialog
 * and passes that value to the callback. No key handling and no content result are provided.
 */
package com.tortetro.wishesjob.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valdalia.dialog.AUniversalContenter
import com.necer.calendar.MonthCalendar
import com.necer.enumeration.CheckModel
import com.tortetro.wishesjob.R

class DateContenter(val date: String, val listener: DateCallBack) : AUniversalContenter<String>() {

    interface DateCallBack {
        fun onDate(currentDate: String)
    }

    override fun getContentView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_date, parent, false)

        val calendar = view.findViewById<MonthCalendar>(R.id.monthCalendar)
        val tvValue = view.findViewById<TextView>(R.id.tvValue)
        val tvDate = view.findViewById<TextView>(R.id.tvDate)

        // Starts as the passed date, so saving without touching the calendar reports the input
        // string unchanged.
        var currDate: String = date
        calendar.setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED)
        calendar.setOnCalendarChangedListener { _, year, month, localDate, _ ->
                    tvDate.text = "$year\u5e74$month\u6708"
                    tvValue.text = localDate.toString()
                    currDate = localDate.toString()
                }

        view.findViewById<View>(R.id.btnSave).setOnClickListener {
            dialog.dismiss()
            listener.onDate(currDate)
        }

        // Posted so the jump runs after the calendar view is attached, not during inflation.
        view.post {
            calendar.jumpDate(date)
        }

        return view
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun recycle() {

    }

    /**
     * Returns null because the chosen day reaches the caller only through DateCallBack.
     */
    override fun getContentResult(): String? {
        return null
    }
}
