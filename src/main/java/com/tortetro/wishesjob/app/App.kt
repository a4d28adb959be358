/*
 * Application class that sets up the app's libraries at startup and tracks every live activity to
 * support restarts, relaunches, snackbar messages and an exit after time in the background.
 * Creation callbacks push each activity onto a stack and destruction callbacks remove it, so the
 * top of the stack is the newest live activity. Start and stop callbacks keep a count of visible
 * activities, which drives a one-hour exit timer. The login helpers clear the cached data in Const
 * and restart from the splash screen, and the to-do count combines two API calls into the launcher
 * badge number.
 */
package com.tortetro.wishesjob.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.amap.api.maps.MapsInitializer
import com.gyf.immersionbar.ImmersionBar
import com.google.android.material.snackbar.Snackbar
import com.hjq.language.MultiLanguages
import com.mx.imgpicker.ImagePickerService
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.tencent.bugly.crashreport.CrashReport
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.FileProviderActivity
import com.tortetro.wishesjob.activity.SplashActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.api.exception.RetrofitException
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.model.net.ResultSalary
import com.tortetro.wishesjob.model.net.ResultTodoCount
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.AppBadgeUtil
import com.tortetro.wishesjob.util.SingleToast
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableObserver
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.Stack
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.unit.Subunits
import me.jessyan.autosize.utils.ScreenUtils

class App : Application() {

    /**
     * Activities in creation order; peek() returns the newest live one, used as the relaunch
     * target and as the host for snackbars.
     */
    private val mStack = Stack<Activity>()
    /**
     * Number of started but not stopped activities; zero means no activity is visible.
     */
    private val mAtomicInteger = AtomicInteger()
    /**
     * The pending background-exit timer, replaced or cancelled on every start or stop.
     */
    private var mDisposable: Disposable? = null

    override fun onCreate() {
        super.onCreate()
        // Set first so that the init calls below and any later code can reach the application
        // through AppContext.
        AppContext.INSTANCE = this
        CrashHandler.init()
        MultiLanguages.init(this)
        initStrictMode()
        initBugLy()
        initAutoSize()
        initLogger()
        initMXImagePicker()
        // Runs before anything here reads the login token from AppRoom.
        AppRoom.init(this)
        initActivityLifecycleCallbacks()
        initMap()
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the base context so the language chosen through MultiLanguages applies to
        // resources.
        super.attachBaseContext(MultiLanguages.attach(base))
    }

