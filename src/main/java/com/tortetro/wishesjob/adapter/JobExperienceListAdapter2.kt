/*
 * Binds job-experience rows from the list held by PageRvAdapter. Each bind shows the shared
 * userName, the item's system type, total work days and year, and a 1–5 star rating derived from
 * jobContentSortPrecent. The rating is hidden in favour of a hint row when total days are under
 * 60. Each holder wires its row click to the constructor listener with the row's layout position.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PageRvAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultJobExperience2
import com.tortetro.wishesjob.util.StringUtil
import com.tortetro.wishesjob.widget.TextViewNature

/**
 * Row adapter for job experience. Each bound row reads its item from mDataList, and each
 * row's click reports the row position.
 */
class JobExperienceListAdapter2(val listener: PreloadRvAdapter.ItemClickListener):
    PageRvAdapter<ResultJobExperience2, JobExperienceListAdapter2.JobExperienceHolder2>(){

    /**
     * Shown as the name on every row, not read from the item, so set it before rows bind (or
     * rebind after changing it).
     */
    var userName = ""  //用户名字

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobExperienceHolder2 {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_job_experience2, parent, false)
        return JobExperienceHolder2(view)
    }

    override fun onBindViewHolder(holder: JobExperienceHolder2, position: Int) {
        super.onBindViewHolder(holder, position)
        val bean = mDataList[position]
        holder.tvName.text = userName
        // Holds at most one entry, the system type's pkid as text; if systemType is null the list
        // stays empty and that empty list is still passed on.
        var list = arrayListOf<String>()
        if( bean.jobContents?.systemType !=null) {
            list.add(bean.jobContents?.systemType?.pkid.toString())
        }
        holder.tvSystemType.setTextWithNature(list)
        holder.tvWorkLoad.text = "总工天："+ StringUtil.keepDecimalWipe(bean.totalDays) +"天"
        holder.tvDate.text = bean.years+"年度"

        // Always overwritten by the branch chain below; 1F only fixes the type as Float.
        var level = 1F
        // Inside apply, this is the item's jobContentSortPrecent, and a lower value earns more
        // stars. Bounds are inclusive: 0.1 → 5, 0.15 → 4, 0.5 → 3, 0.8 → 2, 0.81 → 1.
        bean.jobContentSortPrecent.apply {
            //通过对应的系数约定星值
            if(this<=0.1){
                level = 5F
            }else if(this<=0.2){
                level = 4F
            }else if(this<=0.55){
                level = 3F
            }else if(this<=0.8){
                level = 2F
            }else{
                level = 1F
            }
        }
        holder.ratingBar.rating = level

        // Both branches set both views because holders are recycled and keep the last row's
        // visibility. INVISIBLE keeps the rating bar's space, while GONE removes the hint's. For
        // example, 59.5 days shows the hint and 60 days shows the stars.
        if(bean.totalDays < 60F){
            holder.ratingBar.visibility = View.INVISIBLE
            holder.tvHint.visibility = View.VISIBLE
        }else{
            holder.ratingBar.visibility = View.VISIBLE
            holder.tvHint.visibility = View.GONE
        }
    }

    inner class JobExperienceHolder2(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tvName          = itemView.findViewById<TextView>(R.id.tvName)
        val tvSystemType    = itemView.findViewById<TextViewNature>(R.id.tvSystemType)
        val tvWorkLoad      = itemView.findViewById<TextView>(R.id.tvWorkLoad)
        val tvDate          = itemView.findViewById<TextView>(R.id.tvDate)
        val ratingBar       = itemView.findViewById<RatingBar>(R.id.ratingBar)
        val tvHint          = itemView.findViewById<TextView>(R.id.tvHint)
        init {
            // layoutPosition is read when the click happens, so it reflects the row's current
            // place rather than the position at creation.
            itemView.setOnClickListener { view -> listener.onItemClick(view, layoutPosition) }
        }
    }
}
