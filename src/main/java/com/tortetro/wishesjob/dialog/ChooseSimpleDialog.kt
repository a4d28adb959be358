/*
 * Bottom sheet that lists caller-supplied strings under a caller-supplied title and height and
 * reports the index of the tapped row. The sheet closes before onSelected runs.
 */
package com.tortetro.wishesjob.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdalia.dialog.BottomDialog
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.CommonSimpleAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter

/**
 * 底部弹出 仅包含 String [data]的 通用弹出框 *[title] 和 *[height] 值由外部决定
 * @param call 选中回调
 * */
class ChooseSimpleDialog(val title: String, val data: List<String>, val height: Int, val call: ChooseSimpleCallBack) : BottomDialog() {
    interface ChooseSimpleCallBack {
        fun onSelected(position: Int)
    }

    override fun getWindowHeight(): Int {
        return height
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_pop_choose_common
    }

    private var mAdapter: CommonSimpleAdapter? = null

    private var mView: View? = null

    override fun initView(view: View) {
        mView = view
        view.findViewById<TextView>(R.id.tvTitle).text = title
        view.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        // The spinner is hidden at once because all rows are given up front.
        view.findViewById<View>(R.id.avLoading).visibility = View.GONE

        mAdapter = CommonSimpleAdapter("DATA_STRING", data, object : PreloadRvAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                dismiss()
                // The position is an index into data. A caller that puts extra entries first, as
                // ChooseProviderDialog does, has to offset it itself.
                call.onSelected(position)
            }

        })

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val linearLayoutManager = LinearLayoutManager(view.context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = mAdapter
        val itemDecoration = DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(ColorDrawable(Color.parseColor("#EDEDED")))
        recyclerView.addItemDecoration(itemDecoration)
    }
}
