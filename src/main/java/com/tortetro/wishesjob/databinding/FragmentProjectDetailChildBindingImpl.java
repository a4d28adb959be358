/*
 * Concrete binding for fragment_project_detail_child: a single mapBindings pass over the inflated
 * tree fills a 30-slot array. The slots are indexed by the numbers in sViewsWithIds, and the
 * private constructor casts each slot into its parent-class field. The layout binds no variables
 * or observables, so the binding methods have nothing to apply. invalidateAll sets the dirty flag,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.tortetro.wishesjob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;

public class FragmentProjectDetailChildBindingImpl extends FragmentProjectDetailChildBinding  {

    /**
     * Null because no included layouts need their own bindings mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 and 1 are missing because
        // those views are found by tag, which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.orgLayout maps to 2, so bindings[2] is cast to View and becomes the
        // orgLayout field.
        sViewsWithIds.put(R.id.orgLayout, 2);
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.llSite, 4);
        sViewsWithIds.put(R.id.etAddress, 5);
        sViewsWithIds.put(R.id.llProject, 6);
        sViewsWithIds.put(R.id.etProject, 7);
        sViewsWithIds.put(R.id.llSystemType, 8);
        sViewsWithIds.put(R.id.ivSystemTypes, 9);
        sViewsWithIds.put(R.id.tvChildLabel, 10);
        sViewsWithIds.put(R.id.llProjectChild, 11);
        sViewsWithIds.put(R.id.etProjectChild, 12);
        sViewsWithIds.put(R.id.llDate, 13);
        sViewsWithIds.put(R.id.etDate, 14);
        sViewsWithIds.put(R.id.llUnit, 15);
        sViewsWithIds.put(R.id.etUnit, 16);
        sViewsWithIds.put(R.id.llInOut, 17);
        sViewsWithIds.put(R.id.rbType1, 18);
        sViewsWithIds.put(R.id.rlChange, 19);
        sViewsWithIds.put(R.id.tvChange, 20);
        sViewsWithIds.put(R.id.tvChange1, 21);
        sViewsWithIds.put(R.id.tvChangeP, 22);
        sViewsWithIds.put(R.id.tvChange2, 23);
        sViewsWithIds.put(R.id.tvChangeV, 24);
        sViewsWithIds.put(R.id.llPicture, 25);
        sViewsWithIds.put(R.id.recyclerViewPicture, 26);
        sViewsWithIds.put(R.id.llUpdate, 27);
        sViewsWithIds.put(R.id.btnDelete, 28);
        sViewsWithIds.put(R.id.btnUpdateProject, 29);
    }
    // views
    @NonNull
    private final com.tortetro.wishesjob.widget.LinearLayoutFixSystemWindows mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentProjectDetailChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 30 must exceed the largest slot in sViewsWithIds, which is 29; adding a view means
        // raising it to at least one past its new slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentProjectDetailChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observable fields are tracked. Slots follow the map rather than screen
        // order; tvChange2 takes bindings[23] and tvChangeP takes bindings[22], because tvChangeP
        // was mapped first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[27]
            , (android.view.View) bindings[2]
            , (android.widget.RadioButton) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.tortetro.wishesjob.widget.TitleBar) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 is the root view; clearing its tag removes the marker that led mapBindings to it.
        this.mboundView0 = (com.tortetro.wishesjob.widget.LinearLayoutFixSystemWindows) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root, so a later bind on the same view returns this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, even though there is nothing to bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked because a rebind may be requested off the UI thread while executeBindings resets
        // the flag.
        synchronized(this) {
                // One bit is enough since the layout declares no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so this reports true until the first executeBindings
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change notice ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag only; no view property is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
