/*
 * Shows one row per ResultKpiRoles from a list fixed at construction: the role name, the morning,
 * afternoon and extra time bounds as text, and the item's roles as tags in a TagFlowLayout. Each
 * bind builds a fresh TagAdapter over that item's roles, so tags always match the bound row even
 * when holders are reused. Row clicks go to the JobTimeClickListener with the row's layout
 * position. The item count comes straight from the list, so replacing its contents from outside
 * needs a notify call to show.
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
import com.tortetro.wishesjob.model.net.ResultKpiRoles
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.widget.flowlayout.FlowLayout
import com.tortetro.wishesjob.widget.flowlayout.TagAdapter
import com.tortetro.wishesjob.widget.flowlayout.TagFlowLayout

class JobTimeAdapter(private val dataList: List<ResultKpiRoles>, private val listener: JobTimeClickListener): PreloadRvAdapter<JobTimeAdapter.JobTimeHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobTimeHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_jobtime, parent, false)
        return JobTimeHolder(view)
    }

    override fun onBindViewHolder(holder: JobTimeHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val bean = dataList[position]

        holder.tvName.text = bean.name.toString()
        holder.tvAmBegin.text = bean.forenoontimestart.toString()
        holder.tvAmEnd.text = bean.forenoontimeend.toString()
        holder.tvPmBegin.text = bean.afternoontimestart.toString()
        holder.tvPmEnd.text = bean.afternoontimeend.toString()
        holder.tvNightBegin.text = bean.extratimestart.toString()
        holder.tvNightEnd.text = bean.extratimeend.toString()

        // A null roles list becomes an empty one, so the flow layout gets an adapter with no tags
        // instead of keeping the tags of the row this holder showed before.
        val roleList = bean.roles ?: arrayListOf()
        holder.tagFlowLayout.adapter = object : TagAdapter<ResultManHour.RoleListDTO>(roleList) {
            // Answers true for every tag, with no check of position or role.
            override fun setSelected(position: Int, t: ResultManHour.RoleListDTO): Boolean {
                return true
            }

            override fun getView(parent: FlowLayout, position: Int, role: ResultManHour.RoleListDTO): View { //创建TagView
                // Inflated with the flow layout as parent but not attached, so the layout params
                // come from it while getView hands the view back for the flow layout to place.
                val tagView = LayoutInflater.from(holder.itemView.context).inflate(R.layout.layout_tag_roles,
                    holder.tagFlowLayout, false) as TextView
                tagView.text = role.name
                tagView.setBackgroundResource(R.drawable.selector_tag_job_role)
                // Background and text colour are both selectors, so a tag's look follows its
                // state.
                tagView.setTextColor(ContextCompat.getColorStateList(holder.itemView.context, R.color.selector_tag_textcolor_role))
                return tagView
            }

        }
        // Set on each bind, after the adapter is replaced.
        holder.tagFlowLayout.setMaxSelectCount(-2)

    }

    override fun getItemCount(): Int {
        // Counts the constructor list directly, so it must match the indices onBindViewHolder
        // reads from dataList.
        return dataList.size
    }

    inner class JobTimeHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvAmBegin = itemView.findViewById<TextView>(R.id.tvAmBegin)
        val tvAmEnd = itemView.findViewById<TextView>(R.id.tvAmEnd)
        val tvPmBegin = itemView.findViewById<TextView>(R.id.tvPmBegin)
        val tvPmEnd = itemView.findViewById<TextView>(R.id.tvPmEnd)
        val tvNightBegin = itemView.findViewById<TextView>(R.id.tvNightBegin)
        val tvNightEnd = itemView.findViewById<TextView>(R.id.tvNightEnd)
        val tagFlowLayout = itemView.findViewById<TagFlowLayout>(R.id.tagFlowLayout)
        init {
            // Passes itemView itself as the view, and layoutPosition as it stands when the click
            // happens.
            itemView.setOnClickListener { listener.onItemClick(itemView, layoutPosition) }
        }
    }

    /**
     * The parameter is spelled postion and carries the clicked row's layout position.
     */
    interface JobTimeClickListener {
        fun onItemClick(view: View, postion: Int)
    }
}
