/*
 * Exposes three views of the face-scanning layout, which are a TextView, an ImageView and a
 * TitleBar widget, with static factories. Inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the deprecated versions. Those call ViewDataBinding with
 * R.layout.fragment_login_face_scanning. A concrete subclass supplies the looked-up views through
 * the protected constructor.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

/**
 * Abstract, so the binding created for the layout fills the fields, and callers only read them.
 */
public abstract class FragmentLoginFaceScanningBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TitleBar titleBar;

  protected FragmentLoginFaceScanningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnLogin, ImageView ivHead, TitleBar titleBar) {
    // Views are matched by position, so a subclass must pass btnLogin, ivHead and titleBar in that
    // order.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.ivHead = ivHead;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentLoginFaceScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component, which is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginFaceScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root and adds the view to it only when attachToRoot is true.
    return ViewDataBinding.<FragmentLoginFaceScanningBinding>inflateInternal(inflater, R.layout.fragment_login_face_scanning, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginFaceScanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginFaceScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached here, so the caller must put the returned root view into a container.
    return ViewDataBinding.<FragmentLoginFaceScanningBinding>inflateInternal(inflater, R.layout.fragment_login_face_scanning, null, false, component);
  }

  public static FragmentLoginFaceScanningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentLoginFaceScanningBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of fragment_login_face_scanning.
    return (FragmentLoginFaceScanningBinding)bind(component, view, R.layout.fragment_login_face_scanning);
  }
}
