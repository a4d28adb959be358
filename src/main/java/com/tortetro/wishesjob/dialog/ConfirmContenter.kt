/*
 * Supplies the body of a two-button confirm dialog to the AUniversalContenter framework. The
 * content text and both button labels are optional overrides. Either button reports the user's
 * choice as a boolean through OnConfirmClickListener and then closes the dialog.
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
import com.tortetro.wishesjob.R

class ConfirmContenter(val content: String? = null, val sureListener: OnConfirmClickListener, val btn1: String? = null, val btn2: String? = null) : AUniversalContenter<String>() {

    override fun getContentView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_sure, parent, false)
        val tvContent = view.findViewById<TextView>(R.id.tvContent)
        val btnCancel = view.findViewById<TextView>(R.id.btnCancel)
        val btnSure = view.findViewById<TextView>(R.id.btnSure)

        content?.let { tvContent.text = it }
        // Default labels are set first so that non-null btn1 and btn2 overwrite them; a null keeps
        // the default.
        btnCancel.text = "拒绝"
        btnSure.text = "接受"
        btn1?.let { btnCancel.text = it }
        btn2?.let { btnSure.text = it }
        btnCancel.setOnClickListener {
            // The listener runs before dismiss, while the dialog is still showing; dialog comes
            // from the base class.
            sureListener.onClick(false)
            dialog.dismiss()
        }
        btnSure.setOnClickListener {
            sureListener.onClick(true)
            dialog.dismiss()
        }
        return view
    }

    override fun getContentResult(): String? {
        // No result is ever returned here; the choice reaches callers only through the listener.
        return null
    }

    override fun recycle() {

    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false leaves every key event, including back, to the dialog's default
        // handling.
        return false
    }

    fun interface OnConfirmClickListener {
        fun onClick(sure: Boolean)
    }
}
