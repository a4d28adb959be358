/*
 * Tests the stock screen on the store's seeded data. Each test opens the screen from the main
 * screen, then uses the list, its search and specification filters, the add form, a row's 调拨
 * popup, the operation log or the price chart. It checks what the screen shows against rows read
 * back from the store. openStock waits for the seeded cement total first, so the helpers search,
 * openMove and stock all run on a loaded list.
 */
package com.tortetro.wishesjob.stock

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarLineChartBase
import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MainActivity
import com.tortetro.wishesjob.activity.RepertoryManageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Stock (menu 入库管理): jobs U1–U5. */
@RunWith(RobolectricTestRunner::class)
class StockTest {
    private val d = AppDriver()

    @After
    fun close() = d.close()

    /** Main screen, the 组织 tab, the 入库管理 tile. */
    private fun openStock() {
        d.start()
        d.waitFor<MainActivity>()
        d.tapTile("入库管理")
        d.waitFor<RepertoryManageActivity>()
        // 70 bags is cement over all projects, 50 standing plus 20 for project 1 (in u2, adding 30
        // gives 100 on screen but 80 standing), so seeing it means the list has loaded.
        d.waitForText("库存：70 袋")
    }

    private fun search(word: String) {
        d.type(R.id.etFilter, word)
        // Sends the keyboard's search action to the field, as pressing search would, then settles
        // so the filtered list is drawn before the caller checks it.
        d.byId<EditText>(R.id.etFilter).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        d.settle()
    }

    /**
     * Sums the amount of every matching row, so split rows add up and a pair with no rows gives 0;
     * each amount must be a Long, or the cast fails.
     */
    private fun stock(material: Long, project: Long) =
        d.store.where("materialStorage") { it["fkMaterial"] == material && it["fkProject"] == project }.sumOf { it["amount"] as Long }

    @Test
    fun u1_listStockBySearchAndSpecification() {
        d.store.insert("material", mutableMapOf("code" to "M0005", "name" to "水泥", "specification" to "P.O32.5", "units" to "袋",
            "fkorganization" to 1L, "fksystemtype" to 1L, "description" to "", "isconfirmed" to 1L))
        // fkMaterial 5 expects the material just inserted to get id 5; these 12 bags are standing
        // stock (project 0) of a second cement specification.
        d.store.insert("materialStorage", mutableMapOf("fkorganization" to 1L, "fkMaterial" to 5L, "fkProject" to 0L, "amount" to 12L, "type" to 0L))
        openStock()
        d.waitForText("库存：3 吨")
        assertEquals(null, d.find("电线"))
        search("水泥")
        // The search keeps both cement rows (12 and 70 bags) and drops the steel.
        d.waitUntil("the search") { d.find("库存：12 袋") != null && d.find("钢筋") == null }
        d.click(R.id.etFilterSpecification)
        // The specification choices open in a popup, which shows up as a second window root.
        d.waitUntil("the specifications") { d.roots().size > 1 && d.find("P.O32.5") != null }
        d.click("P.O42.5")
        // Picking P.O42.5 hides the 12-bag P.O32.5 row and keeps the 70-bag one.
        d.waitUntil("the filter") { d.find("库存：12 袋") == null && d.find("库存：70 袋") != null }
    }

    @Test
    fun u2_addStock() {
        openStock()
        d.click(R.id.btnAdd)
        d.waitForText("数量")
        d.type(R.id.etName, "水泥")
        d.type(R.id.etSpecification, "P.O42.5")
        d.type(R.id.etAmount, "30")
        d.click(R.id.etProject)
        d.click("常备")
        d.click("保存")
        d.waitForText("库存：100 袋")
        // The 30 bags go to standing stock, 50 + 30 = 80, while the screen total over all projects
        // becomes 100; the last log entry records the intake.
        assertEquals(80L, stock(1, 0))
        assertEquals("入库 30 袋", d.store.table("storageOperateLog").last()["description"])
    }

