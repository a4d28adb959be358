/*
 * Holds direct references to the views of the fragment_chart_provider_price layout: a horizontal
 * bar chart, a title bar and four text views. The inflate overloads build that layout and return
 * its binding, and bind wraps a tree already inflated from it. Each overload without a component
 * fetches DataBindingUtil.getDefaultComponent() and passes it to the overload that takes one.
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

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentChartProviderPriceBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalBarChart horizontalBarChart;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvYear;

  /**
   * Each final field is set once here, from a view the subclass has already found in the inflated
   * tree.
   */
  protected FragmentChartProviderPriceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HorizontalBarChart horizontalBarChart, TitleBar titleBar,
      TextView tvDesc, TextView tvMoney, TextView tvName, TextView tvYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalBarChart = horizontalBarChart;
    this.titleBar = titleBar;
    this.tvDesc = tvDesc;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvYear = tvYear;
  }

  @NonNull
  public static FragmentChartProviderPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set through DataBindingUtil, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChartProviderPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root; otherwise root only supplies layout
    // parameters for the layout's top view.
    return ViewDataBinding.<FragmentChartProviderPriceBinding>inflateInternal(inflater, R.layout.fragment_chart_provider_price, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChartProviderPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChartProviderPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the top view gets no parent layout parameters, and the caller must
    // attach the returned root itself.
    return ViewDataBinding.<FragmentChartProviderPriceBinding>inflateInternal(inflater, R.layout.fragment_chart_provider_price, null, false, component);
  }

  public static FragmentChartProviderPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChartProviderPriceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from fragment_chart_provider_price, because the
    // lookup is keyed by that layout id before the cast.
    return (FragmentChartProviderPriceBinding)bind(component, view, R.layout.fragment_chart_provider_price);
  }
}
