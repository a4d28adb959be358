/*
 * Gives typed access to the views of the fragment_project_list_approveset layout: a title bar, a
 * location row, a custom project text widget, a three-item TabLayout and a ViewPager2. The static
 * inflate and bind factories route through ViewDataBinding with the default component unless one
 * is given, and the concrete subclass fills the fields through the protected constructor.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TextViewNature;
import com.tortetro.wishesjob.widget.TitleBar;

/**
 * Obtained through inflate or bind rather than constructed directly.
 */
public abstract class FragmentProjectListApprovesetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final TabItem tab1;

  @NonNull
  public final TabItem tab3;

  @NonNull
  public final TabItem tab4;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAddress;

  /**
   * Uses the app's own TextViewNature widget, so its extra methods are reachable without a cast.
   */
  @NonNull
  public final TextViewNature tvProject;

  @NonNull
  public final View vDivider;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor must receive views in this exact order; tab1, tab3 and tab4 share one type, so
   * a swap among them goes unnoticed at compile time.
   */
  protected FragmentProjectListApprovesetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLocation, LinearLayout llLocation, TabItem tab1,
      TabItem tab3, TabItem tab4, TabLayout tabLayout, TitleBar titleBar, TextView tvAddress,
      TextViewNature tvProject, View vDivider, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLocation = ivLocation;
    this.llLocation = llLocation;
    this.tab1 = tab1;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvProject = tvProject;
    this.vDivider = vDivider;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentProjectListApprovesetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProjectListApprovesetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true puts the inflated tree inside root.
    return ViewDataBinding.<FragmentProjectListApprovesetBinding>inflateInternal(inflater, R.layout.fragment_project_list_approveset, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProjectListApprovesetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProjectListApprovesetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Leaves the inflated tree detached; the caller attaches getRoot() itself.
    return ViewDataBinding.<FragmentProjectListApprovesetBinding>inflateInternal(inflater, R.layout.fragment_project_list_approveset, null, false, component);
  }

  public static FragmentProjectListApprovesetBinding bind(@NonNull View view) {
    // Meant for a view already inflated from this layout, such as one a fragment receives.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProjectListApprovesetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid because the lookup is tied to this layout's id.
    return (FragmentProjectListApprovesetBinding)bind(component, view, R.layout.fragment_project_list_approveset);
  }
}
