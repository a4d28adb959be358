/*
 * Binds the fragment_choose_project layout to two final fields, a recycler view and a message text
 * view. The inflate overloads build the layout and return its binding, and bind wraps a tree that
 * is already inflated. Overloads without a component fetch DataBindingUtil.getDefaultComponent()
 * and delegate to the overloads that take one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;

public abstract class FragmentChooseProjectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMessage;

  /**
   * Both views come from a subclass that has already found them in the tree; they are stored once
   * and never reassigned.
   */
  protected FragmentChooseProjectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static FragmentChooseProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChooseProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root or only takes its layout
    // parameters from root.
    return ViewDataBinding.<FragmentChooseProjectBinding>inflateInternal(inflater, R.layout.fragment_choose_project, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChooseProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the same as passing a null root with attachToRoot false, so the caller attaches the
    // result.
    return ViewDataBinding.<FragmentChooseProjectBinding>inflateInternal(inflater, R.layout.fragment_choose_project, null, false, component);
  }

  public static FragmentChooseProjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseProjectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the top of a fragment_choose_project tree, because the layout id keys the
    // lookup.
    return (FragmentChooseProjectBinding)bind(component, view, R.layout.fragment_choose_project);
  }
}
