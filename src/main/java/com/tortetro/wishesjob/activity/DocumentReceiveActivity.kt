/*
 * Hosts the document-receive screens in one container, starting from FragmentDocReceiveHome inside
 * the view that getFragmentContainerViewId returns. It holds two public, nullable records, a
 * ResultDocReceive in mListItem and a ResultDocSend in mDeliveryItem, plus tabIndex. All three
 * only get defaults here and are left for other code to fill in.
 */
package com.tortetro.wishesjob.activity

import androidx.databinding.DataBindingUtil

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.databinding.ActivityFragmentContainerBinding
import com.tortetro.wishesjob.fragment.documentreceive.FragmentDocReceiveHome
import com.tortetro.wishesjob.model.net.ResultDocReceive
import com.tortetro.wishesjob.model.net.ResultDocSend

class DocumentReceiveActivity : BaseFragmentActivity() {

    private lateinit var mBinding: ActivityFragmentContainerBinding

    var mListItem: ResultDocReceive? = null
    var mDeliveryItem: ResultDocSend? = null
    var tabIndex: Int = 0

    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container)
        startFragment(FragmentDocReceiveHome::class.java)
    }

    override fun getFragmentContainerViewId(): Int {
        return R.id.fragmentContainer
    }
}
