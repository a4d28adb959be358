/*
 * Two small helpers hand back the hosting activity's default ViewModel factory, so fragments share
 * activity-scoped ViewModels.
 */
package com.tortetro.wishesjob.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val thisActivityViewModels: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
}
