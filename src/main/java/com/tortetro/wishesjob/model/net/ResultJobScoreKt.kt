/*
 * Turns a job score into a filled radar chart series, plotting four of its percentage strings as
 * numeric axes and leaving result and userAnnualPercent out.
 */
@file:JvmName("ResultJobScoreKt")

package com.tortetro.wishesjob.model.net

import android.graphics.Color
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry

fun ResultJobScore.toRadarDataSet(): RadarDataSet {
    val entries = ArrayList<RadarEntry>()

    // The axes run in the order skill, physical, all, wisdom. Stripping '%' turns "85%" into 85f,
    // and any other non-numeric text, including an empty string, makes toFloat throw
    // NumberFormatException.
    entries.add(RadarEntry(this.skillPercent.replace("%","").toFloat()))
    entries.add(RadarEntry(this.physcalPercent.replace("%","").toFloat()))
    entries.add(RadarEntry(this.allPercent.replace("%","").toFloat()))
    entries.add(RadarEntry(this.wisdomPercent.replace("%","").toFloat()))

    val set = RadarDataSet(entries, "job score")
    set.color = Color.rgb(103, 110, 129)
    set.fillColor = Color.parseColor("#4877FF")
    set.setDrawFilled(true)
    set.fillAlpha = 220
    set.lineWidth = 2f
    set.setDrawHighlightCircleEnabled(true)
    set.setDrawHighlightIndicators(false)
    return set
}
