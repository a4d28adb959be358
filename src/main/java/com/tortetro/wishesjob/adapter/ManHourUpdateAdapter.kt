/*
 * Shows a list of time slots where each row can be set to rest or work. The adapter changes the
 * caller's `ProjectDTO` objects in place, so the adapter, the listener and the caller all read the
 * same state. Each button click updates the item first, then asks for a full rebind, then calls
 * `onWorkChanged`. Clicks on the site, project and content fields are passed to the listener with
 * the row position. The chosen assessment is written back into the item. `getTotalWorkload` adds
 * 0.5 for each row marked as working.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultManHour

/**
 * `dataList` is kept as the caller's list and never copied, so every change made here is visible
 * to the caller.
 */
class ManHourUpdateAdapter(
    val dataList: List<ResultManHour.ProjectDTO>,
    val listener: ManHourUpdateClickListener,
) : RecyclerView.Adapter<ManHourUpdateAdapter.ManHourUpdateHolder>() {

    /**
     * This is an inner class so its handlers can reach `dataList`, `listener` and
     * `notifyDataSetChanged`. The handlers are set once per holder and read `layoutPosition` when
     * the click happens, so a recycled holder acts on the row it currently shows.
     */
    inner class ManHourUpdateHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val btnRest: TextView = itemView.findViewById(R.id.btnRest)
        val btnWork: TextView = itemView.findViewById(R.id.btnWork)
        val clContent: View = itemView.findViewById(R.id.clContent)
        val etEntryAddress: EditText = itemView.findViewById(R.id.etEntryAddress)
        val etEntryName: EditText = itemView.findViewById(R.id.etEntryName)
        val etEntryContent: EditText = itemView.findViewById(R.id.etEntryContent)
        val etEntryDesc: EditText = itemView.findViewById(R.id.etEntryDesc)
        val rgAssess: RadioGroup = itemView.findViewById(R.id.rgAssess)
        val rbAssess1: RadioButton = itemView.findViewById(R.id.rbAssess1)
        val rbAssess2: RadioButton = itemView.findViewById(R.id.rbAssess2)
        val rbAssess3: RadioButton = itemView.findViewById(R.id.rbAssess3)

        init {
            btnRest.setOnClickListener {
                // This only acts when the row changes from work to rest. It clears the site,
                // project and content fields to empty or zero, sets the role type to 1 and sets
                // the assessment to 0, which the next bind turns into 2.
                if (dataList[this.layoutPosition].isWork) {
                    dataList[this.layoutPosition].run {
                        isWork = false
                        mSiteName = ""
                        mSitePkid = 0
                        mProjectName = ""
                        mProjectPkid = 0
                        mProjectContentName = ""
                        mProjectContentPkid = 0
                        mProjectAssess = 0
                        mProjectContentRoleType = 1
                    }
                    // The description is cleared on the view itself because `onBindViewHolder`
                    // never sets `etEntryDesc`.
                    etEntryDesc.setText("")
                    // A full rebind hides `clContent` and swaps the button styles for the changed
                    // row.
                    notifyDataSetChanged()
                    listener.onWorkChanged(itemView, this.layoutPosition, false)
                }
            }
            btnWork.setOnClickListener {
                // This only acts when the row is resting. It sets only the flag and leaves the
                // other fields with their current values.
                if (!(dataList[this.layoutPosition].isWork)) {
                    dataList[this.layoutPosition].isWork = true
                    notifyDataSetChanged()
                    listener.onWorkChanged(itemView, this.layoutPosition, true)
                }
            }
            // None of the three entry fields stores input here. Each click is passed to the
            // listener with the row position.
            etEntryAddress.setOnClickListener {
                listener.onClickSite(it, this.layoutPosition)
            }
            etEntryName.setOnClickListener {
                listener.onClickProject(it, this.layoutPosition)
            }
            etEntryContent.setOnClickListener {
                listener.onClickProjectContent(it, this.layoutPosition)
            }
            // Checked ids map to assessment values 1, 2 and 3. Any other id leaves the stored
            // value as it is.
            rgAssess.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.rbAssess1 -> dataList[this.layoutPosition].mProjectAssess = 1
                    R.id.rbAssess2 -> dataList[this.layoutPosition].mProjectAssess = 2
                    R.id.rbAssess3 -> dataList[this.layoutPosition].mProjectAssess = 3
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManHourUpdateHolder =
        ManHourUpdateHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_list_item_manhour_update,
                parent, false
            )
        )

    override fun getItemCount(): Int = dataList.count()

    override fun onBindViewHolder(holder: ManHourUpdateHolder, position: Int) {
        val item = dataList[position]
        // `mType` 0 shows the morning tag and 1 the afternoon tag. Any other value, such as 2 or
        // -1, shows the night tag.
        when (item.mType) {
            0 -> holder.tvTime.setText(R.string.man_hour_tag_am)
            1 -> holder.tvTime.setText(R.string.man_hour_tag_pm)
            else -> holder.tvTime.setText(R.string.man_hour_tag_night)
        }
        // A working row shows the content area and gives the work button the `selector_btn_sure`
        // style. A resting row hides the content and gives that style to the rest button instead.
        if (item.isWork) {
            holder.clContent.visibility = View.VISIBLE
            holder.btnRest.setTextColor(
                ContextCompat.getColor(
                    holder.btnRest.context,
                    R.color.app_text_color
                )
            )
            holder.btnRest.setBackgroundResource(R.drawable.selector_btn_gray_stroke)
            holder.btnWork.setTextColor(
                ContextCompat.getColor(
                    holder.btnRest.context,
                    R.color.app_btn_primary_text_color
                )
            )
            holder.btnWork.setBackgroundResource(R.drawable.selector_btn_sure)
        } else {
            holder.clContent.visibility = View.GONE
            holder.btnRest.setTextColor(
                ContextCompat.getColor(
                    holder.btnRest.context,
                    R.color.app_btn_primary_text_color
                )
            )
            holder.btnRest.setBackgroundResource(R.drawable.selector_btn_sure)
            holder.btnWork.setTextColor(
                ContextCompat.getColor(
                    holder.btnRest.context,
                    R.color.app_text_color
                )
            )
            holder.btnWork.setBackgroundResource(R.drawable.selector_btn_gray_stroke)
        }
        holder.etEntryAddress.setText(item.mSiteName)
        holder.etEntryName.setText(item.mProjectName)
        // An empty content name leaves the field blank. Otherwise the text is a one-character
        // prefix, chosen by whether `mProjectContentRoleType` is 1, then a full-width colon, then
        // the name.
        if (item.mProjectContentName.isEmpty()) {
            holder.etEntryContent.setText("")
        } else {
            holder.etEntryContent.setText(
                "${if (item.mProjectContentRoleType == 1) "主" else "辅"}：${item.mProjectContentName}"
            )
        }
        // Any value outside 1 to 3, such as the 0 set by the rest button, is written back into the
        // item as 2 and shown checked. The middle option therefore becomes the stored default.
        when (item.mProjectAssess) {
            1 -> holder.rbAssess1.isChecked = true
            2 -> holder.rbAssess2.isChecked = true
            3 -> holder.rbAssess3.isChecked = true
            else -> {
                item.mProjectAssess = 2
                holder.rbAssess2.isChecked = true
            }
        }
    }

    /**
     * Each working slot counts 0.5. For example, three slots with two working give 1.0, and an
     * empty list gives 0.
     */
    fun getTotalWorkload(): Float {
        var workload = 0f
        dataList.forEach {
            if (it.isWork) {
                workload += 0.5f
            }
        }
        return workload
    }

    /**
     * The host implements this. `onWorkChanged` is called after the item has been updated and a
     * rebind has been requested.
     */
    interface ManHourUpdateClickListener {
        fun onWorkChanged(v: View, position: Int, isWork: Boolean)
        fun onClickSite(v: View, position: Int)
        fun onClickProject(v: View, position: Int)
        fun onClickProjectContent(v: View, position: Int)
    }
}
