/*
 * Declares the view holder for the annual settlement detail layout and exposes its views as final
 * fields. These are a title bar, a TabLayout and ViewPager2, a TextView named btnSave, an arrow
 * image, name and total-money text views, ten numbered label/value text pairs plus a material
 * pair, two dividers, a content ConstraintLayout and a Group. The inflate overloads build the tree
 * from fragment_annual_settlement_detail, the bind overloads wrap a tree inflated elsewhere, and
 * forms without a component use DataBindingUtil's default one. A subclass finds each view and
 * hands it to the protected constructor, which only stores them.
 */
package com.tortetro.wishesjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

/**
 * The class is abstract, so instances come from inflate or bind, which return the subclass that
 * fills the fields.
 */
public abstract class FragmentAnnualSettlementDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnSave;
    @NonNull
    public final ConstraintLayout clContent;
    /**
     * A ConstraintLayout Group sets the visibility of every view it references together, so
     * changing it can show or hide several of these fields at once.
     */
    @NonNull
    public final Group groupDetail;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TitleBar titleBar;
    /**
     * The label fields come in pairs numbered 0 to 9, tvLabelN and tvLabelNValue, and
     * tvLabelMaterial with tvLabelMaterialValue follows the same pattern.
     */
    @NonNull
    public final TextView tvLabel0;
    @NonNull
    public final TextView tvLabel0Value;
    @NonNull
    public final TextView tvLabel1;
    @NonNull
    public final TextView tvLabel1Value;
    @NonNull
    public final TextView tvLabel2;
    @NonNull
    public final TextView tvLabel2Value;
    @NonNull
    public final TextView tvLabel3;
    @NonNull
    public final TextView tvLabel3Value;
    @NonNull
    public final TextView tvLabel4;
    @NonNull
    public final TextView tvLabel4Value;
    @NonNull
    public final TextView tvLabel5;
    @NonNull
    public final TextView tvLabel5Value;
    @NonNull
    public final TextView tvLabel6;
    @NonNull
    public final TextView tvLabel6Value;
    @NonNull
    public final TextView tvLabel7;
    @NonNull
    public final TextView tvLabel7Value;
    @NonNull
    public final TextView tvLabel8;
    @NonNull
    public final TextView tvLabel8Value;
    @NonNull
    public final TextView tvLabel9;
    @NonNull
    public final TextView tvLabel9Value;
    @NonNull
    public final TextView tvLabelMaterial;
    @NonNull
    public final TextView tvLabelMaterialValue;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTotalMoney;
    /**
     * These are typed as plain View rather than TextView, so only View methods are available on
     * the dividers.
     */
    @NonNull
    public final View vDivider;
    @NonNull
    public final View vDivider2;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Parameters follow the ASCII order of the field names, for example tvLabel9Value before
     * tvLabelMaterial and vDivider before viewPager. Since most of them are TextView, passing two
     * in the wrong order still compiles but wires each field to the wrong view.
     */
    protected FragmentAnnualSettlementDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView btnSave, ConstraintLayout clContent, Group groupDetail,
            ImageView ivArrow, TabLayout tabLayout, TitleBar titleBar, TextView tvLabel0,
            TextView tvLabel0Value, TextView tvLabel1, TextView tvLabel1Value, TextView tvLabel2,
            TextView tvLabel2Value, TextView tvLabel3, TextView tvLabel3Value, TextView tvLabel4,
            TextView tvLabel4Value, TextView tvLabel5, TextView tvLabel5Value, TextView tvLabel6,
            TextView tvLabel6Value, TextView tvLabel7, TextView tvLabel7Value, TextView tvLabel8,
            TextView tvLabel8Value, TextView tvLabel9, TextView tvLabel9Value,
            TextView tvLabelMaterial, TextView tvLabelMaterialValue, TextView tvName,
            TextView tvTotalMoney, View vDivider, View vDivider2, ViewPager2 viewPager) {
        // _localFieldCount goes to the base class, which uses it to size its tracking of
        // observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.clContent = clContent;
        this.groupDetail = groupDetail;
        this.ivArrow = ivArrow;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.tvLabel0 = tvLabel0;
        this.tvLabel0Value = tvLabel0Value;
        this.tvLabel1 = tvLabel1;
        this.tvLabel1Value = tvLabel1Value;
        this.tvLabel2 = tvLabel2;
        this.tvLabel2Value = tvLabel2Value;
        this.tvLabel3 = tvLabel3;
        this.tvLabel3Value = tvLabel3Value;
        this.tvLabel4 = tvLabel4;
        this.tvLabel4Value = tvLabel4Value;
        this.tvLabel5 = tvLabel5;
        this.tvLabel5Value = tvLabel5Value;
        this.tvLabel6 = tvLabel6;
        this.tvLabel6Value = tvLabel6Value;
        this.tvLabel7 = tvLabel7;
        this.tvLabel7Value = tvLabel7Value;
        this.tvLabel8 = tvLabel8;
        this.tvLabel8Value = tvLabel8Value;
        this.tvLabel9 = tvLabel9;
        this.tvLabel9Value = tvLabel9Value;
        this.tvLabelMaterial = tvLabelMaterial;
        this.tvLabelMaterialValue = tvLabelMaterialValue;
        this.tvName = tvName;
        this.tvTotalMoney = tvTotalMoney;
        this.vDivider = vDivider;
        this.vDivider2 = vDivider2;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentAnnualSettlementDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated root is added to root, and the binding still refers
        // to the layout's own views.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAnnualSettlementDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAnnualSettlementDetailBinding>inflateInternal(inflater, R.layout.fragment_annual_settlement_detail, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAnnualSettlementDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAnnualSettlementDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root's XML layout parameters are not applied until the caller adds
        // it to a container.
        return ViewDataBinding.<FragmentAnnualSettlementDetailBinding>inflateInternal(inflater, R.layout.fragment_annual_settlement_detail, null, false, component);
    }

    public static FragmentAnnualSettlementDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAnnualSettlementDetailBinding bind(@NonNull View view,
            @Nullable Object component) {
        // view should be the root of a fragment_annual_settlement_detail tree, and the cast
        // narrows the general result of the base bind.
        return (FragmentAnnualSettlementDetailBinding)bind(component, view, R.layout.fragment_annual_settlement_detail);
    }
}
