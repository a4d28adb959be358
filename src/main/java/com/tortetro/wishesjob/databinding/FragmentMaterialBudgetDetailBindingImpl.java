/*
 * Connects the views of the layout it is created for to typed fields, without any bound data. The
 * public constructor has mapBindings walk the root's view tree and fill a 35-slot array from the
 * static id-to-slot table. The private constructor then casts each slot to its view type, passes
 * them to FragmentMaterialBudgetDetailBinding's constructor, retags the root and marks the binding
 * dirty. mDirtyFlags is the only state that changes: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package com.tortetro.wishesjob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;

/**
 * Adds nothing callers use beyond overrides of ViewDataBinding hooks; its real work is the view
 * lookup done in the constructors.
 */
public class FragmentMaterialBudgetDetailBindingImpl extends FragmentMaterialBudgetDetailBinding {

    /**
     * Null because this layout has no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keyed by view id and valued by slot index; it is filled once in the static block and
     * afterwards only read by mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, in the order the views appear in
        // the layout. Slot 0 is the root, found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        // A slot number matters only through the constructor cast that reads it. For example,
        // btnAgree sits in slot 29, which the first view argument reads, so renumbering one entry
        // without its cast hands a view to the wrong parameter or fails the cast.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.ivLocation, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvUnit, 4);
        sViewsWithIds.put(R.id.tvOrg, 5);
        sViewsWithIds.put(R.id.tvOrgWho, 6);
        sViewsWithIds.put(R.id.tvJiHua, 7);
        sViewsWithIds.put(R.id.tvShouKun, 8);
        sViewsWithIds.put(R.id.progress, 9);
        sViewsWithIds.put(R.id.tvYuSuanNei, 10);
        sViewsWithIds.put(R.id.tvYuSuanWai, 11);
        sViewsWithIds.put(R.id.clApproveRecord, 12);
        sViewsWithIds.put(R.id.tvOrgTop, 13);
        sViewsWithIds.put(R.id.tvOrgTopTime, 14);
        sViewsWithIds.put(R.id.vDivider1, 15);
        sViewsWithIds.put(R.id.tvOrgBottom, 16);
        sViewsWithIds.put(R.id.tvOrgBottomTime, 17);
        sViewsWithIds.put(R.id.vDivider2, 18);
        sViewsWithIds.put(R.id.tvList, 19);
        sViewsWithIds.put(R.id.recyclerView, 20);
        sViewsWithIds.put(R.id.layoutEmpty, 21);
        sViewsWithIds.put(R.id.flBottom, 22);
        sViewsWithIds.put(R.id.llCommit, 23);
        sViewsWithIds.put(R.id.btnDelete, 24);
        sViewsWithIds.put(R.id.btnCreate, 25);
        sViewsWithIds.put(R.id.btnApprove, 26);
        sViewsWithIds.put(R.id.llApprove, 27);
        sViewsWithIds.put(R.id.btnRefuse, 28);
        sViewsWithIds.put(R.id.btnAgree, 29);
        sViewsWithIds.put(R.id.llUpdate, 30);
        sViewsWithIds.put(R.id.btnRevert, 31);
        sViewsWithIds.put(R.id.btnChangeOrg, 32);
        sViewsWithIds.put(R.id.btnChangeRefuse, 33);
        sViewsWithIds.put(R.id.btnChangeAgree, 34);
    }
    /**
     * Kept only so the constructor can clear its tag; nothing else in this class reads it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMaterialBudgetDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the slot count, indices 0 to 34: the root plus one slot per id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * bindings comes from mapBindings, indexed by the slot numbers in sViewsWithIds; a slot whose
     * id is not found in the view tree stays null and is passed on as null.
     */
    private FragmentMaterialBudgetDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor, so each cast reads the slot its id maps to.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[21]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[30]
            , (com.tortetro.wishesjob.widget.progress.StackedHorizontalProgressBar) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.tortetro.wishesjob.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.tortetro.wishesjob.widget.TextViewNature) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[18]
            );
        // Slot 0 must be a LinearLayout; the cast throws ClassCastException if the layout's root
        // is another type.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind or DataBindingUtil.getBinding on
        // that view returns this instance instead of building another.
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under this same lock in invalidateAll, hasPendingBindings
        // and executeBindings, so a write and a check from different threads cannot interleave.
        synchronized(this) {
                // One bit is enough because the layout has no variables; it differs from the
                // initial all-ones value, but both count as pending because only non-zero is
                // tested.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; the base class runs executeBindings later, which sets
        // the flag back to 0.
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
        // No observed field is ever registered, since the local field count given to the base is
        // 0, so returning false means no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout declares no variables or expressions, so executing only clears the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, so hasPendingBindings is true until the first execution.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
