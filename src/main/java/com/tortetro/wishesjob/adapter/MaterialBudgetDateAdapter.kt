/*
 * Lists delivery records for a material budget from a fixed list given at construction. Each row
 * shows the delivered amount, the delivery time and the confirmation time, with both times
 * formatted to minute precision through DateTimeUtil.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultDocSendDetail
import com.tortetro.wishesjob.util.DateTimeUtil

class MaterialBudgetDateAdapter(dataList: List<ResultDocSendDetail.DocSendDetail>) : PreloadRvAdapter<MaterialBudgetDateAdapter.MaterialBudgetDateHolder>() {
    private val dataList: List<ResultDocSendDetail.DocSendDetail>

    init {
        this.dataList = dataList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaterialBudgetDateHolder {
        val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_list_item_material_budget_date, parent, false)
        return MaterialBudgetDateHolder(view)
    }

    override fun onBindViewHolder(holder: MaterialBudgetDateHolder, position: Int) {
        val bean: ResultDocSendDetail.DocSendDetail = dataList[position]
        holder.tv1.text = "交货数量：" + bean.amount
        // A null createtime or confirmtime leaves only the label, so an unconfirmed delivery shows
        // an empty confirmation time rather than failing.
        holder.tv2.text = "交货时间：" + if (bean.createtime == null) ""
                else DateTimeUtil.getDateMinuteByStamp(bean.createtime!!.time)
        holder.tv3.text = "确认时间：" + if (bean.confirmtime == null) ""
                else DateTimeUtil.getDateMinuteByStamp(bean.confirmtime!!.time)
    }

    /**
     * The list is never replaced, so the row count is always the size of the list given to the
     * constructor.
     */
    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class MaterialBudgetDateHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv1: TextView
        val tv2: TextView
        val tv3: TextView

        init {
            tv1 = itemView.findViewById(R.id.tv1)
            tv2 = itemView.findViewById(R.id.tv2)
            tv3 = itemView.findViewById(R.id.tv3)
        }
    }
}
