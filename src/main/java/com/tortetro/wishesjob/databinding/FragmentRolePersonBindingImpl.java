/*
 * Builds the fragment_role_person binding by reading views from an inflated tree into slots and
 * handing them to FragmentRolePersonBinding. Nothing is bound by expression, so the rebind cycle
 * only sets and clears one dirty bit. The constructor calls invalidateAll, which marks the bit and
 * requests a rebind, and executeBindings later resets it. hasPendingBindings reports true in
 * between.
 */
package com.tortetro.wishesjob.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lwkandroid.rcvadapter.ui.RcvStickyLayout;
import com.lwkandroid.widget.indexbar.IndexBar;
import com.tortetro.wishesjob.R;
import com.tortetro.wishesjob.widget.TitleBar;

public class FragmentRolePersonBindingImpl extends FragmentRolePersonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array filled by mapBindings; slot 0 holds the root. For
        // example, R.id.indexBar maps to 5, and the constructor casts bindings[5] to IndexBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.stickyLayout, 3);
        sViewsWithIds.put(R.id.tvIndicate, 4);
        sViewsWithIds.put(R.id.indexBar, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentRolePersonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The value 6 counts the root slot plus five id slots, so it must exceed the largest slot
        // stored in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentRolePersonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order, so each cast must
        // match its slot's view type.
        super(bindingComponent, root, 0
            , (IndexBar) bindings[5]
            , (RecyclerView) bindings[2]
            , (RcvStickyLayout) bindings[3]
            , (TitleBar) bindings[1]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // This clears the root's plain tag once mapBindings has read the tree, before setRootTag
        // records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag this class ever sets, so assigning it is enough to mark
                // the binding dirty.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist (count 0), so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * invalidateAll replaces this all-ones start value with 0x1 before the constructor returns.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
