/*
 * Binds the views of R.layout.fragment_doc_back_add: a title bar, a project area with name and
 * unit, a recycler view with its empty placeholder, and two buttons. The binding is produced
 * either by inflating the layout or by wrapping an existing root view. Each inflate overload
 * funnels into ViewDataBinding.inflateInternal with the layout id, and each bind overload casts
 * the result of the base bind. Every field is final and assigned once in the constructor, so the
 * view references never change for the life of the binding.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TextViewNature;
import com.tortetro.wishesjob.widget.TitleBar;

/**
 * Holds one final reference per view of R.layout.fragment_doc_back_add that the binding exposes.
 * Parameters run in alphabetical order of field name, as FragmentDocBackAddBindingImpl passes them.
 */
public abstract class FragmentDocBackAddBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ConstraintLayout clProject;

  /**
   * Typed only as View, so callers can toggle its visibility or attach listeners but cannot reach
   * any subclass API without a cast.
   */
  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvName;

  /**
   * TextViewNature is the app's own widget, so callers get its extra methods without casting.
   */
  @NonNull
  public final TextViewNature tvUnit;

  /**
   * Each argument is stored as given, so a wrong order in the subclass call silently puts the
   * wrong view behind a field. The types only catch some mistakes: btnCreate and btnSave are both
   * TextView, so swapping bindings[8] and bindings[9] in FragmentDocBackAddBindingImpl would
   * compile and exchange the two buttons.
   */
  protected FragmentDocBackAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCreate, TextView btnSave, ConstraintLayout clProject, View layoutEmpty,
      LinearLayout llProject, RecyclerView recyclerView, TitleBar titleBar, TextView tvName,
      TextViewNature tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreate = btnCreate;
    this.btnSave = btnSave;
    this.clProject = clProject;
    this.layoutEmpty = layoutEmpty;
    this.llProject = llProject;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvName = tvName;
    this.tvUnit = tvUnit;
  }

  @NonNull
  public static FragmentDocBackAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDocBackAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDocBackAddBinding>inflateInternal(inflater, R.layout.fragment_doc_back_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDocBackAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDocBackAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree that the caller must add to a
    // container.
    return ViewDataBinding.<FragmentDocBackAddBinding>inflateInternal(inflater, R.layout.fragment_doc_back_add, null, false, component);
  }

  /**
   * The view must be the root of R.layout.fragment_doc_back_add.
   */
  public static FragmentDocBackAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDocBackAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind takes the component first and the layout id last, the reverse of this method's
    // argument order.
    return (FragmentDocBackAddBinding)bind(component, view, R.layout.fragment_doc_back_add);
  }
}
