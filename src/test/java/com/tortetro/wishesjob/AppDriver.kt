package com.tortetro.wishesjob

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import backend.Call
import backend.HttpError
import backend.Store
import com.tortetro.wishesjob.activity.SplashActivity
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.SpUtil
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * Drives the app as a person would, under Robolectric: the backend stand-in on this machine, the
 * app pointed at it through its own base-URL setting (Const.newBaseUrl), activities launched as
 * the app starts them, and the screens read and tapped by their texts and ids.
 */
class AppDriver {
    val app: Application = ApplicationProvider.getApplicationContext()
    val store: Store = Store.seeded()
    val server = BackendServer(store).start()
    private val controllers = ArrayList<ActivityController<out Activity>>()
    private val requests = HashMap<Activity, Intent>()
    private val services = ArrayList<org.robolectric.android.controller.ServiceController<out Service>>()

    /** Intents for other apps (dial, view, install), which nothing here launches. */
    val external = ArrayList<Intent>()

    init {
        // The app keeps its database and caches in objects that outlive one test's application.
        AppRoom::class.java.getDeclaredField("db").apply { isAccessible = true }.set(AppRoom, null)
        AppRoom.init(app)
        Const.clearCache()
        // SingleToast keeps one Toast, which a new application's toasts must not reuse.
        SingleToast::class.java.getDeclaredField("toast").apply { isAccessible = true }.set(null, null)
        Const.newBaseUrl = server.baseUrl
        RxJavaPlugins.setIoSchedulerHandler { IO }
        // FileProvider keeps each authority's folders, which lie in one test's own temporary folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    val current: Activity get() = controllers.last().get()

    /** Starts the app from its launcher activity; with [consented] the privacy terms and the guide are behind. */
    fun start(consented: Boolean = true, loggedInAs: String? = ADMIN_PHONE): Activity {
        if (consented) {
            SpUtil.setPrivacy(app)
            SpUtil.setGuide(app)
        }
        loggedInAs?.let { phone -> AppRoom.setLoginToken(phone, session(phone)) }
        launch(Intent(app, SplashActivity::class.java))
        return current
    }

    /** Opens a session for the user with this phone at the stand-in, as a login does. */
    fun session(phone: String): String {
        val user = store.table("user").first { it["phonenumber"] == phone }
        return java.util.UUID.randomUUID().toString().also { store.sessions[it] = (user["pkid"] as Number).toLong() }
    }

    /** Launches an activity; [forResult] keeps the intent, to deliver its result to the one beneath when it finishes. */
    fun launch(intent: Intent, forResult: Boolean = false): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        controllers.lastOrNull()?.pause()
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers.lastOrNull()?.stop()
        controllers.add(controller)
        if (forResult) requests[controller.get()] = intent
        settle()
        return controller.get()
    }

