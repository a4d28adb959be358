/*
 * UI tests of requisitions: creating one, submitting, approving, sending back, refusing and
 * deleting it, and acting on an approved one's lines. These actions cover refusing, buying and
 * delivering lines, its deliveries and photos, and exporting a Word file. `row` and `clickRow`
 * find and tap a list row by its text and are shared with the delivery tests. `tap` waits a second
 * before clicking the requisition's buttons. Results are checked on the `requisition`, detail,
 * cart, delivery and approval rows of the store.
 */
package com.tortetro.wishesjob.documentreceive

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.approvalOf
import backend.requisitionLines
import backend.steps
import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.DocumentReceiveActivity
import com.tortetro.wishesjob.fragment.documentreceive.FragmentDocReceiveDetail
import com.tortetro.wishesjob.fragment.documentreceive.FragmentDocReceiveHome
import com.tortetro.wishesjob.fragment.documentsend.FragmentDocCertificate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The list row (an item of a RecyclerView) that shows [text]. */
internal fun AppDriver.row(text: String): View? =
    views().lastOrNull { v -> (v as? TextView)?.text?.toString()?.trim() == text && generateSequence(v.parent) { it.parent }.any { it is RecyclerView } }

/** Waits for the list row that shows [text] and taps it. */
internal fun AppDriver.clickRow(text: String) {
    waitUntil("a row showing \"$text\"") { row(text) != null }
    var v: View = row(text)!!
    // Climbs from the text to the nearest clickable ancestor, which is the view holding the row's
    // listener. The cast throws if it reaches a parent that is not a View.
    while (!v.isClickable) v = v.parent as View
    v.performClick()
    settle()
}

/**
 * O: requisitions (menu 领料单) against the budget of 综合楼主体 (天府广场项目部). Seeded: 李明's
 * requisition 1 being written (10 吨 水泥) and requisition 2, approved (6 吨 钢筋, 20 吨 水泥).
 */
