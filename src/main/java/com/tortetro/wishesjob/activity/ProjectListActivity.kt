/*
 * Hosts FragmentProjectListHome in the shared container layout and keeps six public fields as
 * state that any code holding the activity can read or replace.
 */
package com.tortetro.wishesjob.activity

import androidx.databinding.DataBindingUtil

import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.databinding.ActivityFragmentContainerBinding
import com.tortetro.wishesjob.fragment.projectlist.FragmentProjectListHome
import com.tortetro.wishesjob.model.net.ResultPayHistory
import com.tortetro.wishesjob.model.net.ResultProcessByUser
import com.tortetro.wishesjob.model.net.ResultProjectListDTO

class ProjectListActivity : BaseFragmentActivity() {
    private var mBinding: ActivityFragmentContainerBinding? = null;
    var mProjectListItem: ResultProjectListDTO? = null
    var mChildProjectItem: ResultProjectListDTO? =null
    /**
     * Null until assigned, which is distinct from an empty list.
     */
    var mProjectPointList: List<ResultProcessByUser>? = null
    /**
     * Starts at 0, not null, so readers cannot tell an unset value from a real 0.
     */
    var mUserFkorganization = 0
    var mResultPayHistory: ResultPayHistory? = null
    var mSearchString: String? = null

    override fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_container)
        startFragment(FragmentProjectListHome::class.java)
    }

    override fun getFragmentContainerViewId(): Int {
        return R.id.fragmentContainer
    }
}