    @Test
    fun u3_reassignAndClearStockOfProjects() {
        openStock()
        d.click("水泥")
        d.waitForText("采购日期：2025-03-10")
        // the 20 stocked for project 1 go back to the standing stock, as a stock-out request
        openMove("项目备货")
        d.click(R.id.etSite)
        d.click("常备")
        d.type(R.id.etCount, "5")
        d.click("确定")
        d.waitUntil("the request") { d.store.table("storageOut").isNotEmpty() }
        val out = d.store.table("storageOut").single()
        // The move is stored only as a request: source project 1, target 0 (常备), 5 bags, status 1
        // as a fresh request.
        assertEquals(listOf(1L, 0L, 5L, 1L), listOf(out["fkSrcProject"], out["fkDesProject"], out["amount"], out["status"]))
        d.click("删除")
        d.click(R.id.btnSure)
        // Deleting clears all cement, standing and project stock alike, so the 70-bag total leaves
        // the list while the steel row stays.
        d.waitUntil("the stock cleared") { d.find("库存：70 袋") == null && d.find("库存：3 吨") != null }
        assertEquals(0L, stock(1, 0) + stock(1, 1))
    }

    /** A stock row's 调拨 popup. */
    private fun openMove(rowText: String) {
        // Scrolling to position 1 gets the second row, the project stock, bound and laid out, so
        // its text can be found.
        d.byId<RecyclerView>(R.id.recyclerView).scrollToPosition(1)
        d.waitForText(rowText)
        var row = d.find(rowText)!!
        // Climbs from the matched text to the item view, the RecyclerView's direct child; the text
        // must lie inside an item, or the cast fails once the climb leaves the view tree.
        while (row.parent !is RecyclerView) row = row.parent as View
        // The row's button must read 调拨 before it is pressed.
        assertEquals("调拨", row.findViewById<TextView>(R.id.btnCall).text.toString())
        row.findViewById<View>(R.id.btnCall).performClick()
        d.settle()
    }

    @Test
    fun u4_stockOperationLog() {
        openStock()
        d.click(R.id.floatingAddButton)
        d.waitForText("修改记录")
        d.waitForText("入库 50 袋")
        // The seeded log entry shows its time and the user who made it.
        d.waitForText("2025-03-10 09:30:00 张建国")
        search("钢筋")
        // Searching for steel hides the cement entry.
        d.waitUntil("the search") { d.find("入库 50 袋") == null }
    }

    @Test
    fun u5_stockPriceChart() {
        openStock()
        d.click(R.id.floatingButton2)
        d.waitForText("总价趋势")
        val chart = d.byId<BarLineChartBase<*>>(R.id.combinedChart)
        // The chart's data arrives after the screen opens, so the test waits until it is set.
        d.waitUntil("the chart") { chart.data != null }
        val set = chart.data.getDataSetByIndex(0)
        // The first data set holds exactly two points, 21000 and 42000, and x value 1 is labelled
        // with its date.
        assertEquals(listOf(21000f, 42000f), (0 until set.entryCount).map { set.getEntryForIndex(it).y })
        assertEquals("2025-04-20", chart.xAxis.valueFormatter.getFormattedValue(1f))
    }

    @Test
    fun u_stockRules() {
        openStock()
        // a material not known yet is kept as a pending one, with where it came from
        d.click(R.id.btnAdd)
        d.waitForText("数量")
        d.type(R.id.etName, "石灰")
        d.type(R.id.etSpecification, "熟石灰")
        d.type(R.id.etAmount, "10")
        d.click("保存")
        // An unknown name still saves: the list keeps its 70-bag cement total, and a new 石灰
        // material row appears in the store.
        d.waitUntil("the new stock") { d.find("库存：70 袋") != null && d.store.where("material") { it["name"] == "石灰" }.isNotEmpty() }
        val lime = d.store.where("material") { it["name"] == "石灰" }.single()
        // The new material is stored unconfirmed (0), and its description names the warehouse, the
        // user and the intake.
        assertEquals(listOf(0L, "仓库-张建国-入库"), listOf(lime["isconfirmed"], lime["description"]))
        // no more can be moved than the row holds
        d.click("水泥")
        d.waitForText("采购日期：2025-03-10")
        openMove("项目备货")
        d.click(R.id.etSite)
        d.click("常备")
        d.type(R.id.etCount, "99")
        // Typing 99 is cut back to 20, all that the project row holds.
        assertEquals("20", d.byId<EditText>(R.id.etCount).text.toString())
        d.type(R.id.etCount, "0")
        d.click("确定")
        assertEquals("调出数量需大于0", d.toast())
        // A count of 0 gives the toast and stores no request.
        assertEquals(0, d.store.table("storageOut").size)
    }
}
