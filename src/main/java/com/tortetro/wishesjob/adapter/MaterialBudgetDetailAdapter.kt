/*
 * Shows material budget details grouped by area, one group per ResultMaterialDetail with its
 * materialBudgetDetailList as children. Each group's expanded state lives in its own mIsExpand
 * flag, which getChildrenCount reads and the header click toggles through expandGroup and
 * collapseGroup. Headers show the area name, a price-usage circle and an arrow rotated by state.
 * Child rows show budgeted and used quantities, a no-price marker and a quantity-usage circle
 * whose colors switch once usage passes 100 percent or the budget quantity is zero.
 */
package com.tortetro.wishesjob.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dinuscxj.progressbar.CircleProgressBar
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultMaterialDetail
import com.tortetro.wishesjob.util.StringUtil
import com.tortetro.wishesjob.widget.progress.CircleProgressBarNew

class MaterialBudgetDetailAdapter(context: Context, dataList: List<ResultMaterialDetail>) :
        GroupedRecyclerViewAdapter(context) {
    private val dataList: List<ResultMaterialDetail>

    init {
        this.dataList = dataList
    }

    override fun getGroupCount(): Int {
        return dataList.size
    }

    /**
     * Collapsed groups report no children, and an expanded group with a null detail list also
     * reports zero, so the child binder is only asked for positions that exist.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return if (dataList[groupPosition].mIsExpand) {
            val childrenList: List<ResultMaterialDetail.MaterialDetail>? = dataList[groupPosition].materialBudgetDetailList
            if (childrenList != null) childrenList.size else 0
        } else {
            0
        }
    }

    /**
     * Every group has a header and none has a footer, so the footer layout and footer binder
     * supply nothing.
     */
    override fun hasHeader(groupPosition: Int): Boolean {
        return true
    }

    override fun hasFooter(groupPosition: Int): Boolean {
        return false
    }

    override fun getHeaderLayout(viewType: Int): Int {
        return R.layout.layout_list_item_grouphead_material
    }

    override fun getFooterLayout(viewType: Int): Int {
        return 0
    }

    override fun getChildLayout(viewType: Int): Int {
        return R.layout.layout_list_item_material_detail
    }

    override fun onBindHeaderViewHolder(holder: BaseViewHolder, groupPosition: Int) {
        // An empty partition string is shown as the "no area" placeholder instead of a blank
        // title.
        if (dataList[groupPosition].partitionstr.length == 0) {
            (holder[R.id.tvName] as TextView).text = "无区域"
        } else {
            (holder[R.id.tvName] as TextView).text = dataList[groupPosition].partitionstr
        }
        val flRootView: View = holder[R.id.flRootView]
        val ivState: ImageView = holder[R.id.ivState] as ImageView
        val ivProgress: CircleProgressBar = holder[R.id.ivProgress] as CircleProgressBar
        val totalPrice: Float = dataList[groupPosition].totalPrice
        // With usedPrice 30 and totalPrice 120 the circle shows 30 / 120 * 100 = 25; a total of
        // zero or less shows 100.
        ivProgress.progress = if (totalPrice > 0) (dataList[groupPosition].usedPrice
                / dataList[groupPosition].totalPrice * 100).toInt() else 100
        // The click reads mIsExpand when tapped, so repeated taps alternate between expanding and
        // collapsing the same group.
        flRootView.setOnClickListener(View.OnClickListener {
            if (dataList[groupPosition].mIsExpand) {
                collapseGroup(groupPosition, true)
            } else {
                expandGroup(groupPosition, true)
            }
        })
        // The arrow is set from the flag on every bind, so it follows the state after
        // notifyGroupChanged rebinds the header.
        if (dataList[groupPosition].mIsExpand) ivState.setRotation(-90f) else ivState.setRotation(90f)
    }

    override fun onBindFooterViewHolder(holder: BaseViewHolder, groupPosition: Int) {}

    override fun onBindChildViewHolder(holder: BaseViewHolder, groupPosition: Int, childPosition: Int) {
        val list: List<ResultMaterialDetail.MaterialDetail>? = dataList[groupPosition].materialBudgetDetailList
        if (list != null) {
            (holder[R.id.tvName] as TextView).text = list[childPosition].name.toString()
            (holder[R.id.tvDesc] as TextView).text = list[childPosition].specification.toString()
            (holder[R.id.tvFree] as TextView).text = "预算：" + StringUtil.keepDecimalWipe(list[childPosition].quantity)
            (holder[R.id.tvUsed] as TextView).text = "已用：" + StringUtil.keepDecimalWipe(list[childPosition].deliveryQuantity)
            (holder[R.id.tvUnit] as TextView).text = "/" + list[childPosition].units
            // A priced item hides the marker and frees its space; an unpriced item that is fully
            // or over delivered keeps the space but hides the marker; otherwise the marker is
            // shown.
            if (list[childPosition].price > 0) {
                holder[R.id.vNoPrice].visibility = View.GONE
            } else if (list[childPosition].quantity <= list[childPosition].deliveryQuantity) {
                holder[R.id.vNoPrice].visibility = View.INVISIBLE
            } else {
                holder[R.id.vNoPrice].visibility = View.VISIBLE
            }

            // Any exception while computing or applying the progress falls back to the second
            // color and an empty circle.
            try {
                // A zero budget quantity counts as 100 percent; otherwise delivered 15 against
                // quantity 10 gives 150, which takes the first color because it is over 100.
                val progress: Float = if (list[childPosition].quantity == 0f) 100f else list.get(childPosition).deliveryQuantity / list[childPosition].quantity * 100
                (holder[R.id.ivProgress] as CircleProgressBarNew).setProgressTextColor(
                        if (progress > 100 || list[childPosition].quantity == 0f) Color.parseColor("#F23C3C") else Color.parseColor("#FA881C"))
                (holder[R.id.ivProgress] as CircleProgressBarNew).setProgressStartColor(
                        if (progress > 100 || list[childPosition].quantity == 0f) Color.parseColor("#F23C3C") else Color.parseColor("#FA881C"))
                (holder[R.id.ivProgress] as CircleProgressBarNew).setProgressEndColor(
                        if (progress > 100 || list[childPosition].quantity == 0f) Color.parseColor("#F23C3C") else Color.parseColor("#FA881C"))
                (holder[R.id.ivProgress] as CircleProgressBarNew).setProgress(
                        progress
                )
            } catch (e: Exception) {
                (holder[R.id.ivProgress] as CircleProgressBarNew).setProgressTextColor(Color.parseColor("#FA881C"))
                (holder[R.id.ivProgress] as CircleProgressBarNew).setProgressStartColor(Color.parseColor("#FA881C"))
                (holder[R.id.ivProgress] as CircleProgressBarNew).setProgressEndColor(Color.parseColor("#FA881C"))
                (holder[R.id.ivProgress] as CircleProgressBarNew).setProgress(0f)
            }
        }
    }

    /**
     * The flag is cleared before notifying, so getChildrenCount already returns zero when the
     * adapter reacts to the change.
     */
    fun collapseGroup(groupPosition: Int, animate: Boolean) {
        dataList[groupPosition].mIsExpand = (false)
        if (animate) {
            // The animated path removes the group's child rows and then rebinds the header so the
            // arrow rotates.
            notifyChildrenRemoved(groupPosition)
            notifyGroupChanged(groupPosition)
        } else {
            // Without animation the whole list is refreshed instead of only this group.
            notifyDataChanged()
        }
    }

    fun expandGroup(groupPosition: Int, animate: Boolean) {
        // The flag is set before notifying, so getChildrenCount returns the full child count when
        // the new rows are inserted.
        dataList[groupPosition].mIsExpand = (true)
        if (animate) {
            notifyChildrenInserted(groupPosition)
            notifyGroupChanged(groupPosition)
        } else {
            notifyDataChanged()
        }
    }
}
