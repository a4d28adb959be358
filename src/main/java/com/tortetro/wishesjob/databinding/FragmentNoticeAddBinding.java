/*
 * Holds references to the nine id-bearing views of the fragment_notice_add layout: two text
 * inputs, two images, a save row with its button, the title bar and two labels.
 * FragmentNoticeAddBindingImpl is the subclass that finds these views and passes them to the
 * protected constructor. Callers never call that constructor directly. They use inflate, which
 * goes through ViewDataBinding.inflateInternal, or bind, which goes through ViewDataBinding.bind,
 * and both are keyed on R.layout.fragment_notice_add.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class FragmentNoticeAddBinding extends ViewDataBinding {
  /**
   * Declared as a TextView, so any click handling has to be attached by the caller.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivDeletePicture;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvExtra;

  @NonNull
  public final TextView tvPicture;

  /**
   * The parameters follow field-name order, not layout order. FragmentNoticeAddBindingImpl relies
   * on this when it picks array slots: btnSave comes first but is read from bindings[9].
   */
  protected FragmentNoticeAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSave, EditText etContent, EditText etTitle, ImageView ivDeletePicture,
      ImageView ivPicture, LinearLayout llSave, TitleBar titleBar, TextView tvExtra,
      TextView tvPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.ivDeletePicture = ivDeletePicture;
    this.ivPicture = ivPicture;
    this.llSave = llSave;
    this.titleBar = titleBar;
    this.tvExtra = tvExtra;
    this.tvPicture = tvPicture;
  }

  @NonNull
  public static FragmentNoticeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A typical call from a fragment passes the container with attachToRoot false, so the fragment
    // manager adds the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentNoticeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNoticeAddBinding>inflateInternal(inflater, R.layout.fragment_notice_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNoticeAddBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false for attachToRoot.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentNoticeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNoticeAddBinding>inflateInternal(inflater, R.layout.fragment_notice_add, null, false, component);
  }

  public static FragmentNoticeAddBinding bind(@NonNull View view) {
    // Attaches to a view that already holds fragment_notice_add, without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static FragmentNoticeAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library check that the view belongs to this layout before this
    // binding is returned.
    return (FragmentNoticeAddBinding)bind(component, view, R.layout.fragment_notice_add);
  }
}
