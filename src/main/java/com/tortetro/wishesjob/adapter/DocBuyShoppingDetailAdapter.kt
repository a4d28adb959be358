/*
 * Lists shopping-cart entries submitted for purchase and labels each by its site and project. When
 * no site is set, the entry is labelled as standing stock material and the unit line is hidden.
 * Quantity, building partition, warehouse name and a minute-precision submit time fill the rest of
 * the row. A tap on the row calls onBuy and a tap on the refuse view calls onCancel, each with the
 * row's layout position.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultShoppingCart
import com.tortetro.wishesjob.util.DateTimeUtil
import com.tortetro.wishesjob.widget.TextViewNature

/**
 * 提交采购的清单
 */
class DocBuyShoppingDetailAdapter(private val dataList: MutableList<ResultShoppingCart>,
                                  private val listener: ShoppingDetailClickListener)
    : RecyclerView.Adapter<DocBuyShoppingDetailAdapter.ShoppingDetailHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingDetailHolder =
            ShoppingDetailHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_list_item_shopping_detail, parent, false))

    override fun onBindViewHolder(holder: ShoppingDetailHolder, position: Int) {
        val item = dataList[position]
        if (item.site == null) {
            holder.tvName.text = "常备材料"
            holder.tvUnit.visibility = View.GONE
        } else {
            holder.tvName.text = "${item.site?.siteName}"
            // firstSystemType falls back to 1 when the project or its type is null. A null project
            // name still renders as the text "null" through the template.
            holder.tvUnit.setTextWithNature(
                    "${item.project?.projectName}",
                    item.project?.firstSystemType ?: 1,
            )
            // Visibility is restored here because a holder recycled from a site-less row would
            // still have tvUnit gone.
            holder.tvUnit.visibility = View.VISIBLE
        }

        // String templates turn a null partitionstr or organization name into the literal text
        // "null".
        holder.tvPartition.text = "${item.partitionstr}" //楼栋
        holder.tvOrgName.text = "${item.organization?.name}" //仓库名称
        holder.tvAmount.text = "数量：${item.quantity}"
        // A null addTime is formatted as timestamp 0 rather than skipped.
        holder.tvTime.text = "提交时间：" + DateTimeUtil.getDateMinuteByStamp(item.addTime?.time ?: 0L)
        val lists = item.distributorList
        if (lists != null) {
            var sdsd = ""
            for (dis in lists) {
                sdsd += "[${dis.name}] "
            }
        }
    }

    override fun getItemCount(): Int = dataList.size

    inner class ShoppingDetailHolder(item: View) : RecyclerView.ViewHolder(item) {
        val tvName: TextView = item.findViewById(R.id.tvName) //名称
        val tvUnit: TextViewNature = item.findViewById(R.id.tvUnit) //单位
        val tvOrgName: TextView = item.findViewById(R.id.tvOrgName) //单位
        val tvAmount: TextView = item.findViewById(R.id.tvAmount) //数量
        val tvTime: TextView = item.findViewById(R.id.tvTime) //提交时间
        val tvPartition: TextView = item.findViewById(R.id.tvPartition) //区域场地
        val tvRefuse: View = item.findViewById(R.id.tvRefuse) //拒绝

        init {
            item.setOnClickListener {
                listener.onBuy(layoutPosition)
            }
            tvRefuse.setOnClickListener {
                listener.onCancel(layoutPosition)
            }
        }

    }

    interface ShoppingDetailClickListener {
        fun onBuy(position: Int)
        fun onCancel(position: Int)
    }
}
