/*
 * Binds the fragment_chart_workland layout to final fields: a horizontal bar chart, a head
 * background image, a title bar, and name and description text views. A subclass such as
 * FragmentChartWorklandBindingImpl finds those views in the inflated tree and passes them to the
 * constructor. The inflate and bind overloads without a component read
 * DataBindingUtil.getDefaultComponent() and call the overloads that take one. Only those overloads
 * reach ViewDataBinding.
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

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentChartWorklandBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalBarChart horizontalBarChart;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  /**
   * The argument order differs from the field order, so a subclass must pass the chart first and
   * the name text view last.
   */
  protected FragmentChartWorklandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HorizontalBarChart horizontalBarChart, ImageView ivHeadBg,
      TitleBar titleBar, TextView tvDesc, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalBarChart = horizontalBarChart;
    this.ivHeadBg = ivHeadBg;
    this.titleBar = titleBar;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @NonNull
  public static FragmentChartWorklandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChartWorklandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_chart_workland and returns the binding created
    // for that tree, passing root and attachToRoot through unchanged.
    return ViewDataBinding.<FragmentChartWorklandBinding>inflateInternal(inflater, R.layout.fragment_chart_workland, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChartWorklandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChartWorklandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and carries no parent layout
    // parameters.
    return ViewDataBinding.<FragmentChartWorklandBinding>inflateInternal(inflater, R.layout.fragment_chart_workland, null, false, component);
  }

  public static FragmentChartWorklandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChartWorklandBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_chart_workland tree, since the
    // layout id is the lookup key.
    return (FragmentChartWorklandBinding)bind(component, view, R.layout.fragment_chart_workland);
  }
}
