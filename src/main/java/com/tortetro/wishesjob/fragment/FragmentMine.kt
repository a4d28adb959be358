/*
 * Builds a profile screen: rows that open other screens, the logged-in user's name and role, and
 * that user's yearly workload, score and rank. lazyInit wires the click listeners, fills the user
 * header and starts the yearly request. onResume repeats the request, so the figures refresh each
 * time the fragment resumes. The request runs on the io scheduler and stores a successful result
 * in mUserAndYear. Back on the main thread, refreshUserAndYear writes the figures and picks a
 * header badge. Five quick taps on the header image open BackDoorActivity.
 */
package com.tortetro.wishesjob.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.BackDoorActivity
import com.tortetro.wishesjob.activity.DocFileActivity
import com.tortetro.wishesjob.activity.MineActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentMineBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultData
import com.tortetro.wishesjob.model.net.ResultUserAndYear
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.DateTimeUtil
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.StringUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class FragmentMine : LazyFragment() {
    private lateinit var mBinding: FragmentMineBinding
    /**
     * Null until a request returns code "0", and reset to null at the start of every request.
     */
    private var mUserAndYear: ResultUserAndYear? = null     // 年度数据
    /**
     * Tap counter and time of the last tap, both kept between calls to clickShowUrl.
     */
    private var curTimes = 0
    private var lastTime: Long = 0

    private var debugMsg = ""

    override fun setStatusBar(): View? {
        // Hands the statusBar placeholder view to ImmersionBar and returns null, so no other view
        // is supplied.
        ImmersionBar.setStatusBarView(this, mBinding.statusBar)
        return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false)
        return mBinding.root
    }

    override fun lazyInit() {
        debugMsg("lazyInit-${DateTimeUtil.getCurrentDate2()}")

        // 个人信息
        mBinding.btnPersonInfo.setOnClickListener {
            // Each row opens MineActivity with its own MINE_TYPE value, 1 to 10 across the rows.
            // The folder row opens DocFileActivity instead, and the find row only shows a toast.
            startActivity(Intent(requireContext(), MineActivity::class.java).putExtra("MINE_TYPE", 1))
        }
        // 位置
        mBinding.llLocation.setOnClickListener {
            startActivity(Intent(requireContext(), MineActivity::class.java).putExtra("MINE_TYPE", 5))
        }
        // 订单
        mBinding.llOrder.setOnClickListener {
            startActivity(Intent(requireContext(), MineActivity::class.java).putExtra("MINE_TYPE", 3))
        }
        // 文件夹
        mBinding.llDocFile.setOnClickListener {
            startActivity(Intent(requireContext(), DocFileActivity::class.java))
        }
        // 管理权限
        mBinding.llPower.setOnClickListener {
            startActivity(Intent(requireContext(), MineActivity::class.java).putExtra("MINE_TYPE", 4))
        }
        // 已审核
        mBinding.llExamined.setOnClickListener {
            startActivity(Intent(requireContext(), MineActivity::class.java).putExtra("MINE_TYPE", 2))
        }
        // 邮箱账号
        mBinding.llMail.setOnClickListener {
            startActivity(Intent(requireContext(), MineActivity::class.java).putExtra("MINE_TYPE", 6))
        }
        // 敬请期待
        mBinding.llFind.setOnClickListener {
            SingleToast.show(requireContext(), "敬请期待")
        }
        // 帮助中心
        mBinding.llHelp.setOnClickListener {
            startActivity(Intent(requireContext(), MineActivity::class.java).putExtra("MINE_TYPE", 7))
        }
        // 版本信息
        mBinding.llVersion.setOnClickListener {
            startActivity(Intent(requireContext(), MineActivity::class.java).putExtra("MINE_TYPE", 10))
        }
        // 账号管理
        mBinding.llAccount.setOnClickListener {
            startActivity(Intent(requireContext(), MineActivity::class.java).putExtra("MINE_TYPE", 8))
        }
        // 设置
        mBinding.llSetting.setOnClickListener {
            startActivity(Intent(requireContext(), MineActivity::class.java).putExtra("MINE_TYPE", 9))
        }
        // 头像点击
        mBinding.ivHeader.setOnClickListener {
            clickShowUrl()
        }

        // With no logged-in user, the name and role views keep whatever the layout gives them.
        AppRoom.getLoginUser()?.apply {
            mBinding.tvName.text = "${name}"
            mBinding.tvOrgName.text = "${role_name}"
            debugMsg("${name} - ${role_name}")
        }
        // The version label is a fixed string here, not read from the package.
        mBinding.tvVersion.text = "0.5.03"
        findContentByUserAndYear()
    }

    override fun onResume() {
        super.onResume()
        debugMsg("onResume-${DateTimeUtil.getCurrentDate2()}")
        findContentByUserAndYear()
    }

    /*
     * 用户每年年度数据
     */
    private fun findContentByUserAndYear() {
        debugMsg("findContentByUserAndYear")
        // No logged-in user means no request is sent and mUserAndYear is left as it was.
        val user_id = AppRoom.getLoginUser()?.pkid ?: return
        // Cleared first so that a response whose code is not "0" makes refreshUserAndYear return
        // early. The views then keep their previous figures instead of showing the old object.
        mUserAndYear = null

        // Held in mCompositeDisposable with the fragment's other subscriptions. Network work runs
        // on io, and the callbacks run on the main thread so they can touch views.
        mCompositeDisposable.add(
            ApiService.findContentByUserAndYear(user_id.toString(), Const.getAnnualYear())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultData<ResultUserAndYear>>() {
                    override fun onNext(result: ResultData<ResultUserAndYear>) {
                        // Only code "0" counts as success; refreshUserAndYear still runs either
                        // way and exits when mUserAndYear is null.
                        if (result.code == "0") {
                            mUserAndYear = result.data
                        }
                        refreshUserAndYear()
                        debugMsg("refreshUserAndYear: ${result.code} ${mUserAndYear?.statisticsJobConentAve?.workLoad}")
                    }

                    // A failed request shows the throwable's text as a toast and leaves the
                    // figures untouched.
                    override fun onError(t: Throwable) {
                        Logger.e("findContentByUserAndYear -- $t")
                        SingleToast.show(requireContext(), "$t")
                        this.onComplete()
                        debugMsg("onError:$t")
                    }

                    override fun onComplete() {}
                })
        )
    }

    private fun refreshUserAndYear() {
        if (mUserAndYear == null) {
            return
        } // code == "0"
        // A successful result without statisticsJobConentAve also leaves the views unchanged.
        val year = mUserAndYear?.statisticsJobConentAve ?: return
        mBinding.tvYearHourValue.text = StringUtil.keepDecimalFill(year.workLoad).toString()   // 年度工作量
        mBinding.tvScoreValue.text = StringUtil.keepDecimalFill(year.score).toString()         // 年度积分
        mBinding.tvRankingValue.text = year.rank.toString()                                    // 年度排名
        // The badge comes from averageRank divided by totalPersionCount. For example, 5 over 100
        // gives 0.05, which is below 0.1 and picks ic_score_1. A ratio of at least 0.1 but below
        // 0.3 picks ic_score_2, and anything else picks ic_score_3.
        val up = year.averageRank / year.totalPersionCount
        when {
            up < 0.1f -> mBinding.ivHeader.setImageResource(R.drawable.ic_score_1)
            up < 0.3f -> mBinding.ivHeader.setImageResource(R.drawable.ic_score_2)
            else -> mBinding.ivHeader.setImageResource(R.drawable.ic_score_3)
        }
    }

    private fun clickShowUrl() {
        // A tap starts a new run when no run is open or when more than 1000 ms have passed since
        // the previous tap. The gap is measured between consecutive taps, not from the first one.
        // Taps at 0, 400, 800, 1200 and 1600 ms count 1 to 5.
        if (curTimes == 0 || System.currentTimeMillis() - lastTime > 1000) {
            curTimes = 1
            lastTime = System.currentTimeMillis()
        } else {
            curTimes++
            lastTime = System.currentTimeMillis()
            // On the fifth tap it sets Const.showUrl, shows a toast and resets the counter to 0,
            // so the next tap starts a fresh run. It then opens BackDoorActivity.
            if (curTimes >= 5) {
                Const.showUrl = true
                SingleToast.show(requireContext(), "请求链接已打开")
                curTimes = 0
                startActivity(Intent(requireContext(), BackDoorActivity::class.java))
            }
        }
    }

    /**
     * The body is empty, so every debugMsg call in this class has no effect.
     */
    private fun debugMsg(string: String) {}
}
