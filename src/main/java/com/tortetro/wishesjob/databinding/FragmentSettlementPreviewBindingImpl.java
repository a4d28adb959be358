/*
 * Gives the settlement-preview layout its concrete binding. The public constructor has mapBindings
 * collect the root and 12 id-tagged views into a 13-slot array, and the private constructor passes
 * them to the parent's fields. The layout has no variables, so the bind cycle only sets and clears
 * one dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package com.tortetro.wishesjob.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.LinearLayoutFixSystemWindows;
import com.tortetro.wishesjob.widget.TitleBar;

public class FragmentSettlementPreviewBindingImpl extends FragmentSettlementPreviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 12 do not follow the parent's field order; each number must match its cast in
        // the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.llName, 3);
        sViewsWithIds.put(R.id.tvPerson, 4);
        sViewsWithIds.put(R.id.etMoneyDay, 5);
        sViewsWithIds.put(R.id.clManHour, 6);
        sViewsWithIds.put(R.id.tvLabelPay, 7);
        sViewsWithIds.put(R.id.etPayDay, 8);
        sViewsWithIds.put(R.id.etMoneyBounds, 9);
        sViewsWithIds.put(R.id.etMoneyWay, 10);
        sViewsWithIds.put(R.id.llSave, 11);
        sViewsWithIds.put(R.id.btnSave, 12);
    }
    // views
    @NonNull
    private final LinearLayoutFixSystemWindows mboundView0;

    public FragmentSettlementPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is root slot 0 plus the 12 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSettlementPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // etMoneyBounds is the third view argument but comes from slot 9, and etPayDay comes from
        // slot 8, because the arguments follow the parent's alphabetical field order.
        super(bindingComponent, root, 0
            , (TextView) bindings[12]
            , (ConstraintLayout) bindings[6]
            , (EditText) bindings[9]
            , (EditText) bindings[5]
            , (EditText) bindings[10]
            , (EditText) bindings[8]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[11]
            , (ScrollView) bindings[2]
            , (TitleBar) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            );
        // The root must be a LinearLayoutFixSystemWindows or this cast fails.
        this.mboundView0 = (LinearLayoutFixSystemWindows) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be retrieved from the view later; the
        // setTag(null) above only clears the plain tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No variables exist, so a single bit stands for all pending work.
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
        // Accepts any variable id without storing it, since the layout declares none.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views, so clearing the flag is the whole bind pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
