/*
 * Declares the typed view fields for R.layout.fragment_material_new and the static factories that
 * create or attach a binding for it. Every inflate form ends in ViewDataBinding.inflateInternal
 * with this layout id. Forms without a component supply DataBindingUtil.getDefaultComponent(), and
 * forms without a parent pass null and false, so the inflated view is left detached. bind wraps a
 * view that is already inflated. The protected constructor only stores the views a subclass has
 * looked up and forwards _localFieldCount to ViewDataBinding.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;
import com.tortetro.wishesjob.widget.flowlayout.TagFlowLayout;
import com.tortetro.wishesjob.widget.mpchart.HorizontalBarChartNew;

/**
 * Holds one final reference per view of R.layout.fragment_material_new that the binding exposes.
 * Parameters run in alphabetical order of field name, as FragmentMaterialNewBindingImpl passes them.
 */
public abstract class FragmentMaterialNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnChildNew;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnProviderNew;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final HorizontalBarChartNew combinedChart;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etSpecification;

  @NonNull
  public final EditText etUnit;

  @NonNull
  public final LinearLayout llChildBuy;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llSpecificationChars;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final RecyclerView recyclerViewChild;

  @NonNull
  public final RecyclerView recyclerViewProvider;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Typed as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View vHolder;

  /**
   * Several arguments share a type, such as etName, etSpecification and etUnit as EditText or the
   * two RecyclerViews; swapping two of them still compiles but silently binds the wrong view.
   */
  protected FragmentMaterialNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnChildNew, TextView btnDelete, TextView btnProviderNew, TextView btnSave,
      TextView btnUpdate, HorizontalBarChartNew combinedChart, EditText etName,
      EditText etSpecification, EditText etUnit, LinearLayout llChildBuy, LinearLayout llSave,
      LinearLayout llSpecificationChars, LinearLayout llUpdate, RecyclerView recyclerViewChild,
      RecyclerView recyclerViewProvider, TagFlowLayout tagFlowLayout, TitleBar titleBar,
      View vHolder) {
    // _localFieldCount sizes the base's storage for observed fields; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChildNew = btnChildNew;
    this.btnDelete = btnDelete;
    this.btnProviderNew = btnProviderNew;
    this.btnSave = btnSave;
    this.btnUpdate = btnUpdate;
    this.combinedChart = combinedChart;
    this.etName = etName;
    this.etSpecification = etSpecification;
    this.etUnit = etUnit;
    this.llChildBuy = llChildBuy;
    this.llSave = llSave;
    this.llSpecificationChars = llSpecificationChars;
    this.llUpdate = llUpdate;
    this.recyclerViewChild = recyclerViewChild;
    this.recyclerViewProvider = recyclerViewProvider;
    this.tagFlowLayout = tagFlowLayout;
    this.titleBar = titleBar;
    this.vHolder = vHolder;
  }

  @NonNull
  public static FragmentMaterialNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component was set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaterialNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params, and the
    // returned binding's root view is not added to it.
    return ViewDataBinding.<FragmentMaterialNewBinding>inflateInternal(inflater, R.layout.fragment_material_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMaterialNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaterialNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout's root params are not resolved against any container
    // and the view stays detached.
    return ViewDataBinding.<FragmentMaterialNewBinding>inflateInternal(inflater, R.layout.fragment_material_new, null, false, component);
  }

  /**
   * The view must be the root of R.layout.fragment_material_new.
   */
  public static FragmentMaterialNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMaterialNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns ViewDataBinding; the layout id
    // argument selects this layout's binding class.
    return (FragmentMaterialNewBinding)bind(component, view, R.layout.fragment_material_new);
  }
}
