/*
 * Binds paged document-file entries held by the base class into rows that show the file name and
 * its date to the minute. Row taps and the save button both go to the listener with the row's
 * layout position.
 */
package com.tortetro.wishesjob.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.base.PageRvAdapter
import com.tortetro.wishesjob.model.lang.DocFileEntity
import com.tortetro.wishesjob.util.DateTimeUtil

/**
 * 文档管理-文件
 */
class DocFileAdapter(private val listener: DocFileListener) : PageRvAdapter<DocFileEntity, DocFileAdapter.DocFileHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocFileHolder = DocFileHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_doc_file, parent, false))

    override fun onBindViewHolder(holder: DocFileHolder, position: Int) {
        // mDataList comes from PageRvAdapter; the cast throws ClassCastException if an element is
        // not a DocFileEntity.
        val item = mDataList[position] as DocFileEntity
        holder.tvName.text = "${item.fileName}"
        holder.tvDesc.text = "${DateTimeUtil.getDateMinuteByStamp(item.fileDate)}"
    }

    inner class DocFileHolder(item: View) : RecyclerView.ViewHolder(item) {
        val tvName: TextView = item.findViewById(R.id.tvName) //名称
        val tvDesc: TextView = item.findViewById(R.id.tvDesc) //日期
        val btnSave: TextView = item.findViewById(R.id.btnSave) //按钮

        init {
            itemView.setOnClickListener {
                listener.onItemClick(item, layoutPosition)
            }
            btnSave.setOnClickListener {
                // Like the row click, this passes the row's root view item rather than btnSave
                // itself.
                listener.onSaveClick(item, layoutPosition)
            }
        }

    }

    interface DocFileListener {
        fun onItemClick(view: View, postion: Int)
        fun onSaveClick(view: View, postion: Int)
    }
}
