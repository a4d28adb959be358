/*
 * Runs the app under Robolectric through an AppDriver and checks that NoticeActivity opens, and
 * shows 暂无数据, from two places: the 通知公告 tile, and the clNotice view on the 首页 tab after backing
 * out to MainActivity.
 */
package com.tortetro.wishesjob.notice

import com.tortetro.wishesjob.AppDriver
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MainActivity
import com.tortetro.wishesjob.activity.NoticeActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoticeTest {
    private val d = AppDriver()

    @After
    fun close() = d.close()

    @Test
    fun ad1_noticesOpenFromTheirTileAndTheHomeTab() {
        d.openTile("通知公告")
        d.waitFor<NoticeActivity>()
        d.waitForText("暂无数据")
        d.current.onBackPressed()
        d.waitFor<MainActivity>()
        d.click("首页")
        d.click(R.id.clNotice)
        d.waitFor<NoticeActivity>()
        d.waitForText("暂无数据")
    }
}
