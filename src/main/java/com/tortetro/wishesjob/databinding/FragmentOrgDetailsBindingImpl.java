/*
 * Concrete binding for fragment_org_details. A static table assigns eleven view ids to slots 1
 * through 11. mapBindings fills a 12-element array, with the root at slot 0, in one pass over the
 * view tree, and the constructor hands those views to FragmentOrgDetailsBinding. With no
 * variables, bindings reduce to setting and clearing a dirty flag.
 */
package com.tortetro.wishesjob.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;

public class FragmentOrgDetailsBindingImpl extends FragmentOrgDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the same order as the ids are added. For example, llSite is 3, etSiteName
        // is 4 and ivArrow1 is 5, and the constructor reads the array at exactly these indices.
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.llSite, 3);
        sViewsWithIds.put(R.id.etSiteName, 4);
        sViewsWithIds.put(R.id.ivArrow1, 5);
        sViewsWithIds.put(R.id.llProject, 6);
        sViewsWithIds.put(R.id.etProjectName, 7);
        sViewsWithIds.put(R.id.ivArrow2, 8);
        sViewsWithIds.put(R.id.llArea, 9);
        sViewsWithIds.put(R.id.etArea, 10);
        sViewsWithIds.put(R.id.ivArrow3, 11);
    }
    // views
    @NonNull
    private final com.tortetro.wishesjob.widget.LinearLayoutFixSystemWindows mboundView0;
    /**
     * Every bit starts set so the binding is dirty until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentOrgDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The value 12 is the highest slot, 11, plus one for the root. Adding an id with slot 12
        // would require raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentOrgDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local field count matches onFieldChange, which never reacts. The casts follow
        // field order: etArea reads bindings[10] because R.id.etArea maps to 10.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ScrollView) bindings[1]
            , (com.tortetro.wishesjob.widget.TitleBar) bindings[2]
            );
        // Slot 0 holds the layout root, typed as the app's LinearLayoutFixSystemWindows widget.
        this.mboundView0 = (com.tortetro.wishesjob.widget.LinearLayoutFixSystemWindows) bindings[0];
        // Removes the root tag that mapBindings used to find the root. setRootTag then stores this
        // binding on the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Locking keeps the flag update consistent with hasPendingBindings and
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of binding immediately.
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
        // Returns true for every id, and nothing is stored because the binding holds no variable
        // fields.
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
            // Resetting the flag is all that a rebind does here, so hasPendingBindings turns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
