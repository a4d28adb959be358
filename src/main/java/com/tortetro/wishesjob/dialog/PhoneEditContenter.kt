/*
 * Lets the user enter a phone number, request a verification code for it and confirm that code
 * with the server before the number is handed back. Views are bound in getContentView, and every
 * helper reads them afterwards. Requesting a code locks the send button for a 60-second countdown.
 * Confirming checks both fields locally, and only a true server result reaches EditCallBack.onSave
 * and closes the dialog. All subscriptions share one CompositeDisposable, which recycle clears.
 */
package com.tortetro.wishesjob.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.valdalia.dialog.AUniversalContenter
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.util.SingleToast

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * The optional phone only pre-fills the number field; the listener receives the number that the
 * server accepted.
 */
class PhoneEditContenter(private val phone: String?, private val listener: EditCallBack) : AUniversalContenter<String>() {

    private lateinit var etVerifyTel: EditText
    private lateinit var etVerifyCode: EditText
    private lateinit var btnCode: TextView
    /**
     * Tracks the countdown and both network calls so that recycle can cancel whatever is still
     * running.
     */
    private val mCompositeDisposable = CompositeDisposable()
    interface EditCallBack {
        fun onSave(phone:String)
    }
    @SuppressLint("SetTextI18n")
    override fun getContentView(context: Context, parent: ViewGroup): View? {
        val contentView: View = LayoutInflater.from(context).inflate(R.layout.dialog_phone_edit, parent, false)
        etVerifyTel = contentView.findViewById(R.id.etVerifyTel)
        etVerifyCode = contentView.findViewById(R.id.etVerifyCode)
        btnCode = contentView.findViewById(R.id.btnCode)
        val btnCancel = contentView.findViewById<TextView>(R.id.btnCancel)
        val btnSure = contentView.findViewById<TextView>(R.id.btnSure)
        if (phone != null) {
            etVerifyTel.setText(phone)
        }
        btnCode.setOnClickListener { clickGetCode() }
        btnCancel.setOnClickListener { dialog.dismiss() }
        btnSure.setOnClickListener {
            // The && short-circuits, so a bad number shows only the phone toast and the code
            // length is not checked.
            if (isTelOk() && isCodeOk()) {
                // Read at click time and passed through checkCode back to the callback, so the
                // saved number is the one that was verified even if the field changes during the
                // request.
                val phone = etVerifyTel.text.toString()
                checkCode(phone, etVerifyCode.text.toString()) {
                    listener.onSave(it)
                    dialog.dismiss()
                }
            }
        }
        return contentView
    }

    private fun isTelOk(): Boolean {
        val phone = etVerifyTel.text
        // Only the length is checked: exactly 11 characters passes, so 10 digits shows the toast
        // and returns false.
        if (phone.length != 11) {
            SingleToast.show(etVerifyTel.context, R.string.toast_text_error_phone)
            return false
        }
        return true
    }

    private fun isCodeOk(): Boolean {
        val phone = etVerifyCode.text
        // The code follows the same rule and must be exactly 6 characters.
        if (phone.length != 6) {
            SingleToast.show(etVerifyCode.context, R.string.toast_text_error_code)
            return false
        }
        return true
    }

    private fun clickGetCode() {
        if (!isTelOk()) return
        getLoginCode(etVerifyTel.text.toString())
    }

    @SuppressLint("SetTextI18n")
    private fun showCountdown() {
        btnCode.isClickable = false
        // Emits 1 to 60, the first value at once and then one per second. Tick 1 shows "59 s" and
        // tick 59 shows "1 s". Tick 60 resets the label and unlocks the button, about 59 seconds
        // after the click.
        mCompositeDisposable.add(Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { aLong ->
                    if (aLong == null || aLong.toInt() != 60) {
                        btnCode.text = ((60 - aLong!!).toString() + " " + "s")
                    } else {
                        btnCode.setText(R.string.register_btn_send_code)
                        btnCode.isClickable = true
                    }
                })
    }

    private fun getLoginCode(phone: String) {
        // The countdown starts before the request is sent, so the button stays locked for the full
        // period whether the request succeeds or fails.
        showCountdown()
        val d: Disposable = ApiService.getLoginCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<Boolean>>() {
                    override fun onNext(code: ResultBean<Boolean>) {
                        SingleToast.show(dialog.requireContext(), "验证码已发送")
                    }
                    override fun onError(e: Throwable) {
                        // Failures are only logged, so the user sees no toast here, only the
                        // running countdown.
                        Logger.i("getLoginCode -- $e")
                    }
                    override fun onComplete() {}
                })
        mCompositeDisposable.add(d)
    }

    private fun checkCode(phone: String, code: String, verify: (String) -> Unit) {
        val d: Disposable = ApiService.checkCode(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<Boolean>>() {
                    override fun onNext(result: ResultBean<Boolean>) {
                        // Compared with true, so a null result and a false result both fall
                        // through to the server message.
                        if (result.result == true) {
                            verify(phone)
                        } else {
                            SingleToast.show(dialog.requireContext(), "${result.message}")
                        }
                    }
                    override fun onError(e: Throwable) {
                        Logger.i("checkCode -- $e")
                        SingleToast.show(dialog.requireContext(), "验证码失败")
                    }
                    override fun onComplete() {}
                })
        mCompositeDisposable.add(d)
    }

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    override fun getContentResult(): String? {
        return null
    }

    override fun recycle() {
        // clear disposes every tracked subscription but keeps the container usable if the view is
        // built again.
        mCompositeDisposable.clear()
    }
}
