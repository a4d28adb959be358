/*
 * Holds typed references to the views of the fragment_salary_loan layout, a form of five EditText
 * inputs, each inside its own LinearLayout row, under a title bar, an info block and a progress
 * view. A caller obtains an instance by inflating the layout through an inflate overload or by
 * attaching to an existing view with bind; the overloads without a component use DataBindingUtil's
 * default component and forward to those that take one. The subclass passes each view to the
 * protected constructor, which stores it in a final field, so the references stay fixed once the
 * binding exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;
import com.tortetro.wishesjob.widget.progress.HorizontalProgressView;

public abstract class FragmentSalaryLoanBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clInfo;

  /**
   * The five EditText fields share one type, so only their constructor position keeps them apart.
   */
  @NonNull
  public final EditText etBackInfo;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final EditText etDatePay;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etMoney;

  /**
   * Each ll field is the row holding the EditText of the same suffix, such as llMoney for etMoney,
   * judged by the slot order in the subclass.
   */
  @NonNull
  public final LinearLayout llBackInfo;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llDatePay;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final HorizontalProgressView progress;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvJiHua;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShouKun;

  /**
   * Views arrive in alphabetical order of field name; with five EditTexts and five LinearLayouts
   * in a row, a swapped pair compiles yet binds the wrong view.
   */
  protected FragmentSalaryLoanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clInfo, EditText etBackInfo, EditText etDate, EditText etDatePay,
      EditText etDesc, EditText etMoney, LinearLayout llBackInfo, LinearLayout llDate,
      LinearLayout llDatePay, LinearLayout llDesc, LinearLayout llMoney,
      HorizontalProgressView progress, TitleBar titleBar, TextView tvJiHua, TextView tvName,
      TextView tvShouKun) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clInfo = clInfo;
    this.etBackInfo = etBackInfo;
    this.etDate = etDate;
    this.etDatePay = etDatePay;
    this.etDesc = etDesc;
    this.etMoney = etMoney;
    this.llBackInfo = llBackInfo;
    this.llDate = llDate;
    this.llDatePay = llDatePay;
    this.llDesc = llDesc;
    this.llMoney = llMoney;
    this.progress = progress;
    this.titleBar = titleBar;
    this.tvJiHua = tvJiHua;
    this.tvName = tvName;
    this.tvShouKun = tvShouKun;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with a null root the XML layout
   * parameters are not applied.
   */
  @NonNull
  public static FragmentSalaryLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSalaryLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the result always wraps a new fragment_salary_loan tree.
    return ViewDataBinding.<FragmentSalaryLoanBinding>inflateInternal(inflater, R.layout.fragment_salary_loan, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static FragmentSalaryLoanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSalaryLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSalaryLoanBinding>inflateInternal(inflater, R.layout.fragment_salary_loan, null, false, component);
  }

  /**
   * Attaches to a view already inflated from fragment_salary_loan instead of inflating again.
   */
  public static FragmentSalaryLoanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSalaryLoanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of fragment_salary_loan; the layout id is passed so
    // the lookup can match it.
    return (FragmentSalaryLoanBinding)bind(component, view, R.layout.fragment_salary_loan);
  }
}
