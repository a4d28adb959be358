/*
 * Runs the first registration step: the user enters a phone number, requests a verification code
 * and has the pair checked by the server before moving on. Asking for a code starts a 60-second
 * lock on the code button. Next calls ApiService.checkCode off the main thread and, on a true
 * result, hands both values to FragmentRegister2.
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
import com.tortetro.wishesjob.databinding.FragmentRegister1Binding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.util.SingleToast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class FragmentRegister1 : LazyFragment() {
    /**
     * Inflated in onCreateView; every other method reads it, so none may run before inflation.
     */
    private lateinit var mBinding: FragmentRegister1Binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_register1, container, false)
        mBinding.titleBar.setText(R.string.register_title_phone_verify)
        return mBinding.root

    }

    /**
     * Listeners are attached here, not in onCreateView, and they rely on mBinding already being
     * inflated.
     */
    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        mBinding.btnCode.setOnClickListener { clickGetCode() }
        mBinding.btnNext.setOnClickListener { clickNext() }
    }

    /**
     * 收验证码
     */
    private fun clickGetCode() {
       if (!isTelOk()) return
        // The countdown starts before the request is sent, so the button is already locked against
        // a second tap.
        showCountdown()
        (activity as LoginActivity).getLoginCode(mBinding.etVerifyTel.text.toString())
    }

    /**
     * 显示倒计时
     */
    private fun showCountdown() {
        mBinding.btnCode.isClickable = false
        // intervalRange emits 1 through 60, the first at once and then one per second, so the
        // label reads 59 s down to 1 s and the 60th tick restores the text and clickability.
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
     * 判断手机号
     */
    private fun isTelOk(): Boolean {
        // Only the length is checked: exactly 11 characters passes, and a 10-character entry shows
        // the phone toast and stops.
        if (mBinding.etVerifyTel.text.length != 11) {
            SingleToast.show(requireContext(), R.string.toast_text_error_phone)
            return false
        }
        return true
    }

    /**
     *判断验证码
     */
    private fun isCodeOk(): Boolean {
        if (mBinding.etVerifyCode.text.length != 6) {
            SingleToast.show(requireContext(), R.string.toast_text_error_code)
            return false
        }
        return true
    }

    /**
     * 点击下一步
     */
    private fun clickNext() {
        // || short-circuits, so a bad number shows only the phone toast and the code is not
        // checked.
        if (!isTelOk() || !isCodeOk()) return
        (activity as LoginActivity).showLoading()
        mCompositeDisposable.add(ApiService.checkCode(
            mBinding.etVerifyTel.text.toString(),
            mBinding.etVerifyCode.text.toString()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultBean<Boolean>>() {
                override fun onComplete() {
                    (activity as LoginActivity).dismissLoading()
                }

                // RxJava does not call onComplete after onError, so it is called here to hide the
                // loading dialog before the error text is shown.
                override fun onError(e: Throwable) {
                    Logger.i("login -- $e")
                    onComplete()
                    SingleToast.show(requireContext(), e.message.toString())
                }

                override fun onNext(t: ResultBean<Boolean>) {
                    onComplete()
                    if (t.result == true) {
                        (activity as LoginActivity).startFragment(FragmentRegister2::class.java,
                            Bundle().apply {
                                // The fields are read again when the response arrives, so edits
                                // made while waiting are what gets passed on.
                                putString("phoneNum",mBinding.etVerifyTel.text.toString())
                                putString("code",mBinding.etVerifyCode.text.toString())
                            }
                        )
                    } else SingleToast.show(
                        requireContext(), t.message.toString()
                    )
                }

            }))


    }


}
