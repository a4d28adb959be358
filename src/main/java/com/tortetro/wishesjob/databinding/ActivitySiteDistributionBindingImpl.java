/*
 * Binds activity_site_distribution: a ConstraintLayout root and four child views found by ID,
 * which are a TitleBar, a MapView, a TextView and a loading indicator. The static block maps each
 * ID to an array slot, and mapBindings fills a five-slot array from the view tree. The private
 * constructor passes those slots to the base class in the base class's own order. With no
 * variables or expressions, a binding pass only clears the dirty flag, which invalidateAll sets
 * and hasPendingBindings reads while holding the object's lock.
 */
package com.tortetro.wishesjob.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortetro.wishesjob.R;

public class ActivitySiteDistributionBindingImpl extends ActivitySiteDistributionBinding  {

    @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;
            @Nullable
                private static final SparseIntArray sViewsWithIds;
                    static {
                            sIncludes = null;
                                    // Slots 1 to 4 follow the order of the puts, and slot 0 is
                                    // kept for the root. The count in the constructor below must
                                    // stay one more than the number of puts.
                                    sViewsWithIds = new SparseIntArray();
                                            sViewsWithIds.put(R.id.titleBar, 1);
                                                    sViewsWithIds.put(R.id.map, 2);
                                                            sViewsWithIds.put(R.id.tvTotalCount, 3);
                                                                    sViewsWithIds.put(R.id.avLoading, 4);
                                                                        }
                                                                            // views
                                                                               @NonNull
                                                                                   private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

            public ActivitySiteDistributionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
                    // 5 is the root plus the four IDs above.
                    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
                        }
                            private ActivitySiteDistributionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
                                    // The base class takes avLoading, map, titleBar and
                                    // tvTotalCount in that order, so the slots are read as 4, 2,
                                    // 1, 3. Each cast must match the type of the view stored under
                                    // that slot's ID, or it fails at run time.
                                    super(bindingComponent, root, 0
                                                , (com.tortetro.wishesjob.widget.avloading.AVLoadingIndicatorView) bindings[4]
                                                        , (com.amap.api.maps.MapView) bindings[2]
                                                                , (com.tortetro.wishesjob.widget.TitleBar) bindings[1]
                                                                        , (android.widget.TextView) bindings[3]
                                                                                );
                                                                                   // The root ConstraintLayout is not part of the base
                                                                                   // class, so this class keeps its own reference.
                                                                                   this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
                                                                                           // Clears the tag mapBindings used to find the root.
                                                                                           this.mboundView0.setTag(null);
                                                                                                   setRootTag(root);
                                                                                                           	// The field initializer has already set all 64 bits
                                                                                                           	// of the dirty flag. This call lowers it to 0x1 and
                                                                                                           	// schedules the first binding pass.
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
         * The layout has no variables, so the value is ignored and true is returned for any id.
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
