/*
 * Exposes the views of the fragment_dr_requisition layout as typed final fields, set once by the
 * constructor that FragmentDrRequisitionBindingImpl calls with views taken from its slot array.
 * The inflate overloads load the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a root view that already exists. The forms without a component fill in
 * DataBindingUtil.getDefaultComponent() and hand off to the deprecated forms that take one.
 * Because the constructor is protected, callers obtain a binding only through these static
 * methods.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetro.wishesjob.R;

/**
 * Holds one final reference per view of R.layout.fragment_dr_requisition that the binding exposes.
 * Parameters run in alphabetical order of field name, as FragmentDrRequisitionBindingImpl passes them.
 */
public abstract class FragmentDrRequisitionBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnApproveBack;

  @NonNull
  public final TextView btnApproveNo;

  @NonNull
  public final TextView btnApproveOk;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnSaveApprove;

  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final LinearLayout llApprove;

  @NonNull
  public final LinearLayout llApproveBack;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewApproveRecord;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * FragmentDrRequisitionBindingImpl passes 0 for _localFieldCount, which fits its onFieldChange
   * returning false for every change.
   */
  protected FragmentDrRequisitionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnApproveBack, TextView btnApproveNo, TextView btnApproveOk, TextView btnCreate,
      TextView btnDelete, TextView btnSaveApprove, View layoutEmpty, LinearLayout llApprove,
      LinearLayout llApproveBack, LinearLayout llRecord, RecyclerView recyclerView,
      RecyclerView recyclerViewApproveRecord, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final, so this constructor is the only place where a view reference can be
    // set.
    this.btnApproveBack = btnApproveBack;
    this.btnApproveNo = btnApproveNo;
    this.btnApproveOk = btnApproveOk;
    this.btnCreate = btnCreate;
    this.btnDelete = btnDelete;
    this.btnSaveApprove = btnSaveApprove;
    this.layoutEmpty = layoutEmpty;
    this.llApprove = llApprove;
    this.llApproveBack = llApproveBack;
    this.llRecord = llRecord;
    this.recyclerView = recyclerView;
    this.recyclerViewApproveRecord = recyclerViewApproveRecord;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentDrRequisitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards root and attachToRoot unchanged; with
    // attachToRoot true the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDrRequisitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_dr_requisition and returns its binding, typed by the explicit
    // generic argument.
    return ViewDataBinding.<FragmentDrRequisitionBinding>inflateInternal(inflater, R.layout.fragment_dr_requisition, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDrRequisitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the three-argument form, adding the default component, but with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDrRequisitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentDrRequisitionBinding>inflateInternal(inflater, R.layout.fragment_dr_requisition, null, false, component);
  }

  /**
   * The view must be the root of R.layout.fragment_dr_requisition.
   */
  public static FragmentDrRequisitionBinding bind(@NonNull View view) {
    // Hands off to the two-argument form with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDrRequisitionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned by the library lookup for this layout
    // id to this type.
    return (FragmentDrRequisitionBinding)bind(component, view, R.layout.fragment_dr_requisition);
  }
}
