/*
 * Exposes final references to the views of the fragment_manhour_details layout, and static inflate
 * and bind factories for it. The views include a scroll container, header image, total-hour text
 * with its unit, date and name texts, a list, a bottom bar with two action texts, and a plain
 * view. Overloads without a component fetch DataBindingUtil's default component and forward to
 * deprecated overloads, which pass R.layout.fragment_manhour_details to ViewDataBinding. The
 * concrete binding hands the views to the protected constructor, so each field is set once.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

/**
 * Binds no data itself; callers set texts, images and list contents on the fields directly.
 */
public abstract class FragmentManhourDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnTotalYear;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTotalHour;

  /**
   * tvTotalHourUnit is separate from tvTotalHour, so the number can be updated without rewriting
   * the unit.
   */
  @NonNull
  public final TextView tvTotalHourUnit;

  /**
   * Typed only as View, since no subclass-specific calls are needed on it.
   */
  @NonNull
  public final View vCircle;

  /**
   * Subclasses must pass the twelve views in the order the fields are declared, because assignment
   * is by position.
   */
  protected FragmentManhourDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnTotalYear, TextView btnUpdate, ImageView ivHeadBg,
      LinearLayout llBottom, RecyclerView recyclerView, NestedScrollView scrollView,
      TitleBar titleBar, TextView tvDate, TextView tvName, TextView tvTotalHour,
      TextView tvTotalHourUnit, View vCircle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTotalYear = btnTotalYear;
    this.btnUpdate = btnUpdate;
    this.ivHeadBg = ivHeadBg;
    this.llBottom = llBottom;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvTotalHour = tvTotalHour;
    this.tvTotalHourUnit = tvTotalHourUnit;
    this.vCircle = vCircle;
  }

  @NonNull
  public static FragmentManhourDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the caller choose whether ViewDataBinding attaches the new root to root; either way the
    // default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManhourDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentManhourDetailsBinding>inflateInternal(inflater, R.layout.fragment_manhour_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManhourDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached for the caller to add.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManhourDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes are not applied as layout params, because
    // there is no parent to create them from.
    return ViewDataBinding.<FragmentManhourDetailsBinding>inflateInternal(inflater, R.layout.fragment_manhour_details, null, false, component);
  }

  public static FragmentManhourDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManhourDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_manhour_details; the layout id picks the binding
    // ViewDataBinding builds, and the result is cast to this type.
    return (FragmentManhourDetailsBinding)bind(component, view, R.layout.fragment_manhour_details);
  }
}
