/*
 * Holds non-null references to the views of the fragment_manhour_update layout: a save button and
 * a FrameLayout, three LinearLayout rows, a recycler view, a title bar and three text views. Every
 * inflate overload reaches ViewDataBinding.inflateInternal and every bind overload reaches the
 * base bind with that layout id, letting the runtime create the concrete subclass returned as this
 * type. Overloads without a component supply DataBindingUtil.getDefaultComponent().
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentManhourUpdateBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnSave;

    @NonNull
    public final FrameLayout flSave;

    @NonNull
    public final LinearLayout llDate;

    @NonNull
    public final LinearLayout llPeople;

    @NonNull
    public final LinearLayout llTotal;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTotalHour;

    /**
     * Each view arrives cast from its mapped slot and is kept in a final field, so these
     * references never change after construction.
     */
    protected FragmentManhourUpdateBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView btnSave, FrameLayout flSave, LinearLayout llDate,
        LinearLayout llPeople, LinearLayout llTotal, RecyclerView recyclerView, TitleBar titleBar,
        TextView tvDate, TextView tvName, TextView tvTotalHour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.flSave = flSave;
        this.llDate = llDate;
        this.llPeople = llPeople;
        this.llTotal = llTotal;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.tvDate = tvDate;
        this.tvName = tvName;
        this.tvTotalHour = tvTotalHour;
    }

    /**
     * With attachToRoot false, the parent only supplies layout parameters and the new view stays
     * unattached.
     */
    @NonNull
    public static FragmentManhourUpdateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the component as a plain Object and passes it to inflateInternal unchanged.
     */
    @NonNull
    @Deprecated
    public static FragmentManhourUpdateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentManhourUpdateBinding>inflateInternal(inflater, R.layout.fragment_manhour_update, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout parameters and is not
     * attached.
     */
    @NonNull
    public static FragmentManhourUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentManhourUpdateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentManhourUpdateBinding>inflateInternal(inflater, R.layout.fragment_manhour_update, null, false, component);
    }

    /**
     * Wraps an already inflated view; the result is cast to this type, so the view is expected to
     * be the root of fragment_manhour_update.
     */
    public static FragmentManhourUpdateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentManhourUpdateBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (FragmentManhourUpdateBinding)bind(component, view, R.layout.fragment_manhour_update);
    }
}
