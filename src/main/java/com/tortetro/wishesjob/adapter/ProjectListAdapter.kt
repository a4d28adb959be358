/*
 * Renders one project row per entry of the paged list mDataList, inherited from PageRvAdapter.
 * onCreateViewHolder inflates the row layout. ProjectListHolder looks up its views once and sends
 * row taps and review-button taps to the listener. onBindViewHolder then fills the row from one
 * ResultProjectListDTO. Holders are recycled, so the dot, both money blocks, both org names and
 * the four state labels are set on every bind, whatever the data, and nothing from an earlier row
 * is left showing.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PageRvAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultProjectListDTO
import com.tortetro.wishesjob.util.StringUtil
import com.tortetro.wishesjob.widget.TextViewNature
import kotlin.math.roundToInt

class ProjectListAdapter(private val listener: ProjectListItemClickListener) : PageRvAdapter<ResultProjectListDTO, ProjectListAdapter.ProjectListHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectListHolder {
        return ProjectListHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_projectlist, parent, false))
    }

    override fun onBindViewHolder(holder: ProjectListHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = mDataList[position]
        // Any?.toString() turns a null anywhere in the project/site chain into the literal text
        // "null" rather than an empty label.
        holder.tvName.text = data.project?.site?.siteName.toString()

        // If the project or its firstSystemType is missing, the value 1 is passed to
        // setTextWithNature.
        val firstSys = data.project?.firstSystemType ?: 1
        holder.tvUnit.setTextWithNature(data.project?.projectName.toString(), firstSys)



        // The dot is shown only when processStatus is exactly 1. Both branches set visibility
        // because a recycled holder may still show the dot from another row.
        if (data.processStatus == 1) {
            holder.vDot.visibility = View.VISIBLE
        } else {
            holder.vDot.visibility = View.GONE
        }

        if (data.hasChildIn) {
            holder.topLayout.visibility = View.VISIBLE
            // topLayout and bottomLayout hold children with the same ids. Searching inside each
            // layout finds that block's own copy, so one lookup cannot reach the other block.
            holder.topLayout.findViewById<TextView>(R.id.tvMoneyTotal).text = "￥" + StringUtil.keepDecimalFill(data.totalprice)
            holder.topLayout.findViewById<TextView>(R.id.tvMoneyCurrent).text = "回款：￥" + StringUtil.keepDecimalFill(data.payment)


            // If the conversion throws, the value stays 0. For example, an unparseable paypercent
            // shows "0%" and an empty bar instead of crashing the bind.
            var payPercent = 0f
            try {
                payPercent = data.paypercent.toFloat()
            } catch (e: Exception) {
            }
            holder.topLayout.findViewById<TextView>(R.id.tvPercent).text = StringUtil.keepDecimalFill(payPercent) + "%"
            // ProgressBar.progress takes an Int, so a percentage of 45.6 is shown as "45.6%" in
            // the label and 46 on the bar.
            holder.topLayout.findViewById<ProgressBar>(R.id.progressBar).progress = payPercent.roundToInt()
        } else {
            holder.topLayout.visibility = View.GONE
        }

        if (data.hasChildOut) {
            holder.bottomLayout.visibility = View.VISIBLE


            holder.bottomLayout.findViewById<TextView>(R.id.tvMoneyTotal).text = "￥" + StringUtil.keepDecimalFill(data.totalpriceOut)
            holder.bottomLayout.findViewById<TextView>(R.id.tvMoneyCurrent).text = "付款：￥" + StringUtil.keepDecimalFill(data.paymentOut)

            var paypercentOut = 0f
            try {
                paypercentOut = data.paypercentOut.toFloat()
            } catch (e: Exception) {
            }
            holder.bottomLayout.findViewById<TextView>(R.id.tvPercent).text = StringUtil.keepDecimalFill(paypercentOut) + "%"
            holder.bottomLayout.findViewById<ProgressBar>(R.id.progressBar).progress = paypercentOut.roundToInt()
            // Only the bottom block gets a new amount colour and a new progress drawable, so the
            // top block keeps the look set in its layout. These calls run on every bottom-block
            // bind, so recycled holders stay consistent.
            holder.bottomLayout.findViewById<TextView>(R.id.tvMoneyCurrent).setTextColor(ContextCompat.getColor(holder.bottomLayout.context, R.color.app_color_money_out))
            holder.bottomLayout.findViewById<ProgressBar>(R.id.progressBar)
                    .progressDrawable = ContextCompat.getDrawable(holder.bottomLayout.context, R.drawable.progress_bar_green)
        } else {
            holder.bottomLayout.visibility = View.GONE
        }

        // These fields are cleared and hidden before the org checks. A recycled row then shows
        // names and state labels only for orgs that exist in the current data.
        holder.tvOrgTopName.text = ""
        holder.tvOrgBottomName.text = ""
        holder.tvTopState1.visibility = View.GONE
        holder.tvTopState2.visibility = View.GONE
        holder.tvBottomState1.visibility = View.GONE
        holder.tvBottomState2.visibility = View.GONE

        // A parent org fills the top name and shows both top state labels. A child org below does
        // the same for the bottom ones, and the two checks are independent.
        if (data.parentOrg != null) {
            holder.tvOrgTopName.text = data.parentOrg?.name.toString()
            holder.tvTopState1.visibility = View.VISIBLE
            holder.tvTopState2.visibility = View.VISIBLE
        }

        if (data.childOrg != null) {
            holder.tvOrgBottomName.text = data.childOrg?.name.toString()
            holder.tvBottomState1.visibility = View.VISIBLE
            holder.tvBottomState2.visibility = View.VISIBLE
        }
    }

    /**
     * The holder is inner so its click handlers can reach the adapter's listener. Every view is
     * looked up once, when the row is inflated.
     */
    inner class ProjectListHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val ivLocation: ImageView = itemView.findViewById(R.id.ivLocation)
        val tvName: TextView = itemView.findViewById(R.id.tvName) // title 标题
        val tvUnit: TextViewNature = itemView.findViewById(R.id.tvUnit)// 单位名称

        val tvOrgTopName: TextView = itemView.findViewById(R.id.tvOrgTopName)// 单位-来自
        val tvOrgBottomName: TextView = itemView.findViewById(R.id.tvOrgBottomName)// 单位-去向

        val tvTopState1: TextView = itemView.findViewById(R.id.tvTopState1)
        val tvTopState2: TextView = itemView.findViewById(R.id.tvTopState2)

        val tvBottomState1: TextView = itemView.findViewById(R.id.tvBottomState1)
        val tvBottomState2: TextView = itemView.findViewById(R.id.tvBottomState2)

        val tvReviewSet: TextView = itemView.findViewById(R.id.tvReviewSet)
        val vDot: View = itemView.findViewById(R.id.vDot)


        val tvOrgBottom: TextView = itemView.findViewById(R.id.tvOrgBottom)
        val tvOrgTop: TextView = itemView.findViewById(R.id.tvOrgTop)

        val topLayout: View = itemView.findViewById(R.id.topLayout)

        val bottomLayout: View = itemView.findViewById(R.id.bottomLayout)

        init {
            // layoutPosition is read when the tap happens, not when the holder is created, so the
            // listener gets the row's current position.
            itemView.setOnClickListener {
                listener.onItemClick(it, layoutPosition)
            }

            tvReviewSet.setOnClickListener {
                listener.onReviewClick(it, layoutPosition)
            }
        }


    }

    /**
     * Adds a review-button callback to the base item-click contract. The host must implement both
     * callbacks.
     */
    interface ProjectListItemClickListener : PreloadRvAdapter.ItemClickListener {
        fun onReviewClick(view: View, position: Int)
    }
}
