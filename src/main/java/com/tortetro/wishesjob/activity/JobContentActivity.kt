/*
 * Hosts the job-content screens in one fragment container. initViews inflates the container layout
 * and starts FragmentJobContentHome, and getFragmentContainerViewId tells the base class which
 * view receives fragments.
 */
package com.tortetro.wishesjob.activity

import androidx.databinding.DataBindingUtil
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.databinding.ActivityFragmentContainerBinding
import com.tortetro.wishesjob.fragment.jobcontent.FragmentJobContentHome
import com.tortetro.wishesjob.model.net.ResultContentList2

class JobContentActivity : BaseFragmentActivity() {

    private lateinit var mBinding: ActivityFragmentContainerBinding
    /**
     * Public and nullable; nothing in this class assigns it, so any reader must handle null.
     */
    var mCurrentItem: ResultContentList2? = null

    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container)
        startFragment(FragmentJobContentHome::class.java)
    }

    override fun getFragmentContainerViewId() = R.id.fragmentContainer
}
