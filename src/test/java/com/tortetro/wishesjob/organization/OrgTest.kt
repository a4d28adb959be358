package com.tortetro.wishesjob.organization

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.org
import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.LoginActivity
import com.tortetro.wishesjob.activity.MainActivity
import com.tortetro.wishesjob.activity.OrganizationActivity
import com.tortetro.wishesjob.activity.SplashActivity
import com.tortetro.wishesjob.app.App
import com.tortetro.wishesjob.fragment.organization.FragmentOrgDetails
import com.tortetro.wishesjob.fragment.organization.FragmentOrgEdit
import com.tortetro.wishesjob.home.clickInRow
import com.tortetro.wishesjob.widget.ImagePreview
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Organisation management, from the home tab's switch link. */
@RunWith(RobolectricTestRunner::class)
class OrgTest {
    private val d = AppDriver()

    @After
    fun end() = d.close()

    private fun openOrganisations(phone: String = AppDriver.ADMIN_PHONE): OrganizationActivity {
        d.start(loggedInAs = phone)
        d.waitFor<MainActivity>()
        d.click("切换")
        return d.waitFor<OrganizationActivity>()
    }

    private fun text(id: Int) = d.byId<TextView>(id).text.toString()

    /** Another organisation that the administrator belongs to, as its main administrator. */
    private fun memberOf(name: String) {
        val org = d.store.insert("organization", mutableMapOf("name" to name, "fkIndustry" to "2", "description" to "四川省/绵阳市/", "active" to true))
        d.store.insert("member", mutableMapOf("fkuser" to 1L, "fkorganization" to org["pkid"], "fkrole" to 1L))
    }

    @Test
    fun f1_listMyOrganisations() {
        memberOf("蓝天装饰工程有限公司")
        openOrganisations()
        d.waitForText("蓝天装饰工程有限公司")
        assertTrue(d.texts().containsAll(listOf("星河建设有限公司", "四川省/成都市/", "四川省/绵阳市/")))
        // The current organisation is marked; the other one can be switched to.
        assertEquals(1, d.texts().count { it == "当前组织" })
        assertTrue(d.byId<View>(R.id.btnSwitch).isShown)
    }

    @Test
    fun f2_switchOrganisationReentersThroughSplash() {
        memberOf("蓝天装饰工程有限公司")
        openOrganisations()
        d.waitForText("蓝天装饰工程有限公司")
        d.clickInRow("蓝天装饰工程有限公司", R.id.btnSwitch)
        assertEquals("组织已切换，将重新进入", d.toast())
        d.waitFor<SplashActivity>()
        d.waitFor<MainActivity>()
        assertEquals("蓝天装饰工程有限公司", d.store.org(d.store.find("user", 1))!!["name"])
        d.waitUntil("the new organisation") { text(R.id.tvOrgName) == "主管理员 | 蓝天装饰工程有限公司" }
    }

    @Test
    fun f3_createAnOrganisation() {
        shadowOf(d.app).grantPermissions(Manifest.permission.CAMERA)
        openOrganisations()
        d.click(R.id.floatingAddButton)
        d.waitForText("新增组织")
        assertEquals("张建国", text(R.id.etName))
        d.click(R.id.llSave)
        assertEquals("名称、行业、地区为必填项，请先填写", d.toast())
        d.type(R.id.etSiteName, "青松市政工程有限公司")
        d.click(R.id.etProjectName)
        d.click("建筑施工")
        d.click("市政工程")
        d.click("确定")
        assertEquals("建筑施工,市政工程", text(R.id.etProjectName))
        d.click(R.id.etArea)
        d.click("四川省")
        d.click("绵阳市")
        assertEquals("四川省/绵阳市/", text(R.id.etArea))
        d.click(R.id.ivCard1)
        d.waitUntil("the ID card photo") { d.byId<ImagePreview>(R.id.ivCard1).picPath != null }
        d.click(R.id.llSave)
        d.waitForText("青松市政工程有限公司")
        assertEquals("操作成功", d.toast())
        val org = d.store.table("organization").single { it["name"] == "青松市政工程有限公司" }
        assertEquals("1,3", org["fkIndustry"])
        assertEquals("四川省/绵阳市/", org["description"])
        val member = d.store.table("member").single { it["fkorganization"] == org["pkid"] }
        assertEquals("主管理员", d.store.find("role", member["fkrole"])!!["name"])
        assertNotNull(d.store.table("idcard").singleOrNull { it["fkuseroperator"] == 1L && it["type"] == "1" })
    }

    @Test
    fun f4_editOneAndViewOneReadOnlyAsSomeoneElse() {
        val screen = openOrganisations()
        d.waitForText("星河建设有限公司")
        d.click("星河建设有限公司")
        d.waitUntil("the industries") { text(R.id.etProjectName) == "建筑施工/" }
        assertTrue(screen.findFragment(FragmentOrgEdit::class.java)!!.isVisible)
        d.type(R.id.etSiteName, "星河建设集团有限公司")
        d.click(R.id.llSave)
        d.waitForText("星河建设集团有限公司")
        assertEquals("星河建设集团有限公司", d.store.find("organization", 1)!!["name"])
        assertEquals("1", d.store.find("organization", 1)!!["fkIndustry"])

        App.AppContext.INSTANCE.loginOut()
        d.waitFor<LoginActivity>()
        val other = openOrganisations("13800000002")
        d.waitForText("星河建设集团有限公司")
        assertTrue(d.views().none { it.id == R.id.floatingAddButton })
        d.click("星河建设集团有限公司")
        d.waitUntil("the industries") { text(R.id.etProjectName) == "建筑施工/" }
        assertTrue(other.findFragment(FragmentOrgDetails::class.java)!!.isVisible)
        assertEquals("星河建设集团有限公司", d.byId<EditText>(R.id.etSiteName).text.toString())
        assertNull(d.find("保存"))
    }

    @Test
    fun f5_takeUpAndTurnDownOffersToJoin() {
        fun offer(name: String): Any? {
            val org = d.store.insert("organization", mutableMapOf("name" to name, "description" to "四川省/绵阳市/", "active" to true))
            d.store.insert("user", mutableMapOf("name" to "张建国", "phonenumber" to AppDriver.ADMIN_PHONE, "fkorganization" to org["pkid"],
                "fkrole" to 2, "status" to 1, "isconfirmed" to 0))
            return org["pkid"]
        }
        val taken = offer("青松市政工程有限公司")
        val refused = offer("远山装饰工程队")
        openOrganisations()
        d.click("加入审批")
        d.waitForText("远山装饰工程队")
        d.clickInRow("青松市政工程有限公司", R.id.btnAgree)
        assertEquals("组织已加入！", d.toast())
        d.waitUntil("the offer taken up") { d.find("青松市政工程有限公司") == null }
        assertEquals(2, (d.store.table("member").single { it["fkorganization"] == taken }["fkrole"] as Number).toInt())
        d.clickInRow("远山装饰工程队", R.id.btnRefuse)
        d.waitUntil("the offer turned down") { d.find("远山装饰工程队") == null }
        assertTrue(d.store.table("user").none { it["fkorganization"] == refused } && d.store.table("member").none { it["fkorganization"] == refused })
        d.back()
        d.waitFor<MainActivity>()
        assertTrue(d.views().none { it.id == R.id.tvOrgApprove })
    }
}
