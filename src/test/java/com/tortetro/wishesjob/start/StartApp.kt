package com.tortetro.wishesjob.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.LoginActivity
import com.tortetro.wishesjob.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): the backend stand-in on this machine, then the app as Android
 * starts it, from its launcher activity, on a first run. The options only choose what a person
 * does there: -Dprivacy=accept (or refuse) answers the privacy terms, -Dphone=<number> logs in with
 * the SMS code that the stand-in sends. It prints the texts of the screen reached and saves a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val d = AppDriver()
        d.start(consented = false, loggedInAs = null)
        d.waitForText("同意")
        when (System.getProperty("privacy")) {
            "accept" -> d.click("同意")
            "refuse" -> { d.click("不同意"); d.waitForText("暂不使用"); d.click("暂不使用") }
        }
        if (System.getProperty("privacy") == "accept") {
            d.waitUntil("the guide video") { d.find("跳过") != null || d.current is LoginActivity }
            d.find("跳过")?.let { d.click("跳过") }
            d.waitFor<LoginActivity>()
            System.getProperty("phone")?.let { phone ->
                d.type(R.id.etVerifyTel, phone)
                d.click(R.id.btnCode)
                d.waitUntil("the SMS code") { d.store.smsCodes[phone] != null }
                d.type(R.id.etVerifyCode, d.store.smsCodes[phone]!!)
                d.click(R.id.ivCheck)
                d.click(R.id.btnLogin)
                d.waitFor<MainActivity>()
                d.waitUntil("the home tab", 5_000) { d.texts().size > 5 }
            }
        }
        d.settle()
        println("Screen: ${d.current.javaClass.simpleName}")
        d.texts().forEach { println("  $it") }
        val root = d.roots().last()
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply { drawColor(Color.WHITE) }.also { c -> d.roots().forEach { it.draw(c) } }
        val png = File(System.getProperty("screenshot", "target/start-screen.png")).absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${png.path}")
        d.close()
    }
}
