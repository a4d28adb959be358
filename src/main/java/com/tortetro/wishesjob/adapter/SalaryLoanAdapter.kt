/*
 * Binds a fixed list of ResultSalary records into rows that show the description, amount, request
 * date, an optional payment date, payment info and a status badge, with action buttons chosen by
 * the status code. Each holder sends clicks back to one SalaryLoanClickListener. A whole-row click
 * reaches onItemClick only for statuses other than 0, 1 and 2. The refuse and agree buttons pass
 * the ResultSalary found at the holder's current layout position. Because binding and clicks both
 * index dataList by position, the list order must match the rows on screen.
 */
package com.tortetro.wishesjob.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultSalary

class SalaryLoanAdapter(
    private val dataList: List<ResultSalary>,
    private val listener: SalaryLoanClickListener,
) :
    PreloadRvAdapter<SalaryLoanAdapter.SalaryLoanHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalaryLoanHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_list_item_salary_loan, parent, false)
        return SalaryLoanHolder(view)
    }

    @SuppressLint("SetTextI18n", "LogNotTimber")
    override fun onBindViewHolder(holder: SalaryLoanHolder, position: Int) {
        // The base PreloadRvAdapter's own binding for this position runs before the row's views
        // are filled.
        super.onBindViewHolder(holder, position)
        val salaryInfo = dataList[position]
        holder.tvName.text = "${salaryInfo.description}"

        //1、结算金额
        holder.tvMoney.text = "￥${salaryInfo.amount}"
        //2、申请时间
        val dateNew = salaryInfo.datetime?.split(" ")?.get(0)
        // Only the part before the first space is kept, so a datetime written as a date part, a
        // space and a time part shows just the date part; a value with no space is kept whole.
        holder.tvDateNew.text = "申请时间：$dateNew"
        //3、支付时间
        val datePay = salaryInfo.paydate?.split(" ")?.get(0)
        // The pay-date row is hidden when paydate is null or empty, or when it starts with a
        // space, because the first split piece is then empty. Visibility is set in both branches
        // because a recycled holder may still carry the state of another row.
        if (datePay.isNullOrEmpty()) {
            holder.tvDatePay.visibility = View.GONE
        } else {
            holder.tvDatePay.text = "支付时间：$datePay"
            holder.tvDatePay.visibility = View.VISIBLE
        }
        //4、支付方式
        val paymentInfo = when (salaryInfo.payaccount) {
            // A missing payaccount and a payaccount without otherpayinfo both end up as empty
            // text, so the view never keeps an old row's value.
            null -> ""
            else -> salaryInfo.payaccount?.otherpayinfo ?: ""
        }
        holder.tvPayaccount.text = paymentInfo

        //5、操作按钮显示
        when (salaryInfo.status) {
            -1 -> {
                // Status -1 is labelled "结算中" (settling) and shows only the agree button,
                // relabelled "更新".
                holder.tvState.text = "结算中"
                holder.tvState.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.app_tag_manhour_high)
                )
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_waitting)
                // The agree button's text is set per status. In the 9 and else branches the button
                // is hidden, so its text is left unchanged there.
                holder.btnAgree.text = "更新"
                holder.btnRefuse.visibility = View.GONE
                holder.btnAgree.visibility = View.VISIBLE
            }
            // Statuses 0 and 1 share one look, pending approval with both buttons. Together with
            // 2, they are the statuses whose whole-row click is ignored.
            0, 1 -> {
                holder.tvState.text = "待审批"
                holder.tvState.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.app_tag_manhour_high)
                )
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_waitting)
                holder.btnAgree.text = "同意"
                holder.btnRefuse.visibility = View.VISIBLE
                holder.btnAgree.visibility = View.VISIBLE
            }
            // Status 2 means awaiting payment, so only the agree button shows, relabelled "支付".
            2 -> {
                holder.tvState.text = "待支付"
                holder.tvState.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.app_project_org_bottom)
                )
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_delivery)
                holder.btnAgree.text = "支付"
                holder.btnRefuse.visibility = View.GONE
                holder.btnAgree.visibility = View.VISIBLE
            }
            // Status 9 means refused, and both buttons are hidden.
            9 -> {
                holder.tvState.text = "已拒绝"
                holder.tvState.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.app_pay_state_no)
                )
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_refuse)
                holder.btnRefuse.visibility = View.GONE
                holder.btnAgree.visibility = View.GONE
            }
            else -> {
                // Every status not listed above, any unknown code included, is shown as completed
                // with no buttons.
                holder.tvState.text = "已完成"
                holder.tvState.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.app_text_color)
                )
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_normal)
                holder.btnRefuse.visibility = View.GONE
                holder.btnAgree.visibility = View.GONE
            }
        }
    }

    inner class SalaryLoanHolder(itemView: View) : ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvState: TextView = itemView.findViewById(R.id.tvState)
        val tvMoney: TextView = itemView.findViewById(R.id.tvMoney)
        val tvDateNew: TextView = itemView.findViewById(R.id.tvDateNew)
        val tvDatePay: TextView = itemView.findViewById(R.id.tvDatePay)
        val tvPayaccount: TextView = itemView.findViewById(R.id.tvPayaccount)

        val btnRefuse: TextView = itemView.findViewById(R.id.btnRefuse)
        val btnAgree: TextView = itemView.findViewById(R.id.btnAgree)

        /**
         * The listeners are attached once per holder. They look up dataList at layoutPosition at
         * click time, so a recycled holder always reports the row it currently shows.
         */
        init {
            itemView.setOnClickListener {
                val salaryInfo = dataList[layoutPosition]
                // For example, tapping a status-2 row does nothing, while tapping a status-9 row
                // calls onItemClick with the view and its position.
                if (salaryInfo.status == 0 || salaryInfo.status == 1 || salaryInfo.status == 2) {
                    return@setOnClickListener
                } else {
                    listener.onItemClick(it, layoutPosition)
                }
            }
            btnRefuse.setOnClickListener { listener.onRefuseClick(dataList[layoutPosition]) }
            // Both buttons hand over the record itself rather than a position.
            btnAgree.setOnClickListener { listener.onAgreeClick(dataList[layoutPosition]) }
        }
    }

    override fun getItemCount() = dataList.size

    /**
     * Adds two button callbacks that receive a ResultSalary on top of the row-click callback it
     * inherits.
     */
    interface SalaryLoanClickListener : ItemClickListener {
        fun onRefuseClick(salary: ResultSalary)
        fun onAgreeClick(salary: ResultSalary)
    }
}
