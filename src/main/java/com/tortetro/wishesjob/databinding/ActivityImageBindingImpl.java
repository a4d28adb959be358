/*
 * Binds the image layout: a FrameLayout root plus three views found by ID, which are an ImageView,
 * a LargeImageView and a TitleBar. The static block maps view IDs to array slots, and the public
 * constructor has mapBindings fill a four-slot array by walking the tree. The private constructor
 * then passes those slots to the base class in its parameter order. No variables or expressions
 * are bound, so a binding pass only clears the dirty flag, which invalidateAll sets and
 * hasPendingBindings reads under the object's lock.
 */
package com.tortetro.wishesjob.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;

public class ActivityImageBindingImpl extends ActivityImageBinding  {

    @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;
            @Nullable
                private static final SparseIntArray sViewsWithIds;
                    static {
                            sIncludes = null;
                                    // Slot 0 is reserved for the root, so IDs start at slot 1. A
                                    // new view needs the next free slot, a matching cast below and
                                    // a larger count in the constructor.
                                    sViewsWithIds = new SparseIntArray();
                                            sViewsWithIds.put(R.id.imageView2, 1);
                                                    sViewsWithIds.put(R.id.imageView, 2);
                                                            sViewsWithIds.put(R.id.titleBar, 3);
                                                                }
                                                                    // views
                                                                       @NonNull
                                                                           private final android.widget.FrameLayout mboundView0;

            public ActivityImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
                    // The count 4 is the root plus the three IDs in sViewsWithIds.
                    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
                        }
                            private ActivityImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
                                    // Slots are read out of order because the base constructor
                                    // takes the LargeImageView (slot 2) first, then the ImageView
                                    // (slot 1), then the TitleBar (slot 3). If the puts above are
                                    // reordered without changing these casts, a cast can fail at
                                    // run time.
                                    super(bindingComponent, root, 0
                                                , (com.shizhefei.view.largeimage.LargeImageView) bindings[2]
                                                        , (android.widget.ImageView) bindings[1]
                                                                , (com.tortetro.wishesjob.widget.TitleBar) bindings[3]
                                                                        );
                                                                           // The root FrameLayout is not held by the base
                                                                           // class, so this class keeps its own reference and
                                                                           // then clears the root's mapping tag.
                                                                           this.mboundView0 = (android.widget.FrameLayout) bindings[0];
                                                                                   this.mboundView0.setTag(null);
                                                                                           setRootTag(root);
                                                                                                   	// Runs after the dirty-flag initializer, which sets
                                                                                                   	// all 64 bits. invalidateAll lowers the flag to 0x1
                                                                                                   	// and schedules the first pass.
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
         * No variables exist, so nothing is stored and true comes back for any id.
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
