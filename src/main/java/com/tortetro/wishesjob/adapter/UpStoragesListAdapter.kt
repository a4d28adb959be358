/*
 * Shows a list of ResultUpload.UpStorages records in a RecyclerView, inflating one row per record
 * and filling its text views from the record's fields. When showErrorMsg is true at bind time,
 * each row also shows the record's errorMsg in place of its amount.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultUpload

class UpStoragesListAdapter(private val dataList: List<ResultUpload.UpStorages>) : RecyclerView.Adapter<UpStoragesListAdapter.UpStoragesHolder>() {

    /**
     * Read only inside onBindViewHolder, so a change affects rows bound afterwards; the adapter
     * does not call notify itself when it is set.
     */
    var showErrorMsg = false

    override fun onBindViewHolder(holder: UpStoragesHolder, position: Int) {
        val data = dataList.get(position)
        holder.tv1.text = data.name.toString()
        holder.tv2.text = data.specification.toString()
        holder.tv3.text = data.units.toString()
        holder.tv4.text = data.amount.toString()
        holder.tv6.text = data.description.toString()
        // In error mode the error column replaces the amount column: tv5 and v5 become visible and
        // tv4 is removed from layout with GONE.
        if(showErrorMsg){
            holder.tv5.text = data.errorMsg.toString()
            holder.tv5.visibility = View.VISIBLE
            holder.v5.visibility = View.VISIBLE
            holder.tv4.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpStoragesHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_list_up_storages, parent, false)
        return UpStoragesHolder(itemView)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Looks up every row view once when the holder is created, so binding does not search the view
     * tree again.
     */
    inner class UpStoragesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv1 = itemView.findViewById<TextView>(R.id.tv1)
        val tv2 = itemView.findViewById<TextView>(R.id.tv2)
        val tv3 = itemView.findViewById<TextView>(R.id.tv3)
        val tv4 = itemView.findViewById<TextView>(R.id.tv4)
        val tv5 = itemView.findViewById<TextView>(R.id.tv5)
        val tv6 = itemView.findViewById<TextView>(R.id.tv6)
        val v5 = itemView.findViewById<View>(R.id.v5)
    }

}
