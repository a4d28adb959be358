/*
 * Lets the user set a new password after retrieval, with two password fields, an eye icon on each
 * that flips it between hidden and visible text, and a submit button. onCreateView inflates the
 * data-binding layout and sets the title, and lazyInit then wires the listeners, so mBinding must
 * be assigned before lazyInit runs. On submit, verifyPassword gates updatePassword, which shows
 * the activity's loading indicator, sends the first field's text through ApiService on the io
 * scheduler and handles the ResultBean on the main thread.
 */
package com.tortetro.wishesjob.fragment.login

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.LoginActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.app.App
import com.tortetro.wishesjob.databinding.FragmentRetrievePassword2Binding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.util.SingleToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/*****
 * *************************************************************
 *
 * 文件描述：找回密码，修改密码
 *
 * ************************************************************
 *** */
class FragmentRetrievePwd2 : LazyFragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    private lateinit var mBinding: FragmentRetrievePassword2Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_retrieve_password2, container, false)
        mBinding.titleBar.setText(R.string.retrieve_text_change_pwd)
        return mBinding.root
    }

    /**
     * Registers every click handler, and since it reads mBinding it depends on onCreateView having
     * run first.
     */
    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }

        mBinding.ivEyeToggle1.setOnClickListener {
            // Visible mode is set to the text class with the visible-password variation, so this
            // equality only holds for the state set below; any other type, including the layout's
            // initial one, switches to visible.
            if (mBinding.etVerifyPwd1.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                mBinding.etVerifyPwd1.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                mBinding.ivEyeToggle1.setImageResource(R.drawable.ic_eye_closed)
            } else {
                mBinding.etVerifyPwd1.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                mBinding.ivEyeToggle1.setImageResource(R.drawable.ic_eye_open)
            }
            // Moves the cursor to the end of the text so it sits after the last character once the
            // input type has changed.
            mBinding.etVerifyPwd1.setSelection(mBinding.etVerifyPwd1.text.toString().length)
        }

        mBinding.ivEyeToggle2.setOnClickListener {
            // Same toggle as the first field, applied to the confirmation field and its own eye
            // icon.
            if (mBinding.etVerifyPwd2.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                mBinding.etVerifyPwd2.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                mBinding.ivEyeToggle2.setImageResource(R.drawable.ic_eye_closed)
            } else {
                mBinding.etVerifyPwd2.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                mBinding.ivEyeToggle2.setImageResource(R.drawable.ic_eye_open)
            }
            mBinding.etVerifyPwd2.setSelection(mBinding.etVerifyPwd2.text.toString().length)
        }

        mBinding.btnChangePwd.setOnClickListener {
            updatePassword()
        }
    }

    /**
     * Sends nothing when validation fails, and only the first field's text is submitted, which
     * verifyPassword has already required to equal the second.
     */
    private fun updatePassword() {
        if (verifyPassword()) {
            (activity as BaseActivity).showLoading()
            // The subscription is added to mCompositeDisposable from LazyFragment, so the request
            // is tracked with the fragment's other subscriptions.
            mCompositeDisposable.add(ApiService
                    .updatePassword(mBinding.etVerifyPwd1.text.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<ResultBean<Boolean>>() {
                        override fun onNext(result: ResultBean<Boolean>) {
                            // Dismisses the loading indicator before any toast or navigation
                            // happens.
                            onComplete()
                            // A null result counts as failure, the same as false.
                            if (result.result == true) {
                                SingleToast.show(requireContext(), R.string.toast_text_update_pwd_succeed)
                                // Inside the login flow the activity switches to
                                // FragmentLoginByPwd; from any other host the app-wide loginOut is
                                // called instead.
                                if (activity is LoginActivity) {
                                    (activity as LoginActivity).topFragment(FragmentLoginByPwd::class.java)
                                } else {
                                    App.AppContext.INSTANCE.loginOut()
                                }
                            } else {
                                // Shows the server's message, and the string template turns a null
                                // message into the text null.
                                SingleToast.show(requireContext(), "${result.message}")
                            }
                        }

                        // Errors are only logged and the indicator dismissed, with no toast shown.
                        override fun onError(e: Throwable) {
                            Logger.i("login -- $e")
                            onComplete()
                        }

                        override fun onComplete() {
                            (activity as BaseActivity).dismissLoading()
                        }
                    }))
        }
    }

    /**
     * Checks emptiness before equality, so two empty fields give the empty-password toast rather
     * than the mismatch one; for example abc and abd pass the first check and fail the second, so
     * the method returns false.
     */
    private fun verifyPassword(): Boolean {
        return if (mBinding.etVerifyPwd1.text.isEmpty() || mBinding.etVerifyPwd2.text.isEmpty()) {
            SingleToast.show(requireContext(), R.string.toast_text_error_pwd_null)
            false
        } else {
            if (mBinding.etVerifyPwd1.text.toString() != mBinding.etVerifyPwd2.text.toString()) {
                SingleToast.show(requireContext(), R.string.toast_text_error_pwd_same)
                false
            } else {
                true
            }
        }
    }
}
