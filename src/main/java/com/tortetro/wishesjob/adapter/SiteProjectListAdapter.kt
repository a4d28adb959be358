/*
 * Lists projects in a flat list, one row each, showing site name, project name with system type,
 * leader, bonus days, workload against manpower, and stage. Rows use the same child layout as
 * SiteManageListAdapter and fill it the same way. Row clicks are passed to the supplied
 * ItemClickListener together with the row's position.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.widget.TextViewNature

/**
 * The list is read directly on every bind and count, so a caller that changes it must notify the
 * adapter.
 */
class SiteProjectListAdapter(
    private val dataList: List<ResultManHour.ProjectDTO>,
    private val listener: PreloadRvAdapter.ItemClickListener
) :
    PreloadRvAdapter<SiteProjectListAdapter.SiteProjectHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SiteProjectHolder {
        return SiteProjectHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_list_item_sitemanage, parent, false)
        );
    }

    override fun onBindViewHolder(holder: SiteProjectHolder, position: Int) {
        val item = dataList[position]
        holder.tvName.text = item.site?.siteName.toString()
        val systemType = item.firstSystemType
        holder.tvUnit.setTextWithNature(item.projectName.toString(), systemType)
        holder.tvMaster.text = "负责人：${item.leader}"
        holder.tvHour.text = "分红工天：${item.projectBonus}"
        holder.tvWorkLoad.text = item.workLoad.toString()
        holder.tvManPower.text = item.manPower.toString()
        try {
            // The bar is capped at 100 when workLoad exceeds manPower; an exception from the
            // calculation sets it to 0.
            holder.progress.progress =
                if (item.workLoad <= item.manPower) (item.workLoad / item.manPower * 100).toInt() else 100
        } catch (e: Exception) {
            holder.progress.progress = 0
        }
        // Stages 0 and 1 both map to the first label; other values keep whatever stage text the
        // row already had.
        when (item.stage) {
            0, 1 -> holder.tvStage.text = "项目阶段：预埋"
            2 -> holder.tvStage.text = "项目阶段：安装实施"
            3 -> holder.tvStage.text = "项目阶段：交工"
            4 -> holder.tvStage.text = "项目阶段：维护"
            5 -> holder.tvStage.text = "项目阶段：结束"
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class SiteProjectHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView
        val tvUnit: TextViewNature
        val tvMaster: TextView
        val tvHour: TextView
        val tvWorkLoad: TextView
        val tvManPower: TextView
        val tvStage: TextView
        val progress: ProgressBar

        init {
            // Registered once per holder. layoutPosition is read when the click happens, so the
            // reported position matches the row's current place after recycling or reordering.
            itemView.setOnClickListener { v ->
               listener.onItemClick(v,layoutPosition)
            }
            tvName = itemView.findViewById(R.id.tvName)
            tvUnit = itemView.findViewById(R.id.tvUnit)
            tvMaster = itemView.findViewById(R.id.tvMaster)
            tvHour = itemView.findViewById(R.id.tvHour)
            tvWorkLoad = itemView.findViewById(R.id.tvWorkLoad)
            tvManPower = itemView.findViewById(R.id.tvManPower)
            tvStage = itemView.findViewById(R.id.tvStage)
            progress = itemView.findViewById(R.id.progress)
        }
    }

}
