/*
 * Builds the content of a two-button dialog. The layout's text view shows the optional spannable
 * text with tappable links. The buttons get default captions or the ones supplied. Both buttons
 * report to one listener, with a flag telling which was pressed. Key handling, the result and
 * recycling add nothing.
 */
package com.tortetro.wishesjob.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.valdalia.dialog.AUniversalContenter
import com.valdalia.dialog.UniversalDialog
import com.tortetro.wishesjob.R

class ConfirmPrivacyContenter(
    val content: SpannableString? = null,
    val sureListener: OnConfirmClickListener? = null,
    val btn1: String? = null,
    val btn2: String? = null,
) : AUniversalContenter<String?>() {

    override fun getContentView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, parent, false)
        val content = view.findViewById<TextView>(R.id.tvContent)
        val btnCancel = view.findViewById<TextView>(R.id.btnCancel)
        val btnSure = view.findViewById<TextView>(R.id.btnSure)
        // 设置TextView支持点击
        content.movementMethod = LinkMovementMethod.getInstance()

        // A null text leaves whatever text the layout already has.
        if (this.content != null) {
            content.text = this.content
        }
        // Defaults are written first and replaced only by non-null captions, so an empty string
        // still replaces them.
        btnCancel.text = "不同意"
        btnSure.text = "同意"

        if (btn1 != null) {
            btnCancel.text = btn1
        }
        if (btn2 != null) {
            btnSure.text = btn2
        }


        // The listener decides what follows, including whether the dialog closes; with no listener
        // both buttons do nothing.
        btnCancel.setOnClickListener { sureListener?.onClick(dialog, false) }
        btnSure.setOnClickListener { sureListener?.onClick(dialog, true) }
        return view
    }


    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false;
    }


    override fun getContentResult(): String? {
        return null
    }

    override fun recycle() {

    }

    interface OnConfirmClickListener {
        fun onClick(dialog: UniversalDialog?, isSure: Boolean)
    }

}
