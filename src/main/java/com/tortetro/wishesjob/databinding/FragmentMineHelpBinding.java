/*
 * Gives typed access to the views of layout fragment_mine_help, for both new inflation and binding
 * to an existing view. The public inflate and bind methods supply DataBindingUtil's default
 * component and delegate to the @Deprecated overloads, which are the only methods here that name
 * R.layout.fragment_mine_help. A subclass fills every field once through the protected
 * constructor, and the fields stay fixed after that.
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

import cn.jzvd.JzvdStd;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentMineHelpBinding extends ViewDataBinding {
  @NonNull
  public final TextView btn0;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final TextView btn3;

  @NonNull
  public final TextView btn4;

  @NonNull
  public final TextView btn5;

  @NonNull
  public final JzvdStd jzVideo;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Fields are taken in parameter order, so a subclass must pass the six buttons, then the video
   * view, then the title bar. Swapping two TextView arguments still compiles but binds the wrong
   * views.
   */
  protected FragmentMineHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btn0, TextView btn1, TextView btn2, TextView btn3, TextView btn4, TextView btn5,
      JzvdStd jzVideo, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.jzVideo = jzVideo;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentMineHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on each call, not cached here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal attaches the new view to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentMineHelpBinding>inflateInternal(inflater, R.layout.fragment_mine_help, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMineHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attach false, the caller gets a detached view and must add it to a
    // parent itself.
    return ViewDataBinding.<FragmentMineHelpBinding>inflateInternal(inflater, R.layout.fragment_mine_help, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentMineHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineHelpBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The result is cast without a check, so the view should come from fragment_mine_help.
    return (FragmentMineHelpBinding)bind(bindingComponent, view, R.layout.fragment_mine_help);
  }
}
