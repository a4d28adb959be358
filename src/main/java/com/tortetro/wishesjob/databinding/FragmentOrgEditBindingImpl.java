/*
 * Concrete binding for fragment_org_edit. A static table maps each view id to a slot. mapBindings
 * walks the root once and fills a 19-slot array, and the private constructor casts those slots
 * into the parent's fields. No variables or observed fields exist, so the rebind cycle only
 * toggles mDirtyFlags: invalidateAll sets it, requestRebind schedules executeBindings,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.tortetro.wishesjob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortetro.wishesjob.R;

public class FragmentOrgEditBindingImpl extends FragmentOrgEditBinding {

    /**
     * Null because this layout has no included layouts that need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number is an index into the bindings array. Slot 0 is kept for the root view,
        // so the ids use slots 1 through 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.llSite, 3);
        sViewsWithIds.put(R.id.etSiteName, 4);
        sViewsWithIds.put(R.id.ivArrow1, 5);
        sViewsWithIds.put(R.id.llProject, 6);
        sViewsWithIds.put(R.id.etProjectName, 7);
        sViewsWithIds.put(R.id.ivArrow2, 8);
        sViewsWithIds.put(R.id.llArea, 9);
        sViewsWithIds.put(R.id.etArea, 10);
        sViewsWithIds.put(R.id.ivArrow3, 11);
        sViewsWithIds.put(R.id.clMoreInfo, 12);
        sViewsWithIds.put(R.id.ivCard1, 13);
        sViewsWithIds.put(R.id.ivCard2, 14);
        sViewsWithIds.put(R.id.etName, 15);
        sViewsWithIds.put(R.id.etEntryIdCard, 16);
        sViewsWithIds.put(R.id.llSave, 17);
        sViewsWithIds.put(R.id.btnSave, 18);
    }
    @NonNull
    private final com.tortetro.wishesjob.widget.LinearLayoutFixSystemWindows mboundView0;

    public FragmentOrgEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array length: 18 id slots plus slot 0 for the root. Adding an id to the table
        // without raising this count would index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentOrgEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, which matches onFieldChange handling none. Each slot is cast
        // to its parameter's type; for example bindings[18], the view with R.id.btnSave, becomes
        // btnSave.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (com.tortetro.wishesjob.widget.ImagePreview) bindings[13]
            , (com.tortetro.wishesjob.widget.ImagePreview) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.tortetro.wishesjob.widget.TitleBar) bindings[1]
            );
        // Slot 0 holds the root of the inflated tree, which has no id in the table.
        this.mboundView0 = (com.tortetro.wishesjob.widget.LinearLayoutFixSystemWindows) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on the root, so the
        // binding can later be reached from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value the field started with by 0x1, and schedules a first
        // executeBindings even though nothing has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class holds the same lock, so this store
        // cannot interleave with the reset in executeBindings.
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
        // Nothing is stored: both arguments are ignored and the method returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a rebind only clears the flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
