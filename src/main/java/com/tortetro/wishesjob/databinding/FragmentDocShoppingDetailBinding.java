/*
 * Holds typed, non-null references to the views of the fragment_doc_shopping_detail layout, so
 * callers need no view lookups. A caller gets an instance from an inflate overload, which inflates
 * that layout, or from bind, which wraps a view already inflated from it. The constructor fills
 * every field once and the fields are final, so each keeps pointing at the same view for the life
 * of the binding.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.SearchBar;
import com.tortetro.wishesjob.widget.TitleBar;

/**
 * Cannot be built directly; FragmentDocShoppingDetailBindingImpl finds each view in the inflated
 * tree and passes it up through the constructor below.
 */
public abstract class FragmentDocShoppingDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnApprove;

  @NonNull
  public final TextView btnNew;

  @NonNull
  public final TextView btnReplace;

  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ClassicsFooter refreshLayoutFooter;

  @NonNull
  public final MaterialHeader refreshLayoutHeader;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnit;

  /**
   * The views arrive in field order and are stored unchanged. Many share a type: btnApprove,
   * btnNew, btnReplace, tvDesc, tvName and tvUnit are all TextView. Passing them in another order
   * would therefore compile and silently swap which view each field names.
   */
  protected FragmentDocShoppingDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnApprove, TextView btnNew, TextView btnReplace,
      View layoutEmpty, LinearLayout llTop, LinearLayout llUpdate, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, ClassicsFooter refreshLayoutFooter,
      MaterialHeader refreshLayoutHeader, SearchBar searchBar, TitleBar titleBar, TextView tvDesc,
      TextView tvName, TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApprove = btnApprove;
    this.btnNew = btnNew;
    this.btnReplace = btnReplace;
    this.layoutEmpty = layoutEmpty;
    this.llTop = llTop;
    this.llUpdate = llUpdate;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.refreshLayoutFooter = refreshLayoutFooter;
    this.refreshLayoutHeader = refreshLayoutHeader;
    this.searchBar = searchBar;
    this.titleBar = titleBar;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvUnit = tvUnit;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static FragmentDocShoppingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing the parent lets the inflater build layout params for it. attachToRoot decides whether
   * the new view is also added to that parent.
   */
  @NonNull
  public static FragmentDocShoppingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends in inflateInternal with the layout id fixed to
   * fragment_doc_shopping_detail, so this class only ever produces bindings for that layout.
   */
  @NonNull
  @Deprecated
  public static FragmentDocShoppingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDocShoppingDetailBinding>inflateInternal(inflater, R.layout.fragment_doc_shopping_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDocShoppingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDocShoppingDetailBinding>inflateInternal(inflater, R.layout.fragment_doc_shopping_detail, null, false, component);
  }

  /**
   * Expects the root view of an already inflated fragment_doc_shopping_detail layout; it uses the
   * default binding component, as the inflate overloads do.
   */
  public static FragmentDocShoppingDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is needed because the shared bind helper in ViewDataBinding returns its base type.
   */
  @Deprecated
  public static FragmentDocShoppingDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDocShoppingDetailBinding)bind(component, view, R.layout.fragment_doc_shopping_detail);
  }
}
