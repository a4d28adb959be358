/*
 * Gives fragment code typed references to the twelve views of fragment_approve_buy. These include
 * two RecyclerViews, a SmartRefreshLayout with its MaterialHeader and ClassicsFooter, and the
 * remaining image, text and layout views. Callers obtain it through inflate or bind, which pass
 * the layout resource to ViewDataBinding, and the concrete subclass then feeds the mapped views to
 * the protected constructor. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(), so each path ends in inflateInternal or the base bind.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetro.wishesjob.R;

public abstract class FragmentApproveBuyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivState;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llAdd2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView2;

  /**
   * The header and footer of this refresh container are exposed as their own fields, so listeners
   * and styling can be set on each directly.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ClassicsFooter refreshLayoutFooter;

  @NonNull
  public final MaterialHeader refreshLayoutHeader;

  @NonNull
  public final TextView tvApprove;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvRukuyuan;

  /**
   * Arguments follow field declaration order. The subclass passes each array slot at the matching
   * position, so reordering fields or parameters needs matching changes there.
   */
  protected FragmentApproveBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivState, View layoutEmpty, LinearLayout llAdd, LinearLayout llAdd2,
      RecyclerView recyclerView, RecyclerView recyclerView2, SmartRefreshLayout refreshLayout,
      ClassicsFooter refreshLayoutFooter, MaterialHeader refreshLayoutHeader, TextView tvApprove,
      TextView tvLabel, TextView tvRukuyuan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivState = ivState;
    this.layoutEmpty = layoutEmpty;
    this.llAdd = llAdd;
    this.llAdd2 = llAdd2;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.refreshLayout = refreshLayout;
    this.refreshLayoutFooter = refreshLayoutFooter;
    this.refreshLayoutHeader = refreshLayoutHeader;
    this.tvApprove = tvApprove;
    this.tvLabel = tvLabel;
    this.tvRukuyuan = tvRukuyuan;
  }

  /**
   * attachToRoot true adds the inflated views to root; false only borrows the layout parameters of
   * root.
   */
  @NonNull
  public static FragmentApproveBuyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentApproveBuyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentApproveBuyBinding>inflateInternal(inflater, R.layout.fragment_approve_buy, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so root-dependent layout parameters from the XML wait until the view is
   * attached.
   */
  @NonNull
  public static FragmentApproveBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentApproveBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentApproveBuyBinding>inflateInternal(inflater, R.layout.fragment_approve_buy, null, false, component);
  }

  /**
   * For a view already inflated from fragment_approve_buy, for example one handed to a fragment's
   * onViewCreated.
   */
  public static FragmentApproveBuyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentApproveBuyBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding returned for this layout id to this type.
    return (FragmentApproveBuyBinding)bind(component, view, R.layout.fragment_approve_buy);
  }
}
