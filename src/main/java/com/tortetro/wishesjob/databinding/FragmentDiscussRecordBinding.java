/*
 * Exposes the title bar, tag flow layout and recycler view of R.layout.fragment_discuss_record as
 * fields. It builds the binding either by inflating that layout or by wrapping a root view that is
 * already inflated. Every inflate and bind overload ends in a ViewDataBinding static helper keyed
 * on the layout id, and the overloads without a component argument supply DataBindingUtil's
 * default component. The fields are set once, in the constructor, so callers can read them as soon
 * as inflate or bind returns.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;
import com.tortetro.wishesjob.widget.flowlayout.TagFlowLayout;

/**
 * Holds one final reference per view of R.layout.fragment_discuss_record that the binding exposes.
 * Parameters run in alphabetical order of field name, as FragmentDiscussRecordBindingImpl passes them.
 */
public abstract class FragmentDiscussRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks;
   * FragmentDiscussRecordBindingImpl passes 0 because its layout binds no variables.
   */
  protected FragmentDiscussRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TagFlowLayout tagFlowLayout, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tagFlowLayout = tagFlowLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentDiscussRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated four-argument form, adding the default component so callers never
    // pass one themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscussRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters, following the usual LayoutInflater rule.
    return ViewDataBinding.<FragmentDiscussRecordBinding>inflateInternal(inflater, R.layout.fragment_discuss_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiscussRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscussRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree, so the caller must add
    // binding.getRoot() to a container itself.
    return ViewDataBinding.<FragmentDiscussRecordBinding>inflateInternal(inflater, R.layout.fragment_discuss_record, null, false, component);
  }

  /**
   * The view must be the root of R.layout.fragment_discuss_record.
   */
  public static FragmentDiscussRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiscussRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The helper returns a plain ViewDataBinding for the layout id, so the cast is needed to reach
    // the typed fields.
    return (FragmentDiscussRecordBinding)bind(component, view, R.layout.fragment_discuss_record);
  }
}
