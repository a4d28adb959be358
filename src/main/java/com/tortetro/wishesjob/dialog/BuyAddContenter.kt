/*
 * Shows a dialog with a single amount field and reports the entered number through EditCallBack
 * instead of through a content result. Confirming needs a non-empty field, and cancelling just
 * dismisses. All the validation lives in the sure button's click handler, so the keyboard's go
 * action reuses it by simulating a click rather than repeating the checks.
 */
package com.tortetro.wishesjob.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.valdalia.dialog.AUniversalContenter
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.util.KeyboardUtil
import com.tortetro.wishesjob.util.SingleToast

class BuyAddContenter(val listener: EditCallBack) :
    AUniversalContenter<String>() {

    override fun getContentView(context: Context, parent: ViewGroup): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_buy_add, parent, false)

        val etAmount: EditText = view.findViewById(R.id.etAmount)

        val btnSure: TextView = view.findViewById(R.id.btnSure)
        val btnCancel: TextView = view.findViewById(R.id.btnCancel)

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        btnSure.setOnClickListener {
            // An empty field keeps the dialog open and only shows a toast, so onSave never
            // receives a value for blank input.
            if (etAmount.text?.isEmpty()!!) {
                SingleToast.show(context, R.string.app_toast_write_whole)
                return@setOnClickListener
            }
            // The keyboard is closed only when the context is an Activity; other contexts skip
            // this step.
            if (context is Activity) KeyboardUtil.closeKeybord(context)

            dialog.dismiss()

            // The dialog is dismissed before the callback runs, and the text is parsed with toInt,
            // so "25" arrives as 25.
            listener.onSave(
                if (etAmount.text.toString()
                        .isNullOrEmpty()
                ) 0 else etAmount.text.toString().toInt()
            )
        }

        // The keyboard's "go" action confirms like the sure button
        etAmount.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: TextView,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    btnSure.performClick()
                    return true
                }
                return false
            }
        })

        return view
    }

    interface EditCallBack {
        fun onSave(amount: Int)
    }

    /**
     * Returns null because the amount is delivered only through listener.onSave.
     */
    override fun getContentResult(): String? = null

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun recycle() {
    }
}
