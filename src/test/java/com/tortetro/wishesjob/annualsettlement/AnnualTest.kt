/*
 * Builds a year of records straight into the store before each test, then opens the yearly
 * settlement tile and compares the app's figures with sums worked out by hand. The @Before method
 * ties every record to one new site and project, including a sub-project payment, a purchase and a
 * project stage. It leans on day, work, rowText and YEAR from the self-settlement tests to build
 * dates and work rows and to read list rows. The tests check three views of the same data: the
 * year's detail page, the by-organisation list and pie, and a site's info page.
 */
package com.tortetro.wishesjob.annualsettlement

import android.widget.Spinner
import android.widget.TextView
import com.github.mikephil.charting.charts.PieChart
import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.selfsettlement.YEAR
import com.tortetro.wishesjob.selfsettlement.day
import com.tortetro.wishesjob.selfsettlement.rowText
import com.tortetro.wishesjob.selfsettlement.work
import lib.kingja.switchbutton.SwitchMultiButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * The year's records: 2000 received and 300 spent on a project, a daily expense of 100, 王强's two
 * days on the project (600), a settlement's road money 50 and other bonus 20; on the project 400 paid
 * out on a sub-project, 100 of materials bought and bonus days (2 × 100). With the seed's materials
 * (46000, for 综合楼主体): a profit of -45570.
 */
@RunWith(RobolectricTestRunner::class)
class AnnualTest {
    private val d = AppDriver()
    private lateinit var site: Map<String, Any?>
    private lateinit var project: Map<String, Any?>

    @After
    fun close() = d.close()

    @Before
    fun records() {
        site = d.store.insert("site", mutableMapOf("description" to "滨江工地", "fkorganization" to 1L))
        project = d.store.insert("project", mutableMapOf("name" to "外墙保温", "fksite" to site["pkid"], "fkorganization" to 1L, "systemTypes" to "1"))
        // Midnight of January 10 at UTC+8, as epoch milliseconds. Expenses take it as a string,
        // while the purchase wraps it in a "time" map.
        val jan10 = LocalDate.parse(day(1, 10)).atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli()
        // Only the type, cost, site and project vary. The user, organisation and applytype stay
        // fixed.
        fun expense(type: Long, cost: Double, s: Any?, p: Any?) = d.store.insert("expense", mutableMapOf("fkuser" to 1L, "fkorg" to 1L,
            "expensetype" to type, "applytype" to 2L, "expensecost" to cost, "fksite" to s, "fkproject" to p, "expensedate" to "$jan10"))
        expense(4, 2000.0, site["pkid"], project["pkid"])
        // Site and project 0 keep this expense off the project, so it counts only in the year's
        // daily expenses.
        expense(1, 100.0, 0L, 0L)
        expense(3, 300.0, site["pkid"], project["pkid"])
        d.work(3, day(1, 2), day(1, 3))
        // Moves every row of the work table onto the new project, seeded rows included.
        d.store.table("work").forEach { it["fkproject"] = project["pkid"] }
        // A cost of 600 for 2.0 workload gives the wages figure. Road money 50 and bonus 20 appear
        // as their own lines.
        d.store.insert("settlement", mutableMapOf("fkuser" to 3L, "fkannualinfo" to 1L, "year" to "$YEAR", "workload" to 2.0, "cost" to 600.0,
            "travellingExpens" to 50.0, "bonus" to 20.0, "bonusCost" to 0.0, "startdate" to day(1, 1), "enddate" to day(1, 3), "loanFlag" to 1L))
        val part = d.store.insert("project", mutableMapOf("name" to "保温分包", "fksite" to site["pkid"], "fkorganization" to 1L, "fkparentproject" to project["pkid"]))
        // A mapping from the sub-project to child organisation 2. The payment below, logged
        // against it in January, is the 400 paid out.
        val out = d.store.insert("projectOrgMap", mutableMapOf("fkproject" to part["pkid"], "fkorganization" to 1L, "fkchildorg" to 2L, "payType" to 1L))
        d.store.insert("payLog", mutableMapOf("fkprojectorgmap" to out["pkid"], "payment" to 400.0, "paytime" to YEAR, "paymonth" to 1L, "payday" to 10L, "status" to 2L))
        // Quantity 2 at 50 gives the 100 of materials.
        d.store.insert("purchaseDetail", mutableMapOf("fkProject" to project["pkid"], "fkSite" to site["pkid"], "fkorg" to 1L, "name" to "保温板",
            "quantity" to 2L, "price" to 50.0, "addtime" to mapOf("time" to jan10)))
        // Bonus 2.0 × usercost 100 gives the project bonus of 200.
        d.store.insert("projectStage", mutableMapOf("fkproject" to project["pkid"], "fksite" to site["pkid"], "fkorg" to 1L, "projectBonus" to 2.0,
            "usercost" to 100.0, "year" to "$YEAR"))
    }

