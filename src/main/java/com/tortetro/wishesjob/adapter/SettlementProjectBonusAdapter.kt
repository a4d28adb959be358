/*
 * Binds a list of ResultProjectBonus entries to rows of a project-bonus detail list, one row per
 * entry. The row layout is inflated in onCreateViewHolder, and ProjectBonusHolder looks up its
 * views once. onBindViewHolder then fills them from the entry at that position, including a total
 * it computes itself.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultProjectBonus
import com.tortetro.wishesjob.widget.TextViewNature

/**
 * Description 项目分享奖励 详情
 */
class SettlementProjectBonusAdapter(private val dataList: List<ResultProjectBonus>) : RecyclerView.Adapter<SettlementProjectBonusAdapter.ProjectBonusHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectBonusHolder {
        return ProjectBonusHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_list_project_bonus, parent, false))
    }

    override fun onBindViewHolder(holder: ProjectBonusHolder, position: Int) {
        val bean = dataList[position]
        holder.tvName.text = bean.fksitename.toString()
        // The project name goes through TextViewNature.setTextWithNature with a fixed second
        // argument of 1, not a value from the entry.
        holder.tvUnit.setTextWithNature(bean.projectname.toString(), 1)
        holder.tvProjectBonus.text = bean.projectbonus.toString()
        holder.tvPriceCost.text = bean.usercost.toString()
        // The total is derived here, not read from the entry: projectbonus times usercost,
        // prefixed with "¥". For example, a bonus of 3 and a cost of 200 show "¥600".
        holder.tvTotalCost.text = "¥" + bean.projectbonus * bean.usercost
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class ProjectBonusHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
        val tvName = itemView.findViewById<TextView>(R.id.tvName)                       //站点名称
        val tvUnit = itemView.findViewById<TextViewNature>(R.id.tvUnit)                //项目名称
        val tvProjectBonus = itemView.findViewById<TextView>(R.id.tvProjectBonus)
        val tvPriceCost = itemView.findViewById<TextView>(R.id.tvPriceCost)             //日工资
        val tvTotalCost = itemView.findViewById<TextView>(R.id.tvTotalCost)             //总计
    }
}
