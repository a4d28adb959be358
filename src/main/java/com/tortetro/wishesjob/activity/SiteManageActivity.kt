/*
 * Hosts FragmentSiteManage in the shared container layout set by initViews and holds one public
 * field for a project entry.
 */
package com.tortetro.wishesjob.activity

import androidx.databinding.DataBindingUtil

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.databinding.ActivityFragmentContainerBinding
import com.tortetro.wishesjob.fragment.sitemanage.FragmentSiteManage
import com.tortetro.wishesjob.model.net.ResultManHour

class SiteManageActivity: BaseFragmentActivity() {
    /**
     * Nested ProjectDTO of ResultManHour; it is null until outside code assigns it, since this
     * class never sets it.
     */
    var mCurrentItem:ResultManHour.ProjectDTO?=null
    private var mBinding: ActivityFragmentContainerBinding? = null
    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container)
        startFragment(FragmentSiteManage::class.java)
    }

    override fun getFragmentContainerViewId() =
        R.id.fragmentContainer
}
