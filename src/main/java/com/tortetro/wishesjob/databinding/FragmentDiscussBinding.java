/*
 * Holds typed, final references to the views with ids in the fragment_discuss layout: a title bar,
 * five edit texts for project name, unit, price, amount and total, six linear layouts, a save
 * button and a record text. The static inflate and bind methods hand off to the data binding
 * library. The library builds a concrete subclass and fills these fields once through the
 * protected constructor.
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

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

/**
 * Abstract because the rebind behaviour comes from the library's subclass; this class holds the
 * references and factories.
 */
public abstract class FragmentDiscussBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etProjectName;

  @NonNull
  public final EditText etTotal;

  @NonNull
  public final EditText etUnit;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final LinearLayout llUnit;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvRecord;

  /**
   * Views come in field order. A subclass that swaps two views of one type, such as etPrice and
   * etTotal, still compiles but leaves each field on the wrong widget.
   */
  protected FragmentDiscussBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSave, EditText etAmount, EditText etPrice, EditText etProjectName,
      EditText etTotal, EditText etUnit, LinearLayout llAmount, LinearLayout llPrice,
      LinearLayout llProject, LinearLayout llSave, LinearLayout llTotal, LinearLayout llUnit,
      TitleBar titleBar, TextView tvRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etAmount = etAmount;
    this.etPrice = etPrice;
    this.etProjectName = etProjectName;
    this.etTotal = etTotal;
    this.etUnit = etUnit;
    this.llAmount = llAmount;
    this.llPrice = llPrice;
    this.llProject = llProject;
    this.llSave = llSave;
    this.llTotal = llTotal;
    this.llUnit = llUnit;
    this.titleBar = titleBar;
    this.tvRecord = tvRecord;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot false, adding the view is left to
   * the caller, and root only supplies layout parameters.
   */
  @NonNull
  public static FragmentDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_discuss through the library and returns its binding.
   */
  @Deprecated
  @NonNull
  public static FragmentDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDiscussBinding>inflateInternal(inflater, R.layout.fragment_discuss, root, attachToRoot, component);
  }

  /**
   * No parent is given, so layout_ attributes on the root view are ignored until it is added to
   * one.
   */
  @NonNull
  public static FragmentDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with root null and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static FragmentDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDiscussBinding>inflateInternal(inflater, R.layout.fragment_discuss, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_discuss instead of inflating it again.
   */
  public static FragmentDiscussBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view from fragment_discuss, since the library picks the binding
   * class by layout.
   */
  @Deprecated
  public static FragmentDiscussBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDiscussBinding)bind(component, view, R.layout.fragment_discuss);
  }
}
