/*
 * Covers the job-content screen opened from the menus tab: listing with the public/private filter
 * and search, editing with value checks, deleting, and adding. Changes are read from the driver
 * store's content table, where one name can have several rows, as the edit and add tests expect
 * two rows per content.
 */
package com.tortetro.wishesjob.jobcontent

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Spinner
import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.JobContentActivity
import com.tortetro.wishesjob.manhour.openMenu
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** On a phone-sized screen, which shows the whole seeded list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class JobContentTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    private fun openContents() {
        d.start()
        d.openMenu("工作内容")
        d.waitFor<JobContentActivity>()
        // 贴砖 being shown means the seeded list has loaded.
        d.waitForText("贴砖")
    }

    /**
     * Every content row of [name]; empty once it is deleted.
     */
    private fun contents(name: String) = d.store.where("content") { it["contents"] == name }

    private fun listed(text: String) = d.find(text) != null

    @Test
    fun j1_listSearchAndFilter() {
        openContents()
        assertTrue(listed("砌墙") && listed("布线"))
        // Position 2 shows 贴砖 without 砌墙 and position 1 the opposite, as the waits below require.
        d.byId<Spinner>(R.id.spinner).setSelection(2)
        d.waitUntil("the private contents") { listed("贴砖") && !listed("砌墙") }
        d.byId<Spinner>(R.id.spinner).setSelection(1)
        d.waitUntil("the public contents") { !listed("贴砖") && listed("砌墙") && listed("布线") }
        d.type(R.id.etFilter, "砌")
        // The search runs on the keyboard's search action, not while typing.
        d.byId<EditText>(R.id.etFilter).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        d.waitUntil("the search result") { listed("砌墙") && !listed("布线") }
    }

    @Test
    fun j2_editAndDelete() {
        openContents()
        d.click("砌墙")
        d.waitForText("主工")
        // 11 must be refused with a toast on saving; 7 is then accepted.
        d.type(R.id.tvZhuTi, "11")
        d.click("修改")
        assertEquals("请输入有效数值", d.toast())
        d.type(R.id.tvZhuTi, "7")
        d.click("装修")
        d.tap(d.byId(R.id.switchButton))
        d.click("修改")
        // After the save, 砌墙 leaves the list under the current filter.
        d.waitUntil("the list again") { listed("布线") && !listed("砌墙") }
        // Of the content's two rows only one takes the new 7; the other keeps 3.
        assertEquals(listOf("7", "3"), contents("砌墙").map { it["attrPhyscal"] })
        // toString makes the check hold whether the fields are kept as numbers or strings.
        assertTrue(contents("砌墙").all { it["fksystemtype"].toString() == "3" && it["status"].toString() == "0" })

        d.click("布线")
        d.waitForText("删除")
        d.click("删除")
        // btnSure confirms the delete dialog.
        d.click(R.id.btnSure)
        d.waitUntil("the content deleted") { contents("布线").isEmpty() && d.find("删除") == null }
        d.waitUntil("the list without it") { listed("贴砖") && !listed("布线") }
    }

    @Test
    fun j2_savingKeepsTheType() {
        openContents()
        d.click("贴砖")
        d.waitForText("主工")
        d.type(R.id.tvZhuTi, "6")
        d.click("修改")
        d.waitUntil("the saved content") { contents("贴砖").any { it["attrPhyscal"] == "6" } }
        // Saving a new value keeps fksystemtype 3 on every row.
        assertTrue(contents("贴砖").all { it["fksystemtype"].toString() == "3" })
    }

    @Test
    fun j3_addContent() {
        openContents()
        d.click(R.id.btnAdd)
        d.waitForText("保存")
        d.type(R.id.tvName, "抹灰")
        d.click("土建")
        // The eight value fields, four per group.
        listOf(R.id.tvZhuTi to "5", R.id.tvZhuJi to "3", R.id.tvZhuZhi to "2", R.id.tvZhuTong to "10",
            R.id.tvFuTi to "3", R.id.tvFuJi to "2", R.id.tvFuZhi to "1", R.id.tvFuTong to "6").forEach { (id, v) -> d.type(id, v) }
        d.tap(d.byId(R.id.switchButton))
        d.click("保存")
        d.waitForText("抹灰")
        // Two rows for the new content: type "1" with tvZhuTi's 5 and type "0" with tvFuTi's 3.
        assertEquals(listOf("1" to "5", "0" to "3"), contents("抹灰").map { it["type"] to it["attrPhyscal"] })
    }
}
