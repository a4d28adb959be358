/*
 * Binds a fixed list of process points into approval-flow rows, each with a type tag, a name, a
 * sequence number, a description and an arrow to the next row. The list and listener are passed in
 * once and only read, so the caller must notify the adapter after changing the list. Holders send
 * row taps and delete taps back to the listener by layout position. The public flags canEdit and
 * showEdit are read on every bind, so a change only shows on rows bound afterwards.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultProcessPointList

class ProjectApprovePointAdapter(dataList: List<ResultProcessPointList.ProcessPoint>,listener: ApprovePointClickListener) : PreloadRvAdapter<ProjectApprovePointAdapter.ApprovePointHolder>() {

    /**
     * Both flags are read in onBindViewHolder, so set them before binding or rebind the rows.
     */
    var canEdit = true
    var showEdit = true

    private val dataList: List<ResultProcessPointList.ProcessPoint> = dataList
    private val listener: ApprovePointClickListener = listener

    /**
     * Row taps arrive through the inherited onItemClick; onDelete gets the row's layout position
     * when its delete view is tapped.
     */
    interface ApprovePointClickListener : PreloadRvAdapter.ItemClickListener {
        fun onDelete(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApprovePointHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_approve_point,parent,false)
        return ApprovePointHolder(view)
    }

    override fun onBindViewHolder(holder: ApprovePointHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // With showEdit false the delete view is hidden but keeps its space; otherwise canEdit
        // picks between an enabled, fully opaque view and a disabled one at 30% alpha.
        if(showEdit){
            if (canEdit) {
                holder.ivDelete.isEnabled = true
                holder.ivDelete.alpha = 1.0f
            } else {
                holder.ivDelete.isEnabled = false
                holder.ivDelete.alpha = 0.3f
            }
        }else{
            holder.ivDelete.visibility = View.INVISIBLE
        }

        var item = dataList[position]
        // Types 1 and 2 share the orange tag, 3 uses blue and 4 uses green, and each case also
        // sets the tag text.
        when (item.destinationtype) {
            1 -> {
                holder.tvRole.text = "上级组织"
                holder.tvRole.setBackgroundResource(R.drawable.shape_person_manage_orangetag)
            }
            2 -> {
                holder.tvRole.text = "下级组织"
                holder.tvRole.setBackgroundResource(R.drawable.shape_person_manage_orangetag)
            }
            3 -> {
                holder.tvRole.text = "角色"
                holder.tvRole.setBackgroundResource(R.drawable.shape_person_manage_bluetag)
            }
            4 -> {
                holder.tvRole.text = "人员"
                holder.tvRole.setBackgroundResource(R.drawable.shape_person_manage_greentag)
            }
        }
        // A missing or empty name clears both name and number so a recycled row keeps no old text;
        // otherwise the number is 1-based, so position 0 shows "1".
        if(item?.mName == null || item?.mName!!.isEmpty()) {
            holder.tvName.text = ""
            holder.tvTag.text = ""
        }else{
            holder.tvName.text = item?.mName
            holder.tvTag.text = (position + 1).toString()
        }
        // Only type 4 points check userStatus; a status of 0 dims the name to half alpha and shows
        // tvOnline, and every other row resets both.
        if(item.destinationtype == 4 && item.userStatus == 0) {
            holder.tvName.alpha = 0.5f
            holder.tvOnline.visibility = View.VISIBLE
        }else{
            holder.tvName.alpha = 1f
            holder.tvOnline.visibility = View.GONE
        }
        holder.tvNumber.text = "${item.mDesc}"

        // With 3 items, positions 0 and 1 show the arrow and position 2 hides it.
        if(position < dataList.size - 1){
            holder.ivNextArrow.visibility = View.VISIBLE
        }else{
            holder.ivNextArrow.visibility = View.GONE
        }
    }


    override fun getItemCount(): Int = dataList.size



    /**
     * Listeners are set once in init and read layoutPosition when tapped, so they report where the
     * row sits at that moment.
     */
    inner class ApprovePointHolder(item: View) : RecyclerView.ViewHolder(item){

        val tvTag : TextView = item.findViewById<TextView>(R.id.tvTag)
        val tvName : TextView = item.findViewById<TextView>(R.id.tvName)
        val tvRole : TextView = item.findViewById<TextView>(R.id.tvRole)
        val tvNumber : TextView = item.findViewById<TextView>(R.id.tvNumber)
        val ivDelete : View = item.findViewById<View>(R.id.ivDelete)
        val ivNextArrow : View = item.findViewById<View>(R.id.ivNextArrow)
        val tvOnline : TextView = item.findViewById<TextView>(R.id.tvOnline)

        init {
            item.setOnClickListener { listener.onItemClick(it,layoutPosition) }
            ivDelete.setOnClickListener { listener.onDelete(layoutPosition) }
        }
    }
}
