/*
 * Concrete binding for fragment_person_detail. A static table gives each of 26 view ids a slot,
 * mapBindings fills a 27-slot array from the root view, and the private constructor casts each
 * slot into the matching parent field. The layout declares no variables or observed fields, so the
 * rebind cycle only sets and clears mDirtyFlags: invalidateAll sets it, requestRebind schedules
 * executeBindings, and executeBindings clears it.
 */
package com.tortetro.wishesjob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortetro.wishesjob.R;

public class FragmentPersonDetailBindingImpl extends FragmentPersonDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no included layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the bindings array. Slot 0 is the root, so the ids use slots 1
        // through 26.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.tvInitPwd, 2);
        sViewsWithIds.put(R.id.llSite, 3);
        sViewsWithIds.put(R.id.etName, 4);
        sViewsWithIds.put(R.id.llProject, 5);
        sViewsWithIds.put(R.id.etPhone, 6);
        sViewsWithIds.put(R.id.llRole, 7);
        sViewsWithIds.put(R.id.etRole, 8);
        sViewsWithIds.put(R.id.ivRole, 9);
        sViewsWithIds.put(R.id.llSystemType, 10);
        sViewsWithIds.put(R.id.rvSystemType, 11);
        sViewsWithIds.put(R.id.llGps, 12);
        sViewsWithIds.put(R.id.etGps, 13);
        sViewsWithIds.put(R.id.llPrice, 14);
        sViewsWithIds.put(R.id.etPrice, 15);
        sViewsWithIds.put(R.id.tvLabel, 16);
        sViewsWithIds.put(R.id.chartLineView, 17);
        sViewsWithIds.put(R.id.llExamined, 18);
        sViewsWithIds.put(R.id.llIdCard, 19);
        sViewsWithIds.put(R.id.etEntryIdCard, 20);
        sViewsWithIds.put(R.id.ivCard1, 21);
        sViewsWithIds.put(R.id.ivCard2, 22);
        sViewsWithIds.put(R.id.llUpdate, 23);
        sViewsWithIds.put(R.id.btnDelete, 24);
        sViewsWithIds.put(R.id.btnUpdate, 25);
        sViewsWithIds.put(R.id.btnRestore, 26);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPersonDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array length: 26 id slots plus slot 0 for the root. The length must grow with
        // the id table, or a slot would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentPersonDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow the parent constructor's order, not slot order. For example,
        // btnDelete, btnRestore and btnUpdate take bindings[24], bindings[26] and bindings[25],
        // the slots the table gives their ids.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (com.github.mikephil.charting.charts.LineChart) bindings[17]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[8]
            , (com.tortetro.wishesjob.widget.ImagePreview) bindings[21]
            , (com.tortetro.wishesjob.widget.ImagePreview) bindings[22]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.tortetro.wishesjob.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            );
        // Slot 0 holds the root ConstraintLayout, which has no entry in the id table.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding there, so the view leads
        // back to its binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to mDirtyFlags in this class takes the same lock, so this store cannot
        // interleave with the reset in executeBindings.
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
        // Both arguments are ignored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to apply, a rebind only clears the flags, and hasPendingBindings
        // then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
