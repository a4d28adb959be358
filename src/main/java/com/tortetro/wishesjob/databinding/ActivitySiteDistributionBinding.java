/*
 * Declares the view holder for the site distribution layout. It exposes a loading indicator, a
 * MapView, a TitleBar and a TextView for the total count. The inflate overloads build the tree
 * from activity_site_distribution, the bind overloads wrap an existing tree, and overloads without
 * a component fall back to DataBindingUtil's default one. A subclass finds the four views and
 * passes them to the protected constructor.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;
import com.tortetro.wishesjob.widget.avloading.AVLoadingIndicatorView;

public abstract class ActivitySiteDistributionBinding extends ViewDataBinding {
    @NonNull
    public final AVLoadingIndicatorView avLoading;
    @NonNull
    public final MapView map;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvTotalCount;

    /**
     * Parameters come in alphabetical order of the field names (avLoading, map, titleBar,
     * tvTotalCount), and a subclass must pass the views in that order.
     */
    protected ActivitySiteDistributionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AVLoadingIndicatorView avLoading, MapView map, TitleBar titleBar,
            TextView tvTotalCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avLoading = avLoading;
        this.map = map;
        this.titleBar = titleBar;
        this.tvTotalCount = tvTotalCount;
    }

    @NonNull
    public static ActivitySiteDistributionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySiteDistributionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here or at the no-parent version below, and both name
        // R.layout.activity_site_distribution.
        return ViewDataBinding.<ActivitySiteDistributionBinding>inflateInternal(inflater, R.layout.activity_site_distribution, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySiteDistributionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySiteDistributionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // There is no parent and no attach, so the caller must add the returned root to a
        // container.
        return ViewDataBinding.<ActivitySiteDistributionBinding>inflateInternal(inflater, R.layout.activity_site_distribution, null, false, component);
    }

    public static ActivitySiteDistributionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySiteDistributionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the base result, and view should be the root of this layout.
        return (ActivitySiteDistributionBinding)bind(component, view, R.layout.activity_site_distribution);
    }
}
