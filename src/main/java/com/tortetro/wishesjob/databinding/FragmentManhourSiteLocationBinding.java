/*
 * Exposes non-null handles to the views of the fragment_manhour_site_location layout. These are a
 * MapView from com.amap.api.maps, a recycler view, a title bar and three LinearLayout labels.
 * Static inflate overloads funnel into ViewDataBinding.inflateInternal and bind overloads into the
 * base bind, both with that layout id, so the runtime builds the concrete subclass. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentManhourSiteLocationBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llAmLabel;

    @NonNull
    public final LinearLayout llNightLabel;

    @NonNull
    public final LinearLayout llPmLabel;

    @NonNull
    public final MapView map;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Views arrive already cast from the mapped bindings array and are fixed in final fields for
     * the binding's lifetime.
     */
    protected FragmentManhourSiteLocationBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout llAmLabel, LinearLayout llNightLabel,
        LinearLayout llPmLabel, MapView map, RecyclerView recyclerView, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llAmLabel = llAmLabel;
        this.llNightLabel = llNightLabel;
        this.llPmLabel = llPmLabel;
        this.map = map;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    /**
     * With attachToRoot false, the parent supplies layout parameters without the view being added
     * to it.
     */
    @NonNull
    public static FragmentManhourSiteLocationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Hands the Object component to inflateInternal unchanged.
     */
    @NonNull
    @Deprecated
    public static FragmentManhourSiteLocationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentManhourSiteLocationBinding>inflateInternal(inflater, R.layout.fragment_manhour_site_location, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the view gets no parent-derived layout parameters and is left
     * detached.
     */
    @NonNull
    public static FragmentManhourSiteLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentManhourSiteLocationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentManhourSiteLocationBinding>inflateInternal(inflater, R.layout.fragment_manhour_site_location, null, false, component);
    }

    /**
     * Binds an existing view; the result is cast to this type, so the view is expected to be the
     * root of this layout.
     */
    public static FragmentManhourSiteLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentManhourSiteLocationBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (FragmentManhourSiteLocationBinding)bind(component, view, R.layout.fragment_manhour_site_location);
    }
}
