/*
 * Shows a dialog for approving the delivery of one requisition item. It fills fields with the
 * item's name, specification, requisition quantity and approved amount, and lets the user edit the
 * delivered quantity. On confirm it checks the entry against both the approved amount and the
 * requisition quantity, closes the keyboard and dismisses the dialog. It then passes the item and
 * the entered count to the listener.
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
import com.tortetro.wishesjob.model.net.ResultDocSendDetail
import com.tortetro.wishesjob.util.KeyboardUtil
import com.tortetro.wishesjob.util.SingleToast

class DrDeliveryApproveContenter(
    val docSendDetail: ResultDocSendDetail.DocSendDetail,
    val listener: EditCallBack
) : AUniversalContenter<String>() {

    override fun getContentView(context: Context, parent: ViewGroup): View {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.dialog_dr_delivery_approve, parent, false)
        val llSite = contentView.findViewById<View>(R.id.llSite)
        val tvTitle = contentView.findViewById<TextView>(R.id.tvTitle)
        val etArea = contentView.findViewById<EditText>(R.id.etArea)
        val etName = contentView.findViewById<EditText>(R.id.etName)
        val etSpecification = contentView.findViewById<EditText>(R.id.etSpecification)
        val etFree = contentView.findViewById<EditText>(R.id.etFree)
        val etAmount = contentView.findViewById<EditText>(R.id.etAmount)
        val btnCancel = contentView.findViewById<TextView>(R.id.btnCancel)
        val btnSure = contentView.findViewById<TextView>(R.id.btnSure)
        etName.setText(docSendDetail.name.toString())
        etSpecification.setText(docSendDetail.specification.toString())
        // Falls back to 0 when the item has no requisition detail or that detail has no quantity.
        etAmount.setText((docSendDetail.requisitionDetail?.quantity ?: 0).toString())
        etFree.setText((docSendDetail.amount).toString())
        // Selecting all on focus lets typing replace the prefilled amount instead of appending to
        // it.
        etFree.setSelectAllOnFocus(true)

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        btnSure.setOnClickListener {
            if (etFree.text.isEmpty()) {//未填写实际交货数量
                SingleToast.show(context, R.string.app_toast_write_whole)
                return@setOnClickListener
            }
            // Compared as a float. For example, with an approved amount of 10, an entry of 12
            // shows a toast and keeps the dialog open.
            if (etFree.text.toString().toFloat() > docSendDetail.amount) { //交货数量大于审批数量
                SingleToast.show(context, "交货数量小于等于审批数量（${docSendDetail.amount}）")
                return@setOnClickListener
            }
            // Without a requisition quantity the limit becomes 0, so any positive entry is
            // rejected by the next check.
            val intValue = docSendDetail.requisitionDetail?.quantity?:0
            if (etFree.text.toString().toFloat() > intValue) { //交货数量大于领料数量
                SingleToast.show(context, "交货数量小于等于领料数量（${intValue}）")
                return@setOnClickListener
            }
            // The keyboard helper needs an Activity, so it is skipped for other contexts.
            if(context is Activity) {
                KeyboardUtil.closeKeybord(context) //关闭软键盘
            }
            val isFullReceipt = etFree.text.toString().isEmpty()
            val amount = if (isFullReceipt) 0 else etFree.text.toString().toInt()
            // The dialog is dismissed before the listener runs.
            dialog.dismiss()
            listener.onSave(docSendDetail, amount)
        }
        etAmount.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Pressing Go on the soft keyboard routes through the confirm button, so the same
                // checks apply.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    btnSure.performClick()
                    return true
                }
                return false
            }

        })
        return contentView
    }

    override fun getContentResult(): String? {
        // The dialog produces no result value; the listener receives the outcome instead.
        return null
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Key events are not consumed, so default handling such as the back key still applies.
        return false
    }

    override fun recycle() {

    }

    interface EditCallBack {
        fun onSave(docSendDetail: ResultDocSendDetail.DocSendDetail, count: Int)
    }
}
