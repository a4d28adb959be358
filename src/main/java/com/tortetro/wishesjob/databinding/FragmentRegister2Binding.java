/*
 * Exposes the eleven views of R.layout.fragment_register2, a TextView, six EditTexts, three
 * ImageViews and a TitleBar, as typed final fields. The inflate overloads call
 * ViewDataBinding.inflateInternal and the bind overloads call ViewDataBinding.bind, all with this
 * layout's id; those without a component supply DataBindingUtil.getDefaultComponent().
 * FragmentRegister2BindingImpl finds the views in the inflated tree and hands them to the
 * constructor.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

/**
 * Holds one final reference per view of R.layout.fragment_register2 that the binding exposes.
 * Parameters run in alphabetical order of field name, as FragmentRegister2BindingImpl passes them.
 */
public abstract class FragmentRegister2Binding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etEntryArea;

  @NonNull
  public final EditText etEntryIdCard;

  @NonNull
  public final EditText etEntryIndustry;

  @NonNull
  public final EditText etEntryOrgan;

  @NonNull
  public final EditText etEntryPwd;

  @NonNull
  public final EditText etName;

  /**
   * ivCard1 and ivCard2 share a type and sit next to each other in the constructor; the subclass
   * fills them from slots 4 and 5.
   */
  @NonNull
  public final ImageView ivCard1;

  @NonNull
  public final ImageView ivCard2;

  @NonNull
  public final ImageView ivEyeToggle;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Six EditText parameters run back to back, so their order is the only thing tying each to its
   * view: etEntryArea takes slot 10 and etEntryIdCard slot 3, although the layout lists them the
   * other way round.
   */
  protected FragmentRegister2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSave, EditText etEntryArea, EditText etEntryIdCard, EditText etEntryIndustry,
      EditText etEntryOrgan, EditText etEntryPwd, EditText etName, ImageView ivCard1,
      ImageView ivCard2, ImageView ivEyeToggle, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etEntryArea = etEntryArea;
    this.etEntryIdCard = etEntryIdCard;
    this.etEntryIndustry = etEntryIndustry;
    this.etEntryOrgan = etEntryOrgan;
    this.etEntryPwd = etEntryPwd;
    this.etName = etName;
    this.ivCard1 = ivCard1;
    this.ivCard2 = ivCard2;
    this.ivEyeToggle = ivEyeToggle;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentRegister2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegister2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view tree is added to root only when attachToRoot is true; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<FragmentRegister2Binding>inflateInternal(inflater, R.layout.fragment_register2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegister2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegister2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root stays detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<FragmentRegister2Binding>inflateInternal(inflater, R.layout.fragment_register2, null, false, component);
  }

  /**
   * The view must be the root of R.layout.fragment_register2.
   */
  public static FragmentRegister2Binding bind(@NonNull View view) {
    // Resolves through the default component, which is the same one the inflate overloads use when
    // none is given.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegister2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the lookup for this layout id yields a FragmentRegister2Binding.
    return (FragmentRegister2Binding)bind(component, view, R.layout.fragment_register2);
  }
}
