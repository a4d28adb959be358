/*
 * Hosts FragmentSalaryList in the shared container layout set by initViews, with public fields for
 * salary records and a position.
 */
package com.tortetro.wishesjob.activity

import androidx.databinding.DataBindingUtil

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.databinding.ActivityFragmentContainerBinding
import com.tortetro.wishesjob.fragment.selfsalary.FragmentSalaryList
import com.tortetro.wishesjob.model.net.ResultSalary

class SelfSalaryActivity: BaseFragmentActivity() {
    private var mBinding: ActivityFragmentContainerBinding? = null
    /**
     * The two fields share a type, so code must pick by name which ResultSalary it reads; both
     * start null.
     */
    var mListItemUser: ResultSalary? = null
    var mListItem: ResultSalary? = null
    /**
     * Starts at 0 and is changed only by outside code.
     */
    var currentPosition = 0
    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container)
        startFragment(FragmentSalaryList::class.java)
    }

    override fun getFragmentContainerViewId() = R.id.fragmentContainer
}
