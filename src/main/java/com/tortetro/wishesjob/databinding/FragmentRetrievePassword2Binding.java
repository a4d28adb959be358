/*
 * Holds final references to the six id-bearing views of fragment_retrieve_password2: one TextView
 * button, two EditText fields, two ImageViews and a TitleBar. Only a concrete subclass can
 * construct it, passing views it has already located. The two inflate routes create the tree from
 * R.layout.fragment_retrieve_password2, and bind attaches to a tree built elsewhere. Every public
 * overload that lacks a component fills in DataBindingUtil.getDefaultComponent() and forwards to
 * the overload that takes one.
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

public abstract class FragmentRetrievePassword2Binding extends ViewDataBinding {
  @NonNull
  public final TextView btnChangePwd;

  @NonNull
  public final EditText etVerifyPwd1;

  @NonNull
  public final EditText etVerifyPwd2;

  @NonNull
  public final ImageView ivEyeToggle1;

  @NonNull
  public final ImageView ivEyeToggle2;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The pairs etVerifyPwd1/etVerifyPwd2 and ivEyeToggle1/ivEyeToggle2 share a type, so swapping
   * arguments within a pair still compiles but binds the wrong views.
   */
  protected FragmentRetrievePassword2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnChangePwd, EditText etVerifyPwd1, EditText etVerifyPwd2,
      ImageView ivEyeToggle1, ImageView ivEyeToggle2, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangePwd = btnChangePwd;
    this.etVerifyPwd1 = etVerifyPwd1;
    this.etVerifyPwd2 = etVerifyPwd2;
    this.ivEyeToggle1 = ivEyeToggle1;
    this.ivEyeToggle2 = ivEyeToggle2;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentRetrievePassword2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRetrievePassword2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated tree joins root; if it is false, root, when non-null,
    // only decides the layout parameters of the new tree.
    return ViewDataBinding.<FragmentRetrievePassword2Binding>inflateInternal(inflater, R.layout.fragment_retrieve_password2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRetrievePassword2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRetrievePassword2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the caller receives an unattached tree and must place it in a
    // container itself.
    return ViewDataBinding.<FragmentRetrievePassword2Binding>inflateInternal(inflater, R.layout.fragment_retrieve_password2, null, false, component);
  }

  public static FragmentRetrievePassword2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRetrievePassword2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The passed view has to be the root of a fragment_retrieve_password2 tree, because the result
    // is cast to this binding type.
    return (FragmentRetrievePassword2Binding)bind(component, view, R.layout.fragment_retrieve_password2);
  }
}