    private fun initRxjava() {
        val app = this
        // Wraps every Observable subscription so each event is forwarded unchanged; after an error
        // is forwarded, any error that is not a RetrofitException is also shown as a toast.
        RxJavaPlugins.setOnObservableSubscribe { _, t ->
            object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    t.onSubscribe(d)
                }

                override fun onNext(o: Any) {
                    t.onNext(o)
                }

                override fun onError(e: Throwable) {
                    t.onError(e)
                    if (e is RetrofitException) {
                        return
                    }
                    SingleToast.show(app, e.toString())
                }

                override fun onComplete() {
                    t.onComplete()
                }
            }
        }
    }

    private fun initMap() {
        // Tells the map SDK that the privacy notice was shown and agreed to, which it checks
        // before maps can be used.
        MapsInitializer.updatePrivacyShow(this, true, true)
        MapsInitializer.updatePrivacyAgree(this, true)
    }

    private fun initStrictMode() {
    }

    private fun initBugLy() {
        CrashReport.initCrashReport(applicationContext);
    }

    private fun initLogger() {
        val formatStrategy = PrettyFormatStrategy.newBuilder().tag("WishesJob").build()
        // isLoggable returns false for every priority, so Logger calls through this adapter print
        // nothing.
        Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return false
            }
        })
    }

    private fun initAutoSize() {
        AutoSize.initCompatMultiProcess(this)
        AutoSizeConfig.getInstance().setLog(false)
                .setOnAdaptListener(object : onAdaptListener {
                    override fun onAdaptBefore(target: Any, activity: Activity) {
                        // Screen size is read again before each adaptation because rotation
                        // changes it.
                        AutoSizeConfig.getInstance().screenWidth = ScreenUtils.getScreenSize(activity)[0]
                        AutoSizeConfig.getInstance().screenHeight = ScreenUtils.getScreenSize(activity)[1]
                        // The design width is chosen by orientation: 2340 in landscape and 1080 in
                        // portrait.
                        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            AutoSizeConfig.getInstance().designWidthInDp = 2340
                        } else {
                            AutoSizeConfig.getInstance().designWidthInDp = 1080
                        }
                    }

                    override fun onAdaptAfter(target: Any, activity: Activity) {

                    }
                })
        // With dp and sp support turned off, only the MM subunit is adapted.
        AutoSizeConfig.getInstance().unitsManager.setSupportDP(false).setSupportSP(false)
                .setSupportSubunits(Subunits.MM)
    }

    private fun initMXImagePicker() {
        // Gives every picker activity a status bar in the picker background colour, fitted to
        // system windows.
        ImagePickerService.registerActivityCallback { activity ->
            ImmersionBar.with(activity).fitsSystemWindows(true).autoDarkModeEnable(true)
                    .statusBarColor(R.color.picker_color_background).init()
        }
    }

    private fun initActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                mStack.add(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                mAtomicInteger.andIncrement
                // A start cancels any pending exit timer, since the count is then above zero.
                checkBackgroundAutoExit(activity)
            }

            override fun onActivityResumed(activity: Activity) {

            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {
                mAtomicInteger.andDecrement
                // When the last visible activity stops, the count drops to zero and the timer
                // starts; for example, two started activities that are both stopped take the count
                // from 2 to 0.
                checkBackgroundAutoExit(activity)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                // After finishAllActivity has cleared the stack, this removal finds nothing.
                mStack.remove(activity)
            }
        })
    }

    /**
     * Each activity is asked to finish, and the stack is cleared at once instead of waiting for
     * the destroy callbacks.
     */
    fun finishAllActivity() {
        for (activity in mStack) {
            activity.finish()
        }
        mStack.clear()
    }

    private fun restartApp() {
        try {
            finishAllActivity()
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context, not from an activity.
            val launcherIntent = Intent(this, SplashActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(launcherIntent)
        } catch (e: Exception) {
            Logger.i(e.toString())
        }
    }

    fun startApp() {
        // A FileProviderActivity on top is dropped, so the activity beneath it becomes the
        // relaunch target; classes are matched by simple name.
        if (!mStack.empty() && mStack.peek().javaClass.simpleName == FileProviderActivity::class.java.simpleName) {
            mStack.pop()
        }
        // With no live activity, the app starts again from the splash screen.
        if (mStack.empty()) {
            restartApp()
            return
        }
        // A launcher-style intent for the top activity's class with RESET_TASK_IF_NEEDED brings
        // the existing task forward.
        val launcherIntent = Intent(this, mStack.peek().javaClass)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setAction(Intent.ACTION_MAIN)
                .addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(launcherIntent)
    }

    private fun checkBackgroundAutoExit(activity: Activity) {
        mDisposable?.dispose()
        // The timer is armed only when no activity is visible and the stopped activity is not
        // finishing, so leaving through back or finish() arms no timer.
        if (mAtomicInteger.get() == 0 && !activity.isFinishing) {
            // 进入后台，配置某个时刻后退出
            mDisposable = Observable.timer(60 * 60 * 1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<Long>() {
                        // After 60 * 60 * 1000 = 3,600,000 ms (one hour) in the background, every
                        // activity is finished, the cache is cleared and the process ends.
                        override fun onNext(t: Long) {
                            finishAllActivity()
                            Const.clearCache()
                            exitProcess(0)
                        }

                        override fun onError(e: Throwable) {
                            onComplete()
                        }

                        override fun onComplete() {

                        }

                    })

        }
    }

    /**
     * Unlike reLoginIn, this also deletes the stored token, so the restart has no login.
     */
    fun loginOut() {
        AppRoom.deleteToken()
        Const.clearCache()
        restartApp()
    }

    fun reLoginIn() {
        Const.clearCache()
        restartApp()
    }

    fun checkReLoginIn() {
        // An empty cache here means the cached data was lost, so the user is told and the app
        // restarts from the splash screen.
        if (Const.isCacheEmpty()) {
            SingleToast.show(this, "资源已被回收，重新进入")
            Const.clearCache()
            restartApp()
        }
    }

    fun showToast(str: String) {
        // With no live activity there is no window to host the snackbar, so the message is
        // dropped.
        if (mStack.empty()) {
            return
        }
        if (Looper.myLooper() === Looper.getMainLooper()) {
            // The snackbar stays until the close action is tapped, because it is made with
            // LENGTH_INDEFINITE.
            val snackbar = Snackbar.make(mStack.peek().window.decorView, str, Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction("关闭") { snackbar.dismiss() }
            snackbar.show()
        } else {
            Handler(Looper.getMainLooper()).post {
                // Off the main thread, the top activity is looked up when the posted block runs,
                // and the snackbar is moved to the top of the window with 80 px of top padding.
                val snackbar = Snackbar.make(mStack.peek().window.decorView, str, Snackbar.LENGTH_INDEFINITE)
                snackbar.setAction("关闭") { snackbar.dismiss() }
                val view = snackbar.view
                view.setPadding(0, 80, 0, 0)
                val layoutParams = view.layoutParams
                val params = CoordinatorLayout.LayoutParams(layoutParams.width, layoutParams.height)
                params.gravity = Gravity.TOP
                view.layoutParams = params
                snackbar.show()
            }
        }
    }


    fun getToDoCount() {
        // The token is read on the IO dispatcher, and with no token the badge is left as it is.
        GlobalScope.launch(Dispatchers.IO) {
            val token = AppRoom.getLoginToken()
            if (token.isNullOrEmpty()) {
                return@launch
            }
            Observable.zip(ApiService.getToDoCount(), ApiService.getLoanCount(),
                BiFunction<ResultTodoCount, MutableList<ResultSalary>, ResultTodoCount> { todoCount, salarys ->
                    for (salary in salarys) {
                        if (salary.status == 1 || salary.status == 2) {
                            todoCount.data?.run {
                                mLoanCount += salary.loanCount
                            }
                        }
                    }
                    todoCount
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<ResultTodoCount>() {
                    override fun onNext(t: ResultTodoCount) {
                        // The badge shows totalCount(), or 0 when the response has no data.
                        val todoCount = t.data?.totalCount() ?: 0
                        AppBadgeUtil.setBadgeNum(AppContext.INSTANCE, todoCount)
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getToDoCount -- $e")
                        // Any failure from either call resets the badge to 0.
                        AppBadgeUtil.setBadgeNum(AppContext.INSTANCE, 0)
                    }

                    override fun onComplete() {

                    }
                })
        }
    }

    object AppContext {
        /**
         * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var INSTANCE: App
    }

}
