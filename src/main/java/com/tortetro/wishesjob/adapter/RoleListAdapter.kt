/*
 * Lists roles as rows with a two-character header badge, the full name, a creation-date line and a
 * count of bound users. Row taps go to the listener together with the holder's current
 * layoutPosition.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultManHour

/**
 * 角色管理
 */
class RoleListAdapter(
    private val dataList: List<ResultManHour.RoleListDTO>,
    private val listener: ItemClickListener
) : PreloadRvAdapter<RoleListAdapter.RoleListHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoleListHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_list_item_role, parent, false)
        return RoleListHolder(view)
    }

    override fun onBindViewHolder(holder: RoleListHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val dto = dataList[position]
        holder.tvName.text = dto.name.toString()
        // The header keeps only the first two characters, so a name "Admin" gives "Ad". A name of
        // two characters or fewer, including an empty one, is shown whole.
        holder.tvHeader.text =
            if (dto.name.length > 2) dto.name.substring(0, 2) else dto.name
        // createtime is inserted as-is after the "新建日期：" (created on) label.
        holder.tvDate.text = "新建日期：${dto.createtime}"
        // The bound-user count is followed by 人 (people), so 5 shows as "5人".
        holder.tvCount.text = "${dto.bindusernum}人"
    }

    override fun getItemCount() = dataList.size

    inner class RoleListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvHeader: TextView = itemView.findViewById(R.id.tvHeader)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val tvCount: TextView = itemView.findViewById(R.id.tvCount)

        init {
            itemView.setOnClickListener {
                listener.onItemClick(it, layoutPosition)
            }
        }
    }
}
