/*
 * Exposes the six id-bearing views of the fragment_mine_setting layout: three rows, a switch, the
 * title bar and a text view. Callers get an instance either by inflating the layout through
 * ViewDataBinding.inflateInternal or by wrapping an inflated view through ViewDataBinding.bind.
 * The abstract class stores the views, and a subclass performs the lookup and passes them in.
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

import com.suke.widget.SwitchButton;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentMineSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvLanguage;

  /**
   * The argument order is fixed: ll1, llLanguage, llPrivacy, switchButton, titleBar, tvLanguage. A
   * subclass must pass the views in this order, and since the first five types are all distinct
   * from one another a mismatch would fail at a cast rather than silently.
   */
  protected FragmentMineSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ll1, LinearLayout llLanguage, LinearLayout llPrivacy, SwitchButton switchButton,
      TitleBar titleBar, TextView tvLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ll1 = ll1;
    this.llLanguage = llLanguage;
    this.llPrivacy = llPrivacy;
    this.switchButton = switchButton;
    this.titleBar = titleBar;
    this.tvLanguage = tvLanguage;
  }

  @NonNull
  public static FragmentMineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which is null unless the app registered one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineSettingBinding>inflateInternal(inflater, R.layout.fragment_mine_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineSettingBinding>inflateInternal(inflater, R.layout.fragment_mine_setting, null, false, component);
  }

  public static FragmentMineSettingBinding bind(@NonNull View view) {
    // Wraps a view that already holds this layout. A view inflated from a different layout does
    // not yield this binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static FragmentMineSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base-class result to this binding type.
    return (FragmentMineSettingBinding)bind(component, view, R.layout.fragment_mine_setting);
  }
}
