/*
 * Declares nine final view fields for R.layout.fragment_material_pending, set once by the
 * protected constructor, along with static factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal, filling in DataBindingUtil.getDefaultComponent() when no
 * component is given. The bind overloads wrap an existing root view instead of inflating.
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

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

/**
 * Holds one final reference per view of R.layout.fragment_material_pending that the binding exposes.
 * Parameters run in alphabetical order of field name, as FragmentMaterialPendingBindingImpl passes them.
 */
public abstract class FragmentMaterialPendingBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNew;

  @NonNull
  public final TextView btnReplace;

  @NonNull
  public final EditText etEntryAddress;

  @NonNull
  public final EditText etEntryName;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etSpecification;

  @NonNull
  public final EditText etUnit;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final TitleBar titleBar;

  /**
   * btnNew and btnReplace share TextView, and five arguments share EditText, so swapping any two
   * of them compiles yet binds the wrong view.
   */
  protected FragmentMaterialPendingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnNew, TextView btnReplace, EditText etEntryAddress,
      EditText etEntryName, EditText etName, EditText etSpecification, EditText etUnit,
      LinearLayout llUpdate, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNew = btnNew;
    this.btnReplace = btnReplace;
    this.etEntryAddress = etEntryAddress;
    this.etEntryName = etEntryName;
    this.etName = etName;
    this.etSpecification = etSpecification;
    this.etUnit = etUnit;
    this.llUpdate = llUpdate;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentMaterialPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only supplies the default component; the inflating itself happens in the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaterialPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMaterialPendingBinding>inflateInternal(inflater, R.layout.fragment_material_pending, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMaterialPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaterialPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the view is inflated without a parent and stays detached.
    return ViewDataBinding.<FragmentMaterialPendingBinding>inflateInternal(inflater, R.layout.fragment_material_pending, null, false, component);
  }

  /**
   * The view must be the root of R.layout.fragment_material_pending.
   */
  public static FragmentMaterialPendingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMaterialPendingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns ViewDataBinding; the layout id selects
    // this layout's binding class.
    return (FragmentMaterialPendingBinding)bind(component, view, R.layout.fragment_material_pending);
  }
}
