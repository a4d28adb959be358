/*
 * Exposes the 25 views of the fragment_job_time_details layout as final public fields and provides
 * the same inflate and bind entry points as the other layout bindings. The fields cover a name
 * field, three groups (Am, Pm, Night), a holiday field, a list, a TagFlowLayout and the save,
 * update and delete buttons. Each group has a label, editable start and end fields and a Size
 * view. An implementing subclass finds the views and passes them to the protected constructor.
 * Every entry point routes through inflateInternal or bind with
 * R.layout.fragment_job_time_details.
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
import com.tortetro.wishesjob.widget.flowlayout.TagFlowLayout;

public abstract class FragmentJobTimeDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llHoliday;

  @NonNull
  public final LinearLayout llRoles;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The Am, Pm and Night labels and Size views are plain TextViews, while their start and end
   * fields are EditTexts, so only start and end accept typed input.
   */
  @NonNull
  public final TextView tvAm;

  @NonNull
  public final EditText tvAmEnd;

  @NonNull
  public final TextView tvAmSize;

  @NonNull
  public final EditText tvAmStart;

  @NonNull
  public final EditText tvHoliday;

  @NonNull
  public final EditText tvName;

  @NonNull
  public final TextView tvNight;

  @NonNull
  public final EditText tvNightEnd;

  @NonNull
  public final TextView tvNightSize;

  @NonNull
  public final EditText tvNightStart;

  @NonNull
  public final TextView tvPm;

  @NonNull
  public final EditText tvPmEnd;

  @NonNull
  public final TextView tvPmSize;

  @NonNull
  public final EditText tvPmStart;

  /**
   * Parameters are in alphabetical order of field name, not screen order, and
   * FragmentJobTimeDetailsBindingImpl passes its array slots to match, so adding a view means
   * changing both lists together.
   */
  protected FragmentJobTimeDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDelete, TextView btnSave, TextView btnUpdate, LinearLayout llContent,
      LinearLayout llHoliday, LinearLayout llRoles, LinearLayout llSave, LinearLayout llUpdate,
      RecyclerView recyclerView, TagFlowLayout tagFlowLayout, TitleBar titleBar, TextView tvAm,
      EditText tvAmEnd, TextView tvAmSize, EditText tvAmStart, EditText tvHoliday, EditText tvName,
      TextView tvNight, EditText tvNightEnd, TextView tvNightSize, EditText tvNightStart,
      TextView tvPm, EditText tvPmEnd, TextView tvPmSize, EditText tvPmStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.btnUpdate = btnUpdate;
    this.llContent = llContent;
    this.llHoliday = llHoliday;
    this.llRoles = llRoles;
    this.llSave = llSave;
    this.llUpdate = llUpdate;
    this.recyclerView = recyclerView;
    this.tagFlowLayout = tagFlowLayout;
    this.titleBar = titleBar;
    this.tvAm = tvAm;
    this.tvAmEnd = tvAmEnd;
    this.tvAmSize = tvAmSize;
    this.tvAmStart = tvAmStart;
    this.tvHoliday = tvHoliday;
    this.tvName = tvName;
    this.tvNight = tvNight;
    this.tvNightEnd = tvNightEnd;
    this.tvNightSize = tvNightSize;
    this.tvNightStart = tvNightStart;
    this.tvPm = tvPm;
    this.tvPmEnd = tvPmEnd;
    this.tvPmSize = tvPmSize;
    this.tvPmStart = tvPmStart;
  }

  @NonNull
  public static FragmentJobTimeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the overload that takes a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJobTimeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentJobTimeDetailsBinding>inflateInternal(inflater, R.layout.fragment_job_time_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJobTimeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJobTimeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent; the caller adds getRoot() wherever the layout belongs.
    return ViewDataBinding.<FragmentJobTimeDetailsBinding>inflateInternal(inflater, R.layout.fragment_job_time_details, null, false, component);
  }

  public static FragmentJobTimeDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJobTimeDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding returned by the base bind to this layout's binding type.
    return (FragmentJobTimeDetailsBinding)bind(component, view, R.layout.fragment_job_time_details);
  }
}
