/*
 * Declares the typed view fields for the annual settlement detail org layout and the static
 * factories that produce its binding. Every factory ends in the data binding library: the inflate
 * overloads go through inflateInternal with R.layout.fragment_annual_settlement_detail_org, and
 * bind attaches to a view already inflated from that layout. The fields are final and filled once
 * by the constructor, which FragmentAnnualSettlementDetailOrgBindingImpl calls with the views it
 * found in the tree.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetro.wishesjob.R;

import lib.kingja.switchbutton.SwitchMultiButton;

public abstract class FragmentAnnualSettlementDetailOrgBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final LinearLayout llChartPart;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ClassicsFooter refreshLayoutFooter;

  @NonNull
  public final MaterialHeader refreshLayoutHeader;

  @NonNull
  public final SwitchMultiButton switchMultiButton;

  @NonNull
  public final TextView tvOtherPercent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopPercent;

  /**
   * Assigns each view argument to the field of the same name. _localFieldCount goes up to
   * ViewDataBinding, which sizes its observable tracking from it.
   */
  protected FragmentAnnualSettlementDetailOrgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View layoutEmpty, LinearLayout llChartPart, PieChart pieChart,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, ClassicsFooter refreshLayoutFooter,
      MaterialHeader refreshLayoutHeader, SwitchMultiButton switchMultiButton,
      TextView tvOtherPercent, TextView tvTitle, TextView tvTopPercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmpty = layoutEmpty;
    this.llChartPart = llChartPart;
    this.pieChart = pieChart;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.refreshLayoutFooter = refreshLayoutFooter;
    this.refreshLayoutHeader = refreshLayoutHeader;
    this.switchMultiButton = switchMultiButton;
    this.tvOtherPercent = tvOtherPercent;
    this.tvTitle = tvTitle;
    this.tvTopPercent = tvTopPercent;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot false, the parent only supplies
   * layout params for the new root.
   */
  @NonNull
  public static FragmentAnnualSettlementDetailOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the org layout through the library and returns its binding. The component is passed
   * on as given and may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentAnnualSettlementDetailOrgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAnnualSettlementDetailOrgBinding>inflateInternal(inflater, R.layout.fragment_annual_settlement_detail_org, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * view hierarchy.
   */
  @NonNull
  public static FragmentAnnualSettlementDetailOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Matches the parent-less overload but takes an explicit component, passing null and false for
   * the parent arguments.
   */
  @NonNull
  @Deprecated
  public static FragmentAnnualSettlementDetailOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAnnualSettlementDetailOrgBinding>inflateInternal(inflater, R.layout.fragment_annual_settlement_detail_org, null, false, component);
  }

  /**
   * Binds to an existing view instead of inflating. The view is expected to be the root of this
   * layout.
   */
  public static FragmentAnnualSettlementDetailOrgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnnualSettlementDetailOrgBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's result is cast to this type, which holds only when the view came from the org
    // layout.
    return (FragmentAnnualSettlementDetailOrgBinding)bind(component, view, R.layout.fragment_annual_settlement_detail_org);
  }
}
