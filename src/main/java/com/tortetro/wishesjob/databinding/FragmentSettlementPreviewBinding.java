/*
 * Declares typed view handles for R.layout.fragment_settlement_preview and the static ways to
 * obtain them. inflate builds the view tree, and bind wraps a tree that is already inflated. Both
 * go through ViewDataBinding, which creates the concrete subclass that fills these fields. The
 * non-deprecated overloads only add DataBindingUtil's default component and forward to the
 * deprecated ones, so every path reaches inflateInternal or the library's bind.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentSettlementPreviewBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and marked non-null, so callers can use it
   * right after inflate or bind without a check.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ConstraintLayout clManHour;

  @NonNull
  public final EditText etMoneyBounds;

  @NonNull
  public final EditText etMoneyDay;

  @NonNull
  public final EditText etMoneyWay;

  @NonNull
  public final EditText etPayDay;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvLabelPay;

  @NonNull
  public final TextView tvPerson;

  /**
   * Parameters are in alphabetical field order, and a subclass must pass its views in exactly this
   * order. Neighbouring parameters share types, so a swap such as etMoneyDay with etMoneyWay would
   * still compile but bind the wrong view.
   */
  protected FragmentSettlementPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSave, ConstraintLayout clManHour, EditText etMoneyBounds,
      EditText etMoneyDay, EditText etMoneyWay, EditText etPayDay, LinearLayout llName,
      LinearLayout llSave, ScrollView scrollView, TitleBar titleBar, TextView tvLabelPay,
      TextView tvPerson) {
    // _localFieldCount sizes the library's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.clManHour = clManHour;
    this.etMoneyBounds = etMoneyBounds;
    this.etMoneyDay = etMoneyDay;
    this.etMoneyWay = etMoneyWay;
    this.etPayDay = etPayDay;
    this.llName = llName;
    this.llSave = llSave;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvLabelPay = tvLabelPay;
    this.tvPerson = tvPerson;
  }

  @NonNull
  public static FragmentSettlementPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentSettlementPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settlement_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettlementPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentSettlementPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout parameters on the layout's root element are ignored by the
    // inflater.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settlement_preview, null, false, component);
  }

  @NonNull
  public static FragmentSettlementPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentSettlementPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library's result to this type; the view must come from
    // R.layout.fragment_settlement_preview for the matching subclass to be created.
    return (FragmentSettlementPreviewBinding)bind(component, view, R.layout.fragment_settlement_preview);
  }
}