    /** Runs the app's [service], so that binding it works (Robolectric creates no service by itself); returns it. */
    fun <S : Service> runService(service: Class<S>): S {
        val intent = Intent(app, service)
        val controller = Robolectric.buildService(service, intent).create()
        services.add(controller)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, service), controller.get().onBind(intent))
        return controller.get()
    }

    /** Runs what is due on the main thread, launches what the app started and drops what it finished. */
    fun settle() {
        do repeat(3) { shadowOf(Looper.getMainLooper()).idle() } while (awaitWorkers())
        while (true) {
            val started = shadowOf(app).nextStartedActivity ?: break
            val target = started.component?.className
            if (target == null || target.substringBeforeLast('.').let { !it.startsWith("com.tortetro") && !it.startsWith("com.mx") && !it.startsWith("com.wildma") }) {
                external.add(started)
                continue
            }
            // A launcher intent brings the app's running task to the front: nothing new starts.
            if (started.action == Intent.ACTION_MAIN && started.hasCategory(Intent.CATEGORY_LAUNCHER) && controllers.any { !it.get().isFinishing }) {
                // ... with the launched activity, where it runs beneath, on top.
                controllers.lastOrNull { it.get().javaClass.name == target && !it.get().isFinishing }?.takeIf { it !== controllers.last() }?.let {
                    controllers.last().pause().stop()
                    controllers.remove(it)
                    controllers.add(it)
                    it.start().resume()
                }
                continue
            }
            launch(started, forResult = controllers.isNotEmpty())
        }
        val finished = controllers.filter { it.get().isFinishing }
        for (c in finished) {
            val child = c.get()
            val parent = controllers.getOrNull(controllers.indexOf(c) - 1)?.get()
            val request = requests.remove(child)
            if (parent != null && request != null) {
                val shadow = shadowOf(child)
                shadowOf(parent).receiveResult(request, shadow.resultCode, shadow.resultIntent)
            }
            c.pause().stop().destroy()
            controllers.remove(c)
            if (c === finished.last()) controllers.lastOrNull()?.start()?.resume()
        }
        if (finished.isNotEmpty()) settle()
    }

    /** Waits (5 s at most) while work of the app's io scheduler (a request, its parsing) is queued or runs; true if it waited. */
    private fun awaitWorkers(): Boolean {
        val end = System.currentTimeMillis() + 5_000
        var waited = false
        while (running.get() > 0 && System.currentTimeMillis() < end) {
            waited = true
            Thread.sleep(10)
        }
        return waited
    }

    /** Waits, letting the app's threads and the main thread's timers run, until [done] is true. */
    fun waitUntil(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            settle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("Timed out waiting for $what; the screen shows: ${texts()}")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    inline fun <reified A : Activity> waitFor(timeoutMs: Long = 15_000): A {
        waitUntil(A::class.java.simpleName, timeoutMs) { current is A }
        return current as A
    }

    fun waitForText(text: String, timeoutMs: Long = 15_000) = waitUntil("\"$text\"", timeoutMs) { find(text) != null }

    /** The windows on screen, top last: activities, dialogs and popups. */
    fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        val top = controllers.lastOrNull()?.get()
        return views.filter { it.isShown && activityOf(it).let { a -> a == null || a === top } }
    }

    /** The activity a window belongs to; windows of the activities below the top one can't be reached. */
    private fun activityOf(root: View): Activity? =
        activityOf(root.context) ?: (root as? ViewGroup)?.takeIf { it.childCount > 0 }?.let { activityOf(it.getChildAt(0).context) }

    private fun activityOf(c: Context?): Activity? = c as? Activity ?: (c as? ContextWrapper)?.baseContext?.let { activityOf(it) }

    fun views(root: View? = null, shownOnly: Boolean = true): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            if (shownOnly && !v.isShown) return
            out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        if (root != null) walk(root) else roots().forEach { walk(it) }
        return out
    }

    /** The texts on screen, as a person reads them. */
    fun texts(): List<String> = views().mapNotNull { (it as? TextView)?.text?.toString()?.trim() }.filter { it.isNotEmpty() }

    /** The topmost view on screen whose text is [text], or that contains it when [exact] is false. */
    fun find(text: String, exact: Boolean = true): View? = roots().reversed().firstNotNullOfOrNull { root ->
        views(root).lastOrNull { v -> (v as? TextView)?.text?.toString()?.trim()?.let { if (exact) it == text else it.contains(text) } == true }
    }

    fun <V : View> byId(id: Int): V = roots().reversed().firstNotNullOfOrNull { root ->
        views(root).lastOrNull { it.id == id }
    } as? V ?: throw AssertionError("No view ${app.resources.getResourceEntryName(id)} on screen: ${texts()}")

    fun click(text: String, exact: Boolean = true) {
        var v: View? = find(text, exact) ?: throw AssertionError("No \"$text\" on screen: ${texts()}")
        while (v != null && !v.isClickable && v.parent !is AdapterView<*>) v = v.parent as? View
        val list = v?.parent as? AdapterView<*>
        if (v != null && !v.isClickable && list != null) list.getPositionForView(v).let { list.performItemClick(v, it, list.getItemIdAtPosition(it)) }
        else v!!.performClick()
        settle()
    }

    /** The back key. */
    fun back() {
        current.onBackPressed()
        settle()
    }

    fun click(id: Int) {
        byId<View>(id).performClick()
        settle()
    }

    /** From the start to the main screen, then the menus tab's tile [name]. */
    fun openTile(name: String) {
        start()
        waitUntil("MainActivity") { current is com.tortetro.wishesjob.activity.MainActivity }
        tapTile(name)
    }

    /** The menus tab, then its tile [name], scrolled to as a person does, tapped. */
    fun tapTile(name: String) {
        click("组织")
        waitUntil("the tile \"$name\"") { find(name) != null || views().filterIsInstance<androidx.recyclerview.widget.RecyclerView>().forEach { it.scrollBy(0, 300) }.let { false } }
        click(name)
    }

    /** Clicks the view [id] in the list row that shows [text]. */
    fun clickInRow(text: String, id: Int) {
        var row: View = find(text) ?: throw AssertionError("No \"$text\" on screen: ${texts()}")
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        row.findViewById<View>(id).performClick()
        settle()
    }

    /** A finger's tap at (x, y) in [view], its centre by default: for views that answer touches rather than clicks. */
    fun tap(view: View, x: Float = view.width / 2f, y: Float = view.height / 2f) {
        val time = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        settle()
    }

    fun type(id: Int, text: String) {
        byId<EditText>(id).setText(text)
        settle()
    }

    /** The text of the latest toast. */
    fun toast(): String? {
        val toast: Toast = ShadowToast.getLatestToast() ?: return null
        return ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() }
            ?: toast.view?.let { v -> views(v, shownOnly = false).firstNotNullOfOrNull { (it as? TextView)?.text?.toString() } }
            ?: (toast.view as? TextView)?.text?.toString()
    }

    /** The next call of [path] fails as the server's error; later ones reach the stand-in as before. */
    fun failOnce(path: String) {
        @Suppress("UNCHECKED_CAST")
        val routes = BackendServer::class.java.getDeclaredField("routes").apply { isAccessible = true }.get(server) as MutableMap<String, (Call) -> Any?>
        val route = routes.getValue(path)
        var failed = false
        routes[path] = { call -> if (failed) route(call) else { failed = true; throw HttpError(503, "unavailable") } }
    }

    /** Ends the app's activities and the stand-in. */
    fun close() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        services.forEach { runCatching { it.destroy() } }
        server.stop()
    }

    companion object {
        const val ADMIN_PHONE = "13800000001"
        private val running = AtomicInteger()
        private val pool = Executors.newCachedThreadPool()
        /** The app's io scheduler, counting the work it has been given and not yet done. */
        private val IO = Schedulers.from { r -> running.incrementAndGet(); pool.execute { try { r.run() } finally { running.decrementAndGet() } } }
    }
}
