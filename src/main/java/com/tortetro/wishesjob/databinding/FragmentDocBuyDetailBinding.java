/*
 * Holds typed references to the views of the fragment_doc_buy_detail layout and gives static ways
 * to get them, either by inflating that layout or by attaching to a view already inflated from it.
 * Every inflate and bind overload without a component argument forwards to its component-taking
 * twin with the library's default component. Those twins call the shared ViewDataBinding helpers
 * with this layout's resource id. The fields are final and set once in the constructor, so a
 * binding keeps pointing at the same view objects for its whole life.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentDocBuyDetailBinding extends ViewDataBinding {
  /**
   * The fields run in name order and match the constructor parameters one for one, so a subclass
   * must pass its views in this same order.
   */
  @NonNull
  public final TextView btnApproveBack;

  @NonNull
  public final TextView btnApproveNo;

  @NonNull
  public final TextView btnApproveOk;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final FrameLayout flBottom;

  /**
   * Typed as a plain View, so callers get no layout-specific methods on it without a cast.
   */
  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final LinearLayout llApprove;

  @NonNull
  public final LinearLayout llApproveBack;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewApproveRecord;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvApproveRecord;

  @NonNull
  public final TextView tvList;

  @NonNull
  public final TextView tvPersons;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  /**
   * The component, root and local field count go straight to ViewDataBinding, and each view
   * argument is stored exactly as given.
   */
  protected FragmentDocBuyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnApproveBack, TextView btnApproveNo, TextView btnApproveOk, TextView btnCreate,
      TextView btnSave, FrameLayout flBottom, View layoutEmpty, LinearLayout llApprove,
      LinearLayout llApproveBack, LinearLayout llSave, RecyclerView recyclerView,
      RecyclerView recyclerViewApproveRecord, TitleBar titleBar, TextView tvApproveRecord,
      TextView tvList, TextView tvPersons, View vDivider, View vDivider1, View vDivider2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApproveBack = btnApproveBack;
    this.btnApproveNo = btnApproveNo;
    this.btnApproveOk = btnApproveOk;
    this.btnCreate = btnCreate;
    this.btnSave = btnSave;
    this.flBottom = flBottom;
    this.layoutEmpty = layoutEmpty;
    this.llApprove = llApprove;
    this.llApproveBack = llApproveBack;
    this.llSave = llSave;
    this.recyclerView = recyclerView;
    this.recyclerViewApproveRecord = recyclerViewApproveRecord;
    this.titleBar = titleBar;
    this.tvApproveRecord = tvApproveRecord;
    this.tvList = tvList;
    this.tvPersons = tvPersons;
    this.vDivider = vDivider;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
  }

  @NonNull
  public static FragmentDocBuyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout parameters and the caller adds the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDocBuyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDocBuyDetailBinding>inflateInternal(inflater, R.layout.fragment_doc_buy_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDocBuyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDocBuyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view has no parent and no
    // parent-derived layout parameters until the caller adds it somewhere.
    return ViewDataBinding.<FragmentDocBuyDetailBinding>inflateInternal(inflater, R.layout.fragment_doc_buy_detail, null, false, component);
  }

  /**
   * Expects a view that was inflated from fragment_doc_buy_detail and builds a binding around that
   * existing tree instead of inflating a new one.
   */
  public static FragmentDocBuyDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDocBuyDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base helper returns a plain ViewDataBinding.
    return (FragmentDocBuyDetailBinding)bind(component, view, R.layout.fragment_doc_buy_detail);
  }
}
