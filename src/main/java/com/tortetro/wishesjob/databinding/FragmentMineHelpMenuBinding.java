/*
 * Gives typed access to the views of layout fragment_mine_help_menu: six ImageViews, three
 * LinearLayouts and a TitleBar. The public inflate and bind methods add DataBindingUtil's default
 * component and delegate to the @Deprecated overloads, which pass R.layout.fragment_mine_help_menu
 * to ViewDataBinding. The protected constructor sets every field once, so a subclass must hand it
 * views that are already resolved.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentMineHelpMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Arguments map to fields by position: iv1 to iv6 first, then ll1 to ll3, then the title bar.
   * Because the six image views share one type, a reordered call compiles and quietly mixes them
   * up.
   */
  protected FragmentMineHelpMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4, ImageView iv5, ImageView iv6,
      LinearLayout ll1, LinearLayout ll2, LinearLayout ll3, TitleBar titleBar) {
    // The superclass receives the component, the root and the count of observed fields before any
    // view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentMineHelpMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Because both overloads reach inflateInternal, the two inflate paths differ only in parent
    // handling.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineHelpMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentMineHelpMenuBinding>inflateInternal(inflater, R.layout.fragment_mine_help_menu, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMineHelpMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineHelpMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given and attach is false, so the returned tree is detached.
    return ViewDataBinding.<FragmentMineHelpMenuBinding>inflateInternal(inflater, R.layout.fragment_mine_help_menu, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentMineHelpMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineHelpMenuBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view belongs to fragment_mine_help_menu.
    return (FragmentMineHelpMenuBinding)bind(bindingComponent, view, R.layout.fragment_mine_help_menu);
  }
}
