/*
 * UI tests of deliveries and material returns. The tests list deliveries by tab, open one, view
 * its photo and approve it. They also create a return, approve one and delete another. Rows are
 * found with `row` and `clickRow` from the requisition tests, and results are checked by the
 * status fields of the stored rows.
 */
package com.tortetro.wishesjob.documentsend

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.DocumentBackActivity
import com.tortetro.wishesjob.activity.DocumentSendActivity
import com.tortetro.wishesjob.adapter.DocSendPicAdapter
import com.tortetro.wishesjob.documentreceive.clickRow
import com.tortetro.wishesjob.documentreceive.row
import com.tortetro.wishesjob.fragment.documentsend.FragmentDocCertificate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Q: deliveries (menu 发货单) and R: material returns (menu 退料单) of 综合楼主体 (天府广场项目部).
 * Seeded: an approved delivery of 15 吨 水泥, one of 2 吨 钢筋 waiting for the 主管理员 role (with a
 * photo), 李明's return of 3 吨 水泥 waiting for 张建国 and 张建国's return being written.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryAndReturnTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    /**
     * Reads the numeric status of row `pkid` in `table` as a Long. The `!!` throws if the row is
     * gone.
     */
    private fun status(table: String, pkid: Int) = d.store.find(table, pkid)!!["status"].toString().toLong()

    @Test
    fun q1_q2_listDeliveriesApproveOneAndSeeItsPhotos() {
        d.openTile("发货单")
        d.waitFor<DocumentSendActivity>()
        d.waitForText("已完成")
        d.byId<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // Tab 1 lists only deliveries waiting for approval, so the finished one must leave the
        // list.
        d.waitUntil("the delivery waiting") { d.row("待审批") != null && d.row("已完成") == null }
        d.clickRow("天府广场项目部")
        d.waitForText("钢筋")
        d.click("上传图片")
        // The photo page must be visible and its adapter hold the single photo seeded with
        // delivery 2.
        d.waitUntil("the delivery's photo") {
            (d.current as DocumentSendActivity).supportFragmentManager.fragments.any { it is FragmentDocCertificate && it.isVisible } &&
                d.views().filterIsInstance<RecyclerView>().any { (it.adapter as? DocSendPicAdapter)?.itemCount == 1 }
        }
        d.back()
        d.click("同意")
        d.click("确定")
        d.waitUntil("the delivery approved") { status("delivery", 2) == 2L }
        // Approving sets delivery 2 to status 2 and its detail row to status 1.
        assertEquals(1L, status("deliveryDetail", 2))
    }

    @Test
    fun r1_createAReturn() {
        d.openTile("退料单")
        d.waitFor<DocumentBackActivity>()
        d.waitForText("待审批")
        d.click(R.id.btnAdd)
        d.click("提交")
        // Submitting without a project only shows this toast.
        assertEquals("请选择项目", d.toast())
        d.click("选择项目")
        d.waitForText("天府广场项目部 - 综合楼主体")
        d.click("天府广场项目部 - 综合楼主体")
        d.waitForText("一层")
        d.click("一层")
        d.click("水泥")
        d.type(R.id.etAmount, "4")
        d.click(R.id.btnSure)
        d.click("提交")
        // Two returns are seeded, so the new one is the third. It is submitted with status 1.
        d.waitUntil("the return submitted") { d.store.table("materialReturn").size == 3 && d.store.table("materialReturn").last()["status"] == 1 }
        val r = d.store.table("materialReturn").last()
        // The return holds one line, 水泥 with amount 4.0, linked by `fkMaterialReturn`.
        assertEquals(listOf("水泥" to 4.0), d.store.where("returnDetail") { it["fkMaterialReturn"] == r["pkid"] }.map { it["name"] to it["amount"] })
    }

    @Test
    fun r2_approveAReturnAndDeleteOne() {
        d.openTile("退料单")
        d.waitFor<DocumentBackActivity>()
        d.clickRow("待审批")
        d.waitForText("水泥")
        d.click("同意")
        // Approving moves 李明's return 1 from waiting to status 2.
        d.waitUntil("the return approved") { status("materialReturn", 1) == 2L }
        d.clickRow("录入中")
        d.waitForText("删除")
        d.click("删除")
        d.waitUntil("the return deleted") { d.store.find("materialReturn", 2) == null }
        // Deleting return 2 also removes its detail rows, leaving only those of return 1.
        assertEquals(listOf(1L), d.store.table("returnDetail").map { it["fkMaterialReturn"] })
    }
}
