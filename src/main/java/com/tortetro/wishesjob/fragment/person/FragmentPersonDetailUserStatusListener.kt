/*
 * Bridges a ConfirmContenter confirmation to FragmentPersonDetail's user status action.
 */
package com.tortetro.wishesjob.fragment.person

import com.tortetro.wishesjob.dialog.ConfirmContenter

class FragmentPersonDetailUserStatusListener(private  val fragment:FragmentPersonDetail):ConfirmContenter.OnConfirmClickListener{
    override fun onClick(confirm: Boolean) {
        // Cancelling skips clickUserStatus entirely.
        if (confirm){
            fragment.clickUserStatus()
        }
    }
}
