/*
 * Exposes the views of the fragment_choose_date layout as final fields: left and right arrow
 * images, a month calendar, a week bar, a year row and a date text view. The inflate overloads
 * create the tree from that layout, and bind attaches to a tree that already exists. Each overload
 * lacking a component supplies DataBindingUtil.getDefaultComponent() and forwards the call to the
 * overload that takes one.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.necer.calendar.MonthCalendar;
import com.necer.view.WeekBar;
import com.tortetro.wishesjob.R;

public abstract class FragmentChooseDateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrowLeft;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final MonthCalendar monthCalendar;

  @NonNull
  public final RelativeLayout rlYear;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final WeekBar weekBar;

  /**
   * Each argument goes into the final field of the same name, so these references never change
   * after construction.
   */
  protected FragmentChooseDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrowLeft, ImageView ivArrowRight, MonthCalendar monthCalendar,
      RelativeLayout rlYear, TextView tvDate, WeekBar weekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrowLeft = ivArrowLeft;
    this.ivArrowRight = ivArrowRight;
    this.monthCalendar = monthCalendar;
    this.rlYear = rlYear;
    this.tvDate = tvDate;
    this.weekBar = weekBar;
  }

  @NonNull
  public static FragmentChooseDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one set through DataBindingUtil, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChooseDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach the inflater unchanged. With attachToRoot false, the tree is
    // returned unattached but still gets layout parameters from root.
    return ViewDataBinding.<FragmentChooseDateBinding>inflateInternal(inflater, R.layout.fragment_choose_date, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChooseDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must place the returned root into a
    // container.
    return ViewDataBinding.<FragmentChooseDateBinding>inflateInternal(inflater, R.layout.fragment_choose_date, null, false, component);
  }

  public static FragmentChooseDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseDateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_choose_date tree, because the lookup uses that
    // layout id before the cast.
    return (FragmentChooseDateBinding)bind(component, view, R.layout.fragment_choose_date);
  }
}
