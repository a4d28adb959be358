/*
 * Shows a dialog body with one field prefilled from the manPower Float. Confirm closes the dialog
 * and passes the field text to EditCallBack.onSave as a String, and cancel only closes it.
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

class SiteBoundsWorkloadContenter(
    val manPower: Float,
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
            LayoutInflater.from(context).inflate(R.layout.dialog_sitebounds_workload_edit, parent, false)
        val etArea = view.findViewById<EditText>(R.id.etPlan)
        val btnCancel = view.findViewById<TextView>(R.id.btnCancel)
        val btnSure = view.findViewById<TextView>(R.id.btnSure)

        // The prefill comes from Float.toString, so 8f shows as "8.0" and 2.5f as "2.5".
        etArea.setText(manPower.toString())

        btnCancel.setOnClickListener {
            getDialog().dismiss()
        }
        btnSure.setOnClickListener {
            getDialog().dismiss()
            // An empty field is reported as "0". Any other text reaches onSave unparsed, so the
            // callback has to convert it to a number.
            listener.onSave(etArea.text.toString().ifEmpty { "0" })
        }
        return view
    }

    interface EditCallBack {
        fun onSave(manPower: String)
    }
}
