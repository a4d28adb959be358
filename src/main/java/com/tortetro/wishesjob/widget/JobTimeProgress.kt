package com.tortetro.wishesjob.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.util.DateTimeUtil

class JobTimeProgress : LinearLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        orientation = LinearLayout.HORIZONTAL
    }

    /**
     * Clears any earlier cells so the view can be reused. For example, a gap of 2.5 hours gives 3
     * cells, labelled start+1h, start+2h and start+3h, so the view ends up holding 7 children: the
     * leading line plus three cell-and-line pairs.
     */
    fun setJobTime(timeStart: String, timeEnd: String) {
        removeAllViews()
        val calculateHours = calculateHours(timeStart, timeEnd)

        var blackLine = View(context)
        blackLine.setBackgroundColor(Color.BLACK)
        addView(blackLine, LayoutParams(10, LayoutParams.MATCH_PARENT))

        // When the count is zero or below, only the leading black line is drawn.
        if (calculateHours > 0) {
            for (i in 1..calculateHours) {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_jobtime_progress_item, this, false)
                view.findViewById<TextView>(R.id.tvHour)?.let {
                    it.text = DateTimeUtil.getHourMinNext(timeStart, i * 60 * 60 * 1000L).toString()
                }
                val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                // With a weight of 1 on every cell, the cells share the space left over after the
                // lines.
                layoutParams.weight = 1.0f
                addView(view, layoutParams)

                blackLine = View(context)
                blackLine.setBackgroundColor(Color.BLACK)
                addView(blackLine, LayoutParams(10, LayoutParams.MATCH_PARENT))
            }
        }
    }

    /**
     * The difference is divided by 3,600,000, so it is taken to be in milliseconds. The result is
     * rounded up, so 30 minutes counts as 1 hour, and a negative gap of under an hour gives 0.
     */
    private fun calculateHours(timeStart: String, timeEnd: String): Int {
        var value = 0L
        try {
            value = DateTimeUtil.getDiffValueFromHourMin(timeStart, timeEnd)
        } catch (e: Exception) {
            // unparsable times count as zero hours
        }
        return Math.ceil(value / 3600000.0).toInt()
    }

}
