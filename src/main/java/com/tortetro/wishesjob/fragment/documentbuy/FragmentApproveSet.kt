/*
 * Hosts the approval settings screen. Once lazyInit runs, the title bar's back button goes to the
 * activity's back handling, and a FragmentApproveSetting child is placed into the frameLayout
 * container with this fragment's own arguments.
 */
package com.tortetro.wishesjob.fragment.documentbuy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.databinding.FragmentApprovesetBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment

/**
 * 审批设置页
 **/
class FragmentApproveSet : LazyFragment() {
    private lateinit var mBinding: FragmentApprovesetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_approveset, container, false)
        return mBinding.root
    }

    override fun lazyInit() {
        // 返回键监听
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }
        childFragmentManager.beginTransaction().also {
            val fragment = FragmentApproveSetting()
            // Passing the same Bundle lets the child read whatever the caller supplied to this
            // host.
            fragment.arguments = arguments
            it.replace(R.id.frameLayout, fragment)
        }.commitAllowingStateLoss()
    }

}
