/*
 * Binds the settlement-detail layout to typed view references and declares no data variables. The
 * public constructor has mapBindings walk the inflated tree and put each view whose id appears in
 * sViewsWithIds into a 27-slot array. The private constructor hands those slots to the parent
 * class's fields. The dirty-flag methods then run an empty bind cycle: invalidateAll sets the
 * single flag and schedules a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is still set.
 */
package com.tortetro.wishesjob.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.LinearLayoutFixSystemWindows;
import com.tortetro.wishesjob.widget.TitleBar;

public class FragmentSettlementDetailBindingImpl extends FragmentSettlementDetailBinding  {

    /**
     * Null because the layout includes no other binding layouts, and mapBindings accepts null
     * here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view resource id to its slot in the bindings array. Slot 0 is kept for the
        // root, so the ids use 1 to 26 and the array needs 27 entries. Changing a slot number here
        // requires changing the matching cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.llName, 3);
        sViewsWithIds.put(R.id.tvPerson, 4);
        sViewsWithIds.put(R.id.etMoneyDay, 5);
        sViewsWithIds.put(R.id.llSpec, 6);
        sViewsWithIds.put(R.id.tvYearHour, 7);
        sViewsWithIds.put(R.id.tvYearTotal, 8);
        sViewsWithIds.put(R.id.rvBillMonth, 9);
        sViewsWithIds.put(R.id.clManHour, 10);
        sViewsWithIds.put(R.id.tvLabelPay, 11);
        sViewsWithIds.put(R.id.seekBar, 12);
        sViewsWithIds.put(R.id.llUnit, 13);
        sViewsWithIds.put(R.id.tvLabelProject, 14);
        sViewsWithIds.put(R.id.tvProjectTotal, 15);
        sViewsWithIds.put(R.id.rvProjectBonus, 16);
        sViewsWithIds.put(R.id.llMoneyWay, 17);
        sViewsWithIds.put(R.id.etMoneyWay, 18);
        sViewsWithIds.put(R.id.llMoneyOther, 19);
        sViewsWithIds.put(R.id.etMoneyOther, 20);
        sViewsWithIds.put(R.id.etMoneyTotal, 21);
        sViewsWithIds.put(R.id.llMoneySalary, 22);
        sViewsWithIds.put(R.id.etMoneySalary, 23);
        sViewsWithIds.put(R.id.etMoneyResidue, 24);
        sViewsWithIds.put(R.id.llSave, 25);
        sViewsWithIds.put(R.id.btnSave, 26);
    }
    // views
    @NonNull
    private final LinearLayoutFixSystemWindows mboundView0;

    public FragmentSettlementDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the root slot plus the 26 ids registered above; a smaller size would leave the
        // higher slots out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentSettlementDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: btnSave comes
        // first but lives in slot 26, and clManHour comes second from slot 10. The 0 means no
        // observable fields are watched, so onFieldChange has nothing to react to and returns
        // false.
        super(bindingComponent, root, 0
            , (TextView) bindings[26]
            , (ConstraintLayout) bindings[10]
            , (EditText) bindings[5]
            , (EditText) bindings[20]
            , (EditText) bindings[24]
            , (EditText) bindings[23]
            , (EditText) bindings[21]
            , (EditText) bindings[18]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[25]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[13]
            , (RecyclerView) bindings[9]
            , (RecyclerView) bindings[16]
            , (NestedScrollView) bindings[2]
            , (AppCompatSeekBar) bindings[12]
            , (TitleBar) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            , (TextView) bindings[15]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        // Slot 0 holds the layout root, typed as LinearLayoutFixSystemWindows; a different root
        // element in the layout would make this cast fail.
        this.mboundView0 = (LinearLayoutFixSystemWindows) bindings[0];
        // Clears the plain tag on the root; setRootTag then records this binding on the root view
        // under its own key so it can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the first bind pass, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables or fields to track separately;
                // this replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once.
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
