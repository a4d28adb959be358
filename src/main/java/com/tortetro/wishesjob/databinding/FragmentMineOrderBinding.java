/*
 * Gives typed access to layout fragment_mine_order, whose only bound view is a TitleBar. The
 * public inflate and bind methods add DataBindingUtil's default component and delegate to the
 * @Deprecated overloads, which pass R.layout.fragment_mine_order to ViewDataBinding. A subclass
 * sets titleBar once through the protected constructor.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentMineOrderBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  /**
   * The superclass is set up before titleBar is stored.
   */
  protected FragmentMineOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentMineOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The new view is attached to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentMineOrderBinding>inflateInternal(inflater, R.layout.fragment_mine_order, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMineOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the view comes back detached.
    return ViewDataBinding.<FragmentMineOrderBinding>inflateInternal(inflater, R.layout.fragment_mine_order, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentMineOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineOrderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast is unchecked, so the view must be the root of fragment_mine_order.
    return (FragmentMineOrderBinding)bind(bindingComponent, view, R.layout.fragment_mine_order);
  }
}
