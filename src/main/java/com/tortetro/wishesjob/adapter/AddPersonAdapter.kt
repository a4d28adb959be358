package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.lang.PersonBean

/**
 * Read-only list rendered as given, one row per entry; the item count always equals its size.
 */
class AddPersonAdapter(
        private val dataList: List<PersonBean>
) : RecyclerView.Adapter<AddPersonAdapter.AddPersonHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddPersonHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_person_add, parent, false)
        return AddPersonHolder(inflate)
    }

    override fun getItemCount(): Int {
        return this.dataList.size
    }

    override fun onBindViewHolder(holder: AddPersonHolder, position: Int) {
        val bean = dataList[position]
        // Null or empty names clear both views, and the !! on name below is only
        // reached once this check has passed.
        if (!bean.name.isNullOrEmpty()) {
            holder.tvName.text = bean.name
            // The header shows the last two characters of the name
            holder.tvHeader.text = if (bean.name!!.length > 2) bean.name!!.substring(bean.name!!.length - 2) else bean.name
        } else {
            holder.tvName.text = ""
            holder.tvHeader.text = ""
        }
    }


    inner class AddPersonHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvHeader: TextView = itemView.findViewById(R.id.tvHeader)

        val tvName: TextView = itemView.findViewById(R.id.tvName)

    }
}
