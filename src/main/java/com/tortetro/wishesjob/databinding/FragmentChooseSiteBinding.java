/*
 * Gives fragment_choose_site its final typed view fields: the LinearLayout flSearch, a search bar,
 * a recycler view, and layoutEmpty kept as a plain View. The inflate overloads build the layout
 * and return its binding, and bind wraps a tree inflated earlier. Each overload without a
 * component reads DataBindingUtil.getDefaultComponent() and hands off to the overload that takes
 * one.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.SearchBar;

public abstract class FragmentChooseSiteBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout flSearch;

  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchBar searchBar;

  /**
   * Each view is stored once in its final field; a subclass must pass them in this order.
   */
  protected FragmentChooseSiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout flSearch, View layoutEmpty, RecyclerView recyclerView, SearchBar searchBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSearch = flSearch;
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
  }

  @NonNull
  public static FragmentChooseSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null if none was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChooseSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through; only attachToRoot true adds the new tree under root.
    return ViewDataBinding.<FragmentChooseSiteBinding>inflateInternal(inflater, R.layout.fragment_choose_site, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChooseSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters are not resolved against a container, and the
    // caller attaches it.
    return ViewDataBinding.<FragmentChooseSiteBinding>inflateInternal(inflater, R.layout.fragment_choose_site, null, false, component);
  }

  public static FragmentChooseSiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseSiteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of a fragment_choose_site tree, because the lookup is keyed
    // by that layout id.
    return (FragmentChooseSiteBinding)bind(component, view, R.layout.fragment_choose_site);
  }
}
