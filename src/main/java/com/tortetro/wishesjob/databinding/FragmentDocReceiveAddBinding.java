/*
 * Gives typed access to the sixteen views of the fragment_doc_receive_add layout, plus inflate and
 * bind factories for it. Each factory without a component forwards to a deprecated twin using the
 * default component. The twins call ViewDataBinding's inflateInternal or bind with this layout's
 * id. The fields are final and set only in the constructor, so a binding's view references never
 * change.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TextViewNature;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentDocReceiveAddBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final ConstraintLayout clProject;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvList;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrg;

  @NonNull
  public final TextView tvOrgName;

  /**
   * Declared as the app's TextViewNature class, so the members of that type can be reached without
   * a cast.
   */
  @NonNull
  public final TextViewNature tvUnit;

  @NonNull
  public final View vBg;

  /**
   * The view parameters follow field name order, from btnCommit to vBg, and a subclass must supply
   * each view in that order.
   */
  protected FragmentDocReceiveAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCommit, TextView btnCreate, TextView btnUpdate,
      ConstraintLayout clProject, ImageView ivLocation, View layoutEmpty, LinearLayout llProject,
      LinearLayout llSave, RecyclerView recyclerView, TitleBar titleBar, TextView tvList,
      TextView tvName, TextView tvOrg, TextView tvOrgName, TextViewNature tvUnit, View vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.btnCreate = btnCreate;
    this.btnUpdate = btnUpdate;
    this.clProject = clProject;
    this.ivLocation = ivLocation;
    this.layoutEmpty = layoutEmpty;
    this.llProject = llProject;
    this.llSave = llSave;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvList = tvList;
    this.tvName = tvName;
    this.tvOrg = tvOrg;
    this.tvOrgName = tvOrgName;
    this.tvUnit = tvUnit;
    this.vBg = vBg;
  }

  @NonNull
  public static FragmentDocReceiveAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still supplies layout parameters while the caller adds the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDocReceiveAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDocReceiveAddBinding>inflateInternal(inflater, R.layout.fragment_doc_receive_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDocReceiveAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDocReceiveAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDocReceiveAddBinding>inflateInternal(inflater, R.layout.fragment_doc_receive_add, null, false, component);
  }

  /**
   * For a view tree already inflated from fragment_doc_receive_add, such as a fragment's view,
   * returns a binding over those existing views.
   */
  public static FragmentDocReceiveAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDocReceiveAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The base helper returns ViewDataBinding, hence the narrowing cast to this layout's type.
    return (FragmentDocReceiveAddBinding)bind(component, view, R.layout.fragment_doc_receive_add);
  }
}
