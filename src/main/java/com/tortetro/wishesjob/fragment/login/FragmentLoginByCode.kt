/*
 * A login screen that signs in with a phone number and a verification code. The fragment must be
 * hosted by a LoginActivity, which is also cast to BaseFragmentActivity for screen switches. To
 * get a code, an 11-character number is required; a 60-second countdown starts and the number is
 * passed to LoginActivity.getLoginCode. Login needs the privacy check image's tag to be "1".
 * Without it, a confirmation dialog opens, and agreeing in it sets that tag. With the tag set, the
 * number and a 6-character code go to LoginActivity.login with "2".
 */
package com.tortetro.wishesjob.fragment.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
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
import com.tortetro.wishesjob.databinding.FragmentLoginCodeBinding
import com.tortetro.wishesjob.dialog.ConfirmPrivacyContenter
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.autocomplete.AutocompleteUtil
import com.tortetro.wishesjob.widget.autocomplete.presenter.SearchPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import me.jessyan.autosize.AutoSizeConfig

class FragmentLoginByCode : LazyFragment() {

	private lateinit var mBinding: FragmentLoginCodeBinding

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_code, container, false)
		return mBinding.root
	}

	override fun lazyInit() {
		mBinding.btnCode.setOnClickListener { clickGetCode() }

		mBinding.btnLogin.setOnClickListener { clickLogin() }

		mBinding.btnLoginByPwd.setOnClickListener {
			(activity as BaseFragmentActivity).topFragment(FragmentLoginByPwd::class.java)
		}

		mBinding.btnLoginByFace.setOnClickListener {
			SingleToast.show(requireContext(), "敬请期待")
		}

		mBinding.btnRegister.setOnClickListener {
			(activity as BaseFragmentActivity).startFragment(FragmentRegister1::class.java)
		}

		mBinding.btnHelp.setOnClickListener {
			val intent = Intent(requireContext(), MineActivity::class.java)
			intent.putExtra("MINE_TYPE", 7)
			startActivity(intent)
		}

		mBinding.btnLossAccount.setOnClickListener {
			SingleToast.show(requireContext(), "敬请期待")
		}

		AutocompleteUtil.initAccountAutoPop(mBinding.etVerifyTel)

		// The tag holds the privacy agreement state: "0" not agreed, "1" agreed
		mBinding.ivCheck.setOnClickListener { view ->
			val tag = (view.tag as String) == "0"
			if (tag) {
				view.tag = "1"
				mBinding.ivCheck.setImageResource(R.drawable.ic_circle_selected)
			} else {
				view.tag = "0"
				mBinding.ivCheck.setImageResource(R.drawable.ic_circle_normal)
			}
		}

		mBinding.tvPrivacy.setOnClickListener {
			Intent(requireContext(), WebActivity::class.java)
				.apply { putExtra("url", Const.privacyUrl) }
				.let(::startActivity)
		}
	}

	private fun clickGetCode() {
		if (!isTelOk()) return
		// The countdown starts before the request is made, whatever the request's outcome.
		showCountdown()
		(activity as LoginActivity).getLoginCode(mBinding.etVerifyTel.text.toString())
	}

	private fun showCountdown() {
		// Turning clickability off blocks repeat requests until the countdown's last tick turns it
		// back on.
		mBinding.btnCode.isClickable = false
		// Emits 1 through 60, the first at once and then one per second, so the label runs from
		// "59 s" (it = 1) down to "1 s" (it = 59). At 60 the label resets. The subscription goes
		// into mCompositeDisposable with the fragment's other subscriptions.
		mCompositeDisposable.add(Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				if (it == null || it != 60L) {
					mBinding.btnCode.text = "${60 - it} s"
				} else {
					mBinding.btnCode.setText(R.string.register_btn_send_code)
					mBinding.btnCode.isClickable = true
				}
			})
	}

	private fun clickLogin() {
		val check = mBinding.ivCheck.tag as String == "0"
		// Returning after the dialog means agreeing does not log in by itself; the user has to tap
		// login again.
		if (check) return showTipsDialog()
		// && short-circuits, so a bad number shows only its own toast and the code is not checked.
		if (isTelOk() && isCodeOk()) {
			(activity as LoginActivity).login(
				mBinding.etVerifyTel.text.toString(),
				mBinding.etVerifyCode.text.toString(),
				"2"
			)
		}
	}

	private fun isTelOk(): Boolean {
		// Only the length is checked, so any 11 characters pass.
		if (mBinding.etVerifyTel.text.length != 11) {
			SingleToast.show(requireContext(), R.string.toast_text_error_phone)
			return false
		}

		// Every number that passes, whether for a code or for login, is saved as SEARCH_ACCOUNT
		// history, which feeds the autocomplete set up on etVerifyTel.
		AppRoom.saveSearchHistory(
			mBinding.etVerifyTel.text.toString(),
			SearchPresenter.SearchType.SEARCH_ACCOUNT.name
		)
		return true
	}

	private fun isCodeOk(): Boolean {
		if (mBinding.etVerifyCode.text.length != 6) {
			SingleToast.show(requireContext(), R.string.toast_text_error_code)
			return false
		}
		return true
	}

	private fun showTipsDialog() {
		// Not cancelable, so it closes only through its two buttons. The width is 85% of the
		// screen.
		UniversalDialog.Builder(childFragmentManager)
			.setContent(
				ConfirmPrivacyContenter(
					clickableSpanFirst,
					object : ConfirmPrivacyContenter.OnConfirmClickListener {
						override fun onClick(dialog: UniversalDialog?, isSure: Boolean) {
							dialog?.dismiss()
							// The dialog opens only when the tag is "0", so performClick runs
							// ivCheck's listener and flips it to "1" with the selected icon.
							if (isSure) mBinding.ivCheck.performClick()
						}
					},
					"取消",
					"同意"
				)
			)
			.setBackgroundDimAmount(0.5f)
			.setWidth((AutoSizeConfig.getInstance().screenWidth * 0.85f).toInt())
			.setCancelable(false)
			.setBackgroundResource(R.drawable.shape_white_20dp)
			.build().show()
	}

	/**
	 * A getter, so each access builds a new SpannableString.
	 */
	private val clickableSpanFirst: SpannableString
		get() {
			val spannableString =
				SpannableString("请先阅读并同意同颂活路《隐私权政策》")
			// Offsets 11 to 18 cover the bracketed title that ends this 18-character text.
			// Changing the text means moving both spans.
			spannableString.setSpan(object : ClickableSpan() {
				override fun onClick(widget: View) {
					Intent(requireContext(), WebActivity::class.java)
						.apply { putExtra("url", Const.privacyUrl) }
						.let(::startActivity)
				}

				override fun updateDrawState(ds: TextPaint) {
					// The underline is removed; the blue colour comes from the separate span
					// below.
					ds.isUnderlineText = false
				}
			}, 11, 18, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
			spannableString.setSpan(
				ForegroundColorSpan(Color.BLUE),
				11,
				18,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE
			)
			return spannableString
		}
}