    private fun openYear() {
        d.openTile("年度结算")
        // The year's row loads asynchronously, so it is awaited before tapping it.
        d.waitForText("${YEAR}年度利润")
        d.click("${YEAR}年度利润")
        d.waitForText("日常支出")
    }

    private fun text(id: Int) = d.byId<TextView>(id).text.toString()

    @Test
    fun ac1_yearlyProfitAndItsDetail() {
        d.openTile("年度结算")
        // 2000 − (100 + 600 + 300 + 50 + 20 + 400 + 46100) = −45570. The stage bonus of 200 is not
        // part of this total.
        d.waitForText("￥-45570.00")
        d.click("${YEAR}年度利润")
        d.waitForText("日常支出")
        // Materials are 46100: the seed's 46000 plus this year's 2 × 50.
        assertEquals(listOf("￥-45570.00", "￥2000.00", "￥100.00", "￥600.00", "￥300.00", "￥50.00", "￥20.00", "￥400.00", "￥46100.00"),
            listOf(R.id.tvTotalMoney, R.id.tvLabel2Value, R.id.tvLabel6Value, R.id.tvLabel4Value, R.id.tvLabel5Value, R.id.tvLabel7Value, R.id.tvLabel8Value,
                R.id.tvLabel3Value, R.id.tvLabelMaterialValue).map(::text))
    }

    @Test
    fun ac2_theYearByOrganisation() {
        openYear()
        // The row may not be shown yet. Any failure to read it counts as "not yet", and the loop
        // retries.
        d.waitUntil("the organisation's row") { runCatching { d.rowText("星河建设有限公司", R.id.tvMoney) }.getOrNull() == "￥300.00" }
        // Switching tabs redraws the chart. settle lets that run before the pie is read, and it
        // holds one 300 entry.
        d.byId<SwitchMultiButton>(R.id.switchMultiButton).setSelectedTab(0)
        d.settle()
        val pie = d.byId<PieChart>(R.id.pieChart)
        assertEquals(1, pie.data.entryCount)
        assertEquals(300f, pie.data.getDataSetByIndex(0).getEntryForIndex(0).y)
    }

    @Test
    fun ac3_theYearByProjectAndSiteAndAProjectsInfo() {
        openYear()
        d.click("项目")
        d.waitForText("外墙保温")
        // The project: 2000 received, 300 spent, 600 of wages, 400 paid out, 100 of materials and a bonus of 200.
        assertEquals("￥400.00", d.rowText("外墙保温", R.id.tvCount))
        // Position 1 switches the list to sites. The project row vanishing shows the list has
        // reloaded.
        d.byId<Spinner>(R.id.spinner).setSelection(1)
        d.waitUntil("the sites") { d.find("外墙保温") == null }
        d.clickInRow("滨江工地", R.id.tvTitle1)
        d.waitForText("人工费")
        // The same sums per site: the last field repeats the project total of 400.
        assertEquals(listOf("滨江工地", "2000.00", "600.00", "300.00", "400.00", "100.00", "200.00", "400.00"),
            listOf(R.id.etName, R.id.etProjectInThisYear, R.id.etStatisticUserCost, R.id.etDailyExpense, R.id.etProjectOutThisYear, R.id.etMaterialPrice,
                R.id.etProjectBonus, R.id.tvYearTotal).map(::text))
    }
}
