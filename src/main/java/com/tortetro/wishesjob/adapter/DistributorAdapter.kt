/*
 * Binds each provider slot of dataList to a row and sends the row's taps to the listener as that
 * row's position. The row text comes from the slot itself, while the phone and address come from
 * looking up its fkdistributor in the latest provider list. A filled slot therefore shows blank
 * info until setProvider has run. The holder wires its three click listeners once, when it is
 * created, and reads layoutPosition only at tap time, so a recycled holder reports the row it
 * currently shows.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultMaterialProvider
import com.tortetro.wishesjob.model.net.ResultMaterials

/**
 * 材料供应商：one row per provider slot, in priority order. A tap on the provider asks for a
 * choice; 上移/下移 ask to swap with the slot above/below (the first row has no 上移, the last
 * no 下移). The phone and address come from the providers given to setProvider.
 */
class DistributorAdapter(
    private val dataList: MutableList<ResultMaterials.Distributor>,
    private val listener: DistributorListener
) : PreloadRvAdapter<DistributorAdapter.DistributorHolder>() {

    interface DistributorListener {
        fun onClickProvider(index: Int)
        fun onTop(index: Int)
        fun onDown(index: Int)
    }

    /**
     * Empty until setProvider is called, so each lookup in onBindViewHolder finds nothing until
     * then.
     */
    private var providers: List<ResultMaterialProvider> = emptyList()

    /**
     * Rebinds every row, because any filled slot may now find or lose its provider.
     */
    fun setProvider(list: List<ResultMaterialProvider>) {
        providers = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DistributorHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_list_item_distributor, parent, false)
        return DistributorHolder(itemView)
    }

    override fun onBindViewHolder(holder: DistributorHolder, position: Int) {
        val distributor = dataList[position]
        // Position is zero-based, so the first row reads 供应商1 and the third 供应商3.
        holder.tvPriority.text = "供应商${position + 1}"
        // fkdistributor 0 is an empty slot, shown with the hint.
        if (distributor.fkdistributor == 0) {
            holder.tvName.text = ""
            holder.tvInfo.text = ""
        } else {
            holder.tvName.text = distributor.distributorName
            // Takes the first provider whose pkid equals the slot's fkdistributor; with no match
            // the info line stays blank.
            val provider = providers.firstOrNull { it.pkid == distributor.fkdistributor }
            // trim removes the two joining spaces when one side is empty, so a provider with an
            // empty address shows just the phone.
            holder.tvInfo.text = if (provider == null) "" else "${provider.phonenumber}  ${provider.address}".trim()
        }
        // INVISIBLE keeps the button's space, so rows stay aligned; with a single row both buttons
        // are hidden.
        holder.tvTop.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
        holder.tvDown.visibility = if (position < dataList.size - 1) View.VISIBLE else View.INVISIBLE
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class DistributorHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPriority: TextView = itemView.findViewById(R.id.tvPriority)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvInfo: TextView = itemView.findViewById(R.id.tvInfo)
        val tvTop: View = itemView.findViewById(R.id.tvTop)
        val tvDown: View = itemView.findViewById(R.id.tvDown)

        init {
            // layoutPosition is read when the tap happens, not when the row was bound, so after
            // rows swap the index follows the row's current place.
            itemView.findViewById<View>(R.id.llProvider).setOnClickListener { listener.onClickProvider(layoutPosition) }
            tvTop.setOnClickListener { listener.onTop(layoutPosition) }
            tvDown.setOnClickListener { listener.onDown(layoutPosition) }
        }
    }
}
