/*
 * Presents return-detail records as a collapsible grouped list. Each ResultReturnDetail is a
 * group: its header shows the partition string, and its children are the entries in its data list.
 * The record's mIsExpand flag is the only expansion state. getChildrenCount reads that flag, the
 * header click flips it through collapseGroup or expandGroup, and those methods notify the base
 * adapter so the header and children are redrawn.
 */
package com.tortetro.wishesjob.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultReturnDetail

/**
 * The caller's list is held by reference, so group order and expansion flags live in those records
 * rather than in the adapter.
 */
class MaterialReturnAdapter(
        context: Context, private val dataList: List<ResultReturnDetail>
) : GroupedRecyclerViewAdapter(context) {

    override fun getGroupCount(): Int {
        return dataList.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A collapsed group reports zero children, which is how the grouped adapter hides them; a
        // null data list also yields zero.
        return if (dataList[groupPosition].mIsExpand) {
            dataList[groupPosition].data?.size ?: 0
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
        // An empty partition string shows a "no area" placeholder instead of a blank header.
        if (dataList[groupPosition].partitionstr.isEmpty()) {
            holder.get<TextView>(R.id.tvName).text = "无区域"
        } else {
            holder.get<TextView>(R.id.tvName).text = dataList[groupPosition].partitionstr
        }
        val flRootView = holder.get<View>(R.id.flRootView)
        val ivState = holder.get<ImageView>(R.id.ivState)
        val tvState = holder.get<TextView>(R.id.tvState)
        // The click re-reads mIsExpand at tap time, so repeated taps alternate between collapsing
        // and expanding.
        flRootView.setOnClickListener {
            if (dataList[groupPosition].mIsExpand) {
                collapseGroup(groupPosition, true)
            } else {
                expandGroup(groupPosition, true)
            }
        }
        // Expanded headers turn the arrow to -90 degrees with a collapse label, and collapsed ones
        // to 90 degrees with an expand label.
        if (dataList[groupPosition].mIsExpand) {
            ivState.rotation = -90F
            tvState.text = "收起"
        } else {
            ivState.rotation = 90F
            tvState.text = "展开"
        }
    }

    override fun onBindChildViewHolder(holder: BaseViewHolder, groupPosition: Int, childPosition: Int) {
        dataList[groupPosition].data?.let {
            holder.get<TextView>(R.id.tvName).text = "${it[childPosition].name}"
            holder.get<TextView>(R.id.tvDesc).text = "${it[childPosition].specification}"
            holder.get<TextView>(R.id.tvUsed).text = "退货：" + "${it[childPosition].amount}"
            holder.get<TextView>(R.id.tvUnit).text = "/" + "${it[childPosition].units}"
        }
    }

    override fun onBindFooterViewHolder(holder: BaseViewHolder, groupPosition: Int) {
    }

    fun collapseGroup(groupPosition: Int, animate: Boolean) {
        // The flag is written before notifying so that the header rebind from notifyGroupChanged
        // shows the new arrow and label; without animation the whole list is refreshed instead.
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
