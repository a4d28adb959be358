/*
 * Gives typed, non-null access to five views of the fragment_preview_material layout: an
 * AVLoadingIndicatorView, a TextView, a plain View, a RecyclerView and a TitleBar. It also offers
 * static ways to obtain such an object. The inflate overloads build the layout's view tree first,
 * while the bind overloads wrap a tree that already exists. Every path reaches a ViewDataBinding
 * helper keyed by R.layout.fragment_preview_material, which returns the concrete binding whose
 * constructor fills these fields.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class FragmentPreviewMaterialBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView avLoading;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The view arguments arrive already cast by the subclass and are stored in final fields, so each
   * field refers to the same view for the binding's whole life.
   */
  protected FragmentPreviewMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView avLoading, TextView btnUpdate, View layoutEmpty,
      RecyclerView recyclerView, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avLoading = avLoading;
    this.btnUpdate = btnUpdate;
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; root, when given, also supplies
   * the layout parameters for the new root view.
   */
  @NonNull
  public static FragmentPreviewMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPreviewMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPreviewMaterialBinding>inflateInternal(inflater, R.layout.fragment_preview_material, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and its root gets no parent layout
   * parameters.
   */
  @NonNull
  public static FragmentPreviewMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPreviewMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPreviewMaterialBinding>inflateInternal(inflater, R.layout.fragment_preview_material, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout's inflated tree instead of inflating a new one.
   */
  public static FragmentPreviewMaterialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPreviewMaterialBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base helper returns a general binding, so the result is cast to this type.
    return (FragmentPreviewMaterialBinding)bind(component, view, R.layout.fragment_preview_material);
  }
}
