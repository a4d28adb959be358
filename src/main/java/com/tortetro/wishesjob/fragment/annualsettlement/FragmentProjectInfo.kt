/*
 * Shows one project's annual settlement figures, read from the host AnnualSettlementActivity's
 * mItemProject. onCreateView must run first, because lazyInit fills the views through the binding
 * it inflates. The "type" argument picks the mode: 0 fills the fields with this year's values, and
 * any other value lists past years' nonzero profits in a RecyclerView and fills the fields with
 * totals summed over that history. In both modes the profit total is coloured by its sign.
 */
package com.tortetro.wishesjob.fragment.annualsettlement

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.AnnualSettlementActivity
import com.tortetro.wishesjob.databinding.FragmentAnnulProjectInfoBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultAnnualProject
import com.tortetro.wishesjob.util.StringUtil

class FragmentProjectInfo : LazyFragment() {
    /**
     * Mode taken from the "type" argument in lazyInit; 0 means current year, and every other value
     * takes the history branch.
     */
    private var type = 0
    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var mBinding: FragmentAnnulProjectInfoBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_annul_project_info, container, false
        )
        return mBinding.root
    }

    override fun lazyInit() {
        // With no arguments, or no "type" key (getInt then returns 0), the fragment stays in
        // current-year mode.
        arguments?.let { type = it.getInt("type") }
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }
        // The cast throws if the host is any other activity; a null project returns early, so only
        // the back listener is set.
        val itemProject =
            (activity as AnnualSettlementActivity).mItemProject ?: return
        mBinding.etName.setText(itemProject.siteName.toString())
        mBinding.etProject.setText(itemProject.projectName.toString())

        initDataByType()
    }

    private fun initDataByType() {
        // Re-reads the project because lazyInit passes nothing in.
        val itemProject =
            (activity as AnnualSettlementActivity).mItemProject ?: return
        when (type) {
            0 -> {
                mBinding.etProjectInThisYear.setText(StringUtil.keepDecimalFill(itemProject.projectInThisYear).toString())
                mBinding.etProjectOutThisYear.setText(StringUtil.keepDecimalFill(itemProject.projectOutThisYear).toString())
                mBinding.etMaterialPrice.setText(StringUtil.keepDecimalFill(itemProject.materialExpense).toString())
                mBinding.etStatisticUserCost.setText(StringUtil.keepDecimalFill(itemProject.statisticUserCost).toString())
                mBinding.etProjectBonus.setText(StringUtil.keepDecimalFill(itemProject.projectBonus).toString())
                mBinding.etDailyExpense.setText(StringUtil.keepDecimalFill(itemProject.dailyExpense).toString())
                mBinding.tvYearTotal.text = StringUtil.keepDecimalFill(itemProject.profitThisYear).toString()
                // Zero takes the same colour as a positive profit.
                if (itemProject.profitThisYear >= 0) {
                    mBinding.tvYearTotal.setTextColor(ContextCompat.getColor(requireContext(), R.color.shpbr_secondary_progress))
                } else {
                    mBinding.tvYearTotal.setTextColor(ContextCompat.getColor(requireContext(), R.color.app_pay_state_ok))
                }

            }
            else -> {
                val data = itemProject.profitHistoryList
                // With no history this returns before anything is set, so the list and the amount
                // fields keep their layout defaults.
                if (data.isNullOrEmpty()) {
                    return
                }
                mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
                    orientation = RecyclerView.VERTICAL
                }
                // Rows with profit exactly 0 are hidden, but the totals below iterate the
                // unfiltered list. For example, years with projectIn 50 (profit 100) and projectIn
                // 30 (profit 0) show one row yet give an income total of 80.
                mBinding.recyclerView.adapter = MyAdapter(data.filter {
                    it.profit != 0f
                })
                val dividerItemDecoration = DividerItemDecoration(
                    requireContext(), RecyclerView.VERTICAL
                )
                dividerItemDecoration.setDrawable(ColorDrawable(Color.parseColor("#EDEDED")))
                mBinding.recyclerView.addItemDecoration(dividerItemDecoration)
                mBinding.recyclerView.visibility = View.VISIBLE
                // 合计处理
                var itemProjectInAll = 0f
                var projectOutThisYearAll = 0f
                var statisticUserCostAll = 0f
                var projectBonusAll = 0f
                var dailyExpenseAll = 0f
                itemProject.profitHistoryList?.forEach {
                    itemProjectInAll += it.projectIn
                    projectOutThisYearAll += it.projectOut
                    statisticUserCostAll += it.statisticUserCost
                    projectBonusAll += it.projectBonus
                    dailyExpenseAll += it.dailyExpense
                }
                mBinding.etProjectInThisYear.setText(StringUtil.keepDecimalFill(itemProjectInAll).toString())
                mBinding.etProjectOutThisYear.setText(StringUtil.keepDecimalFill(projectOutThisYearAll).toString())
                // Material expense is not summed; both modes show the project's own value.
                mBinding.etMaterialPrice.setText(StringUtil.keepDecimalFill(itemProject.materialExpense).toString())
                mBinding.etStatisticUserCost.setText(StringUtil.keepDecimalFill(statisticUserCostAll).toString())
                mBinding.etProjectBonus.setText(StringUtil.keepDecimalFill(projectBonusAll).toString())
                mBinding.etDailyExpense.setText(StringUtil.keepDecimalFill(dailyExpenseAll).toString())
                // The displayed profit comes from profitHistory itself, not from the sums computed
                // above.
                mBinding.tvYearTotal.text = StringUtil.keepDecimalFill(itemProject.profitHistory).toString()
                if (itemProject.profitHistory >= 0) {
                    mBinding.tvYearTotal.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.shpbr_secondary_progress
                        )
                    )
                } else {
                    mBinding.tvYearTotal.setTextColor(ContextCompat.getColor(requireContext(), R.color.app_pay_state_ok))
                }

            }
        }
    }

    /**
     * Holds the already filtered list, so positions map straight onto its indexes.
     */
    class MyAdapter(val data: List<ResultAnnualProject.ProfitHistory>) :
        RecyclerView.Adapter<MyHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            return MyHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_list_item_annual_year,
                    parent, false
                )
            )
        }

        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            val itemData = data[position]
            // The title is the year followed by the suffix for annual profit in yuan.
            holder.tvTitle.text = "${itemData.year}年度利润（元）"
            holder.tvMoney.text = StringUtil.keepDecimalFill(itemData.profit).toString()
        }


        override fun getItemCount(): Int {
            return data.size
        }

    }

    /**
     * Looks both text views up once per holder, so binding a recycled row needs no further
     * findViewById.
     */
    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvMoney: TextView = itemView.findViewById(R.id.tvMoney)
    }
}
