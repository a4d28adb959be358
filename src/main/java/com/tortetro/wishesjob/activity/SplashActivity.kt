/*
 * Runs app startup behind a splash screen: it asks for privacy consent, plays a guide video on the
 * first launch, checks for a newer app version, checks the saved login, loads shared configuration
 * and then opens the main screen or the login screen. Control passes along one chain: initViews,
 * then checkStep or the privacy dialogs, then copyMp4 or checkAppVision, then showUpdateDialog or
 * checkToken, and finally beforeGoHomePage and goHomePage, or goLoginPage. SpUtil flags record
 * consent and whether the guide was seen, so later launches skip those steps. startTime keeps the
 * splash on screen for at least SPLASH_SHOW_TIME. Network work runs on the io scheduler, results
 * arrive on the main thread, and the subscriptions are added to mCompositeDisposable.
 */
package com.tortetro.wishesjob.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.valdalia.dialog.UniversalDialog
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.app.App
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.ActivitySplashBinding
import com.tortetro.wishesjob.dialog.ConfirmPrivacyContenter
import com.tortetro.wishesjob.dialog.UpgradeApkContenter
import com.tortetro.wishesjob.fragment.mine.FragmentMineHelpMenu
import com.tortetro.wishesjob.model.net.ResultAnnual
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultContentList
import com.tortetro.wishesjob.model.net.ResultLastApp
import com.tortetro.wishesjob.model.net.ResultLoginCheck
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultMenuList
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.AppUtil
import com.tortetro.wishesjob.util.SpUtil
import com.tortetro.wishesjob.widget.JzvdStd2

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function6
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 启动页
 */
 class SplashActivity : BaseActivity() {
    /**
     * Set by checkStep and read by goLoginPage and goHomePage, which subtract it from the current
     * time to pad the splash. A value of 0 makes the elapsed time huge, so no padding is added.
     */
    private var startTime:Long = 0

    /**
     * 初始化
     */
    override fun initViews() {
        // The binding must be assigned before any listener or later step touches mBinding, because
        // it is lateinit.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        mBinding.btnSkip.setOnClickListener {
            // The skip button's visibility also marks whether the guide is still pending. The skip
            // click and the video's auto-complete both hide it before moving on, so whichever
            // comes second returns here and checkAppVision runs only once.
            if (mBinding.btnSkip.visibility != View.VISIBLE) return@setOnClickListener
            mBinding.btnSkip.visibility = View.GONE
            mBinding.jzVideo.reset()
            // Recording that the guide was seen makes the next launch go straight to
            // checkAppVision from checkStep.
            SpUtil.setGuide(this)
            checkAppVision()
        }
        // Once consent is stored, no dialog appears. Otherwise checkStep runs only after the user
        // agrees in one of the two dialogs.
        if (SpUtil.hasPrivacy(this)) {
            checkStep()
        } else {
            showPrivacyDialog()
        }
    }

    //检查是否需首次加载
    private fun checkStep() {
        //记录启动的时间
        startTime = System.currentTimeMillis()
        // After the first launch, the version check starts at once and the splash timer counts
        // from the line above.
        if (SpUtil.hasGuide(this)) {
            checkAppVision()
        } else {
            //播放引导视频时不再延迟启动页
            startTime = 0
            // On the first launch the guide video plays instead, and checkAppVision follows when
            // it finishes or is skipped.
            copyMp4()
        }
    }

    /**
     * 初始化导航页
     */
    private fun initGuideView() {

        // The adapter's last page shows a button that calls copyMp4, so paging through the images
        // leads to the video.
        val guideAdapter = GuideAdapter(View.OnClickListener { copyMp4() })
        mBinding.viewpager.adapter = guideAdapter

        //指示点
        val views = arrayOfNulls<ImageView>(guideAdapter.getImgResIds().size)
        // Adds one indicator dot per guide image. The first dot starts in the on state to match
        // page 0.
        for (i in views.indices) {
            val imageView = ImageView(this)
            views[i] = imageView
            // Each dot is 20 units square in the AutoSize mm unit, with 10 units of margin on each
            // side, converted to pixels for this screen.
            val lp = LinearLayout.LayoutParams(
                    AutoSizeUtils.mm2px(this, 20f), AutoSizeUtils.mm2px(this, 20f))
            lp.leftMargin = AutoSizeUtils.mm2px(this, 10f)
            lp.rightMargin = AutoSizeUtils.mm2px(this, 10f)
            imageView.layoutParams = lp
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.ic_point_on)
            } else {
                imageView.setBackgroundResource(R.drawable.ic_point_off)
            }
            mBinding.guidePoint.addView(imageView)
        }

        mBinding.viewpager.registerOnPageChangeCallback(object:ViewPager2.OnPageChangeCallback(){
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Redraws every dot so that only the dot at the selected position shows the on image.
            // The elements are null-safe because the array came from arrayOfNulls, even though the
            // loop above fills every slot.
            override fun onPageSelected(position: Int) {
                for (i in views.indices) {
                    if (i == position) {
                        views[i]?.setBackgroundResource(R.drawable.ic_point_on)
                    } else {
                        views[i]?.setBackgroundResource(R.drawable.ic_point_off)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

    }

    /**
     * 显示并播放引导视频
     */
    private fun copyMp4() {
        // Showing the skip button here arms the pending-guide flag that the skip click and
        // onStateAutoComplete both check.
        mBinding.jzVideo.visibility = View.VISIBLE
        mBinding.btnSkip.visibility = View.VISIBLE
        mBinding.jzVideo.loadingProgressBar.visibility = View.VISIBLE
        // The listener fires when the video plays to the end. It ends the guide the same way the
        // skip button does, including the visibility guard.
        mBinding.jzVideo.setPlayListener(object:JzvdStd2.OnPlayListener{
            override fun onStateAutoComplete() {
                if (mBinding.btnSkip.visibility != View.VISIBLE) return
                mBinding.btnSkip.visibility = View.GONE
                SpUtil.setGuide(this@SplashActivity)
                checkAppVision()
            }

        })
        //异步完成后开始播放
        disposable = Observable.create<String> { e: ObservableEmitter<String> -> e.onComplete() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<String>() {
                override fun onNext(beans: String) {

                }

                // The emitter completes at once without emitting, so this runs on the main thread
                // after a trip through the io scheduler. The player is set up only then.
                override fun onComplete() {
                    // The source is FragmentMineHelpMenu.GUIDE_URL_PREVIEW, and the second
                    // argument is the title shown in the player.
                    mBinding.jzVideo.setUp(FragmentMineHelpMenu.GUIDE_URL_PREVIEW, "星禾助手")
                    //准备完毕后播放
                    mBinding.jzVideo.startPreloading()
                    // Playback starts after the preload call on the line above.
                    mBinding.jzVideo.startVideoAfterPreloading()
                }

                override fun onError(e: Throwable) {

                }
            })
    }

    /**
     * 校验最新的版本
     */
    private fun checkAppVision() {
        // Holds the server response so that onNext, which only receives a Boolean, can read the
        // remote version fields when it shows the dialog.
        var resultApp: ResultLastApp? = null
            // The map step returns true to show the update dialog and false to go on to
            // checkToken. It runs on the io scheduler because it reads and writes the local
            // AppRoom cache.
            mCompositeDisposable.add(ApiService.getLatestApp(103)
                    .map(object :io.reactivex.functions.Function<ResultLastApp, Boolean> {
                        override fun apply(versionRemote: ResultLastApp): Boolean {
                            //返回为true，弹框提示更新；返回为false，继续校验登录
                            val remote = versionRemote.result ?: return false
                            resultApp = versionRemote
                            // The cached version row remembers the newest remote version seen and
                            // whether the user ignored it, so the decision can combine server,
                            // cache and installed build.
                            val localVersion = AppRoom.getAppVersion()
                            //第一种情况：本地缓存低于线上
                            if (localVersion.versionCode < remote.versionCode) {
                                //当前进程版本已不低于线上版本，无需更新
                                if (AppUtil.getVersionCode(this@SplashActivity) >= remote.versionCode) {
                                    // Example: cache holds code 5, the server has 7 and the
                                    // installed build is already 7, so no dialog appears and the
                                    // cache is left at 5.
                                    return false
                                }
                                //赋值最新的信息
                                localVersion.downloadUrl = remote.downloadUrl
                                // Copies every remote field into the cached row so that later
                                // launches can decide from the cache alone in the else branch.
                                localVersion.forceupdate = remote.forceupdate
                                localVersion.pkid = remote.pkid
                                localVersion.fileName = remote.fileName
                                localVersion.size = remote.size
                                localVersion.versionCode = remote.versionCode
                                localVersion.versionName = remote.versionName

                                // The row is saved before returning true, so the next launch sees
                                // cache equal to remote and takes the else branch.
                                AppRoom.updateAppVersion(localVersion)
                                return true
                            } else {
                                //第二种情况：本地缓存不低于线上
                                //判断当前进程版本是否小于本地版本
                                if (localVersion.versionCode > AppUtil.getVersionCode(this@SplashActivity)) {
                                    //强制更新，弹窗
                                    if (localVersion.forceupdate == 1) {
                                        // Example: cache 7, installed build 5, forceupdate 1, so
                                        // the dialog shows every launch until the build reaches 7.
                                        // A non-forced version is shown only while ignore is
                                        // false.
                                        return true
                                    } else if (localVersion.ignore) {
                                        //未强制更新，已取消过，直接不提示
                                        return false
                                    } else {
                                        //未强制更新，未取消过，弹窗
                                        return true
                                    }
                                }
                                //其他情况，当前进程版本不低于本地版本
                                return false
                            }
                        }

                    })
                    .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :DisposableObserver<Boolean>(){
                        override fun onError(e: Throwable) {
                            // A failed version check does not block startup. The flow goes on to
                            // the login check.
                            Logger.i("getLatestApp -- " + e)
                            checkToken()
                        }

                        override fun onComplete() {

                        }

                        override fun onNext(showUpdate: Boolean) {
                            if (showUpdate) {
                                val resultLastApp = resultApp!!.result
                                showUpdateDialog(resultLastApp!!.forceupdate == 1, resultLastApp.downloadUrl, resultLastApp.versionName, resultLastApp.size)
                            } else {
                                checkToken()
                            }
                        }
                    }))


    }

    /**
     * 弹出升级APK对话框
     */
    private fun showUpdateDialog(force: Boolean, apkUrl: String, version: String, size: Long) {
        // Cancelling from the dialog's own cancel action continues startup with the login check.
        val updateListener = object:UpgradeApkContenter.UpdateListener{
            override fun onCancel() {
                checkToken()
            }

        }
        // force makes UpgradeApkContenter treat the update as mandatory. apkUrl, version and size
        // come straight from the server result.
        val upgradeApkContenter = UpgradeApkContenter(force, apkUrl, version, size,updateListener)
        // The dialog is 84% of the screen width and sits 8% in from the left, so it is centred
        // horizontally. On a 1080 px screen that gives a width of 907 px at x = 86, and 120 is the
        // offset from the bottom.
        UniversalDialog.Builder(supportFragmentManager, "update")
                .setContent(upgradeApkContenter)
                .setLocation(Gravity.LEFT or Gravity.BOTTOM,
                        (AutoSizeConfig.getInstance().getScreenWidth() * 0.08f).toInt(),
                        120)
                .setWidth((AutoSizeConfig.getInstance().getScreenWidth() * 0.84f).toInt())
                .setCanceledOnTouchOutside(false)
                .setOnDialogListener(object :UniversalDialog.OnDialogListener{

                    // Only a back-press cancel continues to checkToken. Because of
                    // setCancelable(!force) below, a forced update cannot be dismissed this way,
                    // so the splash stays on the dialog.
                    override fun onCancel(backPressed: Boolean) {
                        if (backPressed) {
                            checkToken()
                        }
                    }
                    override fun onInitComplete(dialog:UniversalDialog)  {
                    }
                }).setCancelable(!force)
                .build()
                .show()
    }

    /**
     * 校验Token 是否有效
     */
    @SuppressLint("CheckResult")
    private fun checkToken() {
        // With no saved user, an empty token or an empty phone number, no server call is made and
        // the login page opens after the splash delay.
        val loginUser = AppRoom.getLoginUser()
        if (loginUser == null
                || loginUser.token.isEmpty()
                || loginUser.phonenumber.isEmpty()) {
            goLoginPage()
            return
        }
        val phone = loginUser.phonenumber
        Logger.i("phone:$phone")
            // Asks the server whether the saved token is still valid. The phone number read above
            // is kept for the configuration queries that follow.
            mCompositeDisposable.add(ApiService.checkLogin()
                    .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :DisposableObserver<ResultLoginCheck>(){
                        override fun onError(e: Throwable) {
                            // A failed check still loads configuration and goes home with the
                            // saved phone number, so an offline start keeps the existing login.
                            beforeGoHomePage(phone)
                        }

                        override fun onComplete() {

                        }

                        // A valid token calls this observer's own onError, which calls
                        // beforeGoHomePage. A confirmed login and a failed check therefore take
                        // the same path.
                        override fun onNext(resultToken: ResultLoginCheck) {
                            // An expired login clears the stored token and the cached Const data
                            // before the login page opens, so the next screen starts empty.
                            if (!resultToken.result) {
                                //登录过期
                                AppRoom.deleteToken()
                                Const.clearCache()
                                goLoginPage()
                                return
                            }
                            // If the server sends a rotated token, it replaces the stored one
                            // before configuration loads.
                            if (resultToken.newToken != null && resultToken.newToken.isNotEmpty()) {
                                AppRoom.updateLoginToken(resultToken.newToken)
                                Logger.i("newToken updated")
                            }
                            //登录成功，获取程序依赖
                            onError(NullPointerException())
                        }
                    }))

    }

    //登录页
    private fun goLoginPage() {
        // Elapsed time since checkStep. Example: 1000 ms elapsed gives a 1500 ms timer that calls
        // this method again, and that call sees at least 2500 ms elapsed and opens the login page.
        val currentTime = System.currentTimeMillis() - startTime
        if (currentTime < SPLASH_SHOW_TIME) {
            //延迟执行
            mCompositeDisposable.add(Observable.timer(SPLASH_SHOW_TIME - currentTime, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(
                            object: DisposableObserver<Long>(){
                            override fun onError(e: Throwable) {
                            }

                            override fun onComplete() {
                            }

                            override fun onNext(t: Long) {
                                goLoginPage()
                            }
                    }))
            return
        }
        // finish removes the splash, so going back from the login screen does not return here.
        startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
        finish()
    }

    //主页
    private fun goHomePage() {
        // Uses the same padding as goLoginPage. Calls made before SPLASH_SHOW_TIME re-enter this
        // method through a timer and start MainActivity only once the time has passed.
        val currentTime = System.currentTimeMillis() - startTime
        if (currentTime < SPLASH_SHOW_TIME) {
            mCompositeDisposable.add(Observable.timer(SPLASH_SHOW_TIME - currentTime, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(
                            object: DisposableObserver<Long>(){
                            override fun onError(e: Throwable) {
                            }

                            override fun onComplete() {
                            }

                            override fun onNext(t: Long) {
                                goHomePage()
                            }
                    }))
            return
        }
        // Opens the main screen and finishes the splash so it is not kept on the back stack.
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        finish()
    }

    /**
     * 获取系统一些列配置
     */
    private fun beforeGoHomePage(phone:String) {
        // Six requests are built here and combined below with zip, which waits for one item from
        // each before the combining function runs.
        val systemType = ApiService.getSystemType()
        val menu = ApiService.getMenuList()
        val projectContentList = ApiService.getAllContents()
        val annualList = ApiService.getAnnualList()
        val myRoles = ApiService.getAllRolesByOrg()
        // Looks up the logged-in user by phone number. Only the first returned row is used below.
        val userInfo = ApiService.getUsersByQuery(phone, null, "1", "1")
            mCompositeDisposable.add(Observable
                    .zip(systemType, menu, projectContentList,annualList,myRoles,userInfo,
                            object : Function6<List<ResultManHour.SystemTypeDTO>, ResultBean<List<ResultMenuList>>, List<ResultContentList>, List<ResultAnnual>, ResultPage<ResultManHour.RoleListDTO>, ResultPage<ResultManHour.UserDTO>,String>{
                        override fun apply(
                            t1: List<ResultManHour.SystemTypeDTO>,
                            t2: ResultBean<List<ResultMenuList>>,
                            t3: List<ResultContentList>,
                            t4: List<ResultAnnual>,
                            t5: ResultPage<ResultManHour.RoleListDTO>,
                            t6: ResultPage<ResultManHour.UserDTO>
                        ): String {
                            // The results are stored in static Const fields that later screens
                            // read. The menu is taken from the wrapper's result field.
                            Const.systemTypeList = t1
                            Const.menuList = t2.result
                            Const.projectContentList = t3
                            Const.annualList = t4
                            // The first matching user row replaces the stored login user, keeping
                            // the local profile in step with the server.
                            val sysUsers = t6.rows
                            if (sysUsers != null && sysUsers.isNotEmpty()) {
                                AppRoom.updateLoginUser(sysUsers[0])
                            }
                            val roles = t5.rows
                            // An empty or null role page leaves any earlier Const.roleList in
                            // place.
                            if (roles != null && roles.isNotEmpty()) {
                                Const.roleList = roles

                            }
                            // Converts each type's colour string into colorInt. A string that
                            // Color.parseColor rejects throws, the exception is caught, and that
                            // entry's colorInt is left as it was.
                            val systemTypeList = Const.systemTypeList
                            if(systemTypeList!=null && systemTypeList.isNotEmpty()) {
                                for (systemType in systemTypeList) {
                                    try {
                                        systemType.colorInt = Color.parseColor(systemType.color)
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                            // The returned string only carries the completion signal. Nothing
                            // reads its value.
                            return ""
                        }
                    }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object :DisposableObserver<String>(){
                        // zip fails as soon as any one request fails. That case is routed to
                        // onComplete, so the main screen opens with whatever configuration was
                        // stored before the failure.
                        override fun onError(e: Throwable) {
                            onComplete()
                        }

                        override fun onComplete() {
                            goHomePage()
                        }

                        override fun onNext(t: String) {
                        }
                    }))

    }

    /**
     * The empty body ignores the back key, so startup cannot be left part-way, for example while a
     * dialog is open.
     */
    override fun onBackPressed() {
        //屏蔽返回键
    }

    /**
     * First consent prompt. Agreeing stores consent and starts checkStep, and declining opens the
     * stricter second prompt. setCancelable(false) forces a choice.
     */
    private fun showPrivacyDialog() {
        val privacySpan = getClickableSpanFirst()
        UniversalDialog.Builder(supportFragmentManager)
                .setContent(ConfirmPrivacyContenter(privacySpan, object :ConfirmPrivacyContenter.OnConfirmClickListener{
                    override fun onClick(dialog: UniversalDialog?, isSure: Boolean) {
                        dialog?.dismiss()
                        if (isSure) {
                            SpUtil.setPrivacy(this@SplashActivity)
                            checkStep()
                        } else {
                            showPrivacy2Dialog()
                        }
                    }

                }, "不同意", "同意"))
                .setBackgroundDimAmount(0.5f)
                .setWidth((AutoSizeConfig.getInstance().getScreenWidth() * 0.85f).toInt())
                .setCancelable(false)
                .setBackgroundResource(R.drawable.shape_white_20dp)
                .build()
                .show()
    }

    /**
     * Second consent prompt. Agreeing works as in the first, and declining closes every activity
     * and ends the process.
     */
    private fun showPrivacy2Dialog() {
        val privacySpan = getClickableSpanSecond()
        UniversalDialog.Builder(supportFragmentManager)
                .setContent(ConfirmPrivacyContenter(privacySpan,object :ConfirmPrivacyContenter.OnConfirmClickListener{
                    override fun onClick(dialog: UniversalDialog?, isSure: Boolean) {
                        dialog?.dismiss()
                        if (isSure) {
                            SpUtil.setPrivacy(this@SplashActivity)
                            checkStep()
                        } else {
                            //退出APP
                            App.AppContext.INSTANCE.finishAllActivity()
                            // Ends the process after finishAllActivity, so the app goes no further
                            // without consent.
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                            System.gc();
                        }
                    }

                }, "暂不使用", "同意"))
                .setBackgroundDimAmount(0.5f)
                .setWidth((AutoSizeConfig.getInstance().getScreenWidth() * 0.85f).toInt())
                .setCancelable(false)
                .setBackgroundResource(R.drawable.shape_white_20dp)
                .build()
                .show()
    }

    /**
     * 第一份提示
     */
    private fun getClickableSpanFirst(): SpannableString {
        val text = "亲，感谢您对星禾一直以来的信任!\n" +
                "我们依据最新的监管要求更新了《隐私权政策》 (点击了解更新后的详细内容)，特向您说明如下:\n" +
                "1.为向您提供交易相关基本功能，我们会收集、使用必要的信息:\n" +
                "2.基于您的明示授权，我们可能会获取您的位置(为您提供附近的商品、会玩帖子等)、设备号信息 (以保障您账号与交易安全)等信息，您有权拒绝或取消授权\n" +
                "3.我们会采取业界先进的安全措施保护您的信息安全;\n" +
                "4.未经您同意，我们不会从第三方处获取共享或向其提供您的信息:\n" +
                "5.您可以查询、更正、删除您的个人信息我们也提供账户注销的渠道。"
        val clickTexts1 = "《隐私权政策》"
        // indexOf finds the first occurrence of the marked title. The text must contain it,
        // because the span bounds below are built from this index.
        val clickIndex1 = text.indexOf(clickTexts1)
        val spannableString = SpannableString(text)
        // Clicking the marked title opens Const.privacyUrl in WebActivity. updateDrawState turns
        // off the underline a ClickableSpan would otherwise draw.
        spannableString.setSpan(object:ClickableSpan() {
            override fun onClick(widget: View) {
                goHtml(Const.privacyUrl)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, clickIndex1, clickIndex1 + clickTexts1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // A separate colour span paints the same range blue, because the ClickableSpan above only
        // removes the underline.
        spannableString.setSpan(ForegroundColorSpan(Color.BLUE), clickIndex1, clickIndex1 + clickTexts1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * 第二份提示
     */
    private fun getClickableSpanSecond(): SpannableString {
        // Same construction as getClickableSpanFirst with the shorter second-prompt text. The
        // marked title must appear in it.
        val text = "根据相关法律法规，你同意后即可继续使用星禾的服务。我们将严格保护你的信息安全:若你拒绝，将无法使用我们的服务。\n" +
                "你可以阅读《隐私权政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。"
        val clickTexts2 = "《隐私权政策》"
        val clickIndex2 = text.indexOf(clickTexts2)
        val spannableString = SpannableString(text)
        spannableString.setSpan(object:ClickableSpan(){
            override fun onClick(widget: View) {
                goHtml(Const.privacyUrl)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, clickIndex2, clickIndex2 + clickTexts2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Colours the clickable range blue, as in the first prompt.
        spannableString.setSpan(ForegroundColorSpan(Color.BLUE), clickIndex2, clickIndex2 + clickTexts2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * 打开网页
     */
    private fun goHtml(url: String) {
        // WebActivity receives the address under the "url" extra. The splash is not finished, so
        // closing the page returns to the consent dialog.
        val intent = Intent(this@SplashActivity, WebActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    /**
     * The empty override means no status-bar setup runs for this screen.
     */
    override fun setStatusBar(){
    }

    /**
     * Assigned in initViews before any other method uses it.
     */
    private lateinit var mBinding: ActivitySplashBinding
    /**
     * Holds the subscription made in copyMp4, which is kept apart from mCompositeDisposable.
     */
    private var disposable: Disposable? = null

    /**
     * 适配器
     */
    class GuideAdapter(private val clickListener: View.OnClickListener) : RecyclerView.Adapter<GuideViewHolder>() {
        /**
         * Three guide images. This list's size sets both the page count and the number of
         * indicator dots in initGuideView.
         */
        private val imgResIds = arrayListOf<Int>(
                R.drawable.pic_guide1,R.drawable.pic_guide2,R.drawable.pic_guide3)

        fun getImgResIds(): ArrayList<Int> {
            return imgResIds
        }

        /**
         * Inflates one full-page guide item. The ViewHolder looks up its image and button once.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SplashActivity.GuideViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_guide, parent, false)
            return SplashActivity.GuideViewHolder(itemView)
        }

        /**
         * Only the last page shows the next button wired to clickListener. Other pages hide it
         * explicitly because recycled holders may still show it from an earlier bind.
         */
        override fun onBindViewHolder(holder: SplashActivity.GuideViewHolder, position: Int) {
            val ivImg = holder.ivImg
            ivImg.setImageResource(imgResIds[position])
            if (position == imgResIds.size - 1) {
                holder.tvNext.visibility = View.VISIBLE
                holder.tvNext.setOnClickListener(clickListener)
            } else {
                holder.tvNext.visibility = View.GONE
            }
        }

        override fun getItemCount(): Int {
            return imgResIds.size
        }
    }

    /**
     * Caches the image and button views found in layout_guide so binding does not search again.
     */
    class GuideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivImg: ImageView = itemView.findViewById(R.id.ivImg)
        var tvNext: TextView = itemView.findViewById(R.id.tvNext)

    }

    companion object {
        /**
         * Minimum time in milliseconds that the splash stays visible before the login or main
         * screen opens.
         */
        const val SPLASH_SHOW_TIME = 2500L
    }
}
