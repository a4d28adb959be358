/*
 * Replays a holiday item's close as a calendar click on the date at the same position, so dateList
 * must follow the adapter's item order.
 */
package com.tortetro.wishesjob.fragment.jobtime

import android.view.View

import com.necer.calendar.MonthCalendar
import com.tortetro.wishesjob.adapter.JobAddHolidayAdapter

import org.joda.time.LocalDate

class HolidayPickerCloseListener(private val dateList: List<LocalDate>,
                                 private val monthCalendar: MonthCalendar
):JobAddHolidayAdapter.JobAddHolidayClickListener {
    override fun onClose(view: View, postion: Int) {
        monthCalendar
            .onClickCurrentMonthOrWeekDate(dateList[postion])
    }
}
