/*
 * Walks each account flow through real screens on a fresh AppDriver, whose BackendServer answers
 * from a seeded Store. Helpers reach a starting screen (the login screen with no stored token, or
 * the account page of a logged-in admin), then each test types into views by id and taps views by
 * id or text. Outcomes are checked in three places: toasts and texts on screen, rows and sessions
 * in the store, and the login token kept by AppRoom. Checks the app makes before sending anything
 * show their toast at once. Outcomes that need the server are awaited with waitUntil, because
 * requests run on the driver's io threads.
 */
package com.tortetro.wishesjob.account

import android.Manifest
import android.view.View
import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.AppDriver.Companion.ADMIN_PHONE
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.LoginActivity
import com.tortetro.wishesjob.activity.MainActivity
import com.tortetro.wishesjob.activity.MineActivity
import com.tortetro.wishesjob.activity.WebActivity
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.widget.autocomplete.presenter.SearchPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Area B: logging in, registering, passwords, logging out and cancelling the account (jobs B1 to B8). */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own freshly seeded store,
     * server and reset app state.
     */
    private val d = AppDriver()

    /**
     * Stops the activities, services and server, so that the next test's driver starts with
     * nothing left running from this one.
     */
    @After
    fun close() = d.close()

    private fun loginScreen() {
        // With no login token stored, the launch ends on LoginActivity, and the wait below fails
        // if it doesn't.
        d.start(loggedInAs = null)
        d.waitFor<LoginActivity>()
    }

    /** Taps "get code" for the phone typed on screen and reads the code that the stand-in sends. */
    private fun smsCode(phone: String): String {
        // The code is filed under the phone in etVerifyTel, so the caller must type that same
        // phone first.
        d.click(R.id.btnCode)
        // The request runs on an io thread, so the code shows up in the store only after some
        // polling.
        d.waitUntil("the SMS code") { d.store.smsCodes[phone] != null }
        return d.store.smsCodes[phone]!!
    }

    private fun loginWithPassword(phone: String, password: String) {
        d.type(R.id.etVerifyTel, phone)
        d.type(R.id.etVerifyPwd, password)
        // Ticks the privacy box first. Without it, login first raises the consent dialog that
        // b1_mistakesGiveTheirMessages goes through.
        d.click(R.id.ivCheck)
        d.click(R.id.btnLogin)
        d.waitFor<MainActivity>()
    }

    private fun accountPage() {
        d.start()
        d.waitFor<MainActivity>()
        d.click("我的")
        d.click("账号与安全")
        d.waitFor<MineActivity>()
        d.waitForText("退出登录")
    }

    /**
     * Returns null when no row has this phone, which b7_cancelAccount relies on.
     */
    private fun user(phone: String) = d.store.table("user").firstOrNull { it["phonenumber"] == phone }

    @Test
    fun b1_loginWithSmsCode() {
        loginScreen()
        d.type(R.id.etVerifyTel, ADMIN_PHONE)
        d.type(R.id.etVerifyCode, smsCode(ADMIN_PHONE))
        d.click(R.id.ivCheck)
        d.click(R.id.btnLogin)
        d.waitFor<MainActivity>()
        d.waitForText("主管理员 | 星河建设有限公司")
        // The token the app saved maps to user pkid 1, the seeded admin.
        assertEquals(1L, d.store.sessions[AppRoom.getLoginToken()])
        // After a successful login the phone is the newest entry of the account search history.
        assertEquals(ADMIN_PHONE, AppRoom.getSearchHistory(SearchPresenter.SearchType.SEARCH_ACCOUNT.name).first().name)
    }

    @Test
    fun b1_mistakesGiveTheirMessages() {
        loginScreen()
        d.type(R.id.etVerifyTel, "1380000")
        d.click(R.id.btnCode)
        // A seven-digit phone is refused before any request, so the toast is there without
        // waiting.
        assertEquals(d.app.getString(R.string.toast_text_error_phone), d.toast())
        d.type(R.id.etVerifyTel, ADMIN_PHONE)
        val code = smsCode(ADMIN_PHONE)
        // This always yields a code different from the real one: 111111 if the real code is
        // 000000, otherwise 000000.
        d.type(R.id.etVerifyCode, if (code == "000000") "111111" else "000000")
        d.click(R.id.btnLogin)
        // The privacy box is not ticked: a dialog asks for it, and agreeing ticks it.
        d.waitUntil("the privacy tip", 5_000) { d.find("《隐私权政策》", exact = false) != null }
        d.click("同意")
        // A tag of "1" marks the box as ticked.
        assertEquals("1", d.byId<View>(R.id.ivCheck).tag)
        d.click(R.id.btnLogin)
        d.waitUntil("the wrong code's message") { d.toast() == "验证码错误" }
        // The refused attempt leaves the issued code in place.
        assertEquals(code, d.store.smsCodes[ADMIN_PHONE])
    }

    @Test
    fun b2_loginWithPassword() {
        loginScreen()
        d.click("密码登录")
        loginWithPassword("13800000002", "123456")
        d.waitForText("班组长 | 星河建设有限公司")
    }

    /** Page 1 of registration: the phone and its SMS code, checked by the stand-in. */
    private fun registerPage2(phone: String) {
        loginScreen()
        d.click("注册")
        d.type(R.id.etVerifyTel, phone)
        d.type(R.id.etVerifyCode, smsCode(phone))
        d.click("下一步")
        // This label only appears on page 2, so seeing it proves the server accepted the code.
        d.waitForText("所属单位")
    }

    private fun chooseIndustryAndArea() {
        // Industry needs a confirming tap. Area is chosen province first, then city, with no
        // confirm.
        d.click(R.id.etEntryIndustry)
        d.waitForText("装饰装修")
        d.click("装饰装修")
        d.click("确定")
        d.click(R.id.etEntryArea)
        d.waitForText("四川省")
        d.click("四川省")
        d.waitForText("成都市")
        d.click("成都市")
    }

    @Test
    fun b3_registerCompanyAccountThenLogIn() {
        val phone = "13900000009"
        registerPage2(phone)
        d.type(R.id.etName, "陈新")
        d.type(R.id.etEntryPwd, "abc123")
        d.type(R.id.etEntryOrgan, "新程建筑劳务有限公司")
        chooseIndustryAndArea()
        d.type(R.id.etEntryIdCard, "510104199001011234")
        // The person has allowed the camera; the stand-in camera hands back a photo of each side.
        shadowOf(d.app).grantPermissions(Manifest.permission.CAMERA)
        d.click(R.id.ivCard1)
        // The front photo can't be read, and the app asks for the number by hand. The number was
        // already typed above.
        d.waitUntil("the ID card reading") { d.toast() == "解析失败，请手动录入身份证号码" }
        d.click(R.id.ivCard2)
        // The back photo is done once the parsing label disappears.
        d.waitUntil("the back photo kept") { d.find("解析中..") == null }
        d.click(R.id.btnSave)
        // Saving returns to the login screen, which shows this link.
        d.waitForText("忘记密码")
        assertEquals(d.app.getString(R.string.toast_text_register_success), d.toast())
        val org = d.store.table("organization").first { it["name"] == "新程建筑劳务有限公司" }
        assertEquals("2", org["fkIndustry"])
        // The area is stored as a province/city path with a trailing slash.
        assertEquals("四川省/成都市/", org["description"])
        // There is one idcard row per photo, front ("1") before back ("0"), and the order is part
        // of the check.
        assertEquals(listOf("1", "0"), d.store.where("idcard") { it["fkuseroperator"] == user(phone)!!["pkid"] }.map { it["type"] })
        loginWithPassword(phone, "abc123")
        d.waitForText("主管理员 | 新程建筑劳务有限公司")
    }

    /** What page 2 refuses: a password inside the ID number (the app), a phone already registered (the stand-in). */
    @Test
    fun b3_registrationRefusals() {
        // The admin's phone passes page 1, which only checks the code. The duplicate is refused
        // only on save.
        registerPage2(ADMIN_PHONE)
        d.type(R.id.etName, "张建国")
        // 011234 is the last six digits of the ID number typed below. The app refuses that
        // locally, so the toast comes without waiting.
        d.type(R.id.etEntryPwd, "011234")
        d.type(R.id.etEntryOrgan, "另一家公司")
        chooseIndustryAndArea()
        d.type(R.id.etEntryIdCard, "510104199001011234")
        d.click(R.id.btnSave)
        assertEquals(d.app.getString(R.string.toast_text_error_pwd_idcard), d.toast())
        d.type(R.id.etEntryPwd, "abc123")
        d.click(R.id.btnSave)
        d.waitUntil("the refusal") { d.toast() == "该手机号已注册" }
        // The refusal must leave no organisation behind.
        assertTrue(d.store.where("organization") { it["name"] == "另一家公司" }.isEmpty())
    }

    @Test
    fun b4_retrieveForgottenPassword() {
        loginScreen()
        d.click("密码登录")
        d.click("忘记密码")
        d.type(R.id.etVerifyTel, "13800000003")
        d.type(R.id.etVerifyCode, smsCode("13800000003"))
        d.click("下一步")
        d.waitForText("确认密码")
        d.type(R.id.etVerifyPwd1, "new789")
        // The second entry differs by one character, which gives a local toast and no request.
        d.type(R.id.etVerifyPwd2, "new788")
        d.click(R.id.btnChangePwd)
        assertEquals(d.app.getString(R.string.toast_text_error_pwd_same), d.toast())
        d.type(R.id.etVerifyPwd2, "new789")
        d.click(R.id.btnChangePwd)
        d.waitForText("忘记密码")
        // The user row now holds exactly the new password typed.
        assertEquals("new789", user("13800000003")!!["password"])
        loginWithPassword("13800000003", "new789")
    }

    @Test
    fun b5_changePasswordWhenLoggedIn() {
        accountPage()
        d.click(R.id.llPwd)
        d.type(R.id.etVerifyPwd1, "secret9")
        d.type(R.id.etVerifyPwd2, "secret9")
        d.click(R.id.btnChangePwd)
        // Changing the password ends the session: the app returns to login and drops the token.
        d.waitFor<LoginActivity>()
        assertEquals("secret9", user(ADMIN_PHONE)!!["password"])
        assertNull(AppRoom.getLoginToken())
    }

    @Test
    fun b6_logOut() {
        accountPage()
        d.click("退出登录")
        d.waitForText("确定退出吗?")
        d.click("确定")
        d.waitFor<LoginActivity>()
        assertNull(AppRoom.getLoginToken())
    }

    @Test
    fun b7_cancelAccount() {
        accountPage()
        d.click(R.id.llAccount)
        // Cancelling takes effect at once: the user row is gone and the app logs out.
        d.click("申请注销")
        d.waitFor<LoginActivity>()
        assertNull(user(ADMIN_PHONE))
        assertNull(AppRoom.getLoginToken())
    }

    @Test
    fun b8_privacyAndHelpFromLoginScreen() {
        loginScreen()
        d.click(R.id.tvPrivacy)
        // The privacy link opens WebActivity with the configured URL as its "url" extra.
        assertEquals(Const.privacyUrl, (d.waitFor<WebActivity>()).intent.getStringExtra("url"))
        d.back()
        d.waitFor<LoginActivity>()
        d.click("帮助")
        d.waitFor<MineActivity>()
        d.waitForText("帮助")
        // The help page is recognised by its iv6 image being shown.
        assertTrue(d.byId<View>(R.id.iv6).isShown)
    }
}
