/*
 * Exposes the views of the fragment_material_add_single layout as typed final fields, along with
 * the static entry points that produce them. The inflate overloads create a new view tree from
 * that layout ID. bind wraps a tree that already exists. Every route goes through ViewDataBinding
 * and returns an instance of this type. A subclass hands the views to the protected constructor,
 * which stores each one, so callers reach views through fields instead of ID lookups.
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

public abstract class FragmentMaterialAddSingleBinding extends ViewDataBinding {
  /**
   * Every view field is final and marked non-null, so each is assigned exactly once, in the
   * constructor.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etArea;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etSpecification;

  @NonNull
  public final EditText etUnit;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llSite;

  @NonNull
  public final LinearLayout llSpecification;

  @NonNull
  public final LinearLayout llUnit;

  @NonNull
  public final TitleBar titleBar;

  /**
   * _localFieldCount tells the base class how many observable fields to track;
   * FragmentMaterialAddSingleBindingImpl passes 0. The views arrive already cast, in the order the
   * parameters list them.
   */
  protected FragmentMaterialAddSingleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSave, EditText etAmount, EditText etArea, EditText etName, EditText etSpecification,
      EditText etUnit, LinearLayout llAmount, LinearLayout llName, LinearLayout llSave,
      LinearLayout llSite, LinearLayout llSpecification, LinearLayout llUnit, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etAmount = etAmount;
    this.etArea = etArea;
    this.etName = etName;
    this.etSpecification = etSpecification;
    this.etUnit = etUnit;
    this.llAmount = llAmount;
    this.llName = llName;
    this.llSave = llSave;
    this.llSite = llSite;
    this.llSpecification = llSpecification;
    this.llUnit = llUnit;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentMaterialAddSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaterialAddSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated root. With
    // attachToRoot true, the tree is also added to root as a child.
    return ViewDataBinding.<FragmentMaterialAddSingleBinding>inflateInternal(inflater, R.layout.fragment_material_add_single, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMaterialAddSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaterialAddSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the new tree gets no parent layout parameters and is attached
    // nowhere; the caller must add it to a container.
    return ViewDataBinding.<FragmentMaterialAddSingleBinding>inflateInternal(inflater, R.layout.fragment_material_add_single, null, false, component);
  }

  public static FragmentMaterialAddSingleBinding bind(@NonNull View view) {
    // Delegates to the deprecated overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMaterialAddSingleBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call resolves a binding for this layout ID on the given view. The cast throws
    // ClassCastException if the object returned is not of this type.
    return (FragmentMaterialAddSingleBinding)bind(component, view, R.layout.fragment_material_add_single);
  }
}
