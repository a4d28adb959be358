/*
 * Implements the fragment_manhour_approvelist binding. The static table puts each id in a slot
 * from 1 to 11, and mapBindings fills a 12-slot array from the inflated tree, with slot 0 holding
 * the root. The private constructor casts the slots into the parent's fields in parameter order.
 * The layout has no variables or bound expressions, so the override methods only manage one
 * pending-rebind flag.
 */
package com.tortetro.wishesjob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;

public class FragmentManhourApprovelistBindingImpl extends FragmentManhourApprovelistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each label takes the slot just before its value, for example tvLimitDaysLabel 5 and
        // tvLimitDays 6. The constructor reads them in the other order: bindings[6] is passed as
        // tvLimitDays, followed by bindings[5] as tvLimitDaysLabel.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.clApproveCase, 2);
        sViewsWithIds.put(R.id.tvStepNumLabel, 3);
        sViewsWithIds.put(R.id.tvStepNum, 4);
        sViewsWithIds.put(R.id.tvLimitDaysLabel, 5);
        sViewsWithIds.put(R.id.tvLimitDays, 6);
        sViewsWithIds.put(R.id.tvLocationLabel, 7);
        sViewsWithIds.put(R.id.tvLocation, 8);
        sViewsWithIds.put(R.id.tvApproveRoleLabel, 9);
        sViewsWithIds.put(R.id.tvApproveRole, 10);
        sViewsWithIds.put(R.id.refreshRecyclerView, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentManhourApprovelistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 is one more than the highest slot, 11, so the root in slot 0 and all eleven ids
        // fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentManhourApprovelistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // clApproveCase uses slot 2 and the root uses slot 0; both are ConstraintLayouts, so a
        // slot mix-up between them would not show up as a cast error.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.tortetro.wishesjob.widget.RefreshRecyclerView) bindings[11]
            , (com.tortetro.wishesjob.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Inflation leaves a tag on the root, which setTag(null) clears. setRootTag then stores
        // this binding so the view can lead back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks one pending rebind and schedules it with requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire binding pass, because the layout has no expressions
            // to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
