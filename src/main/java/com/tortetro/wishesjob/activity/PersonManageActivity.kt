/*
 * Hosts FragmentPersonManage in the shared container layout set by initViews, and keeps the
 * binding in mBinding.
 */
package com.tortetro.wishesjob.activity

import androidx.databinding.DataBindingUtil

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.databinding.ActivityFragmentContainerBinding
import com.tortetro.wishesjob.fragment.person.FragmentPersonManage
import com.tortetro.wishesjob.model.net.ResultManHour

class PersonManageActivity : BaseFragmentActivity() {
    private var mBinding: ActivityFragmentContainerBinding? = null
    /**
     * Holds one user entry of ResultManHour for outside code to share; it is null until assigned,
     * since this class never sets it.
     */
    var mListItem: ResultManHour.UserDTO? = null
    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container)
        startFragment(FragmentPersonManage::class.java)
    }
    override fun getFragmentContainerViewId() = R.id.fragmentContainer
}
