/*
 * First step of account retrieval: onCreateView inflates its data-binding layout and sets the
 * title. lazyInit then makes the title bar's back button act like the system back press and makes
 * the face-verification button ask the host activity to start FragmentRetrievingAccount2.
 */
package com.tortetro.wishesjob.fragment.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.databinding.FragmentRetrieveAccount1Binding
import com.tortetro.wishesjob.fragment.base.LazyFragment

/*****
 * *************************************************************
 *
 * 文件描述：找回账号第一页面
 *
 * ************************************************************
 *** */
class FragmentRetrievingAccount1 : LazyFragment() {

    private lateinit var mBinding: FragmentRetrieveAccount1Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_retrieve_account1, container, false)
        mBinding.titleBar.setText(R.string.retrieve_text_account)
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }

        // Casts the host to BaseFragmentActivity, so this fragment must be hosted by one; any
        // other host throws ClassCastException here.
        mBinding.btnVerifyFace.setOnClickListener {
            (activity as BaseFragmentActivity).startFragment(FragmentRetrievingAccount2::class.java)
        }
    }
}
