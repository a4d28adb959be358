/*
 * Gives typed access to the views of layout fragment_mine_info: input fields, two ImagePreview
 * widgets, a header image, seven row containers and a title bar. The inflate and bind entry points
 * without a component argument add DataBindingUtil's default one and delegate to the @Deprecated
 * overloads, and only those overloads name R.layout.fragment_mine_info. A subclass supplies every
 * view through the protected constructor, which stores each one in a final field.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.ImagePreview;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentMineInfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText etArea;

  @NonNull
  public final EditText etBusiness;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etName;

  /**
   * Unlike the other et fields, this one is typed TextView, so only TextView methods are available
   * on it.
   */
  @NonNull
  public final TextView etPhone;

  @NonNull
  public final EditText etSex;

  @NonNull
  public final ImagePreview ivCard1;

  @NonNull
  public final ImagePreview ivCard2;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout llGps;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llIdCard;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llRole;

  @NonNull
  public final LinearLayout llSite;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Parameters run in alphabetical field order, not in on-screen order. A subclass must follow
   * this order exactly, since several arguments share the EditText or LinearLayout type and a swap
   * would still compile.
   */
  protected FragmentMineInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etArea, EditText etBusiness, EditText etIdCard, EditText etName, TextView etPhone,
      EditText etSex, ImagePreview ivCard1, ImagePreview ivCard2, ImageView ivHeader,
      LinearLayout llGps, LinearLayout llHead, LinearLayout llIdCard, LinearLayout llPrice,
      LinearLayout llProject, LinearLayout llRole, LinearLayout llSite, TitleBar titleBar) {
    // The superclass is set up before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.etArea = etArea;
    this.etBusiness = etBusiness;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etSex = etSex;
    this.ivCard1 = ivCard1;
    this.ivCard2 = ivCard2;
    this.ivHeader = ivHeader;
    this.llGps = llGps;
    this.llHead = llHead;
    this.llIdCard = llIdCard;
    this.llPrice = llPrice;
    this.llProject = llProject;
    this.llRole = llRole;
    this.llSite = llSite;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentMineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched at call time and passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal both inflates fragment_mine_info and builds its binding, attaching the view
    // only when attachToRoot is true.
    return ViewDataBinding.<FragmentMineInfoBinding>inflateInternal(inflater, R.layout.fragment_mine_info, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The overload without a parent returns a detached tree, so the caller must add it to a
    // parent.
    return ViewDataBinding.<FragmentMineInfoBinding>inflateInternal(inflater, R.layout.fragment_mine_info, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentMineInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast has no check, so the view must be the root of a fragment_mine_info hierarchy.
    return (FragmentMineInfoBinding)bind(bindingComponent, view, R.layout.fragment_mine_info);
  }
}
