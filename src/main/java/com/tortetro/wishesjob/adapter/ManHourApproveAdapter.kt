/*
 * Binds man-hour approval records into list rows, showing applicant, date, an examine reason, a
 * status badge, a shift tag, the site, and a project label tinted by system type. The constructor
 * turns the shared Const.systemTypeList into a lookup keyed by pkid, and onBindViewHolder reads
 * that lookup for every row. Each bind reads the record at its position from mDataList and sets
 * every view again, so a recycled row keeps no state from its last record. Refuse and pass taps go
 * from the holder to the ManHourApproveClickListener with the row's layout position.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PageRvAdapter
import com.tortetro.wishesjob.app.App
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.model.net.ResultExamineWork
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.util.AppUtil
import com.tortetro.wishesjob.widget.TextViewNature

class ManHourApproveAdapter(private val listener: ManHourApproveClickListener) :
    PageRvAdapter<ResultExamineWork, ManHourApproveAdapter.ManHourApproveHolder>() {
    /**
     * Maps pkid to system type. A null pkid is a valid key, and when pkids repeat, the last entry
     * in the list wins.
     */
    private val mSystemAttrsMap= mutableMapOf<Int?, ResultManHour.SystemTypeDTO>()
    private var isZangLanguage=false

    /**
     * Runs once per adapter, so later changes to Const.systemTypeList are not seen. A null list
     * leaves the map empty, and every row then falls back to colour 0.
     */
    init {
        Const.systemTypeList?.forEach {
            if (it.colorInt==null){
                // Writes 0 into the shared list element itself, so the colorInt!! in
                // onBindViewHolder cannot throw for any mapped entry.
                it.colorInt=0
            }
            mSystemAttrsMap[it.pkid]=it
        }
        isZangLanguage= AppUtil.isZangLanguage(App.AppContext.INSTANCE.resources)
    }
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ManHourApproveHolder {
        return ManHourApproveHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_list_item_manhour_approve, parent, false), listener
        )
    }

    override fun onBindViewHolder(holder: ManHourApproveHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = mDataList[position] as ResultExamineWork
        holder.tvName.text = data.userName.toString()
        holder.tvDate.text = data.applyDate.toString()
        // Default text, kept when the reason has no code or an unknown one.
        var examinereason = AppUtil.getString(R.string.man_hour_approve_system_error)
        try {
            // Takes the part after the first underscore: "x_2" selects the steps text and "x_9"
            // keeps the default. A value with no underscore throws IndexOutOfBounds, which the
            // empty catch absorbs, so the default stays.
            when (data.examinereason.split("_")[1]) {
                "1" -> {
                    examinereason = AppUtil.getString(R.string.man_hour_approve_timeout)
                }
                "2" -> {
                    examinereason = AppUtil.getString(R.string.man_hour_approve_steps)
                }
                "3" -> {
                    examinereason = AppUtil.getString(R.string.man_hour_approve_gps_dup)
                }
                else -> {
                }
            }
        } catch (e: Exception) {
        }
        holder.tvAmDesc.text = examinereason
        // Formats dateCount into the workload string; only applyType 1 shows it.
        var stateTitle=holder.tvHour.context.getString(R.string.man_hour_workload,data.dateCount)
        // Every branch sets all three visibilities because holders are reused. Type 1 shows the
        // workload, 2 shows refused, and any other value shows the pending text plus the refuse
        // and pass buttons.
        when (data.applyType) {
            1 -> {
                holder.tvState.visibility = View.VISIBLE
                holder.tvRefuse.visibility = View.GONE
                holder.tvPass.visibility = View.GONE
                holder.tvState.text = stateTitle
                holder.tvState.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context, R.color.app_pay_state_new
                    )
                )
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_normal)
            }
            2 -> {
                holder.tvState.visibility = View.VISIBLE
                holder.tvRefuse.visibility = View.GONE
                holder.tvPass.visibility = View.GONE
                holder.tvState.text = AppUtil.getString(R.string.document_receive_refuse)
                holder.tvState.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context, R.color.app_pay_state_no
                    )
                )
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_refuse)
            }
            else -> {
                holder.tvState.visibility = View.VISIBLE
                holder.tvRefuse.visibility = View.VISIBLE
                holder.tvPass.visibility = View.VISIBLE
                holder.tvState.text = AppUtil.getString(R.string.document_receive_approve)
                holder.tvState.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context, R.color.app_tag_manhour_high
                    )
                )
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_waitting)
            }
        }
        when (data.kpiType) {
            1 -> {
                holder.tvAm.text = AppUtil.getString(R.string.man_hour_tag_am)
            }
            2 -> {
                holder.tvAm.text = AppUtil.getString(R.string.man_hour_tag_pm)
            }
            3 -> {
                holder.tvAm.text = AppUtil.getString(R.string.man_hour_tag_night)
            }
        }

        // Looks up the record's system type. When no entry matches, the project label gets colour
        // 0.
        val amSystemId = data.firstSystemType
        holder.tvAmAddress.text = data.sitename.toString()
        //                            如果数组里包含systemType
                            mSystemAttrsMap[amSystemId]?.let {
                                //如果包含，直接设置吧
                                holder.tvAmUnit.setTextWithBackground(data.projectName.toString(),it.colorInt!!)
                            }?:let {
                                holder.tvAmUnit.setTextWithBackground(data.projectName.toString(),0)
                            }
    }


    /**
     * Nested rather than inner, so the listener is passed in. A null listener makes both buttons
     * do nothing.
     */
    class ManHourApproveHolder(
        itemView: View, listener: ManHourApproveClickListener?
    ) : RecyclerView.ViewHolder(itemView) {
        val tvTag: TextView = itemView.findViewById(R.id.tvTag)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvHour: TextView = itemView.findViewById(R.id.tvHour)
        val tvState: TextView = itemView.findViewById(R.id.tvState)

        val tvAm: TextView = itemView.findViewById(R.id.tvAm)
        val tvAmAddress: TextView = itemView.findViewById(R.id.tvAmAddress)
        val tvAmUnit: TextViewNature = itemView.findViewById(R.id.tvAmUnit)

        val vDotAm: View = itemView.findViewById(R.id.vDotAm)

        val tvRefuse: View = itemView.findViewById(R.id.tvRefuse)
        val tvPass: View = itemView.findViewById(R.id.tvPass)
        val tvAmDesc: TextView = itemView.findViewById(R.id.tvAmDesc)
        val tvPmDesc: TextView = itemView.findViewById(R.id.tvPmDesc)
        val tvNightDesc: TextView = itemView.findViewById(R.id.tvNightDesc)

        init {
            // layoutPosition is read at tap time, so the listener gets the row's current position,
            // not the one it was bound at.
            tvRefuse.setOnClickListener {
                listener?.onRefuse(layoutPosition)
            }
            tvPass.setOnClickListener {
                listener?.onPass(layoutPosition)
            }
        }
    }

    /**
     * Implemented by the host to act on one row; postion is an index into the adapter's data.
     */
    interface ManHourApproveClickListener {
        fun onRefuse(postion: Int)
        fun onPass(postion: Int)
    }
}
