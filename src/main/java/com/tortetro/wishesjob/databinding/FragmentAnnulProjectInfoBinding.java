/*
 * Holds direct references to the views of the fragment_annul_project_info layout, so fragment code
 * can read and fill the eight EditTexts, the LinearLayout rows, the list and the title bar without
 * looking each one up by id. Callers get an instance through the static inflate and bind methods,
 * which pass the layout resource to ViewDataBinding. A concrete subclass,
 * FragmentAnnulProjectInfoBindingImpl, then maps the view tree and hands each view to the
 * protected constructor. The overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent() and call their component-taking counterpart, so every path
 * ends in inflateInternal or the base bind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentAnnulProjectInfoBinding extends ViewDataBinding {
  /**
   * All view fields are final and assigned once in the constructor, so a binding keeps pointing at
   * the views it was built from for as long as it lives.
   */
  @NonNull
  public final EditText etDailyExpense;

  @NonNull
  public final EditText etMaterialPrice;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etProject;

  @NonNull
  public final EditText etProjectBonus;

  @NonNull
  public final EditText etProjectInThisYear;

  @NonNull
  public final EditText etProjectOutThisYear;

  @NonNull
  public final EditText etStatisticUserCost;

  @NonNull
  public final LinearLayout llGps;

  @NonNull
  public final LinearLayout llMaterialPrice;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llPrice11;

  @NonNull
  public final LinearLayout llPrice22;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llRole;

  @NonNull
  public final LinearLayout llSite;

  @NonNull
  public final LinearLayout llSpec;

  /**
   * This class sets neither an adapter nor a layout manager on the list; the code that uses the
   * binding must supply both.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvYearHour;

  @NonNull
  public final TextView tvYearTotal;

  /**
   * Parameters come in field order, which is alphabetical by name, not in the order the views sit
   * in the layout. Many share the type EditText or LinearLayout, so passing two of them in swapped
   * order would still compile but bind the wrong view to a field.
   */
  protected FragmentAnnulProjectInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etDailyExpense, EditText etMaterialPrice, EditText etName,
      EditText etProject, EditText etProjectBonus, EditText etProjectInThisYear,
      EditText etProjectOutThisYear, EditText etStatisticUserCost, LinearLayout llGps,
      LinearLayout llMaterialPrice, LinearLayout llPrice, LinearLayout llPrice11,
      LinearLayout llPrice22, LinearLayout llProject, LinearLayout llRole, LinearLayout llSite,
      LinearLayout llSpec, RecyclerView recyclerView, TitleBar titleBar, TextView tvYearHour,
      TextView tvYearTotal) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etDailyExpense = etDailyExpense;
    this.etMaterialPrice = etMaterialPrice;
    this.etName = etName;
    this.etProject = etProject;
    this.etProjectBonus = etProjectBonus;
    this.etProjectInThisYear = etProjectInThisYear;
    this.etProjectOutThisYear = etProjectOutThisYear;
    this.etStatisticUserCost = etStatisticUserCost;
    this.llGps = llGps;
    this.llMaterialPrice = llMaterialPrice;
    this.llPrice = llPrice;
    this.llPrice11 = llPrice11;
    this.llPrice22 = llPrice22;
    this.llProject = llProject;
    this.llRole = llRole;
    this.llSite = llSite;
    this.llSpec = llSpec;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvYearHour = tvYearHour;
    this.tvYearTotal = tvYearTotal;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the
   * returned root view itself; with true, the inflated views become children of root.
   */
  @NonNull
  public static FragmentAnnulProjectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnnulProjectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument on inflateInternal fixes the return type, so no cast is needed on this
    // path.
    return ViewDataBinding.<FragmentAnnulProjectInfoBinding>inflateInternal(inflater, R.layout.fragment_annul_project_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the XML layout parameters of the root are not resolved until the
   * view is attached somewhere.
   */
  @NonNull
  public static FragmentAnnulProjectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnnulProjectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAnnulProjectInfoBinding>inflateInternal(inflater, R.layout.fragment_annul_project_info, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentAnnulProjectInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnnulProjectInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the cast narrows it; the layout id tells the
    // runtime which binding to build for the view.
    return (FragmentAnnulProjectInfoBinding)bind(component, view, R.layout.fragment_annul_project_info);
  }
}
