/*
 * Binds paged person records to rows showing name, tag number, confirmation state, phone number,
 * system types and role. The records come from the inherited mDataList of PageRvAdapter, and the
 * base bind runs before the row is filled. Each holder registers two click listeners once. A tap
 * on the row reports onItemClick, and a tap on the phone number reports onPhoneClick, both with
 * the row's current layout position.
 */
package com.tortetro.wishesjob.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PageRvAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.widget.TextViewNature

import java.util.ArrayList

class PersonListAdapter(private val listener: PersonClickListener) :
    PageRvAdapter<ResultManHour.UserDTO, PersonListAdapter.PersonListHolder>() {

    /**
     * Extends the shared item-click callback with a separate callback for the phone number, so a
     * phone tap can be handled apart from a row tap.
     */
    interface PersonClickListener : PreloadRvAdapter.ItemClickListener {
        fun onPhoneClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonListHolder {
        return PersonListHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_list_item_person_manage, parent, false)
        )
    }

    override fun onBindViewHolder(holder: PersonListHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val dto = mDataList[position]
        // The name is written only when it is non-empty; otherwise the name is cleared.
        // A positive mNameIndex adds a suffix, so name "A" with index 2 shows
        // "A_2".
        if (null != dto.name && dto.name!!.isNotEmpty()) {
            holder.tvName.text = dto.name + if (dto.mNameIndex > 0) "_${dto.mNameIndex}" else ""
        } else {
            holder.tvName.text = ""
        }
        // A negative jobcontentSort shows "∞" in place of a number. Zero or above is shown as is,
        // so -1 gives "∞" and 3 gives "3".
        if (dto.jobcontentSort >= 0) {
            holder.tvTag.text = "${dto.jobcontentSort}"
        } else {
            holder.tvTag.text = "∞"
        }
        // Only status 1 gets the blue tag. Every other value, including 0 and negative ones, gets
        // gray.
        if (dto.status == 1)
            holder.tvTag.setBackgroundResource(R.drawable.shape_manhour_tag_blue)
        else
            holder.tvTag.setBackgroundResource(R.drawable.shape_manhour_tag_gray)

        // When isconfirmed is 1 the state label is removed from the layout with GONE. Any other
        // value shows it.
        if (dto.isconfirmed == 1) {
            holder.tvState.visibility = View.GONE
        } else {
            holder.tvState.visibility = View.VISIBLE
        }
        // Assigning flags replaces every paint flag with underline alone, which also clears
        // anti-aliasing. The next line sets anti-aliasing again.
        holder.tvNumber.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        holder.tvNumber.paint.isAntiAlias = true
        holder.tvNumber.text = "${dto.phonenumber}"

        // Splits the comma-separated system types, so "a,b" gives ["a", "b"]. A null value or a
        // thrown exception both fall back to an empty list.
        var sdl: List<String>? = null
        try {
            sdl = dto.systemtypes?.split(",")
            if (sdl == null) {
                sdl = ArrayList()
            }
        } catch (e: Exception) {
            sdl = ArrayList()
        }
        holder.tvSystemType.setTextWithNature(sdl)

        // Shows only the first role's name. A null or empty role list shows "unknown".
        if (dto.roleList?.isNotEmpty() == true) {
            holder.tvRole.text = "${dto.roleList!![0].name}"
        } else {
            holder.tvRole.text = "未知"
        }
    }

    inner class PersonListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTag: TextView = itemView.findViewById(R.id.tvTag)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvSystemType: TextViewNature = itemView.findViewById(R.id.tvSystemType)
        val tvRole: TextView = itemView.findViewById(R.id.tvRole)
        val tvNumber: TextView = itemView.findViewById(R.id.tvNumber)
        val tvHour: TextView = itemView.findViewById(R.id.tvHour)
        val tvState: TextView = itemView.findViewById(R.id.tvState)

        /**
         * Listeners are set once per holder and read layoutPosition when clicked. A recycled
         * holder therefore reports the position it currently shows.
         */
        init {
            itemView.setOnClickListener {
                listener.onItemClick(it, layoutPosition)
            }
            tvNumber.setOnClickListener {
                listener.onPhoneClick(layoutPosition)
            }
        }
    }

}
