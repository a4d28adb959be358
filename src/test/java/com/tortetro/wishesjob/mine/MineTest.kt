/*
 * Tests the Mine tab and each page it opens: yearly figures, profile, orders, documents, ability,
 * experience, mail, help videos, version, account, language and the back door. Each test seeds
 * store rows or files, then openMine starts the app, switches to the Mine tab and waits for it.
 * Work records are seeded through the driver's work helper with dates from day, so they fall in
 * this year or the one before. Checks read view text by id, the intents the driver records, and
 * the store or preferences.
 */
package com.tortetro.wishesjob.mine

import android.content.Intent
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.Spinner
import android.widget.TextView
import backend.BackendServer
import backend.Store
import cn.jzvd.JzvdStd
import com.github.mikephil.charting.charts.RadarChart
import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.BackDoorActivity
import com.tortetro.wishesjob.activity.DocFileActivity
import com.tortetro.wishesjob.activity.ImageViewActivity
import com.tortetro.wishesjob.activity.LoginActivity
import com.tortetro.wishesjob.activity.MainActivity
import com.tortetro.wishesjob.activity.MineActivity
import com.tortetro.wishesjob.activity.SplashActivity
import com.tortetro.wishesjob.activity.WebActivity
import com.tortetro.wishesjob.fragment.login.FragmentRetrievePwd2
import com.tortetro.wishesjob.fragment.mine.FragmentMineHelpMenu
import com.tortetro.wishesjob.fragment.mine.FragmentMineMail
import com.tortetro.wishesjob.home.work
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.SpUtil
import com.tortetro.wishesjob.widget.ImagePreview
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.LocalDate

