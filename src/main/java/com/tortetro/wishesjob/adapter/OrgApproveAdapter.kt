/*
 * Shows a paged list of users waiting for confirmation, each row giving an organization's name and
 * description plus refuse and agree buttons. Rows are read from mDataList, which the PageRvAdapter
 * base holds, so that list must be filled before rows bind. Each holder wires its two buttons
 * once, when it is created, and hands the row view and its layout position to the
 * OrgApproveClickListener, which must look the entry up itself.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PageRvAdapter
import com.tortetro.wishesjob.model.net.ResultUsersToConfirm

class OrgApproveAdapter(private val listener: OrgApproveClickListener) :
    PageRvAdapter<ResultUsersToConfirm.Users, OrgApproveAdapter.OrgApproveHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrgApproveHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_list_item_org_approve, parent, false)
        return OrgApproveHolder(itemView)
    }

    override fun onBindViewHolder(holder: OrgApproveHolder, position: Int) {
        val data: ResultUsersToConfirm.Users = mDataList[position]
        holder.tvName.text = data.organization?.name.toString()
        holder.tvDesc.text = data.organization?.description.toString()
    }

    inner class OrgApproveHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvDesc: TextView = itemView.findViewById(R.id.tvDesc)
        val btnRefuse: TextView = itemView.findViewById(R.id.btnRefuse)
        val btnAgree: TextView = itemView.findViewById(R.id.btnAgree)

        /**
         * Listeners are set once per holder rather than on every bind, so they read layoutPosition
         * at click time and still point at whichever row the recycled holder currently shows.
         */
        init {
            btnRefuse.setOnClickListener {
                listener.onRefuse(itemView, layoutPosition)
            }
            btnAgree.setOnClickListener {
                listener.onAgree(itemView, layoutPosition)
            }
        }
    }

    interface OrgApproveClickListener {
        fun onRefuse(view: View, position: Int)
        fun onAgree(view: View, position: Int)
    }
}
