/*
 * Holds the 12 views of the fragment_list_title_search layout and offers inflate and bind entry
 * points for it. The views are a title bar, a search bar, a filter EditText, a refreshable list
 * with header and footer, a view named layoutEmpty, a clear ImageView, an approve button and two
 * floating buttons. An implementing subclass assigns the fields once through the protected
 * constructor. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_list_title_search, and the variants without a component use the default one.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.SearchBar;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentListTitleSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnApprove;

  @NonNull
  public final EditText etFilterSpecification;

  @NonNull
  public final FloatingActionButton floatingAddButton;

  @NonNull
  public final FloatingActionButton floatingButton2;

  @NonNull
  public final ImageView ivClear2;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ClassicsFooter refreshLayoutFooter;

  @NonNull
  public final MaterialHeader refreshLayoutHeader;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The subclass must pass views in this alphabetical field order. Two arguments of the same type,
   * such as the two FloatingActionButtons, would still compile if swapped and silently land in
   * each other's fields.
   */
  protected FragmentListTitleSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnApprove, EditText etFilterSpecification,
      FloatingActionButton floatingAddButton, FloatingActionButton floatingButton2,
      ImageView ivClear2, View layoutEmpty, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, ClassicsFooter refreshLayoutFooter,
      MaterialHeader refreshLayoutHeader, SearchBar searchBar, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApprove = btnApprove;
    this.etFilterSpecification = etFilterSpecification;
    this.floatingAddButton = floatingAddButton;
    this.floatingButton2 = floatingButton2;
    this.ivClear2 = ivClear2;
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.refreshLayoutFooter = refreshLayoutFooter;
    this.refreshLayoutHeader = refreshLayoutHeader;
    this.searchBar = searchBar;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentListTitleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether root receives the inflated tree or only lends it layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListTitleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentListTitleSearchBinding>inflateInternal(inflater, R.layout.fragment_list_title_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentListTitleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListTitleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is unattached, so the caller adds getRoot() to a container.
    return ViewDataBinding.<FragmentListTitleSearchBinding>inflateInternal(inflater, R.layout.fragment_list_title_search, null, false, component);
  }

  public static FragmentListTitleSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentListTitleSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the ViewDataBinding returned by the base bind to this layout's type.
    return (FragmentListTitleSearchBinding)bind(component, view, R.layout.fragment_list_title_search);
  }
}
