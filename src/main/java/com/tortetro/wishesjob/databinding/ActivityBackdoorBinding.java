/*
 * Gives typed access to the views of the activity_backdoor layout: a save button text view, a URL
 * edit field, a title bar and one more text view. Every inflate and bind factory ends in the data
 * binding library, which inflates or maps that layout and returns an instance with the four final
 * fields already filled in. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so most callers only decide between inflating under a
 * parent and wrapping a view that already exists.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class ActivityBackdoorBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvUsed;

  /**
   * The library's concrete subclass calls this after locating each view, so every field is
   * assigned once and is non-null for the binding's life.
   */
  protected ActivityBackdoorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSave, EditText etUrl, TitleBar titleBar, TextView tvUsed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etUrl = etUrl;
    this.titleBar = titleBar;
    this.tvUsed = tvUsed;
  }

  @NonNull
  public static ActivityBackdoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBackdoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBackdoorBinding>inflateInternal(inflater, R.layout.activity_backdoor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBackdoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBackdoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no parent layout params and is not attached, so the
    // caller must add it, for example with setContentView(getRoot()).
    return ViewDataBinding.<ActivityBackdoorBinding>inflateInternal(inflater, R.layout.activity_backdoor, null, false, component);
  }

  public static ActivityBackdoorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBackdoorBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a root inflated from activity_backdoor, and casts the library's result to this type.
    return (ActivityBackdoorBinding)bind(component, view, R.layout.activity_backdoor);
  }
}
