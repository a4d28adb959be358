/*
 * Supplies FragmentMaterialBudgetAddBinding with its 21 views from one ConstraintLayout-rooted
 * layout. mapBindings walks the root and places each view in the slot the static table gives its
 * ID. The private constructor then casts each slot and passes it up in parameter order. A
 * synchronized dirty flag is the only state: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it, because no variables or observed fields exist.
 */
package com.tortetro.wishesjob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortetro.wishesjob.R;

public class FragmentMaterialBudgetAddBindingImpl extends FragmentMaterialBudgetAddBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty-one IDs fill slots 1 to 21, and with root slot 0 that gives the 22 passed to
        // mapBindings. layoutEmpty takes slot 1, ahead of titleBar at slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutEmpty, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.llProject, 3);
        sViewsWithIds.put(R.id.etProject, 4);
        sViewsWithIds.put(R.id.clProject, 5);
        sViewsWithIds.put(R.id.vBg, 6);
        sViewsWithIds.put(R.id.ivLocation, 7);
        sViewsWithIds.put(R.id.tvName, 8);
        sViewsWithIds.put(R.id.tvUnit, 9);
        sViewsWithIds.put(R.id.tvOrgTop, 10);
        sViewsWithIds.put(R.id.tvOrgTopName, 11);
        sViewsWithIds.put(R.id.tvOrgBottom, 12);
        sViewsWithIds.put(R.id.tvOrgBottomName, 13);
        sViewsWithIds.put(R.id.llOrg, 14);
        sViewsWithIds.put(R.id.etOrg, 15);
        sViewsWithIds.put(R.id.tvList, 16);
        sViewsWithIds.put(R.id.btnManage, 17);
        sViewsWithIds.put(R.id.btnCreate, 18);
        sViewsWithIds.put(R.id.recyclerView, 19);
        sViewsWithIds.put(R.id.llSave, 20);
        sViewsWithIds.put(R.id.btnSave, 21);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMaterialBudgetAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentMaterialBudgetAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters, not the slots. Slot 18 (btnCreate) leads, slot 17
        // (btnManage) follows, and slot 21 (btnSave) is third. Slots 1 (layoutEmpty) and 6 (vBg)
        // are cast only to View, and slot 9 must hold a TextViewNature.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.tortetro.wishesjob.widget.TitleBar) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.tortetro.wishesjob.widget.TextViewNature) bindings[9]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag; setRootTag next records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit that marks a rebind as pending.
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
        // Any variable ID is reported as set although nothing is stored, since the layout declares
        // none.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no field is observed, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind performs no view updates; only the pending flag is reset, under the same
            // lock used by the other methods.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
