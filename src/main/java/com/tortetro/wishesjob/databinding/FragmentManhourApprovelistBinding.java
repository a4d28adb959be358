/*
 * Provides final references to the views of the fragment_manhour_approvelist layout. The views
 * include label-and-value text pairs for step number, limit days, location and approve role, a
 * constraint container around them, and a refreshable list. Inflate and bind overloads without a
 * component fetch DataBindingUtil's default component and hand off to the deprecated overloads,
 * which pass this layout's id to ViewDataBinding. A subclass supplies the resolved views once
 * through the protected constructor.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.RefreshRecyclerView;
import com.tortetro.wishesjob.widget.TitleBar;

/**
 * Holds no data of its own; filling the value text views and the list is up to the code holding
 * the binding.
 */
public abstract class FragmentManhourApprovelistBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clApproveCase;

  @NonNull
  public final RefreshRecyclerView refreshRecyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Each value view such as tvApproveRole has a separate Label view, so code can change the value
   * text without touching its caption.
   */
  @NonNull
  public final TextView tvApproveRole;

  @NonNull
  public final TextView tvApproveRoleLabel;

  @NonNull
  public final TextView tvLimitDays;

  @NonNull
  public final TextView tvLimitDaysLabel;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationLabel;

  @NonNull
  public final TextView tvStepNum;

  @NonNull
  public final TextView tvStepNumLabel;

  /**
   * The eleven views are assigned by position, so a subclass must pass them in declaration order.
   * For example, tvApproveRole comes before tvApproveRoleLabel, and each value view comes before
   * its label.
   */
  protected FragmentManhourApprovelistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clApproveCase,
      RefreshRecyclerView refreshRecyclerView, TitleBar titleBar, TextView tvApproveRole,
      TextView tvApproveRoleLabel, TextView tvLimitDays, TextView tvLimitDaysLabel,
      TextView tvLocation, TextView tvLocationLabel, TextView tvStepNum,
      TextView tvStepNumLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clApproveCase = clApproveCase;
    this.refreshRecyclerView = refreshRecyclerView;
    this.titleBar = titleBar;
    this.tvApproveRole = tvApproveRole;
    this.tvApproveRoleLabel = tvApproveRoleLabel;
    this.tvLimitDays = tvLimitDays;
    this.tvLimitDaysLabel = tvLimitDaysLabel;
    this.tvLocation = tvLocation;
    this.tvLocationLabel = tvLocationLabel;
    this.tvStepNum = tvStepNum;
    this.tvStepNumLabel = tvStepNumLabel;
  }

  @NonNull
  public static FragmentManhourApprovelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the component registered with DataBindingUtil.setDefaultComponent, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManhourApprovelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentManhourApprovelistBinding>inflateInternal(inflater, R.layout.fragment_manhour_approvelist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManhourApprovelistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and its layout_ attributes are not
    // applied as layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManhourApprovelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the deprecated path that the one-argument inflate reaches with a null root and
    // attachToRoot false.
    return ViewDataBinding.<FragmentManhourApprovelistBinding>inflateInternal(inflater, R.layout.fragment_manhour_approvelist, null, false, component);
  }

  public static FragmentManhourApprovelistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManhourApprovelistBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from fragment_manhour_approvelist; ViewDataBinding uses the
    // layout id to choose the binding, and the result is cast to this type.
    return (FragmentManhourApprovelistBinding)bind(component, view, R.layout.fragment_manhour_approvelist);
  }
}
