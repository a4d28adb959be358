/*
 * Shows uploaded budget lines, one row each with name, specification, units, amount, partition and
 * description. When showErrorMsg is set, each bound row also shows its error message and the v6
 * view next to it. The flag is read only during binding, so rows already on screen change only
 * after the adapter is notified.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultUpload

/**
 * 上传预算。adapter
 */
class UpBudgetListAdapter(private val dataList: List<ResultUpload.UpBudget>) :
    RecyclerView.Adapter<UpBudgetListAdapter.UpBudgetHolder>() {

    //是否显示数据问题
    var showErrorMsg = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpBudgetHolder {
        return UpBudgetHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_list_up_budget, parent, false)
        )
    }

    override fun onBindViewHolder(holder: UpBudgetHolder, position: Int) {
        val upBudget = dataList[position]
        // Each field goes through a string template, so non-string values appear in their toString
        // form.
        holder.tv1.text = "${upBudget.name}"
        holder.tv2.text = "${upBudget.specification}"
        holder.tv3.text = "${upBudget.units}"
        holder.tv4.text = "${upBudget.amount}"
        holder.tv5.text = "${upBudget.partitionstr}"
        holder.tv7.text = "${upBudget.description}"
        // With the flag off, nothing here touches tv6 or v6, so their visibility stays as the
        // layout or an earlier bind left it.
        if (showErrorMsg) {
            holder.tv6.text = "${upBudget.errorMsg}"
            holder.tv6.visibility = View.VISIBLE
            holder.v6.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class UpBudgetHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv1: TextView
        val tv2: TextView
        val tv3: TextView
        val tv4: TextView
        val tv5: TextView
        val tv6: TextView
        val tv7: TextView
        val v6: View

        init {
            tv1 = itemView.findViewById(R.id.tv1)
            tv2 = itemView.findViewById(R.id.tv2)
            tv3 = itemView.findViewById(R.id.tv3)
            tv4 = itemView.findViewById(R.id.tv4)
            tv5 = itemView.findViewById(R.id.tv5)
            tv6 = itemView.findViewById(R.id.tv6)
            tv7 = itemView.findViewById(R.id.tv7)
            v6 = itemView.findViewById(R.id.v6)
        }
    }
}
