/*
 * Holds typed, final references to the views of the fragment_man_hour_approveset layout, along
 * with static factories that either inflate that layout or bind a view already inflated from it.
 * Each factory overload without a component argument fetches DataBindingUtil's default component
 * and forwards to the overload that takes one. That overload calls into ViewDataBinding with this
 * layout's resource id. A concrete subclass resolves the views from the inflated tree and passes
 * them to the protected constructor, so each field is set once and never reassigned.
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

import com.suke.widget.SwitchButton;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

/**
 * Abstract, so callers get instances from the static factories below rather than building one
 * here.
 */
public abstract class FragmentManHourApprovesetBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final LinearLayout llCasePeople;

  @NonNull
  public final LinearLayout llDays;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llStepNum;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The switches and edit texts are exposed as plain views; this class attaches no listeners or
   * bound expressions, so reading or changing their state is left to the caller.
   */
  @NonNull
  public final SwitchButton switchButton1;

  @NonNull
  public final SwitchButton switchButton2;

  @NonNull
  public final SwitchButton switchButton3;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EditText tvCasePeople;

  @NonNull
  public final EditText tvDays;

  @NonNull
  public final EditText tvStepNum;

  /**
   * The view arguments are matched to fields by position, so a subclass must pass them in exactly
   * this order. _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected FragmentManHourApprovesetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSave, LinearLayout llCasePeople, LinearLayout llDays, LinearLayout llLocation,
      LinearLayout llStepNum, RecyclerView recyclerView, SwitchButton switchButton1,
      SwitchButton switchButton2, SwitchButton switchButton3, TitleBar titleBar,
      EditText tvCasePeople, EditText tvDays, EditText tvStepNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.llCasePeople = llCasePeople;
    this.llDays = llDays;
    this.llLocation = llLocation;
    this.llStepNum = llStepNum;
    this.recyclerView = recyclerView;
    this.switchButton1 = switchButton1;
    this.switchButton2 = switchButton2;
    this.switchButton3 = switchButton3;
    this.titleBar = titleBar;
    this.tvCasePeople = tvCasePeople;
    this.tvDays = tvDays;
    this.tvStepNum = tvStepNum;
  }

  @NonNull
  public static FragmentManHourApprovesetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil.setDefaultComponent, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManHourApprovesetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentManHourApprovesetBinding>inflateInternal(inflater, R.layout.fragment_man_hour_approveset, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManHourApprovesetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManHourApprovesetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new root is attached nowhere and the caller
    // must add it. With no parent, the root's layout_ attributes are not turned into layout
    // params.
    return ViewDataBinding.<FragmentManHourApprovesetBinding>inflateInternal(inflater, R.layout.fragment_man_hour_approveset, null, false, component);
  }

  public static FragmentManHourApprovesetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManHourApprovesetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from fragment_man_hour_approveset; the layout id tells
    // ViewDataBinding which binding to produce for it.
    return (FragmentManHourApprovesetBinding)bind(component, view, R.layout.fragment_man_hour_approveset);
  }
}
