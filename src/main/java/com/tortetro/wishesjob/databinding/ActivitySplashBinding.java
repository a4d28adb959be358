/*
 * Gives typed access to the views of R.layout.activity_splash: a skip TextView, a LinearLayout of
 * guide points, a JzvdStd2 video view and a ViewPager2. inflate creates the tree and bind wraps an
 * existing one. In both cases ActivitySplashBindingImpl finds the four views by id and passes them
 * to the protected constructor, which stores them in final fields.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.JzvdStd2;

/**
 * Holds one final reference per view of R.layout.activity_splash that the binding exposes.
 * Parameters run in alphabetical order of field name, as ActivitySplashBindingImpl passes them.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final LinearLayout guidePoint;

  @NonNull
  public final JzvdStd2 jzVideo;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Each argument's value comes from the Impl's id-to-slot map, so the parameter order differs
   * from the layout order. For example, btnSkip is slot 4 and viewpager is slot 1, and the Impl
   * passes slots 4, 2, 3 and 1 in that sequence.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSkip, LinearLayout guidePoint, JzvdStd2 jzVideo, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSkip = btnSkip;
    this.guidePoint = guidePoint;
    this.jzVideo = jzVideo;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil keeps this overload on the same inflation path as
    // the deprecated one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the new root is not attached, and the caller must add
    // it to a container.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  /**
   * The view must be the root of R.layout.activity_splash.
   */
  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding built for R.layout.activity_splash is this type.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
