/*
 * Lists expense records, showing the place, reimbursement status, description, two dates and the
 * amount for each. DayUsedListAdapter reads the record at each position and, in that order,
 * decides which location views are visible from expensetype, sets the status badge from applytype,
 * fills the dates, and then colours the amount from both fields. The holder looks up its views
 * once and sends row clicks to the adapter's listener.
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
import com.tortetro.wishesjob.model.net.ResultExpense
import com.tortetro.wishesjob.util.DateTimeUtil
import com.tortetro.wishesjob.util.StringUtil
import com.tortetro.wishesjob.widget.TextViewNature

/**
 * Each element of dataList is one row, and the listener is shared by every holder through the
 * inner class.
 */
class DayUsedListAdapter(private val dataList: List<ResultExpense>, private val listener: PreloadRvAdapter.ItemClickListener) : PreloadRvAdapter<DayUsedListAdapter.DayUsedListHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayUsedListHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_dayused, parent, false)
        return DayUsedListHolder(itemView)
    }

    override fun onBindViewHolder(holder: DayUsedListHolder, position: Int) {
        // The base PreloadRvAdapter gets the bind call before this row is filled.
        super.onBindViewHolder(holder, position)
        val expense = dataList[position]
        // Set only in the applytype 3 branch; it later makes the amount use the neutral text
        // colour no matter what expensetype is.
        var isReimExpense = false
        // Types 3 and 4 show the site, the project with its nature, and the status badge. Every
        // other type shows a fixed label and hides all three views, so the badge text set below is
        // not visible for those rows.
        when (expense.expensetype) {
            4, 3 -> {
                holder.tvName.text = expense.sitename
                holder.tvUnit.setTextWithNature(expense.projectname.toString(), expense.firstSystemType)
                holder.ivLocation.visibility = View.VISIBLE
                holder.tvUnit.visibility = View.VISIBLE
                holder.tvState.visibility = View.VISIBLE
            }
            else -> {
                holder.tvName.text = "日常开销"
                holder.ivLocation.visibility = View.GONE
                holder.tvUnit.visibility = View.GONE
                holder.tvState.visibility = View.GONE
            }
        }
        // Each known applytype sets the badge's label, text colour and background together, so the
        // three always match.
        when (expense.applytype) {
            1 -> {
                holder.tvState.text = "待报销"
                holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_tag_manhour_high))
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_waitting)
            }
            2 -> {
                holder.tvState.text = "自费"
                holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_project_org_bottom))
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_delivery)
            }
            3 -> {
                isReimExpense = true
                holder.tvState.text = "已报销"
                holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_text_color))
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_normal)
            }
        }
        holder.tvDesc.text = expense.expensedesc.toString()
        // Any failure, including a null timestamp hitting the !! operator, leaves the date blank
        // instead of crashing the bind.
        try {
            holder.tvDate.text = DateTimeUtil.getDateByStamp(expense.createtime!!.toLong()).toString()
        } catch (e: Exception) {
            holder.tvDate.text = ""
        }
        try {
            holder.tvDate2.text = DateTimeUtil.getDateByStamp(expense.expensedate!!.toLong()).toString()
        } catch (e: Exception) {
            holder.tvDate2.text = ""
        }
        // The amount text is the same in every branch, and only its colour varies. Reimbursed rows
        // use app_text_color. Unreimbursed rows with expensetype 2 or 4 use
        // shpbr_secondary_progress, and other unreimbursed rows use app_project_org_bottom. For
        // example, expensetype 4 with applytype 1 gets the secondary-progress colour.
        if (expense.expensetype == 2 || expense.expensetype == 4) {
            if (isReimExpense) {
                holder.tvMoney.text = "￥" + StringUtil.keepDecimalFill(expense.expensecost)
                holder.tvMoney.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_text_color))
            } else {
                holder.tvMoney.text = "￥" + StringUtil.keepDecimalFill(expense.expensecost)
                holder.tvMoney.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.shpbr_secondary_progress))
            }
        } else {
            if (isReimExpense) {
                holder.tvMoney.text = "￥" + StringUtil.keepDecimalFill(expense.expensecost)
                holder.tvMoney.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_text_color))
            } else {
                holder.tvMoney.text = "￥" + StringUtil.keepDecimalFill(expense.expensecost)
                holder.tvMoney.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_project_org_bottom))
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Declared inner so the click handler can reach the adapter's listener without taking it as a
     * parameter.
     */
    inner class DayUsedListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivLocation = itemView.findViewById<View>(R.id.ivLocation)
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvUnit = itemView.findViewById<TextViewNature>(R.id.tvUnit)
        val tvState = itemView.findViewById<TextView>(R.id.tvState)
        val tvDesc = itemView.findViewById<TextView>(R.id.tvDesc)
        val tvDateLabel = itemView.findViewById<TextView>(R.id.tvDateLabel)
        val tvDate = itemView.findViewById<TextView>(R.id.tvDate)
        val tvDateLabel2 = itemView.findViewById<TextView>(R.id.tvDateLabel2)
        val tvDate2 = itemView.findViewById<TextView>(R.id.tvDate2)
        val tvMoney = itemView.findViewById<TextView>(R.id.tvMoney)

        init {
            // layoutPosition is read when the click happens, so rows that were moved or recycled
            // report where they are now.
            itemView.setOnClickListener { view -> listener.onItemClick(view, layoutPosition) }
        }
    }
}
