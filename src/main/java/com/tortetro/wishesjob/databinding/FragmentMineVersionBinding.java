/*
 * Binds the fragment_mine_version layout: an image, a clickable-looking row, the title bar and
 * three text views. The constructor stores the six views that a subclass has already located.
 * Static helpers either inflate the layout or attach to an existing root, and every overload that
 * lacks a component supplies DataBindingUtil.getDefaultComponent() before delegating to its
 * deprecated counterpart.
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

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentMineVersionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVersion;

  /**
   * Each view arrives already cast to its declared type, so the fields need no further lookups
   * after construction.
   */
  protected FragmentMineVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout llCheck, TitleBar titleBar, TextView tvLink, TextView tvName,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.llCheck = llCheck;
    this.titleBar = titleBar;
    this.tvLink = tvLink;
    this.tvName = tvName;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static FragmentMineVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the return value still refers to this binding, not to the parent,
    // and its getRoot() is the inflated layout root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMineVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineVersionBinding>inflateInternal(inflater, R.layout.fragment_mine_version, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, inflation passes null and false to inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMineVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineVersionBinding>inflateInternal(inflater, R.layout.fragment_mine_version, null, false, component);
  }

  public static FragmentMineVersionBinding bind(@NonNull View view) {
    // Use this when the view was inflated without the binding, for example by a fragment
    // container. The layout id fragment_mine_version is what ties the view to this class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static FragmentMineVersionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the layout's root, not a child view, for the lookup to resolve to this
    // binding.
    return (FragmentMineVersionBinding)bind(component, view, R.layout.fragment_mine_version);
  }
}
