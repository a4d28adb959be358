/*
 * Shows a bottom popup offering two ways to add a record, from a local file or by manual entry,
 * and reports the choice through RecordCallBack. Each option closes the popup before calling back,
 * and the dismiss listener undoes the 0.5 alpha dimming that show applies.
 */
package com.tortetro.wishesjob.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.lljjcoder.utils.utils
import com.tortetro.wishesjob.R

/**
 * 文件上传记录选择弹窗
 * @param call 记录方式选择回调接口
 */
class RecordChoosePopWindow(context:Context, val call: RecordCallBack) {
    private val popView: View
    private val popWindow: PopupWindow

    /**
     * 记录方式回调接口
     */
    interface RecordCallBack {
        /** 手动创建 */
        fun onManual()
        /** 本地文件 */
        fun onLocalFile()
    }

    init {
        popView = LayoutInflater.from(context).inflate(R.layout.layout_pop_material_menu, null)
        popWindow = PopupWindow(
            popView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popWindow.animationStyle = R.style.AnimBottom
        popWindow.setBackgroundDrawable(ColorDrawable())
        popWindow.isTouchable = true
        // Taps outside do not close it; being focusable lets it take key input so back can dismiss
        // it.
        popWindow.isOutsideTouchable = false
        popWindow.isFocusable = true
        popWindow.setOnDismissListener { utils.setBackgroundAlpha(context,1.0f); }
        popView.findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        popView.findViewById<View>(R.id.rlLocalFile).setOnClickListener {
            // Dismissing before the callback lets the handler open its next screen or popup
            // without this one still on top.
            dismiss()
            // 本地文件
            call.onLocalFile()
        }
        popView.findViewById<View>(R.id.rlWrite).setOnClickListener {
            dismiss()
            // 手动创建
            call.onManual()
        }
    }
    /**
     * 关闭
     */
    fun dismiss() {
        popWindow.dismiss()
    }
    /**
     * 显示
     */
    fun show() {
        // Skipping when already showing avoids dimming the background twice.
        if (!popWindow.isShowing) {
            utils.setBackgroundAlpha(popView.context, 0.5f);
            popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        }
    }


}
