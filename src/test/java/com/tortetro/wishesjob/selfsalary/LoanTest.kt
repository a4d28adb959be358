/*
 * Robolectric tests of loan management. Each test seeds work and loan rows with the Finance
 * helpers, opens the 借支管理 tile or the home card, and acts on list rows found by their text. The
 * tests keep the row maps that loan() returns and poll them, so they depend on the app's updates
 * reaching those same maps.
 */
package com.tortetro.wishesjob.selfsalary

import android.widget.TextView
import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MainActivity
import com.tortetro.wishesjob.selfsettlement.day
import com.tortetro.wishesjob.selfsettlement.loan
import com.tortetro.wishesjob.selfsettlement.work
import com.tortetro.wishesjob.widget.progress.HorizontalProgressView
import lib.kingja.switchbutton.SwitchMultiButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoanTest {
    private val d = AppDriver()

    @After
    fun close() = d.close()

    private fun openWorker(name: String = "王强") {
        d.openTile("借支管理")
        d.waitForText(name)
        d.click(name)
    }

    /**
     * Reads the status as a Long, whatever numeric type the store holds.
     */
    private fun status(loan: Map<String, Any?>) = (loan["status"] as Number).toLong()

    @Test
    fun aa1_listWorkersLoansFromTheHomeCard() {
        // User 1 gets two work days and one paid 200 loan. User 3 gets a paid 500 loan and a
        // pending 300 loan.
        d.work(1, day(1, 3), day(1, 4))
        d.loan(1, 200.0, "预支", 3, day(1, 5))
        d.loan(3, 500.0, "买工具", 3, day(1, 6))
        d.loan(3, 300.0, "生活费", 0)
        d.start()
        d.waitFor<MainActivity>()
        // The year's wage progress of the logged-in worker: 200 paid of 800 earned.
        d.waitUntil("the wage card") { d.byId<HorizontalProgressView>(R.id.progress).progress == 25 }
        d.click("工资")
        // Only the paid 500 counts as spent, and the pending 300 shows up as 待审批 instead.
        d.waitForText("已支出：¥500.0")
        assertNotNull(d.find("待审批"))
        assertNotNull(d.find("李明"))
    }

    @Test
    fun aa2_approveRejectAndPayALoan() {
        val tools = d.loan(3, 300.0, "买工具", 0)
        val living = d.loan(3, 200.0, "生活费", 0)
        openWorker()
        d.waitForText("生活费")
        d.clickInRow("生活费", R.id.btnRefuse)
        // Refusing sets status 9. Approving the other loan sets 2, and the same agree button then
        // pays it after confirmation, which sets 3.
        d.waitUntil("the refusal") { status(living) == 9L }
        d.waitForText("买工具")
        d.clickInRow("买工具", R.id.btnAgree)
        d.waitUntil("the approval") { status(tools) == 2L }
        d.waitForText("支付")
        d.clickInRow("买工具", R.id.btnAgree)
        d.waitForText("确定")
        d.click("确定")
        d.waitUntil("the payment") { status(tools) == 3L }
        // Only the year of the pay date is compared, so the check holds on whatever day the test
        // runs.
        assertEquals(day(1, 1).take(4), tools["paydate"].toString().take(4))
        d.waitUntil("the list after paying", 10_000) { d.find("已支出：¥300.0") != null }
        // Tab 1 lists closed loans, where both the refused loan and the paid loan appear.
        d.byId<SwitchMultiButton>(R.id.switchMultiButton).setSelectedTab(1)
        d.waitForText("已拒绝")
        assertNotNull(d.find("已完成"))
    }

    @Test
    fun aa3_applyForAndEditALoan() {
        val settling = d.loan(3, 400.0, "结算借支", -1)
        openWorker()
        d.waitForText("结算借支")
        d.click(R.id.btnAdd)
        d.waitForText("还款信息")
        d.click("保存")
        // Saving an empty form only shows the toast.
        assertEquals("请填写完整信息", d.toast())
        d.type(R.id.etMoney, "600")
        d.type(R.id.etDesc, "预支工资")
        d.type(R.id.etBackInfo, "工商银行 6222")
        d.click("保存")
        d.waitForText("结算借支", 10_000)
        val applied = d.store.table("loan").single { it["description"] == "预支工资" }
        assertEquals("600.0 0", "${applied["amount"]} ${applied["status"]}")
        // The typed repayment text is stored in a payAccount row, linked through the loan's
        // fkpayaccount rather than kept on the loan.
        assertEquals("工商银行 6222", d.store.find("payAccount", applied["fkpayaccount"])!!["otherpayinfo"])

        // On the status -1 row, the agree button opens that loan for editing with its 400.0 filled
        // in.
        d.clickInRow("结算借支", R.id.btnAgree)
        d.waitForText("更新")
        assertEquals("400.0", d.byId<TextView>(R.id.etMoney).text.toString())
        d.type(R.id.etMoney, "450")
        d.type(R.id.etBackInfo, "工商银行 6222")
        d.click("更新")
        // The edited amount lands on the seeded row itself.
        d.waitUntil("the update") { settling["amount"] == 450.0 }
        d.waitForText("￥450.0", 10_000)
    }

    @Test
    fun aa4_viewOneLoan() {
        d.loan(3, 1000.0, "春节预支", 3, day(1, 20))
        openWorker()
        d.waitForText("已支出：¥1000.0")
        d.byId<SwitchMultiButton>(R.id.switchMultiButton).setSelectedTab(1)
        d.waitForText("春节预支")
        d.click("春节预支")
        d.waitForText("已完成")
        // The detail's money, pay-date and description fields show the loan's stored values.
        assertEquals(listOf("1000.0", day(1, 20), "春节预支"), listOf(R.id.etMoney, R.id.etDatePay, R.id.etDesc).map { d.byId<TextView>(it).text.toString() })
    }
}
