/*
 * Gives typed access to the RefreshRecyclerView, Spinner and TitleBar of the
 * fragment_common_list_title_filter layout. The inflate overloads create a fresh view tree, and
 * bind wraps one that is already inflated. Overloads without a component fill in DataBindingUtil's
 * default component and forward to those that take one. The views are assigned once in the
 * constructor and never reassigned.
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
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentCommonListTitleFilterBinding extends ViewDataBinding {
  @NonNull
  public final RefreshRecyclerView refreshRecyclerView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The concrete subclass maps the tree and passes in the three views. This constructor only
   * stores them along with the local field count.
   */
  protected FragmentCommonListTitleFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RefreshRecyclerView refreshRecyclerView, Spinner spinner,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshRecyclerView = refreshRecyclerView;
    this.spinner = spinner;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentCommonListTitleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component. If root is given, attachToRoot still decides whether the tree is
    // attached to it or only takes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommonListTitleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonListTitleFilterBinding>inflateInternal(inflater, R.layout.fragment_common_list_title_filter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommonListTitleFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommonListTitleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<FragmentCommonListTitleFilterBinding>inflateInternal(inflater, R.layout.fragment_common_list_title_filter, null, false, component);
  }

  public static FragmentCommonListTitleFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonListTitleFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by this layout's id and casts the result. The view should therefore be
    // the root of fragment_common_list_title_filter.
    return (FragmentCommonListTitleFilterBinding)bind(component, view, R.layout.fragment_common_list_title_filter);
  }
}
