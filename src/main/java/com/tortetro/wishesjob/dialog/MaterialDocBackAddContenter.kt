/*
 * Builds the dialog content for entering a new material requisition line. It writes the entered
 * values straight into the passed-in material and then tells the caller through
 * EditCallBack.onSave. The area field is filled from the material's partition string, but its row
 * is hidden. Confirm needs a non-empty name, specification and unit, and an amount that parses as
 * a float. On success it also saves the partition to search history, and since getContentResult
 * gives null, callers read the edited material after onSave.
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
import com.tortetro.wishesjob.model.net.ResultMaterialRequisition
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.KeyboardUtil
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.autocomplete.AutocompleteUtil
import com.tortetro.wishesjob.widget.autocomplete.presenter.SearchPresenter

class MaterialDocBackAddContenter constructor(val material: ResultMaterialRequisition.MaterialRequisition,val listener: MaterialDocBackAddContenter.EditCallBack) : AUniversalContenter<String>() {

    /**
     * Read once when the object is built, so later changes to material.partitionstr do not change
     * what the area field starts with.
     */
    private val mPartitionstr: String = material.partitionstr

    override fun getContentView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_material_doc_add, parent, false)
        //隐藏现场控件
        val llArea = view.findViewById<View>(R.id.llSite)
        // Only the row is hidden; etArea still holds the partition text, and confirm reads it
        // back.
        llArea.visibility = View.GONE
        val llUnit = view.findViewById<View>(R.id.llUnit)

        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val etArea = view.findViewById<EditText>(R.id.etArea)
        etArea.setText(mPartitionstr)
        val etName = view.findViewById<EditText>(R.id.etName)
        val etSpecification = view.findViewById<EditText>(R.id.etSpecification)
        val etUnit = view.findViewById<EditText>(R.id.etUnit)
        val etAmount = view.findViewById<EditText>(R.id.etAmount)
        val btnCancel = view.findViewById<TextView>(R.id.btnCancel)
        val btnSure = view.findViewById<TextView>(R.id.btnSure)
        val btnDelete = view.findViewById<TextView>(R.id.btnDelete)

        //初始化自动补齐
        AutocompleteUtil.initMaterialAutoPop(etName, etSpecification, etUnit)
        AutocompleteUtil.initMaterialUnitAutoPop(etUnit)

        btnCancel.setOnClickListener { dialog.dismiss() }

        btnSure.setOnClickListener {
            // The amount is checked by parsing, so "3.5" passes while "" or "1.2.3" shows the
            // toast and keeps the dialog open.
            if (etName.text.isEmpty() || etSpecification.text.isEmpty() || etUnit.text.isEmpty() || etAmount.text.toString().toFloatOrNull() == null) {
                SingleToast.show(context, R.string.app_toast_write_whole)
                return@setOnClickListener
            }
            (context as? Activity)?.let { KeyboardUtil.closeKeybord(it) }
            material.partitionstr = etArea.text.toString()
            // An empty area is replaced by the placeholder text before it goes into search
            // history, so history never gets an empty entry from here.
            if (material.partitionstr.isEmpty()) material.partitionstr = "无区域"
            AppRoom.saveSearchHistory(material.partitionstr, SearchPresenter.SearchType.SEARCH_MATERIAL_PARTITION.name)
            material.name = etName.text.toString()
            material.specification = etSpecification.text.toString()
            material.units = etUnit.text.toString()
            // For example, "3.5" is stored as 3.5f.
            material.quantity = if (etAmount.text.toString().isEmpty()) 0f else etAmount.text.toString().toFloat()

            // The dialog is dismissed before the callback, and by then every field of the material
            // has already been updated.
            dialog.dismiss()
            listener.onSave()
        }

        etAmount.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                when(actionId){
                    // The keyboard's Go action on the amount field runs the same checks as tapping
                    // confirm, and returning true consumes the action.
                    EditorInfo.IME_ACTION_GO->{
                        btnSure.performClick()
                        return true
                    }
                }
                return false
            }

        })

        return view
    }

    /**
     * Returning false lets key events go on to default handling, so Back still works as usual.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?) = false

    /**
     * The dialog has no result value; the edits travel through the changed material object
     * instead.
     */
    override fun getContentResult(): String? = null

    override fun recycle() {
    }

    /**
     * Implemented by the caller; onSave runs only after all checks pass.
     */
    interface EditCallBack {
        fun onSave()
    }

}
