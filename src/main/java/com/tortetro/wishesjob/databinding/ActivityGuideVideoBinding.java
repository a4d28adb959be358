/*
 * Declares the view holder for the activity_guide_video layout, whose one exposed view is a
 * JzvdStd player held in jzVideo. The static inflate overloads build new views from that layout,
 * and the bind overloads wrap a view tree that already exists. Overloads without a component fill
 * in DataBindingUtil's default one. A subclass supplies the player through the protected
 * constructor.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.JzvdStd;

import com.tortetro.wishesjob.R;

public abstract class ActivityGuideVideoBinding extends ViewDataBinding {
    @NonNull
    public final JzvdStd jzVideo;

    protected ActivityGuideVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            JzvdStd jzVideo) {
        // _localFieldCount is passed on so the base class can size its tracking of observable
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.jzVideo = jzVideo;
    }

    @NonNull
    public static ActivityGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true, the new views are added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityGuideVideoBinding>inflateInternal(inflater, R.layout.activity_guide_video, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGuideVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a container.
        return ViewDataBinding.<ActivityGuideVideoBinding>inflateInternal(inflater, R.layout.activity_guide_video, null, false, component);
    }

    public static ActivityGuideVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGuideVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of an activity_guide_video tree, and the cast narrows the
        // general result of the base bind.
        return (ActivityGuideVideoBinding)bind(component, view, R.layout.activity_guide_video);
    }
}
