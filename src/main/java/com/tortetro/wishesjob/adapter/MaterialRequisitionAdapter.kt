/*
 * Shows material requisitions in an expandable list grouped by area. Each
 * ResultMaterialRequisition is one group with a header, no footer, and its materialRequisitionList
 * items as children. A group's open or closed state is kept in its own mIsExpand flag. Tapping a
 * header calls collapseGroup or expandGroup, which flip that flag and notify the adapter, so
 * getChildrenCount then reports zero or the list size. mLayoutType chooses both the child layout
 * and the binding branch, so the two only match if it is set before child rows are created. Child
 * binding also uses up each item's one-shot mEditFlag highlight.
 */
package com.tortetro.wishesjob.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultMaterialRequisition

/**
 * dataList is held by reference and its items are changed in place (mIsExpand, mEditFlag), so the
 * caller's list and this adapter share that state.
 */
class MaterialRequisitionAdapter(context: Context, private val dataList: List<ResultMaterialRequisition>): GroupedRecyclerViewAdapter(context) {

    // 布局样式，0领料，1审批，2交货
    var mLayoutType: Int = TYPE_RECORD

    /**
     * There is one group per requisition, so a group whose child list is null or empty still shows
     * its header.
     */
    override fun getGroupCount(): Int {
        return dataList.size
    }

    /**
     * A collapsed group reports 0 children whatever its list size, and an expanded group with a
     * null list also reports 0. Example: expanded with 3 items gives 3, and the same group
     * collapsed gives 0.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        val isExpand = dataList[groupPosition].mIsExpand
        return if (!isExpand) {
            0
        } else {
            dataList[groupPosition].materialRequisitionList?.size?:0
        }
    }

    override fun hasHeader(groupPosition: Int): Boolean {
        return true
    }

    override fun hasFooter(groupPosition: Int): Boolean {
        return false
    }

    /**
     * Every group uses the same header layout, and viewType is ignored.
     */
    override fun getHeaderLayout(viewType: Int): Int {
        return R.layout.layout_list_item_grouphead_common
    }

    /**
     * There is no footer layout, because hasFooter returns false for every group.
     */
    override fun getFooterLayout(viewType: Int): Int {
        return 0
    }

    /**
     * Record and approve share one layout and deliver has its own. Any other mLayoutType value
     * gets a third layout, which the last else branch of onBindChildViewHolder fills.
     */
    override fun getChildLayout(viewType: Int): Int {
        return when(mLayoutType) {
            TYPE_RECORD, TYPE_APPROVE -> R.layout.layout_list_item_material_requisition_record
            TYPE_DELIVER -> R.layout.layout_list_item_material_requisition_deliver
            else -> R.layout.layout_list_item_material_requisition
        }
    }

    override fun onBindHeaderViewHolder(holder: BaseViewHolder, groupPosition: Int) {
        // An empty partitionstr shows the fallback label 无区域 rather than a blank title.
        if (dataList[groupPosition].partitionstr.isEmpty()) {
            holder.get<TextView>(R.id.tvName).text = "无区域"
        } else {
            holder.get<TextView>(R.id.tvName).text = "${dataList[groupPosition].partitionstr}"
        }
        val flRootView = holder.get<View>(R.id.flRootView)
        val ivState = holder.get<ImageView>(R.id.ivState)
        val tvState = holder.get<TextView>(R.id.tvState)
        // The flag is read when the header is tapped, not when it is bound, so repeated taps
        // alternate between collapse and expand.
        flRootView.setOnClickListener {
            if (dataList[groupPosition].mIsExpand) {
                collapseGroup(groupPosition, true)
            } else {
                expandGroup(groupPosition, true)
            }
        }
        // The arrow turns -90° when expanded and 90° when collapsed, and the label follows the
        // same flag. collapseGroup and expandGroup call notifyGroupChanged so this header is
        // redrawn in its new state.
        if (dataList[groupPosition].mIsExpand) {
            ivState.rotation = -90f
            tvState.text = "收起"
        } else {
            ivState.rotation = 90f
            tvState.text = "展开"
        }

    }

