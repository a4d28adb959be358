/*
 * Gives typed access to the views of layout fragment_person_register1: two text inputs, two
 * ImagePreview widgets, a TitleBar, several TextViews and LinearLayouts, and a plain View. The
 * static inflate and bind overloads all resolve to the same layout id. Inflation goes through
 * ViewDataBinding.inflateInternal, and attaching to an existing view goes through
 * ViewDataBinding.bind. Either way the concrete subclass is built, and it sets every field once in
 * the protected constructor. The fields are final and public, so callers read the widgets
 * directly.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.ImagePreview;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentPersonRegister1Binding extends ViewDataBinding {
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText etEntryIdCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImagePreview ivCard1;

  @NonNull
  public final ImagePreview ivCard2;

  @NonNull
  public final LinearLayout llIdCard;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvFenbao;

  @NonNull
  public final TextView tvFenbaoLable;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvZhongbao;

  @NonNull
  public final TextView tvZhongbaoLable;

  @NonNull
  public final TextView tvZiji;

  @NonNull
  public final TextView tvZijiLable;

  /**
   * Held as a plain View, so a caller needs a cast to use anything more specific.
   */
  @NonNull
  public final View vOrg;

  /**
   * The argument order follows the field order, not the slot order. The subclass passes each slot
   * in the position that matches its field.
   */
  protected FragmentPersonRegister1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnNext, EditText etEntryIdCard, EditText etName,
      ImagePreview ivCard1, ImagePreview ivCard2, LinearLayout llIdCard, LinearLayout llUpdate,
      TitleBar titleBar, TextView tvFenbao, TextView tvFenbaoLable, TextView tvName,
      TextView tvZhongbao, TextView tvZhongbaoLable, TextView tvZiji, TextView tvZijiLable,
      View vOrg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.etEntryIdCard = etEntryIdCard;
    this.etName = etName;
    this.ivCard1 = ivCard1;
    this.ivCard2 = ivCard2;
    this.llIdCard = llIdCard;
    this.llUpdate = llUpdate;
    this.titleBar = titleBar;
    this.tvFenbao = tvFenbao;
    this.tvFenbaoLable = tvFenbaoLable;
    this.tvName = tvName;
    this.tvZhongbao = tvZhongbao;
    this.tvZhongbaoLable = tvZhongbaoLable;
    this.tvZiji = tvZiji;
    this.tvZijiLable = tvZijiLable;
    this.vOrg = vOrg;
  }

  @NonNull
  public static FragmentPersonRegister1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which stays null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentPersonRegister1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_person_register1 and binds it in one call. If attachToRoot is true, the
    // inflated tree is also added to root.
    return ViewDataBinding.<FragmentPersonRegister1Binding>inflateInternal(inflater, R.layout.fragment_person_register1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonRegister1Binding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentPersonRegister1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so root-view layout attributes that need a
    // parent are dropped.
    return ViewDataBinding.<FragmentPersonRegister1Binding>inflateInternal(inflater, R.layout.fragment_person_register1, null, false, component);
  }

  public static FragmentPersonRegister1Binding bind(@NonNull View view) {
    // Use this for a view that was already inflated from fragment_person_register1.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentPersonRegister1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by this layout id, which is why the cast to this type is valid.
    return (FragmentPersonRegister1Binding)bind(component, view, R.layout.fragment_person_register1);
  }
}
