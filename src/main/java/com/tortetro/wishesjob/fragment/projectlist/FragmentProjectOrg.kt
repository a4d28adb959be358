/*
 * Shows one organization linked to the project that the hosting ProjectListActivity keeps in
 * mProjectListItem, and lets the user start a discussion about a child project. All setup runs in
 * lazyInit: it reads the "isParent" argument, fills the project header, then calls setOrgView to
 * fill the organization card and set the tag colour and button visibility from the project's check
 * status. The discuss button lists the child projects in a popup, and picking one opens
 * FragmentDiscuss. The host must be a ProjectListActivity, since every access casts activity to
 * it.
 */
package com.tortetro.wishesjob.fragment.projectlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ProjectListActivity
import com.tortetro.wishesjob.databinding.FragmentProjectlistOrgBinding
import com.tortetro.wishesjob.dialog.ChooseChildProjectPopWindow
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultOrganization
import com.tortetro.wishesjob.model.net.ResultProjectListDTO
import com.tortetro.wishesjob.util.SingleToast

class FragmentProjectOrg : LazyFragment() {

    private lateinit var mBinding: FragmentProjectlistOrgBinding

    /**
     * Defaults to true, so a missing argument shows the parent organization.
     */
    private var isParent = true     // 上方组织

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_projectlist_org, container, false)
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.run {
            setOnBackListener {
                requireActivity().onBackPressed()
            }
        }

        arguments?.run {
            isParent = getBoolean("isParent", true)
        }
        // The lower-organization titles are set only when arguments exist and isParent is false;
        // otherwise the layout's own text stays.
        if (arguments != null && !isParent) {
            mBinding.titleBar.setText(R.string.project_list_org_bottom)
            mBinding.tvOrgLabel.setText(R.string.project_list_org_bottom)
        }

        (activity as ProjectListActivity).run {
            mProjectListItem?.run {
                mBinding.tvAddress.text = project?.site?.siteName.toString()
                // A missing firstSystemType is passed as 1.
                mBinding.tvProject.setTextWithNature(project?.projectName.toString(), project?.firstSystemType ?: 1)
                if (isParent) {
                    // The chosen organization must be non-null here, or the !! throws a
                    // NullPointerException.
                    setOrgView(this, parentOrg!!)
                } else {
                    setOrgView(this, organization!!)

                }

            }
        }

        // Opens the discussion record through the host's startFragment.
        mBinding.tvRecord.setOnClickListener {
            (activity as ProjectListActivity).startFragment(FragmentDiscussRecord::class.java)
        }

        mBinding.btnXieShang.setOnClickListener {
            clickDiscuss()
        }

        mBinding.btnUpdate.setOnClickListener {

        }

        mBinding.btnRevert.setOnClickListener {

        }
    }

    private fun setOrgView(project: ResultProjectListDTO, org: ResultOrganization) {
        mBinding.tvName.text = org.name.toString()
        // Tag shows the last two characters of the organization name
        mBinding.tvTag.text = if (org.name!!.length > 2) org.name!!.substring(org.name!!.length - 2) else org.name
        mBinding.tvMaster.text = "主管理员：${org.topLeader?.name} (${org.topLeader?.phonenumber})"
        mBinding.tvLocation.text = "地区：${org.description}"

        // Status 1 only turns the tag gray and leaves the layout's visibility alone; any other
        // value turns it blue, shows the record link and discuss button, and hides the waiting
        // label and the update and revert buttons.
        if (project.checkStatus == 1) {
            mBinding.tvTag.setBackgroundResource(R.drawable.shape_manhour_tag_gray)
        } else {
            mBinding.tvTag.setBackgroundResource(R.drawable.shape_manhour_tag_blue)
            mBinding.tvRecord.visibility = View.VISIBLE
            mBinding.btnXieShang.visibility = View.VISIBLE
            mBinding.tvWaitting.visibility = View.GONE
            mBinding.btnUpdate.visibility = View.GONE
            mBinding.btnRevert.visibility = View.GONE
        }
    }

    private fun clickDiscuss() {

        val childProject = (activity as ProjectListActivity).mProjectListItem?.mChildProject
        // A null or empty child list shows a toast asking to add a child project first, and no
        // popup opens.
        if (childProject.isNullOrEmpty()) {
            SingleToast.show(requireContext(), "请先添加子项目")
            return
        }

        // The !! relies on the empty check above, since the list is read again from the host.
        val popWindow = ChooseChildProjectPopWindow(requireContext(), (activity as ProjectListActivity).mProjectListItem?.mChildProject!!,
            object : ChooseChildProjectPopWindow.ProjectCallBack {
                override fun onSelected(position: Int) {
                    (activity as ProjectListActivity).run {
                        // The position indexes mChildProject and is passed to FragmentDiscuss as
                        // "childIndex".
                        val bundle = Bundle().apply { putInt("childIndex", position) }
                        startFragment(FragmentDiscuss::class.java, bundle)
                    }
                }
            })
        popWindow.show()


    }
}
