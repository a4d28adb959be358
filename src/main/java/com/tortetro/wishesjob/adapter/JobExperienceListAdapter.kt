/*
 * Shows paged job experience entries from PageRvAdapter's mDataList, running the base bind before
 * each row is filled. Each holder looks up its three text views once. Binding writes the
 * description, a labelled work-load figure and a labelled year. No click handling is set up.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PageRvAdapter
import com.tortetro.wishesjob.model.net.ResultJobExperience
import com.tortetro.wishesjob.util.StringUtil

class JobExperienceListAdapter :
    PageRvAdapter<ResultJobExperience.JobContent, JobExperienceListAdapter.JobExperienceHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobExperienceHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.layout_list_item_job_experience, parent, false)
        return JobExperienceHolder(view)
    }

    override fun onBindViewHolder(holder: JobExperienceHolder, position: Int) {
        // The base bind runs before the fields are written here, unlike JobContentAdapter, which
        // skips it.
        super.onBindViewHolder(holder, position)
        // Each element of mDataList is cast to JobContent, the adapter's item type.
        val data = mDataList[position] as ResultJobExperience.JobContent

        //工作描述
        holder.tvDesc.text = data.descrpitopn.toString()
        // The work load is formatted by StringUtil.keepDecimalWipe before the label is put in
        // front of it.
        holder.tvWorkLoad.text = "工天：" + StringUtil.keepDecimalWipe(data.workLoad)
        // The year is joined by string concatenation, so a null year shows as the word "null".
        holder.tvDate.text = "年度：" + data.year
    }

    inner class JobExperienceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        //define all fields of the job experience item
        val tvDesc: TextView = itemView.findViewById(R.id.tvDesc)
        val tvWorkLoad: TextView = itemView.findViewById(R.id.tvWorkLoad)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
    }
}
