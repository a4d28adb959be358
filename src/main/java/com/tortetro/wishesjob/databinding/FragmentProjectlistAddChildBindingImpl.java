/*
 * Concrete binding for fragment_projectlist_add_child. It walks the root once, collecting it and
 * its 29 id-bearing views into an array, then passes them to the abstract binding in that
 * binding's parameter order. It keeps a dirty flag under the object's lock, which the data binding
 * runtime reads to decide whether a rebind is pending. executeBindings only resets that flag.
 */
package com.tortetro.wishesjob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortetro.wishesjob.R;

public class FragmentProjectlistAddChildBindingImpl extends FragmentProjectlistAddChildBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 1 to 29, numbered in the order the views are registered, with
     * slot 0 reserved for the root. For example, R.id.etParentName maps to 3, so bindings[3] is
     * passed as the etParentName argument.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.llSite, 2);
        sViewsWithIds.put(R.id.etParentName, 3);
        sViewsWithIds.put(R.id.llProject, 4);
        sViewsWithIds.put(R.id.etChildName, 5);
        sViewsWithIds.put(R.id.llInOut, 6);
        sViewsWithIds.put(R.id.rgSystems, 7);
        sViewsWithIds.put(R.id.rbSystem1, 8);
        sViewsWithIds.put(R.id.rbSystem2, 9);
        sViewsWithIds.put(R.id.llTips, 10);
        sViewsWithIds.put(R.id.tvTip1, 11);
        sViewsWithIds.put(R.id.tvTip2, 12);
        sViewsWithIds.put(R.id.llUnit, 13);
        sViewsWithIds.put(R.id.etUnit, 14);
        sViewsWithIds.put(R.id.llAmount, 15);
        sViewsWithIds.put(R.id.etAmount, 16);
        sViewsWithIds.put(R.id.llPrice, 17);
        sViewsWithIds.put(R.id.etPrice, 18);
        sViewsWithIds.put(R.id.llTotal, 19);
        sViewsWithIds.put(R.id.etTotal, 20);
        sViewsWithIds.put(R.id.llMoney, 21);
        sViewsWithIds.put(R.id.llAddChild, 22);
        sViewsWithIds.put(R.id.ivState, 23);
        sViewsWithIds.put(R.id.tvLabel, 24);
        sViewsWithIds.put(R.id.tvPicture, 25);
        sViewsWithIds.put(R.id.ivPicture, 26);
        sViewsWithIds.put(R.id.ivDeletePicture, 27);
        sViewsWithIds.put(R.id.llSave, 28);
        sViewsWithIds.put(R.id.btnSave, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentProjectlistAddChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots cover the root at index 0 plus 29 mapped ids. A new id in the layout needs both
        // a map entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentProjectlistAddChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes come from the id map, while argument order comes from the parent constructor.
        // For example, btnSave is bindings[29], the last slot, yet it is the first view argument.
        // Each cast must match the real view type in the layout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[29]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[14]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[7]
            , (com.tortetro.wishesjob.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Slot 0 is the root ConstraintLayout, held only so its tag can be cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root tag used during view mapping.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so the first pass is scheduled once
        // construction finishes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for the whole binding, since no variables or observed fields
                // are tracked.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the pending pass rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending. The read shares the lock used by the writers.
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
            // Resetting under the lock means hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
