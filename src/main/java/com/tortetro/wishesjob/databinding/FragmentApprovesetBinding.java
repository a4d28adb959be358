/*
 * Holds the three views of fragment_approveset: a FrameLayout, a TitleBar and a divider View.
 * inflate and bind pass the layout id to ViewDataBinding, and the overloads without a component
 * use DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the three views to the
 * protected constructor in field order.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentApprovesetBinding extends ViewDataBinding {
  /**
   * Exposed as a FrameLayout, so code can add child views to it directly.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View vDivider;

  /**
   * Expects the views in field order: frameLayout, titleBar, then vDivider.
   */
  protected FragmentApprovesetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, TitleBar titleBar, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.titleBar = titleBar;
    this.vDivider = vDivider;
  }

  /**
   * root supplies layout parameters; the views are added to it only when attachToRoot is true.
   */
  @NonNull
  public static FragmentApprovesetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentApprovesetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentApprovesetBinding>inflateInternal(inflater, R.layout.fragment_approveset, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the caller must attach the returned root.
   */
  @NonNull
  public static FragmentApprovesetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentApprovesetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentApprovesetBinding>inflateInternal(inflater, R.layout.fragment_approveset, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_approveset.
   */
  public static FragmentApprovesetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentApprovesetBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base binding returned for this layout id to this type.
    return (FragmentApprovesetBinding)bind(component, view, R.layout.fragment_approveset);
  }
}
