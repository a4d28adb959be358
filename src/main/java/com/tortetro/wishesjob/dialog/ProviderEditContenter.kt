/*
 * Builds a dialog body for adding or editing a distributor entry, with a name, a price and a
 * priority from 1 to 3. On confirm the edits are written straight into the passed Distributor
 * object. The listener is told only whether it was an addition or an edit, or that delete was
 * chosen. When new is false, the stored price and priority are restored and the delete button is
 * shown.
 */
package com.tortetro.wishesjob.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView

import com.valdalia.dialog.AUniversalContenter
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultMaterials
import com.tortetro.wishesjob.util.SingleToast

class ProviderEditContenter(val new: Boolean, val distributor: ResultMaterials.Distributor, val listener: EditCallBack)
    : AUniversalContenter<String>() {
    interface EditCallBack {
        fun onDelete()
        fun onSave(add:Boolean)
    }
    @SuppressLint("SetTextI18n")
    override fun getContentView(context: Context, parent: ViewGroup): View? {
        val v: View = LayoutInflater.from(context).inflate(R.layout.dialog_provider_edit, parent, false)
        val etName = v.findViewById<EditText>(R.id.etName)
        val etPrice = v.findViewById<EditText>(R.id.etPrice)
        val btnCancel = v.findViewById<TextView>(R.id.btnCancel)
        val btnSure = v.findViewById<TextView>(R.id.btnSure)
        val btnDelete = v.findViewById<TextView>(R.id.btnDelete)

        // 选择优先级
        val rgAssess = v.findViewById<RadioGroup>(R.id.rgAssess)
        // The pending value is held in the closure and reaches the distributor only on confirm, so
        // cancelling leaves the stored priority unchanged. A stored value outside 1 to 3 checks no
        // button and is kept unless the user picks one.
        var priority = distributor.priority
        // Registered before the check() calls below, so restoring an existing priority also sets
        // the pending priority to the same value.
        rgAssess.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbAssess1 -> priority = 1
                R.id.rbAssess2 -> priority = 2
                R.id.rbAssess3 -> priority = 3
            }
        }
        etName.setText("${distributor.distributorName}")
        if (!new) {
            //价钱
            etPrice.setText("${distributor.price}")
            // 优先级
            when(distributor.priority) {
                1 -> rgAssess.check(R.id.rbAssess1)
                2 -> rgAssess.check(R.id.rbAssess2)
                3 -> rgAssess.check(R.id.rbAssess3)
            }
            btnDelete.visibility = View.VISIBLE
        }
        btnCancel.setOnClickListener { dialog.dismiss() }
        btnDelete.setOnClickListener {
            dialog.dismiss()
            // Dismisses first and leaves the distributor untouched; removing it is up to the
            // listener.
            listener.onDelete()
        }
        btnSure.setOnClickListener {
            val price = etPrice.text

            // Only emptiness is checked, so any non-empty text, even spaces, is stored as the
            // price.
            if (price.isEmpty()) {
                SingleToast.show(context, R.string.app_toast_write_whole)
                return@setOnClickListener
            }
            distributor.price = etPrice.text.toString()
            distributor.priority = priority
            dialog.dismiss()
            // Passes new back so the caller can tell an addition from an edit of the same object.
            listener.onSave(new)
        }
        return v
    }

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    override fun getContentResult(): String? {
        return null
    }

    /**
     * Nothing to release, because this body starts no subscriptions.
     */
    override fun recycle() {

    }


}
