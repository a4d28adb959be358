/*
 * Declares the typed view fields for the annual settlement detail project layout and its static
 * inflate and bind factories. The layout has the same list, refresh and pie-chart views as the org
 * variant, plus a SearchBar and a Spinner. Every factory reaches the data binding library with
 * R.layout.fragment_annual_settlement_detail_project.
 * FragmentAnnualSettlementDetailProjectBindingImpl builds the instance and hands the found views
 * to the constructor, which stores them in final fields.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.tortetro.wishesjob.widget.SearchBar;

public abstract class FragmentAnnualSettlementDetailProjectBinding extends ViewDataBinding {
  /**
   * A plain View type, so any widget behaviour needs a cast by the caller.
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

  /**
   * SearchBar comes from this app's widget package and arrives already cast by the subclass.
   */
  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView tvOtherPercent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopPercent;

  /**
   * Copies each view argument into its same-named final field after passing the binding component,
   * root and _localFieldCount to ViewDataBinding.
   */
  protected FragmentAnnualSettlementDetailProjectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View layoutEmpty, LinearLayout llChartPart, PieChart pieChart,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, ClassicsFooter refreshLayoutFooter,
      MaterialHeader refreshLayoutHeader, SearchBar searchBar, Spinner spinner,
      TextView tvOtherPercent, TextView tvTitle, TextView tvTopPercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmpty = layoutEmpty;
    this.llChartPart = llChartPart;
    this.pieChart = pieChart;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.refreshLayoutFooter = refreshLayoutFooter;
    this.refreshLayoutHeader = refreshLayoutHeader;
    this.searchBar = searchBar;
    this.spinner = spinner;
    this.tvOtherPercent = tvOtherPercent;
    this.tvTitle = tvTitle;
    this.tvTopPercent = tvTopPercent;
  }

  /**
   * Supplies DataBindingUtil's default component and forwards to the four-argument overload.
   */
  @NonNull
  public static FragmentAnnualSettlementDetailProjectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the project layout into the given parent, or alongside it when attachToRoot is false,
   * and returns the binding the library creates.
   */
  @NonNull
  @Deprecated
  public static FragmentAnnualSettlementDetailProjectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAnnualSettlementDetailProjectBinding>inflateInternal(inflater, R.layout.fragment_annual_settlement_detail_project, root, attachToRoot, component);
  }

  /**
   * Parent-less inflation: the returned root is not attached, so the caller must place it.
   */
  @NonNull
  public static FragmentAnnualSettlementDetailProjectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false for the parent, so root layout attributes that need a parent are not
   * turned into layout params.
   */
  @NonNull
  @Deprecated
  public static FragmentAnnualSettlementDetailProjectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAnnualSettlementDetailProjectBinding>inflateInternal(inflater, R.layout.fragment_annual_settlement_detail_project, null, false, component);
  }

  /**
   * Binds an already inflated view with the default component instead of inflating a new tree.
   */
  public static FragmentAnnualSettlementDetailProjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnnualSettlementDetailProjectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the view was inflated from the project layout.
    return (FragmentAnnualSettlementDetailProjectBinding)bind(component, view, R.layout.fragment_annual_settlement_detail_project);
  }
}
