/*
 * Runs a password login screen: the view binding is inflated first, lazyInit then wires every
 * button, and a login tap is checked before it reaches the host activity. The agreement state
 * lives only in the ivCheck view's tag as "0" or "1", and three places share it: the toggle
 * listener, clickLogin and the tips dialog. A login tap first needs that tag set to "1", then an
 * 11-character phone number, then a non-empty password, before LoginActivity.login is called. The
 * host activity is cast to BaseFragmentActivity for navigation and to LoginActivity for login, so
 * it must be both.
 */
package com.tortetro.wishesjob.fragment.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.valdalia.dialog.UniversalDialog
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.LoginActivity
import com.tortetro.wishesjob.activity.MineActivity
import com.tortetro.wishesjob.activity.WebActivity
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentLoginPwdBinding
import com.tortetro.wishesjob.dialog.ConfirmPrivacyContenter
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.autocomplete.AutocompleteUtil
import com.tortetro.wishesjob.widget.autocomplete.presenter.SearchPresenter
import me.jessyan.autosize.AutoSizeConfig

class FragmentLoginByPwd: LazyFragment() {

    /**
     * Set only in onCreateView, so lazyInit and every listener must run after it or this lateinit
     * access throws.
     */
    private lateinit var mBinding: FragmentLoginPwdBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_pwd, container, false)
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.ivEyeToggle.setOnClickListener {
            // Only the exact visible-password combination counts as shown, so any other input
            // type, such as the layout's starting one, is made visible on the first tap.
            if (mBinding.etVerifyPwd.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                mBinding.etVerifyPwd.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                mBinding.ivEyeToggle.setImageResource(R.drawable.ic_eye_closed)
            } else {
                mBinding.etVerifyPwd.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                mBinding.ivEyeToggle.setImageResource(R.drawable.ic_eye_open)
            }
            // Moves the cursor back to the end of the text after the input type change.
            mBinding.etVerifyPwd.setSelection(mBinding.etVerifyPwd.text.toString().length)
        }

        mBinding.apply {
            btnLoginForgetPwd.setOnClickListener {
                (activity as BaseFragmentActivity).startFragment(FragmentRetrievePwd1::class.java)
            }
            btnLogin.setOnClickListener {
                clickLogin()
            }
            btnLoginByCode.setOnClickListener {
                (activity as BaseFragmentActivity).topFragment(FragmentLoginByCode::class.java)
            }
            btnLoginByFace.setOnClickListener {
                SingleToast.show(requireContext(), "敬请期待")
            }
            btnRegister.setOnClickListener {
                (activity as BaseFragmentActivity).startFragment(FragmentRegister1::class.java)
            }
            btnHelp.setOnClickListener {
                val intent = Intent(requireContext(), MineActivity::class.java)
                intent.putExtra("MINE_TYPE", 7)
                startActivity(intent)
            }
            btnLossAccount.setOnClickListener {
                SingleToast.show(requireContext(), "敬请期待")
            }
            AutocompleteUtil.initAccountAutoPop(etVerifyTel)
            ivCheck.setOnClickListener {
                // The `as String` cast requires the layout to give this view a String tag. The
                // tag, not the image, is what clickLogin reads.
                if (it.tag as String == "0") {
                    it.tag = "1"
                    ivCheck.setImageResource(R.drawable.ic_circle_selected)
                } else {
                    it.tag = "0"
                    ivCheck.setImageResource(R.drawable.ic_circle_normal)
                }
            }
            tvPrivacy.setOnClickListener {
                val intent = Intent(requireContext(), WebActivity::class.java)
                intent.putExtra("url", Const.privacyUrl)
                startActivity(intent)
            }
        }
    }

    private fun clickLogin() {
        // With the tag still "0", the privacy dialog is shown and no field is checked.
        if (mBinding.ivCheck.tag as String == "0") {
            showTipsDialog()
            return
        }
        // `&&` short-circuits, so the password is checked only after the phone number passes.
        if (isTelOk() && isCodeOk()) {
            (activity as LoginActivity).login(mBinding.etVerifyTel.text.toString(), mBinding.etVerifyPwd.text.toString(), "1")
        }
    }

    private fun isTelOk(): Boolean {
        // Checks only the length: "12345678901" passes and "1381234567" (10 characters) fails.
        if (mBinding.etVerifyTel.text.length != 11) {
            SingleToast.show(
                requireContext(),
                R.string.toast_text_error_phone
            )
            return false
        }
        // Stores the number as account history as soon as its length passes, before the password
        // check runs.
        AppRoom.saveSearchHistory(mBinding.etVerifyTel.text.toString(), SearchPresenter.SearchType.SEARCH_ACCOUNT.name)
        return true
    }

    private fun isCodeOk(): Boolean {
        if (mBinding.etVerifyPwd.text.isEmpty()) {
            SingleToast.show(
                requireContext(),
                R.string.toast_text_error_pwd_null
            )
            return false
        }
        return true
    }

    private fun showTipsDialog() {
        UniversalDialog.Builder(childFragmentManager)
            .setContent(ConfirmPrivacyContenter(getClickableSpanFirst(), object : ConfirmPrivacyContenter.OnConfirmClickListener {
                override fun onClick(dialog: UniversalDialog?, isSure: Boolean) {
                    dialog?.dismiss()
                    if (isSure) {
                        // Agreeing routes through the ivCheck listener, which sets the tag to "1"
                        // and the selected icon. Login is not retried, so the user must tap the
                        // login button again.
                        mBinding.ivCheck.performClick()
                    }
                }
            }, "取消", "同意"))
            .setBackgroundDimAmount(0.5F)
            .setWidth((AutoSizeConfig.getInstance().screenWidth * 0.85F).toInt())
            .setCancelable(false)
            .setBackgroundResource(R.drawable.shape_white_20dp)
            .build()
            .show()
    }

    private fun getClickableSpanFirst(): SpannableString {
        val clickableSpan = SpannableString("请先阅读并同意示例应用《隐私权政策》")
        // Indices 11 to 18 cover the bracketed policy title: 《 at index 11 through 》 at index 17,
        // the last character of the 18-character string.
        clickableSpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(requireContext(), WebActivity::class.java)
                intent.putExtra("url", Const.privacyUrl)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Removes the underline that ClickableSpan adds by default; the blue color comes
                // from the separate span below.
                ds.isUnderlineText = false
            }
        }, 11, 18, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // For the link to respond to taps, the TextView that shows this text needs a movement
        // method such as LinkMovementMethod.
        clickableSpan.setSpan(ForegroundColorSpan(Color.BLUE), 11, 18, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return clickableSpan
    }

}
