/*
 * Holds typed, non-null references to the views of the fragment_dr_delivery layout: an empty-state
 * view, two lists and a refresh container with its header. Callers obtain it from an inflate
 * overload or by binding an already inflated root of that layout. The fields are final and
 * assigned once in the constructor.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetro.wishesjob.R;

public abstract class FragmentDrDeliveryBinding extends ViewDataBinding {
  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A second, separate RecyclerView in the same layout; because it shares a type with
   * recyclerView, swapping the two constructor arguments would compile without error.
   */
  @NonNull
  public final RecyclerView recyclerViewApprove;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MaterialHeader refreshLayoutHeader;

  /**
   * Stores each argument in the field of the same name, keeping parameter order equal to field
   * order.
   */
  protected FragmentDrDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View layoutEmpty, RecyclerView recyclerView, RecyclerView recyclerViewApprove,
      SmartRefreshLayout refreshLayout, MaterialHeader refreshLayoutHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.recyclerViewApprove = recyclerViewApprove;
    this.refreshLayout = refreshLayout;
    this.refreshLayoutHeader = refreshLayoutHeader;
  }

  /**
   * Inflates with no parent and does not attach, so the caller adds getRoot() to a container.
   */
  @NonNull
  public static FragmentDrDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent supplies layout params; attachToRoot decides whether the view is also added to it.
   */
  @NonNull
  public static FragmentDrDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the next overload, with the layout id fixed to
   * fragment_dr_delivery.
   */
  @NonNull
  @Deprecated
  public static FragmentDrDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDrDeliveryBinding>inflateInternal(inflater, R.layout.fragment_dr_delivery, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDrDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDrDeliveryBinding>inflateInternal(inflater, R.layout.fragment_dr_delivery, null, false, component);
  }

  public static FragmentDrDeliveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is needed because the shared ViewDataBinding bind helper returns the base type.
   */
  @Deprecated
  public static FragmentDrDeliveryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDrDeliveryBinding)bind(component, view, R.layout.fragment_dr_delivery);
  }
}
