/*
 * Holds fourteen views of fragment_salary_add as final fields: a save button TextView, a
 * ConstraintLayout, three EditText inputs, four LinearLayouts, a HorizontalProgressView, a
 * TitleBar and three TextViews. FragmentSalaryAddBindingImpl fills them by passing located views
 * to the protected constructor. Callers get an instance by inflating R.layout.fragment_salary_add
 * through ViewDataBinding.inflateInternal, or by binding an existing tree through
 * ViewDataBinding.bind. Overloads that omit the component forward
 * DataBindingUtil.getDefaultComponent(), which may be null.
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

public abstract class FragmentSalaryAddBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final EditText etBackInfo;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final LinearLayout llBackInfo;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final LinearLayout llSave;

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
   * Parameters follow alphabetical field order. The three EditTexts (etBackInfo, etDesc, etMoney),
   * the four LinearLayouts and the TextViews each share a type, so a misplaced argument compiles
   * silently but makes a field point at the wrong view.
   */
  protected FragmentSalaryAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSave, ConstraintLayout clInfo, EditText etBackInfo, EditText etDesc,
      EditText etMoney, LinearLayout llBackInfo, LinearLayout llDesc, LinearLayout llMoney,
      LinearLayout llSave, HorizontalProgressView progress, TitleBar titleBar, TextView tvJiHua,
      TextView tvName, TextView tvShouKun) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.clInfo = clInfo;
    this.etBackInfo = etBackInfo;
    this.etDesc = etDesc;
    this.etMoney = etMoney;
    this.llBackInfo = llBackInfo;
    this.llDesc = llDesc;
    this.llMoney = llMoney;
    this.llSave = llSave;
    this.progress = progress;
    this.titleBar = titleBar;
    this.tvJiHua = tvJiHua;
    this.tvName = tvName;
    this.tvShouKun = tvShouKun;
  }

  @NonNull
  public static FragmentSalaryAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form is the common entry point; it behaves like the four-argument form
    // called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSalaryAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root. With false, root, if given, only
    // supplies layout parameters for the tree's root.
    return ViewDataBinding.<FragmentSalaryAddBinding>inflateInternal(inflater, R.layout.fragment_salary_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSalaryAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSalaryAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false returns a detached tree whose root has no parent layout
    // parameters; the caller must attach it.
    return ViewDataBinding.<FragmentSalaryAddBinding>inflateInternal(inflater, R.layout.fragment_salary_add, null, false, component);
  }

  public static FragmentSalaryAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSalaryAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_salary_add tree, because the cast assumes the helper
    // returns this layout's binding class.
    return (FragmentSalaryAddBinding)bind(component, view, R.layout.fragment_salary_add);
  }
}
