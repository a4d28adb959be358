/*
 * Builds the binding for fragment_annul_project_info by mapping the inflated tree into an array of
 * 22 views. It passes 21 of them to the parent constructor and keeps the slot-0 ConstraintLayout
 * itself. sViewsWithIds gives each view id its slot in that array, and the constructor reads the
 * same slot numbers back, so the static table and the casts must change together. Binding state is
 * one dirty-flag word: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero. No variables or observed fields are handled,
 * so a binding pass writes nothing to the views.
 */
package com.tortetro.wishesjob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;

public class FragmentAnnulProjectInfoBindingImpl extends FragmentAnnulProjectInfoBinding  {

    /**
     * Null because there are no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its array slot. For example, R.id.etDailyExpense goes to slot 17,
        // and the constructor reads bindings[17] as the etDailyExpense argument. Slot 0 has no
        // entry here; the constructor reads it as mboundView0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.llSite, 2);
        sViewsWithIds.put(R.id.etName, 3);
        sViewsWithIds.put(R.id.llProject, 4);
        sViewsWithIds.put(R.id.etProject, 5);
        sViewsWithIds.put(R.id.llRole, 6);
        sViewsWithIds.put(R.id.etProjectInThisYear, 7);
        sViewsWithIds.put(R.id.llGps, 8);
        sViewsWithIds.put(R.id.etProjectOutThisYear, 9);
        sViewsWithIds.put(R.id.llMaterialPrice, 10);
        sViewsWithIds.put(R.id.etMaterialPrice, 11);
        sViewsWithIds.put(R.id.llPrice, 12);
        sViewsWithIds.put(R.id.etStatisticUserCost, 13);
        sViewsWithIds.put(R.id.llPrice11, 14);
        sViewsWithIds.put(R.id.etProjectBonus, 15);
        sViewsWithIds.put(R.id.llPrice22, 16);
        sViewsWithIds.put(R.id.etDailyExpense, 17);
        sViewsWithIds.put(R.id.llSpec, 18);
        sViewsWithIds.put(R.id.tvYearHour, 19);
        sViewsWithIds.put(R.id.tvYearTotal, 20);
        sViewsWithIds.put(R.id.recyclerView, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings fills an array of 22 slots (0 to 21). The count must exceed the largest slot
     * number in sViewsWithIds, here 21, or writing that slot would fall outside the array.
     */
    public FragmentAnnulProjectInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * The index sequence 17, 11, 3, 5 and so on follows the parent's alphabetical parameter order,
     * not the slot numbers. The local field count of 0 matches onFieldChange, which observes
     * nothing.
     */
    private FragmentAnnulProjectInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (com.tortetro.wishesjob.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Its tag is reset to null after mapping, so the view keeps no leftover tag from the
        // lookup.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later binding lookup on that view finds this
        // instance.
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings, so hasPendingBindings
        // reports true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The methods here read and write mDirtyFlags only while holding the lock on this, so
        // setting it here and clearing it in executeBindings do not interleave.
        synchronized(this) {
                // Bit 0 is the only flag used, so a plain assignment is enough to mark the binding
                // dirty.
                mDirtyFlags = 0x1L;
        }
        // requestRebind is called after the lock is released, so this monitor is not held while
        // the rebind is scheduled.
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
        // No variable fields exist to receive the value, so nothing is stored and true is returned
        // for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass: with no binding expressions, the views keep
            // whatever values the fragment code sets on them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
