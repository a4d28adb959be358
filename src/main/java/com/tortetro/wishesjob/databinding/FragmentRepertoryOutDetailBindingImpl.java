/*
 * Locates the 22 named views of fragment_repertory_out_detail and hands them to
 * FragmentRepertoryOutDetailBinding. mapBindings walks the tree and fills a 23-slot array using
 * the static id table. The private constructor casts each slot to its declared widget type in the
 * superclass parameter order, then the constructor tags the root and requests a first rebind. No
 * variables or observables exist, so the only state is mDirtyFlags, guarded by this, which
 * executeBindings resets to 0.
 */
package com.tortetro.wishesjob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;

public class FragmentRepertoryOutDetailBindingImpl extends FragmentRepertoryOutDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 belongs to the ConstraintLayout root, so the ids run from 1 to 22 and btnAgree
        // takes the last one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.llName, 2);
        sViewsWithIds.put(R.id.etName, 3);
        sViewsWithIds.put(R.id.llSpec, 4);
        sViewsWithIds.put(R.id.etSpec, 5);
        sViewsWithIds.put(R.id.llUnit, 6);
        sViewsWithIds.put(R.id.rbSystemType, 7);
        sViewsWithIds.put(R.id.llPrice, 8);
        sViewsWithIds.put(R.id.etPrice, 9);
        sViewsWithIds.put(R.id.llAmount, 10);
        sViewsWithIds.put(R.id.etSiteFrom, 11);
        sViewsWithIds.put(R.id.llUser, 12);
        sViewsWithIds.put(R.id.etProjectFrom, 13);
        sViewsWithIds.put(R.id.llSiteIn, 14);
        sViewsWithIds.put(R.id.etSiteIn, 15);
        sViewsWithIds.put(R.id.llProjectIn, 16);
        sViewsWithIds.put(R.id.etProjectIn, 17);
        sViewsWithIds.put(R.id.tvApproveRecord, 18);
        sViewsWithIds.put(R.id.recyclerView, 19);
        sViewsWithIds.put(R.id.llApprove, 20);
        sViewsWithIds.put(R.id.btnRefuse, 21);
        sViewsWithIds.put(R.id.btnAgree, 22);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRepertoryOutDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the root slot plus the 22 mapped ids, so it must grow with the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentRepertoryOutDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the alphabetical parameters: btnAgree is slot 22,
        // btnRefuse 21, etName 3, and so on to tvApproveRecord at 18. A wrong index either passes
        // a different view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RadioButton) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.tortetro.wishesjob.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after the fields and root tag exist. It sets the dirty flag to 1 in place
        // of the all-ones initializer and queues a rebind.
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
                // Any nonzero flag means a rebind is still queued.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every id while storing nothing.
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
            // There is nothing to write into views, so resetting the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
