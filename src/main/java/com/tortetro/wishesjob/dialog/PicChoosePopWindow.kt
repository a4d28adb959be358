/*
 * Shows a popup anchored to the bottom of the screen with two choices and reports which one was
 * tapped through PicChooseCallBack. show dims the host window to half alpha, and the dismiss
 * listener restores full alpha, so the dimming is undone whichever way the popup closes.
 */
package com.tortetro.wishesjob.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

import com.lljjcoder.utils.utils
import com.tortetro.wishesjob.R

/**
 * 用途   : 图片选择的pop
 */
class PicChoosePopWindow(context: Context, val call: PicChooseCallBack) {
    private val popView: View = LayoutInflater.from(context).inflate(R.layout.layout_pop_pic_choose, null)
    private val popWindow: PopupWindow = PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    interface PicChooseCallBack {
        fun onSelect(album: Boolean)
    }
    init {
        popWindow!!.animationStyle = R.style.AnimBottom  //设置动画
        popWindow!!.setBackgroundDrawable(ColorDrawable())
        popWindow!!.isTouchable = true
        popWindow!!.isOutsideTouchable = false
        popWindow!!.isFocusable = true
        popWindow!!.setOnDismissListener { com.lljjcoder.utils.utils.setBackgroundAlpha(context, 1f) }
        popView.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        // Each option closes the popup before calling back; this one passes true and the other
        // passes false.
        popView.findViewById<View>(R.id.llWeixin).setOnClickListener {
            dismiss()
            call.onSelect(true)
        }
        popView.findViewById<View>(R.id.llQQ).setOnClickListener {
            dismiss()
            call.onSelect(false)
        }
    }

    fun dismiss() {
        popWindow.dismiss()
    }
    fun show() {
        // Guarded so that a second call neither stacks the popup nor dims the window again.
        if (!popWindow.isShowing) {
            utils.setBackgroundAlpha(popView.context, 0.5f)
            popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0)
        }
    }
}
