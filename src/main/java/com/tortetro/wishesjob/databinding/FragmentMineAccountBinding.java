/*
 * Holds the views of the fragment_mine_account layout as typed public final fields: a TitleBar, an
 * EditText named etPhone, three LinearLayout rows and a TextView named btnExit. The inflate
 * overloads build a new view tree from R.layout.fragment_mine_account, and the bind overloads wrap
 * a tree that already exists. In both cases the short overloads only add DataBindingUtil's default
 * component and pass the call to a deprecated overload that takes a component.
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

public abstract class FragmentMineAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnExit;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llPwd;

  @NonNull
  public final LinearLayout llRole;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only a subclass can call this constructor. It passes the root and the local field count up to
   * ViewDataBinding and stores each view exactly as given, so a field is only as non-null as its
   * argument.
   */
  protected FragmentMineAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnExit, EditText etPhone, LinearLayout llAccount, LinearLayout llPwd,
      LinearLayout llRole, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.etPhone = etPhone;
    this.llAccount = llAccount;
    this.llPwd = llPwd;
    this.llRole = llRole;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentMineAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters for the tree's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineAccountBinding>inflateInternal(inflater, R.layout.fragment_mine_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the root view's layout parameters are not resolved against any
    // container and the tree is returned detached.
    return ViewDataBinding.<FragmentMineAccountBinding>inflateInternal(inflater, R.layout.fragment_mine_account, null, false, component);
  }

  /**
   * The view should be the root of a fragment_mine_account tree, because the overload below casts
   * the result to this binding type.
   */
  public static FragmentMineAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMineAccountBinding)bind(component, view, R.layout.fragment_mine_account);
  }
}
