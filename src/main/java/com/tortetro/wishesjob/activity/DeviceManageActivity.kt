/*
 * Hosts FragmentDeviceMange in the single fragment container, whose id the base class reads
 * through getFragmentContainerViewId. mListItem is a public nullable ResultDevice that is never
 * assigned here, so it stays null until other code sets it.
 */
package com.tortetro.wishesjob.activity

import androidx.databinding.DataBindingUtil
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.databinding.ActivityFragmentContainerBinding
import com.tortetro.wishesjob.fragment.device.FragmentDeviceMange
import com.tortetro.wishesjob.model.net.ResultDevice

class DeviceManageActivity : BaseFragmentActivity() {

    private lateinit var mBinding: ActivityFragmentContainerBinding
    var mListItem: ResultDevice? = null

    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container)
        startFragment(FragmentDeviceMange::class.java)
    }

    override fun getFragmentContainerViewId(): Int {
        return R.id.fragmentContainer
    }

}
