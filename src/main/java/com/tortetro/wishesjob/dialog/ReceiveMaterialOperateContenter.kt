/*
 * Builds the body of a dialog for acting on one requisitioned material. getContentView inflates
 * the layout, fills the text fields from the material, pre-fills the amount and wires three
 * buttons to the caller's OperateCallBack. Each button runs the same check on the typed amount,
 * closes the dialog and passes the parsed number to its callback. The content has no result,
 * consumes no keys and has nothing to release.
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
import com.tortetro.wishesjob.model.net.ResultMaterialRequisition
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.StringUtil
import com.tortetro.wishesjob.widget.TitleBar

/**
 * Handles one requisitioned material with an amount: refuse to deliver it, stock it up (to the
 * purchase cart) or deliver it. The amount starts at what is still open (requisitioned less
 * delivered and refused).
 */
class ReceiveMaterialOperateContenter(
    val material: ResultMaterialRequisition.MaterialRequisition,
    val listener: OperateCallBack
) : AUniversalContenter<String?>() {

    override fun getContentView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_material_receive_operate, parent, false)

        val titleBar: TitleBar = view.findViewById(R.id.titleBar)
        val etAmount: EditText = view.findViewById(R.id.etAmount)
        // Going back only dismisses the dialog, and no callback is called.
        titleBar.setOnBackListener { dialog.dismiss() }

        view.findViewById<TextView>(R.id.tvName).text = material.name
        view.findViewById<TextView>(R.id.tvSpecification).text = material.specification
        // Only the requisitioned quantity carries the units; the delivered and refused figures are
        // shown as bare numbers.
        view.findViewById<TextView>(R.id.tvQuantity).text = "${StringUtil.keepDecimalWipe(material.quantity)} ${material.units}"
        view.findViewById<TextView>(R.id.tvDelivered).text = StringUtil.keepDecimalWipe(material.deliveryquantity)
        view.findViewById<TextView>(R.id.tvRefused).text = StringUtil.keepDecimalWipe(material.refuseQuantity)

        // Example: quantity 10, delivered 3, refused 2 gives 5, which is pre-filled. With 10, 6
        // and 4 the result is 0, so the field keeps the layout's own text.
        val open = material.quantity - material.deliveryquantity - material.refuseQuantity
        if (open > 0f) {
            etAmount.setText(StringUtil.keepDecimalWipe(open))
        }
        // Focusing the field selects the pre-filled amount, so typing replaces it rather than
        // appending to it.
        etAmount.setSelectAllOnFocus(true)

        // Each button passes the amount on only when it is a number above 0, and closes the
        // dialog first.
        fun operate(action: (Float) -> Unit) {
            // Empty or non-numeric text parses to null. That shows the toast and leaves the dialog
            // open for another try.
            val total = etAmount.text.toString().toFloatOrNull()
            if (total == null || total <= 0f) {
                SingleToast.show(context, "数量需大于0")
            } else {
                // The dialog is dismissed before the action runs, so each callback runs with the
                // dialog already closing.
                dialog.dismiss()
                action(total)
            }
        }
        view.findViewById<View>(R.id.btnRefuse).setOnClickListener { operate(listener::onRefuse) }
        view.findViewById<View>(R.id.btnBuy).setOnClickListener { operate(listener::onBuy) }
        view.findViewById<View>(R.id.btnFinish).setOnClickListener { operate(listener::onFinish) }
        return view
    }

    interface OperateCallBack {
        // 不交货
        fun onRefuse(total: Float)

        // 备货
        fun onBuy(total: Float)

        // 交货
        fun onFinish(total: Float)
    }

    /**
     * No value is handed back through the dialog; results travel only through OperateCallBack.
     */
    override fun getContentResult(): String? = null

    /**
     * Returning false leaves every key, back included, to the dialog's default handling.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun recycle() {
    }
}
