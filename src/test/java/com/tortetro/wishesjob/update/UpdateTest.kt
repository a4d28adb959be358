/*
 * Tests the splash screen's version check and the update that follows it. release stores an APK's
 * bytes and an appVersion row in the driver's store, with a download URL on the driver's own
 * server, and the app is started afterwards so that the splash screen finds the new version. The
 * tests cover three cases: a download that must still finish and reach the installer, an optional
 * update that stays dismissed until a newer version comes, and a forced update whose only way out
 * is leaving the app.
 */
package com.tortetro.wishesjob.update

import android.content.Intent
import android.os.Process
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MainActivity
import com.tortetro.wishesjob.activity.SplashActivity
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.service.UpdateService
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowProcess
import java.io.File
import kotlin.random.Random

/** A4: the splash screen's version check against the stand-in's latest version, and the update. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    private val d = AppDriver()

    @After
    fun end() = d.close()

    /** The stand-in offers [name] (code [code]); its package, [apk], is served from the stand-in. */
    private fun release(code: Int, name: String, force: Int, apk: ByteArray = ByteArray(16)) {
        d.store.insert("file", mutableMapOf("name" to "app-$name.apk", "bytes" to apk))
        // The URL points at download/ on the driver's server under the stored file's name; the
        // force flag goes in as given, 1 for forced and 0 for optional in the tests below.
        d.store.insert("appVersion", mutableMapOf("appType" to 103, "versionCode" to code, "versionName" to name, "size" to apk.size,
            "description" to "", "downloadUrl" to "${d.server.baseUrl}download/app-$name.apk", "fileName" to "app-$name.apk", "forceupdate" to force))
        // UpdateService runs only when this insert made the first file row, so the 0.5.05 release
        // in a4_optionalUpdateIgnoredUntilANewerOne does not run it again.
        if (d.store.table("file").size == 1) d.runService(UpdateService::class.java)
    }

    private fun splashAgain() {
        d.launch(Intent(d.app, SplashActivity::class.java))
        // Ends once the app has left the splash screen or an update dialog with 更新 is showing.
        d.waitUntil("the splash screen's end") { d.current !is SplashActivity || d.find("更新") != null }
    }

    @Test
    fun a4_updateDownloadedResumedAfterBrokenConnectionThenInstalled() {
        // A fixed seed gives the same 1,500,000 bytes on every run.
        val apk = Random(504).nextBytes(1_500_000)
        release(504, "0.5.04", 0, apk)
        // Marks the served file with dropAfter 400000; the checks below then need that key gone
        // and the saved file to match all 1,500,000 bytes.
        d.store.table("file").last()["dropAfter"] = 400_000
        d.start()
        d.waitForText("0.5.04")
        d.click("更新")
        // The install counts as started once the driver records an external intent with the APK
        // MIME type; the 40-second limit leaves time for the download.
        d.waitUntil("the install", 40_000) { d.external.any { it.type == "application/vnd.android.package-archive" } }
        assertFalse(d.store.table("file").last().containsKey("dropAfter"))
        // The saved file, named after the version, must match every byte that was offered.
        assertArrayEquals(apk, File(d.app.filesDir, "update0.5.04.apk").readBytes())
        assertEquals("100%", d.byId<TextView>(R.id.tvPercent).text.toString())
        assertTrue(d.find("安装") != null)
    }

    @Test
    fun a4_optionalUpdateIgnoredUntilANewerOne() {
        release(504, "0.5.04", 0)
        d.start()
        d.waitForText("0.5.04")
        d.click("取消")
        d.waitFor<MainActivity>()
        // Cancelling sets the ignore flag on the stored app version, so the next splash screen
        // goes straight to the main screen.
        assertTrue(AppRoom.getAppVersion().ignore)
        splashAgain()
        d.waitFor<MainActivity>()
        assertNull(d.find("0.5.04"))
        // A higher version code brings the dialog back despite the ignore flag.
        release(505, "0.5.05", 0)
        splashAgain()
        d.waitForText("0.5.05")
    }

    @Test
    fun a4_forcedUpdateHasNoCancelAndExitEndsTheApp() {
        release(504, "0.5.04", 1)
        val splash = d.start()
        d.waitForText("0.5.04")
        assertNull(d.find("取消"))
        val dialog = (splash as FragmentActivity).supportFragmentManager.findFragmentByTag("update") as androidx.fragment.app.DialogFragment
        // The forced update's dialog, found by its tag update, cannot be dismissed.
        assertFalse(dialog.isCancelable)
        d.click("退出应用")
        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertTrue(splash.isFinishing)
    }
}
