/*
 * Shows a dialog body with two prefilled text fields and passes their contents to
 * EditCallBack.onSave as a count and a price. getContentView inflates the layout, fills etArea
 * from count and etName from price, and wires the buttons. Cancel only closes the dialog.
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

class SiteBoundsEditContenter(
    val count: String,
    val price: String,
    val listener: EditCallBack
) : AUniversalContenter<String>() {

    override fun getContentResult(): String? {
        return null
    }

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    override fun recycle() {}

    override fun getContentView(context: Context, parent: ViewGroup): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_sitebounds_edit, parent, false)
        val etArea = view.findViewById<EditText>(R.id.etArea)
        val etName = view.findViewById<EditText>(R.id.etName)
        val btnCancel = view.findViewById<TextView>(R.id.btnCancel)
        val btnSure = view.findViewById<TextView>(R.id.btnSure)

        // The count goes into etArea and the price into etName, and onSave returns them in that
        // same order.
        etArea.setText(count)
        etName.setText(price)

        btnCancel.setOnClickListener {
            getDialog().dismiss()
        }
        btnSure.setOnClickListener {
            // The dialog is closed before onSave runs, so the callback sees it already dismissed.
            getDialog().dismiss()
            // Blank fields are sent as "0", so onSave never receives an empty string. Other text
            // is passed as typed and is not checked, so "12" and "" arrive as "12" and "0".
            listener.onSave(
                etArea.text.toString().ifEmpty { "0" },
                etName.text.toString().ifEmpty { "0" }
            )
        }
        return view
    }

    interface EditCallBack {
        fun onSave(count: String, price: String)
    }
}
