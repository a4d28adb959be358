/*
 * Exposes the four views of the fragment_doc_buy_detail_price layout and offers inflate and bind
 * factories for that layout. The views are a horizontal bar chart, a title bar and two text views.
 * The factories without a component argument pass the library's default component to the
 * deprecated overloads, which call the ViewDataBinding helpers with this layout's resource id.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;
import com.tortetro.wishesjob.widget.mpchart.HorizontalBarChartNew;

public abstract class FragmentDocBuyDetailPriceBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalBarChartNew combinedChart;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  /**
   * Parameters are in field name order, so a subclass passes its views in that order; the base
   * class keeps the component, root and field count.
   */
  protected FragmentDocBuyDetailPriceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HorizontalBarChartNew combinedChart, TitleBar titleBar, TextView tvDesc,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.combinedChart = combinedChart;
    this.titleBar = titleBar;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @NonNull
  public static FragmentDocBuyDetailPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDocBuyDetailPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; then attachToRoot has nothing to attach to and the view is returned
    // without a parent.
    return ViewDataBinding.<FragmentDocBuyDetailPriceBinding>inflateInternal(inflater, R.layout.fragment_doc_buy_detail_price, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDocBuyDetailPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDocBuyDetailPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is always unparented here, because the parent is null and attachToRoot is false.
    return ViewDataBinding.<FragmentDocBuyDetailPriceBinding>inflateInternal(inflater, R.layout.fragment_doc_buy_detail_price, null, false, component);
  }

  public static FragmentDocBuyDetailPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDocBuyDetailPriceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from fragment_doc_buy_detail_price; the cast narrows the base
    // helper's ViewDataBinding result.
    return (FragmentDocBuyDetailPriceBinding)bind(component, view, R.layout.fragment_doc_buy_detail_price);
  }
}
