/*
 * Binds a layout whose root view is itself a FrameLayout and exposes it as fragmentContainer;
 * there are no variables or expressions. The public constructor maps the view tree into a one-slot
 * array and hands slot 0 to the base class. It then clears the view's tag, records the binding on
 * the root and asks for a first binding pass. The dirty flag is the only state: invalidateAll sets
 * it, hasPendingBindings reads it and executeBindings clears it, each while holding the object's
 * lock.
 */
package com.tortetro.wishesjob.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityFragmentContainerBindingImpl extends ActivityFragmentContainerBinding  {

    @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;
            @Nullable
                private static final SparseIntArray sViewsWithIds;
                    static {
                            // There are no included layouts and no ID table, because the root
                            // fills slot 0 and no child view has to be found by ID.
                            sIncludes = null;
                                    sViewsWithIds = null;
                                        }

            public ActivityFragmentContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
                    // mapBindings walks root into an array of size 1. If the layout gains bound
                    // views, this count must grow and sViewsWithIds must list their IDs.
                    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
                        }
                            private ActivityFragmentContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
                                    super(bindingComponent, root, 0
                                                , (android.widget.FrameLayout) bindings[0]
                                                        );
                                                           // Clears the tag that mapBindings used to find the
                                                           // view.
                                                           this.fragmentContainer.setTag(null);
                                                                   // Stores this binding on the root view so the
                                                                   // binding can later be found from the view.
                                                                   setRootTag(root);
                                                                                           	invalidateAll();
                                                                                               }

        /**
         * Sets bit 0 under the lock, then calls requestRebind after the lock is released.
         */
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
         * The layout has no variables, so the value is dropped and true is returned for every id.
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
