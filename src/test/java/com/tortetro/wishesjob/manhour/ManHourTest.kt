/*
 * Tests the man-hour screens: browsing by day on the folding calendar, filtering, correcting a
 * worker's day, a team leader's rights, the GPS track with site fences, the year total and the
 * approval of waiting slots. seedManHours writes work rows for users 2 and 3, examineStep rows for
 * two waiting slots and a GPS log. openManHours seeds, logs in, opens the screen and folds the
 * calendar to its week. Dates are counted back from today, so tapDay finds a cell by day number in
 * the week row, or else by its offset in the month grid.
 */
package com.tortetro.wishesjob.manhour

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.amap.api.maps.MapView
import com.contrarywind.view.WheelView
import com.necer.calendar.Miui9Calendar
import com.necer.enumeration.CalendarState
import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ChooseActivity
import com.tortetro.wishesjob.activity.ManHourActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/** On a tall screen: the man-hour list below the week shows two workers' cards. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class ManHourTest {
    private val d = AppDriver()
    private val today = LocalDate.now()

    @After
    fun tearDown() = d.close()

    /**
     * ISO date of [ago] days before today, the form work rows keep.
     */
    private fun day(ago: Long) = today.minusDays(ago).toString()

    /** A day of [user] [ago] days back; each slot (forenoon, afternoon, extra) a site-and-project id (0 rest), job content, steps. */
    private fun work(user: Int, ago: Long, workload: Double, vararg slots: Triple<Int, Int, Int>, reason: String = "") = d.store.insert("work",
        mutableMapOf<String, Any?>("fkorganization" to 1, "fkuser" to user, "fksystemtype" to if (user == 2) 2 else 1, "date" to day(ago),
            "workload" to workload, "examinereason" to reason, "isrevised" to 0, "statisticsJobConent" to mutableMapOf<String, Any?>()).also { w ->
            listOf("forenoon", "afternoon", "extra").forEachIndexed { i, slot ->
                val (place, job, steps) = slots.getOrElse(i) { Triple(0, 0, 0) }
                // Missing slots come as Triple(0, 0, 0); site and project of a slot share one id,
                // so slot (1, 2, 3200) sits at site 1 and project 1 with job 2.
                w.putAll(mapOf("fksite_$slot" to place, "fkproject_$slot" to place, "stepcnt_$slot" to steps))
                // Job content 0 gives roletype 0, any other job 1.
                @Suppress("UNCHECKED_CAST")
                (w["statisticsJobConent"] as MutableMap<String, Any?>).putAll(mapOf("fkjob_$slot" to job, "roletype_$slot" to if (job == 0) 0 else 1, "job_desc_$slot" to ""))
            }
        })

    /**
     * The man-hours of 李明 (2) and 王强 (3) on days counted back from today; two of 王强's slots wait
     * for approval (too few steps yesterday forenoon, off the fence tonight); his GPS log of yesterday.
     */
    private fun seedManHours() {
        // User 2 today: two slots at place 1 with job 2, workload 1.0.
        work(2, 0, 1.0, Triple(1, 2, 3200), Triple(1, 2, 2800))
        // User 3 today: workload 1.5 with an extra slot of 150 steps; its reason "3_2" is copied
        // onto the waiting step below.
        val tonight = work(3, 0, 1.5, Triple(1, 1, 4100), Triple(2, 1, 3600), Triple(2, 1, 150), reason = "3_2")
        work(2, 3, 1.0, Triple(2, 2, 2600), Triple(2, 5, 3000))
        // User 3 yesterday: a forenoon of 300 steps, reason "1_2"; user 2 has no row for
        // yesterday, which the day views rely on.
        val yesterday = work(3, 1, 1.0, Triple(1, 1, 300), Triple(1, 1, 3900), reason = "1_2")
        work(2, 2, 1.0, Triple(1, 2, 3500), Triple(1, 2, 3300))
        work(3, 7, 1.0, Triple(2, 1, 3700), Triple(2, 4, 3100))
        // 40 days back always lies before the 1st of this month, outside a filter that starts
        // there.
        work(3, 40, 1.0, Triple(1, 1, 3300), Triple(1, 1, 3900))
        // Pending steps (applyType 0) for yesterday's forenoon (kpiType 1) and tonight's extra
        // slot (kpiType 3), with site and project taken from that slot.
        listOf(Triple(yesterday, 1, "${day(1)} 12:05:00"), Triple(tonight, 3, "${day(0)} 21:05:00")).forEach { (w, slot, time) ->
            val place = w["fksite_" + listOf("forenoon", "afternoon", "extra")[slot - 1]]
            d.store.insert("examineStep", mutableMapOf("fkorganization" to 1, "fkStatistic" to w["pkid"], "kpiType" to slot, "applyType" to 0, "applyDate" to w["date"],
                "fkSite" to place, "fkProject" to place, "dateCount" to 0.5, "examinereason" to w["examinereason"], "updateTime" to time))
        }
        // Three fixes for user 3 yesterday, each 0.0005 further in both coordinates: two forenoon
        // GPS fixes and one afternoon 基站 fix.
        listOf("08:12:00" to "GPS", "10:40:00" to "GPS", "14:20:00" to "基站").forEachIndexed { i, (time, type) ->
            d.store.insert("gpsLog", mutableMapOf("fkuser" to 3, "updateTime" to "${day(1)} $time", "latitude" to "${30.6586 + i * 0.0005}",
                "longitude" to "${104.0647 + i * 0.0005}", "positionType" to type, "kpiSiteInfo" to "工地1"))
        }
    }

    /**
     * !! fails the test when the row is missing.
     */
    private fun name(table: String, id: Int, field: String = "name") = d.store.find(table, id)!![field].toString()

    private fun record(id: Int) = d.store.find("work", id)!!

    /** Logged in as [phone], from the menus tab to the man-hours of today. */
    private fun openManHours(phone: String = AppDriver.ADMIN_PHONE) {
        seedManHours()
        d.start(loggedInAs = phone)
        d.openMenu("工时统计")
        d.waitFor<ManHourActivity>()
        d.waitForText("李明")
        // Folded to its week, the calendar leaves the list room for more than one worker.
        d.click(R.id.ivArrow)
        d.waitForText("王强")
    }

    /** Taps the day's cell on the man-hour calendar: in its week row by its number, else in today's month by its place. */
    private fun tapDay(date: LocalDate) {
        val calendar = d.byId<Miui9Calendar>(R.id.miui9Calendar)
        fun cells() = (calendar.getChildAt(0) as ViewGroup).children.filter { it.isShown }.toList()
        // Only in week state: the shown cell whose text is the day number.
        var cell = cells().takeIf { calendar.calendarState == CalendarState.WEEK }?.firstOrNull { (it as TextView).text == "${date.dayOfMonth}" }
        if (cell == null) {
            if (calendar.calendarState == CalendarState.WEEK) d.click(R.id.ivArrow)
            // Otherwise the month grid: the index of cell "1" plus the days from the 1st of
            // today's month; if "1" sits at index 3 and today is the 1st, yesterday is -1 days
            // away and lands on index 2, a cell of the month before.
            cell = cells().let { it[it.indexOfFirst { c -> (c as TextView).text == "1" } + ChronoUnit.DAYS.between(today.withDayOfMonth(1), date).toInt()] }
        }
        cell.performClick()
        d.settle()
    }

    /** Today's list, then yesterday's. */
    private fun openYesterday() {
        openManHours()
        tapDay(today.minusDays(1))
        // Yesterday lists user 3's name but not user 2's.
        d.waitUntil("yesterday's records") { listed("王强") && !listed("李明") }
    }

    private fun listed(text: String) = d.find(text) != null

    /** Waits for [text] in the topmost window (a chooser over the list), and taps it there. */
    private fun choose(text: String) {
        // roots().last() is the topmost window, so a text only behind the chooser does not count.
        d.waitUntil("\"$text\" to choose") { d.views(d.roots().last()).any { (it as? TextView)?.text?.toString() == text } }
        d.click(text)
    }

    @Test
    fun h1_browseByDay() {
        openManHours()
        // openManHours leaves the calendar in week state.
        assertEquals(CalendarState.WEEK, d.byId<Miui9Calendar>(R.id.miui9Calendar).calendarState)
        tapDay(today.minusDays(1))
        d.waitUntil("yesterday's records") { listed("王强") && !listed("李明") }
        tapDay(today.plusDays(1))
        // A day after today is refused with a toast and leaves the list empty.
        d.waitUntil("the date limit") { d.toast() == "只能查询今天及以前的日期" && !listed("王强") }
        // Unfolds only if still on the week, since ivArrow toggles.
        if (d.byId<Miui9Calendar>(R.id.miui9Calendar).calendarState == CalendarState.WEEK) d.click(R.id.ivArrow)
        assertEquals(CalendarState.MONTH, d.byId<Miui9Calendar>(R.id.miui9Calendar).calendarState)
        d.click("今天")
        d.waitForText("李明")
    }

    @Test
    fun h2_filter() {
        openManHours()
        d.click(R.id.floatingAddButton)
        d.click(R.id.tvDateStart)
        d.waitFor<ChooseActivity>()
        val grid = d.current.findViewById<ViewGroup>(R.id.monthCalendar)
        // The 1st of the shown month as start date.
        grid.children.first { (it as TextView).text == "1" }.performClick()
        d.click("确定")
        d.waitFor<ManHourActivity>()
        d.click(R.id.tvPeople)
        choose("王强")
        d.click("确定")
        d.waitFor<ManHourActivity>()
        d.click(R.id.tvAddress)
        choose(name("site", 1, "description"))
        d.click(R.id.tvProject)
        choose(name("project", 1))
        d.click(R.id.tvContent)
        choose("砌墙")
        d.click("确定")
        d.waitForText(today.toString())
        // The day 7 back is at place 2, so the site filter drops it; the day 40 back falls before
        // the start date.
        assertTrue(!listed("李明") && !listed(today.minusDays(7).toString()) && !listed(today.minusDays(40).toString()))
    }

    @Test
    fun h3_correctDay() {
        openManHours()
        d.click("李明")
        d.waitForText("年度统计")
        // User 2's workload of 1.0 today, shown with two decimals.
        assertEquals("1.00", d.byId<TextView>(R.id.tvTotalHour).text.toString())
        // The hint 08:00 comes from the work-time scheme, which must have loaded before the picker
        // is used.
        d.waitUntil("the work-time scheme") { (d.views().first { it.id == R.id.etTimeStart } as TextView).hint == "08:00" }
        d.views().first { it.id == R.id.etTimeStart }.performClick()
        d.settle()
        // A forenoon end of 10 on the second wheel brings the day's total from 1.00 down to 0.75.
        d.byId<WheelView>(R.id.wheelHour2).currentItem = 10
        d.click("确定")
        assertEquals("0.75", d.byId<TextView>(R.id.tvTotalHour).text.toString())
        d.click("修改")
        d.waitForText("王强")
        // The change is stored on work row 1, with the forenoon end inside its extraTime map.
        assertEquals(0.75, (record(1)["workload"] as Number).toDouble(), 0.001)
        @Suppress("UNCHECKED_CAST")
        assertEquals("10:00", (record(1)["extraTime"] as Map<String, Any?>)["forenoontimeend"])
    }

    /** A scheme that sets no forenoon times: the picker opens at its first hour, and the project chooser asks again after a failure. */
    @Test
    fun h3_pickersWithoutTheSchemesTimesOrAfterAFailure() {
        // Scheme 1 loses its forenoon times before the app starts.
        d.store.find("kpi", 1)!!.putAll(mapOf("forenoontimestart" to null, "forenoontimeend" to null))
        openManHours()
        // Only the first project lookup fails; the chooser is opened twice below, and the second
        // time it lists project 1.
        d.failOnce("/statistics/getBudgetProjectBySite.action")
        d.click("李明")
        // Waits for the scheme to load, seen as the hint changing from 开始.
        d.waitUntil("the work-time scheme") { (d.views().first { it.id == R.id.etTimeStart } as TextView).hint != "开始" }
        d.views().first { it.id == R.id.etTimeStart }.performClick()
        d.settle()
        // With no start time in the scheme, the hour wheel starts at item 0.
        assertEquals(0, d.byId<WheelView>(R.id.wheelHour).currentItem)
        d.click(R.id.ivClose)
        d.views().first { it.id == R.id.etEntryName }.performClick()
        d.settle()
        d.click(R.id.ivClose)
        d.views().first { it.id == R.id.etEntryName }.performClick()
        choose(name("project", 1))
    }

    /** 李明 leads a team: his role opens the man-hours without the right to change them. */
    @Test
    fun h3_editingOff() {
        // Logged in as the seeded team leader, whose role opens the screen but must not offer 修改.
        openManHours("13800000002")
        d.click("王强")
        d.waitForText("年度统计")
        assertNull(d.find("修改"))
    }

    @Test
    fun h4_gpsTrackAndFences() {
        openYesterday()
        d.click("王强")
        d.waitForText("年度统计")
        d.views().first { it.id == R.id.btnGps }.performClick()
        d.settle()
        // 上午 keeps only the forenoon fixes: 08:12 and 10:40, not the one at 14:20.
        d.click("上午")
        d.waitForText("08:12:00")
        assertTrue(listed("10:40:00") && !listed("14:20:00"))
        d.click("08:12:00")
        // Tapping a fix shows its marker with its position type and site.
        d.waitUntil("the person's marker") { listed("定位类型：GPS") && listed("工地1") }
        // The person stood in the first site's fence: a tap on its point names the site.
        val map = d.byId<MapView>(R.id.map)
        // Each turn taps half a pixel above the map's middle and then checks for the site's
        // description, so the tap repeats until the site point answers.
        d.waitUntil("the site points") { d.tap(map, map.width / 2f, map.height / 2f - 0.5f); listed(name("site", 1, "description")) }
        assertTrue(listed(name("site", 1, "address")))
    }

    @Test
    fun h5_yearCalendar() {
        openManHours()
        d.click("王强")
        d.waitForText("年度统计")
        d.click("年度统计")
        val year = today.year.toString()
        // The expected total is summed from the store, since the row 40 days back falls in this
        // year or the last depending on today; "%.2f" matches the screen's two decimals.
        val sum = d.store.where("work") { it["fkuser"].toString() == "3" && it["date"].toString().startsWith(year) }.sumOf { (it["workload"] as Number).toDouble() }
        d.waitUntil("the year's total") { d.byId<TextView>(R.id.tvTotalHour).text == "%.2f".format(sum) }
        assertTrue(listed("${year}年总工时"))
    }

    @Test
    fun h6_approveAndRule() {
        openManHours()
        d.click(R.id.floatingApproveButton)
        d.waitForText("通过")
        d.click("通过")
        // Approving removes one of the two pending steps.
        d.waitUntil("the first decision") { d.store.where("examineStep") { it["applyType"].toString() == "0" }.size == 1 }
        d.click("拒绝")
        d.waitUntil("the second decision") { d.store.where("examineStep") { it["applyType"].toString() == "0" }.isEmpty() }
        // One step approved and one refused: applyType 1 and 2, in either order.
        assertEquals(listOf("1", "2"), d.store.table("examineStep").map { it["applyType"].toString() }.sorted())
        d.click(R.id.clApproveCase)
        d.waitForText("审批人")
        d.click(R.id.tvCasePeople)
        d.click("按角色")
        choose("工人")
        d.click(R.id.tvCasePeople)
        d.click("按人员")
        d.waitFor<ChooseActivity>()
        choose("王强")
        d.click("确定")
        d.waitFor<ManHourActivity>()
        d.click("保存")
        // The first examineInfo row is read again on each turn of the wait, until it holds role 3
        // and users 2,3.
        val rule = d.store.table("examineInfo")[0]
        d.waitUntil("the rule saved") { rule["examineroles"] == "3" && rule["examineusers"] == "2,3" }
        assertTrue(listed("工人") && listed("王强") && listed("李明"))
    }
}
