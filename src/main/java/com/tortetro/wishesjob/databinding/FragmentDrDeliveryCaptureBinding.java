/*
 * Holds typed, non-null references to the views of the fragment_dr_delivery_capture layout: header
 * texts, a location icon, a switch, a list inside a scroll view, two dividers and the save and doc
 * buttons. A caller gets an instance through an inflate overload or by binding an already inflated
 * root of that layout. The constructor assigns every final field once, and no data variables are
 * kept.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.suke.widget.SwitchButton;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TextViewNature;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentDrDeliveryCaptureBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDoc;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvList;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrg;

  @NonNull
  public final TextView tvOrgWho;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as the app's TextViewNature widget rather than TextView, so callers can reach that
   * widget's own methods without a cast.
   */
  @NonNull
  public final TextViewNature tvUnit;

  /**
   * Plain View references for the two dividers, so only generic View calls such as visibility
   * changes apply.
   */
  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  /**
   * Eighteen views arrive in field order and are stored unchanged. Nine are TextView, so a
   * misordered call compiles and silently swaps which view each field names.
   */
  protected FragmentDrDeliveryCaptureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnDoc, TextView btnSave, ImageView ivLocation,
      View layoutEmpty, NestedScrollView nestedScrollView, RecyclerView recyclerView,
      SwitchButton switchButton, TitleBar titleBar, TextView tvDate, TextView tvList,
      TextView tvName, TextView tvOrg, TextView tvOrgWho, TextView tvState, TextView tvTitle,
      TextViewNature tvUnit, View vDivider1, View vDivider2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDoc = btnDoc;
    this.btnSave = btnSave;
    this.ivLocation = ivLocation;
    this.layoutEmpty = layoutEmpty;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.switchButton = switchButton;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.tvList = tvList;
    this.tvName = tvName;
    this.tvOrg = tvOrg;
    this.tvOrgWho = tvOrgWho;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
  }

  /**
   * Inflates with no parent and without attaching; the caller must add getRoot() to a container.
   */
  @NonNull
  public static FragmentDrDeliveryCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing the parent gives the root matching layout params; attachToRoot chooses whether it is
   * added to that parent immediately.
   */
  @NonNull
  public static FragmentDrDeliveryCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads reach inflateInternal with the layout id fixed to
   * fragment_dr_delivery_capture.
   */
  @NonNull
  @Deprecated
  public static FragmentDrDeliveryCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDrDeliveryCaptureBinding>inflateInternal(inflater, R.layout.fragment_dr_delivery_capture, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDrDeliveryCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDrDeliveryCaptureBinding>inflateInternal(inflater, R.layout.fragment_dr_delivery_capture, null, false, component);
  }

  /**
   * Expects the root of an already inflated fragment_dr_delivery_capture layout and uses the
   * default binding component.
   */
  public static FragmentDrDeliveryCaptureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDrDeliveryCaptureBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDrDeliveryCaptureBinding)bind(component, view, R.layout.fragment_dr_delivery_capture);
  }
}
