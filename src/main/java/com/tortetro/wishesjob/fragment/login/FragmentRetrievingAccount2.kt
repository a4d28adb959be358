/*
 * Second step of account retrieval, opened from FragmentRetrievingAccount1: onCreateView inflates
 * the data-binding layout and reuses the same account-retrieval title. lazyInit, which reads
 * mBinding and so needs onCreateView to have run, makes the title bar's back button perform the
 * activity's back press and registers a click listener on the bind-phone button.
 */
package com.tortetro.wishesjob.fragment.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.databinding.FragmentRetrieveAccount2Binding
import com.tortetro.wishesjob.fragment.base.LazyFragment

/*****
 * *************************************************************
 *
 * 文件描述：找回账号第二页面
 *
 * ************************************************************
 *** */
class FragmentRetrievingAccount2 : LazyFragment() {

    private lateinit var mBinding: FragmentRetrieveAccount2Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_retrieve_account2, container, false)
        mBinding.titleBar.setText(R.string.retrieve_text_account)
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }

        mBinding.btnBindPhone.setOnClickListener {

        }
    }
}
