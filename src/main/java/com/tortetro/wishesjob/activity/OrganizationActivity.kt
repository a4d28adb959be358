/*
 * Hosts FragmentOrgHome in the shared container layout set by initViews, and exposes one public
 * field for a chosen organization.
 */
package com.tortetro.wishesjob.activity

import androidx.databinding.DataBindingUtil

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.databinding.ActivityFragmentContainerBinding
import com.tortetro.wishesjob.fragment.organization.FragmentOrgHome
import com.tortetro.wishesjob.model.net.ResultOrganization

class OrganizationActivity : BaseFragmentActivity() {
    private var mBinding: ActivityFragmentContainerBinding? = null
    /**
     * Public and mutable; this class never assigns it, so it is null until outside code sets it.
     */
    var mItem : ResultOrganization? = null;

    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container)
        startFragment(FragmentOrgHome::class.java)
    }

    override fun getFragmentContainerViewId() = R.id.fragmentContainer
}
