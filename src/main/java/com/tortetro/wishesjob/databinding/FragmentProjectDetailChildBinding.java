/*
 * Holds typed references to the views of the fragment_project_detail_child layout, plus static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * inflate overload without a component passes DataBindingUtil's default component to its
 * deprecated counterpart. That counterpart hands the layout id to ViewDataBinding.inflateInternal,
 * and bind does the same through ViewDataBinding.bind. The concrete subclass finds each view once
 * and passes it to the protected constructor, which keeps it in a final field so callers never
 * need findViewById.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

/**
 * Callers normally get instances from inflate or bind, which return the concrete subclass for this
 * layout as this abstract type.
 */
public abstract class FragmentProjectDetailChildBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnUpdateProject;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final EditText etProject;

  @NonNull
  public final EditText etProjectChild;

  @NonNull
  public final EditText etUnit;

  /**
   * Typed as TextView despite the iv prefix, so casting it to ImageView fails at runtime; the same
   * holds for llPicture below.
   */
  @NonNull
  public final TextView ivSystemTypes;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llInOut;

  @NonNull
  public final TextView llPicture;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llProjectChild;

  @NonNull
  public final LinearLayout llSite;

  @NonNull
  public final LinearLayout llSystemType;

  @NonNull
  public final LinearLayout llUnit;

  @NonNull
  public final LinearLayout llUpdate;

  /**
   * Exposed only as a plain View, so layout-specific methods need a cast to the real class.
   */
  @NonNull
  public final View orgLayout;

  @NonNull
  public final RadioButton rbType1;

  @NonNull
  public final RecyclerView recyclerViewPicture;

  @NonNull
  public final RelativeLayout rlChange;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvChange1;

  @NonNull
  public final TextView tvChange2;

  @NonNull
  public final TextView tvChangeP;

  @NonNull
  public final TextView tvChangeV;

  @NonNull
  public final TextView tvChildLabel;

  /**
   * Arguments are positional, so passing two views of the same type in swapped order, such as two
   * TextViews, compiles but wires the wrong view to each field.
   */
  protected FragmentProjectDetailChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnDelete, TextView btnUpdateProject, EditText etAddress,
      EditText etDate, EditText etProject, EditText etProjectChild, EditText etUnit,
      TextView ivSystemTypes, LinearLayout llDate, LinearLayout llInOut, TextView llPicture,
      LinearLayout llProject, LinearLayout llProjectChild, LinearLayout llSite,
      LinearLayout llSystemType, LinearLayout llUnit, LinearLayout llUpdate, View orgLayout,
      RadioButton rbType1, RecyclerView recyclerViewPicture, RelativeLayout rlChange,
      TitleBar titleBar, TextView tvChange, TextView tvChange1, TextView tvChange2,
      TextView tvChangeP, TextView tvChangeV, TextView tvChildLabel) {
    // Java requires the super call first; it records the component and root before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnUpdateProject = btnUpdateProject;
    this.etAddress = etAddress;
    this.etDate = etDate;
    this.etProject = etProject;
    this.etProjectChild = etProjectChild;
    this.etUnit = etUnit;
    this.ivSystemTypes = ivSystemTypes;
    this.llDate = llDate;
    this.llInOut = llInOut;
    this.llPicture = llPicture;
    this.llProject = llProject;
    this.llProjectChild = llProjectChild;
    this.llSite = llSite;
    this.llSystemType = llSystemType;
    this.llUnit = llUnit;
    this.llUpdate = llUpdate;
    this.orgLayout = orgLayout;
    this.rbType1 = rbType1;
    this.recyclerViewPicture = recyclerViewPicture;
    this.rlChange = rlChange;
    this.titleBar = titleBar;
    this.tvChange = tvChange;
    this.tvChange1 = tvChange1;
    this.tvChange2 = tvChange2;
    this.tvChangeP = tvChangeP;
    this.tvChangeV = tvChangeV;
    this.tvChildLabel = tvChildLabel;
  }

  @NonNull
  public static FragmentProjectDetailChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been set, and the call still proceeds with
    // that value.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProjectDetailChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout params for the layout's top view.
    return ViewDataBinding.<FragmentProjectDetailChildBinding>inflateInternal(inflater, R.layout.fragment_project_detail_child, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProjectDetailChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProjectDetailChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attaching, so the caller must add getRoot() to a container, and
    // the top view's layout params are not resolved against a parent.
    return ViewDataBinding.<FragmentProjectDetailChildBinding>inflateInternal(inflater, R.layout.fragment_project_detail_child, null, false, component);
  }

  public static FragmentProjectDetailChildBinding bind(@NonNull View view) {
    // The view passed in should be the root of a tree inflated from this same layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProjectDetailChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the lookup is keyed on this layout's id.
    return (FragmentProjectDetailChildBinding)bind(component, view, R.layout.fragment_project_detail_child);
  }
}
