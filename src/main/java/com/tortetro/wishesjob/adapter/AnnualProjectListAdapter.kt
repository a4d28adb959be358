/*
 * Binds ResultAnnualProject entries to rows showing the site name, the project name on a grey
 * background, and two yuan amounts for this year's profit and historical profit. Each amount is
 * coloured by its own sign, independently of the other. The row itself takes no taps. Only two
 * title views report clicks, through the adapter's own AnnualProjectClickListener, with a type
 * code of 0 or 1 and the row's layout position.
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
import com.tortetro.wishesjob.model.net.ResultAnnualProject
import com.tortetro.wishesjob.util.StringUtil
import com.tortetro.wishesjob.widget.TextViewNature

class AnnualProjectListAdapter(
        private val dataList: MutableList<ResultAnnualProject>,
        private val listener: AnnualProjectClickListener

) : PreloadRvAdapter<AnnualProjectListAdapter.AnnualProjectHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnualProjectHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_annual_project, parent, false)
        return AnnualProjectHolder(inflate)
    }

    override fun getItemCount(): Int {
        return this.dataList.size
    }

    override fun onBindViewHolder(holder: AnnualProjectHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val project = dataList[position]
        holder.tvName.text = project.siteName
        holder.tvUnit.setTextWithBackground(project.projectName.toString(), Color.GRAY)

        // A profitThisYear of 0.0 counts as non-negative, so 300.0 and 0.0 both use
        // shpbr_secondary_progress while -0.5 uses app_pay_state_ok.
        if (project.profitThisYear >= 0.0f) {
            holder.tvCount.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.shpbr_secondary_progress))
        } else {
            holder.tvCount.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_pay_state_ok))
        }
        holder.tvCount.text = "￥${StringUtil.keepDecimalFill(project.profitThisYear)}"


        // The historical amount repeats the same sign test on its own, so a project with
        // profitThisYear -10.0 and profitHistory 50.0 shows its two amounts in different colours.
        if (project.profitHistory >= 0.0f) {
            holder.tvMoney.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.shpbr_secondary_progress))
        } else {
            holder.tvMoney.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_pay_state_ok))
        }
        holder.tvMoney.text = "￥${StringUtil.keepDecimalFill(project.profitHistory)}"

    }


    inner class AnnualProjectHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvName: TextView = itemView.findViewById(R.id.tvName)

        val tvUnit: TextViewNature = itemView.findViewById(R.id.tvUnit)

        val tvCount: TextView = itemView.findViewById(R.id.tvCount)

        val tvMoney: TextView = itemView.findViewById(R.id.tvMoney)

        val tvTitle1: View = itemView.findViewById(R.id.tvTitle1)

        val tvTitle2: View = itemView.findViewById(R.id.tvTitle2)

        /**
         * Type 0 means tvTitle1 was tapped and type 1 means tvTitle2. No view is passed to the
         * listener, so it has to branch on this code alone.
         */
        init {
            tvTitle1.setOnClickListener {
                this@AnnualProjectListAdapter.listener.onItemClick(0, layoutPosition)
            }

            tvTitle2.setOnClickListener {
                this@AnnualProjectListAdapter.listener.onItemClick(1, layoutPosition)
            }
        }
    }

    /**
     * Callback for the two title taps, carrying the type code set in the holder and the
     * layoutPosition at tap time instead of a View.
     */
    interface AnnualProjectClickListener {
        fun onItemClick(type: Int, position: Int)
    }
}
