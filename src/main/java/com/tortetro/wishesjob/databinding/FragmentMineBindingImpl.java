/*
 * Concrete binding for fragment_mine. On construction it walks the inflated tree once, gathers the
 * root and every mapped view into an array, and hands them to the parent's fields. The layout
 * declares no variables and no observable fields, so the rebind cycle has nothing to apply:
 * invalidateAll marks the binding dirty and schedules a rebind, executeBindings only clears the
 * mark, and hasPendingBindings reports whether it is set. The dirty flag is only read or written
 * inside synchronized(this).
 */
package com.tortetro.wishesjob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    /**
     * There are no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root
        // ConstraintLayout, so ids use slots 1 to 31. For example, R.id.btnPersonInfo goes to
        // bindings[6], which the constructor passes as its btnPersonInfo argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 1);
        sViewsWithIds.put(R.id.ivHeadBg, 2);
        sViewsWithIds.put(R.id.ivHeader, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvOrgName, 5);
        sViewsWithIds.put(R.id.btnPersonInfo, 6);
        sViewsWithIds.put(R.id.tvRanking, 7);
        sViewsWithIds.put(R.id.tvScore, 8);
        sViewsWithIds.put(R.id.tvYearHour, 9);
        sViewsWithIds.put(R.id.tvRankingValue, 10);
        sViewsWithIds.put(R.id.tvScoreValue, 11);
        sViewsWithIds.put(R.id.tvYearHourValue, 12);
        sViewsWithIds.put(R.id.vLocation, 13);
        sViewsWithIds.put(R.id.llLocation, 14);
        sViewsWithIds.put(R.id.tvBuy, 15);
        sViewsWithIds.put(R.id.vPower, 16);
        sViewsWithIds.put(R.id.llOrder, 17);
        sViewsWithIds.put(R.id.llPower, 18);
        sViewsWithIds.put(R.id.etPower, 19);
        sViewsWithIds.put(R.id.llExamined, 20);
        sViewsWithIds.put(R.id.llDocFile, 21);
        sViewsWithIds.put(R.id.vMail, 22);
        sViewsWithIds.put(R.id.llMail, 23);
        sViewsWithIds.put(R.id.llFind, 24);
        sViewsWithIds.put(R.id.llHelp, 25);
        sViewsWithIds.put(R.id.llVersion, 26);
        sViewsWithIds.put(R.id.tvVersion, 27);
        sViewsWithIds.put(R.id.vAccount, 28);
        sViewsWithIds.put(R.id.llAccount, 29);
        sViewsWithIds.put(R.id.llSetting, 30);
        sViewsWithIds.put(R.id.debug, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 32: slot 0 for the root plus the 31 mapped ids. If an id is absent
        // from the inflated tree, its slot stays null, and that null reaches the matching @NonNull
        // field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is tracked. The array slots are
        // picked by the sViewsWithIds numbers and reordered to fit the parent's alphabetical
        // parameter list; for example, bindings[31] is passed second, as debug.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[26]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[16]
            );
        // Slot 0 is the root ConstraintLayout. It is kept in a private field instead of being
        // exposed like the other views.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag that marked the root for mapBindings, which leaves setTag free for
        // other use.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so it can be found again from the view, for
        // example through DataBindingUtil.getBinding.
        setRootTag(root);
        // Runs after every field is assigned, so the rebind it schedules works on a fully built
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there is only one thing to rebind. The flag field
                // starts as all ones and is set to 1 here.
                mDirtyFlags = 0x1L;
        }
        // Schedules the pending bindings to run later instead of executing them at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays non-zero from invalidateAll until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id is accepted and true is returned without storing
        // the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no change listeners are registered, so this always reports that
        // nothing changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole rebind; no view property is set here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
