/*
 * Holds the two views of fragment_repertory_price, a HorizontalBarChart and a TitleBar. Static
 * factories inflate that layout or bind to an existing root inflated from it. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_repertory_price, adding
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentRepertoryPriceBinding extends ViewDataBinding {
  /**
   * Named combinedChart but typed as a HorizontalBarChart, so only that chart's API is available.
   */
  @NonNull
  public final HorizontalBarChart combinedChart;

  @NonNull
  public final TitleBar titleBar;

  protected FragmentRepertoryPriceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HorizontalBarChart combinedChart, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.combinedChart = combinedChart;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentRepertoryPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRepertoryPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated tree is added to root. root may be null.
    return ViewDataBinding.<FragmentRepertoryPriceBinding>inflateInternal(inflater, R.layout.fragment_repertory_price, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRepertoryPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRepertoryPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches getRoot() to a container.
    return ViewDataBinding.<FragmentRepertoryPriceBinding>inflateInternal(inflater, R.layout.fragment_repertory_price, null, false, component);
  }

  public static FragmentRepertoryPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRepertoryPriceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a fragment_repertory_price inflation. The cast narrows the
    // generic result.
    return (FragmentRepertoryPriceBinding)bind(component, view, R.layout.fragment_repertory_price);
  }
}
