/*
 * Tests the work-time schemes screen: the seeded list, then one scheme created with six times
 * picked on hour wheels, bound to a role, given a holiday, and deleted. Results are read from the
 * driver store's kpi and holiday tables, matched by scheme name and pkid.
 */
package com.tortetro.wishesjob.jobtime

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.contrarywind.view.WheelView
import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.JobTimeActivity
import com.tortetro.wishesjob.manhour.openMenu
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

/** On a phone-sized screen, which shows the whole seeded list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class JobTimeTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    private fun openSchemes() {
        d.start()
        d.openMenu("工作时间")
        d.waitFor<JobTimeActivity>()
        d.waitForText("夏季作息")
    }

    /**
     * First kpi row with [name], or null once it is deleted.
     */
    private fun kpi(name: String) = d.store.table("kpi").firstOrNull { it["name"] == name }

    /** Opens the time wheel of [field] and turns it to [hour]. */
    private fun pickTime(field: Int, hour: Int) {
        d.click(field)
        // The wheel's item index is the hour itself: item 9 becomes 09:00 in the saved scheme.
        d.byId<WheelView>(R.id.wheelHour).currentItem = hour
        d.click("确定")
    }

    @Test
    fun i1_listSchemes() {
        openSchemes()
        assertTrue(d.texts().containsAll(listOf("默认定位(勿删)", "07:30", "11:30", "14:00", "22:00", "工人", "班组长")))
    }

    @Test
    fun i2_createEditDeleteScheme() {
        openSchemes()
        d.click(R.id.btnAdd)
        d.waitForText("保存")
        d.click("保存")
        // Saving with nothing filled in is refused.
        assertEquals("请填写完整信息", d.toast())
        d.type(R.id.tvName, "冬季作息")
        listOf(R.id.tvAmStart to 9, R.id.tvAmEnd to 12, R.id.tvPmStart to 13, R.id.tvPmEnd to 17, R.id.tvNightStart to 18, R.id.tvNightEnd to 20)
            .forEach { (field, hour) -> pickTime(field, hour) }
        // 09:00 to 12:00 must show as 3.0 hours for the forenoon.
        assertEquals("3.0小时", d.byId<TextView>(R.id.tvAmSize).text.toString())
        d.click("保存")
        // Waits until the row is stored, the editor has closed and the list shows the name.
        d.waitUntil("the list with the new scheme") { kpi("冬季作息") != null && d.find("保存") == null && d.find("冬季作息") != null }
        // Fields are named forenoon, afternoon or extra followed by timestart or timeend, read in
        // that order.
        assertEquals(listOf("09:00", "12:00", "13:00", "17:00", "18:00", "20:00"),
            listOf("forenoon", "afternoon", "extra").flatMap { listOf(kpi("冬季作息")!!["${it}timestart"], kpi("冬季作息")!!["${it}timeend"]) })

        // Bind the team leaders and add a holiday, a full day on the 15th.
        d.click("冬季作息")
        d.waitForText("适用角色")
        d.waitForText("班组长")
        d.click("班组长")
        d.click(R.id.tvHoliday)
        val grid = d.byId<ViewGroup>(R.id.monthCalendar)
        // The first calendar cell reading 15 is taken, the 15th of the month shown.
        grid.children.first { (it as TextView).text == "15" }.performClick()
        d.settle()
        d.click("全天")
        d.click(R.id.ivClose)
        d.click("修改")
        // The holiday is linked through fkpositioningkpilist to the scheme's pkid, compared as
        // strings.
        d.waitUntil("the scheme saved") { d.store.table("holiday").any { it["fkpositioningkpilist"].toString() == kpi("冬季作息")!!["pkid"].toString() } && d.find("修改") == null }
        assertEquals(listOf(2L), kpi("冬季作息")!!["fkroles"])
        // Dates are month-day without padding, e.g. "3-15" in March.
        assertEquals("${LocalDate.now().monthValue}-15", d.store.table("holiday").last()["date"])
        // Binding 班组长 to the new scheme leaves the default scheme's roles as they were.
        assertEquals(listOf(1L), kpi("默认定位(勿删)")!!["fkroles"])

        d.click("冬季作息")
        d.waitForText("删除")
        d.click("删除")
        d.click(R.id.btnSure)
        d.waitUntil("the scheme deleted") { kpi("冬季作息") == null && d.find("冬季作息") == null }
        // Deleting the scheme takes its holiday with it.
        assertNull(d.store.table("holiday").firstOrNull { it["date"] == "${LocalDate.now().monthValue}-15" })
    }
}
