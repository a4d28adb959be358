/*
 * Holds typed references to the views of the fragment_project_list_home layout: a title bar, an
 * image button, a provider label, a TabLayout above a ViewPager2 with a divider, and a floating
 * add button. Static inflate and bind overloads go through ViewDataBinding with this layout's id,
 * using the default component unless one is given. A concrete subclass passes the views in through
 * the protected constructor.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

/**
 * Callers get instances from inflate or bind rather than constructing one.
 */
public abstract class FragmentProjectListHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnImage;

  /**
   * Exposed as the Material FloatingActionButton class, so its show and hide calls are available
   * without casting.
   */
  @NonNull
  public final FloatingActionButton floatingAddButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvProvider;

  @NonNull
  public final View vDivider;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameter order matches the field order; a swapped pair of the same type still compiles, but
   * binds the wrong view.
   */
  protected FragmentProjectListHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnImage, FloatingActionButton floatingAddButton,
      TabLayout tabLayout, TitleBar titleBar, TextView tvProvider, View vDivider,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnImage = btnImage;
    this.floatingAddButton = floatingAddButton;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvProvider = tvProvider;
    this.vDivider = vDivider;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentProjectListHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProjectListHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree joins root at once; otherwise root only shapes the top
    // view's layout params.
    return ViewDataBinding.<FragmentProjectListHomeBinding>inflateInternal(inflater, R.layout.fragment_project_list_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProjectListHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProjectListHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving attachment and layout params to the caller.
    return ViewDataBinding.<FragmentProjectListHomeBinding>inflateInternal(inflater, R.layout.fragment_project_list_home, null, false, component);
  }

  public static FragmentProjectListHomeBinding bind(@NonNull View view) {
    // The view must come from this layout for the lookup to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProjectListHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting is valid because the lookup is keyed on this layout's id.
    return (FragmentProjectListHomeBinding)bind(component, view, R.layout.fragment_project_list_home);
  }
}
