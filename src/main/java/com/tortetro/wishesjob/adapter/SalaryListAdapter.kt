/*
 * Shows each payable labor record as a row with the worker's name, the amount already spent, the
 * planned amount, a progress bar of spent against plan, an offline marker and a status badge. The
 * bar's value and text color come from comparing totalFinishAmount with precost. The badge's text,
 * color and background are chosen from minStatus. Row taps go to the listener with the holder's
 * current layoutPosition.
 */
package com.tortetro.wishesjob.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultSalary
import com.tortetro.wishesjob.widget.progress.HorizontalProgressView

/**
 * 应付人力
 */
class SalaryListAdapter(
    private val dataList: List<ResultSalary>,
    private val listener: ItemClickListener
) : PreloadRvAdapter<SalaryListAdapter.SalaryListHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalaryListHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_list_item_salary, parent, false)
        return SalaryListHolder(view)
    }

    /**
     * The progress value is spent divided by plan, times 100. A totalFinishAmount of 150 with a
     * precost of 200 gives 75, and 300 with 200 gives 150, so the value can pass 100. A precost of
     * exactly 0 yields 0 instead of the Infinity or NaN that float division by zero would produce.
     * A null user, or a null name, leaves the name blank.
     */
    override fun onBindViewHolder(holder: SalaryListHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val salary = dataList[position]
        //名称
        holder.tvName.text = salary.user?.name ?: ""
        //已支出
        holder.tvShouKun.text = "已支出：¥${salary.totalFinishAmount}"
        //计划预支
        holder.tvJiHua.text = "¥${salary.precost}"
        //进度
        holder.progress.setProgress2(if (salary.precost != 0f) (salary.totalFinishAmount / salary.precost * 100) else 0f)
        //进度颜色
        if (salary.totalFinishAmount > salary.precost) {
            // Red marks spending above the plan. A total equal to precost takes the other branch.
            holder.progress.setTextColor(Color.RED)
        } else {
            holder.progress.setTextColor(Color.parseColor("#4877FF"))
        }
        //是否在线
        holder.tvOnline.visibility =
            if (salary.user?.status == 1) View.GONE else View.VISIBLE
        //状态
        when (salary.minStatus) {
            // minStatus 1 and -1 share the waiting badge colors but have different text. Statuses
            // 3 and 4 both show completed, 2 shows awaiting payment and 9 shows refused. Any other
            // value matches no branch, so tvState keeps the text and styling a recycled holder had
            // from an earlier row.
            1 -> {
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
                holder.tvState.text = "待支付"
                holder.tvState.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.app_project_org_bottom
                    )
                )
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_delivery)
            }
            3, 4 -> {
                holder.tvState.text = "已完成"
                holder.tvState.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.app_text_color
                    )
                )
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_normal)
            }
            9 -> {
                holder.tvState.text = "拒绝"
                holder.tvState.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.app_pay_state_no
                    )
                )
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_refuse)
            }
            -1 -> {
                // -1 reads "结算中" (settling) and uses the same color and background as status 1.
                holder.tvState.text = "结算中"
                holder.tvState.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.app_tag_manhour_high
                    )
                )
                holder.tvState.setBackgroundResource(R.drawable.shape_approve_status_waitting)
            }
        }
    }

    override fun getItemCount() = dataList.size

    inner class SalaryListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvState: TextView = itemView.findViewById(R.id.tvState)
        val tvShouKun: TextView = itemView.findViewById(R.id.tvShouKun)
        val tvJiHua: TextView = itemView.findViewById(R.id.tvJiHua)
        /**
         * tvOnline is hidden only when the user's status is 1. A null user or any other status
         * shows it.
         */
        val tvOnline: TextView = itemView.findViewById(R.id.tvOnline)
        val progress: HorizontalProgressView = itemView.findViewById(R.id.progress)

        init {
            // The position is read when the click happens, so it matches the row the recycled
            // holder currently shows.
            itemView.setOnClickListener {
                listener.onItemClick(it, layoutPosition)
            }
        }
    }
}
