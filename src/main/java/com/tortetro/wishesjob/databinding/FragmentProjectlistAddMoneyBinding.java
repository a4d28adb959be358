/*
 * Gives typed access to the fourteen views of the fragment_projectlist_add_money layout: delete
 * and save controls, date, percent and total-money inputs with their rows and labels, a scroll
 * view, and a title bar. The inflate overloads create a fresh tree from the layout, and the bind
 * overloads wrap one that is already inflated. Each overload without a component supplies
 * DataBindingUtil's default component and forwards to the one that takes it. Subclasses supply the
 * views through the protected constructor, and the public final fields then stay fixed.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentProjectlistAddMoneyBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final EditText etPercent;

  @NonNull
  public final EditText etTotalMoney;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llSite;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPercent;

  /**
   * Views arrive in alphabetical field order, not layout order. Same-typed neighbours such as the
   * three EditTexts can be swapped by mistake without a compile error. _localFieldCount is passed
   * unchanged to ViewDataBinding.
   */
  protected FragmentProjectlistAddMoneyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull TextView btnDelete, @NonNull TextView btnSave,
      @NonNull EditText etDate, @NonNull EditText etPercent, @NonNull EditText etTotalMoney,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llProject, @NonNull LinearLayout llSite,
      @NonNull LinearLayout llUpdate, @NonNull ScrollView scrollView, @NonNull TitleBar titleBar,
      @NonNull TextView tvDate, @NonNull TextView tvMoney, @NonNull TextView tvPercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.etDate = etDate;
    this.etPercent = etPercent;
    this.etTotalMoney = etTotalMoney;
    this.llDate = llDate;
    this.llProject = llProject;
    this.llSite = llSite;
    this.llUpdate = llUpdate;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.tvMoney = tvMoney;
    this.tvPercent = tvPercent;
  }

  @NonNull
  public static FragmentProjectlistAddMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root. With false, root only shapes the layout
    // params, and the caller attaches the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProjectlistAddMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_projectlist_add_money through the data binding
    // runtime and returns the resulting binding as this type.
    return ViewDataBinding.<FragmentProjectlistAddMoneyBinding>inflateInternal(inflater, R.layout.fragment_projectlist_add_money, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProjectlistAddMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied to the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProjectlistAddMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached here. The caller must place binding.getRoot() in its own hierarchy.
    return ViewDataBinding.<FragmentProjectlistAddMoneyBinding>inflateInternal(inflater, R.layout.fragment_projectlist_add_money, null, false, component);
  }

  public static FragmentProjectlistAddMoneyBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProjectlistAddMoneyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view coming from fragment_projectlist_add_money, so that the runtime
    // returns a binding of this type.
    return (FragmentProjectlistAddMoneyBinding)bind(component, view, R.layout.fragment_projectlist_add_money);
  }
}
