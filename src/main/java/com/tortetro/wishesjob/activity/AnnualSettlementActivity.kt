/*
 * Hosts a single fragment screen: initViews sets a layout with one fragment container and starts
 * FragmentAnnualSettlement there, and getFragmentContainerViewId tells the base class which view
 * that container is. The two public nullable fields start null and are never assigned here, so any
 * code reading them must set them first.
 */
package com.tortetro.wishesjob.activity

import androidx.databinding.DataBindingUtil
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.databinding.ActivityFragmentContainerBinding
import com.tortetro.wishesjob.fragment.annualsettlement.FragmentAnnualSettlement
import com.tortetro.wishesjob.model.net.ResultAnnualProject
import com.tortetro.wishesjob.model.net.ResultProfitList

class AnnualSettlementActivity : BaseFragmentActivity() {

    private lateinit var mBinding: ActivityFragmentContainerBinding
    var mListItem: ResultProfitList.ProfitTotal? = null
    var mItemProject: ResultAnnualProject? = null

    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container)
        startFragment(FragmentAnnualSettlement::class.java)
    }

    override fun getFragmentContainerViewId(): Int {
        return R.id.fragmentContainer
    }

}
