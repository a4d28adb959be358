/*
 * Declares non-null, final references to the views of fragment_repertory_detail, plus static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in ViewDataBinding, calling inflateInternal or bind with
 * R.layout.fragment_repertory_detail. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the @Deprecated ones. The protected constructor only
 * stores the views handed in, so a concrete subclass has to find them in the view tree first.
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

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

import lib.kingja.switchbutton.SwitchMultiButton;

public abstract class FragmentRepertoryDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etSpecification;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final LinearLayout llName;

  /**
   * This is a TextView, not a LinearLayout like the other ll fields.
   */
  @NonNull
  public final TextView llProvider;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llSpecification;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchMultiButton switchMultiButton;

  @NonNull
  public final TitleBar titleBar;

  protected FragmentRepertoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDelete, EditText etName, EditText etSpecification, View layoutEmpty,
      LinearLayout llName, TextView llProvider, LinearLayout llSave, LinearLayout llSpecification,
      RecyclerView recyclerView, SwitchMultiButton switchMultiButton, TitleBar titleBar) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.etName = etName;
    this.etSpecification = etSpecification;
    this.layoutEmpty = layoutEmpty;
    this.llName = llName;
    this.llProvider = llProvider;
    this.llSave = llSave;
    this.llSpecification = llSpecification;
    this.recyclerView = recyclerView;
    this.switchMultiButton = switchMultiButton;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentRepertoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRepertoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout parameters and, when attachToRoot is true, also receives the
    // inflated tree.
    return ViewDataBinding.<FragmentRepertoryDetailBinding>inflateInternal(inflater, R.layout.fragment_repertory_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRepertoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRepertoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
    // container itself.
    return ViewDataBinding.<FragmentRepertoryDetailBinding>inflateInternal(inflater, R.layout.fragment_repertory_detail, null, false, component);
  }

  public static FragmentRepertoryDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRepertoryDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root inflated from fragment_repertory_detail. The cast narrows the
    // generic binding to this type.
    return (FragmentRepertoryDetailBinding)bind(component, view, R.layout.fragment_repertory_detail);
  }
}
