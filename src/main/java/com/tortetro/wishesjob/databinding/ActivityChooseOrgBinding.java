/*
 * Binds the activity_choose_org layout to typed fields. The layout has the same four views as the
 * plain choose screen: a save text view, its frame, a fragment container frame and a title bar.
 * All factories inflate activity_choose_org or map a view that already exists, through
 * ViewDataBinding. The data binding library creates the concrete instance and passes the located
 * views to the protected constructor, so no field is ever reassigned after construction. The
 * component-free overloads look up DataBindingUtil.getDefaultComponent() on each call.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class ActivityChooseOrgBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final FrameLayout flSave;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The view arguments arrive in the same order the fields are declared, and each is assigned
   * exactly once.
   */
  protected ActivityChooseOrgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSave, FrameLayout flSave, FrameLayout fragmentContainer, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.flSave = flSave;
    this.fragmentContainer = fragmentContainer;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityChooseOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the process-wide default component, which may be
    // null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseOrgBinding>inflateInternal(inflater, R.layout.activity_choose_org, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and without a parent, leaving the caller to attach the returned root.
    return ViewDataBinding.<ActivityChooseOrgBinding>inflateInternal(inflater, R.layout.activity_choose_org, null, false, component);
  }

  public static ActivityChooseOrgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseOrgBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_choose_org, and casts the library's result to
    // this type.
    return (ActivityChooseOrgBinding)bind(component, view, R.layout.activity_choose_org);
  }
}
