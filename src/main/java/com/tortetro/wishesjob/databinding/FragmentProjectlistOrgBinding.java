/*
 * Declares the view fields of the fragment_projectlist_org layout and the static factories that
 * build a binding for it. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_projectlist_org, which produce the concrete subclass. That subclass finds the
 * views and hands them to the protected constructor, which only stores them. The overloads without
 * a component argument fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads that take one.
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

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TextViewNature;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentProjectlistOrgBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRevert;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final TextView btnXieShang;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMaster;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrgLabel;

  /**
   * tvProject and tvUnit are typed TextViewNature rather than TextView, so the layout must declare
   * that widget for both ids or the subclass's cast fails.
   */
  @NonNull
  public final TextViewNature tvProject;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextViewNature tvUnit;

  @NonNull
  public final TextView tvWaitting;

  /**
   * Parameters run in alphabetical order of field name, not layout order; a subclass must pass its
   * views in this exact sequence, because many neighbours share the TextView type and a swap would
   * still compile.
   */
  protected FragmentProjectlistOrgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRevert, TextView btnUpdate, TextView btnXieShang, ImageView ivLocation,
      LinearLayout llLocation, TitleBar titleBar, TextView tvAddress, TextView tvLocation,
      TextView tvMaster, TextView tvName, TextView tvOrgLabel, TextViewNature tvProject,
      TextView tvRecord, TextView tvTag, TextViewNature tvUnit, TextView tvWaitting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRevert = btnRevert;
    this.btnUpdate = btnUpdate;
    this.btnXieShang = btnXieShang;
    this.ivLocation = ivLocation;
    this.llLocation = llLocation;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvLocation = tvLocation;
    this.tvMaster = tvMaster;
    this.tvName = tvName;
    this.tvOrgLabel = tvOrgLabel;
    this.tvProject = tvProject;
    this.tvRecord = tvRecord;
    this.tvTag = tvTag;
    this.tvUnit = tvUnit;
    this.tvWaitting = tvWaitting;
  }

  @NonNull
  public static FragmentProjectlistOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null parent with attachToRoot false lets the inflater use the parent's layout params
    // without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProjectlistOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProjectlistOrgBinding>inflateInternal(inflater, R.layout.fragment_projectlist_org, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProjectlistOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProjectlistOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root is returned detached and the caller must add it to a
    // container itself.
    return ViewDataBinding.<FragmentProjectlistOrgBinding>inflateInternal(inflater, R.layout.fragment_projectlist_org, null, false, component);
  }

  public static FragmentProjectlistOrgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProjectlistOrgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for the view being of this layout's type.
    return (FragmentProjectlistOrgBinding)bind(component, view, R.layout.fragment_projectlist_org);
  }
}
