/*
 * Wraps the activity_file_recive layout, which has no title bar field. Its five final fields are
 * all TextView: a cancel button, three update buttons distinguished as budget, material and
 * repertory, and a name text. The static inflate overloads inflate that layout, while bind wraps
 * an existing root. Both go through the data binding library, which constructs the concrete
 * subclass with every view already located. The overloads that take a component argument are
 * deprecated, and the others pass the default component.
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

import com.tortetro.wishesjob.R;

public abstract class ActivityFileReciveBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnUpdateBudget;

  @NonNull
  public final TextView btnUpdateMaterial;

  @NonNull
  public final TextView btnUpdateRepertory;

  @NonNull
  public final TextView tvName;

  /**
   * The five views are passed in field order, and each is stored once with no further setup.
   */
  protected ActivityFileReciveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnUpdateBudget, TextView btnUpdateMaterial,
      TextView btnUpdateRepertory, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnUpdateBudget = btnUpdateBudget;
    this.btnUpdateMaterial = btnUpdateMaterial;
    this.btnUpdateRepertory = btnUpdateRepertory;
    this.tvName = tvName;
  }

  @NonNull
  public static ActivityFileReciveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with DataBindingUtil.getDefaultComponent(); root may
    // be null only if attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileReciveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFileReciveBinding>inflateInternal(inflater, R.layout.activity_file_recive, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFileReciveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileReciveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the returned root is not yet in any
    // hierarchy.
    return ViewDataBinding.<ActivityFileReciveBinding>inflateInternal(inflater, R.layout.activity_file_recive, null, false, component);
  }

  public static ActivityFileReciveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFileReciveBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result to this type, so the view passed in must have been inflated from
    // activity_file_recive.
    return (ActivityFileReciveBinding)bind(component, view, R.layout.activity_file_recive);
  }
}
