/*
 * Declares the 21 view fields of the fragment_provider_detail layout and static factories that
 * inflate or bind that layout. The views include edit texts, linear-layout rows, a RecyclerView, a
 * SwitchButton from com.suke.widget and a TitleBar. Factories resolve through
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_provider_detail, which create the
 * concrete subclass. That subclass locates the views and passes them to the protected constructor,
 * which only stores them. Overloads without a component forward with
 * DataBindingUtil.getDefaultComponent().
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.suke.widget.SwitchButton;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentProviderDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final EditText etPeople;

  /**
   * Nine LinearLayout fields sit side by side in the constructor; since they share a type, a
   * swapped argument compiles but points a field at the wrong row.
   */
  @NonNull
  public final LinearLayout llMaterial;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llSpecification;

  @NonNull
  public final LinearLayout llUnit;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final LinearLayout llUse;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBindCount;

  @NonNull
  public final TextView tvPrice;

  /**
   * Parameters follow alphabetical field-name order, not layout order;
   * FragmentProviderDetailBindingImpl passes its slots in that sequence, starting with btnDelete
   * from bindings[20].
   */
  protected FragmentProviderDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnDelete, TextView btnSave, TextView btnUpdate,
      EditText etAddress, EditText etName, EditText etNumber, EditText etPeople,
      LinearLayout llMaterial, LinearLayout llName, LinearLayout llNumber, LinearLayout llPrice,
      LinearLayout llSave, LinearLayout llSpecification, LinearLayout llUnit, LinearLayout llUpdate,
      LinearLayout llUse, RecyclerView recyclerView, SwitchButton switchButton, TitleBar titleBar,
      TextView tvBindCount, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.btnUpdate = btnUpdate;
    this.etAddress = etAddress;
    this.etName = etName;
    this.etNumber = etNumber;
    this.etPeople = etPeople;
    this.llMaterial = llMaterial;
    this.llName = llName;
    this.llNumber = llNumber;
    this.llPrice = llPrice;
    this.llSave = llSave;
    this.llSpecification = llSpecification;
    this.llUnit = llUnit;
    this.llUpdate = llUpdate;
    this.llUse = llUse;
    this.recyclerView = recyclerView;
    this.switchButton = switchButton;
    this.titleBar = titleBar;
    this.tvBindCount = tvBindCount;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static FragmentProviderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; a non-null parent with attachToRoot false supplies
    // layout params without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProviderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProviderDetailBinding>inflateInternal(inflater, R.layout.fragment_provider_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProviderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProviderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the returned root is detached, and the caller adds it.
    return ViewDataBinding.<FragmentProviderDetailBinding>inflateInternal(inflater, R.layout.fragment_provider_detail, null, false, component);
  }

  public static FragmentProviderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProviderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through ViewDataBinding.bind with this layout id; the cast relies on the result being a
    // binding for fragment_provider_detail.
    return (FragmentProviderDetailBinding)bind(component, view, R.layout.fragment_provider_detail);
  }
}
