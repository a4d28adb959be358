/*
 * Concrete binding for fragment_device_add. The static table assigns every view id an array slot,
 * mapBindings fills a 28-slot array from the inflated tree, and the private constructor casts the
 * slots into the parent's fields. With no variables or observed fields, invalidateAll and
 * executeBindings only set and clear mDirtyFlags, so a rebind never writes to a view.
 * hasPendingBindings reports whether a clear is still due.
 */
package com.tortetro.wishesjob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;

public class FragmentDeviceAddBindingImpl extends FragmentDeviceAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null, so there are no included binding layouts for mapBindings to resolve.
        sIncludes = null;
        // Slot 0 is the root view, so the ids take slots 1 to 27, with scrollView at 1 and
        // titleBar at 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.llName, 3);
        sViewsWithIds.put(R.id.etName, 4);
        sViewsWithIds.put(R.id.llSpec, 5);
        sViewsWithIds.put(R.id.etSpec, 6);
        sViewsWithIds.put(R.id.llUnit, 7);
        sViewsWithIds.put(R.id.etUnit, 8);
        sViewsWithIds.put(R.id.llPrice, 9);
        sViewsWithIds.put(R.id.etPrice, 10);
        sViewsWithIds.put(R.id.llAmount, 11);
        sViewsWithIds.put(R.id.etAmount, 12);
        sViewsWithIds.put(R.id.llIME, 13);
        sViewsWithIds.put(R.id.etIme, 14);
        sViewsWithIds.put(R.id.llDate, 15);
        sViewsWithIds.put(R.id.etDate, 16);
        sViewsWithIds.put(R.id.llUser, 17);
        sViewsWithIds.put(R.id.etUser, 18);
        sViewsWithIds.put(R.id.tvPicture, 19);
        sViewsWithIds.put(R.id.imagePreview3, 20);
        sViewsWithIds.put(R.id.imagePreview2, 21);
        sViewsWithIds.put(R.id.imagePreview1, 22);
        sViewsWithIds.put(R.id.llSave, 23);
        sViewsWithIds.put(R.id.btnSave, 24);
        sViewsWithIds.put(R.id.llUpdate, 25);
        sViewsWithIds.put(R.id.btnDelete, 26);
        sViewsWithIds.put(R.id.btnUpdate, 27);
    }
    // views
    @NonNull
    private final com.tortetro.wishesjob.widget.LinearLayoutFixSystemWindows mboundView0;

    public FragmentDeviceAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the 27 mapped ids plus the root. An index at or above 28 in the table would
        // overrun the array that mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow sViewsWithIds. For example, etAmount is the fourth parameter and
        // R.id.etAmount maps to 12, hence bindings[12]. The 0 means there are no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[18]
            , (com.tortetro.wishesjob.widget.ImagePreview) bindings[22]
            , (com.tortetro.wishesjob.widget.ImagePreview) bindings[21]
            , (com.tortetro.wishesjob.widget.ImagePreview) bindings[20]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ScrollView) bindings[1]
            , (com.tortetro.wishesjob.widget.TitleBar) bindings[2]
            , (android.widget.TextView) bindings[19]
            );
        // If the layout's root view is not of the type cast here, this cast fails when the binding
        // is built.
        this.mboundView0 = (com.tortetro.wishesjob.widget.LinearLayoutFixSystemWindows) bindings[0];
        // Clears the tag by which mapBindings found the root view.
        this.mboundView0.setTag(null);
        // Tags the root with this binding so that DataBindingUtil.getBinding or a later bind can
        // find it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0 under the lock shared with executeBindings and hasPendingBindings, then schedules
     * a rebind rather than running it here.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from the all-ones starting value, or after invalidateAll, until executeBindings clears
     * the flags.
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
     * Keeps nothing and returns true for every variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The local field count is 0, so no change ever arrives to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * This is the whole rebind: clearing the flags ends any pending state.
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
