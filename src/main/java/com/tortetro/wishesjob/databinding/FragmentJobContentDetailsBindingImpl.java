/*
 * Wires the views of a job content details screen into the fields of its binding superclass and
 * tracks whether a rebind is pending. The static table gives each view id a slot in a 33-entry
 * array. The constructor has mapBindings fill that array from the inflated tree, hands the cast
 * slots to the superclass, and then marks the binding dirty. No variables are bound, so
 * executeBindings only clears the flag that invalidateAll sets, and hasPendingBindings reads that
 * same flag under the instance lock.
 */
package com.tortetro.wishesjob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortetro.wishesjob.R;

public class FragmentJobContentDetailsBindingImpl extends FragmentJobContentDetailsBinding {

    /**
     * Null because this layout has no included layouts, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 holds the root ConstraintLayout, which has no entry
        // here; the highest slot, 32, is why mapBindings is asked for 33 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.llContent, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.llType, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.llZhu, 6);
        sViewsWithIds.put(R.id.llZhuTi, 7);
        sViewsWithIds.put(R.id.tvZhuTi, 8);
        sViewsWithIds.put(R.id.llZhuJi, 9);
        sViewsWithIds.put(R.id.tvZhuJi, 10);
        sViewsWithIds.put(R.id.llZhuZhi, 11);
        sViewsWithIds.put(R.id.tvZhuZhi, 12);
        sViewsWithIds.put(R.id.llZhuTong, 13);
        sViewsWithIds.put(R.id.tvZhuTong, 14);
        sViewsWithIds.put(R.id.llFu, 15);
        sViewsWithIds.put(R.id.llFuTi, 16);
        sViewsWithIds.put(R.id.tvFuTi, 17);
        sViewsWithIds.put(R.id.llFuJi, 18);
        sViewsWithIds.put(R.id.tvFuJi, 19);
        sViewsWithIds.put(R.id.llFuZhi, 20);
        sViewsWithIds.put(R.id.tvFuZhi, 21);
        sViewsWithIds.put(R.id.llFuTong, 22);
        sViewsWithIds.put(R.id.tvFuTong, 23);
        sViewsWithIds.put(R.id.llTips, 24);
        sViewsWithIds.put(R.id.tvTip1, 25);
        sViewsWithIds.put(R.id.llUse, 26);
        sViewsWithIds.put(R.id.switchButton, 27);
        sViewsWithIds.put(R.id.llUpdate, 28);
        sViewsWithIds.put(R.id.btnDelete, 29);
        sViewsWithIds.put(R.id.btnUpdate, 30);
        sViewsWithIds.put(R.id.llSave, 31);
        sViewsWithIds.put(R.id.btnSave, 32);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentJobContentDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size must be one more than the largest slot in sViewsWithIds, otherwise slot
        // 32 would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentJobContentDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: bindings[29], the view
        // under R.id.btnDelete, goes first and bindings[32] second. Each cast throws
        // ClassCastException if the layout puts a different view type under that id. The 0 is the
        // local field count: no observable fields are watched, which is why onFieldChange can
        // return false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.suke.widget.SwitchButton) bindings[27]
            , (com.tortetro.wishesjob.widget.TitleBar) bindings[1]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the layout marker that mapBindings read; setRootTag then
        // attaches this binding to the root view so lookups from that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 1 and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending; 1 is the only dirty bit this
                // binding uses.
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
        // With no layout variables, every id is accepted and true is returned without storing
        // anything.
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
            // There is nothing to push into views, so a binding pass only marks the binding clean,
            // after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
