/*
 * Hands back the hosting activity's ViewModelStore, so fragments reach the same activity-scoped
 * ViewModels.
 */
package com.tortetro.wishesjob.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val thisActivityViewModels: Fragment) : () -> ViewModelStore {
    override fun invoke() = thisActivityViewModels.requireActivity().viewModelStore
}
