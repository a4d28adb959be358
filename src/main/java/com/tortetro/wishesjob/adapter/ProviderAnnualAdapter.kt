/*
 * Renders one row per entry in a fixed list: a label from mText1 with "年度" appended, a total
 * amount parsed from mText2, and a horizontal bar chart drawn from the entry's nested
 * purchase-count list. The chart itself is configured by ChartUtil.setProviderPurchaseChart. The
 * holder sends taps on the row and on vHolder to the same onItemClick.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultData
import com.tortetro.wishesjob.model.net.ResultPurchaseCount
import com.tortetro.wishesjob.util.ChartUtil
import com.tortetro.wishesjob.util.StringUtil

class ProviderAnnualAdapter(private val dataList: List<ResultData<List<ResultPurchaseCount>?>>, private val listener: ItemClickListener) : PreloadRvAdapter<ProviderAnnualAdapter.ProviderAnnualHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProviderAnnualHolder {
        return ProviderAnnualHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_provider_annual_price, parent, false))
    }

    override fun onBindViewHolder(holder: ProviderAnnualHolder, position: Int) {
        val data = dataList[position]
        // A null mText1 is shown as "--", so the title reads "--年度".
        val attriName = data.mText1 ?: "--"
        val price = data.mText2 ?: "--"

        holder.apply {
            tvName.text = "${attriName}年度"
            // The total arrives as text, is converted to Double, and is then formatted by
            // StringUtil.keepDecimalFill with a ¥ prefix.
            tvTotalMoney.text = "¥" + StringUtil.keepDecimalFill(price.toDouble())

            // The nested list may be null and is passed straight through with 5f. The trailing
            // lambda is empty, so no callback work happens here.
            ChartUtil.setProviderPurchaseChart(horizontalBarChart, data.data, 5f) {
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


    inner class ProviderAnnualHolder(v: View) : RecyclerView.ViewHolder(v) {
        val horizontalBarChart: HorizontalBarChart = v.findViewById(R.id.horizontalBarChart)
        val tvName: TextView = v.findViewById(R.id.tvName) // 标题
        val tvTotalMoney: TextView = v.findViewById(R.id.tvTotalMoney) // 总金额
        val vHolder: View = v.findViewById(R.id.vHolder) // 占位


        init {
            // The empty-chart text is the same for every row, so it is set once per holder and not
            // on each bind.
            horizontalBarChart.setNoDataText("暂无数据")
            v.setOnClickListener {
                listener.onItemClick(it, layoutPosition)
            }
            // Taps on vHolder report the same onItemClick and position as taps on the row itself.
            vHolder.setOnClickListener {
                listener.onItemClick(it, layoutPosition)
            }
        }
    }
}
