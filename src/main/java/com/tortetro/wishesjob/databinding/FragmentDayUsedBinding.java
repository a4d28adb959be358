/*
 * Gives typed access to 28 views of the fragment_day_used layout. Most form two parallel sets of
 * layouts, images and text views: one set has names ending in Filter, and the other uses the same
 * names without that suffix. The rest are a SmartRefreshLayout, a MaterialHeader, a
 * ClassicsFooter, a RecyclerView, a search bar, a title bar, a floating button and an empty-state
 * view. Instances come from the inflate overloads, which build the tree, or from bind, which wraps
 * an existing root. Overloads without a component fill in DataBindingUtil's default component
 * first. Every reference is final and is set once in the constructor.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.SearchBar;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentDayUsedBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFilter;

  @NonNull
  public final ConstraintLayout clYears;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgFilter;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ClassicsFooter refreshLayoutFooter;

  @NonNull
  public final MaterialHeader refreshLayoutHeader;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Each text view in this run has a twin whose name adds Filter. They are separate instances, so
   * setting text on one leaves the other unchanged.
   */
  @NonNull
  public final TextView tvAllOut;

  @NonNull
  public final TextView tvAllOutFilter;

  @NonNull
  public final TextView tvAllOutValue;

  @NonNull
  public final TextView tvAllOutValueFilter;

  @NonNull
  public final TextView tvExpense;

  @NonNull
  public final TextView tvExpenseFilter;

  @NonNull
  public final TextView tvExpenseValue;

  @NonNull
  public final TextView tvExpenseValueFilter;

  @NonNull
  public final TextView tvExpenseWait;

  @NonNull
  public final TextView tvExpenseWaitFilter;

  @NonNull
  public final TextView tvExpenseWaitValue;

  @NonNull
  public final TextView tvExpenseWaitValueFilter;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final TextView tvYearCard;

  @NonNull
  public final TextView tvYearFilter;

  /**
   * The parameters follow the field names in alphabetical order, not layout order. The concrete
   * subclass must pass each view in exactly this order. Many adjacent parameters share the type
   * TextView, so a swapped pair would still compile.
   */
  protected FragmentDayUsedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFilter, ConstraintLayout clYears, FloatingActionButton fab, ImageView ivBg,
      ImageView ivBgFilter, View layoutEmpty, LinearLayout llFilter, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, ClassicsFooter refreshLayoutFooter,
      MaterialHeader refreshLayoutHeader, SearchBar searchBar, TitleBar titleBar, TextView tvAllOut,
      TextView tvAllOutFilter, TextView tvAllOutValue, TextView tvAllOutValueFilter,
      TextView tvExpense, TextView tvExpenseFilter, TextView tvExpenseValue,
      TextView tvExpenseValueFilter, TextView tvExpenseWait, TextView tvExpenseWaitFilter,
      TextView tvExpenseWaitValue, TextView tvExpenseWaitValueFilter, TextView tvYear,
      TextView tvYearCard, TextView tvYearFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFilter = clFilter;
    this.clYears = clYears;
    this.fab = fab;
    this.ivBg = ivBg;
    this.ivBgFilter = ivBgFilter;
    this.layoutEmpty = layoutEmpty;
    this.llFilter = llFilter;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.refreshLayoutFooter = refreshLayoutFooter;
    this.refreshLayoutHeader = refreshLayoutHeader;
    this.searchBar = searchBar;
    this.titleBar = titleBar;
    this.tvAllOut = tvAllOut;
    this.tvAllOutFilter = tvAllOutFilter;
    this.tvAllOutValue = tvAllOutValue;
    this.tvAllOutValueFilter = tvAllOutValueFilter;
    this.tvExpense = tvExpense;
    this.tvExpenseFilter = tvExpenseFilter;
    this.tvExpenseValue = tvExpenseValue;
    this.tvExpenseValueFilter = tvExpenseValueFilter;
    this.tvExpenseWait = tvExpenseWait;
    this.tvExpenseWaitFilter = tvExpenseWaitFilter;
    this.tvExpenseWaitValue = tvExpenseWaitValue;
    this.tvExpenseWaitValueFilter = tvExpenseWaitValueFilter;
    this.tvYear = tvYear;
    this.tvYearCard = tvYearCard;
    this.tvYearFilter = tvYearFilter;
  }

  @NonNull
  public static FragmentDayUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDayUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root is used only for the layout parameters of
    // the inflated tree.
    return ViewDataBinding.<FragmentDayUsedBinding>inflateInternal(inflater, R.layout.fragment_day_used, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDayUsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDayUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentDayUsedBinding>inflateInternal(inflater, R.layout.fragment_day_used, null, false, component);
  }

  public static FragmentDayUsedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDayUsedBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by fragment_day_used's id and casts it, so the view should be that
    // layout's root.
    return (FragmentDayUsedBinding)bind(component, view, R.layout.fragment_day_used);
  }
}
