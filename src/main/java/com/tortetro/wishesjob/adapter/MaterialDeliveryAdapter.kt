/*
 * Shows delivery documents as a grouped list. Each ResultDocSendDetail is a group whose header
 * shows its specification and an expand or collapse toggle. Its materialDeliveryList entries
 * appear as children only while mIsExpand is true. The expansion state lives in the data objects
 * themselves. getChildrenCount and the header bind read the flag that collapseGroup and
 * expandGroup write, so the flag must change before the library is notified. Each child shows the
 * confirm button when showConfirm is set, a label that depends on status, and a progress ring.
 * Confirm taps go to the listener with the group and child indexes.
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
import com.tortetro.wishesjob.model.net.ResultDocSendDetail

/**
 * 物料交货单查看RV适配器
 */
class MaterialDeliveryAdapter(
    context: Context,
    private val showConfirm: Boolean,//是否显示确认按钮
    private val dataList: List<ResultDocSendDetail>,
    private val listener: DeliveryConfirmListener?
) : GroupedRecyclerViewAdapter(context) {

    /**获取组个数*/
    override fun getGroupCount(): Int {
        return dataList.size
    }

    /**获取每个组内子内容个数*/
    override fun getChildrenCount(groupPosition: Int): Int {
        // A collapsed group reports 0 children. An expanded group with a null list also reports 0,
        // so child binding never runs for it.
        var childCount = 0
        val isExpand = dataList[groupPosition].mIsExpand
        if (isExpand) {
            childCount = dataList[groupPosition].materialDeliveryList?.size ?: 0
        }
        return childCount
    }

    /**是否有Footer*/
    override fun hasFooter(groupPosition: Int): Boolean {
        // The answer is false for every group, which is why the footer bind is empty and
        // getFooterLayout returns 0.
        return false
    }

    /**是否有Header*/
    override fun hasHeader(groupPosition: Int): Boolean {
        return true
    }

    /**Footer界面显示*/
    override fun onBindFooterViewHolder(holder: BaseViewHolder, groupPosition: Int) {

    }

    /**Header界面显示*/
    override fun onBindHeaderViewHolder(holder: BaseViewHolder, groupPosition: Int) {
        // specification is used without a null check here. An empty value shows the "无区域"
        // placeholder in place of a blank title.
        if (dataList[groupPosition].specification.isEmpty())
            holder.get<TextView>(R.id.tvName).text = "无区域"
        else
            holder.get<TextView>(R.id.tvName).text = "${dataList[groupPosition].specification}"

        val flRootView = holder.get<View>(R.id.flRootView)
        val ivState = holder.get<ImageView>(R.id.ivState)
        val tvState = holder.get<TextView>(R.id.tvState)

        //展开关闭实现
        flRootView.setOnClickListener {
            // The flag is read when the click happens, not at bind time, so repeated taps
            // alternate between collapse and expand. Each toggle calls notifyGroupChanged, which
            // rebinds this header and refreshes its arrow and text.
            if (dataList[groupPosition].mIsExpand) {
                //关闭
                collapseGroup(groupPosition, true)
            } else {
                //展开
                expandGroup(groupPosition, true)
            }
        }

        // An expanded header turns the arrow to -90° and offers "收起". A collapsed header turns it
        // to 90° and offers "展开".
        if (dataList[groupPosition].mIsExpand) {
            //展开
            ivState.rotation = -90f
            tvState.text = "收起"
        } else {
            //折叠
            ivState.rotation = 90f
            tvState.text = "展开"
        }
    }

    /**Children界面显示*/
    override fun onBindChildViewHolder(
        holder: BaseViewHolder,
        groupPosition: Int,
        childPosition: Int
    ) {
        // Visibility and the click handler are set on every bind. Once status 1 disables the
        // button, it stops delivering clicks to onConfirm.
        holder.get<View>(R.id.btnBack).visibility = if (showConfirm) View.VISIBLE else View.GONE
        holder.get<View>(R.id.btnBack).setOnClickListener {
            listener?.onConfirm(groupPosition, childPosition)
        }


        // Children exist only when this list is non-null, as getChildrenCount shows, so the let
        // block always runs for a real child.
        dataList[groupPosition].materialDeliveryList?.let {
            // Status 1 shows "已确认" in one colour with the button disabled. Any other value shows
            // "确认" in another colour with the button enabled again. Both branches are needed for
            // recycled holders.
            if (it[childPosition].status == 1) {
                holder.get<TextView>(R.id.btnBack).text = "已确认"
                holder.get<TextView>(R.id.btnBack).setTextColor(Color.parseColor("#1DC192"))
                holder.get<TextView>(R.id.btnBack).isEnabled = false
            } else {
                holder.get<TextView>(R.id.btnBack).text = "确认"
                holder.get<TextView>(R.id.btnBack).setTextColor(Color.parseColor("#999999"))
                holder.get<TextView>(R.id.btnBack).isEnabled = true
            }

            holder.get<TextView>(R.id.tvName).text = "${it[childPosition].name}"
            holder.get<TextView>(R.id.tvDesc).text = "${it[childPosition].specification}"

            // A missing requisitionDetail makes the total 0. The ring's max is that total and its
            // progress is the delivered amount. For example, total 10 and amount 4 fill 4 of 10,
            // and the text reads 领取数量：10 and 交货数量：4.
            val total = it[childPosition].requisitionDetail?.quantity ?: 0
            val used = it[childPosition].amount

            val ivProgress = holder.get<CircleProgressBar>(R.id.ivProgress)
            ivProgress.max = total
            ivProgress.progress = used
            holder.get<TextView>(R.id.tvFree).text = "领取数量：${total}"
            holder.get<TextView>(R.id.tvUsed).text = "交货数量：${used}"
        }
    }

    /**设置子item的布局文件*/
    override fun getChildLayout(viewType: Int): Int {
        return R.layout.layout_list_item_material_detail
    }

    /**无Footer布局*/
    override fun getFooterLayout(viewType: Int): Int {
        // Returning 0 is harmless because hasFooter is false, so no footer layout is ever
        // requested.
        return 0
    }

    /**设置Head的布局文件*/
    override fun getHeaderLayout(viewType: Int): Int {
        return R.layout.layout_list_item_grouphead_common
    }

    /**关闭某个Group*/
    fun collapseGroup(groupPosition: Int, animate: Boolean) {
        // The flag is cleared before notifying so that getChildrenCount already returns 0 when the
        // list updates. With animate false, a full notifyDataChanged refresh is used instead of
        // the removal and group-change pair.
        dataList[groupPosition].mIsExpand = false
        if (animate) {
            notifyChildrenRemoved(groupPosition)
            notifyGroupChanged(groupPosition)
        } else {
            notifyDataChanged()
        }
    }

    /**展开某个Group*/
    fun expandGroup(groupPosition: Int, animate: Boolean) {
        // The flag is set first so that getChildrenCount returns the list size when the inserted
        // children are laid out.
        dataList[groupPosition].mIsExpand = true
        if (animate) {
            notifyChildrenInserted(groupPosition)
            notifyGroupChanged(groupPosition)
        } else {
            notifyDataChanged()
        }
    }

    /**
     * The caller implements this to handle a confirm tap. It receives the indexes into dataList
     * and into that group's materialDeliveryList.
     */
    interface DeliveryConfirmListener {
        fun onConfirm(group: Int, child: Int)
    }
}
