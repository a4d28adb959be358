// Stand-in for the library NCalendar (com.necer), which can't be had here.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

/** A calendar that shows one month at a time. */
public class MonthCalendar extends BaseCalendar {
    public MonthCalendar(Context context) {
        super(context, null);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
