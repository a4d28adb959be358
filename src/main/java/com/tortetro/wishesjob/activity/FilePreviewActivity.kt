/*
 * Picks one of three preview fragments from the "uploadType" intent extra and starts it in the
 * single container, passing along every intent extra as its arguments. The base class places the
 * fragment in the view that getFragmentContainerViewId returns.
 */
package com.tortetro.wishesjob.activity

import androidx.databinding.DataBindingUtil

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.databinding.ActivityFragmentContainerBinding
import com.tortetro.wishesjob.fragment.filepreview.FragmentPreviewBudget
import com.tortetro.wishesjob.fragment.filepreview.FragmentPreviewMaterial
import com.tortetro.wishesjob.fragment.filepreview.FragmentPreviewRepertory

class FilePreviewActivity : BaseFragmentActivity() {

    private lateinit var mBinding: ActivityFragmentContainerBinding
    private var uploadType = 0

    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container)

        // 1: repertory, 2: material, 3: budget
        uploadType = intent.getIntExtra("uploadType", 0)
        // A missing extra reads as 0, and neither that nor any value outside 1 to 3 starts a
        // fragment, so the container stays empty. Because a missing extras bundle also means
        // uploadType is 0, intent.extras is non-null in every branch that runs.
        when (uploadType) {
            1 -> {
                startFragment(FragmentPreviewRepertory::class.java, intent.extras)
            }
            2 -> {
                startFragment(FragmentPreviewMaterial::class.java, intent.extras)
            }
            3 -> {
                startFragment(FragmentPreviewBudget::class.java, intent.extras)
            }
        }
    }

    override fun getFragmentContainerViewId(): Int {
        return R.id.fragmentContainer
    }
}
