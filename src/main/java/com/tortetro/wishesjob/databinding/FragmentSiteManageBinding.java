/*
 * Declares typed handles for R.layout.fragment_site_manage and the static inflate and bind
 * factories. The views are a title bar, a search bar, a spinner, a smart refresh layout with its
 * header and footer, a RecyclerView list and an empty-state view. The non-deprecated factories add
 * DataBindingUtil's default component and forward to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or the library's bind. That call builds a subclass, which
 * assigns every field through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.SearchBar;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentSiteManageBinding extends ViewDataBinding {
  /**
   * Kept as a plain View, so only View methods are available without a cast.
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
  public final Spinner spinner;

  @NonNull
  public final TitleBar titleBar;

  /**
   * A subclass must pass its views in this alphabetical field order, in which refreshLayoutFooter
   * and refreshLayoutHeader follow refreshLayout. layoutEmpty accepts any View, so a wrong view
   * passed there would still compile.
   */
  protected FragmentSiteManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View layoutEmpty, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      ClassicsFooter refreshLayoutFooter, MaterialHeader refreshLayoutHeader, SearchBar searchBar,
      Spinner spinner, TitleBar titleBar) {
    // The count passed here sizes the library's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.refreshLayoutFooter = refreshLayoutFooter;
    this.refreshLayoutHeader = refreshLayoutHeader;
    this.searchBar = searchBar;
    this.spinner = spinner;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentSiteManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentSiteManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned view itself.
    return ViewDataBinding.<FragmentSiteManageBinding>inflateInternal(inflater, R.layout.fragment_site_manage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSiteManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentSiteManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout parameters on the layout's root element are ignored by the
    // inflater.
    return ViewDataBinding.<FragmentSiteManageBinding>inflateInternal(inflater, R.layout.fragment_site_manage, null, false, component);
  }

  @NonNull
  public static FragmentSiteManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentSiteManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from R.layout.fragment_site_manage for the cast to this
    // type to succeed.
    return (FragmentSiteManageBinding)bind(component, view, R.layout.fragment_site_manage);
  }
}
