/*
 * Builds the content of a dialog that creates or edits a material and writes the entered values
 * back into the given material object. When an existing material has a used quantity above zero,
 * its area, name, specification and unit fields are locked and greyed, and only the amount and
 * description stay editable; otherwise a delete button is shown and autocomplete is attached.
 * Confirming checks the inputs, stores them on the material, adds its partition to
 * Const.partitionListTemp, dismisses the dialog and calls onSave. If budgetDetailId is set before
 * the view is built, delivery details are fetched off the main thread and shown in the list.
 * recycle cancels that request.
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

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdalia.dialog.AUniversalContenter
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.MaterialBudgetDateAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.model.net.ResultData
import com.tortetro.wishesjob.model.net.ResultDocSendDetail
import com.tortetro.wishesjob.model.net.ResultMaterialDetail
import com.tortetro.wishesjob.util.KeyboardUtil
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.StringUtil
import com.tortetro.wishesjob.widget.autocomplete.AutocompleteUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * new chooses add or edit mode, and from == 1 hides the site and unit rows. partitions or
 * fkproject supply the area suggestions. material is changed in place when the user saves.
 */
class MaterialEditContenter(val new: Boolean, val from: Int, val partitions: List<String>? = null, var fkproject: String? = null, val material: ResultMaterialDetail.MaterialDetail, val listener:EditCallBack) :AUniversalContenter<String>(){
    /**
     * Collects the network subscription so that recycle can cancel it.
     */
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Checked only inside getContentView, so it must be set before the view is built for the
     * delivery list to load.
     */
    var budgetDetailId: Int = 0
    override fun getContentResult(): String? {
        return null
    }

