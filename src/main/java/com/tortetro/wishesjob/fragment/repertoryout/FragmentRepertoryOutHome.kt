/*
 * Shows the stock-out title bar over a pager of two FragmentRepertoryOutList pages that differ
 * only in the SEARCH_TYPE argument each one gets. The view comes from the binding of the
 * fragment_doc_send_home layout. lazyInit then builds the pages and tabs, and it needs the binding
 * that onCreateView sets.
 */
package com.tortetro.wishesjob.fragment.repertoryout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayoutMediator
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.adapter.MainPageAdapter
import com.tortetro.wishesjob.databinding.FragmentDocSendHomeBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.util.AppUtil

/**
 * Stock-out home: requests to approve and completed ones, one FragmentRepertoryOutList each.
 */
class FragmentRepertoryOutHome : LazyFragment() {

    private lateinit var mBinding: FragmentDocSendHomeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_doc_send_home, container, false)
        mBinding.titleBar.setText("出库管理")
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }

        // Page order must match the tab titles set in the mediator below.
        mBinding.viewPager.adapter = MainPageAdapter(requireActivity(), mutableListOf(
                FragmentRepertoryOutList().apply {
                    // Each page gets its own Bundle, so the two instances keep separate search
                    // types: approve on page 0 and complete on page 1.
                    arguments = Bundle().apply {
                        putInt(FragmentRepertoryOutList.SEARCH_TYPE, FragmentRepertoryOutList.SEARCH_TYPE_APPROVE)
                    }
                },
                FragmentRepertoryOutList().apply {
                    arguments = Bundle().apply {
                        putInt(FragmentRepertoryOutList.SEARCH_TYPE, FragmentRepertoryOutList.SEARCH_TYPE_COMPLETE)
                    }
                }
        ))
        // Triples the inner RecyclerView's touch slop, so a sideways drag must travel three times
        // as far before the page turns.
        AppUtil.desensitization(mBinding.viewPager)
        // Position 0 is titled approve and any other position finish.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            if (position == 0) tab.setText(R.string.document_receive_approve) else tab.setText(R.string.document_receive_finish)
        }.attach()
    }
}
