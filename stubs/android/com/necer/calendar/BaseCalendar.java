// Stand-in for the library NCalendar (com.necer), which can't be had here.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarMultipleChangedListener;
import com.necer.painter.CalendarAdapter;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of days laid out as a grid, seven columns (Sunday first) and as many rows as the shown
 * month needs, or one row in week state. Each cell is a view of the CalendarAdapter; tapping it
 * checks the date (in MULTIPLE mode toggles it) and tells the listeners.
 */
public abstract class BaseCalendar extends ViewGroup {
    private CheckModel mCheckModel = CheckModel.SINGLE_DEFAULT_CHECKED;
    private CalendarAdapter mAdapter = new DefaultAdapter();
    private final List<LocalDate> mChecked = new ArrayList<>();
    private final List<LocalDate> mDates = new ArrayList<>();
    /** A day of the shown page. */
    private LocalDate mAnchor = new LocalDate();
    private boolean mWeek;
    private boolean mNotified;
    private OnCalendarChangedListener mOnCalendarChangedListener;
    private OnCalendarMultipleChangedListener mOnCalendarMultipleChangedListener;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mChecked.add(mAnchor);
        refresh();
    }

    public void setCheckMode(CheckModel checkModel) {
        mCheckModel = checkModel;
        mChecked.clear();
        if (checkModel == CheckModel.SINGLE_DEFAULT_CHECKED) mChecked.add(mAnchor);
        refresh();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        mOnCalendarChangedListener = listener;
    }

    public void setOnCalendarMultipleChangedListener(OnCalendarMultipleChangedListener listener) {
        mOnCalendarMultipleChangedListener = listener;
    }

    public void setCalendarAdapter(CalendarAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        refresh();
    }

    /** Binds every cell again. */
    public void notifyCalendar() {
        refresh();
    }

    /** Shows and checks the date given as yyyy-MM-dd. */
    public void jumpDate(String formatDate) {
        jumpDate(LocalDate.parse(formatDate));
    }

    public void toToday() {
        jumpDate(new LocalDate());
    }

    public void jumpMonth(int year, int month) {
        movePage(new LocalDate(year, month, 1), DateChangeBehavior.API);
    }

    /**
     * This stub handles no swipe gesture, so pages change only through these calls and the jump
     * methods. NCalendar's calendar, by contrast, is a ViewPager paged by swiping.
     */
    public void toLastPager() {
        movePage(mWeek ? mAnchor.minusWeeks(1) : mAnchor.minusMonths(1).withDayOfMonth(1), DateChangeBehavior.PAGE);
    }

    public void toNextPager() {
        movePage(mWeek ? mAnchor.plusWeeks(1) : mAnchor.plusMonths(1).withDayOfMonth(1), DateChangeBehavior.PAGE);
    }

    /** Replaces the checked dates. */
    public void setCheckedDatesNew(List<LocalDate> checkedDates) {
        mChecked.clear();
        mChecked.addAll(checkedDates);
        refresh();
        dispatch(DateChangeBehavior.API);
    }

    /** Acts as a tap on the date's cell. */
    public void onClickCurrentMonthOrWeekDate(LocalDate localDate) {
        boolean otherPage = !isInPage(localDate);
        if (mCheckModel == CheckModel.MULTIPLE) {
            if (!mChecked.remove(localDate)) mChecked.add(localDate);
        } else {
            mChecked.clear();
            mChecked.add(localDate);
        }
        if (otherPage) mAnchor = localDate;
        refresh();
        dispatch(otherPage ? DateChangeBehavior.CLICK_PAGE : DateChangeBehavior.CLICK);
    }

    /** Switches between the month grid and the one-week row (used by Miui9Calendar). */
    void setWeekState(boolean week) {
        // Here one grid switches itself to a one-week row. In NCalendar, the folding calendar
        // instead holds a separate MonthCalendar and WeekCalendar.
        if (week && !mWeek) {
            LocalDate today = new LocalDate();
            LocalDate checked = checkedInPage();
            mAnchor = checked != null ? checked : isInPage(today) ? today : mAnchor;
        }
        mWeek = week;
        refresh();
    }

    private void jumpDate(LocalDate date) {
        if (mCheckModel != CheckModel.MULTIPLE) mChecked.clear();
        if (!mChecked.contains(date)) mChecked.add(date);
        mAnchor = date;
        refresh();
        dispatch(DateChangeBehavior.API);
    }

    private void movePage(LocalDate anchor, DateChangeBehavior behavior) {
        mAnchor = anchor;
        if (mCheckModel == CheckModel.SINGLE_DEFAULT_CHECKED) {
            mChecked.clear();
            mChecked.add(anchor);
        }
        refresh();
        dispatch(behavior);
    }

    private LocalDate firstShown() {
        LocalDate first = mWeek ? mAnchor : mAnchor.withDayOfMonth(1);
        return first.minusDays(first.getDayOfWeek() % 7);
    }

    private boolean isInPage(LocalDate date) {
        if (mWeek) {
            LocalDate first = firstShown();
            return !date.isBefore(first) && date.isBefore(first.plusDays(7));
        }
        return date.getYear() == mAnchor.getYear() && date.getMonthOfYear() == mAnchor.getMonthOfYear();
    }

    private LocalDate checkedInPage() {
        LocalDate found = null;
        for (LocalDate date : mChecked) if (isInPage(date)) found = date;
        return found;
    }

    private void dispatch(DateChangeBehavior behavior) {
        mNotified = true;
        int year = mAnchor.getYear();
        int month = mAnchor.getMonthOfYear();
        if (mOnCalendarChangedListener != null) {
            mOnCalendarChangedListener.onCalendarChange(this, year, month, checkedInPage(), behavior);
        }
        if (mOnCalendarMultipleChangedListener != null) {
            List<LocalDate> inPage = new ArrayList<>();
            for (LocalDate date : mChecked) if (isInPage(date)) inPage.add(date);
            mOnCalendarMultipleChangedListener.onCalendarChange(this, year, month, inPage, new ArrayList<>(mChecked), behavior);
        }
    }

    /** Makes the cells the page needs and binds them. */
    private void refresh() {
        mDates.clear();
        LocalDate first = firstShown();
        int days = mWeek ? 7 : (first.getDayOfWeek() % 7 + mAnchor.dayOfMonth().getMaximumValue() + 6) / 7 * 7;
        for (int i = 0; i < days; i++) mDates.add(first.plusDays(i));
        while (getChildCount() < days) {
            View cell = mAdapter.getCalendarItemView(getContext());
            cell.setOnClickListener(v -> onClickCurrentMonthOrWeekDate(mDates.get(indexOfChild(v))));
            addView(cell);
        }
        List<LocalDate> checked = new ArrayList<>(mChecked);
        LocalDate today = new LocalDate();
        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            cell.setVisibility(i < days ? VISIBLE : GONE);
            if (i >= days) continue;
            LocalDate date = mDates.get(i);
            if (!isInPage(date)) mAdapter.onBindLastOrNextMonthView(cell, date, checked);
            else if (date.equals(today)) mAdapter.onBindToadyView(cell, date, checked);
            else mAdapter.onBindCurrentMonthOrWeekView(cell, date, checked);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(() -> {
            if (!mNotified) dispatch(DateChangeBehavior.INITIALIZE);
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / 7;
        int rows = mDates.size() / 7;
        int cellHeight = 0;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            cellHeight = (MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom()) / rows;
        } else {
            for (int i = 0; i < mDates.size(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
                cellHeight = Math.max(cellHeight, getChildAt(i).getMeasuredHeight());
            }
        }
        for (int i = 0; i < mDates.size(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, resolveSize(rows * cellHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < mDates.size(); i++) {
            View cell = getChildAt(i);
            int left = getPaddingLeft() + i % 7 * cell.getMeasuredWidth();
            int top = getPaddingTop() + i / 7 * cell.getMeasuredHeight();
            cell.layout(left, top, left + cell.getMeasuredWidth(), top + cell.getMeasuredHeight());
        }
    }

    /** Day numbers; checked days on a blue background, today in red, other months in grey. */
    private static class DefaultAdapter extends CalendarAdapter {
        @Override
        public View getCalendarItemView(Context context) {
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
            view.setPadding(0, padding, 0, padding);
            return view;
        }

        @Override
        public void onBindToadyView(View view, LocalDate localDate, List<LocalDate> totalCheckedDateList) {
            bind(view, localDate, totalCheckedDateList, Color.RED);
        }

        @Override
        public void onBindCurrentMonthOrWeekView(View view, LocalDate localDate, List<LocalDate> totalCheckedDateList) {
            bind(view, localDate, totalCheckedDateList, Color.DKGRAY);
        }

        @Override
        public void onBindLastOrNextMonthView(View view, LocalDate localDate, List<LocalDate> totalCheckedDateList) {
            bind(view, localDate, totalCheckedDateList, Color.LTGRAY);
        }

        private static void bind(View view, LocalDate date, List<LocalDate> checked, int color) {
            TextView text = (TextView) view;
            text.setText(String.valueOf(date.getDayOfMonth()));
            boolean on = checked.contains(date);
            text.setTextColor(on ? Color.WHITE : color);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.rgb(40, 119, 255));
            background.setCornerRadius(text.getTextSize());
            text.setBackground(on ? background : null);
        }
    }
}
