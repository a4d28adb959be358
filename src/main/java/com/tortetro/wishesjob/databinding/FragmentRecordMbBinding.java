/*
 * Exposes the views of R.layout.fragment_record_mb as typed final fields and offers factory
 * methods that produce a filled-in instance. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload ends in ViewDataBinding.bind, both with
 * this layout's id, so inflating a new tree and wrapping an existing one go through the same
 * lookup. The overloads without a component argument supply DataBindingUtil.getDefaultComponent().
 * FragmentRecordMbBindingImpl supplies the views to the constructor after locating them in the
 * tree.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TextViewNature;
import com.tortetro.wishesjob.widget.TitleBar;

/**
 * Holds one final reference per view of R.layout.fragment_record_mb that the binding exposes.
 * Parameters run in alphabetical order of field name, as FragmentRecordMbBindingImpl passes them.
 */
public abstract class FragmentRecordMbBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnApprove;

  /**
   * Typed only as View, so callers get no widget-specific methods here;
   * FragmentRecordMbBindingImpl fills it from slot 9.
   */
  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMaster;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrgName;

  /**
   * Declared as the app's TextViewNature rather than TextView, so the cast in
   * FragmentRecordMbBindingImpl depends on the layout using that widget for tvUnit.
   */
  @NonNull
  public final TextViewNature tvUnit;

  @NonNull
  public final TextView tvWaitting;

  /**
   * FragmentRecordMbBindingImpl passes 0 for _localFieldCount because this layout observes no
   * fields, and the nine TextView-or-View parameters are easy to swap without a compile error.
   */
  protected FragmentRecordMbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnApprove, View layoutEmpty, RecyclerView recyclerView, TitleBar titleBar,
      TextView tvLocation, TextView tvMaster, TextView tvName, TextView tvOrgName,
      TextViewNature tvUnit, TextView tvWaitting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApprove = btnApprove;
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvLocation = tvLocation;
    this.tvMaster = tvMaster;
    this.tvName = tvName;
    this.tvOrgName = tvOrgName;
    this.tvUnit = tvUnit;
    this.tvWaitting = tvWaitting;
  }

  @NonNull
  public static FragmentRecordMbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordMbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordMbBinding>inflateInternal(inflater, R.layout.fragment_record_mb, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordMbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordMbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached, with no layout
    // params taken from a container.
    return ViewDataBinding.<FragmentRecordMbBinding>inflateInternal(inflater, R.layout.fragment_record_mb, null, false, component);
  }

  /**
   * The view must be the root of R.layout.fragment_record_mb.
   */
  public static FragmentRecordMbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordMbBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the lookup for this layout id produces a FragmentRecordMbBinding.
    return (FragmentRecordMbBinding)bind(component, view, R.layout.fragment_record_mb);
  }
}
