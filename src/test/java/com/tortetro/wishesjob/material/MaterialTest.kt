/*
 * Drives the material and supplier screens under Robolectric through an AppDriver, one test per
 * job, and checks both what the screens show and the rows the driver's store holds afterwards.
 * Each test gets a fresh driver field, may seed rows first, then reaches its page through
 * openMaterials or openSuppliers, and the @After method closes the driver. Tests that seed
 * purchases or materials do so before opening the page. The rows, search, back and row helpers
 * wrap store queries, the keyboard search key, the back press and the lookup of a list item.
 */
package com.tortetro.wishesjob.material

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.github.mikephil.charting.charts.BarLineChartBase
import com.suke.widget.SwitchButton
import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MainActivity
import com.tortetro.wishesjob.activity.MaterialManageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Materials and suppliers (menu 物料管理): jobs W1–W8. */
@RunWith(RobolectricTestRunner::class)
class MaterialTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own driver and store.
     */
    private val d = AppDriver()

    /**
     * Runs after every test, passed or failed, so each test's driver is shut down.
     */
    @After
    fun close() = d.close()

    /** Main screen, the 组织 tab, the 物料管理 tile. */
    private fun openMaterials() {
        d.start()
        d.waitFor<MainActivity>()
        d.tapTile("物料管理")
        d.waitFor<MaterialManageActivity>()
        // The confirmed tab's label showing is the point at which callers may start working with
        // the list.
        d.waitForText("已确认")
    }

    /**
     * The supplier list opens from the materials page through btnImage, so it needs the same start
     * first.
     */
    private fun openSuppliers() {
        openMaterials()
        d.click(R.id.btnImage)
        // A seeded supplier's name showing means the supplier list has loaded.
        d.waitForText("蓉城五金电料")
    }

    private fun search(word: String) {
        d.type(R.id.etFilter, word)
        // After typing, fires the editor's search action as the keyboard's search key would.
        d.byId<EditText>(R.id.etFilter).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Settles so the filtered list is drawn before the caller checks it.
        d.settle()
    }

    private fun back() {
        // Goes back from whichever activity is on top, then settles so the previous page is
        // showing.
        d.current.onBackPressed()
        d.settle()
    }

    /**
     * Each row is a column-name map, and the predicate picks the rows to return.
     */
    private fun rows(table: String, test: (Map<String, Any?>) -> Boolean) = d.store.where(table, test)

    /** A bought line of the purchase table, as the purchase area keeps it. */
    private fun bought(material: Int, distributor: Int, price: Double, quantity: Int, day: String) = d.store.insert("purchaseDetail", mutableMapOf(
        "fkmaterial" to material, "fkdistributor" to distributor, "fkorg" to 1, "fkuser" to 1, "price" to price, "quantity" to quantity,
        "projectName" to "一期", "siteName" to "锦江工地", "addtime" to mapOf("time" to java.time.LocalDate.parse(day).atTime(10, 0)
            .atZone(java.time.ZoneId.of("GMT+08:00")).toInstant().toEpochMilli())))

    /**
     * The confirmed list shows a seeded material with its supplier and unit price, a search
     * narrows it, and the pending tab lists pending items with their state.
     */
    @Test
    fun w1_listMaterials() {
        openMaterials()
        d.waitForText("水泥")
        d.waitForText("成都建材有限公司")
        d.waitForText("￥420.00 /袋")
        search("钢筋")
        // Both conditions must hold at once, so a list that has not yet refreshed cannot pass.
        d.waitUntil("the search") { d.find("水泥") == null && d.find("HRB400 Φ12") != null }
        d.click("待确认")
        d.waitForText("防水涂料")
        d.waitForText("待处理")
    }

    @Test
    fun w2_addMaterialWithSupplierAndChild() {
        openMaterials()
        d.click(R.id.btnAdd)
        d.waitForText("新增子材料")
        d.click("保存")
        // Saving the empty form must be refused with the incomplete-information toast.
        assertEquals("请填写完整信息", d.toast())
        d.type(R.id.etName, "砂石")
        d.type(R.id.etSpecification, "中砂")
        d.type(R.id.etUnit, "方")
        (d.find("供应商1")!!.parent as View).findViewById<View>(R.id.llProvider).performClick()
        d.settle()
        d.click("蓉城五金电料")
        d.click("保存")
        d.waitForText("材料详情")
        val sand = rows("material") { it["name"] == "砂石" }.single()
        // Store ids are compared as Long: Any? equality uses equals, so an Int 2 would never match
        // a Long 2.
        assertEquals(1, rows("materialDistributor") { it["fkmaterial"] == sand["pkid"] && it["fkdistributor"] == 2L }.size)
        d.click("新增子材料")
        d.waitForText("取消")
        d.type(R.id.etName, "砂袋")
        d.type(R.id.etSpecification, "50kg")
        d.type(R.id.etAmount, "2")
        d.click(R.id.btnSure)
        // Polls the store until a child row for the new material exists, because the form's
        // confirm may not have written it yet.
        d.waitUntil("the child material") { rows("childMaterial") { it["fkmaterial"] == sand["pkid"] }.isNotEmpty() }
        assertEquals("砂袋", rows("childMaterial") { it["fkmaterial"] == sand["pkid"] }.single()["childName"])
        back()
        search("砂石")
        d.waitForText("蓉城五金电料")
    }

    @Test
    fun w2_editMaterialPriceHistoryAndDelete() {
        // The two prices are 400 and 420. The rise of 20 is 5.0% of 400, the figure the list row
        // must show.
        bought(1, 1, 400.0, 10, "2025-03-01")
        bought(1, 1, 420.0, 20, "2025-05-01")
        openMaterials()
        d.waitForText("↑ 5.0%")
        d.click("水泥")
        d.waitForText("材料详情")
        val chart = d.byId<BarLineChartBase<*>>(R.id.combinedChart)
        // The detail chart holds one entry per purchase, two here.
        d.waitUntil("the price chart") { chart.data?.getDataSetByIndex(0)?.entryCount == 2 }
        d.type(R.id.etSpecification, "P.O42.5R")
        d.click("修改")
        d.waitUntil("the update") { d.toast() == "保存成功" }
        assertEquals("P.O42.5R", d.store.find("material", 1)!!["specification"])
        d.click(R.id.vHolder)
        // Compares by identity with the detail's chart, so the wait passes only once a second
        // chart view with the same id exists.
        d.waitUntil("the price history") { d.views().any { it.id == R.id.combinedChart && it !== chart } }
        val history = d.byId<BarLineChartBase<*>>(R.id.combinedChart)
        d.waitUntil("the price history's bars") { history.data != null }
        // Highlights the first bar as a tap would. The panel must then show the site with its
        // project in brackets, and the supplier.
        history.highlightValue(0f, 0)
        d.waitForText("锦江工地 [一期]")
        d.waitForText("成都建材有限公司")
        back()
        d.waitForText("材料详情")
        back()
        // The material is now found by its new specification, which proves the edit reached the
        // list.
        d.click("P.O42.5R")
        d.waitForText("材料详情")
        d.click("删除")
        d.click(R.id.btnSure)
        d.waitUntil("the delete") { d.store.find("material", 1) == null }
        // The other material must still show, so the list was reloaded and not just emptied.
        d.waitUntil("the list") { d.find("P.O42.5R") == null && d.find("钢筋") != null }
    }

    @Test
    fun w3_confirmOrMergePendingMaterials() {
        // what a worker typed for 水泥, already on the standing stock
        val typed = d.store.insert("material", mutableMapOf("code" to "M0005", "name" to "水泥", "specification" to "42.5", "units" to "袋",
            "fkorganization" to 1L, "fksystemtype" to 1L, "description" to "锦江区工地-王强-领料", "isconfirmed" to 0L))
        // A stock row of 5 under the typed material, with project 0, shows where stock goes when
        // that material is merged.
        d.store.insert("materialStorage", mutableMapOf("fkorganization" to 1L, "fkMaterial" to typed["pkid"], "fkProject" to 0L, "amount" to 5L, "type" to 0L))
        openMaterials()
        d.click("待确认")
        d.waitForText("防水涂料")
        d.click("防水涂料")
        d.waitForText("李明")
        d.click("新建材料")
        d.waitForText("材料详情")
        // The pending item opened here is expected to be material row 4, now confirmed.
        assertEquals(1L, d.store.find("material", 4)!!["isconfirmed"])
        back()
        d.waitForText("已处理")
        d.click("42.5")
        d.waitForText("王强")
        d.click("替换为已有材料")
        d.waitForText("选择替换材料")
        d.waitForText("P.O42.5")
        d.click("P.O42.5")
        d.waitUntil("the merge") { d.store.find("material", typed["pkid"]) == null }
        // Replacing deletes the typed material, and its stock of 5 must now point at material 1.
        assertEquals(1L, rows("materialStorage") { it["amount"] == 5L }.single()["fkMaterial"])
    }

    @Test
    fun w4_listSuppliers() {
        openSuppliers()
        d.waitForText("成都建材有限公司")
        d.waitForText("成都市金牛区五金城12号")
        // Contact name and phone are joined by two spaces on each row.
        d.waitForText("陈经理  13900000012")
        assertNull("the state shows as the adapter sets it, with no fixed word", d.find("停用"))
        // Both count fields, in screen order, must read 2.
        assertEquals(listOf("2", "2"), d.views().filter { it.id == R.id.tvCountValue }.map { (it as TextView).text.toString() })
    }

    @Test
    fun w5_addSupplier() {
        openSuppliers()
        d.click(R.id.btnAdd)
        d.waitForText("供应商名称")
        d.type(R.id.etName, "锦城管材")
        d.type(R.id.etPeople, "周经理")
        d.type(R.id.etNumber, "13900000013")
        d.type(R.id.etAddress, "成都市成华区管材市场3号")
        d.click("保存")
        d.waitForText("周经理  13900000013")
        // A new supplier is stored with status 1.
        assertEquals(1L, rows("distributor") { it["name"] == "锦城管材" }.single()["status"])
    }

    @Test
    fun w6_viewEditEnableAndDeleteSupplier() {
        // One purchase of 2 at 4200 gives the 8400.00 that the supplier's detail shows for this
        // year.
        bought(2, 1, 4200.0, 2, "$year-03-05")
        openSuppliers()
        d.click("成都建材有限公司")
        d.waitForText("刘经理")
        d.waitForText("￥8400.00")
        d.waitForText("${year}年度")
        d.byId<SwitchButton>(R.id.switchButton).toggle(false)
        // Switching off writes status -1 to supplier 1.
        d.waitUntil("the supplier disabled") { d.store.find("distributor", 1)!!["status"] == -1L }
        d.type(R.id.etNumber, "13900000099")
        d.click("修改")
        d.waitForText("刘经理  13900000099")
        d.click("蓉城五金电料")
        d.waitForText("陈经理")
        d.click("删除")
        d.click(R.id.btnSure)
        // Deleting removes both the store row and the list row of the second supplier.
        d.waitUntil("the delete") { d.store.find("distributor", 2) == null && d.find("蓉城五金电料") == null }
    }

    @Test
    fun w7_supplierMaterials() {
        openSuppliers()
        d.click("成都建材有限公司")
        d.click("绑定材料")
        d.waitForText("已绑定材料")
        d.waitForText("HRB400 Φ12")
        // Clicks the unbind button inside that material's own row, not the first such button on
        // screen.
        row("HRB400 Φ12").findViewById<View>(R.id.btnBack).performClick()
        d.settle()
        d.click(R.id.btnSure)
        d.waitUntil("the unbind") { d.find("HRB400 Φ12") == null }
        // After the unbind, only material 1 stays bound to supplier 1.
        assertEquals(listOf(1L), rows("materialDistributor") { it["fkdistributor"] == 1L }.map { it["fkmaterial"] })
        d.click("水泥")
        d.waitForText("材料详情")
    }

    @Test
    fun w8_supplierPurchaseChart() {
        // Supplier 1 gets 420×10 = 4200 and 4200×1 = 4200 in March, and 410×10 = 4100 in May,
        // 12500 in all. Supplier 2's 1800 must not count.
        bought(1, 1, 420.0, 10, "$year-03-05")
        bought(2, 1, 4200.0, 1, "$year-03-20")
        bought(1, 1, 410.0, 10, "$year-05-08")
        bought(3, 2, 180.0, 10, "$year-05-08")
        openSuppliers()
        d.click("成都建材有限公司")
        d.click("价格")
        d.waitForText("采购金额：12500.00")
        val chart = d.byId<BarLineChartBase<*>>(R.id.horizontalBarChart)
        // One bar per month with purchases: March and May.
        assertEquals(2, chart.data.getDataSetByIndex(0).entryCount)
        chart.highlightValue(0f, 0)
        d.waitUntil("the days of March") { d.views().any { it.id == R.id.chartLineView } }
        val days = d.byId<BarLineChartBase<*>>(R.id.chartLineView)
        // The March day chart has one point per purchase day, the 5th and the 20th, each 4200.
        assertEquals(listOf(4200f, 4200f), (0 until 2).map { days.data.getDataSetByIndex(0).getEntryForIndex(it).y })
        assertEquals("$year-03-05", days.xAxis.valueFormatter.getFormattedValue(0f))
    }

    /**
     * Set when the instance is built, before any test runs, so seeded dates and the expected year
     * labels follow the year of the run.
     */
    private val year = java.time.LocalDate.now().year

    /** The list row that shows this text. */
    private fun row(text: String): View {
        // Throws if the text is not on screen.
        var v = d.find(text)!!
        // Climbs from the text's view to the item view held directly by the RecyclerView. A text
        // with no RecyclerView ancestor fails the cast.
        while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as View
        return v
    }
}
