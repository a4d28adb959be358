/*
 * Supplies the salary-detail binding with real views by walking the inflated tree once and placing
 * each view in a fixed slot of an array. The public constructor calls mapBindings with an
 * id-to-slot table, then the private constructor casts each slot to its field type and passes them
 * to the superclass. One long, mDirtyFlags, tracks whether a rebind is pending: it starts all
 * ones, invalidateAll sets it to 1 and requests a rebind, and executeBindings clears it to 0.
 * Nothing is bound to variables or observed fields, so running the bindings only clears the flag.
 */
package com.tortetro.wishesjob.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;

public class FragmentSalaryDetailBindingImpl extends FragmentSalaryDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are merged into this tree, so mapBindings receives null for them.
        sIncludes = null;
        // Slots start at 1 because slot 0 holds the root ConstraintLayout; 15 ids plus the root
        // give the array size of 16 passed to mapBindings below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvShouKun, 3);
        sViewsWithIds.put(R.id.tvJiHua, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.vDivider1, 6);
        sViewsWithIds.put(R.id.nestedScrollView, 7);
        sViewsWithIds.put(R.id.tvState, 8);
        sViewsWithIds.put(R.id.ivStep, 9);
        sViewsWithIds.put(R.id.recyclerView1, 10);
        sViewsWithIds.put(R.id.vDivider2, 11);
        sViewsWithIds.put(R.id.tvRecord, 12);
        sViewsWithIds.put(R.id.switchMultiButton, 13);
        sViewsWithIds.put(R.id.recyclerView2, 14);
        sViewsWithIds.put(R.id.combinedChart, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSalaryDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, R.id.combinedChart maps to 15, so the chart found in the tree lands in
        // bindings[15] and becomes the first view argument in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentSalaryDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.HorizontalBarChart) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (com.tortetro.wishesjob.widget.progress.HorizontalProgressView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (lib.kingja.switchbutton.SwitchMultiButton) bindings[13]
            , (com.tortetro.wishesjob.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[11]
            );
        // Slot 0 is the root; its tag is cleared once mapping has read it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with root so a lookup from that view finds it.
        setRootTag(root);
        // Schedules the first rebind; the initial all-ones flag alone makes hasPendingBindings
        // report true but schedules nothing.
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
        // Reads the flag under the same lock its writers use, so it sees either the value before
        // executeBindings or the cleared 0.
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
        // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
