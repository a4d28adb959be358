/*
 * Robolectric tests of ProjectListActivity and the screens it opens: project details, approval,
 * approval settings, creation, sub-projects, payments and negotiation. The helpers go one level
 * deeper each. openProjects waits for 综合楼主体, openProject opens the site 天府广场项目部 until 主体砌筑 shows,
 * and openSubProject opens that sub-project. After acting through the UI, the tests read rows back
 * from d.store by table and pkid. So they depend on seeded pkids such as processPoint 6 and
 * projectOrgMap 6 and 7.
 */
package com.tortetro.wishesjob.projectlist

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MainActivity
import com.tortetro.wishesjob.activity.ProjectListActivity
import com.tortetro.wishesjob.adapter.ProjectListAdapter
import com.tortetro.wishesjob.fragment.projectlist.FragmentProjectDetail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M: the project list (menu 项目列表). */
@RunWith(RobolectricTestRunner::class)
class ProjectListTest {
    /**
     * Each test gets a new instance, and with it a new driver and store.
     */
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    private fun openProjects() {
        d.openTile("项目列表")
        d.waitFor<ProjectListActivity>()
        d.waitForText("综合楼主体")
    }

    /** The seeded project 综合楼主体: 华西建工集团 above, 蓝天劳务有限公司 below, two sub-projects. */
    private fun openProject() {
        openProjects()
        d.click("天府广场项目部")
        d.waitForText("主体砌筑")
    }

    /** Its sub-project 主体砌筑 (money in: 500 × 120, one payment agreed, one negotiating). */
    private fun openSubProject() {
        openProject()
        d.click("主体砌筑")
        d.waitForText("付款协商")
    }

    /**
     * Casts d.current, so it may only be called while ProjectListActivity is in front; otherwise
     * the cast throws.
     */
    private fun fragmentShown(cls: Class<*>) = (d.current as ProjectListActivity).supportFragmentManager.fragments.any { cls.isInstance(it) && it.isVisible }

    /**
     * Returns null once the row is deleted, which m6 uses to confirm the deletion.
     */
    private fun row(table: String, pkid: Int) = d.store.find(table, pkid)

    /** The rows of the project list (the screen shows the first ones). */
    private fun projectRows() = d.views().filterIsInstance<RecyclerView>().first { it.adapter is ProjectListAdapter }.adapter!!.itemCount

    @Test
    fun m1_listSearchAndOpenAProject() {
        openProjects()
        assertTrue(d.texts().containsAll(listOf("天府广场项目部", "华西建工集团", "蓝天劳务有限公司", "回款：￥20000.00", "33.33%")))
        // The seeded data puts four projects in the list.
        assertEquals(4, projectRows())

        d.type(R.id.etFilter, "软件园")
        // The filter is applied on the keyboard's search action, which the test sends by hand
        // after typing.
        d.byId<EditText>(R.id.etFilter).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        d.waitUntil("the search's one project") { d.find("办公楼装修") != null && d.find("综合楼主体") == null }

        d.click("办公楼装修")
        d.waitUntil("the project's detail") { fragmentShown(FragmentProjectDetail::class.java) }
        d.waitForText("高新区软件园工地")
        // Backing out of the detail returns to the list; settle is called before the filter is
        // typed again.
        d.current.onBackPressed()
        d.settle()

        // A "site/project" query narrows by site name and project name together, so only 综合楼主体
        // under 天府广场项目部 stays.
        d.type(R.id.etFilter, "天府广场项目部/综合楼")
        d.byId<EditText>(R.id.etFilter).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        d.waitUntil("the site/project search") { d.find("综合楼主体") != null && d.find("办公楼装修") == null }
        d.click("天府广场项目部")
        d.waitForText("水电安装分包")
        assertTrue(d.texts().containsAll(listOf("主体砌筑", "￥60000.00", "￥80000.00", "华西建工集团", "蓝天劳务有限公司")))
    }

    @Test
    fun m2_projectsAwaitingApproval_acceptTheOrganisationPoint() {
        openProjects()
        d.click("待审批")
        d.waitForText("组织-蓝天劳务有限公司 将您添加到以下项目的审批链中")
        // Only projects whose chain has a point waiting for this user's organisation appear under
        // 待审批.
        assertNull("projects that wait for nobody stay out", d.find("办公楼装修"))
        d.click("同意")
        d.waitForText("星河建设有限公司")
        d.waitForText("待确认")
        // The row is fetched once, before the click, and read again inside waitUntil, so the
        // accept has to change this same row map to state 1.
        val point = row("processPoint", 6)!!
        d.click(R.id.btnUpdate)
        d.waitUntil("the point accepted") { (point["state"] as Number).toInt() == 1 }
        d.waitForText("已确认")
    }

