/*
 * Builds a man-hour record for one date. The record has three fixed rows, and in each row the user
 * picks a site, then a project at that site, then a job content for that project; the user also
 * picks a set of people in ChooseActivity. Date and people picks come back through the launcher
 * registered in onCreate, and analysisActivityResult routes them by result code. Site, project and
 * content picks come from cached popup windows, each rebuilt when the site or project it was built
 * for changes. Every row click sets mCurrentIndex first, and each popup's onSelected writes into
 * mDataList at that index. Saving checks the rows and people, sends one updatePersonnelWorkCost
 * request and, on success, switches ManHourActivity to FragmentManHour for the same date.
 */
package com.tortetro.wishesjob.fragment.manhour

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ChooseActivity
import com.tortetro.wishesjob.activity.ManHourActivity
import com.tortetro.wishesjob.adapter.AddPersonAdapter
import com.tortetro.wishesjob.adapter.ManHourUpdateAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentManhourAddBinding
import com.tortetro.wishesjob.dialog.ChooseJobContentPopWindow
import com.tortetro.wishesjob.dialog.ChooseProjectPopWindow
import com.tortetro.wishesjob.dialog.ChooseSitePopWindow
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.PersonBean
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultContentList
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultManHour.ProjectDTO
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.viewmodel.manhour.ManHourViewModel
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 新建工时记录
 */
@Deprecated("去掉单独页面")
class FragmentManHourAdd: LazyFragment() {

    /**
     * Assigned in onCreateView; lazyInit and every handler dereference it, so they depend on the
     * view having been created first.
     */
    private lateinit var mBinding: FragmentManhourAddBinding

    /**
     * Created in lazyInit over mDataList itself, so row edits show after notifyDataSetChanged
     * without a new adapter.
     */
    private lateinit var mAdapter: ManHourUpdateAdapter
    /**
     * Holds exactly the three rows added by initData; updateWork reads indexes 0, 1 and 2
     * directly, so the size must stay three.
     */
    private val mDataList: MutableList<ProjectDTO> = mutableListOf()
    // 记录选择的日期
    private var mAddDate = ""
    // 当前选择的, 刷新界面时需要 刷新当前选择的 job
    private var mCurrentIndex: Int = 0

    // 添加的人员
    private var mPersonList: MutableList<PersonBean> = mutableListOf()
    /**
     * Wraps mPersonList itself, which is why analysisActivityResult clears and refills that list
     * in place instead of assigning a new one.
     */
    private lateinit var mPersonAdapter: AddPersonAdapter

    private val mViewModel:ManHourViewModel by activityViewModels()
    // activityResult
    private lateinit var mActivityResultLauncher: ActivityResultLauncher<Intent>

