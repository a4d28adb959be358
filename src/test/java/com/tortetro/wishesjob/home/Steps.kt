package com.tortetro.wishesjob.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.AppDriver

// Steps of the main screen's, organisation and Mine tests that the driver doesn't have.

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
