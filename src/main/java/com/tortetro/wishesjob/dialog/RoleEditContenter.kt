/*
 * Shows a dialog body with a title, one text field and cancel and confirm buttons, and hands the
 * entered text to an EditCallBack on confirm. getContentView builds the view and wires both
 * buttons, while the other overrides return null or false or do nothing. Both buttons close the
 * dialog through getDialog(), so the view has to be shown inside the dialog that
 * AUniversalContenter supplies.
 */
package com.tortetro.wishesjob.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.valdalia.dialog.AUniversalContenter
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.util.SingleToast

class RoleEditContenter(
    private val title: String?,
    private val hint: String?,
    private val enableNull: Boolean,
    private val listener: EditCallBack
) : AUniversalContenter<String>() {

    override fun getContentResult(): String? {
        return null
    }

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    override fun recycle() {}

    override fun getContentView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_role_edit, parent, false)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val etRole = view.findViewById<EditText>(R.id.etRole)
        val btnCancel = view.findViewById<TextView>(R.id.btnCancel)
        val btnSure = view.findViewById<TextView>(R.id.btnSure)

        // A null title or hint leaves whatever text the layout already defines for that view.
        title?.apply {
            tvTitle.text = title
        }
        hint?.apply {
            etRole.hint = hint
        }

        btnCancel.setOnClickListener {
            getDialog().dismiss()
        }
        btnSure.setOnClickListener {
            // When enableNull is false, an empty field blocks saving: the toast shows and the
            // dialog stays open. Only exact emptiness is checked, so a field holding " " is saved.
            if (!enableNull && etRole.text.toString().isEmpty()) {
                SingleToast.show(context, R.string.app_toast_write_whole)
                return@setOnClickListener
            }
            listener.onSave(etRole.text.toString())
            // Dismissing comes after onSave, so the callback runs while the dialog is still
            // showing.
            getDialog().dismiss()
        }
        return view
    }

    interface EditCallBack {
        fun onSave(name: String)
    }
}
