/*
 * Edits a ResultMaterialRequisition.MaterialRequisition in place through a form with autocomplete
 * popups for name, specification, unit and area. The confirm button validates the input, closes
 * the keyboard and, if no area is given anywhere, asks for confirmation through a nested dialog.
 * It then writes the form values into material, records the partition and the name in search
 * history, dismisses itself and calls onSave. The caller sees the edits only through the shared
 * material object. HistoryAdapter lists the material search-history entries that this save path
 * stores.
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
import androidx.recyclerview.widget.RecyclerView
import com.valdalia.dialog.AUniversalContenter
import com.valdalia.dialog.UniversalDialog
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.model.net.ResultMaterialRequisition
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.KeyboardUtil
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.TitleBar
import com.tortetro.wishesjob.widget.autocomplete.AutocompleteUtil
import com.tortetro.wishesjob.widget.autocomplete.presenter.SearchPresenter
import me.jessyan.autosize.AutoSizeConfig

class MaterialDocAddContenter(val material: ResultMaterialRequisition.MaterialRequisition, var fkproject: String, val listener: EditCallBack) : AUniversalContenter<String>() {

    override fun getContentView(context: Context, parent: ViewGroup): View {
        // Pan mode keeps the focused field visible by shifting the window rather than resizing the
        // layout when the keyboard opens.
        getDialog().dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_material_doc_add, parent, false)
        view.findViewById<View>(R.id.llSite)
        view.findViewById<View>(R.id.llUnit)
        val etUnit = view.findViewById<EditText>(R.id.etUnit)
        val bar = view.findViewById<TitleBar>(R.id.titleBar)
        val etArea = view.findViewById<EditText>(R.id.etArea)
        val etName = view.findViewById<EditText>(R.id.etName)
        val etSpecification = view.findViewById<EditText>(R.id.etSpecification)
        val etAmount = view.findViewById<EditText>(R.id.etAmount)
        val btnCancel = view.findViewById<TextView>(R.id.btnCancel)
        val btnSure = view.findViewById<TextView>(R.id.btnSure)
        val btnDelete = view.findViewById<TextView>(R.id.btnDelete)
        val etDesc = view.findViewById<EditText>(R.id.etDesc)
        etDesc.setText(material.description)
        bar.setOnBackListener {
            getDialog().dismiss()
        }
        etName.hint = "请选择"
        etSpecification.hint = "请选择"
        AutocompleteUtil.initMaterialAutoPop(etName, etSpecification, etUnit, true)
        // Area suggestions are scoped to fkproject.
        AutocompleteUtil.initPartitionAutoPop(etArea, fkproject)
        btnCancel.setOnClickListener {
            getDialog().dismiss()
        }
        btnSure.setOnClickListener {
            // Amount must parse as a float, so "abc" or an empty field shows the incomplete-input
            // toast and nothing is saved.
            if (etName.text.isEmpty() || etSpecification.text.isEmpty()
                || etUnit.text.isEmpty() || etAmount.text.toString().toFloatOrNull() == null) {
                SingleToast.show(context, R.string.app_toast_write_whole)
                return@setOnClickListener
            }
            if (context is Activity) {
                KeyboardUtil.closeKeybord(context)
            }

            // The prompt appears only when both the area field and the material's stored partition
            // are empty.
            if (etArea.text.toString().isEmpty() && material.partitionstr.isNullOrEmpty()) {
                showConform {
                    material.partitionstr = "无区域"
                    // Re-running the handler now skips the prompt because partitionstr is set. The
                    // code below then overwrites it with the empty area text, and the next line
                    // restores "无区域".
                    btnSure.performClick()
                }
                return@setOnClickListener
            }
            material.partitionstr = etArea.text.toString()
            if (material.partitionstr.isNullOrEmpty()) material.partitionstr = "无区域"
            material.name = etName.text.toString()
            material.specification = etSpecification.text.toString()
            material.units = etUnit.text.toString()
            material.description = etDesc.text.toString()
            material.quantity = if (etAmount.text.isEmpty()) 0f else etAmount.text.toString().toFloat()
            // Adds the partition to the shared list in Const, so any later reader of
            // partitionListTemp sees it.
            Const.partitionListTemp.add(material.partitionstr)
            // Stores the name under SEARCH_POP_MATERIAL, the same key HistoryAdapter reads.
            AppRoom.saveSearchHistory(material.name, SearchPresenter.SearchType.SEARCH_POP_MATERIAL.name)
            getDialog().dismiss()
            // Dismissal happens first, and onSave takes no arguments, so listeners must read the
            // mutated material.
            listener.onSave()
        }
        etAmount.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            return@OnEditorActionListener if (actionId == EditorInfo.IME_ACTION_GO) {
                btnSure.performClick()
                true
            } else {
                false
            }
        })
        return view
    }

    /**
     * Shows the confirmation as a child dialog that cannot be cancelled and is 85% of the screen
     * width. success runs only when ConfirmContenter reports true.
     */
    private fun showConform(success: () -> Unit) {
        val builder = UniversalDialog.Builder(getDialog().childFragmentManager)
                .setContent(ConfirmContenter("区域没有录入，请确认", ConfirmContenter.OnConfirmClickListener { choose ->
                    if (choose) success()
                }, "录入", "不录入"))
                .setBackgroundDimAmount(0.5f)
                .setWidth((AutoSizeConfig.getInstance().screenWidth * 0.85f).toInt())
                .setCancelable(false)
                .setBackgroundResource(R.drawable.shape_white_20dp)
                .build().show()
    }

    override fun getContentResult(): String? {
        return null
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun recycle() {

    }

    class HistoryAdapter(private val listener: MyClickListener) : RecyclerView.Adapter<HistoryAdapter.MyHolder>() {
        /**
         * History is loaded once when the adapter is built, so entries saved later do not appear
         * until a new adapter is made.
         */
        private val history = AppRoom.getSearchHistory(SearchPresenter.SearchType.SEARCH_POP_MATERIAL.name)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            return MyHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_history_material, parent, false))
        }

        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.tvDate.text = history[position].name
            // The click listener is reset on every bind and captures that bind's position to pick
            // the history name.
            holder.itemView.setOnClickListener {
                listener.onChoose(history[position].name)
            }
        }

        override fun getItemCount(): Int {
            return history.size
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvDate = itemView.findViewById<TextView>(R.id.tvDate)
        }

        interface MyClickListener {
            fun onChoose(text: String)
        }
    }

    interface EditCallBack {
        /**
         * Called with no data after the dialog dismisses.
         */
        fun onSave()
    }
}
