/*
 * Binds each slot of a purchase's distributor list to a row and reports the row's taps to the
 * listener by position. A slot with pkid 0 gets a blank name and price and shows only btnNew. Any
 * other slot shows its name and price and only btnBuy. Click listeners are set once per holder and
 * read layoutPosition when tapped, so a recycled holder reports the row it shows at that moment.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultShoppingCart

/**
 * 选择供应商：one row per provider slot of a purchase. A tap on the provider asks for a choice; a
 * filled slot offers 购买 with its price, an empty one 新建供应商.
 */
class DistributorChooseAdapter(
    private val dataList: List<ResultShoppingCart.Distributor>,
    private val listener: DistributorListener
) : PreloadRvAdapter<DistributorChooseAdapter.DistributorChooseHolder>() {

    interface DistributorListener {
        fun onClickProvider(position: Int)
        fun onBuy(position: Int)
        fun onNew(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DistributorChooseHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_list_item_distributor_choose, parent, false)
        return DistributorChooseHolder(itemView)
    }

    override fun onBindViewHolder(holder: DistributorChooseHolder, position: Int) {
        val distributor = dataList[position]
        // Zero-based position, so the first row is labelled 供应商1.
        holder.tvPriority.text = "供应商${position + 1}"
        // pkid 0 is an empty slot, shown with the hint.
        val empty = distributor.pkid == 0
        holder.tvName.text = if (empty) "" else distributor.name
        // The price follows the ¥ sign in its plain string form; nothing here rounds or formats
        // it.
        holder.tvPrice.text = if (empty) "" else "¥${distributor.price}"
        // GONE frees the button's space, and the two lines together leave exactly one of btnBuy
        // and btnNew visible in each row.
        holder.btnBuy.visibility = if (empty) View.GONE else View.VISIBLE
        holder.btnNew.visibility = if (empty) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class DistributorChooseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPriority: TextView = itemView.findViewById(R.id.tvPriority)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        val btnBuy: View = itemView.findViewById(R.id.btnBuy)
        val btnNew: View = itemView.findViewById(R.id.btnNew)

        init {
            // layoutPosition is taken at tap time and passed to the listener as it is, so a moved
            // row reports its current place.
            itemView.findViewById<View>(R.id.llProvider).setOnClickListener { listener.onClickProvider(layoutPosition) }
            btnBuy.setOnClickListener { listener.onBuy(layoutPosition) }
            btnNew.setOnClickListener { listener.onNew(layoutPosition) }
        }
    }
}
