/*
 * Concrete binding for activity_filepicker. A static table assigns each view id an array slot.
 * mapBindings then walks the inflated tree and fills a 16-element array, which the private
 * constructor casts and passes to the parent's fields. No variables or observable fields exist
 * here, so the rebind cycle only manages mDirtyFlags. invalidateAll sets the flag and requests a
 * rebind, and executeBindings clears it without touching any view. Both run under the instance
 * lock, so hasPendingBindings reads a consistent value.
 */
package com.tortetro.wishesjob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;

@SuppressWarnings("unchecked")
public class ActivityFilepickerBindingImpl extends ActivityFilepickerBinding {

    /**
     * Null because no included layouts need to be mapped into the array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Keys are view ids and values are array slots 2 through 15. Slots 0 and 1 are left for
        // the root frame and clPicker, which mapBindings finds by tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutEmpty, 2);
        sViewsWithIds.put(R.id.clRequest, 3);
        sViewsWithIds.put(R.id.tvTitlePermission, 4);
        sViewsWithIds.put(R.id.tvContent, 5);
        sViewsWithIds.put(R.id.cancelPermission, 6);
        sViewsWithIds.put(R.id.goPermission, 7);
        sViewsWithIds.put(R.id.vHeadBg, 8);
        sViewsWithIds.put(R.id.imageView, 9);
        sViewsWithIds.put(R.id.tvTitle, 10);
        sViewsWithIds.put(R.id.tvPath, 11);
        sViewsWithIds.put(R.id.listView, 12);
        sViewsWithIds.put(R.id.avLoading, 13);
        sViewsWithIds.put(R.id.cancel, 14);
        sViewsWithIds.put(R.id.select, 15);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityFilepickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: the root, clPicker, and the fourteen id-mapped views, one slot
        // each.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityFilepickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes no fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.tortetro.wishesjob.widget.avloading.AVLoadingIndicatorView) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[2]
            , (android.widget.ListView) bindings[12]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[8]
            );
        // Clears the tags the library used to find clPicker and the root, so app code can use
        // those tags.
        this.clPicker.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later lookup for the same view returns this
        // instance instead of mapping again.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A value of 1 is the only flag this binding uses; any non-zero value makes
                // hasPendingBindings report true.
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
            // Returns true for any variableId without storing anything, because this class has no
            // variable fields.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing in the layout is bound to data, so executing only resets the dirty state.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set and is reset to 1 by invalidateAll in the constructor.
     * hasPendingBindings therefore stays true until the first executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
