/*
 * Holds typed references to the views of the fragment_settlement_detail layout: money inputs in
 * labelled rows, two lists, a seek bar, summary texts and a save control, all inside a scroll view
 * under a title bar. Callers get an instance by inflating the layout through an inflate overload
 * or by attaching to an already inflated view with bind. The overloads without a component fetch
 * DataBindingUtil's default component and forward to the overloads that take one. A subclass
 * supplies all 26 views to the protected constructor, which stores each in a final field, so the
 * references are fixed once the binding is built.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

/**
 * Abstract, so instances come only from a subclass returned by the static factories as this type.
 */
public abstract class FragmentSettlementDetailBinding extends ViewDataBinding {
  /**
   * Declared as a TextView, so only TextView and View methods, such as setOnClickListener, are
   * reachable through it.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ConstraintLayout clManHour;

  /**
   * Six EditText fields share this type; their constructor position alone keeps them apart.
   */
  @NonNull
  public final EditText etMoneyDay;

  @NonNull
  public final EditText etMoneyOther;

  @NonNull
  public final EditText etMoneyResidue;

  @NonNull
  public final EditText etMoneySalary;

  @NonNull
  public final EditText etMoneyTotal;

  @NonNull
  public final EditText etMoneyWay;

  @NonNull
  public final LinearLayout llMoneyOther;

  @NonNull
  public final LinearLayout llMoneySalary;

  @NonNull
  public final LinearLayout llMoneyWay;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llSpec;

  @NonNull
  public final LinearLayout llUnit;

  /**
   * The two RecyclerViews share a type, so swapping them in the constructor would compile and
   * attach each adapter to the wrong list.
   */
  @NonNull
  public final RecyclerView rvBillMonth;

  @NonNull
  public final RecyclerView rvProjectBonus;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * AppCompatSeekBar keeps the SeekBar API, so progress and change listeners are set the usual
   * way.
   */
  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvLabelPay;

  @NonNull
  public final TextView tvLabelProject;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvProjectTotal;

  @NonNull
  public final TextView tvYearHour;

  @NonNull
  public final TextView tvYearTotal;

  /**
   * Views arrive in alphabetical order of field name; a subclass must keep this exact order,
   * because same-typed neighbours such as the six EditTexts or seven LinearLayouts would still
   * compile if swapped.
   */
  protected FragmentSettlementDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSave, ConstraintLayout clManHour, EditText etMoneyDay,
      EditText etMoneyOther, EditText etMoneyResidue, EditText etMoneySalary, EditText etMoneyTotal,
      EditText etMoneyWay, LinearLayout llMoneyOther, LinearLayout llMoneySalary,
      LinearLayout llMoneyWay, LinearLayout llName, LinearLayout llSave, LinearLayout llSpec,
      LinearLayout llUnit, RecyclerView rvBillMonth, RecyclerView rvProjectBonus,
      NestedScrollView scrollView, AppCompatSeekBar seekBar, TitleBar titleBar, TextView tvLabelPay,
      TextView tvLabelProject, TextView tvPerson, TextView tvProjectTotal, TextView tvYearHour,
      TextView tvYearTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.clManHour = clManHour;
    this.etMoneyDay = etMoneyDay;
    this.etMoneyOther = etMoneyOther;
    this.etMoneyResidue = etMoneyResidue;
    this.etMoneySalary = etMoneySalary;
    this.etMoneyTotal = etMoneyTotal;
    this.etMoneyWay = etMoneyWay;
    this.llMoneyOther = llMoneyOther;
    this.llMoneySalary = llMoneySalary;
    this.llMoneyWay = llMoneyWay;
    this.llName = llName;
    this.llSave = llSave;
    this.llSpec = llSpec;
    this.llUnit = llUnit;
    this.rvBillMonth = rvBillMonth;
    this.rvProjectBonus = rvProjectBonus;
    this.scrollView = scrollView;
    this.seekBar = seekBar;
    this.titleBar = titleBar;
    this.tvLabelPay = tvLabelPay;
    this.tvLabelProject = tvLabelProject;
    this.tvPerson = tvPerson;
    this.tvProjectTotal = tvProjectTotal;
    this.tvYearHour = tvYearHour;
    this.tvYearTotal = tvYearTotal;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with a null root the XML layout
   * parameters are not applied.
   */
  @NonNull
  public static FragmentSettlementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettlementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so each call wraps a fresh fragment_settlement_detail tree.
    return ViewDataBinding.<FragmentSettlementDetailBinding>inflateInternal(inflater, R.layout.fragment_settlement_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static FragmentSettlementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettlementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettlementDetailBinding>inflateInternal(inflater, R.layout.fragment_settlement_detail, null, false, component);
  }

  /**
   * Attaches to a view already inflated from fragment_settlement_detail instead of inflating a new
   * one.
   */
  public static FragmentSettlementDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettlementDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of fragment_settlement_detail; the layout id is passed
    // so the lookup can match it.
    return (FragmentSettlementDetailBinding)bind(component, view, R.layout.fragment_settlement_detail);
  }
}
