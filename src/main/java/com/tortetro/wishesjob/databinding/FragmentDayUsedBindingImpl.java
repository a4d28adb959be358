/*
 * Concrete binding for fragment_day_used that finds all its views in one pass and runs an empty
 * binding cycle. The static table gives each of 28 view IDs a slot in the array filled by
 * mapBindings. Slot 0 is the root LinearLayout and slot 1 is a ConstraintLayout; neither appears
 * in the ID table. The private constructor passes the other slots to the parent in the parent's
 * parameter order, keeps the two unlisted views privately and schedules the first pass. A single
 * dirty flag, guarded by the binding's lock, records whether a pass is still owed.
 */
package com.tortetro.wishesjob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;

public class FragmentDayUsedBindingImpl extends FragmentDayUsedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run from 2 to 29, and each is used once. For example, R.id.fab maps to 29, so
        // bindings[29] becomes the fab argument below. A new ID would need slot 30 and a larger
        // size passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutEmpty, 2);
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.clYears, 4);
        sViewsWithIds.put(R.id.ivBg, 5);
        sViewsWithIds.put(R.id.tvYear, 6);
        sViewsWithIds.put(R.id.tvAllOut, 7);
        sViewsWithIds.put(R.id.tvAllOutValue, 8);
        sViewsWithIds.put(R.id.tvExpenseWait, 9);
        sViewsWithIds.put(R.id.tvExpenseWaitValue, 10);
        sViewsWithIds.put(R.id.tvExpense, 11);
        sViewsWithIds.put(R.id.tvExpenseValue, 12);
        sViewsWithIds.put(R.id.clFilter, 13);
        sViewsWithIds.put(R.id.ivBgFilter, 14);
        sViewsWithIds.put(R.id.tvYearFilter, 15);
        sViewsWithIds.put(R.id.tvYearCard, 16);
        sViewsWithIds.put(R.id.tvAllOutFilter, 17);
        sViewsWithIds.put(R.id.tvAllOutValueFilter, 18);
        sViewsWithIds.put(R.id.tvExpenseWaitFilter, 19);
        sViewsWithIds.put(R.id.tvExpenseWaitValueFilter, 20);
        sViewsWithIds.put(R.id.tvExpenseFilter, 21);
        sViewsWithIds.put(R.id.tvExpenseValueFilter, 22);
        sViewsWithIds.put(R.id.llFilter, 23);
        sViewsWithIds.put(R.id.searchBar, 24);
        sViewsWithIds.put(R.id.refreshLayout, 25);
        sViewsWithIds.put(R.id.refreshLayoutHeader, 26);
        sViewsWithIds.put(R.id.recyclerView, 27);
        sViewsWithIds.put(R.id.refreshLayoutFooter, 28);
        sViewsWithIds.put(R.id.fab, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentDayUsedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty slots: the root at 0, the ConstraintLayout at 1, and the 28 table entries at 2 to
        // 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentDayUsedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical parameter order, so the slot numbers jump
        // about. For example, clFilter takes slot 13 while clYears takes slot 4.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[29]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[25]
            , (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[28]
            , (com.scwang.smart.refresh.header.MaterialHeader) bindings[26]
            , (com.tortetro.wishesjob.widget.SearchBar) bindings[24]
            , (com.tortetro.wishesjob.widget.TitleBar) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 has no entry in the ID table. The code still expects mapBindings to have filled
        // it, since setTag is called on it directly.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root so it can be retrieved from that view later.
        setRootTag(root);
        // Called after all fields are set; it marks the binding dirty and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are stored, so any id is accepted and true is returned.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observed field exists and no change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions, so a pass only resets the flags to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
