/*
 * Exposes five views of fragment_role_person as final fields: an IndexBar, a RecyclerView, an
 * RcvStickyLayout, a TitleBar and a TextView. FragmentRolePersonBindingImpl fills them through the
 * protected constructor. Callers inflate R.layout.fragment_role_person or bind an existing root.
 * Each overload without a component argument forwards with DataBindingUtil.getDefaultComponent(),
 * and each path ends in a ViewDataBinding static helper.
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

import com.lwkandroid.rcvadapter.ui.RcvStickyLayout;
import com.lwkandroid.widget.indexbar.IndexBar;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentRolePersonBinding extends ViewDataBinding {
  @NonNull
  public final IndexBar indexBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RcvStickyLayout stickyLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvIndicate;

  /**
   * FragmentRolePersonBindingImpl passes 0 for _localFieldCount and reads the views from slots 5,
   * 2, 3, 1 and 4 in parameter order.
   */
  protected FragmentRolePersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IndexBar indexBar, RecyclerView recyclerView, RcvStickyLayout stickyLayout,
      TitleBar titleBar, TextView tvIndicate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indexBar = indexBar;
    this.recyclerView = recyclerView;
    this.stickyLayout = stickyLayout;
    this.titleBar = titleBar;
    this.tvIndicate = tvIndicate;
  }

  @NonNull
  public static FragmentRolePersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRolePersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Following LayoutInflater rules, attachToRoot decides whether the tree becomes a child of
    // root. With false, root only shapes layout parameters.
    return ViewDataBinding.<FragmentRolePersonBinding>inflateInternal(inflater, R.layout.fragment_role_person, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRolePersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRolePersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent and no parent-derived layout parameters until the caller
    // adds it somewhere.
    return ViewDataBinding.<FragmentRolePersonBinding>inflateInternal(inflater, R.layout.fragment_role_person, null, false, component);
  }

  public static FragmentRolePersonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRolePersonBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a fragment_role_person root, because the helper's result is cast to this
    // class.
    return (FragmentRolePersonBinding)bind(component, view, R.layout.fragment_role_person);
  }
}
