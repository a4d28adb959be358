/*
 * Shows the organization chooser layout and wires only the title bar's back button to
 * onBackPressed; no selection or result handling is set up in this activity.
 */
package com.tortetro.wishesjob.activity

import androidx.databinding.DataBindingUtil
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.databinding.ActivityChooseOrgBinding

class ChooseOrgActivity : BaseActivity() {

    private lateinit var mBinding: ActivityChooseOrgBinding

    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_choose_org)
        mBinding.titleBar.setOnBackListener {
            onBackPressed()
        }
    }
}
