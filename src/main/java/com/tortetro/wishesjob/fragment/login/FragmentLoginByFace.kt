/*
 * Login screen that asks for an ID card number and leads to the other login and account screens.
 * onCreateView inflates the data-bound layout and stores the binding in mBinding. lazyInit then
 * reads that binding to wire an eye icon, which toggles whether the ID card field is masked, and
 * five buttons that navigate through the host activity. The scan, register and lost-account
 * buttons call startFragment. The password and code buttons call replaceTopFragment. mBinding is
 * lateinit, so lazyInit works only after onCreateView has assigned it.
 */
package com.tortetro.wishesjob.fragment.login

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.databinding.FragmentLoginFaceBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment

/**
 * 登录页-人脸识别
 */
class FragmentLoginByFace : LazyFragment() {

    private lateinit var mBinding : FragmentLoginFaceBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_face,container,false)
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.ivEyeToggle.setOnClickListener {

            // The field counts as shown only when its input type equals exactly text plus
            // visible-password; every other value takes the else branch and becomes visible.
            if (mBinding.etVerifyIdCard.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                mBinding.etVerifyIdCard.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                mBinding.ivEyeToggle.setImageResource(R.drawable.ic_eye_closed)
            } else {
                mBinding.etVerifyIdCard.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                mBinding.ivEyeToggle.setImageResource(R.drawable.ic_eye_open)
            }
            // Puts the cursor back at the end of the text after the input type changes; an
            // 18-character entry puts it at position 18.
            mBinding.etVerifyIdCard.setSelection(mBinding.etVerifyIdCard.text.toString().length)
        }

        // Each button handler casts the host to BaseFragmentActivity, so a different host activity
        // throws ClassCastException on click.
        mBinding.btnLogin.setOnClickListener {
            (activity as BaseFragmentActivity).startFragment(FragmentLoginByFaceScanning::class.java)
        }

        mBinding.btnLoginByPwd.setOnClickListener {
            (activity as BaseFragmentActivity).replaceTopFragment(FragmentLoginByPwd::class.java)
        }

        mBinding.btnLoginByCode.setOnClickListener {
            (activity as BaseFragmentActivity).replaceTopFragment(FragmentLoginByCode::class.java)
        }

        mBinding.btnRegister.setOnClickListener {
            (activity as BaseFragmentActivity).startFragment(FragmentRegister1::class.java)
        }
        mBinding.btnLossAccount.setOnClickListener {
            (activity as BaseFragmentActivity).startFragment(FragmentRetrievingAccount1::class.java)
        }
    }

    private fun clickLogin() {
    }
}