    // 弹窗
    private var mChooseSitePopWindow: ChooseSitePopWindow? = null
    /**
     * Rebuilt when the selected row's site differs from mProjectPopSitePkid, and set to null when
     * a row's site is replaced by a different one.
     */
    private var mChooseProjectPopWindow: ChooseProjectPopWindow? = null
    /**
     * Rebuilt when the row's project differs from mContentPopProjectPkid, and set to null when a
     * row's site or project is replaced, so the next open builds a fresh one.
     */
    private var mChooseJobContentPopWindow: ChooseJobContentPopWindow? = null
    // 弹窗创建时对应的场站 / 项目
    private var mProjectPopSitePkid = 0
    /**
     * Both trackers start at 0. The click methods return before building a popup while the row's
     * pkid is 0, so no popup is ever built for pkid 0.
     */
    private var mContentPopProjectPkid = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration must happen in onCreate, because the Activity Result API rejects
        // registering once the fragment is past creation. The date and people pickers share this
        // one launcher, and the returned result code picks the branch.
        mActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            analysisActivityResult(result)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_manhour_add, container, false)
        mBinding.titleBar.setText(R.string.man_hour_new)

        return mBinding.root
    }

    /**
     * The adapters must be assigned before initData runs, because it calls notifyDataSetChanged on
     * the lateinit mAdapter.
     */
    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }

        arguments?.let {
            // With no arguments, or no "today" key, the date stays an empty string until one is
            // picked.
            mAddDate = it.getString("today", "")
            mBinding.tvDate.text = mAddDate
        }

        // 人员列表
        mBinding.recyclerViewPeople.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        mPersonAdapter = AddPersonAdapter(mPersonList)
        mBinding.recyclerViewPeople.adapter = mPersonAdapter
        mBinding.recyclerViewPeople.addItemDecoration(SpaceLLDecoration(
            AutoSizeUtils.mm2px(requireContext(), 60f), false))

        // recyclerView 初始化
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mAdapter = ManHourUpdateAdapter(mDataList, mManHourUpdateClickListener)
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.addItemDecoration(SpaceLLDecoration(
            AutoSizeUtils.mm2px(requireContext(), 23f), true))

        // 选择日期
        mBinding.tvDate.setOnClickListener {
            val intent = Intent(context, ChooseActivity::class.java).apply {
                // The reply is routed by the resultCode that ChooseActivity returns, so the date
                // branch runs only when that code is 16.
                putExtra("REQUEST_CODE", 16)
            }
            mActivityResultLauncher.launch(intent)
        }

        // 选择人员
        mBinding.tvNumber.setOnClickListener {
            val intent = Intent(context, ChooseActivity::class.java).apply {
                putExtra("REQUEST_CODE", 18)
                // The chosen people come back under CHOOSE_PERSON and replace the current list
                // rather than adding to it.
                putExtra("CHOOSE_PERSON_MULTI", true)
            }
            mActivityResultLauncher.launch(intent)
        }

        mBinding.btnSave.setOnClickListener {
            clickSave()
        }

        initData()
    }

    /**
     * Each callback records the tapped row before acting, because the shared popups look up their
     * row through mCurrentIndex when a choice is made, not when the popup was built.
     */
    private val mManHourUpdateClickListener = object : ManHourUpdateAdapter.ManHourUpdateClickListener {
        override fun onWorkChanged(view: View, position: Int, isWork: Boolean) {
            mCurrentIndex = position
            // The adapter recomputes the total over all rows after one row's participation flag
            // toggles.
            mBinding.tvTotalHour.text = getString(R.string.man_hour_workload, mAdapter.getTotalWorkload())
        }

        override fun onClickSite(view: View, position: Int) {
            mCurrentIndex = position
            clickSite()
        }

        override fun onClickProject(view: View, position: Int) {
            mCurrentIndex = position
            clickProject()
        }

        override fun onClickProjectContent(view: View, position: Int) {
            mCurrentIndex = position
            clickJobContent()
        }
    }

    /**
     * Resets to three empty rows with mType 0, 1 and 2, then shows the adapter's total and the
     * people count.
     */
    private fun initData() {
        mDataList.clear()
        mDataList.add(ProjectDTO().apply {
            mType = 0
        })
        mDataList.add(ProjectDTO().apply {
            mType = 1
        })
        mDataList.add(ProjectDTO().apply {
            mType = 2
        })
        mAdapter.notifyDataSetChanged()

        mBinding.tvTotalHour.text = getString(R.string.man_hour_workload, mAdapter.getTotalWorkload())

        refreshPeople()
    }

    private fun refreshPeople() {
        // Label is the count followed by 人; for example, three chosen people show 3人.
        mBinding.tvNumber.text = "${mPersonList.size}人"
        mPersonAdapter.notifyDataSetChanged()
    }

    // 处理 activityResult
    private fun analysisActivityResult(result: ActivityResult) {
        // Branches on resultCode; any other code, including a cancelled pick, matches no branch
        // and changes nothing.
        when(result.resultCode){
            // 选择日期
            16 -> {
                // The date branch needs both the Intent and CHOOSE_DATE; if either is missing, the
                // !! operators throw.
                result.data!!.let {
                    mAddDate = it.getStringExtra("CHOOSE_DATE")!!
                    mBinding.tvDate.text = mAddDate
                }
            }
            // 选择人员
            18 -> {
                // A missing Intent or extra gives null, which still clears mPersonList, so the
                // people count drops to 0.
                val data = result.data?.getParcelableArrayListExtra<PersonBean>("CHOOSE_PERSON")
                mPersonList.clear()
                data?.forEach {
                    mPersonList.add(it)
                }
                refreshPeople()
            }
        }
    }

    // 选择场站
    private fun clickSite() {
        // The site popup is built once and reused for every row, since only the project and
        // content popups depend on an earlier pick.
        if(mChooseSitePopWindow == null){
            mChooseSitePopWindow = ChooseSitePopWindow(requireContext(), false, "1",
                object : ChooseSitePopWindow.SiteCallBack {
                    // Sites are compared by name. Picking a different name clears the row's
                    // project and content and drops both dependent popups; a first pick, or the
                    // same name again, keeps them. Example: a row has site A with project P, and
                    // choosing site B blanks P and its content.
                    override fun onSelected(site: ResultManHour.SiteDTO) {
                        // 保存选择到的场站,根据当前选择到的
                        // 场站变化了,之前的内容清空
                        if(mDataList[mCurrentIndex].mSiteName.isNotEmpty()
                            && mDataList[mCurrentIndex].mSiteName != site.siteName.toString()){
                            mDataList[mCurrentIndex].mProjectName = ""
                            mDataList[mCurrentIndex].mProjectPkid = 0
                            mDataList[mCurrentIndex].mProjectContentName = ""
                            mDataList[mCurrentIndex].mProjectContentPkid = 0

                            mChooseProjectPopWindow = null
                            mChooseJobContentPopWindow = null
                        }

                        mDataList[mCurrentIndex].mSiteName = site.siteName.toString()
                        mDataList[mCurrentIndex].mSitePkid = site.pkid
                        // After the site is stored and the list refreshed, clickProject opens
                        // next, so site and project are picked in one flow.
                        mAdapter.notifyDataSetChanged()
                        // 刷新下一个
                        clickProject()
                    }
                    override fun onCreated(description: String, pkid: String) {

                    }
                })
        }
        mChooseSitePopWindow?.show()
    }

    // 选择项目
    private fun clickProject() {
        // 场站未选择
        if(mDataList[mCurrentIndex].mSitePkid == 0){
            SingleToast.show(requireContext(), R.string.app_toast_choose_site)
            return
        }

        // Rebuilds when no popup exists or it was built for another site. Example: the popup was
        // built for site 3, and tapping project on a row with site 7 makes a new one for 7; going
        // back to a site-3 row later rebuilds again.
        if(mChooseProjectPopWindow == null || mProjectPopSitePkid != mDataList[mCurrentIndex].mSitePkid){
            mProjectPopSitePkid = mDataList[mCurrentIndex].mSitePkid
            mChooseProjectPopWindow = ChooseProjectPopWindow(requireContext(),
                mDataList[mCurrentIndex].mSitePkid,
                mDataList[mCurrentIndex].mSiteName, object : ChooseProjectPopWindow.ProjectCallBack {
                    // A different project name clears the row's content and drops the content
                    // popup. The project's systemTypes are stored because clickJobContent passes
                    // them to the content popup.
                    override fun onSelected(project: ProjectDTO) {
                        // 更新到集合中
                        if(mDataList[mCurrentIndex].mProjectName.isNotEmpty()
                            && mDataList[mCurrentIndex].mProjectName != project.projectName.toString()){
                            mDataList[mCurrentIndex].mProjectContentName = ""
                            mDataList[mCurrentIndex].mProjectContentPkid = 0
                            mChooseJobContentPopWindow = null
                        }
                        mDataList[mCurrentIndex].mProjectName = project.projectName.toString()
                        mDataList[mCurrentIndex].mProjectPkid = project.pkid
                        mDataList[mCurrentIndex].mProjectSystemTypes = project.systemTypes
                        mAdapter.notifyDataSetChanged()
                    }
                })
        }
        mChooseProjectPopWindow?.show()
    }

    // 选择项目内容
    private fun clickJobContent() {
        // 项目未选择
        if(mDataList[mCurrentIndex].mProjectPkid == 0){
            SingleToast.show(requireContext(), R.string.app_toast_choose_project)
            return
        }
        // Same caching as the project popup, keyed by project pkid: a popup built for project 4 is
        // reused only while the selected row's project is still 4.
        if(mChooseJobContentPopWindow == null || mContentPopProjectPkid != mDataList[mCurrentIndex].mProjectPkid){
            mContentPopProjectPkid = mDataList[mCurrentIndex].mProjectPkid
            mChooseJobContentPopWindow = ChooseJobContentPopWindow(requireContext(),
                mDataList[mCurrentIndex].mSiteName,
                mDataList[mCurrentIndex].mProjectName,
                mDataList[mCurrentIndex].mProjectSystemTypes,
                object : ChooseJobContentPopWindow.JobContentCallBack {
                    // The role type is stored with the content because updateWork sends it as that
                    // row's ckrole value.
                    override fun onSelected(content: ResultContentList) {
                        mDataList[mCurrentIndex].apply {
                            mProjectContentName = content.contents
                            mProjectContentPkid = content.pkid
                            mProjectContentRoleType = content.roleType
                        }

                        mAdapter.notifyDataSetChanged()
                    }
                })
        }
        mChooseJobContentPopWindow?.show()
    }

    // 保存
    private fun clickSave() {
        // 如果“是否参与” 为是 一定要选择场站和项目
        mDataList.forEach {
            // Only rows marked as working need a site and a project; content is not checked here,
            // so its pkid may still be 0. The first failing row stops the whole save.
            if (it.isWork && (it.mSitePkid == 0 || it.mProjectPkid == 0)) {
                SingleToast.show(requireContext(), R.string.app_toast_write_whole)
                return
            }
        }

        // At least one person is required, so updateWork never builds an empty personnel string.
        if (mPersonList.isEmpty()) {
            SingleToast.show(requireContext(), R.string.app_toast_write_whole)
            return
        }

        updateWork()
    }

    private fun updateWork(){
        (activity as ManHourActivity).showLoading()
        // 拼接人员信息
        var personnel = ""
        // Joins person pkids with commas and no trailing comma; for example, pkids 5, 9 and 12
        // give 5,9,12.
        for (i in 0..mPersonList.size-1) {
            personnel += mPersonList[i].pkid
            if (i != mPersonList.size-1) {
                personnel += ","
            }
        }

        // Rows not marked as working send 0 for site, project and cost, whatever was picked in
        // them.
        val site1Pkid = if(mDataList[0].isWork) mDataList[0].mSitePkid.toString() else "0"
        val site2Pkid = if(mDataList[1].isWork) mDataList[1].mSitePkid.toString() else "0"
        val site3Pkid = if(mDataList[2].isWork) mDataList[2].mSitePkid.toString() else "0"
        val project1 = if(mDataList[0].isWork) mDataList[0].mProjectPkid.toString() else "0"
        val project2 = if(mDataList[1].isWork) mDataList[1].mProjectPkid.toString() else "0"
        val project3 = if(mDataList[2].isWork) mDataList[2].mProjectPkid.toString() else "0"
        val cost1 = if(mDataList[0].isWork) mDataList[0].mProjectContentPkid.toString() else "0"
        val cost2 = if(mDataList[1].isWork) mDataList[1].mProjectContentPkid.toString() else "0"
        val cost3 = if(mDataList[2].isWork) mDataList[2].mProjectContentPkid.toString() else "0"
        // 实际做了什么
        val actualObj1 = mBinding.recyclerView.layoutManager?.findViewByPosition(0)
            ?.findViewById<EditText>(R.id.etEntryDesc)?.text?.toString() ?: ""

        // Descriptions are read from the row views on screen. If the RecyclerView has not laid out
        // a row, findViewByPosition returns null and that row sends an empty string.
        val actualObj2 = mBinding.recyclerView.layoutManager?.findViewByPosition(1)
            ?.findViewById<EditText>(R.id.etEntryDesc)?.text?.toString() ?: ""

        val actualObj3 = mBinding.recyclerView.layoutManager?.findViewByPosition(2)
            ?.findViewById<EditText>(R.id.etEntryDesc)?.text?.toString() ?: ""
        //对应项目是否考核
        val num1 = mDataList[0].mProjectAssess.toString()
        // Assessment values, and the role types below, are sent for all three rows regardless of
        // isWork, unlike the site, project and cost values above.
        val num2 = mDataList[1].mProjectAssess.toString()
        val num3 = mDataList[2].mProjectAssess.toString()

        //项目内容的角色类型
        val ckrole1 = mDataList[0].mProjectContentRoleType.toString()
        val ckrole2 = mDataList[1].mProjectContentRoleType.toString()
        val ckrole3 = mDataList[2].mProjectContentRoleType.toString()

        // Descriptions and times are passed as null for every row.
        val description1 = null
        val description2 = null
        val description3 = null
        val time1 = null
        val time2 = null
        val time3= null

        // The request runs on the io scheduler and its result is delivered on the main thread; the
        // observer is kept in mCompositeDisposable.
        mCompositeDisposable.add(
            ApiService.updatePersonnelWorkCost(
                "", "", mAddDate, "", "", personnel, "",
                "", "", "", site1Pkid, site2Pkid, site3Pkid, "", "", "",
                project1, project2, project3, cost1, cost2, cost3, actualObj1, actualObj2, actualObj3,
                num1, num2, num3, ckrole1, ckrole2, ckrole3, description1, description2, description3, time1, time2, time3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<Boolean>>() {
                    override fun onNext(t: ResultBean<Boolean>) {
                        // onComplete is called by hand to hide the loading view at once, before
                        // the toast and any navigation.
                        onComplete()
                        SingleToast.show(requireContext(), t.message.toString())
                        // The server message is shown either way; only a true result navigates,
                        // passing the displayed date as formatDate.
                        if(t.result == true){
                            val activity = (activity as ManHourActivity)
                            val bundle = Bundle().apply {
                                putString("formatDate", mBinding.tvDate.text.toString())
                            }
                            activity.topFragment(FragmentManHour::class.java, bundle)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("loadAllSite -- $e")
                        // RxJava does not call onComplete after onError, so it is called here to
                        // hide the loading view.
                        onComplete()
                    }

                    // Reached from onNext, from onError and from the stream's own completion. It
                    // casts the host to ManHourActivity, so the fragment must be hosted by that
                    // activity.
                    override fun onComplete() {
                        (activity as ManHourActivity).dismissLoading()
                    }
                }))
    }

}
