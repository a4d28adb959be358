/*
 * Declares final, non-null references to 22 views of fragment_repertory_out_detail: seven
 * EditTexts, nine LinearLayouts, a RadioButton, a RecyclerView, a TitleBar and three TextViews.
 * The static inflate and bind factories all end in ViewDataBinding with
 * R.layout.fragment_repertory_out_detail. The overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward to the @Deprecated ones. The protected
 * constructor takes the views in alphabetical field order and only stores them, so a subclass must
 * locate each view and pass it in exactly that order.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentRepertoryOutDetailBinding extends ViewDataBinding {
  /**
   * Typed as a TextView rather than a Button, as is btnRefuse.
   */
  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnRefuse;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etProjectFrom;

  @NonNull
  public final EditText etProjectIn;

  @NonNull
  public final EditText etSiteFrom;

  @NonNull
  public final EditText etSiteIn;

  @NonNull
  public final EditText etSpec;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llApprove;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llProjectIn;

  @NonNull
  public final LinearLayout llSiteIn;

  @NonNull
  public final LinearLayout llSpec;

  @NonNull
  public final LinearLayout llUnit;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final RadioButton rbSystemType;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvApproveRecord;

  /**
   * tvApproveRecord comes last here only because the parameters are alphabetical. Its slot in the
   * subclass is 18.
   */
  protected FragmentRepertoryOutDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnAgree, TextView btnRefuse, EditText etName,
      EditText etPrice, EditText etProjectFrom, EditText etProjectIn, EditText etSiteFrom,
      EditText etSiteIn, EditText etSpec, LinearLayout llAmount, LinearLayout llApprove,
      LinearLayout llName, LinearLayout llPrice, LinearLayout llProjectIn, LinearLayout llSiteIn,
      LinearLayout llSpec, LinearLayout llUnit, LinearLayout llUser, RadioButton rbSystemType,
      RecyclerView recyclerView, TitleBar titleBar, TextView tvApproveRecord) {
    // _localFieldCount sizes the base class's table of observed fields. It is separate from the
    // number of views.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgree = btnAgree;
    this.btnRefuse = btnRefuse;
    this.etName = etName;
    this.etPrice = etPrice;
    this.etProjectFrom = etProjectFrom;
    this.etProjectIn = etProjectIn;
    this.etSiteFrom = etSiteFrom;
    this.etSiteIn = etSiteIn;
    this.etSpec = etSpec;
    this.llAmount = llAmount;
    this.llApprove = llApprove;
    this.llName = llName;
    this.llPrice = llPrice;
    this.llProjectIn = llProjectIn;
    this.llSiteIn = llSiteIn;
    this.llSpec = llSpec;
    this.llUnit = llUnit;
    this.llUser = llUser;
    this.rbSystemType = rbSystemType;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvApproveRecord = tvApproveRecord;
  }

  @NonNull
  public static FragmentRepertoryOutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRepertoryOutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root. Otherwise root only shapes the
    // layout parameters.
    return ViewDataBinding.<FragmentRepertoryOutDetailBinding>inflateInternal(inflater, R.layout.fragment_repertory_out_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRepertoryOutDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRepertoryOutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the returned root is detached and carries no parent layout parameters
    // until it is added somewhere.
    return ViewDataBinding.<FragmentRepertoryOutDetailBinding>inflateInternal(inflater, R.layout.fragment_repertory_out_detail, null, false, component);
  }

  public static FragmentRepertoryOutDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRepertoryOutDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Intended for the root view of a fragment_repertory_out_detail inflation. The cast narrows
    // the generic result.
    return (FragmentRepertoryOutDetailBinding)bind(component, view, R.layout.fragment_repertory_out_detail);
  }
}
