/*
 * Declares the typed fields for the activity_filepicker layout: one AVLoadingIndicatorView, four
 * buttons, two ConstraintLayouts, an ImageView, a ListView, four text views, and two plain views.
 * The data binding library supplies these fields through ActivityFilepickerBindingImpl in this
 * document. That subclass maps the inflated tree into an array and passes each slot to this
 * constructor. The static factories here only choose between inflating activity_filepicker and
 * binding a root that already exists. The component-free forms pass the default component to the
 * deprecated overloads.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.avloading.AVLoadingIndicatorView;

public abstract class ActivityFilepickerBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView avLoading;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button cancelPermission;

  @NonNull
  public final ConstraintLayout clPicker;

  @NonNull
  public final ConstraintLayout clRequest;

  @NonNull
  public final Button goPermission;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final ListView listView;

  @NonNull
  public final Button select;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitlePermission;

  @NonNull
  public final View vHeadBg;

  /**
   * The Impl subclass fills these fifteen parameters by array index; for example, slot 13 becomes
   * avLoading and slot 1 becomes clPicker. Reordering the parameters would break that mapping.
   */
  protected ActivityFilepickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView avLoading, Button cancel, Button cancelPermission,
      ConstraintLayout clPicker, ConstraintLayout clRequest, Button goPermission,
      ImageView imageView, View layoutEmpty, ListView listView, Button select, TextView tvContent,
      TextView tvPath, TextView tvTitle, TextView tvTitlePermission, View vHeadBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avLoading = avLoading;
    this.cancel = cancel;
    this.cancelPermission = cancelPermission;
    this.clPicker = clPicker;
    this.clRequest = clRequest;
    this.goPermission = goPermission;
    this.imageView = imageView;
    this.layoutEmpty = layoutEmpty;
    this.listView = listView;
    this.select = select;
    this.tvContent = tvContent;
    this.tvPath = tvPath;
    this.tvTitle = tvTitle;
    this.tvTitlePermission = tvTitlePermission;
    this.vHeadBg = vHeadBg;
  }

  @NonNull
  public static ActivityFilepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the returned binding's root is already a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_filepicker and returns the binding the library
    // builds for it, an ActivityFilepickerBindingImpl.
    return ViewDataBinding.<ActivityFilepickerBinding>inflateInternal(inflater, R.layout.activity_filepicker, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFilepickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation: the caller must attach the root, for example with setContentView.
    return ViewDataBinding.<ActivityFilepickerBinding>inflateInternal(inflater, R.layout.activity_filepicker, null, false, component);
  }

  public static ActivityFilepickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilepickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of an activity_filepicker layout.
    return (ActivityFilepickerBinding)bind(component, view, R.layout.activity_filepicker);
  }
}
