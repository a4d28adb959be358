/*
 * Holds the 21 views of the fragment_material_budget_add layout as typed final fields and provides
 * the static methods that create or attach a binding for that layout. The inflate overloads build
 * a new tree from the layout ID. bind attaches to a tree that has already been inflated. Both
 * routes go through ViewDataBinding with either the default component or one the caller passes. A
 * subclass maps the layout's views and passes them to the protected constructor, which assigns
 * each field once.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TextViewNature;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentMaterialBudgetAddBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final TextView btnManage;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ConstraintLayout clProject;

  @NonNull
  public final EditText etOrg;

  @NonNull
  public final EditText etProject;

  @NonNull
  public final ImageView ivLocation;

  /**
   * Declared as plain View, so only View methods such as visibility changes are available on it
   * without a cast.
   */
  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final LinearLayout llOrg;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llSave;

  /**
   * Only the RecyclerView reference is held here; adapter and layout manager must be set by the
   * code that uses the binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvList;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrgBottom;

  @NonNull
  public final TextView tvOrgBottomName;

  @NonNull
  public final TextView tvOrgTop;

  @NonNull
  public final TextView tvOrgTopName;

  /**
   * Typed as the custom TextViewNature widget rather than TextView, so its cast in the subclass
   * must name that class.
   */
  @NonNull
  public final TextViewNature tvUnit;

  /**
   * Like layoutEmpty, typed as plain View.
   */
  @NonNull
  public final View vBg;

  /**
   * Parameters run in the same alphabetical order as the fields. A subclass must pass its views in
   * exactly this order, since neighbouring TextView parameters would accept a swapped view without
   * any error.
   */
  protected FragmentMaterialBudgetAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCreate, TextView btnManage, TextView btnSave,
      ConstraintLayout clProject, EditText etOrg, EditText etProject, ImageView ivLocation,
      View layoutEmpty, LinearLayout llOrg, LinearLayout llProject, LinearLayout llSave,
      RecyclerView recyclerView, TitleBar titleBar, TextView tvList, TextView tvName,
      TextView tvOrgBottom, TextView tvOrgBottomName, TextView tvOrgTop, TextView tvOrgTopName,
      TextViewNature tvUnit, View vBg) {
    // The base constructor receives the component, the root view and the count of observable local
    // fields before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreate = btnCreate;
    this.btnManage = btnManage;
    this.btnSave = btnSave;
    this.clProject = clProject;
    this.etOrg = etOrg;
    this.etProject = etProject;
    this.ivLocation = ivLocation;
    this.layoutEmpty = layoutEmpty;
    this.llOrg = llOrg;
    this.llProject = llProject;
    this.llSave = llSave;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvList = tvList;
    this.tvName = tvName;
    this.tvOrgBottom = tvOrgBottom;
    this.tvOrgBottomName = tvOrgBottomName;
    this.tvOrgTop = tvOrgTop;
    this.tvOrgTopName = tvOrgTopName;
    this.tvUnit = tvUnit;
    this.vBg = vBg;
  }

  @NonNull
  public static FragmentMaterialBudgetAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaterialBudgetAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when false root only provides
    // layout parameters.
    return ViewDataBinding.<FragmentMaterialBudgetAddBinding>inflateInternal(inflater, R.layout.fragment_material_budget_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMaterialBudgetAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component, reaching the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaterialBudgetAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned tree is detached and lacks parent
    // layout parameters.
    return ViewDataBinding.<FragmentMaterialBudgetAddBinding>inflateInternal(inflater, R.layout.fragment_material_budget_add, null, false, component);
  }

  public static FragmentMaterialBudgetAddBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMaterialBudgetAddBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for this layout ID on view; the cast throws ClassCastException if
    // another binding type comes back.
    return (FragmentMaterialBudgetAddBinding)bind(component, view, R.layout.fragment_material_budget_add);
  }
}
