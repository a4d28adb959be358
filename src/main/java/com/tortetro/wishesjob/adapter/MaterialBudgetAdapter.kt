/*
 * Shows a paged list of material budgets, one row per ResultMaterialBudget taken from mDataList.
 * Each bind fills the name and project, then one of two organization layouts chosen by the
 * constructor's type, then the budget-usage bar and labels. The usage section is filled only once
 * mBudgetStat is present; until then a loading view stays visible and the bar is zeroed. The
 * private setCheckStatus helper styles the upper and lower negotiation badges from an organization
 * key and a status code. Each holder forwards row clicks to the listener passed to the adapter,
 * with the row's position.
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
import com.tortetro.wishesjob.model.net.ResultMaterialBudget
import com.tortetro.wishesjob.util.StringUtil
import com.tortetro.wishesjob.widget.TextViewNature
import com.tortetro.wishesjob.widget.progress.StackedHorizontalProgressBar

/**
 * The type value "1" selects the submitter layout and any other value selects the
 * organization-relation layout; the value is fixed for the adapter's lifetime.
 */
class MaterialBudgetAdapter(private val type: String, private val listener: PreloadRvAdapter.ItemClickListener) : PageRvAdapter<ResultMaterialBudget, MaterialBudgetAdapter.MaterialBudgetHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaterialBudgetHolder {
        val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_list_item_material_budget, parent, false)
        return MaterialBudgetHolder(view)
    }

    override fun onBindViewHolder(holder: MaterialBudgetHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val bean: ResultMaterialBudget = mDataList[position]
        holder.tvName.setText(bean.siteDescription.toString())
        holder.tvUnit.setTextWithNature(bean.projectName.toString(), bean.firstSystemType)
        if (type == "1") {
            holder.tvOrg.setText("提交组织")
            holder.tvOrgWho.setText(bean.createOrgName.toString())
            // Keeps only the text before the first space of createdate, so a value like "A B" is
            // shown as "A".
            holder.tvDate.setText(bean.createdate?.split(" ")?.get(0).toString())
            holder.tvOrgTop.setVisibility(View.GONE)
            holder.tvOrgBottom.setVisibility(View.GONE)
        } else {
            // Values 0, 1 and 2 label the row's organization as same level, lower level or upper
            // level; any other value leaves tvOrgWho as it was.
            when (bean.materialOrgIndex) {
                0 -> holder.tvOrgWho.setText("本级组织")
                1 -> holder.tvOrgWho.setText("下级组织")
                2 -> holder.tvOrgWho.setText("上级组织")
            }
            // The upper badge uses fkparentorg with budgetCheckStatusUp and the lower badge uses
            // fkchildorg with budgetCheckStatusDown, so each side is styled on its own.
            setCheckStatus(holder.tvOrgTop, bean.fkparentorg, bean.budgetCheckStatusUp, "上级")
            setCheckStatus(holder.tvOrgBottom, bean.fkchildorg, bean.budgetCheckStatusDown, "下级")
        }
        // mBudgetStat is read only when non-null, so rows can be bound before their statistics
        // arrive and rebound once they are set.
        if (bean.mBudgetStat != null) {
            val usedIn: Float = bean.mBudgetStat!!.usedInPercent
            val usedOut: Float = bean.mBudgetStat!!.usedOutPercent
            holder.avLoading.setVisibility(View.GONE)
            holder.progress.max = 100
            // Both percentages are truncated for the stacked bar, e.g. usedIn 42.7 and usedOut
            // 10.2 give progress 42 and secondaryProgress 10, while the text labels keep the
            // decimals.
            holder.progress.progress = usedIn.toInt()
            holder.progress.secondaryProgress = usedOut.toInt()
            holder.tvYuSuanNei.text = "预算内:" + StringUtil.keepDecimalFill(usedIn) + "%"
            holder.tvYuSuanWai.text = "预算外:" + StringUtil.keepDecimalFill(usedOut) + "%"
            // The total used label is the sum of the two percentages, e.g. 42.7 + 10.2 = 52.9
            // before StringUtil formatting.
            holder.tvShouKun.setText("已用:" + StringUtil.keepDecimalFill(usedIn + usedOut) + "%")
        } else {
            holder.avLoading.setVisibility(View.VISIBLE)
            // Max and both progress values are reset together so a recycled row shows an empty bar
            // rather than another row's usage.
            holder.progress.max = 0
            holder.progress.progress = 0
            holder.progress.secondaryProgress = 0
            holder.tvYuSuanNei.setText("")
            holder.tvYuSuanWai.setText("")
            holder.tvShouKun.setText("已用:")
        }
    }

    /**
     * 0 未协商
     * 1 协商中
     * 2 已协商
     * -1 已退回
     */
    private fun setCheckStatus(tv: TextView, fkOrg: Int, status: Int, org: String) {
        // A key of zero or below means there is no organization on that side, so the status code
        // is ignored and the grey "none" style is used.
        if (fkOrg <= 0) {
            tv.setText("暂无$org")
            tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.app_text_999999))
            tv.setBackgroundResource(R.drawable.shape_approve_status_gray)
        } else {
            when (status) {
                -1 -> {
                    tv.setText("${org}已退回")
                    tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.app_pay_state_no))
                    tv.setBackgroundResource(R.drawable.shape_approve_status_refuse)
                }
                0 -> {
                    tv.setText("${org}未协商")
                    tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.app_text_color))
                    tv.setBackgroundResource(R.drawable.shape_approve_status_normal)
                }
                1 -> {
                    tv.setText("${org}协商中")
                    tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.app_pay_state_ing))
                    tv.setBackgroundResource(R.drawable.shape_approve_status_waitting)
                }
                2 -> {
                    tv.setText("${org}已协商")
                    tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.app_pay_state_ok))
                    tv.setBackgroundResource(R.drawable.shape_approve_status_delivery)
                }
                else -> {
                    tv.setText("")
                    tv.setBackgroundResource(0)
                }
            }
        }
    }

    /**
     * Declared inner so the click handler can reach the adapter's listener.
     */
    inner class MaterialBudgetHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView
        val tvUnit: TextViewNature
        val tvDate: TextView
        val tvOrg: TextView
        val tvOrgWho: TextView
        val tvOrgTop: TextView
        val tvOrgBottom: TextView
        val avLoading: View
        val tvShouKun: TextView
        val tvYuSuanNei: TextView
        val tvYuSuanWai: TextView
        val progress: StackedHorizontalProgressBar

        init {
            tvName = itemView.findViewById(R.id.tvName)
            tvUnit = itemView.findViewById(R.id.tvUnit)
            tvDate = itemView.findViewById(R.id.tvDate)
            tvOrg = itemView.findViewById(R.id.tvOrg)
            tvOrgWho = itemView.findViewById(R.id.tvOrgWho)
            tvOrgTop = itemView.findViewById(R.id.tvOrgTop)
            tvOrgBottom = itemView.findViewById(R.id.tvOrgBottom)
            avLoading = itemView.findViewById(R.id.avLoading)
            tvShouKun = itemView.findViewById(R.id.tvShouKun)
            tvYuSuanNei = itemView.findViewById(R.id.tvYuSuanNei)
            tvYuSuanWai = itemView.findViewById(R.id.tvYuSuanWai)
            progress = itemView.findViewById(R.id.progress)
            // getLayoutPosition is read when the click happens, so the reported position matches
            // the current layout rather than the position at bind time.
            itemView.setOnClickListener(View.OnClickListener { listener.onItemClick(it, getLayoutPosition()) })
        }
    }
}