@RunWith(RobolectricTestRunner::class)
class RequisitionTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    /**
     * Assumes the current activity is DocumentReceiveActivity, otherwise the cast throws. A
     * fragment counts only if it is visible.
     */
    private fun shown(cls: Class<*>) = (d.current as DocumentReceiveActivity).supportFragmentManager.fragments.any { cls.isInstance(it) && it.isVisible }

    private fun openRequisitions() {
        d.openTile("领料单")
        d.waitFor<DocumentReceiveActivity>()
        d.waitForText("录入中")
    }

    /**
     * Home counts as reached only when the list shows and the detail is hidden, since both
     * fragments can be attached at once.
     */
    private fun backHome() = d.waitUntil("the requisition list") { shown(FragmentDocReceiveHome::class.java) && !shown(FragmentDocReceiveDetail::class.java) }

    /** Opens the requisition whose state reads [state] in the list, and waits for its lines. */
    private fun open(state: String, line: String = "水泥") {
        d.clickRow(state)
        d.waitUntil("the requisition's detail") { shown(FragmentDocReceiveDetail::class.java) }
        d.waitForText(line)
    }

    /** Taps [text] a second after the last tap: the requisition's buttons ignore faster taps (MBUtils.isFastClick). */
    private fun tap(text: String) {
        // The one-second sleep runs before every tap, so consecutive `tap` calls are at least a
        // second apart.
        Thread.sleep(1000)
        d.click(text)
    }

    /**
     * Status is compared as a Long whatever numeric type the row stores.
     */
    private fun status(pkid: Int) = d.store.find("requisition", pkid)!!["status"].toString().toLong()

    @Test
    fun o1_createARequisition() {
        openRequisitions()
        d.click(R.id.btnAdd)
        d.click("提交")
        assertEquals("请选择项目", d.toast())
        d.click("选择项目")
        d.waitForText("天府广场项目部 - 综合楼主体")
        d.click("天府广场项目部 - 综合楼主体")
        // Choosing the project already stores requisition 3, next to the two seeded ones, before
        // any line is added.
        d.waitUntil("the new requisition") { d.store.table("requisition").size == 3 }
        d.click("添加材料")
        d.type(R.id.etArea, "一层"); d.type(R.id.etName, "钢筋"); d.type(R.id.etSpecification, "HRB400 Φ12"); d.type(R.id.etUnit, "吨"); d.type(R.id.etAmount, "2")
        d.click(R.id.btnSure)
        d.waitForText("钢筋")
        d.click("钢筋")
        d.type(R.id.etAmount, "3")
        d.click(R.id.btnSure)
        d.click("提交")
        backHome()
        val r = d.store.table("requisition").last()
        // Submitting sets status 2 and opens approval type 1 for it with status 1.
        assertEquals(2L, r["status"].toString().toLong())
        assertEquals(listOf("钢筋" to 3.0), d.store.requisitionLines(r["pkid"] as Long).map { it["name"] to it["quantity"] })
        assertEquals(1L, d.store.approvalOf(1, r["pkid"] as Long)!!["status"].toString().toLong())
    }

    @Test
    fun o2_o3_openSubmitAndApprove() {
        openRequisitions()
        open("录入中")
        assertTrue(d.texts().containsAll(listOf("录入中", "领料", "交货")))
        tap("提交审批")
        backHome()
        // Submitting moves requisition 1 from 1 to 2. Approving then gives 3, and the typed
        // comment becomes the approval's last step.
        assertEquals(2L, status(1))
        open("待审批")
        tap("同意")
        d.type(R.id.etRole, "数量合适")
        d.click(R.id.btnSure)
        backHome()
        assertEquals(3L, status(1))
        assertEquals("数量合适", d.store.steps(d.store.approvalOf(1, 1)!!).last()["comment"])
    }

    @Test
    fun o3_sendBackRefuseAndDelete() {
        openRequisitions()
        open("录入中")
        tap("提交审批")
        backHome()
        open("待审批")
        tap("退回")
        backHome()
        // Sending back returns the status to 1, refusing sets -1, and only a refused requisition
        // is deleted here, which removes its row.
        assertEquals(1L, status(1))
        open("录入中")
        tap("提交审批")
        backHome()
        open("待审批")
        tap("拒绝")
        d.click(R.id.btnSure)
        backHome()
        assertEquals(-1L, status(1))
        open("已拒绝")
        d.click("删除")
        d.click(R.id.btnSure)
        backHome()
        assertTrue(d.store.find("requisition", 1) == null)
    }

    /** Opens the approved requisition 2 and taps its line [line]: the form to refuse, buy or deliver it. */
    private fun operate(line: String, amount: String, button: Int) {
        // Taps the line's text to open its form, types the amount and presses the chosen button.
        tap(line)
        d.type(R.id.etAmount, amount)
        d.click(button)
    }

    @Test
    fun o4_refuseBuyAndDeliverRequisitionedMaterials() {
        openRequisitions()
        open("部分交货", "钢筋")
        operate("钢筋", "1", R.id.btnRefuse)
        // Refusing 1 of 钢筋 is stored on requisition detail 2 as `refuseQuantity` 1.0.
        d.waitUntil("the refusal") { d.store.find("requisitionDetail", 2)!!["refuseQuantity"] == 1.0 }
        operate("钢筋", "2", R.id.btnBuy)
        d.waitUntil("the purchase cart") { d.store.table("shoppingCart").any { it["name"] == "钢筋" && it["quantity"] == 2.0 } }
        // Finishing 5 水泥 creates delivery 3, after the two seeded deliveries, with one detail of
        // 5.0. It also opens approval type 3 for it with status 1.
        operate("水泥", "5", R.id.btnFinish)
        d.waitUntil("the delivery") { d.store.table("delivery").size == 3 }
        assertEquals(5.0, d.store.where("deliveryDetail") { it["fkdelivery"] == 3L }.single()["amount"])
        assertEquals(1L, d.store.approvalOf(3, 3)!!["status"].toString().toLong())
    }

    @Test
    fun o5_theDeliveriesOfARequisitionTheirApprovalAndPhotos() {
        openRequisitions()
        open("部分交货", "钢筋")
        d.click("交货")
        d.clickRow("审批中")
        d.waitForText("上传图片")
        d.click("上传图片")
        d.waitUntil("the photos page") { (d.current as DocumentReceiveActivity).supportFragmentManager.fragments.any { it is FragmentDocCertificate && it.isVisible } }
        d.back()
        tap("确认收货")
        d.click("确定")
        // Confirming receipt approves delivery 2, whose status becomes 2.
        d.waitUntil("the delivery approved") { d.store.find("delivery", 2)!!["status"] == 2 }
    }

    @Test
    fun o6_exportARequisitionToWord() {
        openRequisitions()
        open("部分交货", "钢筋")
        d.click("导出")
        d.waitForText("单据")
        d.click("单据")
        // Building the document can be slow, so the wait is 60 seconds, for an ACTION_VIEW intent
        // recorded in `d.external`.
        d.waitUntil("the document opened", 60_000) { d.external.any { it.action == android.content.Intent.ACTION_VIEW } }
        // Exactly one .docx must exist in the app's external "doc" directory, since the next step
        // looks for its name.
        val docs = d.app.getExternalFilesDir("doc")!!.listFiles()!!.filter { it.name.endsWith(".docx") }
        assertEquals(1, docs.size)
        d.click("保存")
        d.waitForText(docs.single().name)
    }
}
