/*
 * Forwards any UniversalDialog click to FragmentPersonDetail.clickDelete, ignoring which dialog or
 * view fired it.
 */
package com.tortetro.wishesjob.fragment.person

import android.view.View
import com.valdalia.dialog.UniversalDialog

class FragmentPersonDetailDeleteListener(private  val fragment:FragmentPersonDetail):UniversalDialog.OnClickListener{
    override fun onClick(dialog: UniversalDialog, v: View) {
        fragment.clickDelete()
    }
}
