/*
 * Plays a bundled guide video: Utils.loadAssetsToCache runs on an io thread, and on completion the
 * Jzvd player is pointed at filesDir/guild_1.mp4 on the main thread. The video's life is tied to
 * the activity: back presses go to the player first, pausing releases playback, and destroying
 * disposes a copy still pending.
 */
package com.tortetro.wishesjob.activity

import androidx.databinding.DataBindingUtil
import cn.jzvd.Jzvd
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.databinding.ActivityGuideVideoBinding
import com.tortetro.wishesjob.util.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class GuildVideoActivity : BaseActivity() {
    private lateinit var mBinding: ActivityGuideVideoBinding
    private var mDisposable: Disposable? = null

    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_guide_video)
        checkFilePlay()
    }

    override fun onBackPressed() {
        // Jzvd handles the press itself when it returns true, for example when leaving fullscreen,
        // and only otherwise does the activity close.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }

    override fun onDestroy() {
        mDisposable?.dispose()
        super.onDestroy()
    }

    private fun checkFilePlay() {
        // Emits no items, only completion, so onNext stays empty. An error leaves the player not
        // set up.
        mDisposable = Observable.create<String> {
            Utils.loadAssetsToCache(this, "guild_1.mp4")
            it.onComplete()
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<String>() {
                    override fun onComplete() {
                        mBinding.jzVideo.setUp("${this@GuildVideoActivity.filesDir.absolutePath}/guild_1.mp4", "示例应用")
                        mBinding.jzVideo.startPreloading()
                        mBinding.jzVideo.startVideoAfterPreloading()
                    }

                    override fun onNext(t: String) {

                    }

                    override fun onError(e: Throwable) {

                    }
                })
    }
}
