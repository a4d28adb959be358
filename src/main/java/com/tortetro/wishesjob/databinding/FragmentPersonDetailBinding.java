/*
 * Gives typed access to the 26 views of the fragment_person_detail layout, including a LineChart
 * from the MPAndroidChart library and a RecyclerView, either by inflating that layout or by
 * attaching to a view already inflated from it. A subclass resolves the views and hands them to
 * the protected constructor, which fills the public fields. The static factories all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_person_detail.
 * The overloads without a component supply DataBindingUtil.getDefaultComponent().
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.ImagePreview;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentPersonDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnRestore;

  @NonNull
  public final TextView btnUpdate;

  /**
   * A chart view from MPAndroidChart. Its data is set by code that uses this binding, because
   * nothing here fills it.
   */
  @NonNull
  public final LineChart chartLineView;

  @NonNull
  public final EditText etEntryIdCard;

  @NonNull
  public final EditText etGps;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etRole;

  @NonNull
  public final ImagePreview ivCard1;

  @NonNull
  public final ImagePreview ivCard2;

  @NonNull
  public final ImageView ivRole;

  @NonNull
  public final LinearLayout llExamined;

  @NonNull
  public final LinearLayout llGps;

  @NonNull
  public final LinearLayout llIdCard;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llRole;

  @NonNull
  public final LinearLayout llSite;

  @NonNull
  public final LinearLayout llSystemType;

  @NonNull
  public final LinearLayout llUpdate;

  /**
   * Only the view is exposed; any adapter and layout manager must be attached by the code that
   * uses the binding.
   */
  @NonNull
  public final RecyclerView rvSystemType;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvInitPwd;

  @NonNull
  public final TextView tvLabel;

  /**
   * Arguments come in this fixed order. Several of them share a type (six EditTexts and nine
   * LinearLayouts), so a swapped pair would still compile but would bind a field to the wrong
   * view.
   */
  protected FragmentPersonDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDelete, TextView btnRestore, TextView btnUpdate, LineChart chartLineView,
      EditText etEntryIdCard, EditText etGps, EditText etName, EditText etPhone, EditText etPrice,
      EditText etRole, ImagePreview ivCard1, ImagePreview ivCard2, ImageView ivRole,
      LinearLayout llExamined, LinearLayout llGps, LinearLayout llIdCard, LinearLayout llPrice,
      LinearLayout llProject, LinearLayout llRole, LinearLayout llSite, LinearLayout llSystemType,
      LinearLayout llUpdate, RecyclerView rvSystemType, TitleBar titleBar, TextView tvInitPwd,
      TextView tvLabel) {
    // _localFieldCount tells the base class how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnRestore = btnRestore;
    this.btnUpdate = btnUpdate;
    this.chartLineView = chartLineView;
    this.etEntryIdCard = etEntryIdCard;
    this.etGps = etGps;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etPrice = etPrice;
    this.etRole = etRole;
    this.ivCard1 = ivCard1;
    this.ivCard2 = ivCard2;
    this.ivRole = ivRole;
    this.llExamined = llExamined;
    this.llGps = llGps;
    this.llIdCard = llIdCard;
    this.llPrice = llPrice;
    this.llProject = llProject;
    this.llRole = llRole;
    this.llSite = llSite;
    this.llSystemType = llSystemType;
    this.llUpdate = llUpdate;
    this.rvSystemType = rvSystemType;
    this.titleBar = titleBar;
    this.tvInitPwd = tvInitPwd;
    this.tvLabel = tvLabel;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller adds getRoot() to the
   * parent.
   */
  @NonNull
  public static FragmentPersonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated and apps should just use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static FragmentPersonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds its binding together; the type argument only sets the return
    // type.
    return ViewDataBinding.<FragmentPersonDetailBinding>inflateInternal(inflater, R.layout.fragment_person_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated and apps should just use
   * {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static FragmentPersonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach leave the tree without a parent when this returns.
    return ViewDataBinding.<FragmentPersonDetailBinding>inflateInternal(inflater, R.layout.fragment_person_detail, null, false, component);
  }

  /**
   * The view must come from fragment_person_detail, because the layout id passed below chooses
   * which binding is built.
   */
  public static FragmentPersonDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated and apps should just use {@link #bind(View)}.
   */
  @Deprecated
  public static FragmentPersonDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so this cast depends on the layout id matching this
    // class.
    return (FragmentPersonDetailBinding)bind(component, view, R.layout.fragment_person_detail);
  }
}
