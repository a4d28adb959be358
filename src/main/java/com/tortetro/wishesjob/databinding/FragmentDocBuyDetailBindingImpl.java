/*
 * Concrete binding for fragment_doc_buy_detail: it finds the layout's views, hands them to the
 * abstract parent and runs the rebind cycle. The layout declares no variables and no observable
 * fields, so the dirty flag only records whether a rebind is pending, and executeBindings writes
 * nothing to the views. The public constructor maps the tree into an array and passes it to the
 * private one. That constructor casts each slot into the parent's fields, clears the tags on the
 * two container views, stores the binding on the root and schedules a first rebind.
 */
package com.tortetro.wishesjob.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.LinearLayoutFixSystemWindows;

public class FragmentDocBuyDetailBindingImpl extends FragmentDocBuyDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, covering slots 2 to 20. Slots 0 and 1,
     * the two container views, are not listed here and are found through the tags the layout puts
     * on them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutEmpty, 2);
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.vDivider, 4);
        sViewsWithIds.put(R.id.tvApproveRecord, 5);
        sViewsWithIds.put(R.id.recyclerViewApproveRecord, 6);
        sViewsWithIds.put(R.id.tvPersons, 7);
        sViewsWithIds.put(R.id.vDivider1, 8);
        sViewsWithIds.put(R.id.tvList, 9);
        sViewsWithIds.put(R.id.btnCreate, 10);
        sViewsWithIds.put(R.id.vDivider2, 11);
        sViewsWithIds.put(R.id.recyclerView, 12);
        sViewsWithIds.put(R.id.flBottom, 13);
        sViewsWithIds.put(R.id.llApprove, 14);
        sViewsWithIds.put(R.id.btnApproveNo, 15);
        sViewsWithIds.put(R.id.btnApproveOk, 16);
        sViewsWithIds.put(R.id.llApproveBack, 17);
        sViewsWithIds.put(R.id.btnApproveBack, 18);
        sViewsWithIds.put(R.id.llSave, 19);
        sViewsWithIds.put(R.id.btnSave, 20);
    }
    // views
    @NonNull
    private final LinearLayoutFixSystemWindows mboundView0;
    /**
     * Second container, slot 1, kept here only so its tag can be cleared; nothing else in the
     * class reads it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentDocBuyDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size, slots 0 through 20, which is one more than the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentDocBuyDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, the first
        // view, btnApproveBack, comes from slot 18 and the last, vDivider2, from slot 11. The 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.FrameLayout) bindings[13]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.tortetro.wishesjob.widget.TitleBar) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (com.tortetro.wishesjob.widget.LinearLayoutFixSystemWindows) bindings[0];
        // Clears the lookup tag now that the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view so that later bind calls on the same root return
        // this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings, so hasPendingBindings reports
        // true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with a single bit; any nonzero value
                // counts as pending.
                mDirtyFlags = 0x1L;
        }
        // requestRebind posts executeBindings for a later frame rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock the writers use, so a flag set on another thread
            // is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing to observe, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass. After it, hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
