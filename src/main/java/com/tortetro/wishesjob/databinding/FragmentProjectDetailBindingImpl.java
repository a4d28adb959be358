/*
 * Concrete binding for fragment_project_detail. A static table gives each of the 58 id-bearing
 * views a slot from 1 to 58, and the public constructor has the library walk the root into a
 * 59-slot array. The private constructor casts each slot to its field's type and passes them in
 * the parent's argument order. Slot 0 holds the root ConstraintLayout, which is kept private.
 * Nothing is bound to data: one dirty-flag word, guarded by synchronized(this), is set by
 * invalidateAll, cleared by executeBindings and tested by hasPendingBindings.
 */
package com.tortetro.wishesjob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortetro.wishesjob.R;

public class FragmentProjectDetailBindingImpl extends FragmentProjectDetailBinding  {

    /**
     * Null, so mapBindings resolves no child as an included layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 58 with no gaps, leaving 0 for the root; titleBar takes slot 1, so
        // bindings[1] is cast to TitleBar below.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.nestedScrollView, 2);
        sViewsWithIds.put(R.id.llSite, 3);
        sViewsWithIds.put(R.id.etAddress, 4);
        sViewsWithIds.put(R.id.llProject, 5);
        sViewsWithIds.put(R.id.etProject, 6);
        sViewsWithIds.put(R.id.llSystemType, 7);
        sViewsWithIds.put(R.id.rvSystemType, 8);
        sViewsWithIds.put(R.id.tvChildLabel, 9);
        sViewsWithIds.put(R.id.llAddChild, 10);
        sViewsWithIds.put(R.id.ivState, 11);
        sViewsWithIds.put(R.id.tvLabel, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
        sViewsWithIds.put(R.id.llUnit, 14);
        sViewsWithIds.put(R.id.etAllin, 15);
        sViewsWithIds.put(R.id.llAmount, 16);
        sViewsWithIds.put(R.id.etAllout, 17);
        sViewsWithIds.put(R.id.rlChange, 18);
        sViewsWithIds.put(R.id.tvChange, 19);
        sViewsWithIds.put(R.id.tvChange1, 20);
        sViewsWithIds.put(R.id.tvChangeP, 21);
        sViewsWithIds.put(R.id.tvChange2, 22);
        sViewsWithIds.put(R.id.tvChangeV, 23);
        sViewsWithIds.put(R.id.vOrg, 24);
        sViewsWithIds.put(R.id.tvZhongbao, 25);
        sViewsWithIds.put(R.id.tvZhongbaoLable, 26);
        sViewsWithIds.put(R.id.tvZiji, 27);
        sViewsWithIds.put(R.id.tvZijiLable, 28);
        sViewsWithIds.put(R.id.tvFenbao, 29);
        sViewsWithIds.put(R.id.tvFenbaoLable, 30);
        // tvOrgTop (31) and tvOrgBottom (44) are the same kind of view in two groups, yet their
        // slots are far apart because slots follow layout order, not pairs.
        sViewsWithIds.put(R.id.tvOrgTop, 31);
        sViewsWithIds.put(R.id.tvOrgTopTip, 32);
        sViewsWithIds.put(R.id.tvWaittingTop, 33);
        sViewsWithIds.put(R.id.tvRecordTop, 34);
        sViewsWithIds.put(R.id.llAddOrgTop, 35);
        sViewsWithIds.put(R.id.clOrgTop, 36);
        sViewsWithIds.put(R.id.tvTagTop, 37);
        sViewsWithIds.put(R.id.tvNameTop, 38);
        // Slot 39 is cast to TextViewNature, as is tvUnitBottom's 51; if the layout used another
        // type for either id, the cast in the constructor would throw at runtime.
        sViewsWithIds.put(R.id.tvUnitTop, 39);
        sViewsWithIds.put(R.id.tvMasterTop, 40);
        sViewsWithIds.put(R.id.tvLocationTop, 41);
        sViewsWithIds.put(R.id.tvIndustryTop, 42);
        sViewsWithIds.put(R.id.btnDeleteTop, 43);
        sViewsWithIds.put(R.id.tvOrgBottom, 44);
        sViewsWithIds.put(R.id.tvWaittingBottom, 45);
        sViewsWithIds.put(R.id.tvRecordBottom, 46);
        sViewsWithIds.put(R.id.llAddOrgBottom, 47);
        sViewsWithIds.put(R.id.clOrgBottom, 48);
        sViewsWithIds.put(R.id.tvTagBottom, 49);
        sViewsWithIds.put(R.id.tvNameBottom, 50);
        sViewsWithIds.put(R.id.tvUnitBottom, 51);
        sViewsWithIds.put(R.id.tvMasterBottom, 52);
        sViewsWithIds.put(R.id.tvLocationBottom, 53);
        sViewsWithIds.put(R.id.tvIndustryBottom, 54);
        sViewsWithIds.put(R.id.btnDeleteBottom, 55);
        sViewsWithIds.put(R.id.llUpdate, 56);
        // btnDelete is slot 57 yet the first view argument to the parent, because the parent
        // orders its arguments by field name.
        sViewsWithIds.put(R.id.btnDelete, 57);
        // 58 is the highest slot, which is why the public constructor asks for 59 entries.
        sViewsWithIds.put(R.id.btnUpdate, 58);
    }
    /**
     * Root view from slot 0, kept only so its tag can be cleared during construction.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentProjectDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 59 = root slot 0 plus 58 ids; a new id needs both a table entry and a larger count, or
        // its slot would fall outside the returned array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    private FragmentProjectDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot the table gave the matching id: for example, btnDeleteBottom is
        // bindings[55] and clOrgTop is bindings[36], listed in the parent's alphabetical argument
        // order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[56]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.tortetro.wishesjob.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[37]
            , (com.tortetro.wishesjob.widget.TextViewNature) bindings[51]
            , (com.tortetro.wishesjob.widget.TextViewNature) bindings[39]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[24]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind so that a first executeBindings pass is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used, so the field's starting all-ones value is replaced
                // here during construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value, including the starting all-ones value, counts as pending; the read is
        // synchronized with the writers.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and stores nothing, since this binding holds no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields (the constructor passed 0), a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag: no view is touched, and hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
