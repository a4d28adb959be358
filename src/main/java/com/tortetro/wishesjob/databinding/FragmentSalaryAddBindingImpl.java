/*
 * Wires the fragment_salary_add layout into FragmentSalaryAddBinding. The constructor collects the
 * root and fourteen id-bearing views into a slot array via mapBindings, and it casts each slot to
 * the type the superclass constructor expects. No expressions are bound, so the rebind cycle only
 * tracks one dirty bit. invalidateAll sets the bit and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reports whether the bit is still set.
 */
package com.tortetro.wishesjob.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.LinearLayoutFixSystemWindows;
import com.tortetro.wishesjob.widget.TitleBar;
import com.tortetro.wishesjob.widget.progress.HorizontalProgressView;

public class FragmentSalaryAddBindingImpl extends FragmentSalaryAddBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot in the mapBindings array, and slot 0 is left for the root. For
        // example, R.id.etMoney maps to 8, and bindings[8] becomes the fifth view argument,
        // etMoney.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.clInfo, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvShouKun, 4);
        sViewsWithIds.put(R.id.tvJiHua, 5);
        sViewsWithIds.put(R.id.progress, 6);
        sViewsWithIds.put(R.id.llMoney, 7);
        sViewsWithIds.put(R.id.etMoney, 8);
        sViewsWithIds.put(R.id.llDesc, 9);
        sViewsWithIds.put(R.id.etDesc, 10);
        sViewsWithIds.put(R.id.llBackInfo, 11);
        sViewsWithIds.put(R.id.etBackInfo, 12);
        sViewsWithIds.put(R.id.llSave, 13);
        sViewsWithIds.put(R.id.btnSave, 14);
    }
    @NonNull
    private final LinearLayoutFixSystemWindows mboundView0;

    public FragmentSalaryAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The value 15 is one root slot plus fourteen id slots; it must be larger than every slot
        // number stored in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentSalaryAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the slots are read out of sequence.
        // For example, btnSave comes first from slot 14, and titleBar comes from slot 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[14]
            , (ConstraintLayout) bindings[2]
            , (EditText) bindings[12]
            , (EditText) bindings[10]
            , (EditText) bindings[8]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[13]
            , (HorizontalProgressView) bindings[6]
            , (TitleBar) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Slot 0 is the root, a LinearLayoutFixSystemWindows. It is kept privately because no
        // public field exposes it.
        this.mboundView0 = (LinearLayoutFixSystemWindows) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first requested pass sees a nonzero flag and runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1L under the lock marks the binding dirty. This is the only flag the
                // class sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check reads mDirtyFlags under the same lock that invalidateAll and
            // executeBindings use when they write it.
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
        // With a local field count of 0 there are no observed objects, so returning false means a
        // field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound expressions, resetting the flags is the whole pass, and it ends the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones initial value is overwritten with 0x1 by invalidateAll before the constructor
     * returns.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
