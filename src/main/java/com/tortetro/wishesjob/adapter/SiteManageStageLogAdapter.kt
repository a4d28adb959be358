/*
 * Binds stage-change log records into rows of a paged list, showing each entry's description,
 * operator name and formatted time. The records come from mDataList in the PageRvAdapter base, and
 * the base onBindViewHolder runs before the fields are filled.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PageRvAdapter
import com.tortetro.wishesjob.model.net.ResultStageLog
import com.tortetro.wishesjob.util.DateTimeUtil

class SiteManageStageLogAdapter :
    PageRvAdapter<ResultStageLog.StageLog, SiteManageStageLogAdapter.StageLogHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StageLogHolder {
        return StageLogHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.layout_list_item_stage_record,
            parent, false
        ));
    }

    override fun onBindViewHolder(holder: StageLogHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item: ResultStageLog.StageLog = mDataList[position]
        holder.tvName.text = item.desc.toString()
        holder.tvAmount.text = item.operatorName.toString()
        // The timestamp's time value is turned into display text by
        // DateTimeUtil.getDateSecondByStamp.
        holder.tvDate.text = DateTimeUtil.getDateSecondByStamp(item.timestamp.time).toString()
    }

    /**
     * Looks up the three text views once per holder, so binding only assigns text.
     */
    inner class StageLogHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView
        val tvAmount: TextView
        val tvDate: TextView

        init {
            tvName = itemView.findViewById(R.id.tvName)
            tvAmount = itemView.findViewById(R.id.tvAmount)
            tvDate = itemView.findViewById(R.id.tvDate)
        }
    }

}
