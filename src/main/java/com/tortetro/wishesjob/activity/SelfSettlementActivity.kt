/*
 * Hosts FragmentSettlementList in the shared container layout set by initViews and keeps a
 * settlement, its preview, a check result and a position as public state.
 */
package com.tortetro.wishesjob.activity

import androidx.databinding.DataBindingUtil

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.databinding.ActivityFragmentContainerBinding
import com.tortetro.wishesjob.fragment.selfsettlement.FragmentSettlementList
import com.tortetro.wishesjob.model.net.ResultCheckSettlement
import com.tortetro.wishesjob.model.net.ResultSettlement
import com.tortetro.wishesjob.model.net.ResultSettlementPreview

class SelfSettlementActivity : BaseFragmentActivity() {
    private var mBinding: ActivityFragmentContainerBinding? = null
    var mListItem: ResultSettlement? = null
    /**
     * Each nullable result field starts null and is never written in this class.
     */
    var mSettlementPreview:ResultSettlementPreview? = null
    var mCheckSettlement:ResultCheckSettlement? = null
    /**
     * Begins at 0 and is changed only by code outside this class.
     */
    var currentPosition  = 0
    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container)
        startFragment(FragmentSettlementList::class.java)
    }
    override fun getFragmentContainerViewId() = R.id.fragmentContainer
}
