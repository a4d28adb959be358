/*
 * Holds the views of the fragment_mine_experience layout as fifteen typed public final fields.
 * They are two ConstraintLayout groups, a LinearLayout, a PieChart and a RadarChart from
 * MPAndroidChart, a RatingBar, the app's TitleBar and TextViewNature widgets, and seven plain
 * TextViews. The protected constructor sets each field once, taking the arguments in alphabetical
 * order, and a subclass supplies the views. The inflate overloads build the tree from
 * R.layout.fragment_mine_experience and the bind overloads wrap an existing one; the short
 * overloads only forward DataBindingUtil's default component.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TextViewNature;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentMineExperienceBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDesc;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final LinearLayout lldetail;

  /**
   * Both charts are held as their concrete chart classes, so chart data and styling calls can be
   * made on them without a cast.
   */
  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RadarChart radarChart;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrg;

  /**
   * This field is typed as TextViewNature rather than TextView, so callers get that class directly
   * without casting.
   */
  @NonNull
  public final TextViewNature tvSystemType;

  @NonNull
  public final TextView tvWorkDate;

  @NonNull
  public final TextView tvWorkLoad;

  @NonNull
  public final TextView tvYearGive;

  @NonNull
  public final TextView tvYearRank;

  /**
   * Arguments follow the field order from clDesc to tvYearRank. A subclass that swaps two of the
   * seven TextView arguments would still compile but would store the wrong view in both fields.
   */
  protected FragmentMineExperienceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clDesc, ConstraintLayout clTime,
      LinearLayout lldetail, PieChart pieChart, RadarChart radarChart, RatingBar ratingBar,
      TitleBar titleBar, TextView tvDate, TextView tvName, TextView tvOrg,
      TextViewNature tvSystemType, TextView tvWorkDate, TextView tvWorkLoad, TextView tvYearGive,
      TextView tvYearRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDesc = clDesc;
    this.clTime = clTime;
    this.lldetail = lldetail;
    this.pieChart = pieChart;
    this.radarChart = radarChart;
    this.ratingBar = ratingBar;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvOrg = tvOrg;
    this.tvSystemType = tvSystemType;
    this.tvWorkDate = tvWorkDate;
    this.tvWorkLoad = tvWorkLoad;
    this.tvYearGive = tvYearGive;
    this.tvYearRank = tvYearRank;
  }

  @NonNull
  public static FragmentMineExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the call with the default component, and attachToRoot decides whether the new tree
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineExperienceBinding>inflateInternal(inflater, R.layout.fragment_mine_experience, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated tree is returned detached and its root layout
    // parameters are not resolved.
    return ViewDataBinding.<FragmentMineExperienceBinding>inflateInternal(inflater, R.layout.fragment_mine_experience, null, false, component);
  }

  public static FragmentMineExperienceBinding bind(@NonNull View view) {
    // Wraps an existing tree; the view must be the root of fragment_mine_experience for the cast
    // below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineExperienceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentMineExperienceBinding)bind(component, view, R.layout.fragment_mine_experience);
  }
}
