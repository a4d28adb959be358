/*
 * Holds typed, final references to the views with ids in the fragment_dayused_add layout, so code
 * that runs this form can read and change its fields, radio groups, image previews and buttons
 * without looking them up by id. An instance comes only from the static inflate or bind methods.
 * Each of them ends in a call into the data binding library, which builds a concrete subclass,
 * collects the views from the inflated tree and passes them to the protected constructor. The
 * fields are assigned once there and stay tied to that one view tree.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.ImagePreview;
import com.tortetro.wishesjob.widget.TitleBar;

/**
 * Abstract because the subclass built by the data binding library supplies the rebind behaviour;
 * this class only carries the view references and the factory methods.
 */
public abstract class FragmentDayusedAddBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etProject;

  @NonNull
  public final EditText etSite;

  @NonNull
  public final ImagePreview imagePreview1;

  @NonNull
  public final ImagePreview imagePreview2;

  @NonNull
  public final ImagePreview imagePreview3;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llExpenseType;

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
  public final LinearLayout llTotal;

  @NonNull
  public final LinearLayout llUnit;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final RadioGroup rgApplyType;

  @NonNull
  public final RadioButton rgApplyType1;

  @NonNull
  public final RadioButton rgApplyType2;

  @NonNull
  public final RadioButton rgApplyType3;

  @NonNull
  public final RadioGroup rgExpenseType;

  @NonNull
  public final RadioButton rgExpenseType1;

  @NonNull
  public final RadioButton rgExpenseType2;

  @NonNull
  public final RadioButton rgTypeIn;

  @NonNull
  public final RadioGroup rgTypeInOut;

  @NonNull
  public final RadioButton rgTypeOut;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPicture;

  /**
   * Parameters follow the alphabetical order of the fields, not the order of the views in the
   * layout. A subclass must pass each view in its own slot: swapping two views of the same type,
   * such as etDate and etDesc, still compiles but points each field at the other widget.
   */
  protected FragmentDayusedAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDelete, TextView btnSave, TextView btnUpdate, EditText etDate,
      EditText etDesc, EditText etPrice, EditText etProject, EditText etSite,
      ImagePreview imagePreview1, ImagePreview imagePreview2, ImagePreview imagePreview3,
      LinearLayout llAmount, LinearLayout llExpenseType, LinearLayout llMoney,
      LinearLayout llPrice, LinearLayout llProject, LinearLayout llSave, LinearLayout llSite,
      LinearLayout llTotal, LinearLayout llUnit, LinearLayout llUpdate, RadioGroup rgApplyType,
      RadioButton rgApplyType1, RadioButton rgApplyType2, RadioButton rgApplyType3,
      RadioGroup rgExpenseType, RadioButton rgExpenseType1, RadioButton rgExpenseType2,
      RadioButton rgTypeIn, RadioGroup rgTypeInOut, RadioButton rgTypeOut, TitleBar titleBar,
      TextView tvPicture) {
    // The parent keeps the component and the root view, and sizes its observer tracking by
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.btnUpdate = btnUpdate;
    this.etDate = etDate;
    this.etDesc = etDesc;
    this.etPrice = etPrice;
    this.etProject = etProject;
    this.etSite = etSite;
    this.imagePreview1 = imagePreview1;
    this.imagePreview2 = imagePreview2;
    this.imagePreview3 = imagePreview3;
    this.llAmount = llAmount;
    this.llExpenseType = llExpenseType;
    this.llMoney = llMoney;
    this.llPrice = llPrice;
    this.llProject = llProject;
    this.llSave = llSave;
    this.llSite = llSite;
    this.llTotal = llTotal;
    this.llUnit = llUnit;
    this.llUpdate = llUpdate;
    this.rgApplyType = rgApplyType;
    this.rgApplyType1 = rgApplyType1;
    this.rgApplyType2 = rgApplyType2;
    this.rgApplyType3 = rgApplyType3;
    this.rgExpenseType = rgExpenseType;
    this.rgExpenseType1 = rgExpenseType1;
    this.rgExpenseType2 = rgExpenseType2;
    this.rgTypeIn = rgTypeIn;
    this.rgTypeInOut = rgTypeInOut;
    this.rgTypeOut = rgTypeOut;
    this.titleBar = titleBar;
    this.tvPicture = tvPicture;
  }

  /**
   * Passes on the default component set through DataBindingUtil, which is null unless the app has
   * set one. With attachToRoot true the form is added to root. With false, root only supplies
   * layout parameters and the caller adds the view itself, as a fragment's onCreateView does.
   */
  @NonNull
  public static FragmentDayusedAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_dayused_add through the library and returns its binding; component
   * is handed to the binding for any adapters that ask for one.
   */
  @Deprecated
  @NonNull
  public static FragmentDayusedAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDayusedAddBinding>inflateInternal(inflater, R.layout.fragment_dayused_add, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout_ attributes on the form's root view are not turned into
   * layout parameters until the view is added somewhere.
   */
  @NonNull
  public static FragmentDayusedAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with root null and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static FragmentDayusedAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDayusedAddBinding>inflateInternal(inflater, R.layout.fragment_dayused_add, null, false, component);
  }

  /**
   * For a view tree that was already inflated from fragment_dayused_add; it returns the binding
   * for that tree instead of inflating a new one.
   */
  public static FragmentDayusedAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only if view was inflated from fragment_dayused_add, since the library picks
   * the binding class by the layout the view came from.
   */
  @Deprecated
  public static FragmentDayusedAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDayusedAddBinding)bind(component, view, R.layout.fragment_dayused_add);
  }
}
