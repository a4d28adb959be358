/*
 * Gives typed, final access to the fragment_retrieve_password1 views: the btnCode and btnNext
 * TextViews, the etVerifyCode and etVerifyTel EditTexts, and a TitleBar. A concrete subclass finds
 * these views and hands them to the protected constructor. Callers reach an instance by inflating
 * R.layout.fragment_retrieve_password1 or by binding an existing root. Overloads that omit the
 * component substitute the default one before delegating to the ViewDataBinding helpers.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentRetrievePassword1Binding extends ViewDataBinding {
  @NonNull
  public final TextView btnCode;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final EditText etVerifyTel;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The view parameters are in alphabetical field order, so a subclass must pass each located view
   * in that same position or a field receives the wrong widget.
   */
  protected FragmentRetrievePassword1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCode, TextView btnNext, EditText etVerifyCode,
      EditText etVerifyTel, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCode = btnCode;
    this.btnNext = btnNext;
    this.etVerifyCode = etVerifyCode;
    this.etVerifyTel = etVerifyTel;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentRetrievePassword1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() may return null when no default was installed, and
    // that null is passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRetrievePassword1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRetrievePassword1Binding>inflateInternal(inflater, R.layout.fragment_retrieve_password1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRetrievePassword1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRetrievePassword1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because root is null and attachToRoot is false here, the layout's own root attributes get no
    // parent layout parameters until it is attached.
    return ViewDataBinding.<FragmentRetrievePassword1Binding>inflateInternal(inflater, R.layout.fragment_retrieve_password1, null, false, component);
  }

  public static FragmentRetrievePassword1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRetrievePassword1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The helper looks up the binding registered for this layout id, and the cast narrows it to
    // this type.
    return (FragmentRetrievePassword1Binding)bind(component, view, R.layout.fragment_retrieve_password1);
  }
}
