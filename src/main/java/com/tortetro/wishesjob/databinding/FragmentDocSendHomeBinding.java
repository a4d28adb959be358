/*
 * Gives typed access to three views of the fragment_doc_send_home layout: the title bar, the tab
 * layout and the ViewPager2. An instance comes from an inflate overload or from bind on an
 * inflated root. The overloads without a component fetch DataBindingUtil's default component and
 * forward to the deprecated ones, which pass R.layout.fragment_doc_send_home to ViewDataBinding.
 * FragmentDocSendHomeBindingImpl casts slots 1 to 3 of its bindings array into the constructor.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

/**
 * Holds one final reference per view of R.layout.fragment_doc_send_home that the binding exposes.
 * Parameters run in alphabetical order of field name, as FragmentDocSendHomeBindingImpl passes them.
 */
public abstract class FragmentDocSendHomeBinding extends ViewDataBinding {
  /**
   * Filled from slot 2, the slot mapped to R.id.tabLayout, though it comes first in the parameter
   * list.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The Impl passes 0 for _localFieldCount because the layout declares no observed fields.
   */
  protected FragmentDocSendHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, TitleBar titleBar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentDocSendHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDocSendHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated layout to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentDocSendHomeBinding>inflateInternal(inflater, R.layout.fragment_doc_send_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDocSendHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDocSendHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller places the returned root.
    return ViewDataBinding.<FragmentDocSendHomeBinding>inflateInternal(inflater, R.layout.fragment_doc_send_home, null, false, component);
  }

  /**
   * The view must be the root of R.layout.fragment_doc_send_home.
   */
  public static FragmentDocSendHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDocSendHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Result cast to this type, which the layout id passed here selects.
    return (FragmentDocSendHomeBinding)bind(component, view, R.layout.fragment_doc_send_home);
  }
}
