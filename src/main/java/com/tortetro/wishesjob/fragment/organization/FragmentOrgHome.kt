/*
 * Shows the organization manager screen: a titled header with a back button over a two-page pager,
 * whose tabs label the switch list and the approval list. The pager, tabs and badge are built in
 * lazyInit, not in onCreateView, so setOrgApproveCount can only find the second tab after lazyInit
 * has run.
 */
package com.tortetro.wishesjob.fragment.organization

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayoutMediator
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.MainPageAdapter
import com.tortetro.wishesjob.databinding.FragmentProjectListHomeBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.util.AppUtil

class FragmentOrgHome : LazyFragment() {
    private lateinit var mBinding: FragmentProjectListHomeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_project_list_home, container, false)
        mBinding.titleBar.setText(R.string.org_manager)
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }

        mBinding.viewPager.adapter = MainPageAdapter(
            requireActivity(), mutableListOf(
                FragmentOrgSwitch(),
                FragmentOrgApprove()
            )
        )
        AppUtil.desensitization(mBinding.viewPager)

        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                if (position == 0) tab.setText(R.string.org_switch) else tab.setText(R.string.org_approve)
            }
        ).attach()

        // Seeds the approval tab's badge from the activity's "userList" int extra, using 0 when
        // the activity or extra is missing; this has to come after attach(), which creates the
        // tabs.
        setOrgApproveCount(activity?.intent?.getIntExtra("userList", 0) ?: 0)
    }

    /**
     * Badges tab index 1, the approval page. A count of 5 shows "5", while a count of zero or less
     * removes the badge instead.
     */
    fun setOrgApproveCount(count: Int) {
        if (count > 0) {
            mBinding.tabLayout.getTabAt(1)?.run {
                val badge = orCreateBadge
                badge.number = count
                badge.badgeTextColor = Color.WHITE
                badge.backgroundColor = Color.parseColor("#F23C3C")
            }
        } else {
            mBinding.tabLayout.getTabAt(1)?.removeBadge()
        }
    }

}