    /**
     * Captured at construction, before any edit, so that saving can tell whether the partition
     * changed.
     */
    private val mPartitionstr = material.partitionstr
    private lateinit var recyclerView: RecyclerView
    override fun getContentView(context: Context, parent: ViewGroup): View? {
        // Adjust-pan mode shifts the window so the focused field stays visible above the soft
        // keyboard.
        val d = dialog.dialog
        if (d != null)
            d.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        var view = LayoutInflater.from(context).inflate(R.layout.dialog_material_edit, parent,false)
        recyclerView = view.findViewById(R.id.recyclerView)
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
        val etDesc = view.findViewById<EditText>(R.id.etDesc)

        etAmount.setSelectAllOnFocus(true)
        etDesc.setText(material.description)

        if(from==1){
            tvTitle.text = "新增子材料"
            llSite.visibility = View.GONE
            llUnit.visibility = View.GONE
            // A single space is not empty, so for from == 1 the saved partition stays a space and
            // does not take the fallback text.
            etArea.setText(" ")
            etUnit.setText(" ")
        }
        // Autocomplete is only set up while the fields stay editable
        var visible = false
        // Autocomplete is attached in new mode, or when editing a material whose used quantity is
        // not above zero.
        if (new) {
            visible = true
        } else {
            tvTitle.text = "编辑材料"
            etArea.setText(material.partitionstr.toString())
            etName.setText(material.name.toString())
            etSpecification.setText(material.specification.toString())
            etUnit.setText(material.units.toString())
            etAmount.setText(StringUtil.keepDecimalWipe(material.quantity).toString())
            // A used material keeps its identifying fields fixed. They lose focusability and
            // hints, and take the hint color.
            if (material.usedQuantity > 0f) {
                etArea.isFocusable = false
                etName.isFocusable = false
                etSpecification.isFocusable = false
                etUnit.isFocusable = false
                val color = ContextCompat.getColor(context,R.color.app_et_hint_color)
                etArea.setTextColor(color)
                etName.setTextColor(color)
                etSpecification.setTextColor(color)
                etUnit.setTextColor(color)
                etArea.hint = ""
                etName.hint = ""
                etSpecification.hint = ""
                etUnit.hint = ""
            } else {
                btnDelete.visibility = View.VISIBLE
                visible = true
            }
        }
        if (visible) {
            AutocompleteUtil.initMaterialAutoPop(etName, etSpecification, etUnit)
            AutocompleteUtil.initMaterialUnitAutoPop(etUnit)
            // With no project key, the area suggestions come from the partitions list, and only
            // when that list is given. With a key, the suggestions are based on the project.
            if(fkproject == null){
                if(partitions!=null)
                    AutocompleteUtil.initTextAutoPop(etArea, partitions)
            }else{
                AutocompleteUtil.initPartitionAutoPop(etArea, fkproject!!)
            }
        }
        btnCancel.setOnClickListener{
            dialog.dismiss()
        }

        // The dialog is dismissed before the delete callback runs.
        btnDelete.setOnClickListener {
            dialog.dismiss()
            listener.onDelete()
        }

        btnSure.setOnClickListener {

            // The required-field checks run only when the used quantity is not above zero, so for
            // a used material an empty amount can reach the parse below.
            if(!(material.usedQuantity > 0f)) {
                if (etName.text.isEmpty()) {
                    SingleToast.show(context, R.string.app_toast_write_whole)
                    return@setOnClickListener
                }
                if (etSpecification.text.isEmpty()) {
                    SingleToast.show(context, R.string.app_toast_write_whole)
                    return@setOnClickListener
                }
                if (etAmount.text.isEmpty()) {
                    SingleToast.show(context, R.string.app_toast_write_whole)
                    return@setOnClickListener
                }
            }
            // An empty amount becomes 0f and text that will not parse becomes null: "12.5" gives
            // 12.5f, "" gives 0f and "abc" shows the toast.
            val amount = if (etAmount.text.toString().isNotEmpty()) etAmount.text.toString().toFloatOrNull() else 0f
            if (amount == null) {
                SingleToast.show(context, R.string.app_toast_write_whole)
                return@setOnClickListener
            }
            if (context is Activity) {
                KeyboardUtil.closeKeybord(context)
            }

            material.partitionstr = etArea.text.toString()
            // An empty area is replaced by fallback text before the partition is added to the
            // shared temporary list.
            if (material.partitionstr.isEmpty())
                material.partitionstr = "无区域"
            Const.partitionListTemp.add(material.partitionstr)

            material.name = etName.text.toString()
            material.specification = etSpecification.text.toString()
            material.units = etUnit.text.toString()
            // Text that does not parse as a number was rejected above.
            material.quantity = amount
            material.description = etDesc.text.toString()
            dialog.dismiss()
            // reGroup is true only in edit mode when the partition changed: new gives false, "A"
            // kept as "A" gives false, and "A" changed to "B" gives true.
            listener.onSave(new,!(new || material.partitionstr==mPartitionstr))
        }
        etAmount.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // The keyboard's Go action runs the same validation and save path as the confirm
                // button.
                if(actionId == EditorInfo.IME_ACTION_GO) {
                    btnSure.performClick()
                    return true
                }
                return false
            }
        })
        if(budgetDetailId>0){
            getDeliveryDetailListByBudget(budgetDetailId.toString())
        }
        return view
    }

    override fun recycle() {
        // Disposing the pending request stops its result from reaching the list after the dialog
        // is gone.
        mCompositeDisposable.clear()
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    private fun getDeliveryDetailListByBudget(budgetDetailId:String){
        val disposable = ApiService.getDeliveryDetailListByBudget(budgetDetailId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultData<List<ResultDocSendDetail.DocSendDetail>>>(){
                    override fun onComplete() {

                    }

                    override fun onNext(t: ResultData<List<ResultDocSendDetail.DocSendDetail>>) {
                        // Only a "success" result with non-null data fills the list. Other results
                        // and errors leave it empty, and errors are only logged.
                        if(t.result == "success"){
                            val data = t.data
                            if(data != null){
                                setListData(data)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getDeliveryDetailListByBudget -- $e")
                    }
                })
        mCompositeDisposable.add(disposable)
    }
    /**
     * Each call installs a fresh layout manager and adapter, replacing any list shown before.
     */
    private fun setListData(data:List<ResultDocSendDetail.DocSendDetail>){
        val linear = LinearLayoutManager(recyclerView.context)
        linear.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = linear
        val adapter = MaterialBudgetDateAdapter(data)
        recyclerView.adapter = adapter
    }
    /**
     * isAdd repeats the new flag, and reGroup reports whether an edited material's partition
     * changed.
     */
    interface EditCallBack {
        fun onSave(isAdd: Boolean, reGroup: Boolean)
        fun onDelete()
    }
}
