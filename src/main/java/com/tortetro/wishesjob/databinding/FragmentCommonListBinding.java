/*
 * Holds the three views of fragment_common_list as final fields: a floating add button, a
 * RefreshRecyclerView and a search bar. The inflate overloads create the layout and return its
 * binding, and bind wraps an existing tree of it. Overloads lacking a component fetch
 * DataBindingUtil.getDefaultComponent() and call the overload that takes one, so every path ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.RefreshRecyclerView;
import com.tortetro.wishesjob.widget.SearchBar;

public abstract class FragmentCommonListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton floatingAddButton;

  @NonNull
  public final RefreshRecyclerView refreshRecyclerView;

  @NonNull
  public final SearchBar searchBar;

  /**
   * The subclass passes views it has already located; each is stored once and never replaced.
   */
  protected FragmentCommonListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton floatingAddButton, RefreshRecyclerView refreshRecyclerView,
      SearchBar searchBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatingAddButton = floatingAddButton;
    this.refreshRecyclerView = refreshRecyclerView;
    this.searchBar = searchBar;
  }

  @NonNull
  public static FragmentCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root; with false, root only lends layout
    // parameters.
    return ViewDataBinding.<FragmentCommonListBinding>inflateInternal(inflater, R.layout.fragment_common_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root unattached, and the caller must add it to a container.
    return ViewDataBinding.<FragmentCommonListBinding>inflateInternal(inflater, R.layout.fragment_common_list, null, false, component);
  }

  public static FragmentCommonListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_common_list tree, because the layout id keys the
    // lookup before the cast.
    return (FragmentCommonListBinding)bind(component, view, R.layout.fragment_common_list);
  }
}
