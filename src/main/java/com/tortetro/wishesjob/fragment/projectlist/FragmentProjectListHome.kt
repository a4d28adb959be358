/*
 * Shows a title bar above a pager of two project pages, using data binding. onCreateView inflates
 * the binding and sets the title. onViewCreated wires the add button by the host's privilege, and
 * lazyInit builds the pager and tabs. Each of these steps reads mBinding, so onCreateView must run
 * first. The casts assume the host activity is a BaseActivity and, for adding, a
 * ProjectListActivity.
 */
package com.tortetro.wishesjob.fragment.projectlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayoutMediator
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ProjectListActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.MainPageAdapter
import com.tortetro.wishesjob.databinding.FragmentProjectListHomeBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.util.AppUtil

/**
 * Project list home: tab 0 lists the projects, tab 1 the projects waiting for approval.
 * FragmentProjectAdd returns here with the argument "searchStr", which goes on to the list page.
 */
class FragmentProjectListHome : LazyFragment() {

    private lateinit var mBinding: FragmentProjectListHomeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_project_list_home, container, false)
        mBinding.titleBar.setText("项目列表")
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPrivilege()
    }

    private fun checkPrivilege() {
        // add
        if ((activity as BaseActivity).mPagePrivilegeVal >= 7) {
            // Only a privilege value of 7 or more wires the add action: with 7 it opens
            // FragmentProjectAdd, and with 6 no listener is set here.
            mBinding.titleBar.setOnAddListener {
                (activity as ProjectListActivity).startFragment(FragmentProjectAdd::class.java)
            }
        }
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }

        // Page order must match the tab titles set in the mediator below.
        mBinding.viewPager.adapter = MainPageAdapter(requireActivity(), mutableListOf(
                FragmentProjectList().apply {
                    // Copies this fragment's searchStr to the list page. When this fragment has no
                    // arguments or no such key, null is stored.
                    arguments = Bundle().apply { putString("searchStr", this@FragmentProjectListHome.arguments?.getString("searchStr")) }
                },
                FragmentProjectListApprove()
        ))
        AppUtil.desensitization(mBinding.viewPager)
        // Position 0 takes the all title and every other position the approve title.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            if (position == 0) tab.setText(R.string.document_receive_all) else tab.setText(R.string.document_receive_approve)
        }.attach()
    }
}
