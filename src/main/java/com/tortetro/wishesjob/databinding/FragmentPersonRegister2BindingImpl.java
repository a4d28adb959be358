/*
 * Builds the concrete binding for fragment_person_register2. A static table maps 22 view ids to
 * slots 1 through 22, and the public constructor walks the root view to fill a 23-slot array. The
 * private constructor then casts each slot into the superclass field that matches it. No variables
 * or observed fields exist, so the rebind cycle only updates one dirty flag. The constructor and
 * invalidateAll set the flag, executeBindings clears it, and hasPendingBindings reports it, always
 * under this object's monitor.
 */
package com.tortetro.wishesjob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;

public class FragmentPersonRegister2BindingImpl extends FragmentPersonRegister2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is left for the root layout. Each slot number must match a cast in the private
        // constructor: R.id.rvSystemType goes to slot 16, and bindings[16] becomes the
        // RecyclerView argument.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.vOrg, 2);
        sViewsWithIds.put(R.id.tvZhongbao, 3);
        sViewsWithIds.put(R.id.tvZhongbaoLable, 4);
        sViewsWithIds.put(R.id.tvZiji, 5);
        sViewsWithIds.put(R.id.tvZijiLable, 6);
        sViewsWithIds.put(R.id.tvFenbao, 7);
        sViewsWithIds.put(R.id.tvFenbaoLable, 8);
        sViewsWithIds.put(R.id.llSite, 9);
        sViewsWithIds.put(R.id.etName, 10);
        sViewsWithIds.put(R.id.llProject, 11);
        sViewsWithIds.put(R.id.etPhone, 12);
        sViewsWithIds.put(R.id.llRole, 13);
        sViewsWithIds.put(R.id.etRole, 14);
        sViewsWithIds.put(R.id.llSystemType, 15);
        sViewsWithIds.put(R.id.rvSystemType, 16);
        sViewsWithIds.put(R.id.llPrice, 17);
        sViewsWithIds.put(R.id.etPrice, 18);
        sViewsWithIds.put(R.id.llGps, 19);
        sViewsWithIds.put(R.id.etGps, 20);
        sViewsWithIds.put(R.id.llUpdate, 21);
        sViewsWithIds.put(R.id.btnSave, 22);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentPersonRegister2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-three slots: the root plus twenty-two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentPersonRegister2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot order. btnSave comes first
        // but reads slot 22, and etGps reads slot 20.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[22]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[14]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.tortetro.wishesjob.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[2]
            );
        // The root must be a ConstraintLayout. Its tag is cleared so that setRootTag can store
        // this binding on the root view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers all pending work because there are no separate expressions to
                // track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read inside the lock. Once executeBindings has cleared it, this returns
            // false until the next invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // With no variables, every id is accepted and nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no field change can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a pass does, because nothing is bound.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set at initialisation, and the constructor then reduces the value to 1 through
     * invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
