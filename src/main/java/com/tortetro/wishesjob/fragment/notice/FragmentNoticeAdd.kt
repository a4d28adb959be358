/*
 * Shows a data-bound form for adding a notice, with a title field and a content field. lazyInit
 * wires back navigation and the save button. clickSave checks that both fields are filled before
 * it calls insertOrUpdateDailyExpenseRecord.
 */
package com.tortetro.wishesjob.fragment.notice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.databinding.FragmentNoticeAddBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.util.SingleToast

class FragmentNoticeAdd : LazyFragment() {

    private lateinit var mBinding: FragmentNoticeAddBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_notice_add, container, false
        )
        return mBinding.root
    }


    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        mBinding.btnSave.setOnClickListener {
            clickSave()
        }
    }


    private fun clickSave() {
        // `or` evaluates both checks. If either field is empty, for example title "A" with empty
        // content, a toast asks for the whole form and nothing is saved.
        if (mBinding.etTitle.text.isEmpty() or mBinding.etContent.text.isEmpty()) {
            SingleToast.show(requireContext(), R.string.app_toast_write_whole)
            return
        }
        insertOrUpdateDailyExpenseRecord()
    }


    private fun insertOrUpdateDailyExpenseRecord() {
    }


}
