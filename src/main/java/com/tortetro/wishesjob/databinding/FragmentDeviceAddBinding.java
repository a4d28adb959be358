/*
 * Holds typed, final references to the views with ids in the fragment_device_add layout: a scroll
 * view, a title bar, eight edit texts, ten linear layouts, three image previews, a picture label
 * and the save, update and delete buttons. An instance comes only from the static inflate or bind
 * methods, which hand off to the data binding library. The library builds a concrete subclass and
 * passes the found views to the protected constructor, where each field is set once.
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
import com.tortetro.wishesjob.widget.ImagePreview;
import com.tortetro.wishesjob.widget.TitleBar;

/**
 * Abstract because the subclass from the library adds the rebind behaviour, while this class holds
 * only the view references and factory methods.
 */
public abstract class FragmentDeviceAddBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final EditText etIme;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etSpec;

  @NonNull
  public final EditText etUnit;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final ImagePreview imagePreview1;

  @NonNull
  public final ImagePreview imagePreview2;

  @NonNull
  public final ImagePreview imagePreview3;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llIME;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llSpec;

  @NonNull
  public final LinearLayout llUnit;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPicture;

  /**
   * Views arrive in the alphabetical order of the fields. A subclass that swaps two views of one
   * type, such as etName and etSpec, still compiles but leaves each field on the other widget.
   */
  protected FragmentDeviceAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDelete, TextView btnSave, TextView btnUpdate, EditText etAmount,
      EditText etDate, EditText etIme, EditText etName, EditText etPrice, EditText etSpec,
      EditText etUnit, EditText etUser, ImagePreview imagePreview1, ImagePreview imagePreview2,
      ImagePreview imagePreview3, LinearLayout llAmount, LinearLayout llDate, LinearLayout llIME,
      LinearLayout llName, LinearLayout llPrice, LinearLayout llSave, LinearLayout llSpec,
      LinearLayout llUnit, LinearLayout llUpdate, LinearLayout llUser, ScrollView scrollView,
      TitleBar titleBar, TextView tvPicture) {
    // The parent keeps the component and root view and sizes its observer tracking by
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.btnUpdate = btnUpdate;
    this.etAmount = etAmount;
    this.etDate = etDate;
    this.etIme = etIme;
    this.etName = etName;
    this.etPrice = etPrice;
    this.etSpec = etSpec;
    this.etUnit = etUnit;
    this.etUser = etUser;
    this.imagePreview1 = imagePreview1;
    this.imagePreview2 = imagePreview2;
    this.imagePreview3 = imagePreview3;
    this.llAmount = llAmount;
    this.llDate = llDate;
    this.llIME = llIME;
    this.llName = llName;
    this.llPrice = llPrice;
    this.llSave = llSave;
    this.llSpec = llSpec;
    this.llUnit = llUnit;
    this.llUpdate = llUpdate;
    this.llUser = llUser;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvPicture = tvPicture;
  }

  /**
   * Uses the default component from DataBindingUtil. With attachToRoot false, root only supplies
   * layout parameters and the caller must add the view itself, as a fragment's onCreateView does.
   */
  @NonNull
  public static FragmentDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_device_add through the library and returns the binding built for
   * it.
   */
  @Deprecated
  @NonNull
  public static FragmentDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceAddBinding>inflateInternal(inflater, R.layout.fragment_device_add, root, attachToRoot, component);
  }

  /**
   * No parent is given, so layout_ attributes on the form's root view are ignored until the view
   * is added to one.
   */
  @NonNull
  public static FragmentDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with root null and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static FragmentDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceAddBinding>inflateInternal(inflater, R.layout.fragment_device_add, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_device_add instead of inflating a new one.
   */
  public static FragmentDeviceAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view came from fragment_device_add, since the library picks the
   * binding class by the view's layout.
   */
  @Deprecated
  public static FragmentDeviceAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDeviceAddBinding)bind(component, view, R.layout.fragment_device_add);
  }
}
