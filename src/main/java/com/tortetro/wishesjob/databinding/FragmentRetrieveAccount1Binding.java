/*
 * Exposes the TitleBar, the two EditTexts and the TextView of fragment_retrieve_account1 as final
 * fields. Static factories inflate the layout or bind an already inflated root. All of them
 * resolve to ViewDataBinding with R.layout.fragment_retrieve_account1, and the overloads that omit
 * a component use DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentRetrieveAccount1Binding extends ViewDataBinding {
  /**
   * A TextView rather than a Button. Apart from the title bar, it is the only view here that is
   * not an EditText.
   */
  @NonNull
  public final TextView btnVerifyFace;

  @NonNull
  public final EditText etVerifyIdCard;

  @NonNull
  public final EditText etVerifyName;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Parameters follow alphabetical field order, so a subclass must pass btnVerifyFace,
   * etVerifyIdCard, etVerifyName and titleBar in that sequence.
   */
  protected FragmentRetrieveAccount1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnVerifyFace, EditText etVerifyIdCard, EditText etVerifyName,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerifyFace = btnVerifyFace;
    this.etVerifyIdCard = etVerifyIdCard;
    this.etVerifyName = etVerifyName;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentRetrieveAccount1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRetrieveAccount1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // the layout parameters.
    return ViewDataBinding.<FragmentRetrieveAccount1Binding>inflateInternal(inflater, R.layout.fragment_retrieve_account1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRetrieveAccount1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRetrieveAccount1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attaching, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<FragmentRetrieveAccount1Binding>inflateInternal(inflater, R.layout.fragment_retrieve_account1, null, false, component);
  }

  public static FragmentRetrieveAccount1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRetrieveAccount1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of a fragment_retrieve_account1 inflation. The cast narrows the
    // generic binding.
    return (FragmentRetrieveAccount1Binding)bind(component, view, R.layout.fragment_retrieve_account1);
  }
}
