/*
 * Declares typed handles for the views of R.layout.fragment_site_budget and the static inflate and
 * bind factories that return them. The views include a horizontal bar chart, a stacked horizontal
 * progress bar and nine text views. The non-deprecated factories forward with DataBindingUtil's
 * default component. Every path ends in ViewDataBinding.inflateInternal or the library's bind,
 * which construct the concrete subclass that fills these fields through the protected constructor.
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
import com.tortetro.wishesjob.widget.progress.StackedHorizontalProgressBar;

public abstract class FragmentSiteBudgetBinding extends ViewDataBinding {
  /**
   * Fields are final and set only by the constructor, so they keep pointing at the views found
   * when the binding was created.
   */
  @NonNull
  public final HorizontalBarChart horizontalBarChart;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final StackedHorizontalProgressBar progress;

  @NonNull
  public final TextView tvJiHua;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvShouKun;

  @NonNull
  public final TextView tvTotalBudget;

  @NonNull
  public final TextView tvTotalBudgetIn;

  @NonNull
  public final TextView tvTotalBudgetOut;

  @NonNull
  public final TextView tvYuSuanNei;

  @NonNull
  public final TextView tvYuSuanWai;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vHolder;

  /**
   * Parameters follow alphabetical field order. Nine of them are TextView, so passing two in
   * swapped order would compile and bind the wrong text views without any error.
   */
  protected FragmentSiteBudgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalBarChart horizontalBarChart, ImageView ivCheck, LinearLayout llCheck,
      StackedHorizontalProgressBar progress, TextView tvJiHua, TextView tvLabel, TextView tvLocation,
      TextView tvShouKun, TextView tvTotalBudget, TextView tvTotalBudgetIn, TextView tvTotalBudgetOut,
      TextView tvYuSuanNei, TextView tvYuSuanWai, View vHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalBarChart = horizontalBarChart;
    this.ivCheck = ivCheck;
    this.llCheck = llCheck;
    this.progress = progress;
    this.tvJiHua = tvJiHua;
    this.tvLabel = tvLabel;
    this.tvLocation = tvLocation;
    this.tvShouKun = tvShouKun;
    this.tvTotalBudget = tvTotalBudget;
    this.tvTotalBudgetIn = tvTotalBudgetIn;
    this.tvTotalBudgetOut = tvTotalBudgetOut;
    this.tvYuSuanNei = tvYuSuanNei;
    this.tvYuSuanWai = tvYuSuanWai;
    this.vHolder = vHolder;
  }

  @NonNull
  public static FragmentSiteBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentSiteBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this binding type directly, without a
    // cast.
    return ViewDataBinding.<FragmentSiteBudgetBinding>inflateInternal(inflater, R.layout.fragment_site_budget, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSiteBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentSiteBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attach, so the layout parameters on the layout's root element are
    // ignored and the caller adds the view itself.
    return ViewDataBinding.<FragmentSiteBudgetBinding>inflateInternal(inflater, R.layout.fragment_site_budget, null, false, component);
  }

  @NonNull
  public static FragmentSiteBudgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentSiteBudgetBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view, which must have been inflated from R.layout.fragment_site_budget for
    // the cast to succeed.
    return (FragmentSiteBudgetBinding)bind(component, view, R.layout.fragment_site_budget);
  }
}
