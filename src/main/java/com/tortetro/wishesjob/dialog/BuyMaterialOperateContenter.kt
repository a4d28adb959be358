/*
 * Builds a two-tab dialog for recording progress on one purchase line. Tab 0 records a quantity
 * put into storage, and the other tab records a quantity arriving, with its date and logistics.
 * The fields start from the given ResultPurchase.Purchase, and tabIndex tracks the selected tab.
 * The sure button checks the field that belongs to that tab, then dismisses and passes a
 * BuyPurchase to onBuy or onSave. Switching to the arrival tab is refused when nothing remains to
 * arrive, and a nested date dialog writes its choice back into the date field.
 */
package com.tortetro.wishesjob.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.valdalia.dialog.AUniversalContenter
import com.valdalia.dialog.UniversalDialog
import com.google.android.material.tabs.TabLayout
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.lang.BuyPurchase
import com.tortetro.wishesjob.model.net.ResultPurchase
import com.tortetro.wishesjob.util.DateTimeUtil
import com.tortetro.wishesjob.util.SingleToast

class BuyMaterialOperateContenter(
    val material: ResultPurchase.Purchase,
    val listener: OperateCallBack
) : AUniversalContenter<String>() {

    /**
     * Selected tab position: 0 for the storage tab and any other value for the arrival tab. The
     * quick-fill row and the sure button both read it.
     */
    private var tabIndex = 0

    override fun getContentView(context: Context, parent: ViewGroup): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_material_buy, parent, false)

        val tabLayout: TabLayout = view.findViewById(R.id.tabLayout)
        val llBuy: View = view.findViewById(R.id.llBuy)
        val etBuy: EditText = view.findViewById(R.id.etBuy)
        val etArriveIn: EditText = view.findViewById(R.id.etArriveIn)
        val etAmount: EditText = view.findViewById(R.id.etAmount)
        val etDate: EditText = view.findViewById(R.id.etDate)
        val etSpecification: EditText = view.findViewById(R.id.etSpecification)
        val etLogisticnumber: EditText = view.findViewById(R.id.etLogisticnumber)

        val btnSure: TextView = view.findViewById(R.id.btnSure)
        val btnCancel: TextView = view.findViewById(R.id.btnCancel)

        // Fields are prefilled from the purchase line; the storage and arrival fields select all
        // on focus, so typing replaces the prefilled number.
        etBuy.setText("${material.quantity}")
        etArriveIn.setText("${material.instoragenumber}")
        etArriveIn.setSelectAllOnFocus(true)
        etAmount.setText(material.arrivalnumber.toString())
        etAmount.setSelectAllOnFocus(true)
        etSpecification.setText(material.name.toString())
        etLogisticnumber.setText(material.specification.toString())
        // Tapping the purchased-quantity row copies the full purchased quantity into the current
        // tab's field; for example, quantity 10 puts 10 into etArriveIn on tab 0.
        llBuy.setOnClickListener {
            if (tabIndex == 0) {
                etArriveIn.setText("${material.quantity}")
            } else {
                etAmount.setText("${material.quantity}")
            }
        }
        etBuy.setOnClickListener {
            llBuy.performClick()
        }

        // Defaults to today, and an existing arrivaldate on the purchase replaces it, converted
        // from its timestamp.
        var currentDate = DateTimeUtil.getCurrentDate().toString()
        material.arrivaldate?.let {
            currentDate = DateTimeUtil.getDateByStamp(it.time).toString()
        }
        etDate.setText(currentDate)
        etDate.setOnClickListener {
            // The picker starts from whatever the field currently holds and writes the chosen date
            // back into it.
            val dateContenter =
                DateContenter(etDate.text.toString(), object : DateContenter.DateCallBack {
                    override fun onDate(currentDate: String) {
                        etDate.setText(currentDate)
                    }
                })
            // The picker is a separate dialog built on the host dialog's fManager; it is anchored
            // at the bottom, full width and not cancelable.
            val dateDialog = UniversalDialog.Builder(dialog.fManager)
                .setContent(dateContenter)
                .setLocation(Gravity.BOTTOM, 0, 0)
                .setNoPadding().setWidth(-1)
                .setBackgroundDimAmount(0.5f)
                .setCancelable(false)
                .build()
            dateDialog.show()
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tabIndex = tab?.position ?: 0
                if (tabIndex == 0) {
                    view.findViewById<View>(R.id.llIn).visibility = View.VISIBLE
                    view.findViewById<View>(R.id.llSite).visibility = View.GONE
                    view.findViewById<View>(R.id.llName).visibility = View.GONE
                } else {
                    // The remaining arrivable quantity is quantity minus arrivalnumber minus
                    // instoragenumber; for example, 10 - 6 - 4 = 0, so the arrival tab is refused.
                    if (material.quantity - material.arrivalnumber - material.instoragenumber <= 0) {
                        SingleToast.show(
                            etAmount.context,
                            "还可到货数量：0"
                        )
                        // Reselecting tab 0 triggers onTabSelected again with position 0, which
                        // resets tabIndex and shows the storage rows.
                        tabLayout.selectTab(tabLayout.getTabAt(0))
                        return
                    }
                    view.findViewById<View>(R.id.llIn).visibility = View.GONE
                    view.findViewById<View>(R.id.llSite).visibility = View.VISIBLE
                    view.findViewById<View>(R.id.llName).visibility = View.VISIBLE
                }
            }
        })
        btnSure.setOnClickListener {
            if (tabIndex == 0) {
                // The storage amount must parse to a value from 1 up to the purchased quantity;
                // with quantity 10, entering 12 shows a toast and keeps the dialog open.
                if (etArriveIn.text.isEmpty() || etArriveIn.text.toString().toInt() <= 0) {
                    SingleToast.show(etAmount.context, "数量需大于0")
                    return@setOnClickListener
                }
                if (etArriveIn.text.toString().toInt() > material.quantity) {
                    SingleToast.show(etArriveIn.context, "可入库数量：${material.quantity}")
                    return@setOnClickListener
                }
                dialog.dismiss()
                // The storage result carries the entered storage amount plus the arrival field and
                // the date as text.
                listener.onBuy(BuyPurchase().apply {
                        fkpurchasedetail = "${material.pkid}"
                        mInstoragenumber = etArriveIn.text.toString().toInt()
                    thisarrivalnumber = etAmount.text.toString()
                        arrivaldate = etDate.text.toString()
                    }
                )
            } else {
                if (etAmount.text.isEmpty() || etAmount.text.toString().toInt() <= 0) {
                    SingleToast.show(etAmount.context, "数量需大于0")
                    return@setOnClickListener
                }
                // This is the same remaining quantity as in the tab check; with quantity 10,
                // arrivalnumber 3 and instoragenumber 4, at most 3 may be entered.
                val arrivalTo =
                    material.quantity - material.arrivalnumber - material.instoragenumber
                if (etAmount.text.toString().toInt() > arrivalTo) {
                    SingleToast.show(etAmount.context, "还可到货数量：${arrivalTo}")
                    return@setOnClickListener
                }
                dialog.dismiss()
                // The arrival result copies the logistics type and number from the purchase, not
                // from the form fields.
                listener.onSave(
                    BuyPurchase().apply {
                    fkpurchasedetail = "${material.pkid}"
                    thisarrivalnumber = etAmount.text.toString()
                    arrivaldate = etDate.text.toString()
                    logistictype = "${material.logistictype.toString()}"
                    logisticnumber = material.logisticnumber
                }
                )
            }
        }
        return view
    }

    interface OperateCallBack {
        fun onBuy(buy: BuyPurchase)

        fun onSave(buy: BuyPurchase)
    }

    /**
     * Results go out only through OperateCallBack, so no content result is returned.
     */
    override fun getContentResult(): String? = null

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun recycle() {
    }
}
