/*
 * Gives typed access to the views of the fragment_org_edit layout, either by inflating that layout
 * or by attaching to a view already inflated from it. The abstract class holds the public view
 * fields and the static factories. Each factory ends in a ViewDataBinding call that takes
 * R.layout.fragment_org_edit and returns a binding cast to this type. The overloads without a
 * component argument only add DataBindingUtil.getDefaultComponent(), so every path reaches the
 * same two library calls.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.ImagePreview;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentOrgEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ConstraintLayout clMoreInfo;

  @NonNull
  public final EditText etArea;

  @NonNull
  public final EditText etEntryIdCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etProjectName;

  @NonNull
  public final EditText etSiteName;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final ImageView ivArrow3;

  @NonNull
  public final ImagePreview ivCard1;

  @NonNull
  public final ImagePreview ivCard2;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llSite;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Receives views that a subclass has already resolved, in a fixed argument order. Swapping two
   * arguments of the same type, such as two EditTexts, would still compile but would point a field
   * at the wrong view.
   */
  protected FragmentOrgEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSave, ConstraintLayout clMoreInfo, EditText etArea, EditText etEntryIdCard,
      EditText etName, EditText etProjectName, EditText etSiteName, ImageView ivArrow1,
      ImageView ivArrow2, ImageView ivArrow3, ImagePreview ivCard1, ImagePreview ivCard2,
      LinearLayout llArea, LinearLayout llProject, LinearLayout llSave, LinearLayout llSite,
      NestedScrollView scrollView, TitleBar titleBar) {
    // _localFieldCount tells the base class how many observable fields it must track for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.clMoreInfo = clMoreInfo;
    this.etArea = etArea;
    this.etEntryIdCard = etEntryIdCard;
    this.etName = etName;
    this.etProjectName = etProjectName;
    this.etSiteName = etSiteName;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.ivArrow3 = ivArrow3;
    this.ivCard1 = ivCard1;
    this.ivCard2 = ivCard2;
    this.llArea = llArea;
    this.llProject = llProject;
    this.llSave = llSave;
    this.llSite = llSite;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
  }

  /**
   * Use this when there is a parent. With attachToRoot false, LayoutInflater uses root only for
   * layout params, and the caller still has to add getRoot() to it.
   */
  @NonNull
  public static FragmentOrgEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated and apps should just use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static FragmentOrgEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and builds its binding in one step; the type
    // argument only fixes the return type.
    return ViewDataBinding.<FragmentOrgEditBinding>inflateInternal(inflater, R.layout.fragment_org_edit, root, attachToRoot, component);
  }

  /**
   * Use this when there is no parent, so no container layout params apply and the caller attaches
   * getRoot() itself.
   */
  @NonNull
  public static FragmentOrgEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated and apps should just use
   * {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static FragmentOrgEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach leave the inflated tree without a parent when this returns.
    return ViewDataBinding.<FragmentOrgEditBinding>inflateInternal(inflater, R.layout.fragment_org_edit, null, false, component);
  }

  /**
   * Use this for a view inflated elsewhere. It must come from fragment_org_edit, because the
   * layout id passed further down decides which binding is built.
   */
  public static FragmentOrgEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated and apps should just use {@link #bind(View)}.
   */
  @Deprecated
  public static FragmentOrgEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so this cast only holds when the layout id
    // matches this class.
    return (FragmentOrgEditBinding)bind(component, view, R.layout.fragment_org_edit);
  }
}
