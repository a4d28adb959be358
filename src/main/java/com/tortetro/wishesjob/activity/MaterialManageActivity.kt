/*
 * Shows a single-fragment screen: initViews sets the shared container layout, keeps its binding
 * and opens FragmentMaterialHome, while two public fields hold a chosen material and provider.
 */
package com.tortetro.wishesjob.activity

import androidx.databinding.DataBindingUtil

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.databinding.ActivityFragmentContainerBinding
import com.tortetro.wishesjob.fragment.material.FragmentMaterialHome
import com.tortetro.wishesjob.model.net.ResultMaterialProvider
import com.tortetro.wishesjob.model.net.ResultMaterials

class MaterialManageActivity : BaseFragmentActivity() {
    private var mBinding: ActivityFragmentContainerBinding? = null
    /**
     * Public and never set here, so both fields stay null until other code assigns them.
     */
    var mListItem: ResultMaterials? = null
    var mProviderItem: ResultMaterialProvider? = null;

    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container)
        startFragment(FragmentMaterialHome::class.java)
    }

    override fun getFragmentContainerViewId() = R.id.fragmentContainer


}
