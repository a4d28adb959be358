/*
 * Binds one settlement record per row: the user's name, a workload figure, a money total and a
 * status label with colours. The label comes from user.settlementstatus and loanFlag, and gets a
 * "（可回退）" suffix when returnFlag is above 0. Rows still awaiting settlement show preworkload and
 * precost. All other rows overwrite those with workload and cost and switch the badge and money
 * colours. A tap on any row forwards its layout position to the listener.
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
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultSettlement
import com.tortetro.wishesjob.util.StringUtil

class SettlementListAdapter(
    private val dataList: List<ResultSettlement>,
    private val listener: PreloadRvAdapter.ItemClickListener,
) : PreloadRvAdapter<SettlementListAdapter.SettlementListHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettlementListHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_list_item_settlement, parent, false)
        return SettlementListHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SettlementListHolder, position: Int) {
        // The base PreloadRvAdapter's binding for this position runs before the row is filled.
        super.onBindViewHolder(holder, position)
        val settlement = dataList[position]
        val user: ResultManHour.UserDTO? = settlement.user
        // The name is read through a nullable user, so a record without a user does not throw
        // here.
        holder.tvName.text = "${user?.name}"
        //4-1、账单金额或月结算信息
        holder.tvYearValue.text = StringUtil.keepDecimalWipe(settlement.preworkload)
        // The pre-values written here are kept only for rows still awaiting settlement; the else
        // branch below replaces them.
        holder.tvTotalMoney.text = "¥${StringUtil.keepDecimalFill(settlement.precost)}"
        //4-2、当前结算状态
        val monthSettle = if (settlement.returnFlag > 0) {
            "（可回退）"
        } else {
            ""
        }
        // Only a settlementstatus of exactly 0 counts as awaiting settlement. A null user gives
        // null here, which is not 0, so that row falls into the else branch. With returnFlag 1,
        // the label reads "待结算（可回退）".
        if (settlement.user?.settlementstatus == 0) {
            holder.tvState.text = "待结算${monthSettle}"
            holder.tvState.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.app_tag_manhour_high)
            )
            holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_waitting)
            // The money colour is set in both branches so a recycled holder does not keep the
            // previous row's colour.
            holder.tvTotalMoney.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.shpbr_secondary_progress)
            )
        } else {
            // A loanFlag of 0 means awaiting payment; any other value is shown as completed. Both
            // keep the same rollback suffix.
            if (settlement.loanFlag==0){
                holder.tvState.text = "待支付${monthSettle}"
                holder.tvState.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.app_tag_manhour_middle)
                )
            } else {
                holder.tvState.text = "已完成${monthSettle}"
                holder.tvState.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.app_text_color)
                )
            }
            holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_normal)
            // Settled rows show the final workload and cost instead of the pre-values set above.
            holder.tvYearValue.text = StringUtil.keepDecimalWipe(settlement.workload)
            holder.tvTotalMoney.text = "¥${StringUtil.keepDecimalFill(settlement.cost)}"
            holder.tvTotalMoney.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.app_text_666666)
            )
        }
    }

    inner class SettlementListHolder(itemView: View) : ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvState: TextView = itemView.findViewById(R.id.tvState)
        val tvYearValue: TextView = itemView.findViewById(R.id.tvYearValue)
        val tvTotalMoney: TextView = itemView.findViewById(R.id.tvTotalMoney)

        init {
            // Every row is clickable regardless of its status, and only the position is passed on.
            itemView.setOnClickListener { listener.onItemClick(it, layoutPosition) }
        }
    }

    override fun getItemCount() = dataList.size

}
