/*
 * Declares non-null handles to the views of the fragment_manhour_details_year layout, among them a
 * month calendar, a week bar and a recycler view, plus static factories that produce them. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and every bind
 * overload ends in the base bind with the same id. The data-binding runtime therefore builds the
 * concrete subclass and returns it as this type. Overloads that lack a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.necer.calendar.MonthCalendar;
import com.necer.view.WeekBar;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentManhourDetailsYearBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivArrowLeft;

    @NonNull
    public final ImageView ivArrowRight;

    @NonNull
    public final ImageView ivHeadBg;

    @NonNull
    public final MonthCalendar monthCalendar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlYear;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTotalHour;

    @NonNull
    public final TextView tvTotalHourDesc;

    @NonNull
    public final WeekBar weekBar;

    /**
     * Receives each view already cast by the implementation class from its slot in the mapped
     * bindings array. The fields are final, so they stay fixed for the life of the binding.
     */
    protected FragmentManhourDetailsYearBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivArrowLeft, ImageView ivArrowRight, ImageView ivHeadBg,
        MonthCalendar monthCalendar, RecyclerView recyclerView, RelativeLayout rlYear,
        TitleBar titleBar, TextView tvDate, TextView tvTotalHour, TextView tvTotalHourDesc,
        WeekBar weekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrowLeft = ivArrowLeft;
        this.ivArrowRight = ivArrowRight;
        this.ivHeadBg = ivHeadBg;
        this.monthCalendar = monthCalendar;
        this.recyclerView = recyclerView;
        this.rlYear = rlYear;
        this.titleBar = titleBar;
        this.tvDate = tvDate;
        this.tvTotalHour = tvTotalHour;
        this.tvTotalHourDesc = tvTotalHourDesc;
        this.weekBar = weekBar;
    }

    /**
     * With attachToRoot false, the parent only supplies layout parameters and the new view is left
     * unattached.
     */
    @NonNull
    public static FragmentManhourDetailsYearBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the component as a plain Object and passes it to inflateInternal unchanged.
     */
    @NonNull
    @Deprecated
    public static FragmentManhourDetailsYearBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentManhourDetailsYearBinding>inflateInternal(inflater, R.layout.fragment_manhour_details_year, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout parameters and stays
     * detached.
     */
    @NonNull
    public static FragmentManhourDetailsYearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentManhourDetailsYearBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentManhourDetailsYearBinding>inflateInternal(inflater, R.layout.fragment_manhour_details_year, null, false, component);
    }

    /**
     * Wraps an already inflated view. The result is cast to this type, so the view is expected to
     * be the root of this layout.
     */
    public static FragmentManhourDetailsYearBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentManhourDetailsYearBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (FragmentManhourDetailsYearBinding)bind(component, view, R.layout.fragment_manhour_details_year);
    }
}
