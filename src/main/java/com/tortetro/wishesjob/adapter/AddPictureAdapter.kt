/*
 * Turns a mutable list of ResultPayHistory records into image rows inflated from
 * layout_list_item_picture_add, with the row count taken straight from the list size. Each holder
 * passes a tap on its whole row to the shared ItemClickListener, along with the tapped view and
 * the row's layout position.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultPayHistory

class AddPictureAdapter(
        private val dataList: MutableList<ResultPayHistory>,
        private val listener: PreloadRvAdapter.ItemClickListener

) : PreloadRvAdapter<AddPictureAdapter.AddPictureHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddPictureHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_picture_add, parent, false)
        return AddPictureHolder(inflate)
    }

    override fun getItemCount(): Int {
        return this.dataList.size
    }

    override fun onBindViewHolder(holder: AddPictureHolder, position: Int) {
    }


    inner class AddPictureHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The cast requires the root of layout_list_item_picture_add to be an ImageView; any other
         * root type throws ClassCastException when the holder is created.
         */
        val ivImg: ImageView = itemView as ImageView

        init {
            itemView.setOnClickListener {
                listener.onItemClick(it, layoutPosition)
            }
        }
    }
}
