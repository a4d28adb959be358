/*
 * Handles the holiday item close callback with an empty body, so close clicks trigger nothing
 * here.
 */
package com.tortetro.wishesjob.fragment.jobtime

import android.view.View

import com.tortetro.wishesjob.adapter.JobAddHolidayAdapter

class NoOpHolidayCloseListener : JobAddHolidayAdapter.JobAddHolidayClickListener {
    override fun onClose(view: View, postion: Int) {
    }
}
