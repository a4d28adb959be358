/*
 * Shows custom toasts through one shared Toast and its view, so each message reuses them rather
 * than building a new toast. Every public overload ends in the seven-argument show. That show
 * builds or refills the view on the main thread, then passes it to the private show, which sets
 * gravity, offset and duration and displays it. The Toast is created on first use from the
 * application context and is then kept by this object.
 */
package com.tortetro.wishesjob.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.tortetro.wishesjob.R
import me.jessyan.autosize.utils.AutoSizeUtils

object SingleToast {

    /**
     * Null until the first show. After that, its view is the one generalView refills for later
     * messages.
     */
    private var toast: Toast? = null

    /**
     * 获取主要展示
     */
    fun show(context: Context, @StringRes textRes: Int) {
        show(context, context.getString(textRes))
    }

    /**
     * 获取主要展示
     */
    fun show(context: Context, text: String) {
        // Default placement is at the bottom, raised by 80 converted to pixels through
        // AutoSizeUtils.mm2px.
        show(context, text, Gravity.BOTTOM, 0, AutoSizeUtils.mm2px(context, 80F))
    }

    fun showCenter(context: Context, text: String) {
        // Centred with no offset.
        show(context, text, Gravity.CENTER, 0, 0)
    }

    /**
     * 居中的
     */
    fun showCenter(context: Context, @StringRes textRes: Int) {
        showCenter(context, context.getString(textRes))
    }

    fun show(context: Context, text: String, gravity: Int) {
        show(context, text, gravity, 0, 0)
    }

    fun show(context: Context, text: String, gravity: Int, xOffset: Int, yOffset: Int) {
        // No icon (0) and a short duration.
        show(context, text, 0, gravity, xOffset, yOffset, Toast.LENGTH_SHORT)
    }

    fun show(context: Context, text: String, gravity: Int, xOffset: Int, yOffset: Int, duration: Int) {
        show(context, text, 0, gravity, xOffset, yOffset, duration)
    }

    fun show(context: Context, text: String, @DrawableRes iconRes: Int, gravity: Int, xOffset: Int, yOffset: Int, duration: Int) {
        // Views are touched only on the main thread. From any other thread the work is posted to
        // the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(context, generalView(context, text, iconRes), gravity, xOffset, yOffset, duration)
        } else {
            Handler(Looper.getMainLooper()).post { show(context, generalView(context, text, iconRes), gravity, xOffset, yOffset, duration) }
        }
    }

    private fun show(context: Context, toastView: View, gravity: Int, xOffset: Int, yOffset: Int, duration: Int) {

        if (toast == null) {
            // The application context is used so the kept Toast does not hold on to the caller's
            // context.
            toast = Toast(context.applicationContext)
        }

        val toast = toast!!
        toast.view = toastView
        toast.setGravity(gravity, xOffset, yOffset)
        toast.duration = duration
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { toast.show() }
        } else {
            toast.show()
        }
    }

    private fun generalView(context: Context, text: String, @DrawableRes iconRes: Int): View {
        // Once a toast exists, its current view is refilled instead of inflating a new one. !!
        // relies on the view the private show set earlier.
        val toastView: View = if (toast != null ) {
            toast!!.view!!
        } else {
            LayoutInflater.from(context.applicationContext).inflate(R.layout.toast, null)
        }

        val img: ImageView = toastView.findViewById(R.id.toastIcon)
        val textView = toastView.findViewById(R.id.toastText) as TextView

        // An iconRes of 0 means no icon, and the image view is hidden. Otherwise it is shown with
        // that drawable.
        if (iconRes == 0) {
            img.visibility = View.GONE
        } else {
            img.visibility = View.VISIBLE
            img.setImageResource(iconRes)
        }

        textView.text = text


        return toastView
    }
}
