/*
 * Exercises the tracker list's filter and search, the renewal of one tracker and an order for new
 * ones, then finds each order again in the Mine tab's order list. Orders are read from the driver
 * store's gpsOrder table, where single() requires that exactly one order exists after the test
 * places its own.
 */
package com.tortetro.wishesjob.gps

import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.GpsManageActivity
import com.tortetro.wishesjob.activity.MainActivity
import com.tortetro.wishesjob.activity.MineActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** GPS trackers (menu GPS管理) and GPS orders (Mine tab): jobs Y1–Y3, E2 and E3 of issue 19. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class GpsTest {
    private val d = AppDriver()

    @After
    fun close() = d.close()

    private fun openTrackers() {
        d.start()
        d.waitFor<MainActivity>()
        d.tapTile("GPS管理")
        d.waitFor<GpsManageActivity>()
        // GPS-3 being shown means the tracker list has loaded.
        d.waitForText("GPS-3")
    }

    private fun orders() = d.store.table("gpsOrder")

    private fun myOrders() {
        // Backs out one screen at a time, settling after each, until MainActivity is on top,
        // whatever the order flow left open.
        while (d.current !is MainActivity) { d.current.onBackPressed(); d.settle() }
        d.click("我的")
        d.click("我的订单")
        d.waitFor<MineActivity>()
    }

    @Test
    fun y1_listTrackers() {
        openTrackers()
        assert(d.find("GPS-1") != null && d.find("李明") != null)
        d.click(R.id.spinner)
        d.click("未分配")
        // With 未分配, GPS-1 disappears and GPS-2 stays, so in the seed GPS-1 is assigned and GPS-2
        // is not.
        d.waitUntil("the unassigned trackers") { d.find("GPS-1") == null && d.find("GPS-2") != null }
        d.click(R.id.spinner)
        d.click("已分配")
        d.waitUntil("the assigned trackers") { d.find("GPS-1") != null && d.find("GPS-2") == null }
        d.click(R.id.spinner)
        // The filter goes back to 全部 first, so the search alone must hide GPS-2.
        d.click("全部")
        d.type(R.id.etFilter, "GPS-3")
        d.waitUntil("the search result") { d.find("GPS-3") != null && d.find("GPS-2") == null }
    }

    @Test
    fun y2_renewTracker_e3_seeIt() {
        openTrackers()
        d.clickInRow("GPS-1", R.id.btnRenewal)
        d.waitForText("GPS-1 - 已绑定")
        // The price before a term is picked; 三年 below must raise the order to 1200.0.
        assertEquals("￥500", (d.byId<android.widget.TextView>(R.id.tvMoney)).text.toString())
        d.click("三年")
        d.click(R.id.btnCharge)
        d.waitUntil("the renewal") { d.toast() == "下单成功" }
        val order = orders().single()
        // Stored as applyType 2, 1080 days and payAmount 1200.0, with one detail row for device 1.
        assertEquals(listOf(2L, 1080L, 1200.0), listOf(order["applyType"], order["applyDays"], order["payAmount"]))
        assertEquals(1L, ((order["gpsOrderDetailReqs"] as List<*>).single() as Map<*, *>)["fkDevice"])
        myOrders()
        d.waitForText("￥1200.00")
        assert(d.find("有效期：1080天") != null && d.find("张建国 - 星河建设有限公司") != null)
    }

    @Test
    fun y3_e2_orderTrackers_e3_seeIt() {
        openTrackers()
        d.click(R.id.btnAdd)
        d.waitFor<MineActivity>()
        d.type(R.id.etAmount, "3")
        d.click("三年")
        d.click("提交")
        // The form is refused while the address is empty, before any order exists.
        assertEquals("地址不能为空", d.toast())
        d.type(R.id.etAddress, "成都市武侯区")
        d.type(R.id.etName, "张建国")
        d.type(R.id.etPhone, "13800000001")
        d.click("提交")
        d.waitFor<GpsManageActivity>()
        val order = orders().single()
        assertEquals(listOf(1L, "成都市武侯区", "张建国", "13800000001"), listOf(order["applyType"], order["address"], order["addressee"], order["phone"]))
        assertEquals(listOf(1080L, 3L), listOf(order["applyDays"], order["applyCount"]))
        // Compared with a 0.01 margin since payAmount is a Double.
        assertEquals(5256.0, order["payAmount"] as Double, 0.01)
        myOrders()
        d.waitForText("￥5256.00")
        // The order list shows the count of 3 and the 1080-day term.
        assert(d.find("共计3件 实付：") != null && d.find("有效期：1080天") != null)
    }
}
