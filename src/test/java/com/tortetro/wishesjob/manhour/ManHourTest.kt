package com.tortetro.wishesjob.manhour

import android.os.SystemClock
import android.view.MotionEvent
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

/** On a phone-sized screen: the man-hour screen shows a month of days above its list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class ManHourTest {
    private val d = AppDriver()
    private val today = LocalDate.now()

    @After
    fun tearDown() = d.close()

    /** The sites and projects that the seeded man-hours name (letter D's tables), where D's seed has none yet. */
    private fun sites() {
        if (d.store.table("site").isNotEmpty()) return
        d.store.table("site").addAll(listOf(
            mutableMapOf("pkid" to 1L, "fkorganization" to 1L, "description" to "锦江花园", "address" to "成都市锦江区",
                "information" to """{"center":{"lng":104.0647,"lat":30.6586},"radius":200}"""),
            mutableMapOf("pkid" to 2L, "fkorganization" to 1L, "description" to "天府新城", "address" to "成都市双流区",
                "information" to """{"center":{"lng":104.07,"lat":30.55},"radius":300}"""),
        ))
        d.store.table("project").addAll(listOf(
            mutableMapOf("pkid" to 1L, "fkorganization" to 1L, "fksite" to 1L, "name" to "一期主体", "systemTypes" to "1"),
            mutableMapOf("pkid" to 2L, "fkorganization" to 1L, "fksite" to 2L, "name" to "二期水电", "systemTypes" to "2"),
        ))
    }

    private fun name(table: String, id: Int, field: String = "name") = d.store.find(table, id)!![field].toString()

    private fun work(id: Int) = d.store.find("work", id)!!

    /** Logged in as [phone], from the menus tab to the man-hours of today. */
    private fun openManHours(phone: String = AppDriver.ADMIN_PHONE) {
        sites()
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
        var cell = cells().takeIf { calendar.calendarState == CalendarState.WEEK }?.firstOrNull { (it as TextView).text == "${date.dayOfMonth}" }
        if (cell == null) {
            if (calendar.calendarState == CalendarState.WEEK) d.click(R.id.ivArrow)
            cell = cells().let { it[it.indexOfFirst { c -> (c as TextView).text == "1" } + ChronoUnit.DAYS.between(today.withDayOfMonth(1), date).toInt()] }
        }
        cell.performClick()
        d.settle()
    }

    /** Today's list, then yesterday's. */
    private fun openYesterday() {
        openManHours()
        tapDay(today.minusDays(1))
        d.waitUntil("yesterday's records") { listed("王强") && !listed("李明") }
    }

    private fun listed(text: String) = d.find(text) != null

    /** Waits for [text] in the topmost window (a chooser over the list), and taps it there. */
    private fun choose(text: String) {
        d.waitUntil("\"$text\" to choose") { d.views(d.roots().last()).any { (it as? TextView)?.text?.toString() == text } }
        d.click(text)
    }

    @Test
    fun h1_browseByDay() {
        openManHours()
        assertEquals(CalendarState.WEEK, d.byId<Miui9Calendar>(R.id.miui9Calendar).calendarState)
        tapDay(today.minusDays(1))
        d.waitUntil("yesterday's records") { listed("王强") && !listed("李明") }
        tapDay(today.plusDays(1))
        d.waitUntil("the date limit") { d.toast() == "只能查询今天及以前的日期" && !listed("王强") }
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
        assertTrue(!listed("李明") && !listed(today.minusDays(7).toString()) && !listed(today.minusDays(40).toString()))
    }

    @Test
    fun h3_correctDay() {
        openManHours()
        d.click("李明")
        d.waitForText("年度统计")
        assertEquals("1.00", d.byId<TextView>(R.id.tvTotalHour).text.toString())
        d.waitUntil("the work-time scheme") { (d.views().first { it.id == R.id.etTimeStart } as TextView).hint == "08:00" }
        d.views().first { it.id == R.id.etTimeStart }.performClick()
        d.settle()
        d.byId<WheelView>(R.id.wheelHour2).currentItem = 10
        d.click("确定")
        assertEquals("0.75", d.byId<TextView>(R.id.tvTotalHour).text.toString())
        d.click("修改")
        d.waitForText("王强")
        assertEquals(0.75, (work(1)["workload"] as Number).toDouble(), 0.001)
        @Suppress("UNCHECKED_CAST")
        assertEquals("10:00", (work(1)["extraTime"] as Map<String, Any?>)["forenoontimeend"])
    }

    /** 李明 leads a team: his role opens the man-hours without the right to change them. */
    @Test
    fun h3_editingOff() {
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
        d.click("上午")
        d.waitForText("08:12:00")
        assertTrue(listed("10:40:00") && !listed("14:20:00"))
        d.click("08:12:00")
        d.waitUntil("the person's marker") { listed("定位类型：GPS") && listed("工地1") }
        // The person stood in the first site's fence: a tap on its point names the site.
        val map = d.byId<MapView>(R.id.map)
        d.waitUntil("the site points") { tapAt(map, map.width / 2f, map.height / 2f - 0.5f); listed(name("site", 1, "description")) }
        assertTrue(listed(name("site", 1, "address")))
    }

    private fun tapAt(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        d.settle()
    }

    @Test
    fun h5_yearCalendar() {
        openManHours()
        d.click("王强")
        d.waitForText("年度统计")
        d.click("年度统计")
        val year = today.year.toString()
        val sum = d.store.where("work") { it["fkuser"] == 3L && it["date"].toString().startsWith(year) }.sumOf { (it["workload"] as Number).toDouble() }
        d.waitUntil("the year's total") { d.byId<TextView>(R.id.tvTotalHour).text == "%.2f".format(sum) }
        assertTrue(listed("${year}年总工时"))
    }

    @Test
    fun h6_approveAndRule() {
        openManHours()
        d.click(R.id.floatingApproveButton)
        d.waitForText("通过")
        d.click("通过")
        d.waitUntil("the first decision") { d.store.where("examineStep") { it["applyType"].toString() == "0" }.size == 1 }
        d.click("拒绝")
        d.waitUntil("the second decision") { d.store.where("examineStep") { it["applyType"].toString() == "0" }.isEmpty() }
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
        val rule = d.store.table("examineInfo")[0]
        d.waitUntil("the rule saved") { rule["examineroles"] == "3" && rule["examineusers"] == "2,3" }
        assertTrue(listed("工人") && listed("王强") && listed("李明"))
    }
}
