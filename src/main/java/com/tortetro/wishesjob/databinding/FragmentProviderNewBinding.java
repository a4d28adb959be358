/*
 * Declares the 16 view fields of the fragment_provider_new layout and the static factories that
 * build a binding for it. The views include four edit texts, row layouts, a RadioGroup with three
 * RadioButtons and a TitleBar. Factories end in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_provider_new, which yield the concrete subclass. That subclass finds the views
 * and passes them to the protected constructor, which stores them. Overloads without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentProviderNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final EditText etPeople;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llSpecification;

  @NonNull
  public final LinearLayout llUnit;

  /**
   * rbAssess1 to rbAssess3 are held apart from rgAssess; the constructor only stores them and does
   * not check that they sit inside that group.
   */
  @NonNull
  public final RadioButton rbAssess1;

  @NonNull
  public final RadioButton rbAssess2;

  @NonNull
  public final RadioButton rbAssess3;

  @NonNull
  public final RadioGroup rgAssess;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPriority;

  /**
   * Parameters follow alphabetical field-name order; the three RadioButtons are adjacent and share
   * a type, so passing them out of order compiles but mislabels them.
   */
  protected FragmentProviderNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSave, EditText etAddress, EditText etName, EditText etNumber,
      EditText etPeople, LinearLayout llName, LinearLayout llNumber, LinearLayout llSave,
      LinearLayout llSpecification, LinearLayout llUnit, RadioButton rbAssess1,
      RadioButton rbAssess2, RadioButton rbAssess3, RadioGroup rgAssess, TitleBar titleBar,
      TextView tvPriority) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etAddress = etAddress;
    this.etName = etName;
    this.etNumber = etNumber;
    this.etPeople = etPeople;
    this.llName = llName;
    this.llNumber = llNumber;
    this.llSave = llSave;
    this.llSpecification = llSpecification;
    this.llUnit = llUnit;
    this.rbAssess1 = rbAssess1;
    this.rbAssess2 = rbAssess2;
    this.rbAssess3 = rbAssess3;
    this.rgAssess = rgAssess;
    this.titleBar = titleBar;
    this.tvPriority = tvPriority;
  }

  @NonNull
  public static FragmentProviderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null parent with attachToRoot false lets the inflater apply the parent's layout params
    // without adding the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProviderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProviderNewBinding>inflateInternal(inflater, R.layout.fragment_provider_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProviderNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProviderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the root comes back detached, and the caller must add it.
    return ViewDataBinding.<FragmentProviderNewBinding>inflateInternal(inflater, R.layout.fragment_provider_new, null, false, component);
  }

  public static FragmentProviderNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProviderNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for the view being of this layout's type.
    return (FragmentProviderNewBinding)bind(component, view, R.layout.fragment_provider_new);
  }
}
