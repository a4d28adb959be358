/*
 * Robolectric tests of settlements for worker user 3, whose pending wage comes from three work
 * days. The fixtures combine as follows. threeDays gives ¥900.00, leads adds a 10-day bonus at
 * 280, and drill binds an unreturned device. preview walks from the 结算管理 tile to the preview's
 * confirm, typing a bonus first when one is given. Each test then checks the amounts on screen and
 * the rows the app writes to the store.
 */
package com.tortetro.wishesjob.selfsettlement

import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettlementTest {
    private val d = AppDriver()

    @After
    fun close() = d.close()

    /** 王强 (day wage 300) worked three days this year. */
    private fun threeDays() = d.work(3, day(1, 2), day(1, 3), day(2, 1))

    /** 王强 leads 办公楼装修, whose site-project has 10 bonus days at 280 this year. */
    private fun leads() { d.store.find("projectStage", 2)!!["leader"] = "王强" }

    /**
     * A 350 drill bound to user 3 and not deleted; while the worker holds it, confirming the
     * preview first offers to return it.
     */
    private fun drill() = d.store.insert("device", mutableMapOf("deviceName" to "电钻", "specification" to "800W", "units" to "台", "amount" to 1L,
        "price" to 350.0, "fkOrganization" to 1L, "fkUserId" to 3L, "fkUserName" to "王强", "isDel" to 0L, "bindDate" to day(1, 2)))

    /** From the settlement tile to 王强's pending settlement, then its preview's confirm. */
    private fun preview(bonus: String? = null) {
        d.openTile("结算管理")
        d.waitForText("王强")
        d.click("王强")
        // Three days at 300 make the ¥900.00 that the pending row must show before it can be
        // clicked.
        d.waitForText("待结算工资：￥900.00")
        d.click("待结算工资：￥900.00")
        d.waitForText("日薪")
        bonus?.let { d.type(R.id.etMoneyBounds, it) }
        d.click("确认")
    }

    @Test
    fun ab1_listWorkersToSettle() {
        threeDays()
        d.openTile("结算管理")
        d.waitForText("王强")
        // The row shows the state, the year's three work days and their 900.
        assertEquals(listOf("待结算", "3", "¥900.00"), listOf(R.id.tvState, R.id.tvYearValue, R.id.tvTotalMoney).map { d.rowText("王强", it) })
    }

    @Test
    fun ab2_aWorkersRecordsAndRollingOneBack() {
        // A finished settlement with loanFlag 1 and cost 600, which lets the list offer a rollback
        // and makes its detail total 600.
        d.store.insert("settlement", mutableMapOf("fkuser" to 3L, "fkannualinfo" to 1L, "year" to "$YEAR", "workload" to 2.0, "cost" to 600.0,
            "bonus" to 0.0, "travellingExpens" to 0.0, "bonusCost" to 0.0, "loan" to 0.0, "startdate" to day(1, 1), "enddate" to day(1, 2),
            "timestamp" to "${day(1, 3)} 10:00:00", "loanFlag" to 1L))
        d.openTile("结算管理")
        d.waitForText("已完成（可回退）")
        d.click("王强")
        d.waitForText("总计：￥600.00")
        d.click("回退")
        // Rolling back removes the settlement row, and the worker goes back to pending.
        d.waitUntil("the roll-back") { d.store.table("settlement").isEmpty() }
        assertEquals("回退成功", d.toast())
        d.waitForText("待结算")
    }

    @Test
    fun ab3_previewASettlementAfterTheDevicesOffer() {
        threeDays()
        drill()
        leads()
        preview()
        d.waitForText("忽略继续结算")
        assertNotNull(d.find("总计：￥350.00 领用设备未归还", exact = false))
        d.click("忽略继续结算")
        d.waitForText("生成结算单")
        assertNotNull(d.find("年度工天（3工天）"))
        assertNotNull(d.find("￥900.00"))
        d.waitForText("￥3700.00") // with the bonus, 10 × 280
        assertNotNull(d.find("￥2800.00"))
    }

    @Test
    fun ab3_aDecimalBonusInThePreview() {
        threeDays()
        // A bonus with decimals must still let the preview through to its next step.
        preview(bonus = "150.5")
        d.waitForText("生成结算单")
    }

    @Test
    fun ab4_settleAndPay() {
        threeDays()
        d.loan(3, 200.0, "预支", 3, day(1, 4))
        leads()
        preview()
        d.waitForText("生成结算单")
        assertNotNull(d.find("- ￥200.00"))
        d.waitForText("￥3500.00") // 900 + the bonus 2800 - 200
        d.click("生成结算单")
        d.waitUntil("the settlement") { d.store.table("settlement").size == 1 }
        // The pay-out is written as a loan linked to the settlement by fksettlement, holding the
        // net 3500.
        val wage = d.store.table("loan").single { it["fksettlement"] != null }
        assertEquals(3500.0, wage["amount"])
        // The settlement's own total stays at 3700, before the 200 loan is taken off.
        d.waitForText("总计：￥3700.00")
        d.waitForText("回退")
        d.click("总计：￥3700.00")
        d.waitForText("支付")
        d.click("支付")
        d.click("确定")
        // Paying sets the wage loan's status to 4, and the settlement's loanFlag then reads 1.
        d.waitUntil("the wage paid") { (wage["status"] as Number).toInt() == 4 }
        assertEquals(1, (d.store.table("settlement").single()["loanFlag"] as Number).toInt())
    }

    @Test
    fun ab5_returnDevicesBeforeSettling() {
        threeDays()
        val device = drill()
        preview()
        d.waitForText("点击查看详情")
        d.click("点击查看详情")
        d.waitForText("电钻")
        d.click("退回")
        // The app shows the answer a second after it comes.
        d.waitUntil("the device returned") { d.toast() == "归还成功" }
        // Returning the device sets its holder to 0 on the stored row.
        assertEquals(0, (device["fkUserId"] as Number).toInt())
        d.waitForText("确认")
        // No device left: the settlement goes straight on to its preview.
        d.click("确认")
        d.waitForText("生成结算单")
    }
}
