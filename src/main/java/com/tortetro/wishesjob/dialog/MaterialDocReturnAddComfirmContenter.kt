/*
 * Builds the content of a confirmation dialog for returning a material: a header showing the
 * material's name, unit, specification, partition and return amount, then a list of partition
 * entries that each show the delivery quantity of their selected child detail. Tapping the save
 * button calls the callback with no entry and a true flag. Tapping a row calls it with that row's
 * entry and a false flag. Both paths dismiss the host dialog. The content yields no result value
 * and does not consume key events.
 */
package com.tortetro.wishesjob.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdalia.dialog.AUniversalContenter
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultMaterialDetail
import com.tortetro.wishesjob.util.StringUtil

/**
 * Holds the material being returned, the entries offered as rows and the callback that receives
 * the user's choice.
 */
class MaterialDocReturnAddComfirmContenter(val material: ResultMaterialDetail.MaterialDetail, val partition: List<ResultMaterialDetail>, val callBack: EditCallBack) : AUniversalContenter<String>() {
    override fun getContentResult(): String? {
        return null
    }

    override fun getContentView(context: Context, parent: ViewGroup): View? {
        var view = LayoutInflater.from(context).inflate(R.layout.dialog_material_doc_add_comfirm, parent, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val tvName = view.findViewById<TextView>(R.id.tvName)
        val tvUnit = view.findViewById<TextView>(R.id.tvUnit)
        val tvDesc = view.findViewById<TextView>(R.id.tvDesc)
        val tvRepertory = view.findViewById<TextView>(R.id.tvRepertory)
        val tvPartition = view.findViewById<TextView>(R.id.tvPartition)
        val btnSave = view.findViewById<TextView>(R.id.btnSave)

        tvName.text = material.name.toString()
        // Prefixes the unit with a slash, so units "kg" show as "/kg" beside the name.
        tvUnit.text = "/" + material.units
        tvDesc.text = material.specification.toString()
        tvRepertory.text = "退货数量：" + material.mReturnAmount
        tvPartition.text = material.partitionstr.toString()

        btnSave.setOnClickListener {
            callBack.onSave(null, true)
            dialog.dismiss()
        }
        val linear = LinearLayoutManager(context)
        linear.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = linear
        recyclerView.adapter = MyAdapter(partition, object : PreloadRvAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The position indexes the same list the adapter binds, so the reported entry is
                // the row that was tapped.
                callBack.onSave(partition[position], false)
                dialog.dismiss()
            }
        })

        return view
    }

    override fun recycle() {
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false leaves every key event to the dialog's default handling.
        return false
    }

    inner class MyAdapter(private val dataList: List<ResultMaterialDetail>, private val listener: PreloadRvAdapter.ItemClickListener) : RecyclerView.Adapter<MyHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder = MyHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_material_confirm, parent, false), listener)

        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            // Each row shows the child detail at mCildPosition in that entry's
            // materialBudgetDetailList; when that list is null the row is not bound.
            val detail = dataList[position].materialBudgetDetailList?.get(dataList[position].mCildPosition) ?: return
            holder.tvPartition.text = detail.partitionstr.toString()
            val deliveryQuantity = detail.deliveryQuantity
            holder.tvFree.text = StringUtil.keepDecimalFill(deliveryQuantity).toString()
            // The comparison is strict: return amount 5 against delivery 3 picks the first color,
            // while 5 against 5 picks the second.
            if (material.mReturnAmount > deliveryQuantity) {
                holder.tvFree.setTextColor(Color.parseColor("#d81e06"))
            } else {
                holder.tvFree.setTextColor(Color.parseColor("#1DC192"))
            }
        }

        override fun getItemCount(): Int = dataList.size

    }

    /**
     * The label text is set once per created holder, and a click reports layoutPosition, the row's
     * current position in the layout.
     */
    inner class MyHolder(itemView: View, private val listener: PreloadRvAdapter.ItemClickListener) : RecyclerView.ViewHolder(itemView) {
        val tvPartition = itemView.findViewById<TextView>(R.id.tvPartition)
        val tvFreeLabel = itemView.findViewById<TextView>(R.id.tvFreeLabel)
        val tvFree = itemView.findViewById<TextView>(R.id.tvFree)

        init {
            tvFreeLabel.text = "交货数量"
            itemView.setOnClickListener {
                listener.onItemClick(it, layoutPosition)
            }
        }
    }

    /**
     * requisition is null and isNew true for the save button; for a row it is the chosen entry and
     * isNew is false.
     */
    interface EditCallBack {
        fun onSave(requisition: ResultMaterialDetail?, isNew: Boolean)
    }
}