    @Test
    fun m3_setAProjectsApprovalChains_aTabChangeWaitsForTheSave() {
        openProjects()
        d.click("审批设置")
        d.waitForText("添加审批人")
        d.waitForText("张建国")

        d.click(R.id.llAdd)
        d.click("按角色")
        d.waitForText("班组长")
        d.click("班组长")
        d.waitUntil("the save bar") { d.find("保存") != null }
        d.click("发货")
        // A tab change with unsaved edits is refused with a toast, and both the TabLayout and the
        // ViewPager2 stay at position 0.
        assertEquals("修改未保存，请先保存", d.toast())
        assertEquals(0, d.byId<TabLayout>(R.id.tabLayout).selectedTabPosition)
        assertEquals(0, d.byId<ViewPager2>(R.id.viewPager).currentItem)

        d.click(R.id.btnSave)
        // Re-reads process 1's points, sorted by sequence, on every call, so each wait and assert
        // sees the latest rows.
        val chain = { d.store.where("processPoint") { (it["fkprocess"] as Number).toInt() == 1 }.sortedBy { (it["sequence"] as Number).toInt() } }
        d.waitUntil("the saved chain") { chain().size == 2 }
        // After the save the chain holds two points in sequence order, with destinations "1" and
        // then "2".
        assertEquals(listOf("1", "2"), chain().map { it["destinationid"] })

        // The empty slot of the top organisation box is clicked on its own view, and then 华西建工集团
        // is picked as the start point.
        d.byId<View>(R.id.layoutOrgTop).findViewById<View>(R.id.llEmpty).performClick()
        d.settle()
        d.click("华西建工集团")
        d.click(R.id.btnSave)
        d.waitUntil("the chain with its start point") { chain().size == 3 }
        // The new start point comes first in sequence, names destination "3", and shows as 待确认 on
        // screen.
        assertEquals("3", chain().first()["destinationid"])
        assertEquals("a start point of another organisation waits for it", 0, (chain().first()["state"] as Number).toInt())
        d.waitForText("待确认")

        d.click("发货")
        // Once the chain is saved, the same tab tap moves the pager to item 1.
        d.waitUntil("the next chain") { d.byId<ViewPager2>(R.id.viewPager).currentItem == 1 }
    }

    @Test
    fun m4_createAProject_siteChosenOrCreated_systemType() {
        openProjects()
        d.click(R.id.btnAdd)
        d.waitForText("新建项目")
        d.click("保存")
        // Saving an empty form is refused before any site is chosen.
        assertEquals("请填写完整信息", d.toast())

        d.click(R.id.etSiteName)
        d.waitForText("高新区软件园工地")
        d.type(R.id.etFilter, "青白江物流园")
        d.waitUntil("the new-site button, after its countdown") { d.byId<android.view.View>(R.id.btnNewSite).isEnabled }
        d.click(R.id.btnNewSite)
        d.waitUntil("the new site") { d.store.table("site").any { it["description"] == "青白江物流园" } }
        d.type(R.id.etProjectName, "仓库钢结构")
        d.click("装修")
        d.click("保存")
        d.waitUntil("the new project") { d.store.table("project").any { it["name"] == "仓库钢结构" } }
        val project = d.store.table("project").first { it["name"] == "仓库钢结构" }
        // Choosing 装修 stores systemTypes "3". fksite is the pkid of the site made with btnNewSite.
        assertEquals("3", project["systemTypes"])
        assertEquals(d.store.table("site").first { it["description"] == "青白江物流园" }["pkid"], project["fksite"])
        // After creation, the list is filtered down to the new project.
        d.waitUntil("the list searched for it") { d.find("仓库钢结构") != null && d.find("综合楼主体") == null }
    }

