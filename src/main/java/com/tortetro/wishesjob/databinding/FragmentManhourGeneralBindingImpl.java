/*
 * Binds the views of an inflated layout to the fields of FragmentManhourGeneralBinding.
 * mapBindings walks the view tree into an 11-slot array using the static id table, and the private
 * constructor casts each slot into its superclass field. With no variables or observable fields,
 * the overrides only maintain one dirty flag that marks an empty rebind as pending.
 */
package com.tortetro.wishesjob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;

@SuppressWarnings("unchecked")
public class FragmentManhourGeneralBindingImpl extends FragmentManhourGeneralBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the ids take slots 1 to 10 and the array size is 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.tvDate, 2);
        sViewsWithIds.put(R.id.btnToday, 3);
        sViewsWithIds.put(R.id.weekBar, 4);
        sViewsWithIds.put(R.id.miui9Calendar, 5);
        sViewsWithIds.put(R.id.ivArrow, 6);
        sViewsWithIds.put(R.id.refreshRecyclerView, 7);
        sViewsWithIds.put(R.id.floatingAddButton, 8);
        sViewsWithIds.put(R.id.floatingApproveButton, 9);
        sViewsWithIds.put(R.id.tvOrgApprove, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentManhourGeneralBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentManhourGeneralBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in superclass order: btnToday from slot 3 comes first, then the add and
        // approve buttons from slots 8 and 9. Both buttons are FloatingActionButton, so swapping
        // those two indices would compile and run yet bind each field to the other button. The 0
        // means there are no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (com.necer.calendar.Miui9Calendar) bindings[5]
            , (com.tortetro.wishesjob.widget.RefreshRecyclerView) bindings[7]
            , (com.tortetro.wishesjob.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.tortetro.wishesjob.widget.AutoFitTextView) bindings[10]
            , (com.necer.view.WeekBar) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the root's lookup tag. setRootTag then records this binding on root for later bind
        // calls.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Non-zero means pending; the field starts with all bits set and becomes 0x1 here.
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
        // There are no variables to store, so every id returns true.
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
            // Only clears the flag, since there is nothing to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
