/*
 * Supplies the content view for an AUniversalContenter-based dialog that offers three save
 * options. Each option closes the inherited dialog and reports a code to
 * BudgetSaveCallBack.onSave.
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

/**
 * 预算保存弹出框
 */
class BudgetSaveContenter(private val listener: BudgetSaveCallBack) : AUniversalContenter<String>() {


    override fun getContentView(context: Context, parent: ViewGroup): View {

        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_budget_save, parent, false)
        val tvSaveOnly: TextView = view.findViewById(R.id.tvSaveOnly)
        val tvSaveUp: TextView = view.findViewById(R.id.tvSaveUp)
        val tvSaveDown: TextView = view.findViewById(R.id.tvSaveDown)

        // The codes are 0 for tvSaveOnly, 1 for tvSaveUp and 2 for tvSaveDown, and each click
        // dismisses the dialog before the listener runs.
        tvSaveOnly.setOnClickListener {
            dialog.dismiss()
            listener.onSave(0)
        }
        tvSaveUp.setOnClickListener {
            dialog.dismiss()
            listener.onSave(1)
        }
        tvSaveDown.setOnClickListener {
            dialog.dismiss()
            listener.onSave(2)
        }

        return view
    }

    /**
     * Returning false leaves every key event, back included, to the dialog's default handling.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean = false

    override fun recycle() {
    }

    /**
     * No result is produced here; the user's choice reaches the caller only through the listener.
     */
    override fun getContentResult(): String? {
        return null
    }

    interface BudgetSaveCallBack{
        fun onSave(type:Int)
    }

}
