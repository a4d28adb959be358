package com.tortetro.wishesjob.selfsettlement

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.AppDriver
import java.time.LocalDate

/** Helpers of the finance tests (expenses, loans, settlements, the yearly profit). */
val YEAR = LocalDate.now().year

/** This year's date of a month and day, never after today. */
fun day(month: Int, day: Int): String = minOf(LocalDate.of(YEAR, month, day), LocalDate.now()).toString()

/** Man-hour records of a worker (the man-hour area's table): one day each. */
fun AppDriver.work(user: Long, vararg dates: String) = dates.forEach {
    store.insert("work", mutableMapOf("fkuser" to user, "fkorganization" to 1L, "date" to it, "workload" to 1.0))
}

fun AppDriver.loan(user: Long, amount: Double, description: String, status: Long, paydate: String? = null) =
    store.insert("loan", mutableMapOf("fkuser" to user, "fkorganization" to 1L, "amount" to amount, "description" to description,
        "status" to status, "paytype" to 5L, "datetime" to "${day(1, 2)} 09:00:00", "paydate" to paydate, "year" to "$YEAR"))

/** The list row that shows [text]. */
fun AppDriver.row(text: String): View {
    var row: View = find(text) ?: throw AssertionError("No \"$text\" on screen: ${texts()}")
    while (row.parent !is RecyclerView) row = row.parent as View
    return row
}

fun AppDriver.rowText(text: String, id: Int): String = row(text).findViewById<TextView>(id).text.toString()
