/*
 * Exposes final references to the views of the fragment_manhour_add layout and static ways to
 * obtain them. A subclass resolves the views and passes them to the protected constructor. inflate
 * creates a fresh view tree for the layout, while bind wraps a view that was inflated elsewhere.
 * Every overload lacking a component looks up DataBindingUtil's default one, then forwards to a
 * deprecated overload that passes R.layout.fragment_manhour_add to ViewDataBinding.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

/**
 * Callers reach the views only through these fields. This binding sets no text and feeds no
 * adapters itself, so filling the two lists and the labels is left to the code that holds the
 * binding.
 */
public abstract class FragmentManhourAddBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final FrameLayout flSave;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewPeople;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTotalHour;

  /**
   * The ten views must arrive in the same order as the field declarations, because a subclass
   * supplies them by position.
   */
  protected FragmentManhourAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSave, FrameLayout flSave, LinearLayout llDate, LinearLayout llTotal,
      RecyclerView recyclerView, RecyclerView recyclerViewPeople, TitleBar titleBar,
      TextView tvDate, TextView tvNumber, TextView tvTotalHour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.flSave = flSave;
    this.llDate = llDate;
    this.llTotal = llTotal;
    this.recyclerView = recyclerView;
    this.recyclerViewPeople = recyclerViewPeople;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.tvNumber = tvNumber;
    this.tvTotalHour = tvTotalHour;
  }

  @NonNull
  public static FragmentManhourAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form lets the caller choose whether ViewDataBinding attaches the inflated
    // root to root immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManhourAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentManhourAddBinding>inflateInternal(inflater, R.layout.fragment_manhour_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManhourAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and leaves the root unattached, for the caller to add.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManhourAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent also means the root's layout_ attributes are not turned into layout params at
    // this point.
    return ViewDataBinding.<FragmentManhourAddBinding>inflateInternal(inflater, R.layout.fragment_manhour_add, null, false, component);
  }

  public static FragmentManhourAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManhourAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_manhour_add, since the layout id given here decides which
    // binding ViewDataBinding builds.
    return (FragmentManhourAddBinding)bind(component, view, R.layout.fragment_manhour_add);
  }
}
