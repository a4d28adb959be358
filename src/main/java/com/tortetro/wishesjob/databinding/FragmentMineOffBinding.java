/*
 * Gives typed access to layout fragment_mine_off: an exit button, a ScrollView and a TitleBar. The
 * public inflate and bind calls add DataBindingUtil's default component and delegate to the
 * @Deprecated overloads, which are the only methods that name R.layout.fragment_mine_off. A
 * subclass sets all three fields once through the protected constructor.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentMineOffBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnExit;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Arguments map to fields by position: the button, then the scroll view, then the title bar.
   */
  protected FragmentMineOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnExit, ScrollView scrollView, TitleBar titleBar) {
    // The superclass receives the component, root and observed-field count first.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentMineOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal attaches the new view to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentMineOffBinding>inflateInternal(inflater, R.layout.fragment_mine_off, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMineOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attach false, the caller must add the returned view to a parent.
    return ViewDataBinding.<FragmentMineOffBinding>inflateInternal(inflater, R.layout.fragment_mine_off, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentMineOffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineOffBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view belongs to fragment_mine_off, and it is not checked.
    return (FragmentMineOffBinding)bind(bindingComponent, view, R.layout.fragment_mine_off);
  }
}
