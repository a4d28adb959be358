/*
 * Holds the views of the fragment_mine_gps layout as seventeen typed public final fields. They
 * include four EditTexts, three RadioButtons that each share a name suffix with a LinearLayout
 * (llHalf/rbHalf, llOne/rbOne, llThree/rbThree), a TitleBar, and further TextViews and containers.
 * The protected constructor sets each field once, in alphabetical order. The inflate overloads
 * build the tree from R.layout.fragment_mine_gps and the bind overloads wrap an existing tree; the
 * short overloads only add DataBindingUtil's default component.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentMineGpsBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  /**
   * clAddress is a LinearLayout while clAmount is a ConstraintLayout, even though they share the
   * cl prefix.
   */
  @NonNull
  public final LinearLayout clAddress;

  @NonNull
  public final ConstraintLayout clAmount;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llHalf;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llThree;

  /**
   * The three RadioButtons are separate fields, and nothing in this class groups them together.
   */
  @NonNull
  public final RadioButton rbHalf;

  @NonNull
  public final RadioButton rbOne;

  @NonNull
  public final RadioButton rbThree;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvPrice;

  /**
   * The seventeen arguments come in the same alphabetical order as the fields. Mixing up two
   * arguments of the same type, such as two EditTexts or two RadioButtons, would still compile but
   * would put the wrong view in both fields.
   */
  protected FragmentMineGpsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSave, LinearLayout clAddress, ConstraintLayout clAmount, EditText etAddress,
      EditText etAmount, EditText etName, EditText etPhone, LinearLayout llHalf,
      LinearLayout llOne, LinearLayout llSave, LinearLayout llThree, RadioButton rbHalf,
      RadioButton rbOne, RadioButton rbThree, TitleBar titleBar, TextView tvAmount,
      TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.clAddress = clAddress;
    this.clAmount = clAmount;
    this.etAddress = etAddress;
    this.etAmount = etAmount;
    this.etName = etName;
    this.etPhone = etPhone;
    this.llHalf = llHalf;
    this.llOne = llOne;
    this.llSave = llSave;
    this.llThree = llThree;
    this.rbHalf = rbHalf;
    this.rbOne = rbOne;
    this.rbThree = rbThree;
    this.titleBar = titleBar;
    this.tvAmount = tvAmount;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static FragmentMineGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the call with the default component, and attachToRoot decides whether the new tree
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineGpsBinding>inflateInternal(inflater, R.layout.fragment_mine_gps, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineGpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the tree is returned unattached.
    return ViewDataBinding.<FragmentMineGpsBinding>inflateInternal(inflater, R.layout.fragment_mine_gps, null, false, component);
  }

  public static FragmentMineGpsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineGpsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to FragmentMineGpsBinding, so the view should be the root of a
    // fragment_mine_gps tree.
    return (FragmentMineGpsBinding)bind(component, view, R.layout.fragment_mine_gps);
  }
}
