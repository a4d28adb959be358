/*
 * Maps the fragment_choose_person layout to final typed fields: a search bar, a recycler view, an
 * RcvStickyLayout, an index bar, an indicator text view, and layoutEmpty kept as a plain View.
 * FragmentChoosePersonBindingImpl supplies these views from its id-to-slot walk of the inflated
 * tree. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one.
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
import com.tortetro.wishesjob.widget.SearchBar;

public abstract class FragmentChoosePersonBinding extends ViewDataBinding {
  @NonNull
  public final IndexBar indexBar;

  /**
   * Because the field is typed as View, callers reach only View methods on it without a cast.
   */
  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final RcvStickyLayout stickyLayout;

  @NonNull
  public final TextView tvIndicate;

  /**
   * The argument order is alphabetical by field name, unlike the slot order used in
   * FragmentChoosePersonBindingImpl.
   */
  protected FragmentChoosePersonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IndexBar indexBar, View layoutEmpty, RecyclerView recyclerView,
      SearchBar searchBar, RcvStickyLayout stickyLayout, TextView tvIndicate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indexBar = indexBar;
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.stickyLayout = stickyLayout;
    this.tvIndicate = tvIndicate;
  }

  @NonNull
  public static FragmentChoosePersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChoosePersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new tree joins root only when attachToRoot is true; the binding is returned either way.
    return ViewDataBinding.<FragmentChoosePersonBinding>inflateInternal(inflater, R.layout.fragment_choose_person, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChoosePersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChoosePersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent, so the caller must add the returned root view to a
    // container.
    return ViewDataBinding.<FragmentChoosePersonBinding>inflateInternal(inflater, R.layout.fragment_choose_person, null, false, component);
  }

  public static FragmentChoosePersonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChoosePersonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for the root of a fragment_choose_person tree, because that layout id
    // keys the lookup.
    return (FragmentChoosePersonBinding)bind(component, view, R.layout.fragment_choose_person);
  }
}
