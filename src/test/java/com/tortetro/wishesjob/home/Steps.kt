package com.tortetro.wishesjob.home

import android.view.View
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.AppDriver

// Steps of the main screen's, organisation and Mine tests that the driver doesn't have.

/** The back key. */
fun AppDriver.back() {
    current.onBackPressed()
    settle()
}

/** Taps the item of a ListView that shows [text]. */
fun AppDriver.clickItem(text: String) {
    var row: View = find(text) ?: throw AssertionError("No \"$text\" on screen: ${texts()}")
    while (row.parent !is AdapterView<*>) row = row.parent as View
    val list = row.parent as AdapterView<*>
    val position = list.getPositionForView(row)
    list.performItemClick(row, position, list.getItemIdAtPosition(position))
    settle()
}

/** Taps the view [id] in the list row that shows [text]. */
fun AppDriver.clickInRow(text: String, id: Int) {
    var row: View = find(text) ?: throw AssertionError("No \"$text\" on screen: ${texts()}")
    while (row.parent !is RecyclerView) row = row.parent as View
    row.findViewById<View>(id).performClick()
    settle()
}

/** A man-hour record of [user] on [date]: forenoon and afternoon on job content [job], appraised [appraise]. */
fun AppDriver.work(user: Int, date: String, job: Int = 1, appraise: Int = 2) = store.insert("work", mutableMapOf(
    "fkuser" to user, "fkorganization" to 1, "date" to date, "workload" to 1.0, "fksite_forenoon" to 1, "fksite_afternoon" to 1,
    "examineStatus" to 1, "statisticsJobConent" to mapOf("fkjob_forenoon" to job, "fkjob_afternoon" to job,
        "job_appraise_forenoon" to appraise, "job_appraise_afternoon" to appraise),
))
