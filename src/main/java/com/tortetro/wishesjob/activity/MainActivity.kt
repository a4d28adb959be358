/*
 * Runs the app's main screen: a ViewPager2 of three fragments (home, organization, mine) kept in
 * step with a three-item bottom navigation bar, so either one can drive the other. initViews sets
 * the layout and reads the logged-in user's status into showMine. It then builds the bar and pager
 * and starts two network loads that fill Const.userList and Const.materialList. When showMine is
 * true, both controls are pinned to index 2 and swiping is turned off. Event bus messages reload
 * materials or re-check the user, and each resume reloads the approval list and to-do count.
 */
package com.tortetro.wishesjob.activity

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.MainPageAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.app.App
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.ActivityMainBinding
import com.tortetro.wishesjob.fragment.FragmentHome
import com.tortetro.wishesjob.fragment.FragmentMine
import com.tortetro.wishesjob.fragment.FragmentOrganization
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultMaterials
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultPerson
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.viewmodel.MainViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.Collections

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity() {

    private val mViewModel by viewModels<MainViewModel>()
    private lateinit var mBinding: ActivityMainBinding
    /**
     * Time of the last back press that showed the exit toast; starting at 0 puts the first press
     * outside the 2-second window.
     */
    private var mExitTime: Long = 0        // 退出时间，默认值=0
    /**
     * Three states: true for login status 0, false for status 1, and null when there is no login
     * user or the status is something else. Null also marks the value as unknown, so
     * refreshUserInfo will recompute it.
     */
    private var showMine: Boolean? = null    // 是否显示我的页面

    override fun setStatusBar() {
        ImmersionBar.with(this)
            .autoStatusBarDarkModeEnable(true, 0.2f)
            .statusBarColor(R.color.transparent)
            .init()
    }

    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // Must run before initBottomNavigationBar and initPager, because both read showMine to
        // decide whether to pin index 2.
        initUserInfo()
        initBottomNavigationBar()
        initPager()

        // 获取人员列表
        getUsersByQuery()
        // 获取材料列表
        getMaterialsByQuery()
        // 刷新用户信息
        refreshUserInfo()
    }

    override fun onBackPressed() {
        // 双击退出APP
        if ((System.currentTimeMillis() - mExitTime) < 2000 /*2s*/) {
            super.onBackPressed()
        } else {
            mExitTime = System.currentTimeMillis()
            SingleToast.show(this, R.string.app_exit)
        }
    }

    /**
     * 接收广播
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * MAIN mode delivers the event on the UI thread, so the view changes made by refreshUserInfo
     * can run here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Type 3 reloads materials and type 16 re-checks the user; any other type is ignored.
        if (event.type == 3) {
            // 刷新材料列表
            getMaterialsByQuery()
        } else if (event.type == 16) {
            // 更新用户消息
            showMine = null
            // showMine was cleared just above; otherwise this call would return at once without
            // reading the user again.
            refreshUserInfo()
        }
    }

    override fun onResume() {
        // Runs on every return to the foreground, not only the first start, so approval data and
        // the to-do count follow changes made in other screens.
        super.onResume()
        // 审批内容
        mViewModel.loadApproveList()
        //待办事项
        App.AppContext.INSTANCE.getToDoCount()
    }

    override fun onDestroy() {
        //待办事项
        App.AppContext.INSTANCE.getToDoCount()
        super.onDestroy()
    }


    /************************************************private******************************************************/

    val fragments = mutableListOf<Fragment>(FragmentHome(), FragmentOrganization(), FragmentMine())

    private fun initBottomNavigationBar() {
        // The three items are added in the same order as the fragments list, so a tab position is
        // also the pager index and the fragments index.
        mBinding.bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED)
        mBinding.bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
        mBinding.bottomNavigationBar.setTabSelectedListener(tabSelectedListener)
        mBinding.bottomNavigationBar.addItem(
            BottomNavigationItem(R.drawable.ic_menu_home_selected, R.string.home_menu_1)
                .setInactiveIconResource(R.drawable.ic_menu_home_normal)
                .setActiveColorResource(R.color.app_menu_text_selected)
                .setInActiveColorResource(R.color.app_menu_text_normal)
        )
            .addItem(
                BottomNavigationItem(R.drawable.ic_menu_org_selected, R.string.home_menu_2)
                    .setInactiveIconResource(R.drawable.ic_menu_org_normal)
                    .setActiveColorResource(R.color.app_menu_text_selected)
                    .setInActiveColorResource(R.color.app_menu_text_normal)
            )
            .addItem(
                BottomNavigationItem(R.drawable.ic_menu_me_selected, R.string.home_menu_3)
                    .setInactiveIconResource(R.drawable.ic_menu_me_normal)
                    .setActiveColorResource(R.color.app_menu_text_selected)
                    .setInActiveColorResource(R.color.app_menu_text_normal)
            )
            .setFirstSelectedPosition(0)
            .initialise()

        if (showMine == true) {
            // 仅显示“我的”
            mBinding.bottomNavigationBar.selectTab(2, false)
        }
    }

    /**
     * Every tab press comes here. A pinned user is sent back to index 2 with a toast; anyone else
     * moves the pager without animation and reloads the approval list.
     */
    private val tabSelectedListener = object : BottomNavigationBar.OnTabSelectedListener {
        override fun onTabSelected(position: Int) {
            // 离职人员只能显示第3个页面
            if (showMine != null && showMine == true) {
                mBinding.bottomNavigationBar.selectTab(2, false)
                // The pager adapter is set only in initPager, which runs after this bar is built,
                // so pager moves are skipped while the adapter is still null.
                if (mBinding.viewPager.adapter != null) {
                    mBinding.viewPager.setCurrentItem(2, false)
                }
                SingleToast.show(this@MainActivity, "您已离职，无法查看")
            } else {
                if (mBinding.viewPager.adapter != null) {
                    mBinding.viewPager.setCurrentItem(position, false)
                }
                mViewModel.loadApproveList()
            }
        }

        override fun onTabUnselected(position: Int) {}

        override fun onTabReselected(position: Int) {
            // position indexes the fragments list directly; reselecting the home tab scrolls it to
            // the top, and the other tabs do nothing.
            val fragment = fragments[position]
            if (fragment is FragmentHome) {
                fragment.scrollToTop()
            }
        }
    }

    private fun initUserInfo() {
        // 显示“我的”吗？
        var loginUser = AppRoom.getLoginUser()
        // A null user, or a status other than 0 or 1, leaves showMine as it was rather than
        // resetting it.
        if (loginUser != null) {
            if (loginUser.status == 0) {
                showMine = true
            } else if (loginUser.status == 1) {
                showMine = false
            }
        }
    }

    // 刷新用户信息
    private fun refreshUserInfo() {
        // Once showMine is known this does nothing, so it only acts while showMine is null: at
        // first start or after a type-16 event. Example: for a status-1 user at startup,
        // initUserInfo sets false, and the call in initViews returns here.
        if (showMine != null) return

        initUserInfo()
        // Only locks; a false result does not turn swiping back on.
        if (showMine == true) {
            // 仅显示“我的”
            mBinding.viewPager.isUserInputEnabled = false
            mBinding.viewPager.setCurrentItem(2, false)
            mBinding.bottomNavigationBar.selectTab(2, false)
        }
    }

    private fun initPager() {
        mBinding.viewPager.adapter = MainPageAdapter(this, fragments)
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Keeps the bar in step when the page changes by swipe, then sets the status bar
                // font: dark on pages 0 and 1, light on page 2.
                mBinding.bottomNavigationBar.selectTab(position, false)
                when (position) {
                    0 -> {
                        ImmersionBar.with(this@MainActivity).keyboardEnable(true).statusBarDarkFont(true).init()
                    }
                    1 -> {
                        ImmersionBar.with(this@MainActivity)
                            .keyboardEnable(true)
                            .statusBarDarkFont(true)
                            .init()
                    }
                    2 -> {
                        ImmersionBar.with(this@MainActivity)
                            .keyboardEnable(true)
                            .statusBarDarkFont(false)
                            .init()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Same lock as in refreshUserInfo, applied while building the pager when showMine is
        // already true.
        if (showMine == true) {
            // 仅显示“我的”
            mBinding.viewPager.isUserInputEnabled = false
            mBinding.viewPager.setCurrentItem(2, false)
        }
    }

    // 获取人员列表
    private fun getUsersByQuery() {
        // The request runs on the io scheduler, results are handled on the main thread, and the
        // subscription is added to mCompositeDisposable.
        mCompositeDisposable.add(
            ApiService.getUsersByQueryForApp(
                null,
                null,
                Int.MAX_VALUE.toString(),
                "1"
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPage<ResultPerson>>() {
                    override fun onNext(result: ResultPage<ResultPerson>) {
                        if (!result.rows.isNullOrEmpty()) {
                            // sorted() builds a new list in ResultPerson's natural order; a null
                            // or empty result keeps the previous Const.userList.
                            Const.userList = result.rows!!.sorted()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Errors are only logged, and Const.userList keeps its earlier value.
                        Logger.i("getUsersByQuery -- $e")
                        onComplete()
                    }

                    override fun onComplete() {}
                })
        )
    }

    // 获取材料列表
    private fun getMaterialsByQuery() {
        mCompositeDisposable.add(
            ApiService.getMaterialsByQuery(
                null,
                "1",
                null,
                null,
                Int.MAX_VALUE.toString(),
                "1"
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPage<ResultMaterials>>() {
                    override fun onNext(result: ResultPage<ResultMaterials>) {
                        if (!result.rows.isNullOrEmpty()) {
                            // The server's list object itself is stored and then sorted in place,
                            // with a ResultMaterials instance as the comparator; null or empty
                            // rows keep the old list.
                            Const.materialList = result.rows
                            Collections.sort(Const.materialList, ResultMaterials())
                        }
                    }

                    // Failures are dropped without logging, so the previous Const.materialList
                    // stays.
                    override fun onError(e: Throwable) {}

                    override fun onComplete() {}
                })
        )
    }
}
