/*
 * Shows the delivery records in three ViewPager2 pages of FragmentDocSendList, one for each search
 * status, with tabs bound by TabLayoutMediator. The host DocumentSendActivity keeps tabIndex as
 * shared state. The page callback writes it on every page change, and lazyInit reads it after the
 * mediator is attached to return to that page. The cast to DocumentSendActivity means this
 * fragment works only inside that activity.
 */
package com.tortetro.wishesjob.fragment.documentsend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.DocumentSendActivity
import com.tortetro.wishesjob.adapter.MainPageAdapter
import com.tortetro.wishesjob.databinding.FragmentDocSendHomeBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.util.AppUtil

class FragmentDocSendHome : LazyFragment() {

    private lateinit var mBinding: FragmentDocSendHomeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_doc_send_home, container, false)
        mBinding.titleBar.setText("发货记录")
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }

        // Page order must match the tab titles set in the mediator below. Each page differs only
        // by its "searchStatus" argument.
        mBinding.viewPager.adapter = MainPageAdapter(requireActivity(), mutableListOf(
                FragmentDocSendList().apply { arguments = Bundle().apply { putString(FragmentDocSendList.SEARCH_STATUS, FragmentDocSendList.SEARCH_STATUS_ALL) } },
                FragmentDocSendList().apply { arguments = Bundle().apply { putString(FragmentDocSendList.SEARCH_STATUS, FragmentDocSendList.SEARCH_STATUS_APPROVE) } },
                FragmentDocSendList().apply { arguments = Bundle().apply { putString(FragmentDocSendList.SEARCH_STATUS, FragmentDocSendList.SEARCH_STATUS_COMPLETE) } }
        ))
        // Registered before the saved page is restored below, so restoring it writes the same
        // index back.
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Stores the chosen page on the activity so lazyInit can reopen it later.
            override fun onPageSelected(position: Int) {
                (activity as DocumentSendActivity).tabIndex = position
            }
        })
        AppUtil.desensitization(mBinding.viewPager)
        // Titles are set by position. A position beyond 2 would get a tab with no text.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            when (position) {
                0 -> tab.setText(R.string.document_receive_all)
                1 -> tab.setText(R.string.document_receive_approve)
                2 -> tab.setText(R.string.document_receive_finish)
            }
        }.attach()
        // Reopens the page last recorded by onPageSelected, without a scroll animation.
        val tabIndex = (activity as DocumentSendActivity).tabIndex
        // Index 0 is already the adapter's first page, so no call is needed. The call comes after
        // attach() so the tab row follows the page.
        if (tabIndex != 0) {
            mBinding.viewPager.setCurrentItem(tabIndex, false)
        }
    }
}
