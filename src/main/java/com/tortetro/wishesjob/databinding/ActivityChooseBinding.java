/*
 * Gives typed access to the activity_choose layout: a save text view, the frame that holds it, a
 * frame that serves as a fragment container, and a title bar. The static factories either inflate
 * that layout through the data binding library or wrap an existing root. In both cases the library
 * builds the concrete subclass, which fills these final fields. The overloads without a component
 * argument use the default binding component, so the deprecated overloads matter only when a
 * specific component must be passed.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public abstract class ActivityChooseBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final FrameLayout flSave;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only the generated subclass calls this, after mapping the layout's views into the four
   * arguments in this order.
   */
  protected ActivityChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSave, FrameLayout flSave, FrameLayout fragmentContainer, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.flSave = flSave;
    this.fragmentContainer = fragmentContainer;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the inflated tree is added to root at once; if root is null, the
    // flag has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseBinding>inflateInternal(inflater, R.layout.activity_choose, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with no parent and no attachment.
    return ViewDataBinding.<ActivityChooseBinding>inflateInternal(inflater, R.layout.activity_choose, null, false, component);
  }

  public static ActivityChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result to this type, so the view must be the root of an activity_choose
    // layout.
    return (ActivityChooseBinding)bind(component, view, R.layout.activity_choose);
  }
}
