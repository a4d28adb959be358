/*
 * Exposes the views of the fragment_site_workland layout as public final fields of a data binding,
 * including a HorizontalBarChart from MPAndroidChart and the app's HorizontalProgressView. The
 * static inflate overloads create the view tree through inflateInternal with that layout id, and
 * the bind overloads wrap a view already inflated from it. Overloads without a component fall back
 * to DataBindingUtil's default component. A subclass supplies the views through the protected
 * constructor in its fixed parameter order.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.progress.HorizontalProgressView;

public abstract class FragmentSiteWorklandBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalBarChart horizontalBarChart;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llJiHua;

  @NonNull
  public final HorizontalProgressView progress;

  @NonNull
  public final TextView tvJiHua;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvManPower;

  @NonNull
  public final TextView tvManPowerUnit;

  @NonNull
  public final TextView tvTouRu;

  @NonNull
  public final TextView tvWorkLoad;

  @NonNull
  public final TextView tvWorkLoadUnit;

  /**
   * Typed as plain View, so callers get only the base View API for it.
   */
  @NonNull
  public final View vHolder;

  /**
   * Stores each view argument in the field of the same name. Callers must pass them in this
   * parameter order, since several arguments share the TextView type.
   */
  protected FragmentSiteWorklandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalBarChart horizontalBarChart, ImageView ivEdit, LinearLayout llJiHua,
      HorizontalProgressView progress, TextView tvJiHua, TextView tvLabel, TextView tvManPower,
      TextView tvManPowerUnit, TextView tvTouRu, TextView tvWorkLoad, TextView tvWorkLoadUnit,
      View vHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalBarChart = horizontalBarChart;
    this.ivEdit = ivEdit;
    this.llJiHua = llJiHua;
    this.progress = progress;
    this.tvJiHua = tvJiHua;
    this.tvLabel = tvLabel;
    this.tvManPower = tvManPower;
    this.tvManPowerUnit = tvManPowerUnit;
    this.tvTouRu = tvTouRu;
    this.tvWorkLoad = tvWorkLoad;
    this.tvWorkLoadUnit = tvWorkLoadUnit;
    this.vHolder = vHolder;
  }

  @NonNull
  public static FragmentSiteWorklandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the tree is added to root or
    // whether root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSiteWorklandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSiteWorklandBinding>inflateInternal(inflater, R.layout.fragment_site_workland, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSiteWorklandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the new tree is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSiteWorklandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSiteWorklandBinding>inflateInternal(inflater, R.layout.fragment_site_workland, null, false, component);
  }

  public static FragmentSiteWorklandBinding bind(@NonNull View view) {
    // Expects a view inflated from fragment_site_workland and returns its binding using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSiteWorklandBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSiteWorklandBinding)bind(component, view, R.layout.fragment_site_workland);
  }
}
