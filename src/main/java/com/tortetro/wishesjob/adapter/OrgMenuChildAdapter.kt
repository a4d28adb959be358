/*
 * Binds the grid of child menu entries under one parent menu, choosing an icon, an icon background
 * and a count badge for each entry. The icon is looked up in Const.mMenuIconMap by the entry's
 * pkid. With fromRole set, the background follows privilegeVal and an all-data marker may show.
 * Otherwise it follows the parent's pkid in Const.mMenuBgMap, unless the entry has no page in
 * Const.mMenuActivityMap. Taps pass the parent pkid and the tapped entry to the
 * MenuChildClickListener.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.model.net.ResultMenuList

class OrgMenuChildAdapter(
    private val fromRole: Boolean,
    private val parentPkid: Int,
    private val dataList: List<ResultMenuList>,
    private val listener: MenuChildClickListener
) : RecyclerView.Adapter<OrgMenuChildAdapter.OrgMenuChildHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrgMenuChildHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_list_item_orgmenu_child, parent, false)
        return OrgMenuChildHolder(itemView)
    }

    override fun onBindViewHolder(holder: OrgMenuChildHolder, position: Int) {
        val data = dataList[position]
        holder.tvName.text = data.name.toString()
        // An entry with no mapped icon falls back to ic_menu_org_recevi, and a parent with no
        // mapped background falls back to ic_menu_bg4.
        val idRes = Const.mMenuIconMap[data.pkid] ?: R.drawable.ic_menu_org_recevi
        holder.ivIcon.setImageResource(idRes)
        val idRes2 = Const.mMenuBgMap[parentPkid] ?: R.drawable.ic_menu_bg4
        // The badge shows only for a positive count; zero or a negative count hides it with GONE,
        // so it takes no space.
        if (data.mCount > 0) {
            holder.tvNum.visibility = View.VISIBLE
            holder.tvNum.text = data.mCount.toString()
        } else {
            holder.tvNum.visibility = View.GONE
        }
        var idRes3 = idRes2
        if (fromRole) {
            // In role mode the row's own background is cleared, so only the icon background picked
            // from privilegeVal below marks the entry.
            holder.itemView.setBackgroundResource(0)
            // Only the values 1, 3, 7 and 15 get their own backgrounds; any other value, for
            // example 0 or 5, gets ic_menu_bg0.
            idRes3 = when (data.privilegeVal) {
                1 -> R.drawable.ic_menu_bg1
                3 -> R.drawable.ic_menu_bg3
                7 -> R.drawable.ic_menu_bg2
                15 -> R.drawable.ic_menu_bg4
                else -> R.drawable.ic_menu_bg0
            }
            if (data.isAllData == 1) {
                // 包含子数据
                holder.tvAllData.visibility = View.VISIBLE
            } else {
                holder.tvAllData.visibility = View.GONE
            }
        } else {
            if (Const.mMenuActivityMap[data.pkid] == null) {
                // 没有对应页面的菜单使用 ic_menu_bg0 背景
                idRes3 = R.drawable.ic_menu_bg0
            }
        }
        holder.ivIcon.setBackgroundResource(idRes3)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class OrgMenuChildHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvNum: TextView = itemView.findViewById(R.id.tvNum)
        val tvAllData: TextView = itemView.findViewById(R.id.tvAllData)
        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)

        init {
            itemView.setOnClickListener {
                listener.onMenuChildClick(parentPkid, dataList[layoutPosition])
            }
        }
    }

    interface MenuChildClickListener {
        fun onMenuChildClick(parentId: Int, menu: ResultMenuList)
    }
}
