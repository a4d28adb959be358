/*
 * Shows the project that ProjectListActivity keeps in mProjectListItem as a read-only page. It
 * covers name, site and totals, the system types checked in a grid, the general contractor and
 * subcontractor cards, and a list of child projects. Delete and add-child controls depend on the
 * host's privilege value. getChildProject loads the children, stores them on the shared item and
 * replaces both totals with sums over the children. A message event of type 2 triggers that reload
 * again. A successful delete posts type 2 and leaves the page. Tapping a child stores it in the
 * activity's mChildProjectItem before its page opens.
 */
package com.tortetro.wishesjob.fragment.projectlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ProjectListActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.ProjectChildListAdapter
import com.tortetro.wishesjob.adapter.SystemTypesRadioAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentProjectDetailBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultOrganization
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultProjectListDTO
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.StringUtil
import com.tortetro.wishesjob.widget.TextViewNature
import com.valdalia.dialog.UniversalDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 项目详情: the project the list stored in the host's mProjectListItem. Loads its child projects
 * into mProjectListItem.mChildProject, which the child, organisation and negotiation pages read.
 */
class FragmentProjectDetail : LazyFragment() {

    private lateinit var mBinding: FragmentProjectDetailBinding
    /**
     * Created in lazyInit; getChildProject fills it each time the children arrive.
     */
    private lateinit var mChildAdapter: ProjectChildListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_project_detail, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPrivilege()
    }

    private fun checkPrivilege() {
        // Privilege 1 hides the delete bar; adding a child project needs 7 or above.
        if ((activity as BaseActivity).mPagePrivilegeVal == 1) {
            mBinding.llUpdate.visibility = View.GONE
        }
        mBinding.llAddChild.visibility =
            if ((activity as BaseActivity).mPagePrivilegeVal >= 7) View.VISIBLE else View.GONE
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        // Nothing here edits the project or adds organisations.
        mBinding.btnUpdate.visibility = View.GONE
        mBinding.rlChange.visibility = View.GONE
        mBinding.llAddOrgTop.visibility = View.GONE
        mBinding.llAddOrgBottom.visibility = View.GONE
        mBinding.btnDeleteTop.visibility = View.GONE
        mBinding.btnDeleteBottom.visibility = View.GONE
        mBinding.tvIndustryTop.visibility = View.GONE
        mBinding.tvIndustryBottom.visibility = View.GONE
        // The fields only display values here.
        listOf(mBinding.etAddress, mBinding.etProject, mBinding.etAllin, mBinding.etAllout).forEach { it.isEnabled = false }

        // Without a stored project the page stops here: fields stay empty and no children are
        // loaded.
        val item = (activity as ProjectListActivity).mProjectListItem ?: return
        val project = item.project
        mBinding.etAddress.setText("${project?.site?.siteName}")
        mBinding.etProject.setText("${project?.projectName}")
        // The item's own totals show first, until getChildProject replaces them with sums over the
        // children.
        mBinding.etAllin.setText("￥${StringUtil.keepDecimalFill(item.totalprice)}")
        mBinding.etAllout.setText("￥${StringUtil.keepDecimalFill(item.totalpriceOut)}")

        // The project's system types, checked among all of them.
        val systemTypes = project?.systemTypes?.split(",") ?: listOf()
        val allTypes = Const.systemTypeList ?: listOf()
        val systemAdapter = SystemTypesRadioAdapter()
        // The adapter receives the indices of the checked types within allTypes, not their ids.
        systemAdapter.setData(allTypes, allTypes.indices.filter { allTypes[it].pkid.toString() in systemTypes }.toSet())
        mBinding.rvSystemType.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.rvSystemType.adapter = systemAdapter
        // The checked names, joined with "、", are handed to the child page as "systemTypes".
        val systemTypeNames = allTypes.filter { it.pkid.toString() in systemTypes }.joinToString("、") { it.name }

        // Organisations: the general contractor above, this organisation, the subcontractor below.
        mBinding.tvZhongbao.text = item.parentOrg?.name ?: ""
        // The middle line is the logged-in user's organisation name, or empty when no user is
        // stored.
        mBinding.tvZiji.text = AppRoom.getLoginUser()?.organization_name ?: ""
        mBinding.tvFenbao.text = item.childOrg?.name ?: ""
        setOrgView(item, item.parentOrg, "总包", R.drawable.shape_project_org_top, mBinding.clOrgTop,
            mBinding.tvTagTop, mBinding.tvNameTop, mBinding.tvUnitTop, mBinding.tvMasterTop, mBinding.tvLocationTop)
        setOrgView(item, item.childOrg, "分包", R.drawable.shape_project_org_bottom, mBinding.clOrgBottom,
            mBinding.tvTagBottom, mBinding.tvNameBottom, mBinding.tvUnitBottom, mBinding.tvMasterBottom, mBinding.tvLocationBottom)
        // A negotiation still waiting for the other side shows the waiting label.
        val waitting = if (item.checkStatus == 1) View.VISIBLE else View.GONE
        mBinding.tvWaittingTop.visibility = waitting
        mBinding.tvWaittingBottom.visibility = waitting
        mBinding.clOrgTop.setOnClickListener { startOrg(true) }
        mBinding.clOrgBottom.setOnClickListener { startOrg(false) }
        mBinding.tvRecordTop.setOnClickListener {
            (activity as ProjectListActivity).startFragment(FragmentDiscussRecord::class.java)
        }
        mBinding.tvRecordBottom.setOnClickListener {
            (activity as ProjectListActivity).startFragment(FragmentDiscussRecord::class.java)
        }

        // Child projects
        mChildAdapter = ProjectChildListAdapter(object : PreloadRvAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val activity = activity as ProjectListActivity
                // The adapter shows the same list that getChildProject stored in mChildProject, so
                // the row position indexes it directly.
                activity.mChildProjectItem = activity.mProjectListItem?.mChildProject?.get(position)
                // "childIndex" indexes mChildProject; the child page hands these arguments on to
                // FragmentDiscuss.
                activity.startFragment(FragmentProjectDetailChild::class.java, Bundle().apply {
                    putInt("childIndex", position)
                    putString("systemTypes", systemTypeNames)
                })
            }
        })
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.isNestedScrollingEnabled = false
        mBinding.recyclerView.adapter = mChildAdapter
        mBinding.llAddChild.setOnClickListener {
            (activity as ProjectListActivity).startFragment(FragmentProjectAddChild::class.java, Bundle().apply {
                // The child page receives the parent project's id as a string, together with its
                // name.
                putString("fkproject", item.fkproject.toString())
                putString("projectName", project?.projectName ?: "")
            })
        }

        // The project is deleted only after the confirm dialog is accepted.
        mBinding.btnDelete.setOnClickListener {
            (activity as BaseActivity).showDeleteDialog(object : UniversalDialog.OnClickListener {
                override fun onClick(dialog: UniversalDialog, v: View) {
                    clickDelete()
                }
            })
        }

        getChildProject()
    }

    private fun setOrgView(item: ResultProjectListDTO, org: ResultOrganization?, tag: String, tagBg: Int, layout: View,
                           tvTag: TextView, tvName: TextView, tvUnit: TextViewNature, tvMaster: TextView, tvLocation: TextView) {
        // A missing organisation hides its whole card, so the other fields are not touched.
        if (org == null) {
            layout.visibility = View.GONE
            return
        }
        layout.visibility = View.VISIBLE
        tvTag.text = tag
        tvTag.setBackgroundResource(tagBg)
        tvName.text = org.name
        // The project's first system type is passed with the name, with 1 used when the project or
        // that type is missing.
        tvUnit.setTextWithNature("${item.project?.projectName}", item.project?.firstSystemType ?: 1)
        tvMaster.text = "主管理员：${org.topLeader?.name} (${org.topLeader?.phonenumber})"
        tvLocation.text = "地区：${org.description}"
    }

    private fun startOrg(isParent: Boolean) {
        (activity as ProjectListActivity).startFragment(FragmentProjectOrg::class.java, Bundle().apply {
            // true opens the general contractor above; false opens the subcontractor below.
            putBoolean("isParent", isParent)
        })
    }

    private fun getChildProject() {
        val item = (activity as ProjectListActivity).mProjectListItem ?: return
        mCompositeDisposable.add(
            ApiService.getChildProject(item.fkproject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPage<ResultProjectListDTO>>() {
                    override fun onNext(result: ResultPage<ResultProjectListDTO>) {
                        // Null rows become an empty list, which gives totals of 0 and an empty
                        // child list.
                        val children = result.rows?.toMutableList() ?: mutableListOf()
                        item.mChildProject = children
                        // For example, children priced 100 and 50.5 give 150.5 before formatting.
                        mBinding.etAllin.setText("￥${StringUtil.keepDecimalFill(children.sumOf { it.totalprice.toDouble() })}")
                        mBinding.etAllout.setText("￥${StringUtil.keepDecimalFill(children.sumOf { it.totalpriceOut.toDouble() })}")
                        mChildAdapter.setData(children)
                    }

                    override fun onError(e: Throwable) {
                        // Only logged; the item's own totals and the previous child list stay.
                        Logger.i("getChildProject -- $e")
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    // 删除项目
    private fun clickDelete() {
        // Without a stored project nothing is deleted and no loading dialog is shown.
        val pkid = (activity as ProjectListActivity).mProjectListItem?.pkid ?: return
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.deleteMap("$pkid")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        (activity as BaseActivity).dismissLoading()
                        // The raw result text is shown for both success and failure.
                        SingleToast.show(requireContext(), "${result.result}")
                        if (result.result == "success") {
                            // Type 2 tells the event bus subscribers that the project data changed
                            // before this page closes.
                            EventBus.getDefault().post(MessageEvent(2, 0))
                            (activity as BaseActivity).onBackPressed()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // On a network error the loading dialog is closed, no toast is shown and
                        // the page stays open.
                        Logger.i("deleteMap -- $e")
                        (activity as BaseActivity).dismissLoading()
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * Returning true marks this fragment for event bus registration, which onMessageEvent needs in
     * order to receive events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Type 2: a child project or its payments changed.
        if (event.type == 2) {
            // Reloads the children, which also refreshes the totals and the shared mChildProject
            // list.
            getChildProject()
        }
    }
}
