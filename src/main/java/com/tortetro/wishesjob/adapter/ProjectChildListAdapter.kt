/*
 * Renders project rows with an approval-state icon, the project name, a total, the amount paid so
 * far and a progress percentage. The adapter owns its mutable list, which only setData fills, and
 * extends RecyclerView.Adapter directly while still reporting row taps through PreloadRvAdapter's
 * listener type. payType 0 measures payment against the total, with an orange bar and a text color
 * that depends on the payment's sign. Any other payType measures paymentOut, with a green bar and
 * the outgoing color.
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
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultProjectListDTO
import com.tortetro.wishesjob.util.StringUtil

import kotlin.math.roundToInt

class ProjectChildListAdapter(listener: PreloadRvAdapter.ItemClickListener) : RecyclerView.Adapter<ProjectChildListAdapter.ProjectChildHolder>() {

    private val dataList: MutableList<ResultProjectListDTO> = mutableListOf()
    private val listener: PreloadRvAdapter.ItemClickListener = listener

    /**
     * Copies the contents into the adapter's own list, so later changes to the caller's list stay
     * hidden until setData runs again; notifyDataSetChanged then rebinds every row.
     */
    fun setData(list: List<ResultProjectListDTO>){
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectChildHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_childproject,parent,false)
        return ProjectChildHolder(view)
    }

    override fun onBindViewHolder(holder: ProjectChildHolder, position: Int) {
        var item = dataList[position]

        // Status -1, 0, 1 and 2 each pick their own icon.
        when(item.checkStatus){
            -1 -> holder.ivState.setImageResource(R.drawable.ic_approve_no)
            0 -> holder.ivState.setImageResource(R.drawable.ic_approve_new)
            1 -> holder.ivState.setImageResource(R.drawable.ic_approve_ing)
            2 -> holder.ivState.setImageResource(R.drawable.ic_approve_ok)
        }
        holder.tvName.text = "${item.project?.projectName}"
        // The total is quantity times unit price; for example, amount 4 and unitprice 25.5 give
        // 102.
        val itemTotal:Float= item.amount * item.unitprice

        if(item.payType == 0){
            //收付款
            holder.tvMoneyTotal.text = "￥"+ StringUtil.keepDecimalFill(itemTotal)
            holder.tvMoneyCurrent.text = "回款：￥"+StringUtil.keepDecimalFill(item.payment)
            var percent:Float = 0f
            // The check skips the division when the total is zero, which would give NaN or
            // infinity, and roundToInt throws on NaN. For example, a payment of 51 against 102
            // gives 50%, and 33.6% becomes a progress of 34.
            if (itemTotal != 0f)
                percent = (item.payment / itemTotal) * 100
            holder.tvPercent.text = StringUtil.keepDecimalFill(percent)+"%"
            holder.progressBar.progress = percent.roundToInt()

            // A negative payment gets the outgoing color, and zero or a positive payment gets the
            // incoming one. Each branch sets the color, so a recycled row never keeps the last
            // row's color.
            if(item.payment<0) {
                holder.tvMoneyCurrent.setTextColor(
                    ContextCompat.getColor(
                        holder.tvMoneyCurrent.context,
                        R.color.app_color_money_out
                    )
                )
            }else{
                holder.tvMoneyCurrent.setTextColor(
                    ContextCompat.getColor(
                        holder.tvMoneyCurrent.context,
                        R.color.app_color_money_in
                    )
                )
            }
            // Each mode sets its own bar drawable on every bind, because holders are reused across
            // both modes.
            holder.progressBar.progressDrawable = ContextCompat.getDrawable(holder.progressBar.context, R.drawable.progress_bar_orange)
        }
        else{
            //纯支出
            holder.tvMoneyTotal.text = "￥"+ StringUtil.keepDecimalFill(itemTotal)
            holder.tvMoneyCurrent.text = "支出：￥"+StringUtil.keepDecimalFill(item.paymentOut)
            var percent:Float = 0f
            if (itemTotal != 0f)
                // Same zero-total guard as above, but paymentOut is measured against the total.
                percent = (item.paymentOut / itemTotal) * 100
            holder.tvPercent.text = StringUtil.keepDecimalFill(percent)+"%"
            holder.progressBar.progress = percent.roundToInt()
            holder.tvMoneyCurrent.setTextColor(
                ContextCompat.getColor(
                    holder.tvMoneyCurrent.context,
                    R.color.app_color_money_out
                )
            )
            holder.progressBar.progressDrawable = ContextCompat.getDrawable(holder.progressBar.context, R.drawable.progress_bar_green)
        }

    }


    override fun getItemCount(): Int = dataList.size



    inner class ProjectChildHolder(item: View) : RecyclerView.ViewHolder(item){

        val ivState : ImageView = item.findViewById<ImageView>(R.id.ivState)
        val tvName : TextView = item.findViewById<TextView>(R.id.tvName)
        val tvPercent : TextView = item.findViewById<TextView>(R.id.tvPercent)
        val tvMoneyCurrent : TextView = item.findViewById<TextView>(R.id.tvMoneyCurrent)
        val tvMoneyTotal : TextView = item.findViewById<TextView>(R.id.tvMoneyTotal)
        val progressBar : ProgressBar = item.findViewById<ProgressBar>(R.id.progressBar)

        init {
            // Reads layoutPosition when the row is tapped, so the listener gets the row's current
            // index.
            item.setOnClickListener { listener.onItemClick(it,layoutPosition) }
        }
    }
}
