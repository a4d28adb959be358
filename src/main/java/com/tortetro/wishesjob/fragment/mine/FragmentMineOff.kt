/*
 * Lets the user cancel their account. A tap on the exit button calls logoff. It shows the host
 * activity's loading dialog, calls ApiService.logoff on the io scheduler and handles the reply on
 * the main thread. A result of "true" shows a toast and calls the app's loginOut. Any other reply,
 * or an error, only hides the dialog. The host activity must be a BaseActivity, or the casts throw
 * ClassCastException.
 */
package com.tortetro.wishesjob.fragment.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.app.App
import com.tortetro.wishesjob.databinding.FragmentMineOffBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.util.SingleToast

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class FragmentMineOff : LazyFragment() {

    private lateinit var mBinding: FragmentMineOffBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine_off, container, false)
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        mBinding.btnExit.setOnClickListener { logoff() }
    }

    /**
     *   注销
     *
     */
    private fun logoff() {
        (activity as BaseActivity).showLoading()
        // The subscription is added to the base class's mCompositeDisposable, together with the
        // fragment's other subscriptions.
        mCompositeDisposable.add(
            ApiService.logoff()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String?>?>() {
                    override fun onNext(t: ResultBean<String?>) {
                        // The check compares against the string "true", so a null result or
                        // "false" falls through and leaves the user logged in.
                        if (t.result == "true") {
                            SingleToast.show(requireContext(),"已完成注销")
                            App.AppContext.INSTANCE.loginOut()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("logoff -- $e")
                        // Errors reuse onComplete, so the loading dialog is dismissed on failure
                        // as well as on success.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }

                })
        )
    }

}
