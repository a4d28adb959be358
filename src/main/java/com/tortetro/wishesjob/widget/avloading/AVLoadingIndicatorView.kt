package com.tortetro.wishesjob.widget.avloading

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import kotlin.math.min
import kotlin.math.sin

/**
 * Loading indicator: three dots that grow and shrink in turn for as long as the view is shown.
 */
class AVLoadingIndicatorView : View {

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#4877FF") }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((48 * density).toInt(), widthMeasureSpec),
            resolveSize((16 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val slot = (width - paddingLeft - paddingRight) / 3f
        val maxRadius = min(slot, (height - paddingTop - paddingBottom).toFloat()) / 2f
        if (maxRadius <= 0f) return
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        // One cycle every 750 ms; each dot lags the one before it by a third of the cycle.
        val phase = (SystemClock.uptimeMillis() % 750L) / 750.0 * 2 * Math.PI
        for (i in 0 until 3) {
            val scale = 0.4f + 0.6f * ((sin(phase - i * 2 * Math.PI / 3) + 1) / 2).toFloat()
            canvas.drawCircle(paddingLeft + slot * (i + 0.5f), cy, maxRadius * scale, dotPaint)
        }
        // Keeps drawing only while on screen; a hidden or detached view stops the frames.
        if (isShown) postInvalidateOnAnimation()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (isShown) invalidate()
    }
}
