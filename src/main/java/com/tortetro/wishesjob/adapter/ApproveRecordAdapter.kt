/*
 * Binds approval-history entries to rows of a list. onBindViewHolder fills each row in one pass:
 * it splits the formatted action time into two labels, builds the log and comment text, and picks
 * the name and organisation texts by destinationtype. It then sets a colored state label. The
 * label depends on the adapter's fkuser field, so callers should assign it before the list is
 * bound; rows whose fkuser matches it show the submit label instead of a result.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.model.net.ResultProcessApproval
import com.tortetro.wishesjob.util.DateTimeUtil

class ApproveRecordAdapter(private val dataList: List<ResultProcessApproval.ProcessApprovalDetails>):
    RecyclerView.Adapter<ApproveRecordAdapter.ApproveRecordHolder>() {
    /**
     * Compared against each item's fkuser; stays 0 until a caller assigns it.
     */
    var fkuser = 0  //当前用户id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApproveRecordHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_list_item_approve_discuss, parent, false)
        return ApproveRecordHolder(itemView)
    }

    override fun onBindViewHolder(holder: ApproveRecordHolder, position: Int) {
        // Holders marked non-recyclable are not returned to the pool for reuse at other positions.
        holder.setIsRecyclable(false)
        val item = dataList[position]
        // The formatted time must contain a space: the part before it goes to tvTime and the part
        // after it to tvDay, and without a space split[1] throws. A null actiontime leaves both
        // labels at "--".
        val time = item.actiontime?.let { DateTimeUtil.getDateMinuteByStamp(it.time) }
        var hm = "--"
        var month = "--"
        if (time != null) {
            val split = time.split(" ")
            hm = split[0]
        }
        if (time != null) {
            val split = time.split(" ")
            month = split[1]
        }
        holder.tvDay.text = month
        holder.tvTime.text = hm
        //审批人未通过验证时，姓名半透明并显示提示
        if (item.destinationtype == 4 && item.userStatus == 0) {
            holder.tvName.alpha = 0.5f
            holder.tvOnline.visibility = View.VISIBLE
        } else {
            holder.tvName.alpha = 1f
            holder.tvOnline.visibility = View.GONE
        }
        // Each log becomes one line like "Paper [A4] - 5box" ending in CRLF, followed by the
        // comment; a null comment is appended as the text "null" by toString.
        val logDesc = StringBuilder()
        for (log in item.logList.orEmpty()) {
            logDesc.append(
                log.name + " [" + log.specification
                        + "] - " + log.quantity + log.units
            )
            logDesc.append("\r\n")
        }
        logDesc.append(item.comment.toString())
        holder.tvLabel1.text = logDesc.toString()
        // Types 1 and 2 clear tvLabel1, discarding the log text built above; other types keep it.
        when (item.destinationtype) {
            1, 2 -> {
                holder.tvName.text = item.destinationTypeStr.toString()
                holder.tvOrg.text = item.destinationStr.toString()
                holder.tvLabel1.text = ""
            }
            3 -> {
                // Takes the text between "[审批者]:" and the next " --". For example, resultStr "ok
                // [审批者]:A --x" with destinationStr "Sales" gives "Sales[A]". A null resultStr or a
                // missing marker throws and falls back to destinationStr alone.
                try {
                    val split = item.resultStr!!.split("[审批者]:")
                    val name = split[1].split(" --")
                    holder.tvName.text = item.destinationStr + "[" + name[0] + "]"
                } catch (e: Exception) {
                    holder.tvName.text = item.destinationStr.toString()
                }
                holder.tvOrg.text = item.orgStr.toString()
            }
            else -> {
                holder.tvName.text = item.destinationStr.toString()
                holder.tvOrg.text = item.orgStr.toString()
            }
        }

        //本人发起的
        if (item.fkuser == fkuser) {
            holder.tvState.text = "提交"
            holder.tvState.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.app_pay_state_new
                )
            )
        } else {
            // Result 1 shows agreed and 2 refused; anything else falls back to mApprovalAble,
            // where 1 means in progress, 0 means pending and any other value blanks the text
            // without changing its color.
            when (item.result) {
                1 -> {
                    holder.tvState.text = "同意"
                    holder.tvState.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.app_pay_state_ok
                        )
                    )
                }
                2 -> {
                    holder.tvState.text = "拒绝"
                    holder.tvState.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.app_pay_state_no
                        )
                    )
                }
                else -> {
          if (item.mApprovalAble == 1) {
                        holder.tvState.text = "审批中"
                        holder.tvState.setTextColor(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.app_pay_state_ing
                            )
                        )
          } else if (item.mApprovalAble == 0) {
                        holder.tvState.text = "待审批"
                        holder.tvState.setTextColor(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.app_pay_state_ing_half
                            )
                        )
          }else{
              holder.tvState.text = ""
          }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class ApproveRecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDay: TextView = itemView.findViewById(R.id.tvDay)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvOrg: TextView = itemView.findViewById(R.id.tvOrg)
        val tvState: TextView = itemView.findViewById(R.id.tvState)
        val tvLabel1: TextView = itemView.findViewById(R.id.tvLabel1)
        val tvOnline: TextView = itemView.findViewById(R.id.tvOnline)
    }
}
