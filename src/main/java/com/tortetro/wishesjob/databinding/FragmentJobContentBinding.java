/*
 * Exposes three views of the fragment_job_content layout, a RefreshRecyclerView, a SearchBar and a
 * Spinner, together with factories that create the binding by inflating
 * R.layout.fragment_job_content or by attaching to a view already inflated from it. Overloads
 * without a component fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones, which make the library call.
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

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.RefreshRecyclerView;
import com.tortetro.wishesjob.widget.SearchBar;

public abstract class FragmentJobContentBinding extends ViewDataBinding {
  @NonNull
  public final RefreshRecyclerView refreshRecyclerView;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final Spinner spinner;

  /**
   * Stores the three views as passed; the library-built subclass supplies them, along with the
   * local field count that ViewDataBinding uses for observable-field tracking.
   */
  protected FragmentJobContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RefreshRecyclerView refreshRecyclerView, SearchBar searchBar, Spinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshRecyclerView = refreshRecyclerView;
    this.searchBar = searchBar;
    this.spinner = spinner;
  }

  /**
   * attachToRoot decides whether the inflated tree joins root or only takes layout parameters from
   * it.
   */
  @NonNull
  public static FragmentJobContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentJobContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentJobContentBinding>inflateInternal(inflater, R.layout.fragment_job_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJobContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false, so the inflated root has no parent and no container layout parameters.
   */
  @Deprecated
  @NonNull
  public static FragmentJobContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentJobContentBinding>inflateInternal(inflater, R.layout.fragment_job_content, null, false, component);
  }

  /**
   * Wraps an existing tree rather than inflating; the view should be the root of a
   * fragment_job_content inflation.
   */
  @NonNull
  public static FragmentJobContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentJobContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentJobContentBinding)bind(component, view, R.layout.fragment_job_content);
  }
}
