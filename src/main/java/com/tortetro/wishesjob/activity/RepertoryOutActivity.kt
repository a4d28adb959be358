/*
 * Hosts FragmentRepertoryOutHome in the shared container layout set by initViews and offers one
 * public field for a chosen repertory entry.
 */
package com.tortetro.wishesjob.activity

import androidx.databinding.DataBindingUtil

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.databinding.ActivityFragmentContainerBinding
import com.tortetro.wishesjob.fragment.repertoryout.FragmentRepertoryOutHome
import com.tortetro.wishesjob.model.net.ResultRepertoryOut

class RepertoryOutActivity : BaseFragmentActivity() {
    private var mBinding: ActivityFragmentContainerBinding? = null
    /**
     * Typed as the nested Repertory of ResultRepertoryOut, not the whole result; it is null until
     * outside code assigns it.
     */
    var mListItem: ResultRepertoryOut.Repertory? = null
    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container)
        startFragment(FragmentRepertoryOutHome::class.java)
    }
    override fun getFragmentContainerViewId() = R.id.fragmentContainer
}
