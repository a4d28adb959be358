/*
 * Gives typed access to the views of layout fragment_person_register2: five EditTexts, seven
 * LinearLayout rows, a RecyclerView, a TitleBar, six label and value TextViews, a save TextView,
 * and a plain View. Every inflate and bind overload resolves to
 * R.layout.fragment_person_register2. These calls go to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, which return the concrete subclass with every field already set in the
 * protected constructor. The class holds no variables or observables, so it does nothing beyond
 * offering these references.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentPersonRegister2Binding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etGps;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etRole;

  @NonNull
  public final LinearLayout llGps;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llRole;

  @NonNull
  public final LinearLayout llSite;

  @NonNull
  public final LinearLayout llSystemType;

  @NonNull
  public final LinearLayout llUpdate;

  /**
   * This class sets neither an adapter nor a layout manager on the list. The caller must supply
   * both before the list can show items.
   */
  @NonNull
  public final RecyclerView rvSystemType;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvFenbao;

  @NonNull
  public final TextView tvFenbaoLable;

  @NonNull
  public final TextView tvZhongbao;

  @NonNull
  public final TextView tvZhongbaoLable;

  @NonNull
  public final TextView tvZiji;

  @NonNull
  public final TextView tvZijiLable;

  /**
   * Typed only as View, so a cast is needed for anything more specific.
   */
  @NonNull
  public final View vOrg;

  /**
   * The parameters follow the field order. The subclass reorders the slots to match, so inserting
   * a field means changing both the parameter list and the subclass's argument list.
   */
  protected FragmentPersonRegister2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSave, EditText etGps, EditText etName, EditText etPhone,
      EditText etPrice, EditText etRole, LinearLayout llGps, LinearLayout llPrice,
      LinearLayout llProject, LinearLayout llRole, LinearLayout llSite, LinearLayout llSystemType,
      LinearLayout llUpdate, RecyclerView rvSystemType, TitleBar titleBar, TextView tvFenbao,
      TextView tvFenbaoLable, TextView tvZhongbao, TextView tvZhongbaoLable, TextView tvZiji,
      TextView tvZijiLable, View vOrg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etGps = etGps;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etPrice = etPrice;
    this.etRole = etRole;
    this.llGps = llGps;
    this.llPrice = llPrice;
    this.llProject = llProject;
    this.llRole = llRole;
    this.llSite = llSite;
    this.llSystemType = llSystemType;
    this.llUpdate = llUpdate;
    this.rvSystemType = rvSystemType;
    this.titleBar = titleBar;
    this.tvFenbao = tvFenbao;
    this.tvFenbaoLable = tvFenbaoLable;
    this.tvZhongbao = tvZhongbao;
    this.tvZhongbaoLable = tvZhongbaoLable;
    this.tvZiji = tvZiji;
    this.tvZijiLable = tvZijiLable;
    this.vOrg = vOrg;
  }

  @NonNull
  public static FragmentPersonRegister2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentPersonRegister2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step. With attachToRoot false, the parent is used only to build
    // layout params for the top view.
    return ViewDataBinding.<FragmentPersonRegister2Binding>inflateInternal(inflater, R.layout.fragment_person_register2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonRegister2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentPersonRegister2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false drops root-view layout attributes that need a parent's
    // LayoutParams.
    return ViewDataBinding.<FragmentPersonRegister2Binding>inflateInternal(inflater, R.layout.fragment_person_register2, null, false, component);
  }

  public static FragmentPersonRegister2Binding bind(@NonNull View view) {
    // Use this for a view already inflated from fragment_person_register2.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentPersonRegister2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by this layout id, which is why the cast succeeds.
    return (FragmentPersonRegister2Binding)bind(component, view, R.layout.fragment_person_register2);
  }
}
