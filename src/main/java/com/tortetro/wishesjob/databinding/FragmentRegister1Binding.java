/*
 * Exposes the five views of R.layout.fragment_register1, two TextViews, two EditTexts and a
 * TitleBar, as typed final fields. The inflate overloads route to ViewDataBinding.inflateInternal
 * and the bind overloads to ViewDataBinding.bind, all with this layout's id, and the versions
 * without a component supply DataBindingUtil.getDefaultComponent(). FragmentRegister1BindingImpl
 * calls the constructor with the views it located in the inflated tree.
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

/**
 * Holds one final reference per view of R.layout.fragment_register1 that the binding exposes.
 * Parameters run in alphabetical order of field name, as FragmentRegister1BindingImpl passes them.
 */
public abstract class FragmentRegister1Binding extends ViewDataBinding {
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
   * Arguments come in field order, not layout order: FragmentRegister1BindingImpl passes slots 4,
   * 5, 3, 2, 1 for btnCode through titleBar, so swapping the two TextView or two EditText
   * parameters would still compile but bind the wrong view.
   */
  protected FragmentRegister1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCode, TextView btnNext, EditText etVerifyCode, EditText etVerifyTel,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCode = btnCode;
    this.btnNext = btnNext;
    this.etVerifyCode = etVerifyCode;
    this.etVerifyTel = etVerifyTel;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentRegister1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegister1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated tree, and the tree is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentRegister1Binding>inflateInternal(inflater, R.layout.fragment_register1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegister1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegister1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<FragmentRegister1Binding>inflateInternal(inflater, R.layout.fragment_register1, null, false, component);
  }

  /**
   * The view must be the root of R.layout.fragment_register1.
   */
  public static FragmentRegister1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegister1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the lookup for this layout id yields a FragmentRegister1Binding.
    return (FragmentRegister1Binding)bind(component, view, R.layout.fragment_register1);
  }
}
