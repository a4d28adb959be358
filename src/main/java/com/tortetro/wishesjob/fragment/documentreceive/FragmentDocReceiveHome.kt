/*
 * Shows a four-page pager of document-receive lists and wires up the title bar's back and add
 * buttons; each list fragment gets its filter through a "searchStatus" argument. onCreateView
 * inflates the binding, and onViewCreated enables the add button only when the host's privilege is
 * high enough. lazyInit builds the pager, tabs and back button. Each page change is written to the
 * host DocumentReceiveActivity's tabIndex, and lazyInit reads it back, so a later setup reopens
 * the last chosen page.
 */
package com.tortetro.wishesjob.fragment.documentreceive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.DocumentReceiveActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.MainPageAdapter
import com.tortetro.wishesjob.databinding.FragmentDocReceiveHomeBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.util.AppUtil

class FragmentDocReceiveHome : LazyFragment() {

    /**
     * Assigned in onCreateView; being lateinit, any read before that, including from lazyInit,
     * throws.
     */
    private lateinit var mBinding: FragmentDocReceiveHomeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_doc_receive_home, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPrivilege()
    }

    private fun checkPrivilege() {
        val activity = activity as BaseActivity
        // Only a value of 7 or more attaches the add listener; below that, this fragment leaves
        // the add action without a handler.
        if (activity.mPagePrivilegeVal >= 7) {
            mBinding.titleBar.setOnAddListener {
                // Resolve the host activity at click time
                val activity2 = this@FragmentDocReceiveHome.activity as DocumentReceiveActivity
                activity2.startFragment(FragmentDocReceiveAdd::class.java)
            }
        }
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }
        // List order fixes page positions: 0 is the empty status, 1 toApprove, 2 toDeliver and 3
        // complete. The tab labels below rely on this same order.
        mBinding.viewPager.adapter = MainPageAdapter(
            requireActivity(),
            mutableListOf(
                FragmentDocReceiveList().apply {
                    arguments = Bundle().apply { putString("searchStatus", "") }
                },
                FragmentDocReceiveList().apply {
                    arguments = Bundle().apply { putString("searchStatus", "toApprove") }
                },
                FragmentDocReceiveList().apply {
                    arguments = Bundle().apply { putString("searchStatus", "toDeliver") }
                },
                FragmentDocReceiveList().apply {
                    arguments = Bundle().apply { putString("searchStatus", "complete") }
                }
            )
        )
        mBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            // Stores every selection on the host so that the restore step at the end of lazyInit
            // can reopen it.
            override fun onPageSelected(position: Int) {
                val activity2 = activity as DocumentReceiveActivity
                activity2.tabIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        AppUtil.desensitization(mBinding.viewPager)
        // Labels follow the adapter order; a fifth page would get no text because the when has no
        // branch for it.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            when (position) {
                0 -> tab.setText(R.string.document_receive_all)
                1 -> tab.setText(R.string.document_receive_approve)
                2 -> tab.setText(R.string.document_receive_take)
                3 -> tab.setText(R.string.document_receive_finish)
            }
        }.attach()
        val activity2 = activity as DocumentReceiveActivity
        val tabIndex = activity2.tabIndex
        // Page 0 is already the pager's starting item, so only other indexes need moving; e.g. a
        // tabIndex of 2 jumps straight to the toDeliver list without a scroll animation.
        if (tabIndex != 0) {
            mBinding.viewPager.setCurrentItem(tabIndex, false)
        }
    }
}
