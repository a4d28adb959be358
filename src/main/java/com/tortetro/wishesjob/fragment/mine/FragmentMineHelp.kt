/*
 * Plays a help video in a Jzvd player, either streamed from the "url" argument or from a bundled
 * asset that is first copied into app storage. lazyInit reads the arguments and picks the path,
 * and it relies on onCreateView having already set mBinding. The asset path copies the file on an
 * io thread and sets up the player only once the copy completes on the main thread. onPause
 * releases the player so playback stops when the fragment leaves the foreground.
 */
package com.tortetro.wishesjob.fragment.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import cn.jzvd.Jzvd
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.databinding.FragmentMineHelpBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.Utils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.File

class FragmentMineHelp : LazyFragment() {

    private lateinit var mBinding:FragmentMineHelpBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine_help,container,false)
        return mBinding.root
    }

    override fun onPause() {
        super.onPause()
        // releaseAllVideos is a static Jzvd call, so it stops every Jzvd player, not only jzVideo.
        Jzvd.releaseAllVideos()
    }

    override fun lazyInit() {

        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }
        val url = arguments?.getString("url")
        val title = arguments?.getString("title")
        // A missing asset name becomes an empty string, so checkFilePlay always receives a
        // non-null String.
        val assetsName = arguments?.getString("assetsName")?:""

        mBinding.titleBar.setText(title.toString())

        // Without a url, play the video bundled in the assets
        if (url.isNullOrEmpty()){
            checkFilePlay(assetsName)
        }else{
            rePlay(url)
        }

    }

    // Copies the asset off the main thread, then plays it from the files dir
    private fun checkFilePlay(assetsName:String){
        // The subscription is held in mCompositeDisposable alongside the fragment's other
        // subscriptions.
        mCompositeDisposable.add(
            Observable.create(ObservableOnSubscribe<String> { e ->
                Utils.loadAssetsToCache(requireContext(), assetsName)
                // Nothing is ever emitted, so onNext stays empty and only onComplete or onError
                // fires; an exception thrown by loadAssetsToCache inside create is routed to
                // onError.
                e.onComplete()
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<String>(){
                override fun onNext(t: String) {

                }

                override fun onError(e: Throwable) {
                    activity?.let { SingleToast.show(it, "视频加载失败") }
                }

                override fun onComplete() {
                    // The path is built from filesDir plus the asset name, e.g. "guild1.mp4"
                    // becomes "<filesDir>/guild1.mp4".
                    mBinding.jzVideo.setUp("${activity?.filesDir?.absolutePath}${File.separator}$assetsName","示例应用")
                    mBinding.jzVideo.startPreloading()
                    mBinding.jzVideo.startVideoAfterPreloading()
                }

            })
        )
    }

    /**
     * Uses the same setUp, preload and start sequence as the asset path, but with the remote url
     * as the source.
     */
    private fun rePlay(url:String){
        mBinding.jzVideo.setUp(url,"示例应用")
        mBinding.jzVideo.startPreloading()
        mBinding.jzVideo.startVideoAfterPreloading()
    }



}
