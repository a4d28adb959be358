/*
 * Exposes the nine views of the face login layout, which are five TextViews, two EditTexts and two
 * ImageViews, together with static factories that produce the binding. Overloads without a
 * component forward DataBindingUtil's default component to the deprecated ones. Those inflate or
 * bind R.layout.fragment_login_face through ViewDataBinding. The protected constructor receives
 * the views a concrete subclass has resolved and keeps them in public final fields.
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

/**
 * Abstract, so the concrete binding for the layout supplies the lookup; the fields are set once
 * and never reassigned.
 */
public abstract class FragmentLoginFaceBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnLoginByCode;

  @NonNull
  public final TextView btnLoginByPwd;

  @NonNull
  public final TextView btnLossAccount;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final EditText etVerifyIdCard;

  @NonNull
  public final EditText etVerifyName;

  @NonNull
  public final ImageView ivEyeToggle;

  @NonNull
  public final ImageView ivHead;

  protected FragmentLoginFaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLogin, TextView btnLoginByCode, TextView btnLoginByPwd, TextView btnLossAccount,
      TextView btnRegister, EditText etVerifyIdCard, EditText etVerifyName, ImageView ivEyeToggle,
      ImageView ivHead) {
    // _localFieldCount tells ViewDataBinding how many observable fields to watch. Each view
    // parameter must line up with the field assigned below.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnLoginByCode = btnLoginByCode;
    this.btnLoginByPwd = btnLoginByPwd;
    this.btnLossAccount = btnLossAccount;
    this.btnRegister = btnRegister;
    this.etVerifyIdCard = etVerifyIdCard;
    this.etVerifyName = etVerifyName;
    this.ivEyeToggle = ivEyeToggle;
    this.ivHead = ivHead;
  }

  @NonNull
  public static FragmentLoginFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which stays null unless DataBindingUtil was given one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only if attachToRoot is true, and returns the
    // binding for that layout.
    return ViewDataBinding.<FragmentLoginFaceBinding>inflateInternal(inflater, R.layout.fragment_login_face, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag leave the root view detached, so the caller places it in a
    // hierarchy.
    return ViewDataBinding.<FragmentLoginFaceBinding>inflateInternal(inflater, R.layout.fragment_login_face, null, false, component);
  }

  public static FragmentLoginFaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentLoginFaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of fragment_login_face; any other layout's view would not
    // give this binding type.
    return (FragmentLoginFaceBinding)bind(component, view, R.layout.fragment_login_face);
  }
}
