/*
 * Concrete binding for fragment_doc_receive_add. It maps the layout tree into an 18-slot array,
 * passes sixteen views up to the parent and keeps the two container views for itself. Because the
 * layout has no variables or observable fields, the rebind cycle only sets a dirty flag in
 * invalidateAll and clears it in executeBindings. hasPendingBindings reports whether that flag is
 * set.
 */
package com.tortetro.wishesjob.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.LinearLayoutFixSystemWindows;

public class FragmentDocReceiveAddBindingImpl extends FragmentDocReceiveAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 2 to 17 are keyed by view id here. Slots 0 and 1, the root and an inner
     * ConstraintLayout, come from their layout tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutEmpty, 2);
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.llProject, 4);
        sViewsWithIds.put(R.id.clProject, 5);
        sViewsWithIds.put(R.id.vBg, 6);
        sViewsWithIds.put(R.id.ivLocation, 7);
        sViewsWithIds.put(R.id.tvName, 8);
        sViewsWithIds.put(R.id.tvUnit, 9);
        sViewsWithIds.put(R.id.tvOrg, 10);
        sViewsWithIds.put(R.id.tvOrgName, 11);
        sViewsWithIds.put(R.id.tvList, 12);
        sViewsWithIds.put(R.id.btnCreate, 13);
        sViewsWithIds.put(R.id.recyclerView, 14);
        sViewsWithIds.put(R.id.llSave, 15);
        sViewsWithIds.put(R.id.btnUpdate, 16);
        sViewsWithIds.put(R.id.btnCommit, 17);
    }
    // views
    @NonNull
    private final LinearLayoutFixSystemWindows mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentDocReceiveAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 18 slots, indices 0 to 17; the highest is btnCommit at 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentDocReceiveAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters: btnCommit comes from slot 17, btnCreate from
        // 13 and btnUpdate from 16. Changing a slot here therefore needs a matching change in
        // sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.tortetro.wishesjob.widget.TitleBar) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.tortetro.wishesjob.widget.TextViewNature) bindings[9]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (com.tortetro.wishesjob.widget.LinearLayoutFixSystemWindows) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Both containers get their tags cleared before setRootTag stores the binding on the root.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a rebind as pending.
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
        // Returns true for any id without storing a value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the pass does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
