/*
 * Tests the material budget pages: listing confirmed and unconfirmed budgets, creating one,
 * agreeing, negotiating, changing the unit, deleting, and the change log. Each test opens the page
 * through openBudgets, works the screens by text and id, and then checks the budget rows in the
 * driver's store. backHome waits until the home fragment is visible and the detail fragment is
 * not, so store checks run only after the page has returned.
 */
package com.tortetro.wishesjob.materialbudget

import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MaterialBudgetActivity
import com.tortetro.wishesjob.fragment.materialbudget.FragmentMaterialBudgetDetail
import com.tortetro.wishesjob.fragment.materialbudget.FragmentMaterialBudgetHome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Types a material into the open material form (MaterialEditContenter) and saves it. */
internal fun AppDriver.enterMaterial(area: String, name: String, spec: String, unit: String, amount: String) {
    // Fills area, name, specification, unit and amount, then confirms. The form must already be
    // open, for example after btnCreate.
    type(R.id.etArea, area); type(R.id.etName, name); type(R.id.etSpecification, spec); type(R.id.etUnit, unit); type(R.id.etAmount, amount)
    click(R.id.btnSure)
}

/**
 * N: material budgets (menu 材料预算). Seeded: the own budget of 综合楼主体 (天府广场项目部, agreed with
 * 华西建工集团 above) and 蓝天劳务有限公司's budget of 公园绿道 (温江公园城市工地), waiting for this organisation.
 */
@RunWith(RobolectricTestRunner::class)
class MaterialBudgetTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    private fun openBudgets() {
        d.openTile("材料预算")
        d.waitFor<MaterialBudgetActivity>()
        // The own budget's unit showing means the confirmed list has loaded.
        d.waitForText("天府广场项目部")
    }

    /**
     * A fragment counts only if it is both added and visible. The cast throws if another activity
     * is on top.
     */
    private fun shown(cls: Class<*>) = (d.current as MaterialBudgetActivity).supportFragmentManager.fragments.any { cls.isInstance(it) && it.isVisible }

    /**
     * The !! throws once the row is deleted, so deletion is checked with find directly.
     */
    private fun budget(pkid: Int) = d.store.find("budget", pkid)!!

    private fun backHome() = d.waitUntil("the budget home") { shown(FragmentMaterialBudgetHome::class.java) && !shown(FragmentMaterialBudgetDetail::class.java) }

    @Test
    fun n1_listBudgetsConfirmedAndNot() {
        openBudgets()
        // The other organisation's budget must not be in the confirmed list.
        assertTrue(d.find("温江公园城市工地") == null)
        d.click("未确认")
        d.waitForText("温江公园城市工地")
        assertTrue(d.texts().containsAll(listOf("提交组织", "蓝天劳务有限公司")))
    }

    @Test
    fun n2_createABudget() {
        openBudgets()
        d.click(R.id.btnAdd)
        d.click(R.id.btnSave)
        assertEquals("请填写完整信息", d.toast())
        d.click(R.id.etProject)
        d.waitForText("办公楼装修")
        d.click("办公楼装修")
        d.click(R.id.etOrg)
        d.click("本级组织")
        d.click(R.id.btnCreate)
        d.enterMaterial("二层", "电线", "BV-2.5", "卷", "30")
        d.click(R.id.btnCreate)
        d.enterMaterial("二层", "水泥", "P.O 42.5", "吨", "8")
        d.waitForText("电线")
        d.click(R.id.btnSave)
        backHome()
        // The chosen project is expected to be project 2. Exactly one budget must exist for it.
        val b = d.store.where("budget") { it["fkproject"] == 2L }.single()
        // Typed amounts "30" and "8" must be stored as the Doubles 30.0 and 8.0.
        assertEquals(setOf("电线" to 30.0, "水泥" to 8.0), d.store.where("budgetDetail") { it["fkmaterialbudget"] == b["pkid"] }.map { it["name"] to it["quantity"] }.toSet())
        d.waitForText("高新区软件园工地")
    }

    @Test
    fun n3_agreeToABudgetSentForNegotiation() {
        openBudgets()
        d.click("未确认")
        d.waitForText("温江公园城市工地")
        d.click("温江公园城市工地")
        d.waitForText("绿道一段")
        d.click("绿道一段")
        d.waitForText("电线")
        d.click("同意")
        backHome()
        // toString().toLong() accepts whichever numeric type the store holds. Agreeing sets the
        // upward status to 2.
        assertEquals(2L, budget(2)["budgetCheckStatusUp"].toString().toLong())
    }

    @Test
    fun n3_editNegotiateUpChangeOrgAndDelete() {
        openBudgets()
        d.click("天府广场项目部")
        d.waitForText("一层")
        d.click("一层")
        d.click("水泥")
        d.type(R.id.etAmount, "120")
        d.click(R.id.btnSure)
        d.click("协商")
        d.click("提交上级总包审批")
        backHome()
        // Negotiating upward sets the upward status to 1 and the checking unit to 3, and the
        // edited quantity of 120 is saved.
        assertEquals(1L, budget(1)["budgetCheckStatusUp"].toString().toLong())
        assertEquals(3L, budget(1)["fkBudgetCheckOrgUp"].toString().toLong())
        assertEquals(120.0, d.store.find("budgetDetail", 1)!!["quantity"])

        d.click("天府广场项目部")
        d.waitForText("变更单位")
        d.click("变更单位")
        d.click("华西建工集团")
        // Changing the unit hands the materials up: the index becomes 2 and the checking
        // organisation 3.
        d.waitUntil("the materials handed up") { budget(1)["materialOrgIndex"] == 2 }
        assertEquals(3L, budget(1)["fkMaterialOrgCheck"])

        d.click("一层")
        d.click("钢筋")
        d.click(R.id.btnSure)
        d.click("删除")
        d.click(R.id.btnSure)
        backHome()
        // Deleting removes budget 1 from the store.
        assertTrue(d.store.find("budget", 1) == null)
    }

    @Test
    fun n4_theChangeLog() {
        openBudgets()
        d.click("未确认")
        d.waitForText("温江公园城市工地")
        d.click("温江公园城市工地")
        d.click("记录")
        d.waitForText("向上级发起协商")
        // Log entries name the user with the organisation in brackets.
        assertTrue(d.texts().contains("陈伟 [蓝天劳务有限公司]"))
    }
}
