/*
 * Gives typed access to the fourteen views of the fragment_doc_send_detail layout that carry ids:
 * name, unit, organisation, date and picture texts, three lists, an empty placeholder and an
 * approve row with two buttons. inflate builds the layout, while bind wraps a root that already
 * exists. Overloads without a component argument fetch DataBindingUtil's default component and
 * forward to the deprecated overloads. Those overloads call ViewDataBinding with
 * R.layout.fragment_doc_send_detail. FragmentDocSendDetailBindingImpl then casts each slot of its
 * bindings array into the constructor, and the constructor stores them in final fields.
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
import com.tortetro.wishesjob.widget.TextViewNature;
import com.tortetro.wishesjob.widget.TitleBar;

/**
 * Holds one final reference per view of R.layout.fragment_doc_send_detail that the binding exposes.
 * Parameters run in alphabetical order of field name, as FragmentDocSendDetailBindingImpl passes them.
 */
public abstract class FragmentDocSendDetailBinding extends ViewDataBinding {
  /**
   * Filled from slot 13, the slot mapped to R.id.btnApproveNo, although it is the first view
   * parameter.
   */
  @NonNull
  public final TextView btnApproveNo;

  @NonNull
  public final TextView btnApproveOk;

  /**
   * Typed as plain View because the Impl casts slot 7 only to android.view.View, so only View
   * methods are available here.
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
  public final TextView tvDate;

  @NonNull
  public final TextView tvImgCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrgWho;

  @NonNull
  public final TextView tvPicture;

  /**
   * Uses the app's TextViewNature widget rather than TextView; the Impl casts slot 3 to that type.
   */
  @NonNull
  public final TextViewNature tvUnit;

  /**
   * The parameters follow field names, not layout order: for example, tvUnit comes last but is
   * read from slot 3, and titleBar is read from slot 1. A new parameter must therefore be inserted
   * where its name sorts, with the Impl changed to match.
   */
  protected FragmentDocSendDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnApproveNo, TextView btnApproveOk, View layoutEmpty, LinearLayout llApprove,
      RecyclerView recyclerView, RecyclerView recyclerViewApproveRecord,
      RecyclerView recyclerViewPic, TitleBar titleBar, TextView tvDate, TextView tvImgCount,
      TextView tvName, TextView tvOrgWho, TextView tvPicture, TextViewNature tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApproveNo = btnApproveNo;
    this.btnApproveOk = btnApproveOk;
    this.layoutEmpty = layoutEmpty;
    this.llApprove = llApprove;
    this.recyclerView = recyclerView;
    this.recyclerViewApproveRecord = recyclerViewApproveRecord;
    this.recyclerViewPic = recyclerViewPic;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.tvImgCount = tvImgCount;
    this.tvName = tvName;
    this.tvOrgWho = tvOrgWho;
    this.tvPicture = tvPicture;
    this.tvUnit = tvUnit;
  }

  @NonNull
  public static FragmentDocSendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless
    // DataBindingUtil.setDefaultComponent has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDocSendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDocSendDetailBinding>inflateInternal(inflater, R.layout.fragment_doc_send_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDocSendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDocSendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller attaches it.
    return ViewDataBinding.<FragmentDocSendDetailBinding>inflateInternal(inflater, R.layout.fragment_doc_send_detail, null, false, component);
  }

  /**
   * The view must be the root of R.layout.fragment_doc_send_detail.
   */
  public static FragmentDocSendDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDocSendDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here picks the binding, so the result is cast to this type.
    return (FragmentDocSendDetailBinding)bind(component, view, R.layout.fragment_doc_send_detail);
  }
}
