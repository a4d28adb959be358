/*
 * Builds the concrete binding for fragment_person_register1. A static id-to-slot table drives a
 * walk of the root view, and the resulting slot array is cast view by view into the superclass
 * fields. The layout has no variables or observable fields. Rebinding therefore only sets a dirty
 * flag through invalidateAll and the constructor, then clears it in executeBindings, and
 * hasPendingBindings reports whether it is set. All access to the flag is synchronized on this
 * instance.
 */
package com.tortetro.wishesjob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;

public class FragmentPersonRegister1BindingImpl extends FragmentPersonRegister1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root layout, so the sixteen id-bearing views use slots 1 to 16. Each slot
        // here must agree with the cast in the private constructor: R.id.etName goes to slot 9,
        // and bindings[9] is passed as the etName EditText.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.vOrg, 2);
        sViewsWithIds.put(R.id.tvZhongbao, 3);
        sViewsWithIds.put(R.id.tvZhongbaoLable, 4);
        sViewsWithIds.put(R.id.tvZiji, 5);
        sViewsWithIds.put(R.id.tvZijiLable, 6);
        sViewsWithIds.put(R.id.tvFenbao, 7);
        sViewsWithIds.put(R.id.tvFenbaoLable, 8);
        sViewsWithIds.put(R.id.etName, 9);
        sViewsWithIds.put(R.id.tvName, 10);
        sViewsWithIds.put(R.id.llIdCard, 11);
        sViewsWithIds.put(R.id.etEntryIdCard, 12);
        sViewsWithIds.put(R.id.ivCard1, 13);
        sViewsWithIds.put(R.id.ivCard2, 14);
        sViewsWithIds.put(R.id.llUpdate, 15);
        sViewsWithIds.put(R.id.btnNext, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentPersonRegister1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: the root plus sixteen views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentPersonRegister1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot order. btnNext comes first
        // but reads slot 16, and titleBar reads slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[9]
            , (com.tortetro.wishesjob.widget.ImagePreview) bindings[13]
            , (com.tortetro.wishesjob.widget.ImagePreview) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (com.tortetro.wishesjob.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[2]
            );
        // The root must be a ConstraintLayout, or the cast fails. Its tag is cleared before
        // setRootTag stores this binding on it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers everything because there are no separate expressions to track.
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
        boolean variableSet = true;
        // Has no variables, so any id is reported as set and nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, because the local field count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since nothing is bound. After this,
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set at field initialisation, and the constructor then narrows the value to 1
     * through invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
