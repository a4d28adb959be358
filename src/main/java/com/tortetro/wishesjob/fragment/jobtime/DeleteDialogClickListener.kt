/*
 * Dialog click listener that forwards every click to FragmentJobTimeDetail.clickDelete, whichever
 * view was clicked.
 */
package com.tortetro.wishesjob.fragment.jobtime

import android.view.View

import com.valdalia.dialog.UniversalDialog

class DeleteDialogClickListener(private val detail: FragmentJobTimeDetail):UniversalDialog.OnClickListener {
    override fun onClick(dialog: UniversalDialog, view: View) {
        detail.clickDelete()
    }
}
