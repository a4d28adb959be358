/*
 * Supplies the concrete binding for fragment_home. A static table maps 42 view ids to slots 1
 * through 42, ViewDataBinding.mapBindings walks the inflated tree into a 43-slot array using that
 * table, and the private constructor casts each slot into the matching field of
 * FragmentHomeBinding. The root ConstraintLayout sits in slot 0 and is kept in its own field. No
 * variables or observable fields are declared, so binding work reduces to a dirty-flag cycle:
 * invalidateAll marks the binding dirty and requests a rebind, hasPendingBindings reports whether
 * the flag is set, and executeBindings clears it without touching any view.
 */
package com.tortetro.wishesjob.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    /**
     * Left null, so mapBindings builds no nested bindings for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keyed by view resource id, with the slot index in the bindings array as the value;
     * mapBindings uses it to place each view it finds by id. Indexes must stay unique and below
     * 43, the array size requested in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.ivNotice, 3);
        sViewsWithIds.put(R.id.llName, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.tvOrgName, 6);
        sViewsWithIds.put(R.id.tvOrgSwitch, 7);
        sViewsWithIds.put(R.id.tvOrgApprove, 8);
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
        sViewsWithIds.put(R.id.clNotice, 11);
        sViewsWithIds.put(R.id.tvNotice1, 12);
        sViewsWithIds.put(R.id.vDot1, 13);
        sViewsWithIds.put(R.id.tvNoticeDate1, 14);
        sViewsWithIds.put(R.id.tvNotice2, 15);
        sViewsWithIds.put(R.id.vDot2, 16);
        sViewsWithIds.put(R.id.tvNoticeDate2, 17);
        sViewsWithIds.put(R.id.clManHour, 18);
        sViewsWithIds.put(R.id.tvManHourLabel, 19);
        sViewsWithIds.put(R.id.tvHour, 20);
        sViewsWithIds.put(R.id.tvAm, 21);
        sViewsWithIds.put(R.id.tvPm, 22);
        sViewsWithIds.put(R.id.tvNight, 23);
        sViewsWithIds.put(R.id.vLine, 24);
        sViewsWithIds.put(R.id.vDotPm, 25);
        sViewsWithIds.put(R.id.vDotAm, 26);
        sViewsWithIds.put(R.id.vDotNight, 27);
        sViewsWithIds.put(R.id.tvAmAddress, 28);
        sViewsWithIds.put(R.id.tvAmUnit, 29);
        sViewsWithIds.put(R.id.tvPmAddress, 30);
        sViewsWithIds.put(R.id.tvPmUnit, 31);
        sViewsWithIds.put(R.id.tvNightAddress, 32);
        sViewsWithIds.put(R.id.tvNightUnit, 33);
        sViewsWithIds.put(R.id.clSalary, 34);
        sViewsWithIds.put(R.id.tvSalaryLabel, 35);
        sViewsWithIds.put(R.id.progress, 36);
        sViewsWithIds.put(R.id.clDevice, 37);
        sViewsWithIds.put(R.id.tvDeviceLabel, 38);
        sViewsWithIds.put(R.id.rvDevice, 39);
        sViewsWithIds.put(R.id.clSite, 40);
        sViewsWithIds.put(R.id.tvSiteLabel, 41);
        // The highest slot is 42, which is why the constructor asks mapBindings for 43 entries:
        // slots 1–42 come from this table and slot 0 holds the root.
        sViewsWithIds.put(R.id.recyclerViewSite, 42);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The slot array is built inside the this(...) call because Java allows no statements before
     * delegating to another constructor.
     */
    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type its FragmentHomeBinding parameter expects, in parameter order.
     * For example, clDevice is the first parameter and reads bindings[37], the slot that
     * R.id.clDevice received in the table. A changed table index must be mirrored here, or the
     * cast throws ClassCastException or a view is wired to the wrong field. The 0 passed as local
     * field count means no observable fields are tracked.
     */
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.tortetro.wishesjob.widget.progress.HorizontalProgressView) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[42]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[28]
            , (com.tortetro.wishesjob.widget.TextViewNature) bindings[29]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[32]
            , (com.tortetro.wishesjob.widget.TextViewNature) bindings[33]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (com.tortetro.wishesjob.widget.AutoFitTextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[30]
            , (com.tortetro.wishesjob.widget.TextViewNature) bindings[31]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[41]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[24]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears any tag left on the root view once mapping has read the tree.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup from that view finds this
        // instance.
        setRootTag(root);
        // Marks the binding dirty so a first pass is requested; until executeBindings runs,
        // hasPendingBindings reports true.
        invalidateAll();
    }

    /**
     * The flags start as all ones and are narrowed here to the single bit 0x1. requestRebind then
     * asks the library to run executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The lock keeps this check consistent with concurrent invalidateAll or executeBindings calls.
     * Any nonzero value, including the initial all-ones, counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is stored: the method returns true for every id and value, and no field in this
     * class holds a variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With zero local fields registered, no observable reports here, so the method returns false
     * and no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty flags; no expressions are bound, so no view is updated here, and any
     * view content must be set by code that holds the fields.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
