/*
 * Shows the job content page: a title bar, with FragmentJobContentList placed in frameLayout
 * during lazy init. onViewCreated runs the privilege check, and the add action is set only when
 * the host's privilege value is 7 or more. That action opens FragmentJobContentAdd through
 * JobContentActivity.
 */
package com.tortetro.wishesjob.fragment.jobcontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.JobContentActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.databinding.FragmentApprovesetBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment

/**
 * Job content home: a title bar over FragmentJobContentList, which has none of its own.
 */
class FragmentJobContentHome : LazyFragment() {

    private lateinit var mBinding: FragmentApprovesetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_approveset, container, false)
        mBinding.titleBar.setText("工作内容")
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPrivilege()
    }

    private fun checkPrivilege() {
        // add
        if ((activity as BaseActivity).mPagePrivilegeVal >= 7) {
            // At a privilege below 7 no add listener is set at all.
            mBinding.titleBar.setOnAddListener {
                (activity as JobContentActivity).startFragment(FragmentJobContentAdd::class.java)
            }
        }
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        // The list is hosted in frameLayout and keeps its default search status.
        childFragmentManager.beginTransaction()
                .replace(R.id.frameLayout, FragmentJobContentList())
                .commitAllowingStateLoss()
    }
}
