/*
 * Gives typed access to the five views of the fragment_organization layout, either by inflating it
 * or by attaching to a view already inflated from it. The public fields are filled once through
 * the protected constructor. The static factories all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_organization, and the overloads without a component
 * supply DataBindingUtil.getDefaultComponent().
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.EmptyView;

public abstract class FragmentOrganizationBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyLayout;

  @NonNull
  public final ImageView ivLingDang;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView title;

  /**
   * Arguments must arrive in this exact order. statusBar is typed as a plain View, so only View
   * methods are available on it.
   */
  protected FragmentOrganizationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyLayout, ImageView ivLingDang, RecyclerView recyclerView, View statusBar,
      TextView title) {
    // _localFieldCount sets how many observable fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.ivLingDang = ivLingDang;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.title = title;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller adds getRoot()
   * itself.
   */
  @NonNull
  public static FragmentOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated and apps should just use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static FragmentOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds its binding in one call; the type argument only fixes the
    // return type.
    return ViewDataBinding.<FragmentOrganizationBinding>inflateInternal(inflater, R.layout.fragment_organization, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated and apps should just use
   * {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static FragmentOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrganizationBinding>inflateInternal(inflater, R.layout.fragment_organization, null, false, component);
  }

  /**
   * The view must have been inflated from fragment_organization, because the layout id passed
   * below selects the binding.
   */
  public static FragmentOrganizationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated and apps should just use {@link #bind(View)}.
   */
  @Deprecated
  public static FragmentOrganizationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the layout id matches this class.
    return (FragmentOrganizationBinding)bind(component, view, R.layout.fragment_organization);
  }
}
