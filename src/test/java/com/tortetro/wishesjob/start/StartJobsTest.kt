package com.tortetro.wishesjob.start

import android.content.Intent
import android.os.Process
import android.view.View
import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.AppDriver.Companion.ADMIN_PHONE
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.FileProviderActivity
import com.tortetro.wishesjob.activity.LoginActivity
import com.tortetro.wishesjob.activity.MainActivity
import com.tortetro.wishesjob.activity.OrganizationActivity
import com.tortetro.wishesjob.app.App
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.SpUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowProcess
import java.security.Permission

/** Area A: the app's start, first run and session (jobs A1, A2, A3, A5, A6). */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private val d = AppDriver()

    @After
    fun close() = d.close()

    @Test
    fun a1_coldStartToMainScreen() {
        d.start()
        d.waitFor<MainActivity>()
        // The six preload calls filled the caches and the stored user.
        assertFalse(Const.isCacheEmpty())
        assertEquals(d.store.table("role").size, Const.roleList?.size)
        assertEquals("张建国", AppRoom.getLoginUser()?.name)
        d.waitForText("主管理员 | 星河建设有限公司")
        d.click("组织")
        d.waitForText("人员管理")
        d.click("我的")
        d.waitForText("账号与安全")
    }

    /** Also issue 7's check: App and SplashActivity start with no server answering. */
    @Test
    fun a2_privacyRefusedTwiceEndsTheApp() {
        d.server.stop()
        val splash = d.start(consented = false, loggedInAs = null)
        d.waitForText("不同意")
        assertNotNull(d.find("《隐私权政策》", exact = false))
        d.click("不同意")
        d.waitForText("暂不使用")
        // After killProcess (which Robolectric only records) the app calls System.exit, which
        // would end the test JVM: while the button is tapped, exiting throws instead.
        var exitStatus: Int? = null
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) {
                exitStatus = status
                throw SecurityException("exit")
            }
        })
        try {
            d.click("暂不使用")
        } catch (_: SecurityException) {
        } finally {
            System.setSecurityManager(null)
        }
        assertEquals(0, exitStatus)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertTrue(splash.isFinishing)
        assertFalse(SpUtil.hasPrivacy(d.app))
    }

    @Test
    fun a2a3_privacyAcceptedThenIntroVideoSkipped() {
        d.start(consented = false, loggedInAs = null)
        d.waitForText("不同意")
        d.click("同意")
        assertTrue(SpUtil.hasPrivacy(d.app))
        d.waitForText("跳过")
        assertTrue(d.byId<View>(R.id.jzVideo).isShown)
        d.click("跳过")
        assertTrue(SpUtil.hasGuide(d.app))
        d.waitFor<LoginActivity>()
    }

    @Test
    fun a5_expiredSessionGoesBackToLogin() {
        AppRoom.setLoginToken(ADMIN_PHONE, "expired-session")
        d.start(loggedInAs = null)
        d.waitFor<LoginActivity>()
        assertNull(AppRoom.getLoginToken())
    }

    /** The login check failing on the network does not log the user out: the main screen opens. */
    @Test
    fun a5_savedSessionWithServerDownStillOpensMainScreen() {
        d.server.stop()
        d.start()
        d.waitFor<MainActivity>()
        assertNotNull(AppRoom.getLoginToken())
    }

    @Test
    fun a6_reEnterAfterOrganisationSwitch() {
        val org = d.store.insert("organization", mutableMapOf("name" to "远山装饰工程队", "description" to "四川省/绵阳市/", "active" to true))
        d.store.insert("member", mutableMapOf("fkuser" to 1L, "fkorganization" to org["pkid"]))
        d.start()
        d.waitFor<MainActivity>()
        d.waitForText("切换")
        d.click("切换")
        d.waitFor<OrganizationActivity>()
        d.waitForText("远山装饰工程队")
        d.click(R.id.btnSwitch)
        // App.reLoginIn: back through the splash with the session kept and the caches reloaded.
        d.waitFor<MainActivity>()
        d.waitForText("主管理员 | 远山装饰工程队")
        assertTrue(Const.menuList!!.isNotEmpty())
        // App.startApp, as a file import ends: the screen under the file receiver comes back.
        d.launch(Intent(d.app, FileProviderActivity::class.java))
        App.AppContext.INSTANCE.startApp()
        d.settle()
        assertTrue(d.current is MainActivity)
    }
}
