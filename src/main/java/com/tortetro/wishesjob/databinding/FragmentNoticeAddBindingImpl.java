/*
 * Concrete binding for fragment_notice_add. It maps nine view ids to slots in an array that the
 * library fills by walking the view tree once, then passes those views to
 * FragmentNoticeAddBinding. No variables or expressions are bound, so the dirty-flag cycle only
 * records whether a rebind is pending. invalidateAll sets the flag and schedules a rebind, and
 * executeBindings clears it.
 */
package com.tortetro.wishesjob.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;

public class FragmentNoticeAddBindingImpl extends FragmentNoticeAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // A null value for sIncludes means the layout embeds no other bound layouts.
        sIncludes = null;
        // Each id maps to a slot number. Slot 0 is left for the root view, so the highest slot, 9,
        // gives an array size of 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.etTitle, 2);
        sViewsWithIds.put(R.id.etContent, 3);
        sViewsWithIds.put(R.id.tvPicture, 4);
        sViewsWithIds.put(R.id.ivPicture, 5);
        sViewsWithIds.put(R.id.ivDeletePicture, 6);
        sViewsWithIds.put(R.id.tvExtra, 7);
        sViewsWithIds.put(R.id.llSave, 8);
        sViewsWithIds.put(R.id.btnSave, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts at all bits set so the binding counts as dirty before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentNoticeAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 passed here must be one more than the largest slot in sViewsWithIds. A smaller
        // value would make the index for btnSave fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentNoticeAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The casts follow the slot map; for example
        // R.id.etTitle maps to 2, so bindings[2] becomes etTitle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (com.tortetro.wishesjob.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root. setRootTag then records this
        // binding on the root view instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Both invalidateAll and executeBindings lock on this, so a flag set from another thread
        // is not lost.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // This only schedules executeBindings for later rather than running it now.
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
        // The binding keeps no variables. Any id is answered with true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only work, and after it hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
