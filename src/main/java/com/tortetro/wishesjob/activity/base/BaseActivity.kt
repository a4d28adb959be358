/*
 * Gives the app's activities a common setup: a language-wrapped context, privilege and title
 * extras, subclass-built views, a styled status bar and optional EventBus registration. It also
 * clears the Rx subscriptions on destroy, reapplies AutoSize density whenever resources are
 * fetched, and offers one loading dialog plus a delete confirmation dialog.
 */
package com.tortetro.wishesjob.activity.base

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.PersistableBundle

import androidx.appcompat.app.AppCompatActivity

import com.valdalia.dialog.UniversalDialog
import com.gyf.immersionbar.ImmersionBar
import com.hjq.language.MultiLanguages
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.dialog.DeleteContenter

import io.reactivex.disposables.CompositeDisposable

import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

import org.greenrobot.eventbus.EventBus

abstract class BaseActivity: AppCompatActivity() {

    private var mLoading: UniversalDialog? = null
    /**
     * Subclasses add their subscriptions here; onDestroy clears it, disposing all of them.
     */
    protected val mCompositeDisposable = CompositeDisposable()

    var mPagePrivilegeVal = 1
    var mPagePrivilegeIsAll = 1
    var mPageName = ""

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(MultiLanguages.attach(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.apply {
            mPagePrivilegeVal = getIntExtra("KEY_PRIVILEGE", 1)
            // Falls back to 0 here, unlike the field's initial 1 and the fallback used for
            // KEY_PRIVILEGE.
            mPagePrivilegeIsAll = getIntExtra("KEY_PRIVILEGE_ALL", 0)
            mPageName = getStringExtra("KEY_PAGE_TITLE")?:""
        }
        // Extras are read first so initViews can use them, and the status bar is styled after
        // initViews, where subclasses such as WebActivity set their content view.
        initViews()
        setStatusBar()
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this)
        }
    }

    abstract fun initViews()

    /**
     * This decides both the register call in onCreate and the unregister call in onDestroy, so it
     * must return the same value each time.
     */
    open fun isRegisterEventBus() = false

    override fun onRestart() {
        super.onRestart()
    }

    override fun onSaveInstanceState(
        outState: Bundle,
        outPersistentState: PersistableBundle
    ) {
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        mCompositeDisposable.clear()
        super.onDestroy()
    }

    open fun setStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .autoStatusBarDarkModeEnable(true, 0.2f)
            .statusBarColor(R.color.transparent)
            .init()
    }

    private fun checkAutoSizeBaseOn() {
        val isWidth = AutoSizeConfig.getInstance().screenWidth.toFloat() / AutoSizeConfig.getInstance().designWidthInDp <=
                (AutoSizeConfig.getInstance().screenHeight.toFloat() / AutoSizeConfig.getInstance().designHeightInDp + 0.1f)
        if (AutoSizeConfig.getInstance().isBaseOnWidth != isWidth) {
            AutoSizeConfig.getInstance().isBaseOnWidth = isWidth
            AutoSize.autoConvertDensityOfGlobal(this)
        }
    }

    //适配方案二
    override fun getResources(): Resources {
        // Runs on every resource lookup to apply the AutoSize density before the resources are
        // returned; any exception is ignored so callers still get them.
        try {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
        } catch (e: Exception) {
        }
        return super.getResources()
    }



    /********************************************** loading **********************************************/

    fun showLoading() {
        showLoading("loading..")
    }

    fun showLoading(text: String) {
        // Keeps at most one loading dialog: a visible one stays, and a hidden leftover is
        // dismissed and replaced.
        if (mLoading?.isShowing == true) return
        dismissLoading()
        // A non-cancelable square, 190 mm per side, that AutoSize converts to pixels; only
        // dismissLoading closes it.
        mLoading = UniversalDialog.Builder(supportFragmentManager)
            .setContent(text).setNoPadding()
            .setWidth(AutoSizeUtils.mm2px(this, 190f))
            .setHeight(AutoSizeUtils.mm2px(this, 190f))
            .setCancelable(false).build()
        mLoading?.show()
    }

    fun dismissLoading() {
        mLoading?.dismiss()
        // Clearing the reference lets the next showLoading build a fresh dialog.
        mLoading =null
    }

    fun showDeleteDialog(sureListener: UniversalDialog.OnClickListener) {
        // The width is 85% of the AutoSize screen width, so 1080 px gives 918 px. No reference is
        // kept, so each call shows a new dialog.
        UniversalDialog.Builder(supportFragmentManager)
            .setContent(
                DeleteContenter(sureListener)
            )
            .setBackgroundDimAmount(0.5f)
            .setWidth((AutoSizeConfig.getInstance().screenWidth * 0.85f).toInt())
            .setBackgroundResource(R.drawable.shape_white_20dp)
            .build().show()
    }
}
