/*
 * Holds the views of the fragment_mine layout as thirty-one typed public final fields. Among them
 * are two ImageViews, a plain View named statusBar, TextViews paired by name such as tvScore and
 * tvScoreValue, and many LinearLayout rows. The fields are declared in alphabetical order, and the
 * protected constructor takes its arguments in that same order, so a subclass must pass its views
 * positionally to match. The inflate overloads create the tree from R.layout.fragment_mine, and
 * the bind overloads wrap an existing tree; each short overload only supplies DataBindingUtil's
 * default component.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPersonInfo;

  @NonNull
  public final TextView debug;

  /**
   * etPower is typed as TextView, not EditText, so EditText methods are not available on it
   * without a cast.
   */
  @NonNull
  public final TextView etPower;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llDocFile;

  @NonNull
  public final LinearLayout llExamined;

  @NonNull
  public final LinearLayout llFind;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llMail;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llPower;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llVersion;

  /**
   * statusBar is declared as a plain View, so only View methods are reachable through this field.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvRankingValue;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreValue;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvYearHour;

  @NonNull
  public final TextView tvYearHourValue;

  /**
   * Each v-prefixed container is a separate view from the ll-prefixed view of the same suffix,
   * such as vAccount and llAccount, and each field keeps its own reference.
   */
  @NonNull
  public final LinearLayout vAccount;

  @NonNull
  public final LinearLayout vLocation;

  @NonNull
  public final LinearLayout vMail;

  @NonNull
  public final LinearLayout vPower;

  /**
   * The thirty-one views arrive in the same alphabetical order as the fields. Swapping two
   * arguments of the same type, for example two TextViews, would still compile but would put the
   * wrong view in both fields.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnPersonInfo, TextView debug, TextView etPower, ImageView ivHeadBg,
      ImageView ivHeader, LinearLayout llAccount, LinearLayout llDocFile, LinearLayout llExamined,
      LinearLayout llFind, LinearLayout llHelp, LinearLayout llLocation, LinearLayout llMail,
      LinearLayout llOrder, LinearLayout llPower, LinearLayout llSetting, LinearLayout llVersion,
      View statusBar, TextView tvBuy, TextView tvName, TextView tvOrgName, TextView tvRanking,
      TextView tvRankingValue, TextView tvScore, TextView tvScoreValue, TextView tvVersion,
      TextView tvYearHour, TextView tvYearHourValue, LinearLayout vAccount, LinearLayout vLocation,
      LinearLayout vMail, LinearLayout vPower) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPersonInfo = btnPersonInfo;
    this.debug = debug;
    this.etPower = etPower;
    this.ivHeadBg = ivHeadBg;
    this.ivHeader = ivHeader;
    this.llAccount = llAccount;
    this.llDocFile = llDocFile;
    this.llExamined = llExamined;
    this.llFind = llFind;
    this.llHelp = llHelp;
    this.llLocation = llLocation;
    this.llMail = llMail;
    this.llOrder = llOrder;
    this.llPower = llPower;
    this.llSetting = llSetting;
    this.llVersion = llVersion;
    this.statusBar = statusBar;
    this.tvBuy = tvBuy;
    this.tvName = tvName;
    this.tvOrgName = tvOrgName;
    this.tvRanking = tvRanking;
    this.tvRankingValue = tvRankingValue;
    this.tvScore = tvScore;
    this.tvScoreValue = tvScoreValue;
    this.tvVersion = tvVersion;
    this.tvYearHour = tvYearHour;
    this.tvYearHourValue = tvYearHourValue;
    this.vAccount = vAccount;
    this.vLocation = vLocation;
    this.vMail = vMail;
    this.vPower = vPower;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The attachToRoot flag decides whether the inflated tree is added to root or only takes
    // layout parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the tree comes back detached, and the root's layout parameters are
    // not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the same no-parent inflation, with an explicit component instead of the default one.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    // Wraps a view tree that already exists rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_mine tree, since the result is cast to
    // FragmentMineBinding.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
