/*
 * UI tests of purchase orders: turning cart lines into orders, listing orders by status, approving
 * and stocking them, a material's price chart, and the approval chain. The `order` helper seeds an
 * order with its lines and, for status 2, starts its approval. `created` turns an order's
 * timestamp into the text that identifies its row in the list. `tab` switches the order tabs, each
 * of which lists one status.
 */
package com.tortetro.wishesjob.documentbuy

import backend.ApprovalType
import backend.Row
import backend.long
import backend.startApproval
import com.github.mikephil.charting.charts.Chart
import com.google.android.material.tabs.TabLayout
import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ChooseActivity
import com.tortetro.wishesjob.util.DateTimeUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    private val d = AppDriver()

    @After
    fun close() = d.close()

    /**
     * One hour in milliseconds.
     */
    private val hour = 3_600_000L
    /**
     * Captured once per test, so every order's `createtime` and the text `created` derives from it
     * stay fixed.
     */
    private val now = System.currentTimeMillis()

    /** A purchase order of [user] in [status] made [hoursAgo], of lines (material, supplier, amount, price); one in approval goes through the chain. */
    private fun order(user: Long, status: Int, hoursAgo: Long, vararg lines: List<Number>): Row {
        // `createtime` and `updatetime` are stored as a map holding the epoch millis under "time",
        // which is the shape `created` reads back.
        val at = mapOf("time" to now - hoursAgo * hour)
        val o = d.store.insert("purchase", mutableMapOf("fkuser" to user, "fkorganization" to 1L, "status" to status, "createtime" to at, "updatetime" to at))
        // Each line list destructures by position into material, supplier, amount and price. The
        // material id must exist in the store, or the `!!` below throws.
        for ((material, supplier, amount, price) in lines) {
            val m = d.store.find("material", material)!!
            d.store.insert("purchaseDetail", mutableMapOf("fkpurchase" to o["pkid"], "fkmaterial" to m["pkid"], "fkdistributor" to supplier, "fkorg" to 1L,
                "name" to m["name"], "specification" to m["specification"], "units" to m["units"], "quantity" to amount, "price" to price,
                "arrivalnumber" to 0, "instoragenumber" to 0, "status" to 0, "addtime" to at, "fkuser" to user, "fkProject" to 1L, "projectName" to "综合楼主体",
                "fkSite" to 1L, "siteName" to "天府广场项目部"))
        }
        // Only status 2 starts an approval chain. Other statuses are stored as given, with no
        // approval.
        if (status == 2) d.store.startApproval(ApprovalType.PURCHASE, o.long("pkid"), null, d.store.find("user", user))
        return o
    }

    /**
     * Orders built with different `hoursAgo` values get different texts. Two orders created in the
     * same second could not be told apart by it.
     */
    private fun created(o: Row): String = DateTimeUtil.getDateSecondByStamp(((o["createtime"] as Map<*, *>)["time"] as Number).toLong())

    private fun tab(index: Int) {
        d.byId<TabLayout>(R.id.tabLayout).getTabAt(index)!!.select()
        // `settle()` lets the newly selected tab load its list before the test looks for rows.
        d.settle()
    }

    private fun lines(o: Row) = d.store.where("purchaseDetail") { it.long("fkpurchase") == o.long("pkid") }

    @Test
    fun p1_turnTheCartIntoAPurchaseOrder() {
        d.openTile("采购单")
        d.waitForText("水泥")
        assertNotNull(d.find("数量：30"))
        d.click("水泥")
        d.waitForText("天府广场项目部")
        d.click("天府广场项目部")
        d.waitForText("购买")
        // The cart line shows its price as ¥420. After buying, the order line stores price 420.0
        // and quantity 20.
        assertNotNull(d.find("¥420"))
        d.click("购买")
        // Buying creates a purchase with status 2, the status tab 1 lists.
        d.waitUntil("the order") { d.store.table("purchase").any { it.long("status") == 2L } }
        d.waitUntil("the line gone from the cart") { d.find("天府广场项目部") == null && d.find("常备材料") != null }
        val order = d.store.table("purchase").single { it.long("status") == 2L }
        val line = lines(order).single()
        assertEquals("水泥 20 420.0 1", "${line["name"]} ${line["quantity"]} ${line["price"]} ${line["fkdistributor"]}")
        // The bought cart row stays in the store, marked `confirmed` 1, rather than being removed.
        assertEquals(1L, d.store.find("shoppingCart", 1)!!.long("confirmed"))

        d.back()
        tab(1)
        d.waitForText(created(order))
        assertNotNull(d.find("待审批"))
    }

    @Test
    fun p2_editACartLine_supplierAmountAndMaterial() {
        d.openTile("采购单")
        d.waitForText("电线")
        d.click("电线")
        d.waitForText("天府广场项目部")
        // The amount: a new line of this material, to keep in stock.
        d.click("新建")
        d.waitForText("确定")
        d.click("确定")
        assertEquals("请填写完整信息", d.toast())
        d.type(R.id.etAmount, "8")
        d.click("确定")
        // The new line is for stock, so its `fkProject` is 0. It holds the typed 8.
        d.waitUntil("the new line") { d.store.table("shoppingCart").any { it["name"] == "电线" && it.long("fkProject") == 0L && it.long("quantity") == 8L } }

        // A second supplier for the line, then bought from the first.
        d.click("天府广场项目部")
        d.waitForText("蓉城五金电料")
        d.clickInRow("供应商2", R.id.llProvider)
        d.waitForText("成都建材有限公司")
        d.click("成都建材有限公司")
        d.clickInRow("供应商1", R.id.btnBuy)
        d.waitUntil("the purchase") { d.store.table("purchaseDetail").any { it["name"] == "电线" } }
        val line = d.store.table("purchaseDetail").single { it["name"] == "电线" }
        // The bought line records distributor 2 at 180.0. The material's distributors, sorted by
        // priority, now list 2 before 1.
        assertEquals("2 180.0", "${line["fkdistributor"]} ${line["price"]}")
        assertEquals(listOf(2L, 1L), d.store.where("materialDistributor") { it.long("fkmaterial") == 3L }.sortedBy { it.long("priority") }.map { it.long("fkdistributor") })

        // The material of what is left in the cart.
        d.waitUntil("the bought line gone") { d.find("天府广场项目部") == null }
        d.click("替换")
        d.waitForText("钢筋")
        d.click("钢筋")
        d.waitForText("HRB400 Φ12")
        val left = d.store.table("shoppingCart").single { it.long("confirmed") == 0L && it.long("fkProject") == 0L && it.long("quantity") == 8L }
        // Replacing the material changes the left cart row's name, `fkMaterial` and units to those
        // of 钢筋, material 2. The row's quantity of 8 is kept.
        assertEquals("钢筋 2 吨", "${left["name"]} ${left["fkMaterial"]} ${left["units"]}")
    }

    @Test
    fun p3_listOrdersByStatus() {
        // Statuses 2, 1 and 3 go to tabs 1, 2 and 3. Tabs 1 and 2 each carry a badge of 1, while
        // the finished tab has none checked.
        val approving = order(2, 2, 1, listOf(1, 1, 20, 420.0))
        val toStock = order(2, 1, 2, listOf(3, 2, 5, 180.0))
        val done = order(1, 3, 3, listOf(2, 1, 1, 4200.0))
        d.openTile("采购单")
        d.waitForText("待处理")
        tab(1)
        d.waitForText(created(approving))
        assertEquals(1, d.byId<TabLayout>(R.id.tabLayout).getTabAt(1)!!.badge?.number)
        assertEquals(1, d.byId<TabLayout>(R.id.tabLayout).getTabAt(2)!!.badge?.number)
        tab(2)
        d.waitForText(created(toStock))
        tab(3)
        d.waitForText(created(done))
        // Each tab lists only its own status, so the approving order is absent from the finished
        // tab.
        assertEquals(null, d.find(created(approving)))
    }

    @Test
    fun p4_sendBackApproveBuyAndPutAnOrderInStock() {
        val mine = order(1, 2, 1, listOf(2, 1, 2, 4200.0))
        val theirs = order(2, 2, 2, listOf(1, 1, 20, 420.0), listOf(3, 2, 5, 180.0))
        d.openTile("采购单")
        d.waitForText("待处理")
        tab(1)
        d.waitForText(created(mine))
        d.click(created(mine))
        d.waitForText("退回")
        d.click("退回")
        // Sending back sets status -1. The row returned by `order` is read again on each poll, so
        // the test depends on the store updating that same row.
        d.waitUntil("the order sent back") { mine.long("status") == -1L }

        d.waitForText(created(theirs))
        d.click(created(theirs))
        d.waitForText("电线")
        d.clickInRow("电线", R.id.btnBack)
        d.waitForText("已拒绝")
        d.click(R.id.btnApproveOk)
        d.waitUntil("the approval") { theirs.long("status") == 1L }

        tab(2)
        d.waitForText(created(theirs))
        d.click(created(theirs))
        d.waitForText("水泥")
        d.click("水泥")
        d.waitForText("到货")
        d.byId<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        d.type(R.id.etAmount, "20")
        d.click(R.id.btnSure)
        val cement = lines(theirs).single { it["name"] == "水泥" }
        // Recording an arrival of 20 sets `arrivalnumber`. Putting 20 in stock then sets
        // `instoragenumber` and adds a `materialStorage` row for material 1 in project 1.
        d.waitUntil("the arrival") { cement.long("arrivalnumber") == 20L }
        d.waitForText("到货信息：20")
        d.click("水泥")
        d.waitForText("入库数量")
        d.type(R.id.etArriveIn, "20")
        d.click(R.id.btnSure)
        d.waitUntil("the line in stock") { cement.long("instoragenumber") == 20L }
        assertEquals("1 1 20", d.store.table("materialStorage").last().let { "${it["fkMaterial"]} ${it["fkProject"]} ${it["amount"]}" })
        d.click(R.id.btnSave)
        d.waitForText("确定")
        d.click("确定")
        // Saving after the stock entry finishes the order with status 3.
        d.waitUntil("the order in stock") { theirs.long("status") == 3L }
        assertEquals(-1L, lines(theirs).single { it["name"] == "电线" }.long("status"))
    }

    @Test
    fun p5_aMaterialsPriceHistory() {
        // An older finished order of the same material, 30 at 400.0, created 200 days earlier,
        // gives the chart some history.
        order(1, 3, 24 * 200, listOf(1, 1, 30, 400.0))
        val o = order(2, 2, 1, listOf(1, 1, 20, 420.0))
        d.openTile("采购单")
        d.waitForText("待处理")
        tab(1)
        d.waitForText(created(o))
        d.click(created(o))
        d.waitForText("水泥")
        d.click("水泥")
        // This purchase first, then the history, oldest first (price × amount): the earlier 30 at 400, this order's 20 at 420.
        val chart = d.waitUntilChart()
        // Each entry is price × amount. This order, 20 × 420 = 8400, comes first, then the history
        // oldest first: 30 × 400 = 12000 and 20 × 420 = 8400.
        assertEquals(listOf(8400f, 12000f, 8400f), (0 until 3).map { chart.data.getDataSetByIndex(0).getEntryForIndex(it).y })
        // Highlighting x = 1 selects the 12000 entry of the older order. Its supplier, buyer and
        // unit price then show.
        chart.highlightValue(1f, 0)
        d.waitForText("成都建材有限公司")
        assertNotNull(d.find("张建国"))
        assertNotNull(d.find("￥400.00"))
    }

    /**
     * Polls the views for a chart whose first data set has at least three entries, so the chart's
     * asynchronous data is known to be complete. It returns that chart.
     */
    private fun AppDriver.waitUntilChart(): Chart<*> {
        var chart: Chart<*>? = null
        waitUntil("the price chart") {
            chart = views().filterIsInstance<Chart<*>>().firstOrNull { (it.data?.getDataSetByIndex(0)?.entryCount ?: 0) >= 3 }
            chart != null
        }
        return chart!!
    }

    @Test
    fun p6_setTheApprovalChainAndTheStorageControllers() {
        d.openTile("采购单")
        d.waitForText("审批")
        d.click("审批")
        d.waitForText("主管理员")
        d.click(R.id.llAdd)
        d.click(R.id.llQQ)
        d.waitForText("班组长")
        d.click("班组长")
        // Adding the 班组长 role to process 4 gives it two points. The new point has the highest
        // sequence and `destinationid` "2".
        d.waitUntil("the new point") { d.store.where("processPoint") { it.long("fkprocess") == 4L }.size == 2 }
        assertEquals("2", d.store.where("processPoint") { it.long("fkprocess") == 4L }.maxByOrNull { it.long("sequence") }!!["destinationid"])

        d.click(R.id.llAdd2)
        d.click(R.id.llDD)
        d.waitFor<ChooseActivity>()
        d.waitForText("孙磊")
        d.click("孙磊")
        d.click(R.id.btnSave)
        // The chosen user 孙磊 is stored as a storage controller with `memberId` 7 and `memberType`
        // 1.
        d.waitUntil("the storage controller") { d.store.table("purchaseStorageControl").any { it.long("memberId") == 7L && it.long("memberType") == 1L } }
        d.waitForText("孙磊")
    }

    // The tabs follow the chain: whoever no point names (here by role) sees only the orders to put in stock, with their badge, and the finished ones.
    @Test
    fun tabsFollowTheChain() {
        // Pointing process 4's point at destination "2" leaves the default user outside the chain.
        // The order screen then offers only 待入库 and 已完成, and the status-1 order badges the first
        // tab with 1.
        d.store.find("processPoint", 4)!!["destinationid"] = "2"
        order(2, 2, 1, listOf(1, 1, 20, 420.0))
        val toStock = order(2, 1, 2, listOf(3, 2, 5, 180.0))
        d.openTile("采购单")
        d.waitForText(created(toStock))
        val tabs = d.byId<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("待入库", "已完成"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        d.waitUntil("the badge") { tabs.getTabAt(0)!!.badge?.number == 1 }
    }
}
