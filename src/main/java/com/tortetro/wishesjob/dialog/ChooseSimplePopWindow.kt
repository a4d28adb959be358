/*
 * Shows a bottom-anchored popup with a title and a vertical list of the given strings. Tapping a
 * row closes the popup and reports that row's index to the callback. The constructor builds the
 * view tree once, so show() and dismiss() only toggle the same PopupWindow. show() dims the host
 * background to half opacity, and the default dismiss listener restores full opacity.
 * setOnDismissListener replaces that listener, so a caller who uses it must restore the dim
 * itself.
 */
package com.tortetro.wishesjob.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lljjcoder.utils.utils
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.CommonSimpleAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter

class ChooseSimplePopWindow(context: Context, val title: String, val data: List<String>, val height: Int, val call: ChooseSimpleCallBack) {

    private var popWindow: PopupWindow
    private var popView: View
    private lateinit var mAdapter: CommonSimpleAdapter

    init {
        popView = LayoutInflater.from(context).inflate(R.layout.layout_pop_choose_common, null)
        // Width fills the parent. The caller's height is passed straight through as the popup
        // height in pixels.
        popWindow = PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, height)
        popWindow.animationStyle = R.style.AnimBottom
        popWindow.setBackgroundDrawable(ColorDrawable())
        popWindow.isTouchable = true
        popWindow.isOutsideTouchable = false
        popWindow.isFocusable = true
        popWindow.setOnDismissListener { utils.setBackgroundAlpha(context, 1f) }

        popView.findViewById<TextView>(R.id.tvTitle).text = title
        popView.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        // The loading indicator is hidden at once because the caller supplies the whole list up
        // front.
        popView.findViewById<View>(R.id.avLoading).visibility = View.GONE

        popView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(popView.context).apply { orientation = LinearLayoutManager.VERTICAL }
            mAdapter = CommonSimpleAdapter("DATA_STRING", data, object : PreloadRvAdapter.ItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // The popup is dismissed before the callback runs, so the callback sees it
                    // already closed and can open another popup safely.
                    dismiss()
                    call.onSelected(position)
                }
            })
            adapter = mAdapter
            val decoration = DividerItemDecoration(popView.context, DividerItemDecoration.VERTICAL)
            decoration.setDrawable(ColorDrawable(Color.parseColor("#EDEDED")))
            addItemDecoration(decoration)
        }
    }

    fun dismiss() {
        popWindow.dismiss()
    }

    fun show() {
        // A second show() while visible returns early, so the background is not dimmed again and
        // the window is not re-shown.
        if (popWindow.isShowing) return
        utils.setBackgroundAlpha(popView.context, 0.5f)
        popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0)
    }

    fun setOnDismissListener(l: PopupWindow.OnDismissListener) {
        popWindow.setOnDismissListener(l)
    }

    interface ChooseSimpleCallBack {
        fun onSelected(position: Int)
    }
}
