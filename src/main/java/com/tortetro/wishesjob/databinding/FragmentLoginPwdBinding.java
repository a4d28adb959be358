/*
 * Declares the fourteen view references of the password login layout and the static ways to get
 * the binding, by inflating R.layout.fragment_login_pwd or by binding a view already inflated from
 * it. Each overload without a component forwards DataBindingUtil's default component to its
 * deprecated twin. That twin calls the ViewDataBinding helpers. A concrete subclass resolves the
 * views and passes them to the protected constructor, which stores each one in a public final
 * field.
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
 * Abstract so the concrete binding for the layout supplies view lookup and rebinding, while
 * callers depend only on these fields.
 */
public abstract class FragmentLoginPwdBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnHelp;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnLoginByCode;

  @NonNull
  public final TextView btnLoginByFace;

  @NonNull
  public final TextView btnLoginForgetPwd;

  @NonNull
  public final TextView btnLossAccount;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final EditText etVerifyPwd;

  @NonNull
  public final EditText etVerifyTel;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivEyeToggle;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final TextView tvPrivacy;

  protected FragmentLoginPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnHelp, TextView btnLogin, TextView btnLoginByCode, TextView btnLoginByFace,
      TextView btnLoginForgetPwd, TextView btnLossAccount, TextView btnRegister,
      EditText etVerifyPwd, EditText etVerifyTel, ImageView ivCheck, ImageView ivEyeToggle,
      ImageView ivHead, LinearLayout llCheck, TextView tvPrivacy) {
    // The constructor takes seven TextViews in a row followed by EditTexts of the same type.
    // Because the views are matched by position only, a swapped argument in the subclass call
    // would compile and still bind the wrong widget.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHelp = btnHelp;
    this.btnLogin = btnLogin;
    this.btnLoginByCode = btnLoginByCode;
    this.btnLoginByFace = btnLoginByFace;
    this.btnLoginForgetPwd = btnLoginForgetPwd;
    this.btnLossAccount = btnLossAccount;
    this.btnRegister = btnRegister;
    this.etVerifyPwd = etVerifyPwd;
    this.etVerifyTel = etVerifyTel;
    this.ivCheck = ivCheck;
    this.ivEyeToggle = ivEyeToggle;
    this.ivHead = ivHead;
    this.llCheck = llCheck;
    this.tvPrivacy = tvPrivacy;
  }

  @NonNull
  public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil was given one, and the deprecated
    // overload accepts that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaches it only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<FragmentLoginPwdBinding>inflateInternal(inflater, R.layout.fragment_login_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned root view is detached, so the caller adds it to
    // a container.
    return ViewDataBinding.<FragmentLoginPwdBinding>inflateInternal(inflater, R.layout.fragment_login_pwd, null, false, component);
  }

  public static FragmentLoginPwdBinding bind(@NonNull View view) {
    // bind expects view to be the root of an already inflated fragment_login_pwd tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentLoginPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // If view came from another layout, the cast to this type does not hold.
    return (FragmentLoginPwdBinding)bind(component, view, R.layout.fragment_login_pwd);
  }
}
