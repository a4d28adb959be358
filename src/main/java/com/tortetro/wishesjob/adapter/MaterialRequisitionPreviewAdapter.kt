/*
 * Shows a flat, non-grouped list of requisition items. It uses the same record layout as the
 * grouped adapter's record mode, showing remaining budget and claimed amount with colour rules.
 * Each holder finds its five text views once when created. Binding only sets text and colour, and
 * the list is never changed here.
 */
package com.tortetro.wishesjob.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultMaterialRequisition

class MaterialRequisitionPreviewAdapter(private val dataList: List<ResultMaterialRequisition.MaterialRequisition>): PreloadRvAdapter<MaterialRequisitionPreviewAdapter.RequisitionPreviewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequisitionPreviewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_material_requisition_record, parent, false)
        return RequisitionPreviewHolder(inflate)
    }

    /**
     * Remaining budget is red only at exactly 0. The claim is red when it exceeds a non-zero
     * budget, black when positive otherwise, and grey at 0. Example: available 0 and quantity 3
     * gives black, because the zero-budget branch never checks for overdraw. Available 2 and
     * quantity 3 gives red.
     */
    override fun onBindViewHolder(holder: RequisitionPreviewHolder, position: Int) {
        holder.tvName.text = "${dataList[position].name}"
        holder.tvDesc.text = "${dataList[position].specification}"
        holder.tvUnit.text = "/${dataList[position].units}"
        holder.tvAvailable.text = "预算剩余：${dataList[position].availableQuantity}"
        holder.tvUsed.text = "领取：${dataList[position].quantity}"
        if (dataList[position].availableQuantity == 0f) {
            holder.tvAvailable.setTextColor(Color.RED)
            if (dataList[position].quantity > 0f) {
                holder.tvUsed.setTextColor(Color.BLACK)
            } else {
                holder.tvUsed.setTextColor(Color.parseColor("#999999"))
            }
        } else {
            holder.tvAvailable.setTextColor(Color.parseColor("#999999"))
            if (dataList[position].quantity > dataList[position].availableQuantity) {
                holder.tvUsed.setTextColor(Color.RED)
            } else {
                if (dataList[position].quantity > 0f) {
                    holder.tvUsed.setTextColor(Color.parseColor("#000000"))
                } else {
                    holder.tvUsed.setTextColor(Color.parseColor("#999999"))
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Views are looked up once per holder, so binding avoids repeated findViewById calls.
     */
    inner class RequisitionPreviewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvDesc = itemView.findViewById<TextView>(R.id.tvDesc)
        val tvUnit = itemView.findViewById<TextView>(R.id.tvUnit)
        val tvAvailable = itemView.findViewById<TextView>(R.id.tvAvailable)
        val tvUsed = itemView.findViewById<TextView>(R.id.tvUsed)
    }

}
