/*
 * Shows an empty or error state made of an image, a description and a retry button, all inflated
 * from one layout into this frame. Callers set the text directly or from a RetrofitError, and the
 * retry button becomes visible only once a listener is attached.
 */
package com.tortetro.wishesjob.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.api.exception.RetrofitError

class EmptyView : FrameLayout {

    private lateinit var ivEmpty: ImageView
    private lateinit var tvEmpty: TextView
    private lateinit var btnRetry: TextView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_empty, this, true)
        init(view, attrs)
    }

    private fun init(layout: View, attrs: AttributeSet?) {
        ivEmpty = layout.findViewById(R.id.ivEmpty)
        tvEmpty = layout.findViewById(R.id.tvEmpty)
        btnRetry = layout.findViewById(R.id.btnRetry)
    }

    /**
     * The retry button only becomes visible here, so a view without a listener never shows it.
     */
    fun setOnRetryListener(l: OnClickListener) {
        btnRetry.visibility = View.VISIBLE
        btnRetry.setOnClickListener(l)
    }

    fun setDescText(text: String) {
        tvEmpty.text = text
    }

    /**
     * Only NO_NETWORK changes the text, to a fixed message; any other error leaves the current
     * description as it was.
     */
    fun setDescByRetrofitError(error: RetrofitError) {
        when (error) {
            RetrofitError.NO_NETWORK -> tvEmpty.text = "您的网络丢了，请稍后再试~"
            else -> {
            }
        }
    }
}
