/*
 * Binds received-document records to list rows inside a paged RecyclerView adapter, and reports
 * row taps to the listener the caller passes in. onCreateViewHolder inflates one row layout, and
 * each holder looks up its views once. onBindViewHolder reads the record at the bound position
 * from mDataList, cuts the seconds off both timestamps, and picks the state label, text colour and
 * background from status and the two delivery counts. A row click passes the clicked view and its
 * layoutPosition back through the shared listener.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PageRvAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultDocReceive
import com.tortetro.wishesjob.widget.TextViewNature

class DocReceiveListAdapter constructor(private val listener: PreloadRvAdapter.ItemClickListener)
    : PageRvAdapter<ResultDocReceive,DocReceiveListAdapter.DocReceiveListHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocReceiveListHolder {
        return DocReceiveListHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_list_item_doc_receive, parent, false)
        )
    }

    override fun onBindViewHolder(holder: DocReceiveListHolder, p: Int) {
        super.onBindViewHolder(holder, p)
        val bean = mDataList[p]
        holder.tvName.text = bean.siteDescription.toString()
        holder.tvUnit.setTextWithNature(bean.projectName.toString(), bean.firstSystemType)
        // Joins the organization name and the applicant name with a dash; the string template
        // renders a null part as the text null.
        holder.tvOrgName.text = "${bean.applicant?.organization?.name} - ${bean.applicant?.name}"
        // Drop the seconds part of the timestamp
        try {
            // For a value in the pattern yyyy-MM-dd HH:mm:ss, removeRange(16, 19) cuts characters
            // 16 to 18, the ":ss", which leaves yyyy-MM-dd HH:mm. A string shorter than 19
            // characters makes removeRange throw, and the catch below then shows the placeholder.
            holder.tvAddDate.text =
                "提交日期：" + bean.createdate.toString().removeRange(16, 19).toString()
        } catch (e: Exception) {
            holder.tvAddDate.text = "提交日期：--"
        }
        try {
            holder.tvUpdateDate.text =
                "修改日期：" + bean.updatetime.toString().removeRange(16, 19).toString()
        } catch (e: Exception) {
            // A bad update time leaves the field empty, whereas a bad submission date shows a
            // placeholder.
            holder.tvUpdateDate.text = ""
        }

        // Status 2 means pending approval and -1 means rejected; any value other than 3, 2 or -1
        // is shown as still being entered.
        when(bean.status) {
            // For status 3 the label comes from the delivery counts. With 0 delivered and 5 still
            // to deliver it shows awaiting delivery, with 2 delivered and 3 to deliver it shows
            // partial delivery, and with 0 left to deliver it shows completed whatever
            // deliveryCount is.
            3 ->
                if (bean.deliveryCount == 0 && bean.toDeliveryCount > 0) {
                    holder.tvState.text = "待交货"
                    // Colour and background are set along with the text, so a reused row does not
                    // keep the style of the record it showed before.
                    holder.tvState.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.app_project_org_bottom
                        )
                    )
                    holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_delivery)
                } else if (bean.deliveryCount > 0 && bean.toDeliveryCount > 0) {
                    holder.tvState.text = "部分交货"
                    holder.tvState.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.app_project_org_bottom
                        )
                    )
                    holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_delivery)
                } else if (bean.toDeliveryCount == 0) {
                    holder.tvState.text = "已完成"
                    holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.context,R.color.app_text_color))
                    holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_normal)
                }
            2 -> {
                holder.tvState.text = "待审批"
                holder.tvState.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.app_tag_manhour_high
                    )
                )
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_waitting)
            }
            -1 -> {
                holder.tvState.text = "已拒绝"
                holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.context,R.color.app_pay_state_no))
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_refuse)
            }
            else -> {
                holder.tvState.text = "录入中"
                holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.context,R.color.app_text_color))
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_normal)
            }

        }
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding does not search the
     * layout again.
     */
    inner class DocReceiveListHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvUnit: TextViewNature = itemView.findViewById(R.id.tvUnit)
        val tvState: TextView = itemView.findViewById(R.id.tvState)
        val tvOrgName: TextView = itemView.findViewById(R.id.tvOrgName)
        val tvAddDate: TextView = itemView.findViewById(R.id.tvAddDate)
        val tvUpdateDate: TextView = itemView.findViewById(R.id.tvUpdateDate)


        init {
            itemView.setOnClickListener {
                // Passes the clicked view to the listener, together with the row's position in the
                // latest layout pass.
                listener.onItemClick(it,layoutPosition)
            }
        }
    }

}
