/*
 * Bridges a ConfirmContenter confirmation to FragmentPersonDetail's password reset.
 */
package com.tortetro.wishesjob.fragment.person

import com.tortetro.wishesjob.dialog.ConfirmContenter

class FragmentPersonDetailResetPasswordListener(private val fragment: FragmentPersonDetail) :
    ConfirmContenter.OnConfirmClickListener {
    override fun onClick(confirm: Boolean) {
        // Declining does nothing; the reset runs only on approval.
        if (confirm) {
            // 确认重置密码
            fragment.restPassWordByuserId()
        }
    }
}
