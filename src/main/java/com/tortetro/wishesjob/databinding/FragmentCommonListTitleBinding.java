/*
 * Gives typed access to the RefreshRecyclerView and TitleBar of the fragment_common_list_title
 * layout. Instances come from the inflate overloads, which build a new view tree, or from bind,
 * which wraps an existing one. Each overload without a component supplies DataBindingUtil's
 * default component and forwards to the one that takes it. That overload passes this layout's id
 * to the inherited helpers.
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

public abstract class FragmentCommonListTitleBinding extends ViewDataBinding {
  @NonNull
  public final RefreshRecyclerView refreshRecyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only stores the two views. The concrete subclass finds them and supplies the local field
   * count.
   */
  protected FragmentCommonListTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RefreshRecyclerView refreshRecyclerView, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshRecyclerView = refreshRecyclerView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentCommonListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommonListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters for the
    // inflated tree.
    return ViewDataBinding.<FragmentCommonListTitleBinding>inflateInternal(inflater, R.layout.fragment_common_list_title, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommonListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommonListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no container layout parameters until the
    // caller adds it somewhere.
    return ViewDataBinding.<FragmentCommonListTitleBinding>inflateInternal(inflater, R.layout.fragment_common_list_title, null, false, component);
  }

  public static FragmentCommonListTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonListTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of fragment_common_list_title. The lookup is keyed by that
    // layout id, and the result is cast back to this type.
    return (FragmentCommonListTitleBinding)bind(component, view, R.layout.fragment_common_list_title);
  }
}
