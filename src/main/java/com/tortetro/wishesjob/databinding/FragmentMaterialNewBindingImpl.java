/*
 * Gives a fragment layout that declares no data variables typed references to its eighteen
 * id-bearing views and its root. The static table gives each id a slot from 1 to 18. The public
 * constructor has mapBindings fill a 19-slot array from the root in one walk. The private
 * constructor then casts each slot to its view type for the parent, clears the root's layout tag,
 * records the binding on the root and requests a first rebind. executeBindings only resets
 * mDirtyFlags, and setVariable and onFieldChange leave all state alone.
 */
package com.tortetro.wishesjob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;

public class FragmentMaterialNewBindingImpl extends FragmentMaterialNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No included layout carries its own binding, so mapBindings gets no include table.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, in the order the views appear in
        // the layout. Slot 0 is the root, found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.etName, 2);
        sViewsWithIds.put(R.id.etSpecification, 3);
        sViewsWithIds.put(R.id.llSpecificationChars, 4);
        sViewsWithIds.put(R.id.tagFlowLayout, 5);
        sViewsWithIds.put(R.id.etUnit, 6);
        // The private constructor casts slot 7 to HorizontalBarChartNew, so the view with this id
        // must be that type or construction fails with a ClassCastException.
        sViewsWithIds.put(R.id.combinedChart, 7);
        sViewsWithIds.put(R.id.vHolder, 8);
        sViewsWithIds.put(R.id.btnProviderNew, 9);
        sViewsWithIds.put(R.id.recyclerViewProvider, 10);
        sViewsWithIds.put(R.id.llChildBuy, 11);
        sViewsWithIds.put(R.id.btnChildNew, 12);
        sViewsWithIds.put(R.id.recyclerViewChild, 13);
        sViewsWithIds.put(R.id.llSave, 14);
        sViewsWithIds.put(R.id.btnSave, 15);
        sViewsWithIds.put(R.id.llUpdate, 16);
        sViewsWithIds.put(R.id.btnDelete, 17);
        // Slot 18 is the highest and must stay below the count of 19 given to mapBindings.
        sViewsWithIds.put(R.id.btnUpdate, 18);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMaterialNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count, indices 0 to 18: the root plus one slot per id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The parent arguments are not in slot order. Because btnChildNew maps to 12, bindings[12] is
     * passed first, then bindings[17] for btnDelete, so renumbering an id in the table also means
     * moving its cast.
     */
    private FragmentMaterialNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor, so each cast reads the slot its id maps to.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (com.tortetro.wishesjob.widget.mpchart.HorizontalBarChartNew) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.tortetro.wishesjob.widget.flowlayout.TagFlowLayout) bindings[5]
            , (com.tortetro.wishesjob.widget.TitleBar) bindings[1]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root was found through its layout tag; clearing that tag before setRootTag leaves
        // the root tagged only with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings is true right
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, the single bit 0x1 stands for the whole layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; it is read under the lock that also guards
            // invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids exist here, so every id and value is ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so a field change never triggers a rebind.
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
     * invalidateAll replaces this all-ones start in the constructor, because field initializers
     * run after the parent constructor and before the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
