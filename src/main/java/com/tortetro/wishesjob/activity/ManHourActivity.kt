/*
 * Hosts a fragment container and opens FragmentManHour in it at start. currentPosition (0 at
 * first) and currentManHourData (null at first) are public and mutable, so any code holding this
 * activity can share them.
 */
package com.tortetro.wishesjob.activity

import androidx.databinding.DataBindingUtil

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.databinding.ActivityManHourBinding
import com.tortetro.wishesjob.fragment.manhour.FragmentManHour
import com.tortetro.wishesjob.model.net.ResultManHour

class ManHourActivity : BaseFragmentActivity() {

    private lateinit var mBinding: ActivityManHourBinding
    var currentPosition = 0
    var currentManHourData: ResultManHour.ManHourRowsDTO? = null

    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_man_hour)
        startFragment(FragmentManHour::class.java)
    }

    override fun getFragmentContainerViewId(): Int {
        return R.id.fragmentContainer
    }
}
