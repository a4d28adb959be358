// Stand-in for the library NCalendar (com.necer), which can't be had here.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.necer.enumeration.CalendarState;
import com.necer.enumeration.CheckModel;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarStateChangedListener;

/**
 * A calendar that folds from the month grid to the week of the checked date (toWeek) and back
 * (toMonth). Its first child is the calendar (the BaseCalendar the listeners are given); children
 * from a layout follow below it.
 */
public class Miui9Calendar extends LinearLayout {
    private final MonthCalendar mCalendar;
    private CalendarState mCalendarState = CalendarState.MONTH;
    private boolean mWeekHoldEnable;
    private OnCalendarStateChangedListener mOnCalendarStateChangedListener;

    public Miui9Calendar(Context context) {
        this(context, null);
    }

    public Miui9Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mCalendar = new MonthCalendar(context);
        addView(mCalendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public CalendarState getCalendarState() {
        return mCalendarState;
    }

    public void toMonth() {
        setState(CalendarState.MONTH);
    }

    public void toWeek() {
        setState(CalendarState.WEEK);
    }

    private void setState(CalendarState state) {
        if (state == mCalendarState) return;
        mCalendarState = state;
        mCalendar.setWeekState(state == CalendarState.WEEK);
        if (mOnCalendarStateChangedListener != null) mOnCalendarStateChangedListener.onCalendarStateChange(state);
    }

    /** Whether the week state is kept while the content below scrolls; this calendar folds only on toWeek/toMonth. */
    public void setWeekHoldEnable(boolean weekHoldEnable) {
        mWeekHoldEnable = weekHoldEnable;
    }

    public void setOnCalendarStateChangedListener(OnCalendarStateChangedListener listener) {
        mOnCalendarStateChangedListener = listener;
    }

    public void setCheckMode(CheckModel checkModel) {
        mCalendar.setCheckMode(checkModel);
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        mCalendar.setOnCalendarChangedListener(listener);
    }

    public void jumpDate(String formatDate) {
        mCalendar.jumpDate(formatDate);
    }

    public void toToday() {
        mCalendar.toToday();
    }
}
