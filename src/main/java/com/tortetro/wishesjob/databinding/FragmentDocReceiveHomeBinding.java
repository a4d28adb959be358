/*
 * Gives typed access to four views of the fragment_doc_receive_home layout: the title bar, the tab
 * layout, the ViewPager2 and the approve button. An instance comes from an inflate overload, which
 * builds the layout, or from bind, which wraps a root that is already inflated. Each path ends in
 * a ViewDataBinding helper given the layout id, and FragmentDocReceiveHomeBindingImpl then fills
 * the fields from its id-to-slot table.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

/**
 * Holds one final reference per view of R.layout.fragment_doc_receive_home that the binding exposes.
 * Parameters run in alphabetical order of field name, as FragmentDocReceiveHomeBindingImpl passes them.
 */
public abstract class FragmentDocReceiveHomeBinding extends ViewDataBinding {
  /**
   * Filled from slot 4 of the Impl's bindings array, the slot mapped to R.id.btnApprove.
   */
  @NonNull
  public final TextView btnApprove;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The Impl passes 0 for _localFieldCount because the layout observes no fields, and hands each
   * view already cast to its parameter type.
   */
  protected FragmentDocReceiveHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnApprove, TabLayout tabLayout, TitleBar titleBar,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApprove = btnApprove;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentDocReceiveHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches DataBindingUtil's default component and forwards it, so the deprecated overload
    // below does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDocReceiveHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with it false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentDocReceiveHomeBinding>inflateInternal(inflater, R.layout.fragment_doc_receive_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDocReceiveHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDocReceiveHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<FragmentDocReceiveHomeBinding>inflateInternal(inflater, R.layout.fragment_doc_receive_home, null, false, component);
  }

  /**
   * The view must be the root of R.layout.fragment_doc_receive_home.
   */
  public static FragmentDocReceiveHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDocReceiveHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding the library builds for this layout id, cast to this type.
    return (FragmentDocReceiveHomeBinding)bind(component, view, R.layout.fragment_doc_receive_home);
  }
}
