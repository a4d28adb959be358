/*
 * Shows paged job content items from the mDataList held by PageRvAdapter. Each row has a name, a
 * public or private tag, a unit and two rows of four setting values. Binding first clears all
 * eight value views, then fills them from the first one or two entries of the item's
 * jobContentList, and setTypeValue picks the row by roleType. Unlike the other paged adapter, it
 * does not call the base onBindViewHolder. Row taps go to the listener with the holder's current
 * position.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PageRvAdapter
import com.tortetro.wishesjob.model.net.ResultContentList
import com.tortetro.wishesjob.model.net.ResultContentList2
import com.tortetro.wishesjob.widget.TextViewNature

/**
 * There is no constructor list; items come from the mDataList that PageRvAdapter manages.
 */
class JobContentAdapter(private val listener: JobContentClickListener):PageRvAdapter<ResultContentList2, JobContentAdapter.JobContentHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobContentHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.layout_list_item_jobcontent, parent, false)
        return JobContentHolder(view)
    }

    override fun onBindViewHolder(holder: JobContentHolder, position: Int) {
        val data = mDataList[position] as ResultContentList2
        holder.tvName.setText(data.contents)

        // A fkcreateoperator of 1 marks the item public, and any other value marks it private.
        // Each branch sets both the text and the background, so a recycled tag never mixes the two
        // styles.
        if(data.fkcreateoperator == 1){
            holder.tvTag.setText(R.string.organization_job_content_public)
            holder.tvTag.setBackgroundResource(R.drawable.shape_job_tag_public)
        } else {
            holder.tvTag.setText(R.string.organization_job_content_private)
            holder.tvTag.setBackgroundResource(R.drawable.shape_job_tag_private)
        }


        // A null or empty list shows "unknow" with nature 1 and blank setting-value views.
        clearTypeValue(holder)
        // If the first entry's systemType is null, the safe call yields null and toString turns it
        // into the text "null" for the unit.
        if(data.jobContentList == null || data.jobContentList!!.isEmpty()){
            holder.tvUnit.setTextWithNature("unknow",1)
        }else{
            // Entry 0 gives the unit, and entries 0 and 1 each fill a row chosen by their
            // roleType. With a single entry, entry 1 is skipped and its row stays blank.
            try {
                //单位
                holder.tvUnit.setTextWithNature(data.jobContentList!![0].systemType?.name.toString(),data.jobContentList!![0].fksystemtype)

                //设定值
                setTypeValue(holder,data.jobContentList!![0])
                // getOrNull keeps a one-entry list from throwing. Entries after index 1 are never
                // read.
                data.jobContentList!!.getOrNull(1)?.let { setTypeValue(holder, it) }

            } catch (ex: Exception){

            }
        }
    }
    /**
     * roleType 1 writes the main-value views; any other value writes the auxiliary views. If both
     * entries share a roleType, the second overwrites the first and the other row stays
     * blank.
     */
    private fun setTypeValue(holder: JobContentHolder, data: ResultContentList){
        if(data.roleType == 1){
            holder.tvZhuTi.setText(data.attrPhyscal.toString())
            holder.tvZhuJi.setText(data.attrSkill.toString())
            holder.tvZhuZhi.setText(data.attrWisdom.toString())
            holder.tvZhuTong.setText(data.attrAll.toString())
        }else{
            holder.tvFuTi.setText(data.attrPhyscal.toString())
            holder.tvFuJi.setText(data.attrSkill.toString())
            holder.tvFuZhi.setText(data.attrWisdom.toString())
            holder.tvFuTong.setText(data.attrAll.toString())
        }
    }

    /**
     * Needed because holders are reused and setTypeValue writes only one row per entry. Without
     * it, a row would keep values from the item it showed before.
     */
    private fun clearTypeValue(holder: JobContentHolder){
        holder.tvZhuTi.setText("")
        holder.tvZhuJi.setText("")
        holder.tvZhuZhi.setText("")
        holder.tvZhuTong.setText("")
        holder.tvFuTi.setText("")
        holder.tvFuJi.setText("")
        holder.tvFuZhi.setText("")
        holder.tvFuTong.setText("")
    }

   /**
    * Looks up the tag, name, unit and eight value views once per holder, so binding does no view
    * searches.
    */
   inner class JobContentHolder(itemView: View):RecyclerView.ViewHolder(itemView){

        //define all fields of the job content item
        val tvTag: TextView = itemView.findViewById(R.id.tvTag)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvUnit: TextViewNature = itemView.findViewById(R.id.tvUnit)
        //主体设定值
        val tvZhuTi: TextView = itemView.findViewById(R.id.tvZhuTi)
        val tvZhuJi: TextView = itemView.findViewById(R.id.tvZhuJi)
        val tvZhuZhi: TextView = itemView.findViewById(R.id.tvZhuZhi)
        val tvZhuTong: TextView = itemView.findViewById(R.id.tvZhuTong)
        //辅助设定值
        val tvFuTi: TextView = itemView.findViewById(R.id.tvFuTi)
        val tvFuJi: TextView = itemView.findViewById(R.id.tvFuJi)
        val tvFuZhi: TextView = itemView.findViewById(R.id.tvFuZhi)
        val tvFuTong: TextView = itemView.findViewById(R.id.tvFuTong)

       //init item view
       init {
           itemView.setOnClickListener {
               // layoutPosition is taken when the tap happens, so it reflects where the holder
               // sits at that moment.
               listener.onItemClick(itemView, layoutPosition)
           }
       }
   }
    /**
     * onItemClick is the only callback; the adapter calls it for a tap anywhere on the row.
     */
    interface JobContentClickListener{
        fun onItemClick(view: View, postion: Int)
    }
}
