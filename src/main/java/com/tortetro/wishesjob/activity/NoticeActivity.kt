/*
 * Shows the notice screen by setting the shared container layout in initViews, keeping its binding
 * and starting FragmentNotice in it.
 */
package com.tortetro.wishesjob.activity

import androidx.databinding.DataBindingUtil

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.databinding.ActivityFragmentContainerBinding
import com.tortetro.wishesjob.fragment.notice.FragmentNotice

class NoticeActivity : BaseFragmentActivity() {
    private var mBinding: ActivityFragmentContainerBinding? = null
    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container)
        startFragment(FragmentNotice::class.java)
    }
    /**
     * Returns the id of the container view in activity_fragment_container, the layout set in
     * initViews.
     */
    override fun getFragmentContainerViewId() = R.id.fragmentContainer
}