    @Test
    fun m5_addASubProject() {
        openProject()
        d.click("添加子项目")
        d.waitForText("新建子项目")
        d.type(R.id.etChildName, "外墙保温")
        d.type(R.id.etUnit, "平方米")
        d.type(R.id.etAmount, "800")
        d.type(R.id.etPrice, "45")
        // The total follows amount × price as they are typed: 800 × 45 = 36000.0, shown with one
        // decimal.
        assertEquals("36000.0", d.byId<EditText>(R.id.etTotal).text.toString())
        d.click("支出")
        d.click("保存")
        d.waitForText("外墙保温")
        // ￥116000.00 is 36000 above the ￥80000.00 that m1 finds on this project's screen.
        d.waitForText("￥116000.00")
        assertNull(d.find("保存中.."))
        val sub = d.store.table("project").first { it["name"] == "外墙保温" }
        val map = d.store.table("projectOrgMap").first { it["fkproject"] == sub["pkid"] }
        // The new mapping has payType 1 for 支出, amount 800.0 and unitprice 45.0, and the new
        // project's parent is project 1.
        assertEquals(listOf(1L, 800.0, 45.0), listOf((map["payType"] as Number).toLong(), map["amount"], map["unitprice"]))
        assertEquals(1L, (sub["fkparentproject"] as Number).toLong())
    }

    @Test
    fun m6_viewEditAndDeleteASubProject() {
        openSubProject()
        assertTrue(d.texts().containsAll(listOf("天府广场项目部", "立方米", "华西建工集团")))
        d.type(R.id.etAmount, "600")
        d.click("修改")
        val map = row("projectOrgMap", 6)!!
        // projectOrgMap 6 belongs to 主体砌筑; 600 × 120 gives the ￥72000.00 expected next.
        d.waitUntil("the new amount") { map["amount"] == 600.0 }
        d.waitForText("￥72000.00")

        d.click("水电安装分包")
        d.waitForText("删除")
        d.click("删除")
        d.click("确定")
        // Deleting 水电安装分包 removes projectOrgMap 7, while 主体砌筑 stays in the list.
        d.waitUntil("the sub-project gone") { row("projectOrgMap", 7) == null }
        d.waitUntil("the list without it") { d.find("水电安装分包") == null && d.find("主体砌筑") != null }
    }

    @Test
    fun m7_recordApproveAndRefuseAPayment() {
        openSubProject()
        d.click("添加记录")
        d.byId<EditText>(R.id.etPercent).requestFocus() // typed into: the money field follows it
        d.type(R.id.etPercent, "25")
        // 25% of the sub-project's 500 × 120 = 60000 gives 15000.00.
        assertEquals("15000.00", d.byId<EditText>(R.id.etTotalMoney).text.toString())
        d.click("保存")
        // Two payLog rows are seeded, so the new one makes three and is the last row.
        d.waitUntil("the new payment") { d.store.table("payLog").size == 3 }
        val added = d.store.table("payLog").last()
        // The new payment is stored as 15000.0 with status 1 and shows as 付款协商, next to the seeded
        // one that is still being negotiated.
        assertEquals(listOf(15000.0, 1L), listOf(added["payment"], (added["status"] as Number).toLong()))
        d.waitUntil("two payments negotiating") { d.views().count { (it as? android.widget.TextView)?.text == "付款协商" } == 2 }

        d.click("付款协商")
        d.waitForText("同意")
        d.click("同意")
        // Agreeing sets status 2. Together with the seeded agreed payment, that makes two.
        d.waitUntil("one agreed") { d.store.table("payLog").count { (it["status"] as Number).toInt() == 2 } == 2 }
        d.waitUntil("one left to agree") { d.views().count { (it as? android.widget.TextView)?.text == "付款协商" } == 1 }
        d.click("付款协商")
        d.waitForText("拒绝")
        d.click("拒绝")
        d.waitForText("已拒绝")
        // Refusing sets status -1.
        assertEquals(1, d.store.table("payLog").count { (it["status"] as Number).toInt() == -1 })
    }

    @Test
    fun m8_negotiateWithThePartnerOrganisation_andSeeThePaymentHistory() {
        openProject()
        d.click(R.id.clOrgTop)
        d.waitForText("协商")
        d.click("协商")
        d.waitForText("主体砌筑")
        d.click("主体砌筑")
        d.waitForText("洽商记录")
        d.type(R.id.etAmount, "520")
        d.click(R.id.btnSave)
        val map = row("projectOrgMap", 6)!!
        // A negotiated amount is written to projectOrgMap 6 at once, with checkStatus 1 until the
        // partner acts.
        d.waitUntil("the negotiated amount, waiting for the partner") { map["amount"] == 520.0 && (map["checkStatus"] as Number).toInt() == 1 }

        d.click("记录")
        d.waitForText("已协商")
        assertTrue(d.texts().containsAll(listOf("主体砌筑", "水电安装分包", "金额：20000.0", "协商中")))
    }
}
