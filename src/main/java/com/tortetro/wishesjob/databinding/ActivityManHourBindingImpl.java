/*
 * Binds activity_man_hour, where the root view is itself the FrameLayout handed to the base class
 * as fragmentContainer, so mapping needs one slot and no ID table. Construction maps the tree,
 * clears the view's mapping tag, records this binding on the root and requests a first pass. The
 * dirty flag is the only state: invalidateAll sets bit 0, hasPendingBindings tests for any set bit
 * and executeBindings sets it to zero, all while holding the object's monitor.
 */
package com.tortetro.wishesjob.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityManHourBindingImpl extends ActivityManHourBinding  {

    @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;
            @Nullable
                private static final SparseIntArray sViewsWithIds;
                    static {
                            sIncludes = null;
                                    // The table is null because slot 0 is the root and nothing
                                    // else is looked up by ID.
                                    sViewsWithIds = null;
                                        }

            public ActivityManHourBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
                    // The size 1 matches the single cast below, so a larger layout needs both
                    // changed together.
                    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
                        }
                            private ActivityManHourBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
                                    super(bindingComponent, root, 0
                                                , (android.widget.FrameLayout) bindings[0]
                                                        );
                                                           // fragmentContainer is the root itself, so both this
                                                           // call and setRootTag below act on the same view.
                                                           this.fragmentContainer.setTag(null);
                                                                   setRootTag(root);
                                                                                           	// Comes after the field initializer has set all
                                                                                           	// bits, and leaves the flag at 0x1 with a pass
                                                                                           	// scheduled.
                                                                                           	invalidateAll();
                                                                                               }

        @Override
            public void invalidateAll() {
                    synchronized(this) {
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

        /**
         * The binding has no variables, so every id is answered with true and the value is
         * dropped.
         */
        public boolean setVariable(int variableId, @Nullable Object variable)  {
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
                                                mDirtyFlags = 0;
                                                    }
                                                        }
                                                            // dirty flag
                                                                private  long mDirtyFlags = 0xffffffffffffffffL;
}
