/*
 * Gives typed access to nine views of the fragment_dr_delivery_detail layout: three lists, picture
 * and image-count texts, an empty placeholder, the title bar and an approve row with one button.
 * An instance comes from an inflate overload, which builds the layout, or from bind, which wraps a
 * root already inflated. Overloads without a component fetch DataBindingUtil's default component
 * and forward to the deprecated ones. Those deprecated overloads pass
 * R.layout.fragment_dr_delivery_detail to a ViewDataBinding helper, and the constructor then
 * stores the views it receives in final fields.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

/**
 * Holds one final reference per view of R.layout.fragment_dr_delivery_detail that the binding exposes.
 * Parameters run in alphabetical order of field name, as FragmentDrDeliveryDetailBindingImpl passes them.
 */
public abstract class FragmentDrDeliveryDetailBinding extends ViewDataBinding {
  /**
   * The only approve button here; fragment_doc_send_detail also has a reject button, btnApproveNo.
   */
  @NonNull
  public final TextView btnApproveOk;

  /**
   * Typed as plain View, so callers can use only View methods such as visibility on it.
   */
  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final LinearLayout llApprove;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewApproveRecord;

  @NonNull
  public final RecyclerView recyclerViewPic;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvImgCount;

  @NonNull
  public final TextView tvPicture;

  /**
   * Each argument is stored as given, so a parameter's type must match the view class that the
   * caller casts into it.
   */
  protected FragmentDrDeliveryDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnApproveOk, View layoutEmpty, LinearLayout llApprove,
      RecyclerView recyclerView, RecyclerView recyclerViewApproveRecord,
      RecyclerView recyclerViewPic, TitleBar titleBar, TextView tvImgCount, TextView tvPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApproveOk = btnApproveOk;
    this.layoutEmpty = layoutEmpty;
    this.llApprove = llApprove;
    this.recyclerView = recyclerView;
    this.recyclerViewApproveRecord = recyclerViewApproveRecord;
    this.recyclerViewPic = recyclerViewPic;
    this.titleBar = titleBar;
    this.tvImgCount = tvImgCount;
    this.tvPicture = tvPicture;
  }

  @NonNull
  public static FragmentDrDeliveryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless
    // DataBindingUtil.setDefaultComponent has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDrDeliveryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches the
    // view later.
    return ViewDataBinding.<FragmentDrDeliveryDetailBinding>inflateInternal(inflater, R.layout.fragment_dr_delivery_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDrDeliveryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDrDeliveryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<FragmentDrDeliveryDetailBinding>inflateInternal(inflater, R.layout.fragment_dr_delivery_detail, null, false, component);
  }

  /**
   * The view must be the root of R.layout.fragment_dr_delivery_detail.
   */
  public static FragmentDrDeliveryDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDrDeliveryDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects the binding, so the result is cast to this type.
    return (FragmentDrDeliveryDetailBinding)bind(component, view, R.layout.fragment_dr_delivery_detail);
  }
}
