/*
 * Supplies the site-budget layout's concrete binding, with no data variables. The public
 * constructor has mapBindings gather the root and 14 id-tagged views into a 15-slot array. The
 * private constructor casts each slot and hands it to the parent's fields. The remaining methods
 * run an empty bind cycle driven by one dirty bit, which invalidateAll sets and executeBindings
 * clears.
 */
package com.tortetro.wishesjob.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.progress.StackedHorizontalProgressBar;

public class FragmentSiteBudgetBindingImpl extends FragmentSiteBudgetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids get slots 1 to 14; slot 0 is the root ConstraintLayout, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvShouKun, 1);
        sViewsWithIds.put(R.id.tvYuSuanNei, 2);
        sViewsWithIds.put(R.id.tvYuSuanWai, 3);
        sViewsWithIds.put(R.id.tvJiHua, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.tvTotalBudget, 6);
        sViewsWithIds.put(R.id.tvTotalBudgetIn, 7);
        sViewsWithIds.put(R.id.tvTotalBudgetOut, 8);
        sViewsWithIds.put(R.id.llCheck, 9);
        sViewsWithIds.put(R.id.ivCheck, 10);
        sViewsWithIds.put(R.id.tvLocation, 11);
        sViewsWithIds.put(R.id.tvLabel, 12);
        sViewsWithIds.put(R.id.horizontalBarChart, 13);
        sViewsWithIds.put(R.id.vHolder, 14);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentSiteBudgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root slot plus the 14 registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentSiteBudgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The chart comes first among the arguments yet from slot 13, and tvShouKun comes eighth
        // from slot 1, because the order here follows the parent constructor, not the slots.
        super(bindingComponent, root, 0
            , (HorizontalBarChart) bindings[13]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[9]
            , (StackedHorizontalProgressBar) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[14]
            );
        // This root is a ConstraintLayout, and the cast must match the layout's root element.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first bind pass; until executeBindings runs, hasPendingBindings returns
        // true.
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
            // Any nonzero value, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the same lock that invalidateAll uses keeps the two from
        // interleaving.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
