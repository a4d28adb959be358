/*
 * Shows a bottom popup with three choice rows and reports the one picked to
 * PointWitchCallBack.onSelect as a code: 1 for llWeixin, 2 for llQQ, 3 for llDD. A tap on any row
 * dismisses the popup first and then calls back. show() dims the background to 0.5, and the
 * dismiss listener restores it to full brightness.
 */
package com.tortetro.wishesjob.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow

import com.lljjcoder.utils.utils
import com.tortetro.wishesjob.R

/**
 * 审核积分后弹出框
 */
class ApprovePointWitchPopWindow(
    context: Context,
    val isBuy: Boolean,
    val call: PointWitchCallBack
) {

    private var popView: View = LayoutInflater.from(context).inflate(R.layout.layout_pop_point_who, null)
    private var popWindow: PopupWindow = PopupWindow(popView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)


    init {
        popWindow.animationStyle = R.style.AnimBottom
        popWindow.setBackgroundDrawable(ColorDrawable())
        popWindow.isTouchable = true
        // Outside taps do not close the popup; the close icon, a row tap or dismiss() do.
        popWindow.isOutsideTouchable = false
        popWindow.isFocusable = true

        //关闭时恢复背景亮度
        popWindow.setOnDismissListener {
            utils.setBackgroundAlpha(context,1.0f)
        }

        popView.findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        popView.findViewById<View>(R.id.llWeixin).setOnClickListener {
            dismiss()
            call.onSelect(1)
        }

        popView.findViewById<View>(R.id.llQQ).setOnClickListener {
            dismiss()
            call.onSelect(2)
        }

        popView.findViewById<View>(R.id.llDD).setOnClickListener {
            dismiss()
            call.onSelect(3)
        }

        // With isBuy true the llWeixin row is hidden, so only codes 2 and 3 can be reported.
        if (isBuy){
            popView.findViewById<View>(R.id.llWeixin).visibility = View.GONE
        }
    }


    fun dismiss(){
        popWindow.dismiss()
    }

    fun show(){
        // Returns without doing anything when the popup is already showing, so the dim is not
        // applied twice.
        if (!popWindow.isShowing){
            utils.setBackgroundAlpha(popView.context,0.5f)
            popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0)
        }
    }

    interface PointWitchCallBack{
        fun onSelect(who: Int)
    }
}
