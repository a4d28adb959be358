/*
 * Binds a list of ResultMaterials rows in one of two modes chosen by the type passed in. Type "0"
 * shows a pending view: source description and a handled/pending label with its own colour. Any
 * other type shows a price view: distributor, unit price, and the price-change percentage once
 * confirmed. In both modes, a row tap is passed to the ItemClickListener with its position.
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
import com.tortetro.wishesjob.model.net.ResultMaterials
import com.tortetro.wishesjob.util.StringUtil

class MaterialManageListAdapter(
    type: String?,
    dataList: List<ResultMaterials>,
    listener: PreloadRvAdapter.ItemClickListener
) :
    PreloadRvAdapter<MaterialManageListAdapter.MaterialManageHolder>() {

    /**
     * Compared only with "0"; null or any other value selects the price view.
     */
    private val type = type // "0" => pending list
    private val dataList = dataList
    private val listener = listener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaterialManageHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_material_manage, parent, false)
        return MaterialManageHolder(itemView)
    }

    override fun onBindViewHolder(holder: MaterialManageHolder, position: Int) {
        val material = dataList[position]
        holder.tvName.text = material.name.toString()
        holder.tvDesc.text = material.specification.toString()
        // Pending view: the state and date are shown and the price is hidden.
        if (type == "0") {
            holder.tvState.visibility = View.VISIBLE
            holder.tvDate.visibility = View.VISIBLE
            holder.tvPrice.visibility = View.GONE
            holder.tvProvider.text = "来源"
            holder.tvProviderName.text = "${material.description}"
            // mPendingStateOk decides both the state text and its colour.
            if (material.mPendingStateOk) {
                holder.tvState.text = "已处理"
                holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_project_org_bottom))
            } else {
                holder.tvState.text = "待处理"
                holder.tvState.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_tag_manhour_high))
            }
            // Cleared on purpose, because a reused holder could still hold text from an earlier
            // bind.
            holder.tvPercentChange.text = ""

        } else {
            holder.tvProviderName.text = material.distributor.toString()
            // A price is shown only when a distributor is present; otherwise the price field is
            // blanked.
            if (material.distributor.isNullOrEmpty()) {
                holder.tvPrice.text = ""
            } else {

                // If converting or formatting the price throws, the exception is dropped and
                // tvPrice is blanked.
                try {
                    // Written as the currency sign, the formatted price, a slash and the units,
                    // such as "/kg" when units is "kg".
                    holder.tvPrice.text = "￥${StringUtil.keepDecimalFill(material.price.toFloat())} /${material.units} "
                } catch (exception: Exception) {
                    holder.tvPrice.text = ""
                }
            }
            // Confirmed rows hide the state label and show the change percentage. For example, 5.0
            // gives "↑ 5.0%" in one colour, -3.0 gives "↓ -3.0%" (the value's own minus sign is
            // kept) in another colour, and 0 gives blank.
            if (material.isconfirmed == 1) {
                holder.tvState.visibility = View.GONE
                if (material.price_change_percent > 0.0f) {
                    holder.tvPercentChange.text = "↑ ${material.price_change_percent}%"
                    holder.tvPercentChange.setTextColor(
                        ContextCompat.getColor(holder.itemView.context, R.color.app_pay_state_no))
                } else if (material.price_change_percent < 0.0f) {
                    holder.tvPercentChange.text = "↓ ${material.price_change_percent}%"
                    holder.tvPercentChange.setTextColor(
                        ContextCompat.getColor(holder.itemView.context, R.color.app_pay_state_ok))
                } else {
                    holder.tvPercentChange.text = ""
                }
            } else {
                holder.tvPercentChange.text = ""
                holder.tvState.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class MaterialManageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvDesc: TextView = itemView.findViewById(R.id.tvDesc)
        val tvProvider: TextView = itemView.findViewById(R.id.tvProvider)
        val tvProviderName: TextView = itemView.findViewById(R.id.tvProviderName)
        val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        val tvPercentChange: TextView = itemView.findViewById(R.id.tvPercentChange)
        val tvState: TextView = itemView.findViewById(R.id.tvState)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)

        init {
            // layoutPosition is read at click time, so the listener gets the row's current
            // position.
            itemView.setOnClickListener {
                listener.onItemClick(it, layoutPosition)
            }
        }
    }
}
