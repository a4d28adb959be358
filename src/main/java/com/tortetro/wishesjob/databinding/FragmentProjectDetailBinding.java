/*
 * Exposes 58 views of the fragment_project_detail layout as final, non-null fields and provides
 * the inflate and bind entry points for that layout. The fields cover four EditTexts, two
 * RecyclerViews, a TitleBar, several LinearLayout and ConstraintLayout groups and many TextViews.
 * The inflate overloads create the view tree from R.layout.fragment_project_detail, while the bind
 * overloads wrap an existing tree. All of them end in ViewDataBinding helpers that return the
 * concrete binding, whose constructor supplies every field.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TextViewNature;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentProjectDetailBinding extends ViewDataBinding {
  /**
   * btnDelete is a separate view from btnDeleteTop and btnDeleteBottom; the three have different
   * ids.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnDeleteBottom;

  @NonNull
  public final TextView btnDeleteTop;

  @NonNull
  public final TextView btnUpdate;

  /**
   * clOrgBottom and clOrgTop are one of twelve Top/Bottom field pairs here, and both fields in
   * each pair share one type.
   */
  @NonNull
  public final ConstraintLayout clOrgBottom;

  @NonNull
  public final ConstraintLayout clOrgTop;

  /**
   * etAddress, etAllin, etAllout and etProject are the only EditText fields; this class neither
   * reads nor writes their text, so input handling is left to the code holding the binding.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etAllin;

  @NonNull
  public final EditText etAllout;

  @NonNull
  public final EditText etProject;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llAddChild;

  @NonNull
  public final LinearLayout llAddOrgBottom;

  @NonNull
  public final LinearLayout llAddOrgTop;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llSite;

  @NonNull
  public final LinearLayout llSystemType;

  @NonNull
  public final LinearLayout llUnit;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * One of two RecyclerViews, the other being rvSystemType; the binding sets no adapter or layout
   * manager on either, so whoever uses it must do so before items can show.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlChange;

  @NonNull
  public final RecyclerView rvSystemType;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvChange1;

  @NonNull
  public final TextView tvChange2;

  @NonNull
  public final TextView tvChangeP;

  @NonNull
  public final TextView tvChangeV;

  @NonNull
  public final TextView tvChildLabel;

  @NonNull
  public final TextView tvFenbao;

  @NonNull
  public final TextView tvFenbaoLable;

  @NonNull
  public final TextView tvIndustryBottom;

  @NonNull
  public final TextView tvIndustryTop;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLocationBottom;

  @NonNull
  public final TextView tvLocationTop;

  @NonNull
  public final TextView tvMasterBottom;

  @NonNull
  public final TextView tvMasterTop;

  @NonNull
  public final TextView tvNameBottom;

  @NonNull
  public final TextView tvNameTop;

  @NonNull
  public final TextView tvOrgBottom;

  @NonNull
  public final TextView tvOrgTop;

  /**
   * tvOrgTopTip is the one Top-suffixed field with no Bottom counterpart.
   */
  @NonNull
  public final TextView tvOrgTopTip;

  @NonNull
  public final TextView tvRecordBottom;

  @NonNull
  public final TextView tvRecordTop;

  @NonNull
  public final TextView tvTagBottom;

  @NonNull
  public final TextView tvTagTop;

  /**
   * tvUnitBottom and tvUnitTop are the only TextViewNature fields, so the layout must declare that
   * type for both ids or the concrete binding's casts fail.
   */
  @NonNull
  public final TextViewNature tvUnitBottom;

  @NonNull
  public final TextViewNature tvUnitTop;

  @NonNull
  public final TextView tvWaittingBottom;

  @NonNull
  public final TextView tvWaittingTop;

  @NonNull
  public final TextView tvZhongbao;

  @NonNull
  public final TextView tvZhongbaoLable;

  @NonNull
  public final TextView tvZiji;

  @NonNull
  public final TextView tvZijiLable;

  /**
   * vOrg is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vOrg;

  /**
   * The arguments are positional and follow the alphabetical order of the field names, not the
   * layout order. Since most are TextViews, swapping two of them still compiles but binds the
   * wrong views. The concrete subclass's casts must therefore match this exact order.
   */
  protected FragmentProjectDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDelete, TextView btnDeleteBottom, TextView btnDeleteTop, TextView btnUpdate,
      ConstraintLayout clOrgBottom, ConstraintLayout clOrgTop, EditText etAddress, EditText etAllin,
      EditText etAllout, EditText etProject, ImageView ivState, LinearLayout llAddChild,
      LinearLayout llAddOrgBottom, LinearLayout llAddOrgTop, LinearLayout llAmount,
      LinearLayout llProject, LinearLayout llSite, LinearLayout llSystemType, LinearLayout llUnit,
      LinearLayout llUpdate, NestedScrollView nestedScrollView, RecyclerView recyclerView,
      RelativeLayout rlChange, RecyclerView rvSystemType, TitleBar titleBar, TextView tvChange,
      TextView tvChange1, TextView tvChange2, TextView tvChangeP, TextView tvChangeV,
      TextView tvChildLabel, TextView tvFenbao, TextView tvFenbaoLable, TextView tvIndustryBottom,
      TextView tvIndustryTop, TextView tvLabel, TextView tvLocationBottom, TextView tvLocationTop,
      TextView tvMasterBottom, TextView tvMasterTop, TextView tvNameBottom, TextView tvNameTop,
      TextView tvOrgBottom, TextView tvOrgTop, TextView tvOrgTopTip, TextView tvRecordBottom,
      TextView tvRecordTop, TextView tvTagBottom, TextView tvTagTop, TextViewNature tvUnitBottom,
      TextViewNature tvUnitTop, TextView tvWaittingBottom, TextView tvWaittingTop,
      TextView tvZhongbao, TextView tvZhongbaoLable, TextView tvZiji, TextView tvZijiLable,
      View vOrg) {
    // _localFieldCount tells the base class how many observable fields to track; the concrete
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnDeleteBottom = btnDeleteBottom;
    this.btnDeleteTop = btnDeleteTop;
    this.btnUpdate = btnUpdate;
    this.clOrgBottom = clOrgBottom;
    this.clOrgTop = clOrgTop;
    this.etAddress = etAddress;
    this.etAllin = etAllin;
    this.etAllout = etAllout;
    this.etProject = etProject;
    this.ivState = ivState;
    this.llAddChild = llAddChild;
    this.llAddOrgBottom = llAddOrgBottom;
    this.llAddOrgTop = llAddOrgTop;
    this.llAmount = llAmount;
    this.llProject = llProject;
    this.llSite = llSite;
    this.llSystemType = llSystemType;
    this.llUnit = llUnit;
    this.llUpdate = llUpdate;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.rlChange = rlChange;
    this.rvSystemType = rvSystemType;
    this.titleBar = titleBar;
    this.tvChange = tvChange;
    this.tvChange1 = tvChange1;
    this.tvChange2 = tvChange2;
    this.tvChangeP = tvChangeP;
    this.tvChangeV = tvChangeV;
    this.tvChildLabel = tvChildLabel;
    this.tvFenbao = tvFenbao;
    this.tvFenbaoLable = tvFenbaoLable;
    this.tvIndustryBottom = tvIndustryBottom;
    this.tvIndustryTop = tvIndustryTop;
    this.tvLabel = tvLabel;
    this.tvLocationBottom = tvLocationBottom;
    this.tvLocationTop = tvLocationTop;
    this.tvMasterBottom = tvMasterBottom;
    this.tvMasterTop = tvMasterTop;
    this.tvNameBottom = tvNameBottom;
    this.tvNameTop = tvNameTop;
    this.tvOrgBottom = tvOrgBottom;
    this.tvOrgTop = tvOrgTop;
    this.tvOrgTopTip = tvOrgTopTip;
    this.tvRecordBottom = tvRecordBottom;
    this.tvRecordTop = tvRecordTop;
    this.tvTagBottom = tvTagBottom;
    this.tvTagTop = tvTagTop;
    this.tvUnitBottom = tvUnitBottom;
    this.tvUnitTop = tvUnitTop;
    this.tvWaittingBottom = tvWaittingBottom;
    this.tvWaittingTop = tvWaittingTop;
    this.tvZhongbao = tvZhongbao;
    this.tvZhongbaoLable = tvZhongbaoLable;
    this.tvZiji = tvZiji;
    this.tvZijiLable = tvZijiLable;
    this.vOrg = vOrg;
  }

  /**
   * When attachToRoot is true the tree is added to root; root, when present, also provides layout
   * parameters for the new root view.
   */
  @NonNull
  public static FragmentProjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here or in the parentless variant, always with
    // R.layout.fragment_project_detail as the layout.
    return ViewDataBinding.<FragmentProjectDetailBinding>inflateInternal(inflater, R.layout.fragment_project_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is detached and carries no parent layout
   * parameters.
   */
  @NonNull
  public static FragmentProjectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProjectDetailBinding>inflateInternal(inflater, R.layout.fragment_project_detail, null, false, component);
  }

  /**
   * Wraps an already inflated fragment_project_detail tree instead of creating a new one.
   */
  public static FragmentProjectDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProjectDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base helper returns a general binding, so the result is cast to this type.
    return (FragmentProjectDetailBinding)bind(component, view, R.layout.fragment_project_detail);
  }
}
