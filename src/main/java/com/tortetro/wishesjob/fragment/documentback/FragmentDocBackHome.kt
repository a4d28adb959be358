/*
 * Builds a screen with a title bar and three tabbed pages, each a FragmentDocBackList filtered by
 * its own searchStatus argument. The host must be a DocumentBackActivity, because the code casts
 * to it. Its privilege value decides whether the add action opens FragmentDocBackAdd. Its tabIndex
 * holds the selected page, so the pager reopens on that page when lazyInit builds it again. The
 * binding is assigned in onCreateView, and the later methods rely on it.
 */
package com.tortetro.wishesjob.fragment.documentback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.DocumentBackActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.MainPageAdapter
import com.tortetro.wishesjob.databinding.FragmentDocSendHomeBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.util.AppUtil

class FragmentDocBackHome : LazyFragment() {

    private lateinit var mBinding: FragmentDocSendHomeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_doc_send_home, container, false)
        mBinding.titleBar.setText(R.string.document_back)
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
                (activity as DocumentBackActivity).startFragment(FragmentDocBackAdd::class.java)
            }
        }
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }

        // Page order fixes the filter: position 0 gets an empty searchStatus, position 1 gets "1"
        // and position 2 gets "2", matching the tab titles set below.
        mBinding.viewPager.adapter = MainPageAdapter(requireActivity(), mutableListOf(
                FragmentDocBackList().apply { arguments = Bundle().apply { putString("searchStatus", "") } },
                FragmentDocBackList().apply { arguments = Bundle().apply { putString("searchStatus", "1") } },
                FragmentDocBackList().apply { arguments = Bundle().apply { putString("searchStatus", "2") } }
        ))
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Storing the position in the activity lets a later lazyInit restore it; for example,
            // leaving while on page 2 stores 2.
            override fun onPageSelected(position: Int) {
                (activity as DocumentBackActivity).tabIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        AppUtil.desensitization(mBinding.viewPager)
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            when(position) {
                0 -> tab.setText(R.string.document_receive_all)
                1 -> tab.setText(R.string.document_receive_approve)
                2 -> tab.setText(R.string.document_receive_finish)
            }
        }.attach()
        val tabIndex = (activity as DocumentBackActivity).tabIndex
        // The pager already starts at 0, so only other values are applied, and false switches
        // pages without a scroll animation.
        if (tabIndex != 0) {
            mBinding.viewPager.setCurrentItem(tabIndex, false)
        }
    }
}
