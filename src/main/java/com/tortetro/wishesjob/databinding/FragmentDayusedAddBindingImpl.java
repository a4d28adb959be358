/*
 * Concrete binding for fragment_dayused_add. A static table gives each view id a slot in one
 * array, mapBindings fills that array from the inflated tree, and the private constructor casts
 * each slot into the parent's typed fields. This binding keeps no variables or observed fields, so
 * the rebind cycle only changes mDirtyFlags. Construction calls invalidateAll, which sets bit 0
 * and schedules a rebind, and executeBindings later clears the flags without touching any view.
 * hasPendingBindings is true from construction, or from any later invalidateAll, until that clear.
 */
package com.tortetro.wishesjob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;

public class FragmentDayusedAddBindingImpl extends FragmentDayusedAddBinding  {

    /**
     * Null, so mapBindings has no included binding layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array. Slot 0 is kept for the root view, so
     * the indices run from 1 to 33, and every index must stay below the array size given to
     * mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.llExpenseType, 2);
        sViewsWithIds.put(R.id.rgExpenseType, 3);
        sViewsWithIds.put(R.id.rgExpenseType1, 4);
        sViewsWithIds.put(R.id.rgExpenseType2, 5);
        sViewsWithIds.put(R.id.llSite, 6);
        sViewsWithIds.put(R.id.etSite, 7);
        sViewsWithIds.put(R.id.llProject, 8);
        sViewsWithIds.put(R.id.etProject, 9);
        sViewsWithIds.put(R.id.llUnit, 10);
        sViewsWithIds.put(R.id.rgApplyType, 11);
        sViewsWithIds.put(R.id.rgApplyType1, 12);
        sViewsWithIds.put(R.id.rgApplyType2, 13);
        sViewsWithIds.put(R.id.rgApplyType3, 14);
        sViewsWithIds.put(R.id.llAmount, 15);
        sViewsWithIds.put(R.id.rgTypeInOut, 16);
        sViewsWithIds.put(R.id.rgTypeIn, 17);
        sViewsWithIds.put(R.id.rgTypeOut, 18);
        sViewsWithIds.put(R.id.llPrice, 19);
        sViewsWithIds.put(R.id.etPrice, 20);
        sViewsWithIds.put(R.id.llTotal, 21);
        sViewsWithIds.put(R.id.etDate, 22);
        sViewsWithIds.put(R.id.llMoney, 23);
        sViewsWithIds.put(R.id.etDesc, 24);
        sViewsWithIds.put(R.id.tvPicture, 25);
        sViewsWithIds.put(R.id.imagePreview3, 26);
        sViewsWithIds.put(R.id.imagePreview2, 27);
        sViewsWithIds.put(R.id.imagePreview1, 28);
        sViewsWithIds.put(R.id.llSave, 29);
        sViewsWithIds.put(R.id.btnSave, 30);
        sViewsWithIds.put(R.id.llUpdate, 31);
        sViewsWithIds.put(R.id.btnDelete, 32);
        sViewsWithIds.put(R.id.btnUpdate, 33);
    }
    // views
    @NonNull
    private final com.tortetro.wishesjob.widget.LinearLayoutFixSystemWindows mboundView0;

    /**
     * Called by the library once the layout is inflated. mapBindings walks root and returns the
     * filled array that the private constructor unpacks.
     */
    public FragmentDayusedAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the 33 mapped ids plus the root at slot 0. Adding an id at index 34 without
        // raising this count would write past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentDayusedAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that sViewsWithIds gave to that parameter's view. For example,
        // btnDelete comes first and R.id.btnDelete maps to 32, so bindings[32]. The 0 means there
        // are no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (com.tortetro.wishesjob.widget.ImagePreview) bindings[28]
            , (com.tortetro.wishesjob.widget.ImagePreview) bindings[27]
            , (com.tortetro.wishesjob.widget.ImagePreview) bindings[26]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioGroup) bindings[16]
            , (android.widget.RadioButton) bindings[18]
            , (com.tortetro.wishesjob.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[25]
            );
        // Slot 0 is the root view. If the layout's root is not of the type cast here, this cast
        // fails while the binding is being built.
        this.mboundView0 = (com.tortetro.wishesjob.widget.LinearLayoutFixSystemWindows) bindings[0];
        // Clears the tag by which mapBindings recognised the root view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, which is how DataBindingUtil.getBinding and a
        // later bind on the same view find it.
        setRootTag(root);
        // Queues the first rebind; with nothing to bind, that rebind only clears the flags.
        invalidateAll();
    }

    /**
     * The flag is written under the same lock that executeBindings and hasPendingBindings take.
     * requestRebind then schedules executeBindings instead of running it here.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any non-zero value counts, including the all-ones starting value.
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
     * Stores nothing and returns true for any variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With zero observed fields no listener is registered, so no change is ever handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Run by the library's rebind pass. Clearing the flags is its only work, so no view is ever
     * written.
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
