/*
 * Builds a read-only dialog body for one purchase record. getContentView inflates the layout and
 * fills each field from the ResultPurchaseHistoryDetail given to the constructor. It derives a
 * compact ID from the record's add time and a total from price times quantity. The other overrides
 * return null or false, or do nothing, so the dialog produces no result and consumes no keys.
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
import com.tortetro.wishesjob.model.net.ResultDocSendDetail
import com.tortetro.wishesjob.model.net.ResultPurchaseHistoryDetail
import com.tortetro.wishesjob.util.DateTimeUtil
import com.tortetro.wishesjob.util.StringUtil

class MaterialPurchaseContenter(
    val purchase: ResultPurchaseHistoryDetail
) : AUniversalContenter<String>() {

    override fun getContentView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_material_purchase, parent, false)

        val tvId = view.findViewById<TextView>(R.id.tvId)
        val tvProjectName = view.findViewById<TextView>(R.id.tvProjectName)
        val tvOrgName = view.findViewById<TextView>(R.id.tvOrgName)
        val tvPurchase = view.findViewById<TextView>(R.id.tvPurchase)
        val tvOrder = view.findViewById<TextView>(R.id.tvOrder)
        val tvPrice = view.findViewById<TextView>(R.id.tvPrice)
        val tvAmount = view.findViewById<TextView>(R.id.tvAmount)
        val tvPriceTotal = view.findViewById<TextView>(R.id.tvPriceTotal)

        // The ID is the add time formatted to the second, with every dash, colon and space
        // removed, so only the remaining date and time characters run together.
        tvId.text = DateTimeUtil.getDateSecondByStamp(purchase.addtime.time)
            .replace("-", "")
            .replace(":", "")
            .replace(" ", "")
        tvProjectName.text = "${purchase.siteName} [${purchase.projectName}]"
        tvOrgName.text = "${purchase.orgName}"
        tvPurchase.text = "${purchase.userName}"
        tvOrder.text = "${purchase.distributorName}"
        tvPrice.text = "￥" + StringUtil.keepDecimalFill(purchase.price)
        tvAmount.text = "${purchase.quantity}"
        // The total is computed from the raw price and quantity before formatting, so it is not
        // built from the rounded unit price shown above. It is formatted the same way as the unit
        // price.
        tvPriceTotal.text = "￥" + StringUtil.keepDecimalFill(purchase.price * purchase.quantity)

        return view
    }

    /**
     * Null because the dialog only displays data and hands nothing back to its caller.
     */
    override fun getContentResult(): String? {
        return null
    }

    override fun recycle() {

    }

    /**
     * Returning false leaves every key event, including back, to the dialog's default handling.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    interface EditCallBack {
        fun onSave(docSendDetail: ResultDocSendDetail.DocSendDetail, receivedQuantity: Int)
    }
}
