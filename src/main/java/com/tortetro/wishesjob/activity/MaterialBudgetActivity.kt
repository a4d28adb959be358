/*
 * Hosts a fragment container and opens FragmentMaterialBudgetHome in it at start. mListItem and
 * mMaterialDetail begin as null and are public and mutable, so any code holding this activity can
 * store a ResultMaterialBudget and a list of ResultMaterialDetail there for later reads.
 */
package com.tortetro.wishesjob.activity

import androidx.databinding.DataBindingUtil

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.databinding.ActivityFragmentContainerBinding
import com.tortetro.wishesjob.fragment.materialbudget.FragmentMaterialBudgetHome
import com.tortetro.wishesjob.model.net.ResultMaterialBudget
import com.tortetro.wishesjob.model.net.ResultMaterialDetail

class MaterialBudgetActivity : BaseFragmentActivity() {

    private lateinit var mBinding: ActivityFragmentContainerBinding

    var mListItem : ResultMaterialBudget? = null
    var mMaterialDetail : List<ResultMaterialDetail>? = null

    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container)
        startFragment(FragmentMaterialBudgetHome::class.java)
    }

    override fun getFragmentContainerViewId(): Int {
        return R.id.fragmentContainer
    }
}
