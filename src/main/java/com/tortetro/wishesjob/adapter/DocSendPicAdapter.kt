/*
 * Shows delivery pictures in a RecyclerView by loading each item's url with Glide, and gives each
 * item a delete control that isEdit can hide. A tap on the picture and a tap on the delete control
 * go to separate DocPicClickListener callbacks, and both carry the row's layoutPosition.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PageRvAdapter
import com.tortetro.wishesjob.model.net.ResultDeliveryPic

class DocSendPicAdapter constructor(val listener: DocPicClickListener, val isEdit: Boolean = true)
    : PageRvAdapter<ResultDeliveryPic.DeliveryPic, DocSendPicAdapter.PicAdapter>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicAdapter {
        return PicAdapter(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_list_item_doc_pic, parent, false))
    }

    override fun onBindViewHolder(holder: PicAdapter, p: Int) {
        val bean = mDataList[p]
        // Glide.with(view) ties the load to the lifecycle around the view, and into() replaces any
        // earlier request on the same reused ImageView.
        Glide.with(holder.itemView)
                .load(bean.url)
                .fitCenter()
                .into(holder.ivPicture)

    }

    inner class PicAdapter(itemView: View): RecyclerView.ViewHolder(itemView){
        val ivPicture: ImageView = itemView.findViewById(R.id.ivPicture)
        val tvDelete: TextView = itemView.findViewById(R.id.tvDelete)


        init {
            // isEdit is fixed for each adapter, so hiding the delete control once, when the holder
            // is created, covers every later bind.
            if (!isEdit) {
                tvDelete.visibility = View.GONE
            }

            itemView.setOnClickListener {
                listener.onItemClick(itemView,layoutPosition)
            }
            tvDelete.setOnClickListener {
                listener.onDeleteClick(tvDelete,layoutPosition)
            }
        }
    }

    interface DocPicClickListener {
        fun onItemClick(view: View, position: Int)
        fun onDeleteClick(view: View, position: Int)
    }

}
