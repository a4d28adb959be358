/*
 * Holds typed references to ten views of the fragment_doc_receive_approve layout, among them a
 * TabLayout and a ViewPager2, and provides inflate and bind factories for that layout. The
 * component-free factories forward to deprecated overloads with the default component. Those
 * overloads call the ViewDataBinding helpers with this layout's resource id.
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

import com.google.android.material.tabs.TabLayout;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TextViewNature;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentDocReceiveApproveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrg;

  @NonNull
  public final TextView tvOrgWho;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextViewNature tvUnit;

  /**
   * A ViewPager2, which takes a RecyclerView.Adapter such as a FragmentStateAdapter rather than a
   * PagerAdapter.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Ten view parameters in field name order, from ivLocation to viewPager; the component, root and
   * local field count go to ViewDataBinding.
   */
  protected FragmentDocReceiveApproveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLocation, TabLayout tabLayout, TitleBar titleBar,
      TextView tvDate, TextView tvName, TextView tvOrg, TextView tvOrgWho, TextView tvState,
      TextViewNature tvUnit, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLocation = ivLocation;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvOrg = tvOrg;
    this.tvOrgWho = tvOrgWho;
    this.tvState = tvState;
    this.tvUnit = tvUnit;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentDocReceiveApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDocReceiveApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_doc_receive_approve under root, and attaches it only when attachToRoot is
    // true and root is not null.
    return ViewDataBinding.<FragmentDocReceiveApproveBinding>inflateInternal(inflater, R.layout.fragment_doc_receive_approve, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDocReceiveApproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDocReceiveApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned view is unattached.
    return ViewDataBinding.<FragmentDocReceiveApproveBinding>inflateInternal(inflater, R.layout.fragment_doc_receive_approve, null, false, component);
  }

  /**
   * Binds an existing view inflated from this layout instead of creating new views.
   */
  public static FragmentDocReceiveApproveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDocReceiveApproveBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrowing cast from the base helper's ViewDataBinding result.
    return (FragmentDocReceiveApproveBinding)bind(component, view, R.layout.fragment_doc_receive_approve);
  }
}
