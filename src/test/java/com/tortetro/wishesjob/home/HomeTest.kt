/*
 * Checks the main screen after logging in as seeded users. Each home-tab card must open its
 * screen, and the to-do grid lists only menus with waiting items. The launcher badge carries their
 * total, and the menus tab opens a screen for every tile the role may see. Rows go into the
 * driver's store before startHome, so they are there when the screens load. The last test logs in
 * as a worker who left, who is kept on the Mine tab and leaves the app on a second back press.
 */
package com.tortetro.wishesjob.home

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.long
import backend.menuTree
import backend.role
import backend.todoCounts
import com.google.android.material.tabs.TabLayout
import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.DeviceManageActivity
import com.tortetro.wishesjob.activity.MainActivity
import com.tortetro.wishesjob.activity.ManHourActivity
import com.tortetro.wishesjob.activity.NoticeActivity
import com.tortetro.wishesjob.activity.OrganizationActivity
import com.tortetro.wishesjob.activity.SelfSalaryActivity
import com.tortetro.wishesjob.activity.SiteManageActivity
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.widget.progress.HorizontalProgressView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import java.time.LocalDate

/** The main screen: the home tab's cards, the to-do grid and badges, the menus tab, a worker who left. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val d = AppDriver()
    /**
     * ISO date string, the same form the seeded work rows use for date.
     */
    private val today = LocalDate.now().toString()

    @After
    fun end() = d.close()

    /**
     * Logs in as [phone], the admin by default, and returns the main activity once it is current.
     */
    private fun startHome(phone: String = AppDriver.ADMIN_PHONE): MainActivity {
        d.start(loggedInAs = phone)
        return d.waitFor<MainActivity>()
    }

    /**
     * isShown is true only when the view and all its ancestors are visible.
     */
    private fun shown(id: Int) = d.byId<View>(id).isShown

    @Test
    fun c1_todaysManHoursCardOpensManHours() {
        d.work(1, today)
        startHome()
        // One work row of workload 1.0 today for user 1 must show as "1.0 工" on a visible card.
        d.waitUntil("today's man-hours") { d.byId<TextView>(R.id.tvHour).text == "1.0 工" && shown(R.id.clManHour) }
        d.click(R.id.clManHour)
        val screen = d.waitFor<ManHourActivity>()
        assertEquals("今日工时", screen.intent.getStringExtra("KEY_PAGE_TITLE"))
        // The card passes a page title and privilege 15 to ManHourActivity.
        assertEquals(15, screen.intent.getIntExtra("KEY_PRIVILEGE", 0))
    }

    @Test
    fun c2_myDevicesCardOpensDevices() {
        d.store.insert("device", mutableMapOf("deviceName" to "电焊机", "specification" to "ZX7-400", "units" to "台", "amount" to 1,
            "fkOrganization" to 1, "fkUserId" to 1, "fkUserName" to "张建国", "price" to 1200))
        d.store.insert("device", mutableMapOf("deviceName" to "切割机", "fkOrganization" to 1, "fkUserId" to 2, "fkUserName" to "李明"))
        startHome()
        d.waitForText("电焊机")
        // The second device belongs to user 2, so the logged-in admin's card must not list it.
        assertNull("another person's device", d.find("切割机"))
        d.click(R.id.clDevice)
        d.waitFor<DeviceManageActivity>()
    }

    @Test
    fun c3_myLoanCardShowsPayProgressAndOpensLoans() {
        // Five work rows for user 1, one per day from 1 January of the current year.
        repeat(5) { d.work(1, LocalDate.now().withDayOfYear(1).plusDays(it.toLong()).toString()) }
        d.store.insert("loan", mutableMapOf("fkuser" to 1, "fkorganization" to 1, "amount" to 1000, "status" to 3))
        // A second loan, with status 1, beside the status-3 one; with both in the store the bar
        // must still come to 50.
        d.store.insert("loan", mutableMapOf("fkuser" to 1, "fkorganization" to 1, "amount" to 700, "status" to 1))
        startHome()
        // 1000 paid of 5 days at 400 a day
        d.waitUntil("the pay progress") { shown(R.id.clSalary) && d.byId<HorizontalProgressView>(R.id.progress).progress == 50 }
        d.click(R.id.clSalary)
        d.waitFor<SelfSalaryActivity>()
    }

    @Test
    fun c4_siteCardOpensSiteManagement() {
        startHome()
        d.click(R.id.clSite)
        d.waitFor<SiteManageActivity>()
    }

    @Test
    fun c5_pendingApprovalGridAndLauncherBadge() {
        // Build.MANUFACTURER is set before startHome, so the app sees it when it posts the badge.
        ShadowBuild.setManufacturer("Xiaomi")
        d.store.insert("loan", mutableMapOf("fkuser" to 3, "fkorganization" to 1, "amount" to 500, "status" to 1))
        d.store.insert("work", mutableMapOf("fkuser" to 3, "fkorganization" to 1, "date" to today, "examineStatus" to 0))
        // The to-dos of the other areas in the stand-in, under their menus; and the loan.
        val counts = todoCounts(d.store, d.store.find("user", 1)).let { c ->
            listOf(3 to "projectTodoCount", 4 to "budgetTodoCount", 5 to "requisitionTodoCount", 6 to "deliveryTodoCount", 16 to "purchaseTodoCount",
                30 to "returnTodoCount", 341 to "examineWorkCount").associate { (menu, key) -> menu to c[key]!! } + (24 to 1)
        }
        val waiting = d.store.table("menu").sortedBy { it.long("sequence") }.filter { (counts[it.long("pkid").toInt()] ?: 0) > 0 }
        startHome()
        d.waitForText("借支管理")
        val grid = d.byId<RecyclerView>(R.id.recyclerView)
        // Names and numbers are compared in grid order, which checks the filter and the sequence
        // order together.
        assertEquals(waiting.map { it["name"] }, d.views(grid).filter { it.id == R.id.tvName }.map { (it as TextView).text.toString() })
        assertEquals(waiting.map { counts[it.long("pkid").toInt()].toString() }, d.views(grid).filter { it.id == R.id.tvNum }.map { (it as TextView).text.toString() })
        val notices = shadowOf(d.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Some posted notification must carry the sum of all counts as its number.
        d.waitUntil("the launcher badge") { notices.allNotifications.any { it.number == counts.values.sum() } }
        d.click("借支管理")
        // The loan tile opens SelfSalaryActivity with privilege 15.
        assertEquals(15, d.waitFor<SelfSalaryActivity>().intent.getIntExtra("KEY_PRIVILEGE", 0))
    }

    @Test
    fun c5_gridShowsOnlyWhatTheRoleMayOpen() {
        d.store.insert("work", mutableMapOf("fkuser" to 3, "fkorganization" to 1, "date" to today, "examineStatus" to 0))
        d.store.insert("loan", mutableMapOf("fkuser" to 3, "fkorganization" to 1, "amount" to 500, "status" to 2))
        d.store.insert("loan", mutableMapOf("fkuser" to 3, "fkorganization" to 1, "amount" to 800, "status" to 3))
        // Logged in as another seeded user: only the 借支管理 tile may show, with count "1", though a
        // waiting work row was seeded as well.
        startHome("13800000003")
        d.waitForText("借支管理")
        val grid = d.byId<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("借支管理"), d.views(grid).filter { it.id == R.id.tvName }.map { (it as TextView).text.toString() })
        assertEquals(listOf("1"), d.views(grid).filter { it.id == R.id.tvNum }.map { (it as TextView).text.toString() })
    }

    @Test
    fun c6_noticesFromTheHomeTab() {
        startHome()
        d.click(R.id.ivNotice)
        // The bell's NoticeActivity is finished so the card's own entry point can be tried from
        // MainActivity.
        d.waitFor<NoticeActivity>().finish()
        d.waitFor<MainActivity>()
        d.click(R.id.clNotice)
        d.waitFor<NoticeActivity>()
    }

    @Test
    fun c7_organisationManagementWithThePendingJoinBadge() {
        val org = d.store.insert("organization", mutableMapOf("name" to "青松市政工程有限公司", "description" to "四川省/绵阳市/", "active" to true))
        // An unconfirmed user row (isconfirmed 0) with the admin's phone in the new organisation;
        // the home tab's pending-join badge must read 1.
        d.store.insert("user", mutableMapOf("name" to "张建国", "phonenumber" to AppDriver.ADMIN_PHONE, "fkorganization" to org["pkid"],
            "fkrole" to 2, "status" to 1, "isconfirmed" to 0))
        startHome()
        d.waitUntil("the pending-join badge") { shown(R.id.tvOrgApprove) && d.byId<TextView>(R.id.tvOrgApprove).text == "1" }
        d.click("切换")
        d.waitFor<OrganizationActivity>()
        // The tab at index 1 of the organisation screen must carry a badge of 1 as well.
        d.waitUntil("the approval tab's badge") { d.byId<TabLayout>(R.id.tabLayout).getTabAt(1)?.badge?.number == 1 }
    }

    @Test
    fun c8_menusTabOpensEveryTileItsScreen() {
        // pkid is set to 7 on the map insert returns, so the grant keyed "7" below matches this
        // menu.
        d.store.insert("menu", mutableMapOf("pkid" to 7, "name" to "材料调拨", "parentid" to "2", "sequence" to 7, "isendpoint" to "1")).also { it["pkid"] = 7 }
        // Grants role 1 privilege 15 on menu 7 so the new tile shows.
        @Suppress("UNCHECKED_CAST") (d.store.find("role", 1)!!["menus"] as MutableMap<String, Any?>)["7"] = 15
        val main = startHome()
        d.click("组织")
        // fragments[1] is the fragment of the tab opened by 组织; its RecyclerView lists the menu
        // groups.
        val list = main.fragments[1].requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Groups of user 1's role whose privilegeVal is above 0; four are expected.
        val groups = d.store.menuTree(d.store.role(d.store.find("user", 1))).filter { it["privilegeVal"] as Int > 0 }
        assertEquals(4, groups.size)
        groups.forEachIndexed { i, group ->
            list.scrollToPosition(i)
            d.waitForText(group["name"] as String)
            // Tiles with a pkid of 0 or less are skipped.
            @Suppress("UNCHECKED_CAST")
            for (tile in (group["childMenuList"] as List<Map<String, Any?>>).filter { (it["pkid"] as Number).toInt() > 0 }) {
                val name = tile["name"] as String
                // The condition scrolls the list 300 pixels and answers false each time the tile
                // is missing, so the wait keeps scrolling until it appears or times out.
                d.waitUntil(name) { d.find(name) != null || list.scrollBy(0, 300).let { false } }
                d.click(name)
                val screen = Const.mMenuActivityMap[(tile["pkid"] as Number).toInt()]
                // Tiles without an activity in Const.mMenuActivityMap only show "敬请期待" and stay on
                // the menus tab.
                if (screen == null) {
                    assertEquals("敬请期待", d.toast())
                    continue
                }
                d.waitUntil(screen.simpleName) { screen.isInstance(d.current) }
                // Each opened screen gets its tile's name as page title; finishing it returns to
                // MainActivity for the next tile.
                assertEquals(name, d.current.intent.getStringExtra("KEY_PAGE_TITLE"))
                d.current.finish()
                d.waitFor<MainActivity>()
            }
        }
    }

    @Test
    fun aWorkerWhoLeftSeesOnlyMineAndDoubleBackExits() {
        // This user's login lands on the Mine tab, page 2 of the view pager.
        val main = startHome("13800000004")
        d.waitForText("个人信息")
        d.click("首页")
        assertEquals("您已离职，无法查看", d.toast())
        // Tapping 首页 is refused with a toast and the pager stays on page 2.
        assertEquals(2, d.byId<ViewPager2>(R.id.viewPager).currentItem)
        d.back()
        assertEquals("再按一次退出应用", d.toast())
        // The first back press only warns; the second finishes the main activity.
        assertFalse(main.isFinishing)
        d.back()
        assertTrue(main.isFinishing)
    }
}
