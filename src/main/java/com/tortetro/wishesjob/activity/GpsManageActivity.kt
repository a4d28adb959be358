/*
 * Shows FragmentGpsMange as the only content: startFragment from the base class places it into the
 * view id returned by getFragmentContainerViewId, so activity_fragment_container must contain
 * fragmentContainer.
 */
package com.tortetro.wishesjob.activity

import androidx.databinding.DataBindingUtil
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.databinding.ActivityFragmentContainerBinding
import com.tortetro.wishesjob.fragment.gps.FragmentGpsMange

class GpsManageActivity : BaseFragmentActivity() {
    private lateinit var mBinding: ActivityFragmentContainerBinding
    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container)
        startFragment(FragmentGpsMange::class.java)
    }

    override fun getFragmentContainerViewId(): Int {
        return R.id.fragmentContainer
    }
}
