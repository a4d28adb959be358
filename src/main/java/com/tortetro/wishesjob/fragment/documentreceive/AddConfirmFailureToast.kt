/*
 * Result handler for clickUpdate that shows an add-failed toast only when the update reports
 * failure.
 */
package com.tortetro.wishesjob.fragment.documentreceive

import com.tortetro.wishesjob.util.SingleToast

class AddConfirmFailureToast(private val fragment: FragmentDrRequisition) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        run {
            if (!it) {
                SingleToast.show(fragment.requireContext(), "新增失败")
            }
        }
    }
}
