/*
 * Exposes the views of the fragment_site_manage_detail layout as public final fields and offers
 * static ways to obtain a binding for it. The inflate overloads build a new view tree and binding
 * through inflateInternal with the layout id. The bind overloads attach a binding to a view
 * already inflated from that layout. Overloads without a component pass DataBindingUtil's default
 * component. The protected constructor takes every view in one fixed parameter order, so a
 * subclass must pass its mapped views in that same order.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TextViewNature;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentSiteManageDetailBinding extends ViewDataBinding {
  /**
   * Each field is assigned once in the constructor from a view found in the inflated tree and is
   * marked NonNull.
   */
  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final Group groupMaster;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout llBonus;

  @NonNull
  public final LinearLayout llPager;

  @NonNull
  public final LinearLayout llSite;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvBillMonth;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMaster;

  @NonNull
  public final TextView tvMasterValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProjectCost;

  @NonNull
  public final TextView tvProjectCostValue;

  @NonNull
  public final TextView tvStage;

  @NonNull
  public final TextView tvStageValue;

  @NonNull
  public final TextView tvStatus;

  /**
   * Typed as the app widget TextViewNature rather than TextView, so callers reach its own API
   * without a cast.
   */
  @NonNull
  public final TextViewNature tvUnit;

  @NonNull
  public final TextView tvUseMoney;

  @NonNull
  public final TextView tvUseMoneyValue;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The view arguments
   * are stored as given, so their order must match the subclass's casts exactly; many share the
   * TextView type and a swap would not be caught by the compiler.
   */
  protected FragmentSiteManageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clInfo, Group groupMaster, ImageView ivEdit, ImageView ivHeadBg,
      ImageView ivLocation, LinearLayout llBonus, LinearLayout llPager, LinearLayout llSite,
      NestedScrollView nestedScrollView, RecyclerView rvBillMonth, TabLayout tabLayout,
      TitleBar titleBar, TextView tvBonus, TextView tvCount, TextView tvMaster,
      TextView tvMasterValue, TextView tvName, TextView tvPrice, TextView tvProjectCost,
      TextView tvProjectCostValue, TextView tvStage, TextView tvStageValue, TextView tvStatus,
      TextViewNature tvUnit, TextView tvUseMoney, TextView tvUseMoneyValue, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clInfo = clInfo;
    this.groupMaster = groupMaster;
    this.ivEdit = ivEdit;
    this.ivHeadBg = ivHeadBg;
    this.ivLocation = ivLocation;
    this.llBonus = llBonus;
    this.llPager = llPager;
    this.llSite = llSite;
    this.nestedScrollView = nestedScrollView;
    this.rvBillMonth = rvBillMonth;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvBonus = tvBonus;
    this.tvCount = tvCount;
    this.tvMaster = tvMaster;
    this.tvMasterValue = tvMasterValue;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvProjectCost = tvProjectCost;
    this.tvProjectCostValue = tvProjectCostValue;
    this.tvStage = tvStage;
    this.tvStageValue = tvStageValue;
    this.tvStatus = tvStatus;
    this.tvUnit = tvUnit;
    this.tvUseMoney = tvUseMoney;
    this.tvUseMoneyValue = tvUseMoneyValue;
    this.viewPager = viewPager;
  }

  /**
   * Uses the default component. When attachToRoot is true the new tree is added to root; otherwise
   * root only supplies layout parameters.
   */
  @NonNull
  public static FragmentSiteManageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSiteManageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_site_manage_detail and returns the binding the
    // library maps to that layout, cast to this type.
    return ViewDataBinding.<FragmentSiteManageDetailBinding>inflateInternal(inflater, R.layout.fragment_site_manage_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSiteManageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no layout parameters from a container and
    // is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSiteManageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSiteManageDetailBinding>inflateInternal(inflater, R.layout.fragment_site_manage_detail, null, false, component);
  }

  /**
   * For a view already inflated from fragment_site_manage_detail, returns its binding using the
   * default component.
   */
  public static FragmentSiteManageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSiteManageDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library looks up the binding class registered for this layout id, and the cast narrows
    // the result to this type.
    return (FragmentSiteManageDetailBinding)bind(component, view, R.layout.fragment_site_manage_detail);
  }
}
