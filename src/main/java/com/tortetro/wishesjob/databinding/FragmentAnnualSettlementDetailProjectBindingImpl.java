/*
 * Fills the project layout binding from the inflated view tree. A static id-to-slot table lets
 * mapBindings collect twelve named views plus the root into a 13-slot array. The constructor then
 * passes them to FragmentAnnualSettlementDetailProjectBinding in the parent's field order. There
 * are no variables or observables, so the dirty flag that invalidateAll sets is only cleared by
 * executeBindings.
 */
package com.tortetro.wishesjob.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.SearchBar;

public class FragmentAnnualSettlementDetailProjectBindingImpl extends FragmentAnnualSettlementDetailProjectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 12, and slot 0 belongs to the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutEmpty, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.searchBar, 3);
        sViewsWithIds.put(R.id.spinner, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.refreshLayoutHeader, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.refreshLayoutFooter, 8);
        sViewsWithIds.put(R.id.llChartPart, 9);
        sViewsWithIds.put(R.id.tvTopPercent, 10);
        sViewsWithIds.put(R.id.tvOtherPercent, 11);
        sViewsWithIds.put(R.id.pieChart, 12);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentAnnualSettlementDetailProjectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus twelve ids. A slot number above 12 added to the table would need
        // this raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentAnnualSettlementDetailProjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameters. For example, searchBar takes
        // bindings[3] and spinner takes bindings[4], while pieChart, third in the list, takes
        // bindings[12].
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (LinearLayout) bindings[9]
            , (PieChart) bindings[12]
            , (RecyclerView) bindings[7]
            , (SmartRefreshLayout) bindings[5]
            , (ClassicsFooter) bindings[8]
            , (MaterialHeader) bindings[6]
            , (SearchBar) bindings[3]
            , (Spinner) bindings[4]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            );
        // Keeps the root in a private field because the parent exposes no field for it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the library can look it up from that view.
        setRootTag(root);
        // Runs last, after every field is set, so the scheduled rebind sees a fully built binding.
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
