/*
 * Shows material budget lines grouped by partition, with delivered and returned quantities on each
 * child row. Each ResultMaterialDetail is a group header, and its materialBudgetDetailList entries
 * are the children. Expansion state lives in each record's mIsExpand, which getChildrenCount reads
 * and the header click flips through collapseGroup or expandGroup. A child's mEditFlag gives a
 * one-time highlight that is cleared during binding.
 */
package com.tortetro.wishesjob.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultMaterialDetail

class MaterialReturnAddAdapter(
        context: Context, private val dataList: List<ResultMaterialDetail>
) : GroupedRecyclerViewAdapter(context) {

    override fun getGroupCount(): Int {
        return dataList.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // There are zero children while the group is collapsed or when the detail list is null.
        return if (dataList[groupPosition].mIsExpand) {
            dataList[groupPosition].materialBudgetDetailList?.size ?: 0
        } else {
            0
        }
    }

    override fun hasHeader(groupPosition: Int): Boolean {
        return true
    }

    override fun hasFooter(groupPosition: Int): Boolean {
        return false
    }

    override fun getHeaderLayout(viewType: Int): Int {
        return R.layout.layout_list_item_grouphead_common
    }

    override fun getFooterLayout(viewType: Int): Int {
        return 0
    }

    override fun getChildLayout(viewType: Int): Int {
        return R.layout.layout_list_item_material_detail_return
    }

    override fun onBindHeaderViewHolder(holder: BaseViewHolder, groupPosition: Int) {
        // Empty partition strings get the "no area" placeholder.
        if (dataList[groupPosition].partitionstr.isEmpty()) {
            holder.get<TextView>(R.id.tvName).text = "无区域"
        } else {
            holder.get<TextView>(R.id.tvName).text = dataList[groupPosition].partitionstr
        }
        val flRootView = holder.get<View>(R.id.flRootView)
        val ivState = holder.get<ImageView>(R.id.ivState)
        val tvState = holder.get<TextView>(R.id.tvState)
        // The click toggles according to the flag's value at the moment of the tap.
        flRootView.setOnClickListener {
            if (dataList[groupPosition].mIsExpand) {
                collapseGroup(groupPosition, true)
            } else {
                expandGroup(groupPosition, true)
            }
        }
        if (dataList[groupPosition].mIsExpand) {
            ivState.rotation = -90F
            tvState.text = "收起"
        } else {
            ivState.rotation = 90F
            tvState.text = "展开"
        }
    }

    override fun onBindChildViewHolder(holder: BaseViewHolder, groupPosition: Int, childPosition: Int) {
        dataList[groupPosition].materialBudgetDetailList?.let {
            holder.get<TextView>(R.id.tvName).text = "${it[childPosition].name}"
            holder.get<TextView>(R.id.tvDesc).text = "${it[childPosition].specification}"
            // The delivered quantity (deliveryQuantity) and the return amount (mReturnAmount) are
            // shown side by side on the same row.
            holder.get<TextView>(R.id.tvUsed).text = "交货：" + "${it[childPosition].deliveryQuantity}"
            holder.get<TextView>(R.id.tvReturn).text = "退货：" + "${it[childPosition].mReturnAmount}"
            holder.get<TextView>(R.id.tvUnit).text = "/" + "${it[childPosition].units}"
            val clRoot = holder.get<View>(R.id.clRoot)
            // A set mEditFlag paints the row with shape_approve_ing once and then clears the flag,
            // so the next bind of the same child, for example after scrolling back, uses the
            // normal selector. Because holders are recycled, the else branch must reset the
            // background on every bind.
            if (dataList[groupPosition].materialBudgetDetailList!![childPosition].mEditFlag) {
                clRoot.setBackgroundResource(R.drawable.shape_approve_ing)
                dataList[groupPosition].materialBudgetDetailList!![childPosition].mEditFlag = false
            } else {
                clRoot.setBackgroundResource(R.drawable.selector_item_material_child)
            }
        }

    }

    override fun onBindFooterViewHolder(holder: BaseViewHolder, groupPosition: Int) {
    }

    fun collapseGroup(groupPosition: Int, animate: Boolean) {
        // The flag changes before notification so that the header rebind from notifyGroupChanged
        // reads the new state; non-animated calls refresh everything via notifyDataChanged.
        dataList[groupPosition].mIsExpand = false
        if (animate) {
            notifyChildrenRemoved(groupPosition)
            notifyGroupChanged(groupPosition)
        } else {
            notifyDataChanged()
        }
    }

    fun expandGroup(groupPosition: Int, animate: Boolean) {
        dataList[groupPosition].mIsExpand = true
        if (animate) {
            notifyChildrenInserted(groupPosition)
            notifyGroupChanged(groupPosition)
        } else {
            notifyDataChanged()
        }
    }

}
