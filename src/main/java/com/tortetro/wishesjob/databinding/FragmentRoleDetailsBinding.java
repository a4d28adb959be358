/*
 * Presents twelve views of the fragment_role_details layout as final, non-null fields. These are
 * the btnDelete and btnUpdate TextViews, a ConstraintLayout, an ImageView, a LinearLayout, a
 * RecyclerView, a TitleBar and five more TextViews. The protected constructor receives the already
 * located views from a concrete subclass and assigns each exactly once. Inflating goes through
 * ViewDataBinding.inflateInternal with R.layout.fragment_role_details, while binding an existing
 * tree goes through ViewDataBinding.bind with the same id. The shorter overloads supply
 * DataBindingUtil.getDefaultComponent() as the component.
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
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentRoleDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ImageView ivPrompt;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrompt;

  /**
   * The parameter list runs alphabetically by field name. Several parameters are TextViews
   * (btnDelete, btnUpdate, tvCount, tvDate, tvHeader, tvName, tvPrompt), so a misordered argument
   * compiles but wires the wrong view.
   */
  protected FragmentRoleDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDelete, TextView btnUpdate, ConstraintLayout clLayout, ImageView ivPrompt,
      LinearLayout llUpdate, RecyclerView recyclerView, TitleBar titleBar, TextView tvCount,
      TextView tvDate, TextView tvHeader, TextView tvName, TextView tvPrompt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnUpdate = btnUpdate;
    this.clLayout = clLayout;
    this.ivPrompt = ivPrompt;
    this.llUpdate = llUpdate;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvHeader = tvHeader;
    this.tvName = tvName;
    this.tvPrompt = tvPrompt;
  }

  @NonNull
  public static FragmentRoleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This gives the same result as the four-argument call with the default component, which is
    // null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRoleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters. With true, the new tree is
    // added to root as a child.
    return ViewDataBinding.<FragmentRoleDetailsBinding>inflateInternal(inflater, R.layout.fragment_role_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRoleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRoleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is returned unattached, and its root gets no parent layout parameters.
    return ViewDataBinding.<FragmentRoleDetailsBinding>inflateInternal(inflater, R.layout.fragment_role_details, null, false, component);
  }

  public static FragmentRoleDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoleDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // This only works on the root view of a fragment_role_details tree; the cast trusts the helper
    // to return that layout's binding.
    return (FragmentRoleDetailsBinding)bind(component, view, R.layout.fragment_role_details);
  }
}
