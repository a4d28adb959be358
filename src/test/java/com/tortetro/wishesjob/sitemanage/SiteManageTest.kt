/*
 * Robolectric tests of site-project management. They cover the list with its state filter and
 * search, a project's detail with stage, leader, bonus and price edits, its workload and budget
 * tabs with their charts and daily popups, and the stage log. Tests read project rows from the
 * store once and poll them, so they depend on the app's saves updating those maps. The same list
 * opened from the home card is checked to be read-only.
 */
package com.tortetro.wishesjob.sitemanage

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ChooseActivity
import com.tortetro.wishesjob.activity.MainActivity
import com.tortetro.wishesjob.activity.SiteManageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** L: site-projects (menu 工地管理, or the home card with view rights only). */
@RunWith(RobolectricTestRunner::class)
class SiteManageTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    private fun openSiteManage() {
        d.openTile("工地管理")
        d.waitFor<SiteManageActivity>()
        d.waitForText("综合楼主体")
    }

    /** The seeded project 综合楼主体 at 天府广场项目部, stage 安装实施. */
    private fun openProject() {
        openSiteManage()
        d.click("综合楼主体")
        // Both the stage and the workload tab's label must be shown, so the detail and its first
        // tab have loaded.
        d.waitUntil("the project's detail") { d.find("安装实施") != null && d.find("工天投入") != null }
    }

    /** The back key, on the topmost window (a dialog's closes it). */
    private fun pressBack() {
        // The last root is the topmost window, so an open dialog or popup gets the key before the
        // activity beneath it.
        val top = d.roots().last()
        top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        d.settle()
    }

    /**
     * The list is looked up on each call, so the count is for whatever list is on screen at that
     * moment.
     */
    private fun rows() = d.byId<RecyclerView>(R.id.recyclerView).adapter!!.itemCount

    @Test
    fun l1_listSiteProjects_allRunningFinishedAndSearch() {
        openSiteManage()
        // The default filter lists two of the three seeded projects; selection 0 shows all three,
        // and selection 2 shows only the finished one.
        assertEquals(2, rows())
        d.byId<Spinner>(R.id.spinner).setSelection(0)
        d.waitUntil("all three projects") { rows() == 3 }
        d.byId<Spinner>(R.id.spinner).setSelection(2)
        d.waitUntil("the finished project alone") { rows() == 1 && d.find("航站楼水电") != null }
        assertTrue(d.texts().contains("项目阶段：结束"))

        d.byId<Spinner>(R.id.spinner).setSelection(0)
        d.type(R.id.etFilter, "软件园")
        // The search runs when the editor's search action is sent, so the test sends it after
        // typing.
        d.byId<EditText>(R.id.etFilter).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        d.waitUntil("the search's one project") { d.find("办公楼装修") != null && d.find("综合楼主体") == null }
        assertEquals(1, rows())
    }

    @Test
    fun l2_viewAndEditAProject_stageLeaderBonusAndPrice_readOnlyFromTheHomeCard() {
        openProject()
        val project = d.store.find("project", 1)!!
        d.click(R.id.tvStageValue)
        d.click("维护")
        d.waitUntil("the new stage") { (project["stage"] as Number).toInt() == 4 }
        d.waitForText("维护")

        d.click(R.id.tvMasterValue)
        d.waitFor<ChooseActivity>()
        d.waitForText("孙磊")
        assertTrue("only site leaders are offered", d.find("王强") == null)
        d.click("孙磊")
        d.click(R.id.btnSave)
        d.waitUntil("the new leader") { project["leader"] == "孙磊" }
        d.waitForText("孙磊")

        d.views().first { it.id == R.id.ivEdit }.performClick() // the bonus's (the workload tab has one too)
        d.settle()
        // Whatever their ids say, etArea takes the bonus days and etName the price; 40 × 320 gives
        // the ￥12800.00 waited for below.
        d.type(R.id.etArea, "40")
        d.type(R.id.etName, "320")
        d.click(R.id.btnSure)
        d.waitUntil("the new bonus and price") { (project["projectBonus"] as Number).toDouble() == 40.0 && (project["usercost"] as Number).toDouble() == 320.0 }
        d.waitForText("￥12800.00")
        // The bonus is also written to the projectStage row with pkid 1.
        assertEquals(40.0, (d.store.find("projectStage", 1)!!["projectBonus"] as Number).toDouble(), 0.0)

        // The home card opens the same list with view rights only.
        d.current.finish()
        d.settle()
        d.waitFor<MainActivity>()
        d.click("首页")
        d.click(R.id.clSite)
        d.waitFor<SiteManageActivity>()
        d.waitForText("综合楼主体")
        d.click("综合楼主体")
        d.waitForText("维护")
        d.click(R.id.tvStageValue)
        // With view rights, tapping the stage opens no picker, and the stored stage keeps the 4
        // set above.
        assertTrue("no stage picker opens", d.find("预埋") == null)
        assertEquals(4, (project["stage"] as Number).toInt())
    }

    @Test
    fun l3_workloadTab_chartDailyPopupAndPlannedManpower() {
        openProject()
        val chart = d.byId<HorizontalBarChart>(R.id.horizontalBarChart)
        d.waitUntil("the monthly bars") { chart.data != null }
        assertEquals("two months of workload", 2, chart.data.entryCount)
        assertEquals("36.5", d.byId<android.widget.TextView>(R.id.tvWorkLoad).text.toString())

        // Highlighting the bar at x 1 in data set 0 selects the second month, as a tap would, and
        // opens that month's daily chart.
        chart.highlightValue(1f, 0)
        d.waitUntil("the daily popup") { d.views().any { it.id == R.id.chartLineView } }
        assertEquals("two days of the month tapped", 2, d.byId<HorizontalBarChart>(R.id.chartLineView).data.entryCount)
        // Back reaches the popup first, since it is the topmost window, and closes it.
        pressBack()
        d.waitUntil("the popup closed") { d.views().none { it.id == R.id.chartLineView } }

        d.click(R.id.llJiHua)
        d.type(R.id.etPlan, "150")
        d.click(R.id.btnSure)
        d.waitUntil("the new planned manpower") { (d.store.find("project", 1)!!["manPower"] as Number).toDouble() == 150.0 }
        d.waitForText("150.0")
    }

    @Test
    fun l4_budgetTab_spendChartDailyPopupAndMaterialExpense() {
        openProject()
        d.click("材料预算")
        d.waitForText("材料费投入共计:￥46000.00")
        // The in-budget 39000 and the out-of-budget 7000 add up to the 46000 total.
        assertTrue(d.texts().containsAll(listOf("预算内材料：￥39000.00", "预算外材料：￥7000.00", "预算内：30.23%")))

        val project = d.store.find("project", 1)!!
        // Tapping the check turns material expense off, which is stored as 0.
        d.click(R.id.llCheck)
        d.waitUntil("material expense off") { (project["materialExpense"] as Number).toInt() == 0 }

        // More than one bar chart is in the view tree, so the test takes the one whose data has
        // two entries.
        val chart = d.views().filterIsInstance<HorizontalBarChart>().first { it.data?.entryCount == 2 }
        chart.highlightValue(1f, 0)
        d.waitUntil("the daily popup") { d.views().any { it.id == R.id.chartLineView } }
        assertEquals(2, d.byId<HorizontalBarChart>(R.id.chartLineView).data.entryCount)
    }

    @Test
    fun l5_stageChangeLog() {
        openProject()
        d.click(R.id.tvStageValue)
        d.click("结束")
        // Ending the project stores stage 5. The log then shows this change together with an
        // earlier seeded one and its operator.
        d.waitUntil("the new stage") { (d.store.find("project", 1)!!["stage"] as Number).toInt() == 5 }
        d.click("记录")
        d.waitForText("项目阶段：安装实施 → 结束")
        assertTrue(d.texts().containsAll(listOf("项目阶段：预埋 → 安装实施", "张建国")))
        assertFalse(d.texts().contains("暂无数据"))
    }
}
