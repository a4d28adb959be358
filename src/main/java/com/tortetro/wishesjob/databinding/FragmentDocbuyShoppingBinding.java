/*
 * Holds typed, non-null references to the views of the fragment_docbuy_shopping layout: an
 * empty-state view, a list, its refresh container with header and footer, and a search bar.
 * Instances come from the inflate overloads, which inflate that layout, or from bind, which wraps
 * an already inflated root. Each field is final and set once by the constructor.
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

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.SearchBar;

public abstract class FragmentDocbuyShoppingBinding extends ViewDataBinding {
  @NonNull
  public final View layoutEmpty;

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

  /**
   * Arguments map to fields one to one in declared order; refreshLayoutHeader and
   * refreshLayoutFooter are separate references, not read back from refreshLayout.
   */
  protected FragmentDocbuyShoppingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View layoutEmpty, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, ClassicsFooter refreshLayoutFooter,
      MaterialHeader refreshLayoutHeader, SearchBar searchBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.refreshLayoutFooter = refreshLayoutFooter;
    this.refreshLayoutHeader = refreshLayoutHeader;
    this.searchBar = searchBar;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() in a
   * container itself.
   */
  @NonNull
  public static FragmentDocbuyShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Supplying the parent lets the inflater create matching layout params; attachToRoot controls
   * whether the view is added to it right away.
   */
  @NonNull
  public static FragmentDocbuyShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads reach inflateInternal with the layout id fixed to
   * fragment_docbuy_shopping.
   */
  @NonNull
  @Deprecated
  public static FragmentDocbuyShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDocbuyShoppingBinding>inflateInternal(inflater, R.layout.fragment_docbuy_shopping, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDocbuyShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDocbuyShoppingBinding>inflateInternal(inflater, R.layout.fragment_docbuy_shopping, null, false, component);
  }

  /**
   * Expects the root of an already inflated fragment_docbuy_shopping layout and uses the default
   * binding component.
   */
  public static FragmentDocbuyShoppingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDocbuyShoppingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDocbuyShoppingBinding)bind(component, view, R.layout.fragment_docbuy_shopping);
  }
}
