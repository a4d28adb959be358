/*
 * Hosts the document-return screens in a single fragment container and starts with
 * FragmentDocBackHome, placed in the view that getFragmentContainerViewId names. mListItem and
 * tabIndex are public and mutable and only get defaults here; any code that reads or writes them
 * lives outside this class.
 */
package com.tortetro.wishesjob.activity

import androidx.databinding.DataBindingUtil

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.databinding.ActivityFragmentContainerBinding
import com.tortetro.wishesjob.fragment.documentback.FragmentDocBackHome
import com.tortetro.wishesjob.model.net.ResultMaterialReturn

class DocumentBackActivity : BaseFragmentActivity() {

    private lateinit var mBinding: ActivityFragmentContainerBinding

    var mListItem: ResultMaterialReturn.MaterReturn? = null
    var tabIndex: Int = 0

    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container)
        startFragment(FragmentDocBackHome::class.java)
    }

    override fun getFragmentContainerViewId(): Int {
        return R.id.fragmentContainer
    }
}
