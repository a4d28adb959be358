/*
 * Shows the detail of one salary-loan entry, taking its data from the host activity rather than
 * from arguments. onCreateView only inflates the binding, and lazyInit then reads mListItem for
 * the header (name, amount spent, planned amount, progress bar) and mListItemUser for the form
 * fields and the status title. lazyInit depends on both the binding being inflated first and the
 * host being a SelfSalaryActivity.
 */
package com.tortetro.wishesjob.fragment.selfsalary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.SelfSalaryActivity
import com.tortetro.wishesjob.databinding.FragmentSalaryLoanBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import me.jessyan.autosize.utils.AutoSizeUtils

class FragmentSalaryLoanDetail : LazyFragment() {

    /**
     * Set in onCreateView, so lazyInit must not run before the view is created.
     */
    private lateinit var mBinding: FragmentSalaryLoanBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_salary_loan,
            container, false
        )
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }

        // The cast throws if the fragment is detached or hosted by any other activity. A null
        // mListItem just leaves the header at its layout defaults.
        val mListItem = (activity as SelfSalaryActivity).mListItem
        mListItem?.let { item ->
            mBinding.tvName.text = item.user?.name ?: ""
            mBinding.tvShouKun.text = "已支出：¥${item.totalFinishAmount}"
            mBinding.tvJiHua.text = "¥${item.precost}"
            // Percent spent, truncated. For example, totalFinishAmount 250 and precost 1000 give
            // 25. The zero check avoids float division producing Infinity or NaN, and amounts
            // above precost give values over 100.
            mBinding.progress.progress =
                if (item.precost == 0f) 0 else ((item.totalFinishAmount / item.precost) * 100).toInt()
        }

        val mListItemUser = (activity as SelfSalaryActivity).mListItemUser
        mListItemUser?.let { item ->
            mBinding.etMoney.setText(item.amount.toString())
            // Keeps only the text before the first space of datetime.
            mBinding.etDate.setText(item.datetime?.split(" ")?.get(0).toString())
            mBinding.etDesc.setText(item.description.toString())
            mBinding.etBackInfo.setText(item.payaccount?.otherpayinfo ?: "")
            // Statuses 0 and 1 share a title and color. Any status outside 0, 1, 2 and 9 falls
            // into the last branch.
            when (item.status) {
                0, 1 -> {
                    mBinding.titleBar.setText("待审批")
                    mBinding.titleBar.setTitleTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.app_tag_manhour_high
                        )
                    )
                }
                2 -> {
                    mBinding.titleBar.setText("待支付")
                    mBinding.titleBar.setTitleTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.app_project_org_bottom
                        )
                    )
                }
                9 -> {
                    mBinding.titleBar.setText("已拒绝")
                    mBinding.titleBar.setTitleTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.app_pay_state_no
                        )
                    )
                }
                else -> {
                    // Only this branch reveals the pay-date row and moves the back-info row. It
                    // also leaves the title color at its current value.
                    mBinding.titleBar.setText("已完成")
                    mBinding.llDatePay.visibility = View.VISIBLE
                    // The top margin is 2 mm converted to pixels, so it scales with the AutoSize
                    // configuration.
                    mBinding.etDatePay.setText(item.paydate?.split(" ")?.get(0).toString())
                    (mBinding.llBackInfo.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                        AutoSizeUtils.mm2px(requireContext(), 2f)
                }
            }
        }
    }
}
