/*
 * Exposes the views of the fragment_job_content_details layout as final fields: text buttons, a
 * group of LinearLayout rows, EditText inputs, a RecyclerView, a SwitchButton from the
 * com.suke.widget library and a TitleBar. Factories inflate R.layout.fragment_job_content_details
 * or bind to a tree already inflated from it. Each factory without a component parameter obtains
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload, which performs the
 * single library call. The constructor only copies its arguments into fields; no data is set or
 * observed here.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.suke.widget.SwitchButton;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

/**
 * Fields are read by caller code after a factory returns; none is reassigned, so each reference
 * stays tied to the one inflated tree.
 */
public abstract class FragmentJobContentDetailsBinding extends ViewDataBinding {
  /**
   * btnDelete, btnSave and btnUpdate are typed as plain TextView, so they respond to clicks only
   * through listeners set on them.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llFu;

  @NonNull
  public final LinearLayout llFuJi;

  @NonNull
  public final LinearLayout llFuTi;

  @NonNull
  public final LinearLayout llFuTong;

  @NonNull
  public final LinearLayout llFuZhi;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final LinearLayout llUse;

  @NonNull
  public final LinearLayout llZhu;

  @NonNull
  public final LinearLayout llZhuJi;

  @NonNull
  public final LinearLayout llZhuTi;

  @NonNull
  public final LinearLayout llZhuTong;

  @NonNull
  public final LinearLayout llZhuZhi;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as com.suke.widget.SwitchButton, so reading or changing its state goes through that
   * class's methods.
   */
  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Despite the tv prefix, this and the other tv fields except tvTip1 are EditText and accept
   * input; tvTip1 is the only plain TextView among them.
   */
  @NonNull
  public final EditText tvFuJi;

  @NonNull
  public final EditText tvFuTi;

  @NonNull
  public final EditText tvFuTong;

  @NonNull
  public final EditText tvFuZhi;

  @NonNull
  public final EditText tvName;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final EditText tvZhuJi;

  @NonNull
  public final EditText tvZhuTi;

  @NonNull
  public final EditText tvZhuTong;

  @NonNull
  public final EditText tvZhuZhi;

  /**
   * Many parameters share a type, 16 LinearLayouts and 9 EditTexts, so reordering same-typed
   * parameters would still compile yet silently bind the wrong view to a field. The caller must
   * keep this exact order.
   */
  protected FragmentJobContentDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnDelete, TextView btnSave, TextView btnUpdate,
      LinearLayout llContent, LinearLayout llFu, LinearLayout llFuJi, LinearLayout llFuTi,
      LinearLayout llFuTong, LinearLayout llFuZhi, LinearLayout llSave, LinearLayout llTips,
      LinearLayout llType, LinearLayout llUpdate, LinearLayout llUse, LinearLayout llZhu,
      LinearLayout llZhuJi, LinearLayout llZhuTi, LinearLayout llZhuTong, LinearLayout llZhuZhi,
      RecyclerView recyclerView, SwitchButton switchButton, TitleBar titleBar, EditText tvFuJi,
      EditText tvFuTi, EditText tvFuTong, EditText tvFuZhi, EditText tvName, TextView tvTip1,
      EditText tvZhuJi, EditText tvZhuTi, EditText tvZhuTong, EditText tvZhuZhi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.btnUpdate = btnUpdate;
    this.llContent = llContent;
    this.llFu = llFu;
    this.llFuJi = llFuJi;
    this.llFuTi = llFuTi;
    this.llFuTong = llFuTong;
    this.llFuZhi = llFuZhi;
    this.llSave = llSave;
    this.llTips = llTips;
    this.llType = llType;
    this.llUpdate = llUpdate;
    this.llUse = llUse;
    this.llZhu = llZhu;
    this.llZhuJi = llZhuJi;
    this.llZhuTi = llZhuTi;
    this.llZhuTong = llZhuTong;
    this.llZhuZhi = llZhuZhi;
    this.recyclerView = recyclerView;
    this.switchButton = switchButton;
    this.titleBar = titleBar;
    this.tvFuJi = tvFuJi;
    this.tvFuTi = tvFuTi;
    this.tvFuTong = tvFuTong;
    this.tvFuZhi = tvFuZhi;
    this.tvName = tvName;
    this.tvTip1 = tvTip1;
    this.tvZhuJi = tvZhuJi;
    this.tvZhuTi = tvZhuTi;
    this.tvZhuTong = tvZhuTong;
    this.tvZhuZhi = tvZhuZhi;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false only borrows root's layout parameters.
   */
  @NonNull
  public static FragmentJobContentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentJobContentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentJobContentDetailsBinding>inflateInternal(inflater, R.layout.fragment_job_content_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the root without container layout parameters.
   */
  @NonNull
  public static FragmentJobContentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentJobContentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentJobContentDetailsBinding>inflateInternal(inflater, R.layout.fragment_job_content_details, null, false, component);
  }

  /**
   * Wraps a tree already inflated from fragment_job_content_details instead of creating a new one.
   */
  @NonNull
  public static FragmentJobContentDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentJobContentDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind returns the base type, so the result is cast to
    // FragmentJobContentDetailsBinding.
    return (FragmentJobContentDetailsBinding)bind(component, view, R.layout.fragment_job_content_details);
  }
}
