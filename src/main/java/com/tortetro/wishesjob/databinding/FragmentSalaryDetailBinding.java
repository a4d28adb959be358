/*
 * Holds typed references to the views of the fragment_salary_detail layout, so callers reach each
 * view through a field instead of looking it up by id. A caller gets an instance either by
 * inflating the layout with one of the inflate overloads or by attaching to an already inflated
 * view with bind. The overloads without a component fetch DataBindingUtil's default component and
 * pass it to the overloads that take one. The subclass hands every view to the protected
 * constructor, which stores each in a final field, so the references are set once and never change
 * for the life of the binding.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;
import com.tortetro.wishesjob.widget.progress.HorizontalProgressView;

import lib.kingja.switchbutton.SwitchMultiButton;

/**
 * Abstract, so an instance only ever comes from a subclass; the static factories hand that
 * subclass back typed as this class.
 */
public abstract class FragmentSalaryDetailBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalBarChart combinedChart;

  @NonNull
  public final ImageView ivStep;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final HorizontalProgressView progress;

  /**
   * recyclerView1 and recyclerView2 share a type, so only their position in the constructor tells
   * them apart.
   */
  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final SwitchMultiButton switchMultiButton;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvJiHua;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvShouKun;

  @NonNull
  public final TextView tvState;

  /**
   * vDivider1 and vDivider2 are plain Views of the same type; as with the two lists, swapped
   * arguments would compile and bind the wrong divider.
   */
  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  /**
   * Views arrive in alphabetical order of field name, not layout order, and the subclass must pass
   * them in exactly this order; _localFieldCount goes to the superclass as the number of observed
   * fields.
   */
  protected FragmentSalaryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalBarChart combinedChart, ImageView ivStep, NestedScrollView nestedScrollView,
      HorizontalProgressView progress, RecyclerView recyclerView1, RecyclerView recyclerView2,
      SwitchMultiButton switchMultiButton, TitleBar titleBar, TextView tvJiHua, TextView tvName,
      TextView tvRecord, TextView tvShouKun, TextView tvState, View vDivider1, View vDivider2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.combinedChart = combinedChart;
    this.ivStep = ivStep;
    this.nestedScrollView = nestedScrollView;
    this.progress = progress;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.switchMultiButton = switchMultiButton;
    this.titleBar = titleBar;
    this.tvJiHua = tvJiHua;
    this.tvName = tvName;
    this.tvRecord = tvRecord;
    this.tvShouKun = tvShouKun;
    this.tvState = tvState;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with a null root the layout
   * parameters in the XML are not applied.
   */
  @NonNull
  public static FragmentSalaryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSalaryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so the returned binding always wraps a fresh
    // fragment_salary_detail tree.
    return ViewDataBinding.<FragmentSalaryDetailBinding>inflateInternal(inflater, R.layout.fragment_salary_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, through the default component.
   */
  @NonNull
  public static FragmentSalaryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSalaryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSalaryDetailBinding>inflateInternal(inflater, R.layout.fragment_salary_detail, null, false, component);
  }

  /**
   * Attaches to a view already inflated from fragment_salary_detail rather than creating a new
   * tree.
   */
  public static FragmentSalaryDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSalaryDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view really is this layout's root; the layout id is passed so the
    // binding lookup can match it.
    return (FragmentSalaryDetailBinding)bind(component, view, R.layout.fragment_salary_detail);
  }
}
