/*
 * Declares the thirteen view references of the verification-code login layout and the static ways
 * to get them: inflating R.layout.fragment_login_code, or binding a view that is already inflated.
 * Each overload without a component argument forwards to its deprecated counterpart with
 * DataBindingUtil's default component. That counterpart then calls the ViewDataBinding helpers. A
 * concrete subclass finds the views and hands them to the protected constructor in parameter
 * order.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;

/**
 * Abstract so that the concrete class can supply the view lookup and rebind logic. Callers only
 * read the public final fields.
 */
public abstract class FragmentLoginCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCode;

  @NonNull
  public final TextView btnHelp;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnLoginByFace;

  @NonNull
  public final TextView btnLoginByPwd;

  @NonNull
  public final TextView btnLossAccount;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final EditText etVerifyTel;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final TextView tvPrivacy;

  protected FragmentLoginCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCode, TextView btnHelp, TextView btnLogin, TextView btnLoginByFace,
      TextView btnLoginByPwd, TextView btnLossAccount, TextView btnRegister, EditText etVerifyCode,
      EditText etVerifyTel, ImageView ivCheck, ImageView ivHead, LinearLayout llCheck,
      TextView tvPrivacy) {
    // The views arrive by position. If two TextViews are swapped in the subclass call, the code
    // still compiles, but the fields then point at the wrong widgets.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCode = btnCode;
    this.btnHelp = btnHelp;
    this.btnLogin = btnLogin;
    this.btnLoginByFace = btnLoginByFace;
    this.btnLoginByPwd = btnLoginByPwd;
    this.btnLossAccount = btnLossAccount;
    this.btnRegister = btnRegister;
    this.etVerifyCode = etVerifyCode;
    this.etVerifyTel = etVerifyTel;
    this.ivCheck = ivCheck;
    this.ivHead = ivHead;
    this.llCheck = llCheck;
    this.tvPrivacy = tvPrivacy;
  }

  @NonNull
  public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, adds it to root only when attachToRoot is
    // true, and returns the binding created for it.
    return ViewDataBinding.<FragmentLoginCodeBinding>inflateInternal(inflater, R.layout.fragment_login_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, nothing is attached, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<FragmentLoginCodeBinding>inflateInternal(inflater, R.layout.fragment_login_code, null, false, component);
  }

  public static FragmentLoginCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentLoginCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of fragment_login_code. bind returns the binding made
    // for that layout ID.
    return (FragmentLoginCodeBinding)bind(component, view, R.layout.fragment_login_code);
  }
}
