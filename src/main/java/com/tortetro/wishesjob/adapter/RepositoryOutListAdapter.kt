/*
 * Renders stock transfer records as list rows. Each row shows the item name, specification and
 * amount, the source and destination sites with their project names, and a status badge whose
 * text, text color and background follow the status code. Because holders are recycled, each
 * optional part sets both its text and its visibility in either branch, so an earlier row's values
 * don't stay behind. Row taps go to the listener with the holder's current layoutPosition.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultRepertoryOut
import com.tortetro.wishesjob.widget.TextViewNature

/**
 * 货物外调记录
 */
class RepositoryOutListAdapter(
    private val dataList: List<ResultRepertoryOut.Repertory>,
    private val listener: ItemClickListener
) : PreloadRvAdapter<RepositoryOutListAdapter.RepositoryOutHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RepositoryOutHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_list_item_repertory_out, parent, false)
        return RepositoryOutHolder(view)
    }

    override fun onBindViewHolder(holder: RepositoryOutHolder, position: Int) {
        val repertory = dataList[position]
        holder.tvName.text = repertory.name.toString()
        holder.tvSpec.text = repertory.specification.toString()
        holder.tvCount.text = repertory.amount.toString()
        //标来自
        repertory.srcProject?.let {
            // A missing site or site name makes the safe-call chain null, and toString() then
            // shows the text "null". With no source project at all, the fallback below shows "暂无"
            // (none) and makes tvUnit1 INVISIBLE, which keeps its space in the layout, unlike
            // GONE.
            holder.tvSiteFrom.text = repertory.srcProject?.site?.siteName.toString()
            // The enclosing let only runs for a non-null srcProject, and the !! on firstSystemType
            // relies on that.
            holder.tvUnit1.setTextWithNature(
                repertory.srcProject?.projectName.toString(),
                repertory.srcProject!!.firstSystemType
            )
            holder.tvUnit1.visibility = View.VISIBLE
        } ?: kotlin.run {
            holder.tvSiteFrom.text = "暂无"
            holder.tvUnit1.visibility = View.INVISIBLE
        }
        repertory.desProject?.let {
            // Prefixes the destination site with "调至 ：" (moved to); a null site name is written
            // into the template as "null".
            holder.tvSiteTo.text = "调至 ：${repertory.desProject?.site?.siteName}"
            holder.tvUnit2.setTextWithNature(
                repertory.desProject?.projectName.toString(),
                repertory.desProject!!.firstSystemType
            )
            holder.tvUnit2.visibility = View.VISIBLE
        } ?: kotlin.run {
            holder.tvSiteTo.text = "调至 ：暂无"
            holder.tvUnit2.visibility = View.INVISIBLE
        }
        // Statuses 0 and 1 both show the pending-approval badge, 2 shows completed and 3 shows
        // returned. Any other value matches no branch, so tvState keeps whatever text and styling
        // the recycled holder had from an earlier row, or the layout defaults on a fresh holder.
        when (repertory.status) {
            0, 1 -> {
                holder.tvState.text = "待审批"
                holder.tvState.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.app_tag_manhour_high
                    )
                )
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_waitting)
            }
            2 -> {
                holder.tvState.text = "已完成"
                holder.tvState.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.app_text_color
                    )
                )
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_normal)
            }
            3 -> {
                holder.tvState.text = "已退回"
                holder.tvState.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.app_pay_state_no
                    )
                )
                holder.tvState.setBackgroundResource(R.drawable.shape_pay_state_no)
            }
        }
    }

    override fun getItemCount() = dataList.size

    inner class RepositoryOutHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvSpec: TextView = itemView.findViewById(R.id.tvSpec)
        val tvState: TextView = itemView.findViewById(R.id.tvState)
        val tvCount: TextView = itemView.findViewById(R.id.tvCount)
        val tvSiteFrom: TextView = itemView.findViewById(R.id.tvSiteFrom)
        val tvUnit1: TextViewNature = itemView.findViewById(R.id.tvUnit1)
        val tvSiteTo: TextView = itemView.findViewById(R.id.tvSiteTo)
        val tvUnit2: TextViewNature = itemView.findViewById(R.id.tvUnit2)

        init {
            // The listener receives layoutPosition read at click time, so it points at the row the
            // holder shows now rather than the one it was created for.
            itemView.setOnClickListener {
                listener.onItemClick(it, layoutPosition)
            }
        }
    }
}
