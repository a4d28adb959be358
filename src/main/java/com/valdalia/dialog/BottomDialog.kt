package com.valdalia.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A dialog that slides up from the bottom of the screen, as wide as the screen and
 * getWindowHeight() high, showing the layout getLayoutResId().
 */
abstract class BottomDialog : DialogFragment() {

    abstract fun getLayoutResId(): Int

    /**
     * Sets up the inflated layout.
     */
    abstract fun initView(view: View)

    /**
     * The window height in pixels; by default as high as the content.
     */
    open fun getWindowHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // The layout draws its own background; the window adds neither frame nor padding.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getWindowHeight())
            setWindowAnimations(android.R.style.Animation_InputMethod)
        }
    }
}
