/*
 * Exposes the two views of the activity_doc_file layout: a RefreshRecyclerView and a TitleBar,
 * both project widgets. The static inflate overloads create the view tree through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a root view that already exists. Either
 * route returns a library-built subclass whose final fields are already set. Calls without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.RefreshRecyclerView;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class ActivityDocFileBinding extends ViewDataBinding {
  @NonNull
  public final RefreshRecyclerView refreshRecyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Receives the views after the library has found them in the inflated tree, so the fields are
   * never null.
   */
  protected ActivityDocFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RefreshRecyclerView refreshRecyclerView, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshRecyclerView = refreshRecyclerView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityDocFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDocFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDocFileBinding>inflateInternal(inflater, R.layout.activity_doc_file, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDocFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDocFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<ActivityDocFileBinding>inflateInternal(inflater, R.layout.activity_doc_file, null, false, component);
  }

  public static ActivityDocFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDocFileBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result to this type, so the view must be the root of an
    // activity_doc_file layout.
    return (ActivityDocFileBinding)bind(component, view, R.layout.activity_doc_file);
  }
}
