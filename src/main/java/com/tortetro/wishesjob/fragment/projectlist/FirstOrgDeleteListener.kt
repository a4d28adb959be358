/*
 * Dialog click handler that passes the setting's firstProcessPoint, if non-null, to
 * clickDeleteOrg; a null point does nothing.
 */
package com.tortetro.wishesjob.fragment.projectlist

import android.view.View
import com.valdalia.dialog.UniversalDialog

class FirstOrgDeleteListener(private val setting: FragmentProjectApproveSetting) : UniversalDialog.OnClickListener
{
    override fun onClick(dialog: UniversalDialog, v: View) {
        setting.firstProcessPoint?.let { setting.clickDeleteOrg(it) }
    }
}
