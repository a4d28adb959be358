/*
 * Screen for the face scanning step of login. onCreateView inflates the data-bound layout and sets
 * the title bar text. lazyInit then makes the title bar's back action do the same as a system back
 * press.
 */
package com.tortetro.wishesjob.fragment.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.databinding.FragmentLoginFaceScanningBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment

/**
 * 登录页-人脸识别扫描
 */
class FragmentLoginByFaceScanning : LazyFragment() {

    private lateinit var mBinding: FragmentLoginFaceScanningBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_face_scanning , container, false)
        mBinding.titleBar.setText(R.string.login_text_verify_face)
        return mBinding.root
    }

    override fun lazyInit() {
        // Sends the title bar's back action through the activity's onBackPressed, which handles it
        // like a system back press.
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }
    }
}
