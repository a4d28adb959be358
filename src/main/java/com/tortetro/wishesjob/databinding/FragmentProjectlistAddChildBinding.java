/*
 * Gives typed access to the 29 views in the fragment_projectlist_add_child layout. Among them are
 * text inputs for names, unit, amount, price and total, a radio group with two buttons, picture
 * image and delete views, tip texts, and their row layouts. The inflate overloads build the tree
 * from the layout, and the bind overloads wrap a tree that already exists. Each short overload
 * adds DataBindingUtil's default component and forwards. The protected constructor is the only
 * place the public final fields are set.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentProjectlistAddChildBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etChildName;

  @NonNull
  public final EditText etParentName;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etTotal;

  @NonNull
  public final EditText etUnit;

  @NonNull
  public final ImageView ivDeletePicture;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llAddChild;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llInOut;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llSite;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final LinearLayout llUnit;

  @NonNull
  public final RadioButton rbSystem1;

  @NonNull
  public final RadioButton rbSystem2;

  @NonNull
  public final RadioGroup rgSystems;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvPicture;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  /**
   * The parameter list mirrors the fields in alphabetical order. A subclass has to pass each of
   * the 29 views in exactly this position, because matching views share a type, such as the six
   * EditTexts, and a swap would still compile. _localFieldCount goes straight to ViewDataBinding.
   */
  protected FragmentProjectlistAddChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull TextView btnSave, @NonNull EditText etAmount,
      @NonNull EditText etChildName, @NonNull EditText etParentName, @NonNull EditText etPrice,
      @NonNull EditText etTotal, @NonNull EditText etUnit, @NonNull ImageView ivDeletePicture,
      @NonNull ImageView ivPicture, @NonNull ImageView ivState, @NonNull LinearLayout llAddChild,
      @NonNull LinearLayout llAmount, @NonNull LinearLayout llInOut, @NonNull LinearLayout llMoney,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llProject, @NonNull LinearLayout llSave,
      @NonNull LinearLayout llSite, @NonNull LinearLayout llTips, @NonNull LinearLayout llTotal,
      @NonNull LinearLayout llUnit, @NonNull RadioButton rbSystem1, @NonNull RadioButton rbSystem2,
      @NonNull RadioGroup rgSystems, @NonNull TitleBar titleBar, @NonNull TextView tvLabel,
      @NonNull TextView tvPicture, @NonNull TextView tvTip1, @NonNull TextView tvTip2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etAmount = etAmount;
    this.etChildName = etChildName;
    this.etParentName = etParentName;
    this.etPrice = etPrice;
    this.etTotal = etTotal;
    this.etUnit = etUnit;
    this.ivDeletePicture = ivDeletePicture;
    this.ivPicture = ivPicture;
    this.ivState = ivState;
    this.llAddChild = llAddChild;
    this.llAmount = llAmount;
    this.llInOut = llInOut;
    this.llMoney = llMoney;
    this.llPrice = llPrice;
    this.llProject = llProject;
    this.llSave = llSave;
    this.llSite = llSite;
    this.llTips = llTips;
    this.llTotal = llTotal;
    this.llUnit = llUnit;
    this.rbSystem1 = rbSystem1;
    this.rbSystem2 = rbSystem2;
    this.rgSystems = rgSystems;
    this.titleBar = titleBar;
    this.tvLabel = tvLabel;
    this.tvPicture = tvPicture;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @NonNull
  public static FragmentProjectlistAddChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Under LayoutInflater rules, attachToRoot true adds the new tree to root, while false uses
    // root only for layout params and leaves attaching to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProjectlistAddChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_projectlist_add_child through the data binding
    // runtime, passing the component on for any binding adapters. It returns the binding typed to
    // this class.
    return ViewDataBinding.<FragmentProjectlistAddChildBinding>inflateInternal(inflater, R.layout.fragment_projectlist_add_child, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProjectlistAddChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProjectlistAddChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag leave the inflated root detached. The caller must add
    // binding.getRoot() to its hierarchy before it shows.
    return ViewDataBinding.<FragmentProjectlistAddChildBinding>inflateInternal(inflater, R.layout.fragment_projectlist_add_child, null, false, component);
  }

  public static FragmentProjectlistAddChildBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProjectlistAddChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from fragment_projectlist_add_child, so that the
    // runtime returns a binding of this type.
    return (FragmentProjectlistAddChildBinding)bind(component, view, R.layout.fragment_projectlist_add_child);
  }
}
