/*
 * Robolectric tests of the staff screens opened from the 人员管理 tile, run with the h1600dp
 * qualifier. openStaff starts the app and waits for PersonManageActivity and the worker 王强. Each
 * test then acts through the AppDriver and checks the rows it changed in d.store, through
 * user(name) or where(...). The tests rely on the seeded data: 王强 and 李明 are employed, 赵刚 has
 * left, GPS-1 is held by user 2, and the numbered GPS trackers have matching pkids.
 */
package com.tortetro.wishesjob.person

import android.Manifest
import android.content.Intent
import android.widget.Spinner
import com.github.mikephil.charting.charts.LineChart
import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MainActivity
import com.tortetro.wishesjob.activity.MineActivity
import com.tortetro.wishesjob.activity.PersonManageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Staff (menu 人员管理): jobs S1–S6 of issue 17. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class PersonTest {
    /**
     * JUnit makes a new test instance for each test, so each test has its own driver and store.
     */
    private val d = AppDriver()

    @After
    fun close() = d.close()

    /**
     * s6 changes a store row before calling this, so the change is already in place when the list
     * loads.
     */
    private fun openStaff() {
        d.start()
        d.waitFor<MainActivity>()
        d.tapTile("人员管理")
        d.waitFor<PersonManageActivity>()
        d.waitForText("王强")
    }

    /**
     * first throws when no user row has that name, which fails the test at that point.
     */
    private fun user(name: String) = d.store.table("user").first { it["name"] == name }

    /**
     * Opens the status Spinner, then taps the entry with the given label.
     */
    private fun spinner(item: String) {
        d.click(R.id.spinner)
        d.click(item)
    }

    @Test
    fun s1_listAndSearchStaff() {
        openStaff()
        d.waitUntil("all the staff") { d.find("赵刚") != null && d.find("李明") != null }
        spinner("在职")
        // 在职 keeps the employed 李明 and hides 赵刚; 离职 does the opposite and hides 王强.
        d.waitUntil("the employed staff") { d.find("赵刚") == null && d.find("李明") != null }
        spinner("离职")
        d.waitUntil("the staff who left") { d.find("赵刚") != null && d.find("王强") == null }
        spinner("全部")
        // The Latin query WANG finds 王强, so the filter matches more than the Chinese name, such as
        // the pinyin column that s3 checks.
        d.type(R.id.etFilter, "WANG")
        d.waitUntil("the search result") { d.find("王强") != null && d.find("赵刚") == null && d.find("李明") == null }
    }

    @Test
    fun s2_callWorker() {
        openStaff()
        d.click("13800000003")
        d.waitForText("拨号给 王强")
        d.click("呼叫")
        // external holds the intents the app sent outside itself. The last one must only open the
        // dialer for the tapped number; it does not place the call.
        val dial = d.external.last()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:13800000003", dial.dataString)
    }

    @Test
    fun s3_registerWorker() {
        shadowOf(d.app).grantPermissions(Manifest.permission.CAMERA)
        openStaff()
        d.click(R.id.floatingAddButton)
        d.click(R.id.ivCard1)
        // The card photo yields no ID number, so the toast asks for manual entry and the name and
        // number are typed in below.
        d.waitUntil("the reading of the card") { d.toast() == "解析失败，请手动录入身份证号码" }
        d.click(R.id.ivCard2)
        d.type(R.id.etName, "周喆")
        d.type(R.id.etEntryIdCard, "510104199505050055")
        // btnNext moves to the second page, whose trade list includes 水电.
        d.click(R.id.btnNext)
        d.waitForText("水电")
        d.type(R.id.etPhone, "13800000009")
        d.click(R.id.etRole)
        d.click("工人")
        d.click(R.id.etGps)
        d.waitForText("GPS-2")
        d.click("GPS-2")
        d.click("水电")
        d.click(R.id.btnSave)
        // Without a price the save is refused with this toast; the price typed next lets it
        // through.
        assertEquals("请填写完整信息", d.toast())
        d.type(R.id.etPrice, "320")
        d.click(R.id.btnSave)
        d.waitUntil("the new worker listed") { d.find("人员管理") != null && d.find("周喆") != null }
        val u = user("周喆")
        // Checks the stored row: the pinyin of the name, fkrole 3 for 工人, fksystemtype 2 for 水电,
        // cost 320.0 parsed from the typed "320", and fkgpsdevice 2 for GPS-2.
        assertEquals(listOf("13800000009", "zhouzhe", 3L, 2L, 320.0, 2L), listOf(u["phonenumber"], u["pinyin"], u["fkrole"], u["fksystemtype"], u["cost"], u["fkgpsdevice"]))
        // Both card taps, ivCard1 and ivCard2, leave an idcard row for the new user.
        assertEquals(2, d.store.where("idcard") { it["fkuseroperator"] == u["pkid"] }.size)
    }

    @Test
    fun s4_viewAndEditWorker() {
        openStaff()
        d.click("王强")
        // The chart having data marks the details page as loaded.
        d.waitUntil("the worker's details") { d.byId<LineChart>(R.id.chartLineView).data != null }
        // A new phone, confirmed with the SMS code sent to it.
        d.click(R.id.etPhone)
        d.type(R.id.etVerifyTel, "13900000003")
        d.click(R.id.btnCode)
        // The code is read back from the store's smsCodes under the new number, then typed in as
        // if it had been received.
        d.waitUntil("the SMS code") { d.store.smsCodes["13900000003"] != null }
        d.type(R.id.etVerifyCode, d.store.smsCodes["13900000003"]!!)
        d.click("确定")
        d.waitUntil("the new phone in the form") { d.byId<android.widget.EditText>(R.id.etPhone).text.toString() == "13900000003" }
        d.type(R.id.etPrice, "330")
        d.click(R.id.ivCard2)
        d.click("修改")
        // cost is stored as a Double, so the check compares it with 330.0, not 330.
        d.waitUntil("the saved worker") { user("王强")["cost"] == 330.0 }
        assertEquals("13900000003", user("王强")["phonenumber"])
        // The ivCard2 tap followed by 修改 gives this worker one idcard row of type "0".
        assertEquals(1, d.store.where("idcard") { it["fkuseroperator"] == user("王强")["pkid"] && it["type"] == "0" }.size)
        // Each saved price adds a point to the history chart, so the new price makes two entries.
        d.waitUntil("the price history") { d.byId<LineChart>(R.id.chartLineView).data?.entryCount == 2 }
        // A tracker given to the worker, then taken back.
        d.click(R.id.etGps)
        d.waitForText("GPS-3")
        d.click("GPS-3")
        d.waitForText("GPS-3")
        // Choosing a tracker is saved at once, without pressing 修改.
        assertEquals(3L, user("王强")["fkgpsdevice"])
        d.click(R.id.etGps)
        d.click("退回设备")
        // 退回设备 clears fkgpsdevice, and the tracker's name leaves the form.
        d.waitUntil("the tracker given back") { user("王强")["fkgpsdevice"] == null && d.find("GPS-3") == null }
        d.click("审核")
        d.waitFor<MineActivity>()
        d.waitForText("工作经验")
    }

    @Test
    fun s4_savingKeepsTheWorkersTrade() {
        openStaff()
        d.click("李明")
        d.waitUntil("the worker's details") { d.byId<LineChart>(R.id.chartLineView).data != null }
        d.type(R.id.etPrice, "300")
        d.click("修改")
        d.waitUntil("the saved worker") { user("李明")["cost"] == 300.0 }
        // toString() lets the check pass whether the column holds the number 2 or the string "2".
        assertEquals("2", user("李明")["fksystemtype"].toString())
    }

    /** What the stand-in refuses: a phone already registered, a tracker that another worker holds. */
    @Test
    fun s3_s4_refusals() {
        openStaff()
        d.click(R.id.floatingAddButton)
        d.type(R.id.etName, "周杰")
        d.type(R.id.etEntryIdCard, "510104199505050055")
        d.click(R.id.btnNext)
        d.type(R.id.etPhone, "13800000002")
        d.click(R.id.etRole)
        d.click("工人")
        d.type(R.id.etPrice, "320")
        d.click(R.id.btnSave)
        // 13800000002 already belongs to a user (the one OrgTest logs in with), so the save is
        // refused.
        d.waitUntil("the refusal") { d.toast() == "该手机号已注册" }
        assert(d.find("13800000002") != null && d.store.table("user").none { it["name"] == "周杰" })
        // Two back presses go from the second page of the form back to the list before 王强 is
        // opened.
        d.current.onBackPressed()
        d.current.onBackPressed()
        d.settle()
        d.click("王强")
        d.click(R.id.etGps)
        d.waitForText("GPS-1")
        d.click("GPS-1")
        d.waitUntil("the refusal") { d.toast() == "该定位器已分配给其他人员" }
        // GPS-1 is held by user 2, so 王强 still has no tracker and GPS-1's fkuser stays 2.
        assertEquals(listOf(null, 2L), listOf(user("王强")["fkgpsdevice"], d.store.table("gpsDevice").first { it["gpsname"] == "GPS-1" }["fkuser"]))
    }

    @Test
    fun s5_markLeftAndReinstate() {
        openStaff()
        d.click("王强")
        d.click("删除")
        d.click("确定")
        // Deleting sets status to 0 and keeps the row, so the worker can still be opened and
        // reinstated.
        d.waitUntil("the worker marked as left") { user("王强")["status"] == 0 }
        d.waitForText("赵刚")
        d.click("赵刚")
        d.click("恢复")
        d.click("确定")
        // Reinstating sets status back to 1 and clears leavedate.
        d.waitUntil("the worker reinstated") { user("赵刚")["status"] == 1 && user("赵刚")["leavedate"] == null }
    }

    @Test
    fun s6_resetPassword() {
        // A password other than 123456 is stored first, so the final check can only pass if the
        // reset writes the new value.
        user("王强")["password"] = "secret"
        openStaff()
        d.click("王强")
        d.waitUntil("the reset enabled") { d.byId<android.view.View>(R.id.tvInitPwd).isEnabled }
        d.click("重置密码")
        d.click("确认")
        d.waitUntil("the reset") { d.toast() == "密码已重置为123456" }
        assertEquals("123456", user("王强")["password"])
    }
}
