/*
 * Gives typed access to the views of the fragment_projectlist_add layout: a scroll view with a
 * title bar, two text inputs in their rows, a list, and a save control. Static factories either
 * inflate the layout into a new binding or wrap an existing view. Each short overload supplies
 * DataBindingUtil's default component and forwards to the overload that takes one. Only a subclass
 * can construct it, passing the ten views it located, which stay fixed in the public final fields.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentProjectlistAddBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etProjectName;

  @NonNull
  public final EditText etSiteName;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llSite;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The views come in alphabetical field order rather than layout order, so a subclass must match
   * this parameter list position by position. _localFieldCount is passed through to
   * ViewDataBinding unchanged.
   */
  protected FragmentProjectlistAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull TextView btnSave, @NonNull EditText etProjectName,
      @NonNull EditText etSiteName, @NonNull LinearLayout llProject, @NonNull LinearLayout llSave,
      @NonNull LinearLayout llSite, @NonNull LinearLayout llType, @NonNull RecyclerView recyclerView,
      @NonNull ScrollView scrollView, @NonNull TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etProjectName = etProjectName;
    this.etSiteName = etSiteName;
    this.llProject = llProject;
    this.llSave = llSave;
    this.llSite = llSite;
    this.llType = llType;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentProjectlistAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules. If true, the new tree is added to root at once.
    // If false, root is used only to compute layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProjectlistAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal does the inflation through the data binding runtime and returns the binding
    // for R.layout.fragment_projectlist_add, typed to this class.
    return ViewDataBinding.<FragmentProjectlistAddBinding>inflateInternal(inflater, R.layout.fragment_projectlist_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProjectlistAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params from a container are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProjectlistAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned root view to its
    // hierarchy.
    return ViewDataBinding.<FragmentProjectlistAddBinding>inflateInternal(inflater, R.layout.fragment_projectlist_add, null, false, component);
  }

  public static FragmentProjectlistAddBinding bind(@NonNull View view) {
    // Binds an already inflated view from this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProjectlistAddBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from fragment_projectlist_add, so that the runtime hands back
    // a binding of this type.
    return (FragmentProjectlistAddBinding)bind(component, view, R.layout.fragment_projectlist_add);
  }
}
