/*
 * Runs the first step of changing a password: the user submits a phone number and verification
 * code, which are sent through ApiService.login with an extra "2" argument instead of a separate
 * code check. Code requests and the 60-second countdown work as in registration, through
 * LoginActivity.getLoginCode. On a true result, any returned token is stored with the number
 * through AppRoom.setLoginToken, and then FragmentRetrievePwd2 opens without arguments.
 */
package com.tortetro.wishesjob.fragment.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.LoginActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentRetrievePassword1Binding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.SingleToast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class FragmentRetrievePwd1 : LazyFragment() {
    /**
     * Inflated in onCreateView and read by every later method, including lazyInit.
     */
    private lateinit var mBinding: FragmentRetrievePassword1Binding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater,R.layout.fragment_retrieve_password1,container,false)
        mBinding.titleBar.setText(R.string.retrieve_text_change_pwd)
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        mBinding.btnCode.setOnClickListener { clickGetCode() }
        // The next button goes to clickLogin, which signs in with the code rather than only
        // checking it.
        mBinding.btnNext.setOnClickListener { clickLogin() }
    }

    /**
     * 获取验证码
     */
    private fun clickGetCode() {
        if (!isTelOk()) return
        // The button is locked before the code is requested, so repeated taps cannot start a
        // second countdown.
        showCountdown()
        (activity as LoginActivity).getLoginCode(mBinding.etVerifyTel.text.toString())
    }

    /**
     * 显示验证码倒计时
     */
    private fun showCountdown() {
        mBinding.btnCode.isClickable = false
        // Ticks 1 to 59 show 59 s down to 1 s; tick 60, about 59 seconds later, puts back the
        // send-code text and makes the button clickable.
        mCompositeDisposable.add(Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it != 60.toLong())
                    mBinding.btnCode.text = "${60 - it} s"
                else{
                    mBinding.btnCode.setText(R.string.register_btn_send_code)
                    mBinding.btnCode.isClickable=true
                }

            })
    }

    /**
     * 点击下一步
     */
    private fun clickLogin() {
        // If the number fails, only its toast appears and the code length is not checked.
        if (!isTelOk() || !isCodeOk()) return
        (activity as LoginActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.login(mBinding.etVerifyTel.text.toString(),mBinding.etVerifyCode.text.toString(),"2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<Boolean>>(){
                    override fun onNext(t: ResultBean<Boolean>) {

                        if (t.result==true){
                            // The token is saved only when non-null; a true result without a token
                            // still opens the next step.
                            t.token?.let {
                                AppRoom.setLoginToken(
                                    mBinding.etVerifyTel.text.toString(),
                                    it
                                )
                            }
                            (activity as LoginActivity).startFragment(
                                FragmentRetrievePwd2::class.java
                            )

                        }else{
                            // For a false result the server's message is shown and the user stays
                            // on this screen.
                            SingleToast.show(requireContext(),t.message.toString())
                        }

                    }

                    // Errors are logged and the loading dialog is hidden, but no toast is shown
                    // here.
                    override fun onError(e: Throwable) {
                        Logger.i("login -- $e")
                        // RxJava skips onComplete after an error, so it is invoked by hand.
                        onComplete()
                    }

                    // Runs when the stream completes or is called from onError, so loading is
                    // hidden on both paths; onNext itself does not hide it.
                    override fun onComplete() {
                        (activity as LoginActivity).dismissLoading()
                    }
                })
        )
    }
    /**
     * 判断手机号
     */
    private fun isTelOk(): Boolean {
        // Exactly 11 characters passes; content is not inspected.
        if (mBinding.etVerifyTel.text.length != 11) {
            SingleToast.show(requireContext(), R.string.toast_text_error_phone)
            return false
        }
        return true
    }

    /**
     * 判断验证码
     */
    private fun isCodeOk(): Boolean {
        // Exactly 6 characters passes, so a 5-character code shows the code toast.
        if (mBinding.etVerifyCode.text.length != 6) {
            SingleToast.show(requireContext(), R.string.toast_text_error_code)
            return false
        }
        return true
    }

}
