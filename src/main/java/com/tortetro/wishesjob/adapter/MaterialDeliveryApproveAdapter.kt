/*
 * Shows delivery records as a grouped, collapsible list. Each ResultDocSendDetail becomes a group
 * with a header, and the entries of its materialDeliveryList become child rows. Children are
 * counted only while the group's mIsExpand flag is true. Tapping a header calls collapseGroup or
 * expandGroup, which flip that flag and then notify the library so it re-reads the counts. The
 * canOperate and canUpdate flags decide which row buttons can be used, and button taps are passed
 * to DeliveryConfirmListener with the group and child indices.
 */
package com.tortetro.wishesjob.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.sackcentury.shinebuttonlib.ShineButton
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultDocSendDetail

class MaterialDeliveryApproveAdapter(
    context: Context,
    dataList: List<ResultDocSendDetail>,
    confirmListener: DeliveryConfirmListener?) :
    GroupedRecyclerViewAdapter(context) {

    private val dataList = dataList
    private val confirmListener = confirmListener
    /**
     * Read only inside onBindChildViewHolder, so changing either flag affects rows bound after the
     * change unless the adapter is notified.
     */
    var canOperate = false
    var canUpdate = false

    /**
     * Indices are the group position and the child position within that group, as captured when
     * the row was last bound.
     */
    interface DeliveryConfirmListener {
        fun onConfirm(group: Int, child: Int)
        fun onUpdate(group: Int, child: Int)
    }

    /**
     * A collapsed group reports zero children, so only its header is laid out; a null delivery
     * list also gives zero.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        val docSend = dataList[groupPosition]
        return if (docSend.mIsExpand) {
            docSend.materialDeliveryList?.size ?: 0
        } else {
            0
        }
    }

    override fun getFooterLayout(viewType: Int): Int {
        return 0
    }

    override fun getGroupCount(): Int {
        return dataList.size
    }

    override fun getChildLayout(viewType: Int): Int {
        return R.layout.layout_list_item_material_detail_delivery
    }

    override fun hasFooter(groupPosition: Int): Boolean {
        return false
    }

    override fun onBindFooterViewHolder(holder: BaseViewHolder, groupPosition: Int) {

    }

    override fun onBindChildViewHolder(holder: BaseViewHolder, groupPosition: Int, childPosition: Int) {
        // The back button shows when either flag is set; for example, canOperate false and
        // canUpdate true still shows it.
        if (canOperate || canUpdate) {
            holder.get<View>(R.id.btnBack).visibility = View.VISIBLE
        } else {
            holder.get<View>(R.id.btnBack).visibility = View.GONE
        }
        // Listeners are set again on every bind because holders are reused, so each click reports
        // the positions of the current row.
        holder.get<View>(R.id.btnBack).setOnClickListener {
            confirmListener?.onUpdate(groupPosition, childPosition)
        }
        holder.get<View>(R.id.shineButton).setEnabled(canOperate)
        holder.get<View>(R.id.shineButton).setOnClickListener {
            confirmListener?.onConfirm(groupPosition, childPosition)
        }
        val materialDeliveryList = dataList[groupPosition].materialDeliveryList
        if (materialDeliveryList != null) {
            // Status 1 shows the button as checked, and any other status shows it unchecked.
            if (materialDeliveryList[childPosition].status == 1) {
                holder.get<ShineButton>(R.id.shineButton).setChecked(true, false)
            } else {
                holder.get<ShineButton>(R.id.shineButton).setChecked(false, false)
            }
            holder.get<TextView>(R.id.tvName).text = materialDeliveryList[childPosition].name.toString()
            holder.get<TextView>(R.id.tvDesc).text = materialDeliveryList[childPosition].specification.toString()
            // A missing requisitionDetail shows 0 as the expected quantity.
            val expect = materialDeliveryList[childPosition].requisitionDetail?.quantity ?: 0
            val approved = materialDeliveryList[childPosition].amount
            holder.get<TextView>(R.id.tvFree).text = "领取数量：${expect}"
            holder.get<TextView>(R.id.tvUsed).text = "交货数量：${approved}"
        }
    }

    override fun getHeaderLayout(viewType: Int): Int {
        return R.layout.layout_list_item_grouphead_common
    }

    override fun hasHeader(groupPosition: Int): Boolean {
        return true
    }

    override fun onBindHeaderViewHolder(holder: BaseViewHolder, groupPosition: Int) {
        // An empty specification falls back to a fixed placeholder label.
        if (dataList[groupPosition].specification.isEmpty())
            holder.get<TextView>(R.id.tvName).text = "无区域"
        else
            holder.get<TextView>(R.id.tvName).text = dataList[groupPosition].specification.toString()
        val rootView = holder.get<View>(R.id.flRootView)
        val ivState = holder.get<ImageView>(R.id.ivState)
        val tvState = holder.get<TextView>(R.id.tvState)
        // The expand flag is read when the header is clicked, not when it is bound, so each tap
        // toggles from the current state.
        rootView.setOnClickListener {
            if (dataList[groupPosition].mIsExpand) {
                collapseGroup(groupPosition, true)
            } else {
                expandGroup(groupPosition, true)
            }
        }
        // The arrow is turned -90 degrees when expanded and 90 when collapsed, matching the label
        // text.
        if (dataList[groupPosition].mIsExpand) {
            ivState.rotation = -90.0f
            tvState.text = "收起"
        } else {
            ivState.rotation = 90.0f
            tvState.text = "展开"
        }
    }

    /**
     * The flag must change before notifying, because getChildrenCount reads it. The animated path
     * removes the child rows and rebinds the header so its arrow and label update; otherwise the
     * whole list is refreshed.
     */
    fun collapseGroup(groupPosition: Int, animate: Boolean) {
        dataList[groupPosition].mIsExpand = false
        if (animate) {
            notifyChildrenRemoved(groupPosition)
            notifyGroupChanged(groupPosition)
        } else {
            notifyDataChanged()
        }
    }

    /**
     * Mirrors collapseGroup: with animation, rows are inserted for the new child count and the
     * header is rebound; otherwise everything is redrawn.
     */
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
