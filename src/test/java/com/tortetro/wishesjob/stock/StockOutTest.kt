package com.tortetro.wishesjob.stock

import backend.requestStockOut
import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MainActivity
import com.tortetro.wishesjob.activity.RepertoryOutActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Stock-out requests (menu 出库管理): jobs V1–V2. */
@RunWith(RobolectricTestRunner::class)
class StockOutTest {
    private val d = AppDriver()

    @After
    fun close() = d.close()

    /** 张建国 asks to move [amount] from a stock row (1: 50 bags of 水泥 standing, 3: 3 t of 钢筋 on 综合楼主体) to a project. */
    private fun request(storage: Long, project: Long, amount: Long) =
        d.store.requestStockOut(d.store.find("materialStorage", storage)!!, project, amount, d.store.find("user", 1), "2025-05-01 10:00:00")

    private fun openStockOut() {
        d.start()
        d.waitFor<MainActivity>()
        d.click("组织")
        d.waitForText("出库管理")
        d.click("出库管理")
        d.waitFor<RepertoryOutActivity>()
    }

    private fun stock(material: Long, project: Long) =
        d.store.where("materialStorage") { it["fkMaterial"] == material && it["fkProject"] == project }.sumOf { it["amount"] as Long }

    @Test
    fun v1_listStockOutToApproveAndCompleted() {
        request(1, 1, 5)
        request(3, 0, 1)["status"] = 2L
        openStockOut()
        d.waitForText("水泥")
        d.waitForText("调至 ：天府广场项目部")
        d.waitForText("待审批")
        assertEquals(null, d.find("钢筋"))
        d.click("已完成")
        d.waitForText("钢筋")
        d.waitForText("调至 ：暂无")
    }

    @Test
    fun v2_approveAndRefuseStockOut() {
        request(1, 1, 5)
        request(1, 1, 7)
        openStockOut()
        d.waitForText("7")
        d.click("7")
        d.waitForText("同意")
        d.waitForText("张建国")
        d.click(R.id.btnAgree)
        d.waitUntil("the approval") { d.store.find("storageOut", 2)!!["status"] == 2L }
        assertEquals(listOf(43L, 27L), listOf(stock(1, 0), stock(1, 1)))
        d.waitForText("5")
        d.click("5")
        d.waitForText("拒绝")
        d.click(R.id.btnRefuse)
        d.waitUntil("the refusal") { d.store.find("storageOut", 1)!!["status"] == 3L }
        assertEquals(listOf(43L, 27L), listOf(stock(1, 0), stock(1, 1)))
        d.click("已完成")
        d.waitForText("已退回")
    }
}
