/*
 * Shows one material's details, plus a list of partition requisitions whose rows are coloured by
 * whether the material's requested quantity fits the free amount of each partition. The save
 * button reports onSave(null, true); tapping a row reports onSave with that partition and false.
 * Either choice then dismisses the hosting dialog. MyHolder forwards row taps by layout position,
 * and the listener uses that position to index the same partition list that MyAdapter displays.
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
import com.tortetro.wishesjob.model.net.ResultMaterialRequisition
import com.tortetro.wishesjob.util.StringUtil

class MaterialDocAddComfirmContenter(
    val material: ResultMaterialRequisition.MaterialRequisition,
    val partition: List<ResultMaterialRequisition>,
    val callBack: EditCallBack
) : AUniversalContenter<String>() {
    override fun getContentView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_material_doc_add_comfirm, parent, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val tvName = view.findViewById<TextView>(R.id.tvName)
        val tvUnit = view.findViewById<TextView>(R.id.tvUnit)
        val tvDesc = view.findViewById<TextView>(R.id.tvDesc)
        val tvRepertory = view.findViewById<TextView>(R.id.tvRepertory)
        val tvPartition = view.findViewById<TextView>(R.id.tvPartition)
        val btnSave = view.findViewById<TextView>(R.id.btnSave)
        tvName.text = material.name.toString()
        tvUnit.text = "/${material.units}"
        tvDesc.text = material.specification.toString()
        tvRepertory.text = "领取数量：${material.quantity}"
        tvPartition.text = material.partitionstr.toString()
        // Passing null with true means the choice is not tied to any listed partition.
        btnSave.setOnClickListener {
            callBack.onSave(null, true)
            getDialog().dismiss()
        }
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = manager
        // The adapter gets the same partition list that the click listener indexes, so a row
        // position maps straight to its requisition.
        recyclerView.adapter = MyAdapter(partition, object : PreloadRvAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                callBack.onSave(partition[position], false)
                getDialog().dismiss()
            }
        })
        return view
    }

    /**
     * Produces no result value; choices reach the caller only through callBack.
     */
    override fun getContentResult(): String? {
        return null
    }

    /**
     * Returning false leaves every key event, including back, to the default dialog handling.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun recycle() {

    }

    /**
     * Each row is one requisition from partition, shown through a single child material.
     */
    inner class MyAdapter(private val dataList: List<ResultMaterialRequisition>, private val listener: PreloadRvAdapter.ItemClickListener) : RecyclerView.Adapter<MyHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            return MyHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_material_confirm, parent, false), listener)
        }

        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            // Reads the child material at mCildPosition from the row's requisition; when
            // materialRequisitionList is null, binding stops before any text or colour is set.
            val material = dataList[position].materialRequisitionList?.get(dataList[position].mCildPosition) ?: return
            holder.tvPartition.text = material.partitionstr.toString()
            // Free amount is availableQuantity minus quantity already taken, e.g. 10 - 3 = 7.
            val free = material.availableQuantity - material.quantity
            holder.tvFree.text = StringUtil.keepDecimalFill(free).toString()
            // Compare the requested quantity of the dialog's material against the free amount of this partition
            if (this@MaterialDocAddComfirmContenter.material.quantity > free) {
                holder.tvFree.setTextColor(Color.parseColor("#d81e06"))
            } else {
                holder.tvFree.setTextColor(Color.parseColor("#1DC192"))
            }
        }

        override fun getItemCount(): Int {
            return dataList.size
        }
    }

    inner class MyHolder(itemView: View, private val listener: PreloadRvAdapter.ItemClickListener) : RecyclerView.ViewHolder(itemView) {
        val tvPartition = itemView.findViewById<TextView>(R.id.tvPartition)
        val tvFree = itemView.findViewById<TextView>(R.id.tvFree)

        init {
            itemView.setOnClickListener {
                // layoutPosition is the index the listener uses to look up partition, so it must
                // match the adapter's list order.
                listener.onItemClick(it, layoutPosition)
            }
        }
    }

    /**
     * isNew is true for the save-button path, with a null requisition, and false for a row tap,
     * with the chosen partition.
     */
    interface EditCallBack {
        fun onSave(requisition: ResultMaterialRequisition?, isNew: Boolean)
    }
}
