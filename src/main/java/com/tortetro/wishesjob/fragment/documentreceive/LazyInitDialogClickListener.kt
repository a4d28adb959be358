/*
 * Dialog button listener that calls clickDelete on the fragment, whichever dialog or view fired
 * it.
 */
package com.tortetro.wishesjob.fragment.documentreceive

import android.view.View
import com.valdalia.dialog.UniversalDialog

class LazyInitDialogClickListener(private val fragment: FragmentDrRequisition) : UniversalDialog.OnClickListener {
    override fun onClick(dialog: UniversalDialog, v: View) {
        fragment.clickDelete();
    }
}
