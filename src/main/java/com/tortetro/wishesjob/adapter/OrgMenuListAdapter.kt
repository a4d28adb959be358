/*
 * Builds a vertical list of parent menus, and each row holds its own five-column grid of child
 * menus run by OrgMenuChildAdapter. On every bind the parent's children are filtered and wrapped
 * in a new child adapter. That adapter shares this one's fromRole flag and click listener, so a
 * tap in any grid reaches the single listener together with its parent's pkid.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultMenuList
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceGLDecoration

import me.jessyan.autosize.utils.AutoSizeUtils

class OrgMenuListAdapter(
    private val fromRole: Boolean,
    private val dataList: List<ResultMenuList>,
    private val listener: OrgMenuChildAdapter.MenuChildClickListener
) : RecyclerView.Adapter<OrgMenuListAdapter.OrgMenuHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrgMenuHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_orgmenu, parent, false)
        return OrgMenuHolder(itemView)
    }

    override fun onBindViewHolder(holder: OrgMenuHolder, position: Int) {
        // Only role mode sets a row background here; outside role mode the row keeps the
        // background from its layout.
        if (fromRole) {
            holder.itemView.setBackgroundResource(R.drawable.shape_approve)
        }
        holder.tvName.setText(dataList[position].name.toString())
        // Children with a pkid of zero or below are dropped, and a null child list gives an empty
        // grid.
        val list = dataList[position].childMenuList?.filter {
            it.pkid > 0
        } ?: ArrayList()
        holder.recyclerView.adapter = OrgMenuChildAdapter(fromRole, dataList[position].pkid, list, listener)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class OrgMenuHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)

        init {
            recyclerView.layoutManager = GridLayoutManager(itemView.context, 5)
            // The layout manager and spacing are set once per holder, because adding the
            // decoration on every bind would stack the spacing; the value is 35 in AutoSizeUtils
            // mm units, converted to pixels.
            val padding = AutoSizeUtils.mm2px(itemView.context, 35f)
            recyclerView.addItemDecoration(SpaceGLDecoration(0, padding, false))
        }
    }

}
