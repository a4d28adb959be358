/*
 * Shows a fixed list of control-list members as rows with a member-type tag and a description, and
 * forwards row taps and delete taps to the listener by layout position. The list and listener are
 * passed in once and only read, and the delete view is wired on every row with no flag to disable
 * it.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultControlList

class ProjectApprovePointBuyAdapter(dataList: List<ResultControlList.ControlList>,listener: ApproveBuyClickListener) : PreloadRvAdapter<ProjectApprovePointBuyAdapter.ApproveBuyHolder>() {


    private val dataList: List<ResultControlList.ControlList> = dataList
    private val listener: ApproveBuyClickListener = listener

    interface ApproveBuyClickListener : PreloadRvAdapter.ItemClickListener {
        fun onDelete(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApproveBuyHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_approve_point_buy,parent,false)
        return ApproveBuyHolder(view)
    }

    override fun onBindViewHolder(holder: ApproveBuyHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        var item = dataList[position]
        // memberType 1 gets the green tag and 2 the blue one.
        when (item.memberType) {
            1 -> {
                holder.tvRole.text = "人员"
                holder.tvRole.setBackgroundResource(R.drawable.shape_person_manage_greentag)
            }
            2 -> {
                holder.tvRole.text = "角色"
                holder.tvRole.setBackgroundResource(R.drawable.shape_person_manage_bluetag)
            }

        }
        // A missing or empty description sets an empty name on purpose, so a recycled row never
        // shows the previous member's text.
        if(item?.memberDes == null || item?.memberDes!!.isEmpty()) {
            holder.tvName.text = ""
        }else{
            holder.tvName.text = item?.memberDes
        }
    }



    override fun getItemCount(): Int = dataList.size



    /**
     * Listeners are attached once per holder and read layoutPosition when tapped, so they report
     * the row's current place.
     */
    inner class ApproveBuyHolder(item: View) : RecyclerView.ViewHolder(item){

        val tvName : TextView = item.findViewById<TextView>(R.id.tvName)
        val tvRole : TextView = item.findViewById<TextView>(R.id.tvRole)
        val ivDelete : View = item.findViewById<View>(R.id.ivDelete)

        init {
            item.setOnClickListener { listener.onItemClick(it,layoutPosition) }
            ivDelete.setOnClickListener { listener.onDelete(layoutPosition) }
        }
    }
}
