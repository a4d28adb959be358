/*
 * Declares the view holder for the activity_man_hour layout, which exposes one FrameLayout as
 * fragmentContainer. The inflate overloads create the views from that layout, and the bind
 * overloads wrap a view tree inflated elsewhere. Forms without a component pass DataBindingUtil's
 * default one. A subclass supplies the FrameLayout through the protected constructor.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;

public abstract class ActivityManHourBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragmentContainer;

    protected ActivityManHourBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        // The field is final and set only here, so it refers to the same view for the binding's
        // whole life.
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static ActivityManHourBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityManHourBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the views are not
        // added to it.
        return ViewDataBinding.<ActivityManHourBinding>inflateInternal(inflater, R.layout.activity_man_hour, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityManHourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityManHourBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root's XML layout parameters are not applied until the caller adds
        // it to a container.
        return ViewDataBinding.<ActivityManHourBinding>inflateInternal(inflater, R.layout.activity_man_hour, null, false, component);
    }

    public static ActivityManHourBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityManHourBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the base bind returns the general binding type.
        return (ActivityManHourBinding)bind(component, view, R.layout.activity_man_hour);
    }
}
