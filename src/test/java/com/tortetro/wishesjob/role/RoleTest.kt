/*
 * Robolectric tests of the role screen, each driven through its own AppDriver and closed after the
 * test. Most tests enter through openRoles and then poll the stored role rows while the app
 * changes them, so each saving click is followed by a waitUntil before the next step. The class
 * runs on a tall screen so whole lists fit, and only the listing test shrinks it to make the list
 * scroll.
 */
package com.tortetro.wishesjob.role

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lwkandroid.widget.indexbar.IndexBar
import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MainActivity
import com.tortetro.wishesjob.activity.RoleManageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Roles and permissions (menu 权限管理): jobs T1–T4 of issue 17. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class RoleTest {
    private val d = AppDriver()

    @After
    fun close() = d.close()

    /**
     * Returns only once 班组长 is shown, so the role list has loaded before any test acts on it.
     */
    private fun openRoles() {
        d.start()
        d.waitFor<MainActivity>()
        d.tapTile("权限管理")
        d.waitFor<RoleManageActivity>()
        d.waitForText("班组长")
    }

    /**
     * The first stored role of that name, or null when there is none; the deletion test waits for
     * that null.
     */
    private fun role(name: String) = d.store.table("role").firstOrNull { it["name"] == name }

    /**
     * Throws when the role is missing, since role() is forced non-null before the menus map is
     * read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun grants(name: String) = role(name)!!["menus"] as Map<String, Any?>

    /** On a phone's screen, more roles than a page: scrolled to the end, each role is listed once. */
    @Test
    @Config(qualifiers = "h640dp")
    fun t1_listRoles() {
        // Thirty extra organisation-1 roles, 角色0 to 角色29, are added to the seeded ones so the list
        // overflows a page.
        repeat(30) { d.store.insert("role", mutableMapOf("name" to "角色$it", "fkorganization" to 1L)) }
        openRoles()
        assert(d.find("主管理员") != null && d.find("工人") != null)
        val list = d.byId<RecyclerView>(R.id.recyclerView)
        // Each of six swipes is a down at 90% of the list's height, eight moves 10% apart at 20 ms
        // steps, and an up at 10% after 200 ms. Move 8 lands at 0.9 − 0.8 = 0.1, so every swipe
        // drags 80% of the height upward, and settle lets the list catch up before the next one.
        repeat(6) {
            val now = SystemClock.uptimeMillis()
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, list.width / 2f, list.height * 0.9f, 0))
            for (i in 1..8) list.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20L, MotionEvent.ACTION_MOVE, list.width / 2f, list.height * (0.9f - i * 0.1f), 0))
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, list.width / 2f, list.height * 0.1f, 0))
            d.settle()
        }
        // Every organisation-1 role must be listed exactly once, so a page that is loaded twice or
        // skipped makes the counts differ.
        assertEquals(d.store.where("role") { it["fkorganization"] == 1L }.size, list.adapter!!.itemCount)
    }

    @Test
    fun t2_createRole() {
        openRoles()
        d.click(R.id.btnAdd)
        d.click("确定")
        assertEquals("请填写完整信息", d.toast())
        d.type(R.id.etRole, "材料员")
        d.click("确定")
        d.waitForText("材料员")
        assertEquals(1L, role("材料员")!!["fkorganization"])
    }

    @Test
    fun t3_setPermissionsAndMemberSeesThem() {
        openRoles()
        d.click("班组长")
        d.waitForText("GPS管理")
        d.click("GPS管理")
        d.click("查看、修改")
        d.click("确定")
        // Each choice is saved on its own, so the test waits on the stored role after every step
        // instead of only at the end.
        d.waitUntil("the grant") { grants("班组长")["13"] == 3 }
        d.click("人员管理")
        d.click("展示全部数据")
        d.click("确定")
        d.waitUntil("the all-data flag") { (role("班组长")!!["allDataMenus"] as Map<*, *>)["11"] == 1 }
        d.click("工地管理")
        d.click("显示金额")
        d.click("全部工地")
        // The site scope is stored as soon as 全部工地 is picked, while the money switch is stored
        // only after 确定.
        d.waitUntil("the site scope") { role("班组长")!!["siteprojectrole"] == 1 }
        d.click("确定")
        d.waitUntil("the money switch") { role("班组长")!!["moneyviewswitch"] == 1 }
        // 李明 (班组长) logs in and finds GPS管理 among his menus, and not what stays closed to him.
        d.start(loggedInAs = "13800000002")
        d.waitUntil("李明's main screen") { d.current is MainActivity && d.find("组织") != null }
        d.click("组织")
        d.waitForText("GPS管理")
        assert(d.find("设备管理") != null && d.find("权限管理") == null)
    }

    @Test
    fun t3_deleteRole() {
        openRoles()
        d.click("工人")
        d.waitForText("删除")
        d.click("删除")
        d.click("确定")
        // 工人 still has members, so deletion is refused with this toast and the role stays.
        d.waitUntil("the refusal") { d.toast() == "该角色下还有人员，不能删除" }
        d.current.onBackPressed()
        d.settle()
        d.click(R.id.btnAdd)
        d.type(R.id.etRole, "临时工")
        d.click("确定")
        d.waitForText("临时工")
        d.click("临时工")
        d.click("删除")
        d.click("确定")
        d.waitUntil("the role deleted") { role("临时工") == null && d.find("临时工") == null }
    }

    @Test
    fun t4_roleMembersWithIndexBar() {
        // One more organisation-1 user with fkrole 3, so after tapping 工人 the member count reads
        // 2人.
        d.store.insert("user", mutableMapOf("name" to "陈伟", "pinyin" to "CHENWEI", "phonenumber" to "13800000009",
            "fkorganization" to 1L, "fkrole" to 3L, "fksystemtype" to 1L, "status" to 1L, "cost" to 300L))
        openRoles()
        d.click("工人")
        d.waitForText("2人")
        d.click("添加人员")
        d.waitForText("工人(2)")
        d.waitUntil("the members") { d.find("陈伟") != null && d.find("王强") != null && d.find("赵刚") == null }
        val bar = d.byId<IndexBar>(R.id.indexBar)
        // The bar's padded height is split into 27 equal slots. 22.5 slots down is the middle of
        // slot 22 counting from 0, and the test expects that touch to show W in the indicator.
        val y = bar.paddingTop + (bar.height - bar.paddingTop - bar.paddingBottom) / 27f * 22.5f
        val now = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.width / 2f, y, 0))
        d.settle()
        assertEquals(View.VISIBLE, d.byId<View>(R.id.tvIndicate).visibility)
        assert(d.find("W") != null)
    }
}
