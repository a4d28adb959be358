/*
 * Exposes the nine views of fragment_approve_receive as final fields, so fragment code reaches
 * them without id lookups. These are a RecyclerView, a TextView named btnSave, an ImageView, two
 * LinearLayouts, two text labels and two plain View fields, layoutOrgTop and layoutOrgBottom. The
 * static inflate and bind methods route through ViewDataBinding with this layout id. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;

public abstract class FragmentApproveReceiveBinding extends ViewDataBinding {
  /**
   * Declared as a TextView, so only TextView and View methods, such as setOnClickListener, are
   * available on it.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView ivState;

  /**
   * Both layoutOrg fields are typed View, so any layout-specific method needs a cast.
   */
  @NonNull
  public final View layoutOrgBottom;

  @NonNull
  public final View layoutOrgTop;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvApprove;

  @NonNull
  public final TextView tvLabel;

  /**
   * Parameters match field order. The subclass must pass views in this sequence, because several
   * share a type and a swap would still compile.
   */
  protected FragmentApproveReceiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSave, ImageView ivState, View layoutOrgBottom,
      View layoutOrgTop, LinearLayout llAdd, LinearLayout llSave, RecyclerView recyclerView,
      TextView tvApprove, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.ivState = ivState;
    this.layoutOrgBottom = layoutOrgBottom;
    this.layoutOrgTop = layoutOrgTop;
    this.llAdd = llAdd;
    this.llSave = llSave;
    this.recyclerView = recyclerView;
    this.tvApprove = tvApprove;
    this.tvLabel = tvLabel;
  }

  /**
   * The inflated root becomes a child of root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentApproveReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentApproveReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentApproveReceiveBinding>inflateInternal(inflater, R.layout.fragment_approve_receive, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentApproveReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Null parent and no attach, so the caller is responsible for attaching the returned root.
   */
  @NonNull
  @Deprecated
  public static FragmentApproveReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentApproveReceiveBinding>inflateInternal(inflater, R.layout.fragment_approve_receive, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout rather than inflating a new one.
   */
  public static FragmentApproveReceiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentApproveReceiveBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base result to this binding type.
    return (FragmentApproveReceiveBinding)bind(component, view, R.layout.fragment_approve_receive);
  }
}
