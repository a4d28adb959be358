/*
 * Binds document purchase requests from a caller-owned list into rows that show the creation and
 * update times, the submitter and a status badge. The badge depends first on the adapter's fixed
 * type: "toStorage" and "complete" give every row the same label, and any other type reads each
 * item's numeric status. Each tap on a row goes to the listener with the row's layout position,
 * which the caller maps back into the same list it passed in.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultDocBuy
import com.tortetro.wishesjob.util.DateTimeUtil

/**
 * 文档采购申请列表
 */
class DocBuyListAdapter(private val type: String, private val dataList: MutableList<ResultDocBuy>,
                        private val listener: DocBuyItemClickListener) : PreloadRvAdapter<DocBuyListAdapter.DocBuyListHolder>() {
    /**
     * Inflates one row without attaching it to the parent, because RecyclerView attaches the view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocBuyListHolder =
            DocBuyListHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_doc_buy, parent, false))

    override fun onBindViewHolder(holder: DocBuyListHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Reads the constructor's list directly; position is expected to stay below dataList.size,
        // which getItemCount reports.
        val item = dataList[position]
        // A null createtime or updatetime throws at !! before either text is set, so both date
        // views stay empty.
        holder.tvName.text = ""
        holder.tvDate.text = ""
        try {
            val date = DateTimeUtil.getDateSecondByStamp(item.createtime!!.time)
            val dateUP = DateTimeUtil.getDateSecondByStamp(item.updatetime!!.time)
            // tvName carries the creation time and tvDate the update time.
            holder.tvName.text = "$date"
            holder.tvDate.text = "$dateUP"
        } catch (e: Exception) {
        } //捕获异常，不用处理

        holder.tvUser.text = "提交人：${item.mUserName}" //提交人
        // The adapter-level type wins over the item's own status: with type "complete", an item
        // whose status is -1 still shows 已完成. Only other type values fall through to the status
        // check.
        when (type) {
            "toStorage" -> {//待入库
                holder.tvState.text = "待入库"
                // Each branch sets the text, colour and background together, because a recycled
                // holder keeps whatever badge the previous row left.
                holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_pay_state_ok))
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_delivery)
            }
            "complete" -> { //已完成
                holder.tvState.text = "已完成"
                holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_text_color))
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_normal)
            }
            else -> {
                // Status values other than 2, -1 and 3 clear tvState's label and background.
                when (item.status) {
                    2 -> { //待审批
                        holder.tvState.text = "待审批"
                        holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_tag_manhour_high))
                        holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_waitting)
                    }
                    -1 -> { //已退回
                        holder.tvState.text = "已退回"
                        holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_pay_state_no))
                        holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_refuse)
                    }
                    3 -> { //已完成
                        holder.tvState.text = "已完成"
                        holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_text_color))
                        holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_normal)
                    }
                    else -> {
                        holder.tvState.text = ""
                        // Removing the background stops a recycled holder from showing the
                        // previous row's badge shape around empty text.
                        holder.tvState.background = null
                    }
                }
            }
        }
    }

    /**
     * Reflects dataList's current size, so callers that change the list must notify the adapter
     * for the rows to match.
     */
    override fun getItemCount(): Int = dataList.size

    inner class DocBuyListHolder(item: View) : RecyclerView.ViewHolder(item) {
        val tvName: TextView = item.findViewById(R.id.tvName)
        val tvState: TextView = item.findViewById(R.id.tvState)
        val tvMoney: TextView = item.findViewById(R.id.tvMoney)
        val tvUser: TextView = item.findViewById(R.id.tvUser)
        val tvDate: TextView = item.findViewById(R.id.tvDate)

        init {
            // Registered once per holder; layoutPosition is read at click time, so the reported
            // index follows recycling rather than the position the holder was first bound to.
            item.setOnClickListener { view ->
                listener.onItemClick(view, layoutPosition)
            }
        }

    }

    /**
     * Extends the base item-click contract with a review callback that takes the clicked view and
     * the row position.
     */
    interface DocBuyItemClickListener : PreloadRvAdapter.ItemClickListener {
        fun onReviewClick(view: View, position: Int)
    }
}
