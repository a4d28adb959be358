/*
 * Gives typed, non-null access to the views of the fragment_manhour_general layout. These include
 * a Miui9Calendar with a week bar, a RefreshRecyclerView, two floating action buttons and an
 * AutoFitTextView. Static inflate overloads end in ViewDataBinding.inflateInternal and bind
 * overloads end in the base bind, both with that layout id, so the runtime constructs the concrete
 * subclass and hands it back as this type. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.necer.calendar.Miui9Calendar;
import com.necer.view.WeekBar;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.AutoFitTextView;
import com.tortetro.wishesjob.widget.RefreshRecyclerView;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentManhourGeneralBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnToday;

    /**
     * floatingAddButton and floatingApproveButton share a type, so only the slot the subclass
     * passes for each tells them apart.
     */
    @NonNull
    public final FloatingActionButton floatingAddButton;

    @NonNull
    public final FloatingActionButton floatingApproveButton;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final Miui9Calendar miui9Calendar;

    @NonNull
    public final RefreshRecyclerView refreshRecyclerView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final AutoFitTextView tvOrgApprove;

    @NonNull
    public final WeekBar weekBar;

    /**
     * The subclass casts each argument from its mapped slot; every field is final and is assigned
     * once here.
     */
    protected FragmentManhourGeneralBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView btnToday, FloatingActionButton floatingAddButton,
        FloatingActionButton floatingApproveButton, ImageView ivArrow, Miui9Calendar miui9Calendar,
        RefreshRecyclerView refreshRecyclerView, TitleBar titleBar, TextView tvDate,
        AutoFitTextView tvOrgApprove, WeekBar weekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnToday = btnToday;
        this.floatingAddButton = floatingAddButton;
        this.floatingApproveButton = floatingApproveButton;
        this.ivArrow = ivArrow;
        this.miui9Calendar = miui9Calendar;
        this.refreshRecyclerView = refreshRecyclerView;
        this.titleBar = titleBar;
        this.tvDate = tvDate;
        this.tvOrgApprove = tvOrgApprove;
        this.weekBar = weekBar;
    }

    /**
     * With attachToRoot false, the parent supplies layout parameters without the view being added
     * to it.
     */
    @NonNull
    public static FragmentManhourGeneralBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the Object component to inflateInternal unchanged.
     */
    @NonNull
    @Deprecated
    public static FragmentManhourGeneralBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentManhourGeneralBinding>inflateInternal(inflater, R.layout.fragment_manhour_general, root, attachToRoot, component);
    }

    /**
     * There is no parent, so the view gets no parent-derived layout parameters and stays detached.
     */
    @NonNull
    public static FragmentManhourGeneralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentManhourGeneralBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentManhourGeneralBinding>inflateInternal(inflater, R.layout.fragment_manhour_general, null, false, component);
    }

    /**
     * Binds an existing view; the cast expects the root of fragment_manhour_general.
     */
    public static FragmentManhourGeneralBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentManhourGeneralBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (FragmentManhourGeneralBinding)bind(component, view, R.layout.fragment_manhour_general);
    }
}
