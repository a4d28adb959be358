/*
 * Hands the views of the annual settlement detail layout to its parent class
 * FragmentAnnualSettlementDetailBinding. There are no variables or expressions to evaluate. A
 * static table gives each view id a slot. The constructor lets mapBindings fill a 34-slot array
 * from the inflated tree, then passes the slots to the parent in the parent's parameter order. One
 * dirty-flag word, guarded by this object's lock, is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings, and clearing it is the only work a rebind
 * does.
 */
package com.tortetro.wishesjob.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public class FragmentAnnualSettlementDetailBindingImpl extends FragmentAnnualSettlementDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root
        // ConstraintLayout, so the ids fill slots 1 to 33 with no gaps.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.clContent, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvTotalMoney, 4);
        sViewsWithIds.put(R.id.vDivider, 5);
        sViewsWithIds.put(R.id.tvLabel1, 6);
        sViewsWithIds.put(R.id.tvLabel1Value, 7);
        sViewsWithIds.put(R.id.tvLabel0, 8);
        sViewsWithIds.put(R.id.tvLabel0Value, 9);
        sViewsWithIds.put(R.id.tvLabelMaterial, 10);
        sViewsWithIds.put(R.id.tvLabelMaterialValue, 11);
        sViewsWithIds.put(R.id.tvLabel2, 12);
        sViewsWithIds.put(R.id.tvLabel2Value, 13);
        sViewsWithIds.put(R.id.tvLabel3, 14);
        sViewsWithIds.put(R.id.tvLabel3Value, 15);
        sViewsWithIds.put(R.id.tvLabel4, 16);
        sViewsWithIds.put(R.id.tvLabel4Value, 17);
        sViewsWithIds.put(R.id.tvLabel5, 18);
        sViewsWithIds.put(R.id.tvLabel5Value, 19);
        sViewsWithIds.put(R.id.tvLabel6, 20);
        sViewsWithIds.put(R.id.tvLabel6Value, 21);
        sViewsWithIds.put(R.id.tvLabel7, 22);
        sViewsWithIds.put(R.id.tvLabel7Value, 23);
        sViewsWithIds.put(R.id.tvLabel8, 24);
        sViewsWithIds.put(R.id.tvLabel8Value, 25);
        sViewsWithIds.put(R.id.tvLabel9, 26);
        sViewsWithIds.put(R.id.tvLabel9Value, 27);
        sViewsWithIds.put(R.id.groupDetail, 28);
        sViewsWithIds.put(R.id.ivArrow, 29);
        sViewsWithIds.put(R.id.btnSave, 30);
        sViewsWithIds.put(R.id.tabLayout, 31);
        sViewsWithIds.put(R.id.vDivider2, 32);
        sViewsWithIds.put(R.id.viewPager, 33);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentAnnualSettlementDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the array size: slot 0 for the root plus the 33 ids in the table. A slot number
        // added to the table beyond 33 needs this count raised as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parent constructor's parameters, not the slot numbers. For example, the
     * first view argument is bindings[30], the view with id btnSave in the table. The 0 before the
     * views tells the base class to track no observable fields.
     */
    private FragmentAnnualSettlementDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[30]
            , (ConstraintLayout) bindings[2]
            , (Group) bindings[28]
            , (ImageView) bindings[29]
            , (TabLayout) bindings[31]
            , (TitleBar) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[5]
            , (View) bindings[32]
            , (ViewPager2) bindings[33]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root view's tag once its slot has been filled.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so the library can return it for that view later.
        setRootTag(root);
        // Marks the binding dirty at construction, so the first scheduled pass runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting the flags to 1 under the lock keeps hasPendingBindings true until
        // executeBindings takes the same lock and resets them.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and returns true without storing the value, so nothing passed here
     * changes what the views show.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No fields are observed, so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty flags. With no expressions, a rebind leaves every view as it was
        // inflated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
