/*
 * Gives typed access to layout fragment_mine_mail, whose only bound view is a TitleBar. The public
 * inflate and bind calls add DataBindingUtil's default component and delegate to the @Deprecated
 * overloads, which pass R.layout.fragment_mine_mail to ViewDataBinding. A subclass sets titleBar
 * once through the protected constructor.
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

public abstract class FragmentMineMailBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  /**
   * The superclass is initialised before titleBar is stored.
   */
  protected FragmentMineMailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentMineMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The view is attached to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentMineMailBinding>inflateInternal(inflater, R.layout.fragment_mine_mail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMineMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is passed, so the caller receives a detached view.
    return ViewDataBinding.<FragmentMineMailBinding>inflateInternal(inflater, R.layout.fragment_mine_mail, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentMineMailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineMailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast is unchecked, so the view must come from fragment_mine_mail.
    return (FragmentMineMailBinding)bind(bindingComponent, view, R.layout.fragment_mine_mail);
  }
}
