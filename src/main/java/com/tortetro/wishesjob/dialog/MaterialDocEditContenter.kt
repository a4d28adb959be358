/*
 * Builds the dialog content for editing an existing material requisition line, with each field
 * filled from the material. On confirm, only the area, amount and description are written back,
 * and then onSave is called. Delete closes the dialog and calls onDelete without changing the
 * material. The showArea flag makes the area row visible and sets up partition autocomplete for
 * fkproject. As with the add dialog, no result value is returned; callers read the changed
 * material in the callbacks.
 */
package com.tortetro.wishesjob.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.valdalia.dialog.AUniversalContenter
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultMaterialRequisition
import com.tortetro.wishesjob.util.KeyboardUtil
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.TitleBar
import com.tortetro.wishesjob.widget.autocomplete.AutocompleteUtil

/**
 * showArea defaults to false, and the area row is only made visible here when it is true.
 */
class MaterialDocEditContenter(val material: ResultMaterialRequisition.MaterialRequisition, var fkproject: String, var showArea: Boolean = false, val listener: EditCallBack) : AUniversalContenter<String>() {


    override fun getContentView(context: Context, parent: ViewGroup): View {
        // Pan mode shifts the window so the focused field stays visible when the soft keyboard
        // opens, instead of resizing the layout. Nothing changes if the window is not yet
        // available.
        dialog.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_material_doc_edit, parent, false)
        //Area 可编辑 状态
        val llArea = view.findViewById<View>(R.id.llSite)
        val llUnit = view.findViewById<View>(R.id.llUnit)

        val titleBar: TitleBar = view.findViewById(R.id.titleBar)
        val etArea = view.findViewById<EditText>(R.id.etArea)
        val etName = view.findViewById<EditText>(R.id.etName)
        val etSpecification = view.findViewById<EditText>(R.id.etSpecification)
        val etUnit = view.findViewById<EditText>(R.id.etUnit)
        val etFree = view.findViewById<EditText>(R.id.etFree)
        val etAmount = view.findViewById<EditText>(R.id.etAmount)
        val btnCancel = view.findViewById<TextView>(R.id.btnCancel)
        val btnSure = view.findViewById<TextView>(R.id.btnSure)
        val btnDelete = view.findViewById<TextView>(R.id.btnDelete)

        titleBar.setOnBackListener({ dialog.dismiss() })

        etName.setText(material.name.toString())
        etSpecification.setText(material.specification.toString())
        etUnit.setText(material.units.toString())
        // The available quantity is shown for reference only; etFree is never read back on
        // confirm.
        etFree.setText(material.availableQuantity.toString())
        // Numbers are shown through toString, so a quantity of 2f appears as "2.0".
        etAmount.setText(material.quantity.toString())
        // Selecting all on focus lets typing replace the old amount rather than add to it.
        etAmount.setSelectAllOnFocus(true)
        val etDesc = view.findViewById<EditText>(R.id.etDesc)
        etDesc.setText(material.description)
        etArea.setText(material.partitionstr.toString())

        if (showArea) {
            llArea.visibility = View.VISIBLE
            //初始化自动补齐
            AutocompleteUtil.initPartitionAutoPop(etArea, fkproject)
        }

        btnCancel.setOnClickListener { dialog.dismiss() }

        // There is no confirmation step here; the dialog closes and the caller handles the delete.
        btnDelete.setOnClickListener {
            dialog.dismiss()
            listener.onDelete()
        }

        btnSure.setOnClickListener {

            // The four checks run in order and show the same toast, and the first one that fails
            // stops the save.
            if (etName.text.toString().isEmpty()) {
                SingleToast.show(context, R.string.app_toast_write_whole)
                return@setOnClickListener
            }
            if (etSpecification.text.toString().isEmpty()) {
                SingleToast.show(context, R.string.app_toast_write_whole)
                return@setOnClickListener
            }
            if (etUnit.text.toString().isEmpty()) {
                SingleToast.show(context, R.string.app_toast_write_whole)
                return@setOnClickListener
            }
            if (etAmount.text.toString().toFloatOrNull() == null) {
                SingleToast.show(context, R.string.app_toast_write_whole)
                return@setOnClickListener
            }

            (context as? Activity)?.let { KeyboardUtil.closeKeybord(it) }

            // The area is read back even when its row is hidden; it was filled from the material,
            // so an unchanged partition stays as it was unless it is empty.
            material.partitionstr = etArea.text.toString()
            if (material.partitionstr.isEmpty()) material.partitionstr = "无区域"
            // Name, specification and unit are checked above but not written back, so only
            // partition, quantity and description change on the material.
            material.quantity = if (etAmount.text.toString().isEmpty()) 0f else etAmount.text.toString().toFloat()
            material.description = etDesc.text.toString()
            dialog.dismiss()
            listener.onSave()
        }

        etAmount.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                when(actionId){
                    // Go on the amount field acts as a tap on confirm, running the same checks.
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
     * Returning false leaves key events, including Back, to default handling.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?) = false

    /**
     * Edits reach the caller through the changed material, not through a result value.
     */
    override fun getContentResult(): String? = null

    override fun recycle() {

    }

    /**
     * onDelete follows the delete button and onSave follows a confirm that passes every check;
     * each runs after the dialog is dismissed.
     */
    interface EditCallBack {
        fun onDelete()

        fun onSave()
    }

}