    /**
     * Nothing is bound if the group's list is null. childPosition stays within range because
     * getChildrenCount reads the same list.
     */
    override fun onBindChildViewHolder(holder: BaseViewHolder, groupPosition: Int, childPosition: Int) {
        dataList[groupPosition].materialRequisitionList?.also {
            holder.get<TextView>(R.id.tvName).text = "${it[childPosition].name}"
            holder.get<TextView>(R.id.tvDesc).text = "${it[childPosition].specification}"
            holder.get<TextView>(R.id.tvUnit).text = "/${it[childPosition].units}"
            if (mLayoutType == TYPE_RECORD || mLayoutType == TYPE_APPROVE) {
                holder.get<TextView>(R.id.tvAvailable).text = "预算剩余：${it[childPosition].availableQuantity}"
                holder.get<TextView>(R.id.tvUsed).text = "领取：${it[childPosition].quantity}"
                // With no budget left, the remaining amount turns red. In record mode a positive
                // claim is shown black; in approve mode it is flagged red.
                if (it[childPosition].availableQuantity == 0f) {
                    holder.get<TextView>(R.id.tvAvailable).setTextColor(Color.RED)
                    // Example: available 0 and quantity 2 in record mode gives black. The same
                    // values in approve mode fall to the next test, 2 > 0, so red. Quantity 0
                    // gives grey in either mode.
                    if (mLayoutType == TYPE_RECORD && it[childPosition].quantity > 0f) {
                        holder.get<TextView>(R.id.tvUsed).setTextColor(Color.BLACK)
                    } else if (it[childPosition].quantity > it[childPosition].availableQuantity) {
                        holder.get<TextView>(R.id.tvUsed).setTextColor(Color.RED)
                    } else {
                        holder.get<TextView>(R.id.tvUsed).setTextColor(Color.parseColor("#999999"))
                    }
                } else {
                    holder.get<TextView>(R.id.tvAvailable).setTextColor(Color.parseColor("#999999"))
                    // With budget left, an overdrawn claim is red in both modes. Example:
                    // available 5 and quantity 6 gives red. Quantity 3 gives black in record mode
                    // and grey in approve mode.
                    if (it[childPosition].quantity > it[childPosition].availableQuantity) {
                        holder.get<TextView>(R.id.tvUsed).setTextColor(Color.RED)
                    } else {
                        if (mLayoutType == TYPE_RECORD && it[childPosition].quantity > 0f) {
                            holder.get<TextView>(R.id.tvUsed).setTextColor(Color.BLACK)
                        } else {
                            holder.get<TextView>(R.id.tvUsed).setTextColor(Color.parseColor("#999999"))
                        }
                    }
                }
            } else if (mLayoutType == TYPE_DELIVER) {
                // Deliver rows show the claimed, delivered, refused, warehoused and purchased
                // amounts. A missing purchaseDetail counts as 0 for both warehoused and purchased.
                holder.get<TextView>(R.id.tvRepertory).text = "领料：${it[childPosition].quantity}"
                holder.get<TextView>(R.id.tvUsed).text = "已交货：${it[childPosition].deliveryquantity}"
                holder.get<TextView>(R.id.tvRefuse).text = "拒绝：${it[childPosition].refuseQuantity}"
                val instorageNumber = it[childPosition].purchaseDetail?.instoragenumber ?: 0f
                holder.get<TextView>(R.id.tvFrom).text =
                    "入库：${instorageNumber}"
                // extraMsg stays empty unless purchaseDetail exists and has a non-empty
                // arrivaldate.
                var extraMsg = ""
                val resultQuantity = if (it[childPosition].purchaseDetail != null) {
                    val quantity = it[childPosition].purchaseDetail!!.quantity
                    if (!TextUtils.isEmpty(it[childPosition].purchaseDetail!!.arrivaldate)) {
                        try {
                            // Only the text before the first space of arrivaldate is kept.
                            // Example: "X Y" with arrivalnumber 4 appends " (X到货：4)" to the
                            // purchase text.
                            val split = it[childPosition].purchaseDetail!!.arrivaldate.split(" ")
                            extraMsg = " (${split[0]}" +
                                    "到货：${it[childPosition].purchaseDetail!!.arrivalnumber})"
                        } catch (e: Exception) {}
                    }
                    quantity
                } else 0f
                holder.get<TextView>(R.id.tvBuy).text =
                    "采购：${resultQuantity}${extraMsg}"
                // Each figure below is dark (#333333) when positive and grey (#999999) otherwise,
                // so non-zero amounts stand out.
                if (instorageNumber > 0f) {
                    holder.get<TextView>(R.id.tvFrom).setTextColor(Color.parseColor("#333333"))
                } else {
                    holder.get<TextView>(R.id.tvFrom).setTextColor(Color.parseColor("#999999"))
                }
                if (it[childPosition].refuseQuantity > 0f) {
                    holder.get<TextView>(R.id.tvRefuse).setTextColor(Color.parseColor("#333333"))
                } else {
                    holder.get<TextView>(R.id.tvRefuse).setTextColor(Color.parseColor("#999999"))
                }
                if (it[childPosition].deliveryquantity > 0f) {
                    holder.get<TextView>(R.id.tvUsed).setTextColor(Color.parseColor("#333333"))
                } else {
                    holder.get<TextView>(R.id.tvUsed).setTextColor(Color.parseColor("#999999"))
                }
                if (resultQuantity > 0f) {
                    holder.get<TextView>(R.id.tvBuy).setTextColor(Color.parseColor("#333333"))
                } else {
                    holder.get<TextView>(R.id.tvBuy).setTextColor(Color.parseColor("#999999"))
                }
            } else {
                // This branch runs for any mLayoutType other than the three constants, and the
                // purchase figure is always shown as 0.
                holder.get<TextView>(R.id.tvRepertory).text = "库存：${it[childPosition].storageAmount}"
                holder.get<TextView>(R.id.tvRefuse).text = "拒绝：${it[childPosition].refuseQuantity}"
                holder.get<TextView>(R.id.tvBuy).text = "采购：0"
                holder.get<TextView>(R.id.tvFrom).text = "可领：${it[childPosition].availableQuantity}"
            }
            val clRoot = holder.get<View>(R.id.clRoot)
            // mEditFlag works once: a flagged row gets the in-progress background, and the flag is
            // cleared here, so its next bind shows the normal status background.
            if (it[childPosition].mEditFlag) {
                clRoot.setBackgroundResource(R.drawable.shape_approve_ing)
                it[childPosition].mEditFlag = false
            } else {
                // The plain background is set before the status checks, so a recycled view never
                // keeps an earlier row's background.
                clRoot.setBackgroundResource(R.drawable.selector_item_material_child)
                // Record mode keeps the plain background. Other modes are tested in order: fully
                // refused, then settled (delivered equals quantity, or delivered plus refused
                // equals quantity), then over-delivered. Example: quantity 5, refused 2, delivered
                // 3 gives shape_approve_ok; quantity 5, delivered 7 gives shape_approve_ok_deep;
                // quantity 5, delivered 2 stays plain.
                if (mLayoutType != TYPE_RECORD) {
                    val quantity = it[childPosition].quantity
                    if (quantity == it[childPosition].refuseQuantity) {
                        clRoot.setBackgroundResource(R.drawable.shape_approve_no)
                    } else if (quantity == it[childPosition].deliveryquantity
                        || quantity == it[childPosition].deliveryquantity + it[childPosition].refuseQuantity) {
                        clRoot.setBackgroundResource(R.drawable.shape_approve_ok)
                    } else if (it[childPosition].deliveryquantity > it[childPosition].quantity) {
                        clRoot.setBackgroundResource(R.drawable.shape_approve_ok_deep)
                    } else {
                        clRoot.setBackgroundResource(R.drawable.selector_item_material_child)
                    }
                }
            }
        }
    }

    override fun onBindFooterViewHolder(holder: BaseViewHolder, groupPosition: Int) {

    }

    /**
     * The flag is set before notifying, so the adapter's counts already show the collapsed state.
     * The animated path removes the children and redraws the header. With animate false,
     * everything is redrawn without animation.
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
     * This mirrors collapseGroup: the flag is true before notifyChildrenInserted, so
     * getChildrenCount returns the list size for the inserted rows.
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


    /**
     * Only lengthens change animations to 1000 ms; animateChange just calls DefaultItemAnimator.
     */
    class MyCustomItemAnimator : DefaultItemAnimator() {
        override fun getChangeDuration(): Long {
            return 1000
        }

        override fun animateChange(oldHolder: RecyclerView.ViewHolder?, newHolder: RecyclerView.ViewHolder?, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
            return super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY)
        }
    }

    /**
     * These are the named values for mLayoutType. Any other value selects the fallback layout and
     * binding branch.
     */
    companion object LayoutType {
        const val TYPE_RECORD: Int = 0
        const val TYPE_APPROVE: Int = 1
        const val TYPE_DELIVER: Int = 2
    }

}
