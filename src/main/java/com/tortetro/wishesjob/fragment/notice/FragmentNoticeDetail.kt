/*
 * Inflates the notice detail layout through data binding in onCreateView. The lazyInit override
 * only connects the title bar's back action to the activity's back press.
 */
package com.tortetro.wishesjob.fragment.notice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.databinding.FragmentNoticeDetailBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment

class FragmentNoticeDetail : LazyFragment() {

    private lateinit var mBinding: FragmentNoticeDetailBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_notice_detail, container, false
        )
        return mBinding.root
    }


    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
    }


}
