/*
 * Exposes each view of the fragment_home layout as a public final field and offers static
 * factories that build an instance either by inflating that layout or by attaching to a View
 * already inflated from it. The class is abstract, and its constructor only stores the views
 * handed to it. The concrete instance comes from the data binding library, reached through
 * inflateInternal or bind with R.layout.fragment_home. The overloads without a component parameter
 * fetch DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take
 * it explicitly, so every path ends in the same library call. Callers read the fields after a
 * factory returns; nothing here sets or observes data.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.AutoFitTextView;
import com.tortetro.wishesjob.widget.TextViewNature;
import com.tortetro.wishesjob.widget.progress.HorizontalProgressView;

/**
 * Every field below is assigned once in the constructor and is final, so a reference read from it
 * stays tied to the same inflated tree for the life of the binding.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDevice;

  @NonNull
  public final ConstraintLayout clManHour;

  @NonNull
  public final ConstraintLayout clNotice;

  @NonNull
  public final ConstraintLayout clSalary;

  @NonNull
  public final ConstraintLayout clSite;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final LinearLayout llName;

  /**
   * Typed as the app's HorizontalProgressView rather than a platform widget, so any
   * progress-specific calls go through that class's own methods.
   */
  @NonNull
  public final HorizontalProgressView progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewSite;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAm;

  @NonNull
  public final TextView tvAmAddress;

  /**
   * tvAmUnit, tvNightUnit and tvPmUnit are the only fields typed as TextViewNature, so code that
   * needs that widget's own methods must use these three rather than the plain TextView siblings.
   */
  @NonNull
  public final TextViewNature tvAmUnit;

  @NonNull
  public final TextView tvDeviceLabel;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvManHourLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNight;

  @NonNull
  public final TextView tvNightAddress;

  @NonNull
  public final TextViewNature tvNightUnit;

  @NonNull
  public final TextView tvNotice1;

  @NonNull
  public final TextView tvNotice2;

  @NonNull
  public final TextView tvNoticeDate1;

  @NonNull
  public final TextView tvNoticeDate2;

  /**
   * The only AutoFitTextView field; its sizing behaviour comes from that class, not from TextView.
   */
  @NonNull
  public final AutoFitTextView tvOrgApprove;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvOrgSwitch;

  @NonNull
  public final TextView tvPm;

  @NonNull
  public final TextView tvPmAddress;

  @NonNull
  public final TextViewNature tvPmUnit;

  @NonNull
  public final TextView tvSalaryLabel;

  @NonNull
  public final TextView tvSiteLabel;

  @NonNull
  public final View vDot1;

  @NonNull
  public final View vDot2;

  @NonNull
  public final View vDotAm;

  @NonNull
  public final View vDotNight;

  @NonNull
  public final View vDotPm;

  @NonNull
  public final View vLine;

  /**
   * Arguments are positional, and the subclass passes them as casts from its bindings array. Many
   * share a type, such as tvNotice1 and tvNotice2, so swapping two same-typed parameters would
   * still compile but wire the wrong view to the field. _localFieldCount tells ViewDataBinding how
   * many observable fields to track.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDevice, ConstraintLayout clManHour, ConstraintLayout clNotice,
      ConstraintLayout clSalary, ConstraintLayout clSite, ImageView ivNotice, LinearLayout llName,
      HorizontalProgressView progress, RecyclerView recyclerView, RecyclerView recyclerViewSite,
      RecyclerView rvDevice, NestedScrollView scrollView, View statusBar, TextView title,
      TextView tvAm, TextView tvAmAddress, TextViewNature tvAmUnit, TextView tvDeviceLabel,
      TextView tvHour, TextView tvManHourLabel, TextView tvName, TextView tvNight,
      TextView tvNightAddress, TextViewNature tvNightUnit, TextView tvNotice1, TextView tvNotice2,
      TextView tvNoticeDate1, TextView tvNoticeDate2, AutoFitTextView tvOrgApprove,
      TextView tvOrgName, TextView tvOrgSwitch, TextView tvPm, TextView tvPmAddress,
      TextViewNature tvPmUnit, TextView tvSalaryLabel, TextView tvSiteLabel, View vDot1, View vDot2,
      View vDotAm, View vDotNight, View vDotPm, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDevice = clDevice;
    this.clManHour = clManHour;
    this.clNotice = clNotice;
    this.clSalary = clSalary;
    this.clSite = clSite;
    this.ivNotice = ivNotice;
    this.llName = llName;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.recyclerViewSite = recyclerViewSite;
    this.rvDevice = rvDevice;
    this.scrollView = scrollView;
    this.statusBar = statusBar;
    this.title = title;
    this.tvAm = tvAm;
    this.tvAmAddress = tvAmAddress;
    this.tvAmUnit = tvAmUnit;
    this.tvDeviceLabel = tvDeviceLabel;
    this.tvHour = tvHour;
    this.tvManHourLabel = tvManHourLabel;
    this.tvName = tvName;
    this.tvNight = tvNight;
    this.tvNightAddress = tvNightAddress;
    this.tvNightUnit = tvNightUnit;
    this.tvNotice1 = tvNotice1;
    this.tvNotice2 = tvNotice2;
    this.tvNoticeDate1 = tvNoticeDate1;
    this.tvNoticeDate2 = tvNoticeDate2;
    this.tvOrgApprove = tvOrgApprove;
    this.tvOrgName = tvOrgName;
    this.tvOrgSwitch = tvOrgSwitch;
    this.tvPm = tvPm;
    this.tvPmAddress = tvPmAddress;
    this.tvPmUnit = tvPmUnit;
    this.tvSalaryLabel = tvSalaryLabel;
    this.tvSiteLabel = tvSiteLabel;
    this.vDot1 = vDot1;
    this.vDot2 = vDot2;
    this.vDotAm = vDotAm;
    this.vDotNight = vDotNight;
    this.vDotPm = vDotPm;
    this.vLine = vLine;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters. Passing the default component keeps the result identical to the
   * four-argument overload.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.fragment_home with the given component and returns the
   * binding the library builds for that layout, typed by the explicit type argument.
   */
  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view receives no layout parameters from a container;
   * prefer the three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from fragment_home instead of inflating a new one;
   * the view passed in should be that layout's root.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns the base ViewDataBinding type, hence the cast to
    // FragmentHomeBinding.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
