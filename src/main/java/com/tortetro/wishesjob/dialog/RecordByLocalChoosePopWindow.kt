/*
 * Shows a bottom popup with a sample image and four source choices for picking a local file. Each
 * choice closes the popup, then calls showFilePickerByType with its own type number. That method
 * shows a toast and stops below platform level 24; otherwise it launches the app whose package
 * matches the type through PackageUtils. show dims the background and the dismiss listener
 * restores it.
 */
package com.tortetro.wishesjob.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow

import com.lljjcoder.utils.utils
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.util.PackageUtils
import com.tortetro.wishesjob.util.SingleToast

/**
 * 文件上传记录选择本地文件弹窗
 * @param call 本地文件回调接口
 */
class RecordByLocalChoosePopWindow(context:Context,drawableId: Int?, val call: RecordLocalCallBack) {
    private val popView: View
    private val popWindow: PopupWindow
    /**
     * 本地文件回调接口
     */
    interface RecordLocalCallBack {
        /** 本地文件 */
        fun onLocalFile(filePath:String)
    }

    init {
        popView = LayoutInflater.from(context).inflate(R.layout.layout_pop_upload_file, null)
        popWindow = PopupWindow(
            popView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popWindow.animationStyle = R.style.AnimBottom
        popWindow.setBackgroundDrawable(ColorDrawable())
        popWindow.isTouchable = true
        popWindow.isOutsideTouchable = false
        popWindow.isFocusable = true
        popWindow.setOnDismissListener { utils.setBackgroundAlpha(context,1.0f); }
        // A null drawableId keeps whatever image the layout defines for ivDemo.
        drawableId?.apply {
            popView.findViewById<ImageView>(R.id.ivDemo)
                .setImageResource(this)
        }
        popView.findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        // Type numbers: llWeixin 1, llQQ 2, llDD 3 and llPhone 0; showFilePickerByType branches on
        // these values.
        popView.findViewById<View>(R.id.llWeixin).setOnClickListener {
            // Closing first means the popup is gone before another app is opened.
            dismiss()
            showFilePickerByType(1)
        }
        popView.findViewById<View>(R.id.llQQ).setOnClickListener {
            dismiss()
            showFilePickerByType(2)
        }
        popView.findViewById<View>(R.id.llDD).setOnClickListener {
            dismiss()
            showFilePickerByType(3)
        }
        popView.findViewById<View>(R.id.llPhone).setOnClickListener {
            dismiss()
            showFilePickerByType(0)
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
        // Guarding on isShowing prevents a second dim and a second show of the same window.
        if (!popWindow.isShowing) {
            utils.setBackgroundAlpha(popView.context, 0.5f);
            popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        }
    }

    private fun showFilePickerByType(type:Int) {
        // Below level 24 every type, 0 included, ends at this toast.
        if(Build.VERSION.SDK_INT < 24)   {
            SingleToast.show(popView.context,"版本太低~~")
            return
        }
        // Types outside 0 to 3 match no branch and do nothing.
        when(type) {
            0 -> {
                
            }
            1 -> {
                PackageUtils.startThirdApp(popView.context, "com.tencent.mm")
            }
            2 -> {
                PackageUtils.startThirdApp(popView.context, "com.tencent.mobileqq")
            }
            3 -> {
                PackageUtils.startThirdApp(popView.context, "com.alibaba.android.rimet")
            }
        }
    }


}
