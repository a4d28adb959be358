/*
 * Exposes the five id-bearing views of the fragment_retrieve_account2 layout (two TextView
 * buttons, two EditText fields and a TitleBar) as final fields, each set once by the protected
 * constructor of a concrete subclass. The inflate overloads build that tree from
 * R.layout.fragment_retrieve_account2, and bind wraps a tree that is already built. Each overload
 * without a component argument forwards with DataBindingUtil.getDefaultComponent(), and every
 * chain ends in a ViewDataBinding static helper given that layout id.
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

public abstract class FragmentRetrieveAccount2Binding extends ViewDataBinding {
  @NonNull
  public final TextView btnBindPhone;

  @NonNull
  public final TextView btnCode;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final EditText etVerifyTel;

  @NonNull
  public final TitleBar titleBar;

  /**
   * _localFieldCount passes to ViewDataBinding, which sizes its observed-field tracking by it;
   * each view argument is stored unchanged.
   */
  protected FragmentRetrieveAccount2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnBindPhone, TextView btnCode, EditText etVerifyCode,
      EditText etVerifyTel, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBindPhone = btnBindPhone;
    this.btnCode = btnCode;
    this.etVerifyCode = etVerifyCode;
    this.etVerifyTel = etVerifyTel;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentRetrieveAccount2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRetrieveAccount2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Per LayoutInflater rules, attachToRoot true adds the new tree to root; with false, root only
    // lends layout parameters and may be null.
    return ViewDataBinding.<FragmentRetrieveAccount2Binding>inflateInternal(inflater, R.layout.fragment_retrieve_account2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRetrieveAccount2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRetrieveAccount2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the returned root detached and without parent layout
    // parameters, so the caller must add it.
    return ViewDataBinding.<FragmentRetrieveAccount2Binding>inflateInternal(inflater, R.layout.fragment_retrieve_account2, null, false, component);
  }

  public static FragmentRetrieveAccount2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRetrieveAccount2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a fragment_retrieve_account2 tree, because the cast assumes the
    // helper returns this layout's binding class.
    return (FragmentRetrieveAccount2Binding)bind(component, view, R.layout.fragment_retrieve_account2);
  }
}
