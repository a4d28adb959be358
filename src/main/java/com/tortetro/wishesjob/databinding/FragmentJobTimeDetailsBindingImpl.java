/*
 * Finds every view of the job time details layout and feeds each one to the
 * FragmentJobTimeDetailsBinding constructor, keeping a one-bit dirty flag for rebinds.
 * sViewsWithIds gives each view id a slot from 1 to 25, and mapBindings fills a 26-entry array
 * from the inflated tree. The private constructor then casts each slot to its field's type in
 * superclass parameter order. With no layout variables or observed fields, invalidateAll sets the
 * flag and schedules a rebind, executeBindings clears it, and hasPendingBindings reports whether
 * it is set.
 */
package com.tortetro.wishesjob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortetro.wishesjob.R;

public class FragmentJobTimeDetailsBindingImpl extends FragmentJobTimeDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts here, so mapBindings binds nothing nested.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is reserved for the root ConstraintLayout; every slot must stay unique and below
        // the array size passed to mapBindings.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.llContent, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvAm, 4);
        sViewsWithIds.put(R.id.tvPm, 5);
        sViewsWithIds.put(R.id.tvNight, 6);
        sViewsWithIds.put(R.id.tvAmStart, 7);
        sViewsWithIds.put(R.id.tvAmEnd, 8);
        sViewsWithIds.put(R.id.tvAmSize, 9);
        sViewsWithIds.put(R.id.tvPmStart, 10);
        sViewsWithIds.put(R.id.tvPmEnd, 11);
        sViewsWithIds.put(R.id.tvPmSize, 12);
        sViewsWithIds.put(R.id.tvNightStart, 13);
        sViewsWithIds.put(R.id.tvNightEnd, 14);
        sViewsWithIds.put(R.id.tvNightSize, 15);
        sViewsWithIds.put(R.id.llHoliday, 16);
        sViewsWithIds.put(R.id.tvHoliday, 17);
        sViewsWithIds.put(R.id.recyclerView, 18);
        sViewsWithIds.put(R.id.llRoles, 19);
        sViewsWithIds.put(R.id.tagFlowLayout, 20);
        sViewsWithIds.put(R.id.llUpdate, 21);
        sViewsWithIds.put(R.id.btnDelete, 22);
        sViewsWithIds.put(R.id.btnUpdate, 23);
        sViewsWithIds.put(R.id.llSave, 24);
        sViewsWithIds.put(R.id.btnSave, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentJobTimeDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the largest slot, 25, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentJobTimeDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.tvAmStart maps to slot 7, and bindings[7] cast to EditText is the
        // fifteenth view argument, tvAmStart. A slot paired with the wrong parameter would either
        // put the wrong view in a field or fail the cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.tortetro.wishesjob.widget.flowlayout.TagFlowLayout) bindings[20]
            , (com.tortetro.wishesjob.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout marker that mapBindings read from the root, then attaches this binding
        // to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Moves the flag from its all-ones start to 1 and requests the first binding pass.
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
        // Returns true for every id and stores nothing, since no variables are declared for this
        // layout.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are registered, so no change notifications lead here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; a binding pass writes to no view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
