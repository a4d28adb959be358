/*
 * Shows a paged list of organizations the user can switch to, marking the one whose pkid matches
 * loginOrgId as the current one. Rows come from mDataList in the PageRvAdapter base. loginOrgId
 * starts at 0, and changing it only affects rows bound afterwards. A tap on a row and a tap on its
 * switch button go to separate OrgSwitchListener methods, each with the row's layout position.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PageRvAdapter
import com.tortetro.wishesjob.model.net.ResultOrganization

class OrgSwitchAdapter(private val listener: OrgSwitchListener) :
    PageRvAdapter<ResultOrganization, OrgSwitchAdapter.OrgSwitchHolder>() {

    var loginOrgId = 0;

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrgSwitchHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_list_item_org_switch, parent, false)
        return OrgSwitchHolder(itemView)
    }

    override fun onBindViewHolder(holder: OrgSwitchHolder, position: Int) {
        val orgData = mDataList[position]
        holder.tvName.text = orgData.name
        holder.tvDesc.text = orgData.description
        // Exactly one of tvState and btnSwitch shows. For example, loginOrgId 12 against pkid 12
        // shows the state label and hides the switch button, while any other pkid shows the
        // button.
        if (loginOrgId == orgData.pkid) {
            holder.tvState.visibility = View.VISIBLE
            holder.btnSwitch.visibility = View.GONE
        } else {
            holder.tvState.visibility = View.GONE
            holder.btnSwitch.visibility = View.VISIBLE
        }
    }

    inner class OrgSwitchHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvDesc: TextView = itemView.findViewById(R.id.tvDesc)
        val tvState: TextView = itemView.findViewById(R.id.tvState)
        val btnSwitch: TextView = itemView.findViewById(R.id.btnSwitch)

        /**
         * Both listeners are attached once per holder and read layoutPosition at click time, so
         * the switch button's tap goes to onSwitchClick and is kept apart from the whole-row tap.
         */
        init {
            itemView.setOnClickListener {
                listener.onItemClick(itemView, layoutPosition)
            }
            btnSwitch.setOnClickListener {
                listener.onSwitchClick(itemView, layoutPosition)
            }
        }
    }

    interface OrgSwitchListener {
        fun onItemClick(view: View, position: Int)
        fun onSwitchClick(view: View, position: Int)
    }

}
