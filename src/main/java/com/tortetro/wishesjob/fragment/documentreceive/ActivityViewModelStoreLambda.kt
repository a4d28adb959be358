/*
 * Returns the host activity's ViewModelStore when invoked, so ViewModels fetched through it share
 * the activity's scope.
 */
package com.tortetro.wishesjob.fragment.documentreceive

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLambda(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
