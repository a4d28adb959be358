package com.tortetro.wishesjob.device

import android.Manifest
import android.widget.EditText
import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ChooseActivity
import com.tortetro.wishesjob.activity.DeviceManageActivity
import com.tortetro.wishesjob.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Devices (menu 设备管理): jobs X1–X3 of issue 19. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class DeviceTest {
    private val d = AppDriver()

    @After
    fun close() = d.close()

    private fun openDevices() {
        d.store.insert("device", mutableMapOf("deviceName" to "电钻", "specification" to "800W", "units" to "台", "amount" to 2, "price" to 350,
            "fkUserId" to 3, "fkUserName" to "王强", "bindDate" to "2024-05-01 00:00:01", "fkOrganization" to 1, "isDel" to 0))
        d.store.insert("device", mutableMapOf("deviceName" to "激光水平仪", "units" to "台", "amount" to 1, "price" to 600,
            "fkUserId" to 0, "fkUserName" to "", "fkOrganization" to 1, "isDel" to 0))
        d.start()
        d.waitFor<MainActivity>()
        d.click("组织")
        d.waitForText("设备管理")
        d.click("设备管理")
        d.waitFor<DeviceManageActivity>()
        d.waitForText("电钻")
    }

    private fun device(name: String) = d.store.table("device").first { it["deviceName"] == name }

    @Test
    fun x1_listDevices() {
        openDevices()
        assert(d.find("激光水平仪") != null && d.find("王强") != null)
        d.type(R.id.etFilter, "王强")
        d.waitUntil("the search result") { d.find("电钻") != null && d.find("激光水平仪") == null }
    }

    @Test
    fun x2_addEditDeleteDevice() {
        shadowOf(d.app).grantPermissions(Manifest.permission.CAMERA)
        openDevices()
        d.click(R.id.btnAdd)
        d.type(R.id.etName, "切割机")
        d.click("保存")
        assertEquals("请填写完整信息", d.toast())
        d.type(R.id.etUnit, "台")
        d.type(R.id.etPrice, "900")
        d.type(R.id.etAmount, "1")
        d.click(R.id.etUser)
        d.waitFor<ChooseActivity>()
        d.waitForText("李明")
        d.click("李明")
        d.click(R.id.btnSave)
        d.waitUntil("the chosen user") { d.find("李明") != null && d.current is DeviceManageActivity }
        d.click(R.id.etDate)
        d.click("15")
        d.click("确定")
        d.click(R.id.imagePreview1)
        d.click("从相册选择")
        d.click(R.id.imagePreview2)
        d.click("拍照")
        d.click(R.id.imagePreview3)
        d.click("拍照")
        d.click("保存")
        d.waitForText("总计：￥900.0")
        val row = device("切割机")
        assertEquals(listOf("李明", 2), listOf(row["fkUserName"], row["fkUserId"]))
        assert(row["bindDate"].toString().endsWith("-15 00:00:01"))
        assertEquals(3, d.store.where("devicePic") { it["fkDeviceManageId"] == row["pkid"] }.size)
        // Edited, then deleted.
        d.click("切割机")
        d.waitUntil("the device's photos") { d.byId<com.tortetro.wishesjob.widget.ImagePreview>(R.id.imagePreview3).picPath != null }
        d.type(R.id.etAmount, "3")
        d.click("修改")
        d.waitForText("数量：3台")
        d.click("切割机")
        d.click("删除")
        d.click("确定")
        d.waitUntil("the device deleted") { device("切割机")["isDel"] == 1 && d.find("切割机") == null }
    }

    @Test
    fun x3_returnDevice() {
        openDevices()
        d.clickInRow("电钻", R.id.btnBack)
        d.waitUntil("the device given back") { device("电钻")["fkUserId"] == 0 && d.find("王强") == null }
    }
}
