package com.tortetro.wishesjob.widget.mpchart

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.HorizontalBarChart

/**
 * The horizontal bar chart that layouts and ChartUtil name for the app's own bar charts.
 */
class HorizontalBarChartNew : HorizontalBarChart {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
