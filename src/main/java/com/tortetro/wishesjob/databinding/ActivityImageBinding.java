/*
 * Exposes the views of R.layout.activity_image to callers as typed fields. Every inflate overload
 * funnels into ViewDataBinding.inflateInternal with this layout id, and each bind overload goes
 * through ViewDataBinding's bind, falling back to DataBindingUtil's default component when none is
 * given. The fields are filled once, in the constructor, and never reassigned afterwards.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.shizhefei.view.largeimage.LargeImageView;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

/**
 * Holds one final reference per view of R.layout.activity_image that the binding exposes,
 * in the order ActivityImageBindingImpl passes them.
 */
public abstract class ActivityImageBinding extends ViewDataBinding {
  @NonNull
  public final LargeImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only a subclass can build this binding. It passes _localFieldCount and the views straight on,
   * and the three views are stored exactly as given.
   */
  protected ActivityImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LargeImageView imageView, ImageView imageView2, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null when the app never set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImageBinding>inflateInternal(inflater, R.layout.activity_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<ActivityImageBinding>inflateInternal(inflater, R.layout.activity_image, null, false, component);
  }

  /**
   * The view must be the root of R.layout.activity_image.
   */
  public static ActivityImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for R.layout.activity_image is of this type.
    return (ActivityImageBinding)bind(component, view, R.layout.activity_image);
  }
}