/** The Mine tab and the pages it opens. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    private val d = AppDriver()
    private val year = LocalDate.now().year
    /**
     * Day n after 1 January of year y, as an ISO date: day(10) is 11 January.
     */
    private fun day(n: Long, y: Int = year) = LocalDate.of(y, 1, 1).plusDays(n).toString()

    @After
    fun end() = d.close()

    /**
     * Returns the main activity so callers can keep using it.
     */
    private fun openMine(): MainActivity {
        d.start()
        val main = d.waitFor<MainActivity>()
        d.click("我的")
        d.waitForText("个人信息")
        return main
    }

    private fun text(id: Int) = d.byId<TextView>(id).text.toString()

    @Test
    fun mineTab_yearWorkloadScoreAndRank() {
        // Two records this year for 1 and three for 2, plus one for 1 last year.
        repeat(2) { d.work(1, day(it.toLong())) }
        repeat(3) { d.work(2, day(10L + it)) }
        d.work(1, day(0, year - 1))
        openMine()
        // 1 must rank second with 2.00, so last year's record is not counted.
        d.waitUntil("the year's figures") { text(R.id.tvRankingValue) == "2" }
        assertEquals("2.00", text(R.id.tvYearHourValue))
        assertEquals("2.00", text(R.id.tvScoreValue))
    }

    @Test
    fun e1_myProfileWithIdCardImages() {
        // A real 86×54 PNG, so the app can decode it as an image.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(86, 54, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        d.store.insert("idcard", mutableMapOf("fkuseroperator" to 1L, "type" to "1", "bytes" to png))
        d.store.insert("idcard", mutableMapOf("fkuseroperator" to 1L, "type" to "0", "bytes" to png))
        openMine()
        d.click("个人信息")
        d.waitFor<MineActivity>()
        d.waitUntil("the ID card images") { d.byId<ImagePreview>(R.id.ivCard2).picPath != null && d.byId<ImagePreview>(R.id.ivCard1).picPath != null }
        assertEquals(listOf("张建国", "13800000001", "土建", "510104198001010011"), listOf(R.id.etName, R.id.etPhone, R.id.etBusiness, R.id.etIdCard).map { text(it) })
        val card = d.byId<ImagePreview>(R.id.ivCard1)
        val time = SystemClock.uptimeMillis()
        // A touch down near the bottom edge of the first card opens the full-screen viewer.
        card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, card.width / 2f, card.height - 1f, 0))
        d.settle()
        val full = d.waitFor<ImageViewActivity>()
        // The file the viewer gets must hold exactly the stored bytes.
        assertArrayEquals(png, File(full.intent.getStringExtra("PATH")!!).readBytes())
    }

    @Test
    fun e3_myGpsOrders() {
        d.store.insert("gpsOrder", mutableMapOf("fkUser" to 1, "fkOrg" to 1, "orderNo" to "GPS202405010001", "applyType" to 1, "applyDays" to 365,
            "applyTime" to "2024-05-01", "applyCount" to 2, "payAmount" to 730.0, "paymentNo" to "A1B2C3"))
        // An order with fkUser 2 must not appear in this user's list.
        d.store.insert("gpsOrder", mutableMapOf("fkUser" to 2, "fkOrg" to 1, "orderNo" to "GPS202405020002", "applyCount" to 1, "payAmount" to 365.0))
        openMine()
        d.click("我的订单")
        d.waitForText("订单编号: GPS202405010001")
        // applyCount 2 and payAmount 730.0 show as the item count and the paid sum with two
        // decimals.
        assertTrue(d.texts().containsAll(listOf("张建国 - 星河建设有限公司", "共计2件 实付：", "￥730.00")))
        assertNull(d.find("订单编号: GPS202405020002"))
    }

    @Test
    fun e4_myExportedDocumentsFolder() {
        // A 16-byte file in the app's external "doc" folder is enough to be listed.
        File(d.app.getExternalFilesDir("doc"), "领料单_一号楼.docx").writeBytes(ByteArray(16))
        openMine()
        d.click("文档")
        d.waitFor<DocFileActivity>()
        d.waitForText("领料单_一号楼.docx")
        d.click("领料单_一号楼.docx")
        // Opening a document fires exactly one ACTION_VIEW intent, which the driver records
        // instead of starting.
        val view = d.external.single { it.action == Intent.ACTION_VIEW }
        assertEquals("领料单_一号楼.docx", view.data!!.lastPathSegment)
    }

    @Test
    fun e5_myAbilityRadarAndPowerByYear() {
        // A yearly period for last year lets the year selector offer that year too.
        d.store.insert("annual", mutableMapOf("year" to "${year - 1}", "fkorganization" to 1, "startdate" to "${year - 1}-01-01", "enddate" to "${year - 1}-12-31"))
        // This year: two job-1 records for 1 and two job-2 records for 2. Last year: one job-2
        // record for 1.
        repeat(2) { d.work(1, day(it.toLong()), job = 1) }
        repeat(2) { d.work(2, day(10L + it), job = 2) }
        d.work(1, day(0, year - 1), job = 2)
        openMine()
        d.click("我的能力")
        d.waitForText("年度贡献：2.00")
        assertEquals(listOf("年度排名：1", "技能等级：一", "金牌"), listOf(R.id.tvYearRank, R.id.tvLevel, R.id.tvLabel).map { text(it) })
        // Skill: 0.6 against the other worker's 1.0
        assertEquals(60f, d.byId<RadarChart>(R.id.radarChart).data.getDataSetByIndex(0).getEntryForIndex(0).y, 0.01f)
        // The second entry shows last year, where 1's single record makes 1.00 and a first radar
        // value of 100.
        d.byId<Spinner>(R.id.spinner).setSelection(1)
        d.waitForText("年度贡献：1.00")
        assertEquals(100f, d.byId<RadarChart>(R.id.radarChart).data.getDataSetByIndex(0).getEntryForIndex(0).y, 0.01f)
    }

    @Test
    fun e6_myYearlyWorkExperienceAndItsDetail() {
        // Two appraised records this year and one last year, listed per year as 2 and 1 work days.
        repeat(2) { d.work(1, day(it.toLong()), job = 1, appraise = 1) }
        d.work(1, day(0, year - 1), job = 2)
        openMine()
        d.click("待审核")
        d.waitForText("总工天：1天")
        assertTrue(d.texts().containsAll(listOf("${year}年度", "${year - 1}年度", "总工天：2天")))
        d.click("总工天：2天")
        d.waitForText("年度排名：1")
        assertEquals(listOf("砌墙", "星河建设有限公司", "$year-01-01 - $year-12-31", "年度贡献：6.00"),
            listOf(d.find("砌墙")?.let { "砌墙" }, text(R.id.tvOrg), text(R.id.tvWorkDate), text(R.id.tvYearGive)))
        // The detail's radar must have four entries once it loads.
        d.waitUntil("the radar") { d.byId<RadarChart>(R.id.radarChart).data?.entryCount == 4 }
    }

    @Test
    fun e7_mailPage() {
        openMine()
        d.click("联系邮箱")
        val mine = d.waitFor<MineActivity>()
        d.waitUntil("the mail page") { mine.findFragment(FragmentMineMail::class.java)?.isVisible == true }
    }

    @Test
    fun e8_helpVideosMenuThenPlayer() {
        openMine()
        d.click("帮助")
        val mine = d.waitFor<MineActivity>()
        // Tiles and titles are paired with the URL constants by position, so both lists must keep
        // the same order.
        val videos = listOf(R.id.iv1 to "概况", R.id.iv2 to "工人", R.id.iv3 to "领班", R.id.iv4 to "材料", R.id.iv5 to "花钱", R.id.iv6 to "挣钱")
        val urls = with(FragmentMineHelpMenu) { listOf(GUIDE_URL_PREVIEW, GUIDE_URL_WORKER, GUIDE_URL_GAFFER, GUIDE_URL_MATERIALS, GUIDE_URL_MONEY_OUT, GUIDE_URL_MONEY_IN) }
        videos.forEachIndexed { i, (tile, title) ->
            d.click(tile)
            d.waitForText(title)
            assertEquals(urls[i], d.byId<JzvdStd>(R.id.jzVideo).jzDataSource.currentUrl.toString())
            d.back()
            // Waits until the player's title has gone and the menu is visible before the next
            // tile.
            d.waitUntil("the menu") { d.find(title) == null && mine.findFragment(FragmentMineHelpMenu::class.java)!!.isVisible }
        }
    }

    @Test
    fun e9_versionCheckAndIcpRecord() {
        openMine()
        d.click("版本")
        d.waitForText("Version 0.5.03")
        d.click("检查更新")
        // Checking for updates must report that the app is up to date.
        assertEquals("当前已是最新版本", d.toast())
        d.click(R.id.tvLink)
        // The record link opens the in-app web page, with the address passed as the "url" extra.
        assertEquals("https://beian.miit.gov.cn/#/Integrated/index", d.waitFor<WebActivity>().intent.getStringExtra("url"))
    }

    @Test
    fun e10_accountManagement() {
        openMine()
        d.click("账号与安全")
        val mine = d.waitFor<MineActivity>()
        // The account page shows the driver's admin phone.
        d.waitUntil("the phone") { text(R.id.etPhone) == AppDriver.ADMIN_PHONE }
        d.click("修改密码")
        d.waitUntil("the password page") { mine.findFragment(FragmentRetrievePwd2::class.java)?.isVisible == true }
        d.back()
        d.click("退出登录")
        d.waitForText("确定退出吗?")
        d.click("确定")
        d.waitFor<LoginActivity>()
        // Logging out lands on the login screen and clears the stored login token.
        assertNull(AppRoom.getLoginToken())
    }

    @Test
    fun e11_settingsAndLanguage() {
        // Starts from the Mine tab each time, because each switch restarts the app through the
        // splash screen to the main screen.
        fun choose(language: String) {
            d.click("我的")
            d.click("设置")
            d.waitFor<MineActivity>()
            d.click("语言")
            d.waitForText(language)
            d.click(language)
            d.click("保存")
            assertEquals("语言已切换，应用将重新启动", d.toast())
            d.waitFor<SplashActivity>()
            d.waitFor<MainActivity>()
        }
        openMine()
        choose("藏文（བོད་ཡིག）")
        assertEquals("bo", d.current.resources.configuration.locales[0].language)
        // The Tibetan choice is stored as language 2, and the restart applies the "bo" locale.
        assertEquals(2, SpUtil.getLanguage(d.app))
        choose("简体中文")
        assertEquals("zh", d.current.resources.configuration.locales[0].language)
        choose("跟随系统")
        assertEquals(0, SpUtil.getLanguage(d.app))
        d.click("我的")
        d.click("设置")
        // Follow-system is stored as 0, and the settings page reads it back as its label.
        d.waitUntil("the language") { text(R.id.tvLanguage) == "跟随系统" }
    }

    @Test
    fun e12_backDoorSetsTheUrlTheNextRequestUses() {
        // A second server with its own store gives a separate set of figures to switch to.
        val other = BackendServer(Store.seeded()).start()
        try {
            // Reuses the map that d.work returns, with workload set to 3.0, as the record in the
            // other server's store.
            other.store.insert("work", d.work(1, day(0)).toMutableMap().apply { put("workload", 3.0) })
            openMine()
            d.waitUntil("this server's figures") { text(R.id.tvYearHourValue) == "1.00" }
            // Five taps on the header open the URL page.
            repeat(5) { d.click(R.id.ivHeader) }
            assertEquals("请求链接已打开", d.toast())
            d.waitFor<BackDoorActivity>()
            assertEquals("当前使用：${d.server.baseUrl}", text(R.id.tvUsed))
            d.click("保存")
            // Saving an empty URL is refused.
            assertEquals("数据是空的，请设置", d.toast())
            d.type(R.id.etUrl, other.baseUrl)
            d.click("保存")
            assertEquals("域名已更新", d.toast())
            assertEquals("当前使用：${other.baseUrl}", text(R.id.tvUsed))
            d.back()
            d.waitFor<MainActivity>()
            // The next request after the change goes to the other server, so the figure becomes
            // 3.00.
            d.waitUntil("the other server's figures") { text(R.id.tvYearHourValue) == "3.00" }
        } finally {
            // Stops the second server even when a check fails.
            other.stop()
        }
    }
}
