/*
 * Gives typed access to the five views of the fragment_common_list_full layout: a TitleBar,
 * SearchBar, Spinner, RefreshRecyclerView and FloatingActionButton. Callers get an instance in one
 * of two ways. The inflate overloads build a new view tree, and bind wraps a tree that is already
 * inflated. Each overload without a component argument fills in DataBindingUtil's default
 * component and forwards to the one that takes it. The view references are set once in the
 * constructor and stay final afterwards.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.RefreshRecyclerView;
import com.tortetro.wishesjob.widget.SearchBar;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentCommonListFullBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton floatingAddButton;

  @NonNull
  public final RefreshRecyclerView refreshRecyclerView;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Stores views that the concrete subclass has already located. The local field count goes to
   * ViewDataBinding, which uses it to size its table of observed fields.
   */
  protected FragmentCommonListFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton floatingAddButton, RefreshRecyclerView refreshRecyclerView,
      SearchBar searchBar, Spinner spinner, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatingAddButton = floatingAddButton;
    this.refreshRecyclerView = refreshRecyclerView;
    this.searchBar = searchBar;
    this.spinner = spinner;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentCommonListFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, root only supplies layout parameters, as
    // with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommonListFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonListFullBinding>inflateInternal(inflater, R.layout.fragment_common_list_full, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommonListFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommonListFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new tree has no container layout parameters
    // until the caller adds it to a container.
    return ViewDataBinding.<FragmentCommonListFullBinding>inflateInternal(inflater, R.layout.fragment_common_list_full, null, false, component);
  }

  public static FragmentCommonListFullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonListFullBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of fragment_common_list_full, because the inherited lookup is
    // keyed by this layout id. Its result is cast back to this type.
    return (FragmentCommonListFullBinding)bind(component, view, R.layout.fragment_common_list_full);
  }
}
