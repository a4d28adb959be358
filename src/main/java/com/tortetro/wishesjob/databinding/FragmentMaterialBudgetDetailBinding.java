/*
 * Exposes the 34 views of the fragment_material_budget_detail layout as typed final fields and
 * offers static inflate and bind entry points for that layout. The inflate overloads create a
 * fresh tree from the layout ID, and the bind overloads attach to a tree that already exists. Each
 * route passes the layout ID and a component to ViewDataBinding and returns this type. A subclass
 * collects the views and hands them to the protected constructor in parameter order, and the
 * constructor stores each in its field. Callers then read views from fields rather than finding
 * them by ID.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TextViewNature;
import com.tortetro.wishesjob.widget.TitleBar;
import com.tortetro.wishesjob.widget.progress.StackedHorizontalProgressBar;

public abstract class FragmentMaterialBudgetDetailBinding extends ViewDataBinding {
  /**
   * The nine btn-prefixed fields are plain TextView, so click handling is attached to TextView
   * instances.
   */
  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnApprove;

  @NonNull
  public final TextView btnChangeAgree;

  @NonNull
  public final TextView btnChangeOrg;

  @NonNull
  public final TextView btnChangeRefuse;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnRefuse;

  @NonNull
  public final TextView btnRevert;

  /**
   * The views from clApproveRecord through titleBar cover several container types:
   * ConstraintLayout, FrameLayout and LinearLayout.
   */
  @NonNull
  public final ConstraintLayout clApproveRecord;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView ivLocation;

  /**
   * Typed as plain View; callers needing a more specific type must cast it themselves.
   */
  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final LinearLayout llApprove;

  @NonNull
  public final LinearLayout llCommit;

  @NonNull
  public final LinearLayout llUpdate;

  /**
   * Declared as the custom StackedHorizontalProgressBar, so a subclass must cast its view to
   * exactly that class.
   */
  @NonNull
  public final StackedHorizontalProgressBar progress;

  /**
   * Only the reference is kept; adapter and layout manager setup belongs to whoever uses the
   * binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvJiHua;

  @NonNull
  public final TextView tvList;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrg;

  @NonNull
  public final TextView tvOrgBottom;

  @NonNull
  public final TextView tvOrgBottomTime;

  @NonNull
  public final TextView tvOrgTop;

  @NonNull
  public final TextView tvOrgTopTime;

  @NonNull
  public final TextView tvOrgWho;

  @NonNull
  public final TextView tvShouKun;

  /**
   * The one field typed as the custom TextViewNature widget rather than TextView.
   */
  @NonNull
  public final TextViewNature tvUnit;

  @NonNull
  public final TextView tvYuSuanNei;

  @NonNull
  public final TextView tvYuSuanWai;

  /**
   * vDivider1 and vDivider2 are plain View references like layoutEmpty.
   */
  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  /**
   * Thirty-four view parameters follow the alphabetical field order. Many neighbours are TextView,
   * so a subclass that swaps two of them compiles and runs but wires the wrong views to the
   * fields.
   */
  protected FragmentMaterialBudgetDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnAgree, TextView btnApprove, TextView btnChangeAgree,
      TextView btnChangeOrg, TextView btnChangeRefuse, TextView btnCreate, TextView btnDelete,
      TextView btnRefuse, TextView btnRevert, ConstraintLayout clApproveRecord, FrameLayout flBottom,
      ImageView ivLocation, View layoutEmpty, LinearLayout llApprove, LinearLayout llCommit,
      LinearLayout llUpdate, StackedHorizontalProgressBar progress, RecyclerView recyclerView,
      TitleBar titleBar, TextView tvJiHua, TextView tvList, TextView tvName, TextView tvOrg,
      TextView tvOrgBottom, TextView tvOrgBottomTime, TextView tvOrgTop, TextView tvOrgTopTime,
      TextView tvOrgWho, TextView tvShouKun, TextViewNature tvUnit, TextView tvYuSuanNei,
      TextView tvYuSuanWai, View vDivider1, View vDivider2) {
    // The base constructor receives the component, root and observable-field count before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgree = btnAgree;
    this.btnApprove = btnApprove;
    this.btnChangeAgree = btnChangeAgree;
    this.btnChangeOrg = btnChangeOrg;
    this.btnChangeRefuse = btnChangeRefuse;
    this.btnCreate = btnCreate;
    this.btnDelete = btnDelete;
    this.btnRefuse = btnRefuse;
    this.btnRevert = btnRevert;
    this.clApproveRecord = clApproveRecord;
    this.flBottom = flBottom;
    this.ivLocation = ivLocation;
    this.layoutEmpty = layoutEmpty;
    this.llApprove = llApprove;
    this.llCommit = llCommit;
    this.llUpdate = llUpdate;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvJiHua = tvJiHua;
    this.tvList = tvList;
    this.tvName = tvName;
    this.tvOrg = tvOrg;
    this.tvOrgBottom = tvOrgBottom;
    this.tvOrgBottomTime = tvOrgBottomTime;
    this.tvOrgTop = tvOrgTop;
    this.tvOrgTopTime = tvOrgTopTime;
    this.tvOrgWho = tvOrgWho;
    this.tvShouKun = tvShouKun;
    this.tvUnit = tvUnit;
    this.tvYuSuanNei = tvYuSuanNei;
    this.tvYuSuanWai = tvYuSuanWai;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
  }

  @NonNull
  public static FragmentMaterialBudgetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaterialBudgetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree becomes a child of root. With attachToRoot false,
    // root supplies only layout parameters, and root may be null.
    return ViewDataBinding.<FragmentMaterialBudgetDetailBinding>inflateInternal(inflater, R.layout.fragment_material_budget_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMaterialBudgetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaterialBudgetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree without parent layout parameters, which the
    // caller must place in a container.
    return ViewDataBinding.<FragmentMaterialBudgetDetailBinding>inflateInternal(inflater, R.layout.fragment_material_budget_detail, null, false, component);
  }

  public static FragmentMaterialBudgetDetailBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMaterialBudgetDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for this layout ID on view. The cast throws
    // ClassCastException if a binding of another type is returned.
    return (FragmentMaterialBudgetDetailBinding)bind(component, view, R.layout.fragment_material_budget_detail);
  }
}
