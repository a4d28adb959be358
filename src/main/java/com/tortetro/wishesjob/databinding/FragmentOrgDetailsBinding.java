/*
 * Provides field access to the eleven id-bearing views of fragment_org_details: three input rows,
 * each made of a LinearLayout, an EditText and an arrow ImageView, plus a ScrollView and the title
 * bar. FragmentOrgDetailsBindingImpl locates the views and calls the protected constructor.
 * Callers obtain instances only through the static inflate helpers, which use
 * ViewDataBinding.inflateInternal, or the bind helpers, which use ViewDataBinding.bind. Overloads
 * without a component argument substitute DataBindingUtil.getDefaultComponent().
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentOrgDetailsBinding extends ViewDataBinding {
  @NonNull
  public final EditText etArea;

  @NonNull
  public final EditText etProjectName;

  @NonNull
  public final EditText etSiteName;

  /**
   * ivArrow1, ivArrow2 and ivArrow3 pair with the site, project and area rows respectively, as the
   * slot map in FragmentOrgDetailsBindingImpl shows through their adjacent ids.
   */
  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final ImageView ivArrow3;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llSite;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The three EditTexts, three ImageViews and three LinearLayouts each share a type, so argument
   * order alone decides which field gets which view. The order here is area, project, site for the
   * inputs and rows, and 1, 2, 3 for the arrows.
   */
  protected FragmentOrgDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etArea, EditText etProjectName, EditText etSiteName, ImageView ivArrow1,
      ImageView ivArrow2, ImageView ivArrow3, LinearLayout llArea, LinearLayout llProject,
      LinearLayout llSite, ScrollView scrollView, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etArea = etArea;
    this.etProjectName = etProjectName;
    this.etSiteName = etSiteName;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.ivArrow3 = ivArrow3;
    this.llArea = llArea;
    this.llProject = llProject;
    this.llSite = llSite;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentOrgDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Choose attachToRoot false when a fragment manager will add the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentOrgDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrgDetailsBinding>inflateInternal(inflater, R.layout.fragment_org_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrgDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and then inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentOrgDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrgDetailsBinding>inflateInternal(inflater, R.layout.fragment_org_details, null, false, component);
  }

  public static FragmentOrgDetailsBinding bind(@NonNull View view) {
    // Attaches this binding to an already inflated fragment_org_details root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static FragmentOrgDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding result to this type.
    return (FragmentOrgDetailsBinding)bind(component, view, R.layout.fragment_org_details);
  }
}
