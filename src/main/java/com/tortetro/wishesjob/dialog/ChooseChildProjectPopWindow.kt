/*
 * Shows a bottom popup listing child projects and reports the tapped row's index through
 * ProjectCallBack. The PopupWindow and its view are created once in init. Each show dims the
 * window behind the popup, displays it and rebuilds the list adapter. Every dismissal, whether
 * from the close icon, a row tap or elsewhere, restores full opacity through the dismiss listener.
 * The inner adapter forwards row clicks to the popup, which dismisses itself before calling
 * onSelected.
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
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.model.net.ResultProjectListDTO

import io.reactivex.disposables.Disposable

import me.jessyan.autosize.AutoSizeConfig

class ChooseChildProjectPopWindow(
    context: Context,
    val projects: List<ResultProjectListDTO>,
    val call: ProjectCallBack
) {

    private val popView: View =
        LayoutInflater.from(context).inflate(R.layout.layout_pop_choose_childproject, null)
    private var popWindow: PopupWindow

    init {
        // Full width and 55% of the screen height reported by AutoSizeConfig; for example, a
        // 2000-pixel screen gives 1100.
        popWindow = PopupWindow(
            popView, ViewGroup.LayoutParams.MATCH_PARENT,
            (AutoSizeConfig.getInstance().screenHeight * 0.55f).toInt()
        )
        popWindow.animationStyle = R.style.AnimBottom
        popWindow.setBackgroundDrawable(ColorDrawable())
        popWindow.isTouchable = true
        // Outside taps do not close the popup, while being focusable lets it receive key events
        // such as back.
        popWindow.isOutsideTouchable = false
        popWindow.isFocusable = true
        //监听popWindow的dismiss事件来改变背景
        popWindow.setOnDismissListener {
            utils.setBackgroundAlpha(context, 1.0f)
        }

        popView.findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }

    private var disposable: Disposable? = null
    fun dismiss() {
        disposable?.dispose()
        popWindow.dismiss()
    }

    fun show() {
        // Guarding against a second show keeps the background from being dimmed again while the
        // popup is up.
        if (popWindow.isShowing) return

        utils.setBackgroundAlpha(popView.context, 0.5f)
        popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0)
        refreshProject()
    }

    private fun refreshProject() {
        val rv: RecyclerView = popView.findViewById(R.id.recyclerView)
        rv.layoutManager = LinearLayoutManager(popView.context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        rv.adapter = PopChildProjectAdapter(projects,
            object : PreloadRvAdapter.ItemClickListener {
                override fun onItemClick(
                    view: View,
                    position: Int
                ) {
                    dismiss()
                    // The index is the adapter position in projects and is passed after the popup
                    // has closed.
                    call.onSelected(position)
                }
            })
        val itemDecoration = DividerItemDecoration(popView.context, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(ColorDrawable(Color.parseColor("#EDEDED")))
        rv.addItemDecoration(itemDecoration)
    }

    interface ProjectCallBack {
        fun onSelected(position: Int)
    }


    inner class PopChildProjectAdapter(private val dataList: List<ResultProjectListDTO>, private val listener: PreloadRvAdapter.ItemClickListener) :
        PreloadRvAdapter<PopChildProjectAdapter.PopTextHolder>() {

        inner class PopTextHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The item layout's root must be a TextView, because itemView is cast to one directly.
             */
            val textView: TextView = itemView as TextView

            init {
                itemView.setOnClickListener { listener.onItemClick(itemView, layoutPosition) }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopTextHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_list_item_pop_text, parent, false)
            return PopTextHolder(itemView)
        }

        override fun onBindViewHolder(holder: PopTextHolder, position: Int) {
            with(holder) {
                // A null project or name is shown as the text "null", because toString is applied
                // to the nullable result.
                textView.text = dataList[position].project?.projectName.toString()
            }
        }

        override fun getItemCount(): Int = dataList.size
    }
}
