/*
 * Builds the dialog body used to add or edit one return material. getContentView fills the fields
 * from the material when editing and attaches autocomplete sources for name, specification, unit
 * and area. On confirm it writes the entered values straight into the passed-in material object,
 * dismisses, and then calls onSave. The caller therefore reads the result from its own reference
 * to that material, not from getContentResult. The area captured at construction lets onSave
 * report whether the edited material must be regrouped.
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
import android.widget.EditText
import android.widget.TextView

import com.valdalia.dialog.AUniversalContenter
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.model.net.ResultMaterialDetail
import com.tortetro.wishesjob.util.KeyboardUtil
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.StringUtil
import com.tortetro.wishesjob.widget.autocomplete.AutocompleteUtil

class MaterialReturnEditContenter(
    val new: Boolean,
    val from: Int,
    val partitions: List<String>? = null,
    fkproject: String? = null,
    val material: ResultMaterialDetail.MaterialDetail,
    val listener: EditCallBack
) : AUniversalContenter<String>() {
    /**
     * This is captured once at construction, before any edit. The save handler compares the new
     * area against it to decide reGroup.
     */
    private val mPartitionstr = material.partitionstr
    /**
     * When this is null, area suggestions come from the partitions list. Otherwise they come from
     * this project key.
     */
    var fkproject = fkproject

    override fun getContentView(context: Context, parent: ViewGroup): View {
        // 解决输入法弹出 布局不顶起问题
        dialog.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_material_edit, parent, false)
        val llSite = view.findViewById<View>(R.id.llSite)
        val llUnit = view.findViewById<View>(R.id.llUnit)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val etArea = view.findViewById<EditText>(R.id.etArea)
        val etName = view.findViewById<EditText>(R.id.etName)
        val etSpecification = view.findViewById<EditText>(R.id.etSpecification)
        val etUnit = view.findViewById<EditText>(R.id.etUnit)
        val etAmount = view.findViewById<EditText>(R.id.etAmount)
        val btnCancel = view.findViewById<TextView>(R.id.btnCancel)
        val btnSure = view.findViewById<TextView>(R.id.btnSure)
        val btnDelete = view.findViewById<TextView>(R.id.btnDelete)

        // Selecting all on focus lets the user type over an existing amount instead of appending
        // to it.
        etAmount.setSelectAllOnFocus(true)
        // With from equal to 1, the site and unit rows are hidden and both fields get a single
        // space. A space is not empty, so saving keeps it rather than substituting the default
        // area name. The edit branch below still overwrites these fields when editing.
        if (from == 1) {
            tvTitle.text = "新增子材料"
            llSite.visibility = View.GONE
            llUnit.visibility = View.GONE
            etArea.setText(" ")
            etUnit.setText(" ")
        }

        if (!new) {
            tvTitle.text = "编辑材料"
            etArea.setText("${material.partitionstr}")
            etName.setText("${material.name}")
            etSpecification.setText("${material.specification}")
            etUnit.setText("${material.units}")
            // The stored return amount is shown through keepDecimalWipe before the user edits it.
            etAmount.setText(StringUtil.keepDecimalWipe(material.mReturnAmount).toString())
        }

        AutocompleteUtil.initMaterialAutoPop(etName, etSpecification, etUnit)
        AutocompleteUtil.initMaterialUnitAutoPop(etUnit)
        // 初始化AutoComplete
        if (null == fkproject) {
            // If partitions is also null, the area field gets no suggestions.
            partitions?.let {
                AutocompleteUtil.initTextAutoPop(etArea, it)
            }
        } else {
            AutocompleteUtil.initPartitionAutoPop(etArea, fkproject!!)
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        // The dialog is dismissed before onDelete runs, and the material is left unchanged.
        btnDelete.setOnClickListener {
            dialog.dismiss()
            listener.onDelete()
        }

        btnSure.setOnClickListener {
            // Only name, specification and a parseable amount are required; area and unit may be
            // blank. For example, an amount of "3.5" passes, while "abc" or an empty amount shows
            // the toast and keeps the dialog open.
            if (etName.text.isNotEmpty() && etSpecification.text.isNotEmpty() && etAmount.text.toString().toFloatOrNull() != null) {
                // 隐藏键盘
                if (context is Activity) {
                    KeyboardUtil.closeKeybord(context)
                }
                material.partitionstr = etArea.text.toString()
                // A blank area is stored as "无区域" so the material still falls into a named group.
                if (material.partitionstr.isEmpty()) material.partitionstr = "无区域"
                // The chosen area is recorded in the shared Const.partitionListTemp on every
                // successful save.
                Const.partitionListTemp.add(material.partitionstr!!)

                material.name = etName.text.toString()
                material.specification = etSpecification.text.toString()
                material.units = etUnit.text.toString()
                material.mReturnAmount = if (etAmount.text.toString().isEmpty()) 0F else etAmount.text.toString().toFloat()
                dialog.dismiss()
                var reGroup = false
                // reGroup is true only for an edit whose area differs from the one captured at
                // construction. A new material always reports false.
                if (!new && material.partitionstr != mPartitionstr) {
                    reGroup = true
                }
                listener.onSave(new, reGroup)
            } else {
                SingleToast.show(context, R.string.app_toast_write_whole)
            }
        }

        etAmount.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Action 2 is EditorInfo.IME_ACTION_GO, so pressing the keyboard's go key runs the
                // same validation and save as the confirm button.
                if (actionId == 2) {
                    btnSure.performClick()
                    return true
                }
                return false
            }
        })
        return view
    }

    override fun getContentResult(): String? {
        return null
    }

    override fun recycle() {

    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * Both callbacks fire after the dialog has already been dismissed.
     */
    interface EditCallBack {
        fun onDelete()

        /**
         * 保存
         * @param isAdd 是新建 还是编辑
         * @param reGroup 区域是否更新 需要重新分组
         */
        fun onSave(isAdd: Boolean, reGroup: Boolean)
    }
}
