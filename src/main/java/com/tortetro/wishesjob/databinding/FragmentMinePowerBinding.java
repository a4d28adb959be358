/*
 * Gives typed access to the views of the fragment_mine_power layout: an icon, a radar chart, a
 * spinner, the title bar and four text views. Because the class is abstract, instances come from a
 * subclass that looks the views up and hands them to the protected constructor. All the static
 * factories end in one of two library calls. The inflate overloads go to
 * ViewDataBinding.inflateInternal with R.layout.fragment_mine_power, and the bind overloads go to
 * ViewDataBinding.bind with the same layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.RadarChart;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentMinePowerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RadarChart radarChart;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvYearGive;

  @NonNull
  public final TextView tvYearRank;

  /**
   * Only a subclass can reach this constructor. It receives the eight views already found, so each
   * final field is assigned exactly once here. _localFieldCount tells the base class how many
   * observable fields it must track.
   */
  protected FragmentMinePowerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, RadarChart radarChart, Spinner spinner, TitleBar titleBar,
      TextView tvLabel, TextView tvLevel, TextView tvYearGive, TextView tvYearRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.radarChart = radarChart;
    this.spinner = spinner;
    this.titleBar = titleBar;
    this.tvLabel = tvLabel;
    this.tvLevel = tvLevel;
    this.tvYearGive = tvYearGive;
    this.tvYearRank = tvYearRank;
  }

  @NonNull
  public static FragmentMinePowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself. With true, the new view is added to root straight away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMinePowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMinePowerBinding>inflateInternal(inflater, R.layout.fragment_mine_power, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMinePowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent gives the root view no container layout parameters until the
    // caller places it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMinePowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMinePowerBinding>inflateInternal(inflater, R.layout.fragment_mine_power, null, false, component);
  }

  public static FragmentMinePowerBinding bind(@NonNull View view) {
    // Use this when the layout was already inflated elsewhere. The view passed in must be the root
    // of fragment_mine_power, because that layout id is what the lookup is checked against.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static FragmentMinePowerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this type.
    return (FragmentMinePowerBinding)bind(component, view, R.layout.fragment_mine_power);
  }
}
