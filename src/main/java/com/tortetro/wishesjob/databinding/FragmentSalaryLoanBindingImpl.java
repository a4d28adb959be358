/*
 * Supplies the salary-loan binding with real views by mapping each view id in the inflated tree to
 * a fixed array slot in one pass. The public constructor builds that array with mapBindings, and
 * the private constructor casts each slot and passes the views to the superclass in its field
 * order. mDirtyFlags records whether a rebind is pending: all ones at first, 1 after
 * invalidateAll, 0 after executeBindings. With no variables and no observed fields, executing the
 * bindings does nothing beyond clearing that flag.
 */
package com.tortetro.wishesjob.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;

public class FragmentSalaryLoanBindingImpl extends FragmentSalaryLoanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are merged, so mapBindings gets null for them.
        sIncludes = null;
        // Slot 0 is reserved for the root ConstraintLayout; the 16 ids here plus the root make the
        // array size of 17 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.clInfo, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvShouKun, 4);
        sViewsWithIds.put(R.id.tvJiHua, 5);
        sViewsWithIds.put(R.id.progress, 6);
        sViewsWithIds.put(R.id.llMoney, 7);
        sViewsWithIds.put(R.id.etMoney, 8);
        sViewsWithIds.put(R.id.llDate, 9);
        sViewsWithIds.put(R.id.etDate, 10);
        sViewsWithIds.put(R.id.llDesc, 11);
        sViewsWithIds.put(R.id.etDesc, 12);
        sViewsWithIds.put(R.id.llDatePay, 13);
        sViewsWithIds.put(R.id.etDatePay, 14);
        sViewsWithIds.put(R.id.llBackInfo, 15);
        sViewsWithIds.put(R.id.etBackInfo, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSalaryLoanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, R.id.etBackInfo maps to 16, so that EditText lands in bindings[16] and
        // becomes the second view argument in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSalaryLoanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (com.tortetro.wishesjob.widget.progress.HorizontalProgressView) bindings[6]
            , (com.tortetro.wishesjob.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the root view, whose tag is cleared after mapping has used it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with root so a lookup from the view returns it.
        setRootTag(root);
        // Schedules the first rebind; the starting all-ones flag marks work pending but does not
        // schedule it.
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
        // Reads under the same lock as the writers, so a concurrent executeBindings is seen either
        // before or after it clears the flag.
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
