/*
 * Shows one row per `YearWorkRowsDTO`, with the month text and its sum as text. A focus marker
 * appears only on the row whose position equals `singleSelectedPosition`, which comes from
 * `EasyAdapter`. Binding is done through `whenBindViewHolder`.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultManHour

class ManHourYearMouthAdapter(
    private val dataList: List<ResultManHour.YearWorkRowsDTO>,
) : EasyAdapter<ManHourYearMouthAdapter.ManHourYearMouthHolder>() {

    class ManHourYearMouthHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvMonth: TextView = itemView.findViewById(R.id.tvMonth)
        val tvHour: TextView = itemView.findViewById(R.id.tvHour)
        val vFocused: View = itemView.findViewById(R.id.vFocused)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManHourYearMouthHolder =
        ManHourYearMouthHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_list_item_manhour_yearmouth,
                parent, false
            )
        )

    override fun getItemCount(): Int = dataList.count()

    override fun whenBindViewHolder(holder: ManHourYearMouthHolder, position: Int) {
        val item = dataList[position]
        holder.tvMonth.text = item.month
        // The sum is turned into text with `toString`, so it takes that type's default format.
        holder.tvHour.text = item.sum.toString()
        // The marker is set on every bind, either visible or gone, so a recycled holder does not
        // keep a marker from another row.
        holder.vFocused.visibility =
            if (singleSelectedPosition == position) View.VISIBLE else View.GONE
    }
}
