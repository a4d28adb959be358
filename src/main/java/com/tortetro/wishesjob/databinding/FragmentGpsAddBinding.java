/*
 * Exposes the five views of fragment_gps_add (a save button, two text fields, a scan image and a
 * TitleBar) as final fields. FragmentGpsAddBindingImpl sets them once through the constructor.
 * Static inflate and bind overloads are the entry points; the forms without a component fill in
 * DataBindingUtil.getDefaultComponent() and hand off to the deprecated forms that take one.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

/**
 * Holds one final reference per view of R.layout.fragment_gps_add that the binding exposes.
 * Parameters run in alphabetical order of field name, as FragmentGpsAddBindingImpl passes them.
 */
public abstract class FragmentGpsAddBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final TitleBar titleBar;

  /**
   * FragmentGpsAddBindingImpl passes 0 for _localFieldCount and supplies the views from slots 5,
   * 2, 4, 3 and 1, in this parameter order.
   */
  protected FragmentGpsAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSave, EditText etName, EditText etUser, ImageView ivScan, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etName = etName;
    this.etUser = etUser;
    this.ivScan = ivScan;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentGpsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGpsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGpsAddBinding>inflateInternal(inflater, R.layout.fragment_gps_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGpsAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGpsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the caller attaches the returned root view itself.
    return ViewDataBinding.<FragmentGpsAddBinding>inflateInternal(inflater, R.layout.fragment_gps_add, null, false, component);
  }

  /**
   * The view must be the root of R.layout.fragment_gps_add.
   */
  public static FragmentGpsAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGpsAddBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for fragment_gps_add on this view and narrows it to this type.
    return (FragmentGpsAddBinding)bind(component, view, R.layout.fragment_gps_add);
  }
}
