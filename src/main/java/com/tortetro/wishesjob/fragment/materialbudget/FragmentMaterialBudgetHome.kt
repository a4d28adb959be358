/*
 * Shows material budgets in two ViewPager2 pages, confirmed first and not confirmed second. Each
 * page is a FragmentMaterialBudgetList with its own search status argument. The layout is the one
 * the delivery record home uses. onViewCreated sets the add action when the host's privilege value
 * is 7 or more; it opens FragmentMaterialBudgetAdd through MaterialBudgetActivity. lazyInit builds
 * the pager and the tab titles.
 */
package com.tortetro.wishesjob.fragment.materialbudget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayoutMediator
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MaterialBudgetActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.MainPageAdapter
import com.tortetro.wishesjob.databinding.FragmentDocSendHomeBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.util.AppUtil

/**
 * Material budget home: confirmed budgets and budgets not yet confirmed, one FragmentMaterialBudgetList
 * each.
 */
class FragmentMaterialBudgetHome : LazyFragment() {

    private lateinit var mBinding: FragmentDocSendHomeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The delivery record layout is reused, and only the title bar text is changed.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_doc_send_home, container, false)
        mBinding.titleBar.setText("材料预算")
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPrivilege()
    }

    private fun checkPrivilege() {
        // add
        if ((activity as BaseActivity).mPagePrivilegeVal >= 7) {
            mBinding.titleBar.setOnAddListener {
                (activity as MaterialBudgetActivity).startFragment(FragmentMaterialBudgetAdd::class.java)
            }
        }
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }

        // Page order must match the tab titles set in the mediator below.
        mBinding.viewPager.adapter = MainPageAdapter(requireActivity(), mutableListOf(
                FragmentMaterialBudgetList().apply {
                    arguments = Bundle().apply {
                        // The confirmed page passes its status explicitly rather than relying on a
                        // default in the list.
                        putString(FragmentMaterialBudgetList.SEARCH_STATUS, FragmentMaterialBudgetList.SEARCH_STATUS_CONFIRM)
                    }
                },
                FragmentMaterialBudgetList().apply {
                    arguments = Bundle().apply {
                        putString(FragmentMaterialBudgetList.SEARCH_STATUS, FragmentMaterialBudgetList.SEARCH_STATUS_NOT_CONFIRM)
                    }
                }
        ))
        AppUtil.desensitization(mBinding.viewPager)
        // Titles depend on position: 0 is the confirmed page and every other position is labelled
        // not confirmed, matching the adapter order.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            tab.text = if (position == 0) "已确认" else "未确认"
        }.attach()
    }
}
