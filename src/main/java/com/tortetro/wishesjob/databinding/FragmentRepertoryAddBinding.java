/*
 * Exposes the eleven views of R.layout.fragment_repertory_add, a TextView, four EditTexts, five
 * LinearLayouts and a TitleBar, as typed final fields. The inflate overloads call
 * ViewDataBinding.inflateInternal and the bind overloads call ViewDataBinding.bind, each with this
 * layout's id, so a new tree and an already inflated view reach the same binding class. Overloads
 * without a component argument use DataBindingUtil.getDefaultComponent(). Fields are assigned once
 * in the constructor and never reassigned.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

/**
 * Holds one final reference per view of R.layout.fragment_repertory_add that the binding exposes,
 * in the order FragmentRepertoryAddBindingImpl passes them.
 */
public abstract class FragmentRepertoryAddBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etProject;

  @NonNull
  public final EditText etSpecification;

  /**
   * The five LinearLayout fields are typed alike, so only their position in the constructor
   * decides which layout row each one refers to.
   */
  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llSpecification;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Four EditText and then five LinearLayout parameters run in a row, so a caller that swaps two
   * of the same type still compiles but wires a field to the wrong view; _localFieldCount goes
   * unchanged to ViewDataBinding.
   */
  protected FragmentRepertoryAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSave, EditText etAmount, EditText etName, EditText etProject,
      EditText etSpecification, LinearLayout llAmount, LinearLayout llName, LinearLayout llProject,
      LinearLayout llSave, LinearLayout llSpecification, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etAmount = etAmount;
    this.etName = etName;
    this.etProject = etProject;
    this.etSpecification = etSpecification;
    this.llAmount = llAmount;
    this.llName = llName;
    this.llProject = llProject;
    this.llSave = llSave;
    this.llSpecification = llSpecification;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentRepertoryAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRepertoryAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params for the inflated tree, and the tree is attached to it only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentRepertoryAddBinding>inflateInternal(inflater, R.layout.fragment_repertory_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRepertoryAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRepertoryAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the caller is left to add the returned root to a
    // container.
    return ViewDataBinding.<FragmentRepertoryAddBinding>inflateInternal(inflater, R.layout.fragment_repertory_add, null, false, component);
  }

  /**
   * The view must be the root of R.layout.fragment_repertory_add.
   */
  public static FragmentRepertoryAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRepertoryAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the lookup for this layout id yields a FragmentRepertoryAddBinding.
    return (FragmentRepertoryAddBinding)bind(component, view, R.layout.fragment_repertory_add);
  }
}
