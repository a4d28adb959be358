/*
 * Binds purchase-related records as expandable groups, one group per ResultPurchase, with its
 * materialList items as the children. Each group header shows the area name, a summed price and an
 * expand/collapse toggle. Children use the purchase layout when type is "2" and the in-storage
 * layout otherwise, and the branch inside onBindChildViewHolder follows the same split. Whether a
 * group is open lives in each item's mIsExpand flag. getChildrenCount reads that flag, and
 * collapseGroup and expandGroup change it. Reject taps are passed to PurchaseRefuseListener as
 * group and child positions.
 */
package com.tortetro.wishesjob.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultPurchase
import com.tortetro.wishesjob.util.DateTimeUtil
import com.tortetro.wishesjob.util.StringUtil

/**
 * DESC:采购记录适配器
 */
class MaterialPurchaseAdapter(
    context: Context,
    private val type: String,
    private val dataList: List<ResultPurchase>,
    private val listener: PurchaseRefuseListener?
) : GroupedRecyclerViewAdapter(context) {
    /**
     * Set this before binding, because it is only read while rows are bound. Changing it later
     * does not rebind anything by itself, and when false the bind code hides the price views.
     */
    var canReadMoney = true

    override fun getHeaderLayout(viewType: Int): Int {
        return R.layout.layout_list_item_grouphead_common
    }

    override fun getFooterLayout(viewType: Int): Int {
        return 0
    }

    override fun getGroupCount(): Int {
        return dataList.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A collapsed group reports zero children, and so does a group whose materialList is null.
        return if (dataList[groupPosition].mIsExpand)
            dataList[groupPosition].materialList?.size ?: 0
        else
            0
    }

    override fun hasHeader(groupPosition: Int): Boolean {
        return true
    }

    override fun getChildLayout(viewType: Int): Int {
        // Child rows only carry a btnBack view when type is "2". The in-storage layout is expected
        // to carry tvStorage, tvBuy, tvBuyDate and tvState instead.
        return if (type == "2")
            R.layout.layout_list_item_material_purchase
        else
            R.layout.layout_list_item_material_purchase_in
    }

    override fun hasFooter(groupPosition: Int): Boolean {
        return false
    }

    override fun onBindHeaderViewHolder(holder: BaseViewHolder, groupPosition: Int) {
        // The total is the sum of price times quantity over items whose status is not -1. For
        // example, items (2.5 × 4) and (10 × 1, status -1) give 10.0.
        var totalPrice = 0.0f
        dataList[groupPosition].materialList?.forEach {
            //除去驳回的
            if (it.status != -1){
                totalPrice += (it.price * it.quantity)
            }
        }
        // The price text is still filled in below this check. Only its visibility depends on
        // canReadMoney.
        if (!canReadMoney)
            holder.get<TextView>(R.id.tvPrice).visibility = View.GONE
        holder.get<TextView>(R.id.tvPrice).text = "共计:￥${StringUtil.keepDecimalFill(totalPrice)}"
        // An empty partitionstr shows the fixed no-area label instead of blank text.
        if (dataList[groupPosition].partitionstr.isEmpty()) {
            holder.get<TextView>(R.id.tvName).text = "无区域"
        }else{
            holder.get<TextView>(R.id.tvName).text = dataList[groupPosition].partitionstr
        }
        val llRootView = holder.get<View>(R.id.flRootView)
        val ivState = holder.get<ImageView>(R.id.ivState)
        val tvState = holder.get<TextView>(R.id.tvState)
        // The listener keeps the groupPosition from bind time. It reads mIsExpand when tapped, so
        // one tap toggles the group.
        llRootView.setOnClickListener {
            if (dataList[groupPosition].mIsExpand) {
                collapseGroup(groupPosition, true)
            } else {
                expandGroup(groupPosition, true)
            }
        }
        // The arrow rotates -90° when expanded and 90° when collapsed. The label text follows the
        // same state.
        if (dataList[groupPosition].mIsExpand) {
            ivState.rotation = -90.0f
            tvState.text = "收起"
        } else {
            ivState.rotation = 90.0f
            tvState.text = "展开"
        }
    }

    override fun onBindFooterViewHolder(holder: BaseViewHolder, groupPosition: Int) {
    }

    @SuppressLint("SetTextI18n")
    override fun onBindChildViewHolder(holder: BaseViewHolder, groupPosition: Int, childPosition: Int) {
        val mInfo = dataList[groupPosition].materialList
        mInfo?.let {
            holder.get<TextView>(R.id.tvName).text = it[childPosition].name.toString()
            holder.get<TextView>(R.id.tvDesc).text = it[childPosition].specification.toString()
            holder.get<TextView>(R.id.tvAmount).text = "采购：${it[childPosition].quantity}"
            holder.get<TextView>(R.id.tvPriceUnit).text = "单价:￥${
                StringUtil.keepDecimalFill(
                    it[childPosition].price
                )
            }"
            // The change is measured against latestPrice. A latestPrice of zero prints a fixed
            // 0.00% so the code never divides by zero.
            holder.get<TextView>(R.id.tvPercentChange)?.also { textView ->
                val price = it[childPosition].price
                val latest =it[childPosition].latestPrice

                // Example: price 12 and latest 10 take this branch with (12 − 10) / 10 × 100 = 20.
                // Price 8 and latest 10 go to the else branch with (10 − 8) / 10 × 100 = 20.
                if (price >= latest) {
                    textView.text = if (latest == 0.0F) {
                        "↑0.00%"
                    } else {
                        "↑${StringUtil.keepDecimalFill((price - latest) / latest * 100)}%"
                    }
                    textView.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context, R.color.app_pay_state_no
                        )
                    )
                } else {
                    textView.text = if (latest == 0.0F) {
                        "↓0.00%"
                    } else {
                        "↓${StringUtil.keepDecimalFill((latest - price) / latest * 100)}%"
                    }
                    textView.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context, R.color.app_pay_state_ok
                        )
                    )
                }
                // This compares the final text. Any result formatted as an exact "↑0.00%" is drawn
                // in the neutral grey, which always includes the latestPrice of zero case.
                if (textView.text.toString() == "↑0.00%"){
                    textView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_text_666666))
                }
            }
            //改变总价
            holder.get<TextView>(R.id.tvPrice).text = "总价:￥${
                StringUtil.keepDecimalFill(
                    it[childPosition].price * it[childPosition].quantity
                )
            }"
            // The text is exactly "：" only when both parts render as empty strings. That case
            // shows the standing-stock label.
            val siteName = "${it[childPosition].siteName}：${it[childPosition].projectName}"
            if (siteName == "："){
                holder.get<TextView>(R.id.tvSiteName).text = "常备"
            }else{
                holder.get<TextView>(R.id.tvSiteName).text = siteName
            }
            // llPriceUnit is reached through a safe call, so this code also runs for layouts whose
            // holder returns no such view.
            if (!canReadMoney){
                holder.get<TextView>(R.id.tvPriceUnit).visibility = View.GONE
                holder.get<View>(R.id.llPriceUnit)?.also {
                    it.visibility = View.GONE
                }
                holder.get<TextView>(R.id.tvPrice).visibility = View.GONE
            }
            if (type == "2") {
                //采购记录
                holder.get<View>(R.id.btnBack).setOnClickListener {
                    listener?.onRefuse(groupPosition, childPosition)
                }
                // Status -1 marks a rejected item. Its button is relabelled and disabled so it
                // cannot be rejected twice, and the else branch re-enables it for a recycled row.
                if (it[childPosition].status == -1){
                    holder.get<TextView>(R.id.btnBack).text = "已拒绝"
                    holder.get<TextView>(R.id.btnBack).setTextColor(Color.RED)
                    holder.get<TextView>(R.id.btnBack).isEnabled = false
                }else{
                    holder.get<TextView>(R.id.btnBack).text = "拒绝"
                    holder.get<TextView>(R.id.btnBack).setTextColor(Color.parseColor("#999999"))
                    holder.get<TextView>(R.id.btnBack).isEnabled = true
                }
                // A missing addtime falls back to a timestamp of 0.
                holder.get<TextView>(R.id.tvTime).text = "提交时间：${DateTimeUtil.getDateMinuteByStamp(it[childPosition].addtime?.time ?: 0L)}"
            } else {
                //入库记录
                holder.get<TextView>(R.id.tvStorage).text = "入库：${it[childPosition].instoragenumber}"
                holder.get<TextView>(R.id.tvBuy).text = "到货信息：${it[childPosition].arrivalnumber}"
                // With no arrivaldate, the date text is empty rather than stale.
                val timeContent = it[childPosition].arrivaldate?.time?.run {
                    "（${DateTimeUtil.getDateByStamp(this)} 到货）"
                } ?: ""
                holder.get<TextView>(R.id.tvBuyDate).text = timeContent
                if (it[childPosition].status == -1){
                    holder.get<TextView>(R.id.tvState).visibility = View.VISIBLE
                }else{
                    holder.get<TextView>(R.id.tvState).visibility = View.GONE
                }
            }
            // Rows where quantity equals instoragenumber get the approved background. Every other
            // row resets to the default selector, and this also holds for recycled views.
            if (it[childPosition].quantity == it[childPosition].instoragenumber){
                holder.get<View>(R.id.clRoot).setBackgroundResource(R.drawable.shape_approve_ok)
            }else{
                holder.get<View>(R.id.clRoot).setBackgroundResource(R.drawable.selector_item_manhour)
            }
        }
    }

    /**
     * The flag is cleared first, so getChildrenCount already returns zero. In the animated path
     * the header is then rebound to update its arrow and label, while the other path rebinds
     * everything.
     */
    fun collapseGroup(position: Int, animate: Boolean) {
        dataList[position].mIsExpand = false
        if (animate) {
            notifyChildrenRemoved(position)
            notifyGroupChanged(position)
        } else {
            notifyDataChanged()
        }
    }

    /**
     * This mirrors collapseGroup. The flag is set first so that getChildrenCount returns the
     * materialList size when the inserted children are notified.
     */
    fun expandGroup(position: Int, animate: Boolean) {
        dataList[position].mIsExpand = true
        if (animate) {
            notifyChildrenInserted(position)
            notifyGroupChanged(position)
        } else {
            notifyDataChanged()
        }
    }

    /**
     * Gets the positions the adapter uses, so the implementer can look the item up in the same
     * list.
     */
    interface PurchaseRefuseListener {
        fun onRefuse(group: Int, child: Int)
    }
}
