/*
 * Shows the purchase items already chosen, one row each with name, specification, quantity and
 * unit, bound in whenBindViewHolder rather than onBindViewHolder. Only the detail button is wired,
 * and it reports the clicked view and the row's layout position to the listener.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultShoppingCart

/**
 * 文档-物资采购-已选择采购的清单列表
 */
class DocBuyShoppingListAdapter(val dataList: MutableList<ResultShoppingCart>,
                                val listener: DocBuyShoppingClickListener) : EasyAdapter<DocBuyShoppingListAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_list_item_shopping, parent, false))

    override fun getItemCount() = dataList.size
    /**
     * Reads dataList by position directly. Every field goes through a template or concatenation,
     * so null values appear as "null".
     */
    override fun whenBindViewHolder(holder: Holder, position: Int) {
        val item = dataList[position]
        holder.tvName.text = "${item.name}"
        holder.tvDesc.text = "${item.specification}"
        holder.tvAmount.text = "数量：${item.quantity}"
        // Concatenation gives " /null" when units is null; units "kg" shows " /kg" after the
        // quantity.
        holder.tvUnit.text = " /" + item.units
    }

    inner class Holder(item: View) : RecyclerView.ViewHolder(item) {
        val ivCheck: ImageView = item.findViewById(R.id.ivCheck)
        val tvName: TextView = item.findViewById(R.id.tvName)
        val tvDesc: TextView = item.findViewById(R.id.tvDesc)
        val tvAmount: TextView = item.findViewById(R.id.tvAmount)
        val tvPrice: TextView = item.findViewById(R.id.tvPrice)
        val btnDetail: TextView = item.findViewById(R.id.btnDetail)
        val tvUnit: TextView = item.findViewById(R.id.tvUnit)

        init {
            // layoutPosition is read when the click happens, so the index matches the row as last
            // laid out.
            btnDetail.setOnClickListener {
                //事件处理
                listener.onDetailClick(it!!, layoutPosition)
            }
        }
    }

    interface DocBuyShoppingClickListener : PreloadRvAdapter.ItemClickListener {
        fun onDetailClick(view: View, position: Int)
    }
}
