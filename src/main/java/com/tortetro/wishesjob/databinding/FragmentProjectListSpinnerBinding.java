/*
 * Gives typed access to the views of the fragment_project_list_spinner layout, a spinner and
 * search bar above a pull-to-refresh list with an empty-state view, and creates or attaches that
 * access. The inflate overloads build a new view tree from the layout, and the bind overloads wrap
 * a tree that already exists. Each overload without a component argument fills in
 * DataBindingUtil's default component and hands off to the overload that takes one. A concrete
 * subclass passes the views it found to the protected constructor, and the final fields hold them
 * for the life of the binding.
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

public abstract class FragmentProjectListSpinnerBinding extends ViewDataBinding {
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

  /**
   * Views arrive in the same order as the fields are declared. _localFieldCount goes straight to
   * ViewDataBinding, which sizes its tracking of observable fields from it.
   */
  protected FragmentProjectListSpinnerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View layoutEmpty, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, ClassicsFooter refreshLayoutFooter,
      MaterialHeader refreshLayoutHeader, SearchBar searchBar, Spinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.refreshLayoutFooter = refreshLayoutFooter;
    this.refreshLayoutHeader = refreshLayoutHeader;
    this.searchBar = searchBar;
    this.spinner = spinner;
  }

  @NonNull
  public static FragmentProjectListSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout params, and the caller adds binding.getRoot() itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProjectListSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the data binding runtime and returns the binding
    // it creates, typed to this class. The component is handed to that binding for any binding
    // adapters it uses.
    return ViewDataBinding.<FragmentProjectListSpinnerBinding>inflateInternal(inflater, R.layout.fragment_project_list_spinner, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProjectListSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so the root view gets no layout params until the caller
    // attaches it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProjectListSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means nothing is attached here. The caller owns placing the returned
    // root view.
    return ViewDataBinding.<FragmentProjectListSpinnerBinding>inflateInternal(inflater, R.layout.fragment_project_list_spinner, null, false, component);
  }

  public static FragmentProjectListSpinnerBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProjectListSpinnerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the runtime returning a binding made for
    // R.layout.fragment_project_list_spinner. The view passed in must therefore come from that
    // layout.
    return (FragmentProjectListSpinnerBinding)bind(component, view, R.layout.fragment_project_list_spinner);
  }
}
