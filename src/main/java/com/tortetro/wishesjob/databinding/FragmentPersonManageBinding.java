/*
 * Gives typed access to the views of layout fragment_person_manage, with one final field for each
 * view that has an id. Every static inflate and bind overload passes that same layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The object that comes back is the
 * concrete subclass, which has already filled the fields through the protected constructor.
 * Callers then read the fields directly, because the class holds no variables or observable state.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.SearchBar;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentPersonManageBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton floatingAddButton;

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
   * Stores each view already found in the inflated tree. _localFieldCount goes to the base class,
   * which sizes its per-field observer tracking from it; the subclass passes 0.
   */
  protected FragmentPersonManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton floatingAddButton, View layoutEmpty, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, ClassicsFooter refreshLayoutFooter,
      MaterialHeader refreshLayoutHeader, SearchBar searchBar, Spinner spinner,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatingAddButton = floatingAddButton;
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
  public static FragmentPersonManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one was
    // installed with setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentPersonManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one step. With attachToRoot false, root is used only to
    // build layout params for the top view and does not receive it as a child.
    return ViewDataBinding.<FragmentPersonManageBinding>inflateInternal(inflater, R.layout.fragment_person_manage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component lookup as the parent-taking overload, but without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentPersonManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, root-view layout attributes that need a parent's
    // LayoutParams are not applied, so the caller must size the view when adding it.
    return ViewDataBinding.<FragmentPersonManageBinding>inflateInternal(inflater, R.layout.fragment_person_manage, null, false, component);
  }

  public static FragmentPersonManageBinding bind(@NonNull View view) {
    // For a view inflated elsewhere, such as by a fragment's own inflate call, rather than through
    // inflate here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentPersonManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed by this layout id, and that id maps to the
    // concrete subclass of this type.
    return (FragmentPersonManageBinding)bind(component, view, R.layout.fragment_person_manage);
  }
}
