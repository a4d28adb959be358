/*
 * Supplies the content of a delete confirmation dialog with cancel and confirm buttons. Cancel
 * only dismisses the inherited dialog. Confirm first calls sureListener with that dialog and the
 * confirm button, then dismisses, so the listener runs while the dialog is still open. Key events
 * are left unhandled and no result value is produced.
 */
package com.tortetro.wishesjob.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valdalia.dialog.AUniversalContenter
import com.valdalia.dialog.UniversalDialog
import com.tortetro.wishesjob.R

class DeleteContenter(val sureListener: UniversalDialog.OnClickListener) : AUniversalContenter<String>() {


    override fun getContentView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_sure, parent, false)
        val btnCancel = view.findViewById<TextView>(R.id.btnCancel)
        val btnSure = view.findViewById<TextView>(R.id.btnSure)
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        btnSure.setOnClickListener {
            sureListener.onClick(dialog, btnSure)
            dialog.dismiss()
        }

        return view
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun recycle() {

    }

    /**
     * Null because the outcome reaches the caller only through sureListener.
     */
    override fun getContentResult(): String? {
        return null
    }
}
