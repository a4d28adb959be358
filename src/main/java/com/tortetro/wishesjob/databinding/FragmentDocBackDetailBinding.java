/*
 * Binds the views of R.layout.fragment_doc_back_detail: header texts for name, unit, organisation
 * and date, two recycler views, an empty placeholder, and two button rows (delete on one, approve
 * and reject on the other). The binding comes either from inflating the layout or from wrapping an
 * already inflated root. The inflate overloads route to ViewDataBinding.inflateInternal with this
 * layout id, and the bind overloads cast the result of the base bind. All fields are final and set
 * only in the constructor, in the order the subclass passes them.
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
 * Holds one final reference per view of R.layout.fragment_doc_back_detail that the binding exposes.
 * Parameters run in alphabetical order of field name, as FragmentDocBackDetailBindingImpl passes them.
 */
public abstract class FragmentDocBackDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnApproveNo;

  @NonNull
  public final TextView btnApproveOk;

  @NonNull
  public final TextView btnDelete;

  /**
   * Declared as plain View, so only View methods such as setVisibility are available on it without
   * a cast.
   */
  @NonNull
  public final View layoutEmpty;

  /**
   * llApprove and llCommitApprove are separate rows: the first holds btnApproveNo and
   * btnApproveOk, the second holds btnDelete, following their slot order in
   * FragmentDocBackDetailBindingImpl.
   */
  @NonNull
  public final LinearLayout llApprove;

  @NonNull
  public final LinearLayout llCommitApprove;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A second list, separate from recyclerView; the two share a type, so each needs its own adapter
   * and layout manager.
   */
  @NonNull
  public final RecyclerView recyclerViewApproveRecord;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrgWho;

  @NonNull
  public final TextViewNature tvUnit;

  /**
   * Arguments are stored without checks, so their order must match
   * FragmentDocBackDetailBindingImpl's super call exactly. Many parameters share a type, so a swap
   * still compiles. For example, recyclerView is bindings[6] and recyclerViewApproveRecord is
   * bindings[8]; exchanging them would show one list's data in the other's place. The same risk
   * applies to the six TextView parameters.
   */
  protected FragmentDocBackDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnApproveNo, TextView btnApproveOk, TextView btnDelete, View layoutEmpty,
      LinearLayout llApprove, LinearLayout llCommitApprove, RecyclerView recyclerView,
      RecyclerView recyclerViewApproveRecord, TitleBar titleBar, TextView tvDate, TextView tvName,
      TextView tvOrgWho, TextViewNature tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApproveNo = btnApproveNo;
    this.btnApproveOk = btnApproveOk;
    this.btnDelete = btnDelete;
    this.layoutEmpty = layoutEmpty;
    this.llApprove = llApprove;
    this.llCommitApprove = llCommitApprove;
    this.recyclerView = recyclerView;
    this.recyclerViewApproveRecord = recyclerViewApproveRecord;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvOrgWho = tvOrgWho;
    this.tvUnit = tvUnit;
  }

  @NonNull
  public static FragmentDocBackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and defers to the deprecated four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDocBackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDocBackDetailBinding>inflateInternal(inflater, R.layout.fragment_doc_back_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDocBackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDocBackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a tree with no parent; the caller attaches the root view to a container itself.
    return ViewDataBinding.<FragmentDocBackDetailBinding>inflateInternal(inflater, R.layout.fragment_doc_back_detail, null, false, component);
  }

  /**
   * The view must be the root of R.layout.fragment_doc_back_detail.
   */
  public static FragmentDocBackDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDocBackDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails only if the base bind returns a binding of another type for this layout id.
    return (FragmentDocBackDetailBinding)bind(component, view, R.layout.fragment_doc_back_detail);
  }
}
