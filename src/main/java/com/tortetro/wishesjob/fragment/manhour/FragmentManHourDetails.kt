/*
 * Shows one person's day of work records as three rows (forenoon, afternoon, extra) and saves the
 * edits through ApiService. Row data starts from the activity's currentManHourData and is
 * deep-copied into mDataList. The site, project and job content popups, and the RecyclerView
 * adapter, all read and write the row at mCurrentIndex, and choosing a site leads straight on to
 * choosing a project. Attendance start and end times live on the object held by the shared view
 * model's kpiUserLiveData: the time picker changes it in place and the adapter reads it to total
 * the workload. Saving checks each working row, sends old and new ids together, posts an EventBus
 * event and leaves the page when the server accepts it.
 */
package com.tortetro.wishesjob.fragment.manhour

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.contrarywind.view.WheelView
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.lljjcoder.utils.utils
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ManHourActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.ArrayWheelAdapter
import com.tortetro.wishesjob.adapter.ManHourDetailsAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentManhourDetailsBinding
import com.tortetro.wishesjob.dialog.ChooseJobContentPopWindow
import com.tortetro.wishesjob.dialog.ChooseProjectPopWindow
import com.tortetro.wishesjob.dialog.ChooseSitePopWindow
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultContentList
import com.tortetro.wishesjob.model.net.ResultKpiUser
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.util.AppUtil
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.StringUtil
import com.tortetro.wishesjob.viewmodel.manhour.ManHourViewModel
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus

/**
 * 工时详情
 */
class FragmentManHourDetails : LazyFragment() {

    private lateinit var mBinding: FragmentManhourDetailsBinding
    /**
     * Scoped to the activity, so the KPI user data loaded here is the same object other fragments
     * of ManHourActivity see.
     */
    private val mViewModel: ManHourViewModel by activityViewModels()
    private lateinit var mAdapter: ManHourDetailsAdapter

    /**
     * The popups are created on first use and then reused. The project and job content popups are
     * built for one row's site and project, so they are set back to null whenever that row's site,
     * project or selected row changes.
     */
    private var mChooseSitePopWindow: ChooseSitePopWindow? = null
    private var mChooseProjectPopWindow: ChooseProjectPopWindow? = null
    private var mChooseJobContentPopWindow: ChooseJobContentPopWindow? = null

    /**
     * Row the popup callbacks write to. The callbacks read it when the user picks an item, not
     * when the popup was built, so it must be set before the popup is shown.
     */
    private var mCurrentIndex = 0   //选中的item位置
    /**
     * Always holds exactly three rows, indexed 0 forenoon, 1 afternoon and 2 extra. updateWork and
     * showTimePicker read indexes 0 to 2 directly.
     */
    private val mDataList = mutableListOf<ResultManHour.ProjectDTO>()
    /**
     * Cleared by checkPrivilege. It must be set before lazyInit builds the adapter, which takes it
     * as its edit flag.
     */
    private var canEdit = true

    //时间选择框数据
    private val mHourList: ArrayList<String> =
        arrayListOf("00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23")
    /**
     * Minutes only in half-hour steps. A stored time such as "08:15" has no match here and puts
     * the minute wheel on "00".
     */
    private val mMinList: ArrayList<String> =
        arrayListOf("00", "30")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_manhour_details, container, false)
        //设置标题栏
        mBinding.titleBar.setText(R.string.man_hour_details)
        mBinding.titleBar.setTextColor(Color.WHITE)
        mBinding.titleBar.setBackImage(R.drawable.ic_arrow_left_white)
        return mBinding.root
    }

    /**
     * Privilege is checked as soon as the view exists, so the bottom bar is hidden before the user
     * can reach it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPrivilege()
    }

    /**
     * Makes the status bar transparent with light text. The title bar is returned as the view to
     * pad below it.
     */
    override fun setStatusBar(): View {
        ImmersionBar.with(this)
            .statusBarDarkFont(false, 0.2f)
            .statusBarColor(R.color.transparent)
            .init()
        return mBinding.titleBar
    }

    /**
     * Gives the status bar back to the activity's own style, because setStatusBar changed it for
     * this page only.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as BaseActivity).setStatusBar()
    }

    //判断权限，是否可进入修改保存
    private fun checkPrivilege() {
        // Either rule on its own makes the page read-only: a page privilege below 3, or the global
        // work-change switch at 0. In both cases the save and edit bar is hidden.
        if ((activity as BaseActivity).mPagePrivilegeVal < 3) {
            //工时记录隐藏编辑和保存
            mBinding.llBottom.visibility = View.GONE
            canEdit = false
        }
        if (Const.workloadchangeswitch == 0) {
            //工时修改开关
            mBinding.llBottom.visibility = View.GONE
            canEdit = false
        }
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }

        // Three empty rows with types 0, 1 and 2, so the adapter has its three rows even when
        // currentManHourData is null. initData replaces them when data exists.
        mDataList.add(ResultManHour.ProjectDTO().also { it.mType = 0 })
        mDataList.add(ResultManHour.ProjectDTO().also { it.mType = 1 })
        mDataList.add(ResultManHour.ProjectDTO().also { it.mType = 2 })

        //有审核中的数据时，表单项不可修改
        val hasManhourNotApprove = hasManhourNotApprove()
        if (hasManhourNotApprove) {
            mBinding.btnUpdate.isEnabled = false
            mBinding.btnUpdate.text = "\u5ba1\u6279\u4e2d\uff0c\u6682\u4e0d\u53ef\u4fee\u6539"
        }
        // Rows are editable only when editing is allowed and nothing is awaiting approval.
        mAdapter = ManHourDetailsAdapter(!hasManhourNotApprove && canEdit, mDataList, object : ManHourDetailsAdapter.ManHourDetailClickListener {
            override fun onWorkChanged(view: View, position: Int, isWork: Boolean) {
                mCurrentIndex = position
                // Switching a row between work and rest changes the day total, so the total is
                // recomputed from the adapter.
                mBinding.tvTotalHour.text = StringUtil.keepDecimalFill(mAdapter.getTotalWorkload()).toString()
            }

            override fun onClickSite(view: View, position: Int) {
                // A different row was tapped, so the cached project and job content popups, built
                // for the old row's site and project, are dropped. The site popup is kept because
                // it is built without any row data.
                if (mCurrentIndex != position) {
                    mChooseProjectPopWindow = null
                    mChooseJobContentPopWindow = null
                }
                mCurrentIndex = position
                clickSite()
            }

            override fun onClickProject(view: View, position: Int) {
                if (mCurrentIndex != position) {
                    mChooseProjectPopWindow = null
                    mChooseJobContentPopWindow = null
                }
                mCurrentIndex = position
                clickProject()
            }

            override fun onClickProjectContent(view: View, position: Int) {
                if (mCurrentIndex != position) {
                    mChooseProjectPopWindow = null
                    mChooseJobContentPopWindow = null
                }
                mCurrentIndex = position
                clickJobContent()
            }

            // Start and end taps open the same picker, which sets both times of that row at once.
            override fun onClickKpiStart(view: View, position: Int) {
                showTimePicker(position)
            }

            override fun onClickKpiEnd(view: View, position: Int) {
                showTimePicker(position)
            }

            override fun onClickGps(view: View, position: Int) {
                (activity as ManHourActivity).startFragment(FragmentManHourSiteLocation::class.java)
            }

        })
        // The adapter also gets the raw day record next to the copied rows in mDataList.
        mAdapter.mManHourRowsDTO = (activity as ManHourActivity).currentManHourData

        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).also {
            it.orientation = LinearLayoutManager.VERTICAL
        }
        // 35 mm of space between rows, converted to pixels for this screen.
        mBinding.recyclerView.addItemDecoration(SpaceLLDecoration(AutoSizeUtils.mm2px(requireContext(), 35f), true))
        mBinding.recyclerView.adapter = mAdapter

        mBinding.btnTotalYear.setOnClickListener { (activity as ManHourActivity).startFragment(FragmentManHourDetailsYear::class.java) }
        mBinding.btnUpdate.setOnClickListener { clickSave() }

        initData()
    }

    /**
     * Sets up the KPI observer first, then rebuilds the three rows from currentManHourData and
     * starts the KPI requests. The loading shown by getPositioningKpiByUserId is dismissed when
     * the observer fires.
     */
    private fun initData() {
        //观察用户kpi数据
        mViewModel.kpiUserLiveData.observe(this, object : Observer<ResultKpiUser> {
            override fun onChanged(t: ResultKpiUser?) {
                (activity as BaseActivity).dismissLoading()
                // A null value only ends the loading, and the adapter is left as it was.
                if (t == null) return
                mAdapter.mKpiUser = t//刷新

                //拉取之前工时表中的数据
                (activity as ManHourActivity).currentManHourData?.extraTime?.let {
                    t.mForenoontimestart = it.forenoontimestart
                    t.mForenoontimeend = it.forenoontimeend
                    t.mAfternoontimestart = it.afternoontimestart
                    t.mAfternoontimeend = it.afternoontimeend
                    t.mExtratimestart = it.extratimestart
                    t.mExtratimeend = it.extratimeend
                    t.forenoon_date_count = it.forenoon_date_count
                    t.afternoon_date_count = it.afternoon_date_count
                    t.extra_date_count = it.extra_date_count
                }

                mAdapter.notifyDataSetChanged()
            }
        })

        //重置工时数据
        val list = mutableListOf<ResultManHour.ProjectDTO>()
        (activity as ManHourActivity).currentManHourData?.let { currentData ->
            //0上午
            if (currentData.project_forenoon != null && currentData.project_forenoon!!.site != null) {
                // These fields are written onto the activity's own DTO objects, before they are
                // copied below.
                var mForenoonProjectDTO = currentData.project_forenoon!!
                mForenoonProjectDTO.mType = 0
                mForenoonProjectDTO.mProjectContentPkid = currentData.statisticsJobConent?.fkjob_forenoon ?: 0
                mForenoonProjectDTO.mProjectSystemTypes = currentData.project_forenoon!!.systemTypes
                list.add(mForenoonProjectDTO)
            } else if (currentData.budgetproject_forenoon != null && currentData.budgetproject_forenoon!!.site != null && (currentData.fkproject_forenoon == 0 || (currentData.fkproject_forenoon != 0 && currentData.project_forenoon?.site == null))) {
                val dto = currentData.budgetproject_forenoon!!
                dto.mType = 0
                dto.mProjectContentPkid = currentData.statisticsJobConent?.fkjob_forenoon ?: 0
                dto.mProjectSystemTypes = currentData.budgetproject_forenoon!!.systemTypes
                dto.isUseProject = false
                list.add(dto)
            }else {
                list.add(ResultManHour.ProjectDTO().also { `object` -> `object`.mType = 0 })
            }
            //更新状态
            list[0].isWork = currentData.fksite_forenoon != 0

            //1下午
            if (currentData.project_afternoon != null && currentData.project_afternoon!!.site != null) {
                var mAfternoonProjectDTO = currentData.project_afternoon!!
                mAfternoonProjectDTO.mType = 1
                mAfternoonProjectDTO.mProjectContentPkid = currentData.statisticsJobConent?.fkjob_afternoon ?: 0
                mAfternoonProjectDTO.mProjectSystemTypes = currentData.project_afternoon!!.systemTypes
                list.add(mAfternoonProjectDTO)
            } else if (currentData.budgetproject_afternoon != null && currentData.budgetproject_afternoon!!.site != null && (currentData.fkproject_afternoon == 0 || (currentData.fkproject_afternoon != 0 && currentData.project_afternoon?.site == null))) {
                var dto = currentData.budgetproject_afternoon!!
                dto.mType = 1
                dto.mProjectContentPkid = currentData.statisticsJobConent?.fkjob_afternoon ?: 0
                dto.mProjectSystemTypes = currentData.budgetproject_afternoon!!.systemTypes
                dto.isUseProject = false
                list.add(dto)
            } else {
                list.add(ResultManHour.ProjectDTO().also { `object` -> `object`.mType = 1 })
            }
            //更新状态
            list[1].isWork = currentData.fksite_afternoon != 0

            //2加班
            if (currentData.project_extra != null && currentData.project_extra!!.site != null) {
                var extraProjectDTO = currentData.project_extra!!
                extraProjectDTO.mType = 2
                extraProjectDTO.mProjectContentPkid = currentData.statisticsJobConent?.fkjob_extra ?: 0
                extraProjectDTO.mProjectSystemTypes = currentData.project_extra!!.systemTypes
                list.add(extraProjectDTO)
            } else if (currentData.budgetproject_extra != null && currentData.budgetproject_extra!!.site != null && (currentData.fkproject_extra == 0 || (currentData.fkproject_extra != 0 && currentData.project_extra?.site == null))) {
                var dto = currentData.budgetproject_extra!!
                dto.mType = 2
                dto.mProjectContentPkid = currentData.statisticsJobConent?.fkjob_extra ?: 0
                dto.mProjectSystemTypes = currentData.budgetproject_extra!!.systemTypes
                dto.isUseProject = false
                list.add(dto)
            } else {
                list.add(ResultManHour.ProjectDTO().also { `object` -> `object`.mType = 2 })
            }
            //更新状态
            list[2].isWork = currentData.fksite_extra != 0

            mDataList.clear()
            val gson = Gson()
            // The JSON round trip builds new DTO objects. Later edits to mDataList therefore do
            // not touch the objects in currentManHourData until saving succeeds.
            list.forEach { dto -> mDataList.add(gson.fromJson(gson.toJson(dto), ResultManHour.ProjectDTO::class.java)) }
            mBinding.tvTotalHour.text = StringUtil.keepDecimalFill(currentData.mTotalDay).toString()

            val mUser = currentData.user
            mUser?.let {
                //按当前语言显示姓名
                if (AppUtil.isZangLanguage(resources)) {
                    mBinding.tvName.text = it.nameZang
                } else {
                    mBinding.tvName.text = it.name
                }
                //拉取用户KPI信息
                getPositioningKpiByUserId(it.pkid.toString())
                // GPS info is requested for this user on this record's date.
                getKpiGpsInfo(it.pkid.toString(), currentData.date.toString())
            }
            mBinding.tvDate.text = currentData.date.toString()

        }
    }

    //选择站点
    private fun clickSite() {
        // The site popup is built only once and reused for every row.
        if (mChooseSitePopWindow == null) {
            mChooseSitePopWindow = ChooseSitePopWindow(requireContext(), false, "1", object : ChooseSitePopWindow.SiteCallBack {
                override fun onSelected(site: ResultManHour.SiteDTO) {
                    // Sites are compared by name. When the site changes, the project and content
                    // chosen under the old site are cleared and their popups dropped, so they are
                    // rebuilt for the new site.
                    if (!(mDataList[mCurrentIndex].mSiteName == site.siteName.toString())) {
                        //站点不一致，清除已选域名和安装内容
                        mDataList[mCurrentIndex].mProjectName = ""
                        mDataList[mCurrentIndex].mProjectPkid = 0
                        mDataList[mCurrentIndex].mProjectContentName = ""
                        mDataList[mCurrentIndex].mProjectContentPkid = 0
                        mChooseProjectPopWindow = null
                        mChooseJobContentPopWindow = null
                    }
                    mDataList[mCurrentIndex].mSiteName = site.siteName.toString()
                    mDataList[mCurrentIndex].mSitePkid = site.pkid
                    mAdapter.notifyDataSetChanged()
                    // Picking a site goes straight on to the project choice for that site.
                    clickProject()
                }

                override fun onCreated(description: String, pkid: String) {}   //这里用不到了
            })
            // The popup's first line marks the current row as rest by clicking that row's rest
            // button. It works only while the row's view holder is on screen.
            mChooseSitePopWindow!!.setFirstLineListener(AppUtil.getString(R.string.man_hour_work_none)) {
                //休息
                val holder = mBinding.recyclerView.findViewHolderForAdapterPosition(mCurrentIndex) as ManHourDetailsAdapter.ManHourDetailsHolder
                holder.btnRest.performClick()
                mChooseSitePopWindow!!.dismiss()
            }
        }
        mChooseSitePopWindow?.show()
    }

    //选择域名
    private fun clickProject() {
        // A project list needs a site, so the user is asked to pick a site first.
        if (mDataList[mCurrentIndex].mSitePkid == 0) {
            SingleToast.show(requireContext(), R.string.app_toast_choose_site)
            return
        }
        if (mChooseProjectPopWindow == null) {
            mChooseProjectPopWindow = ChooseProjectPopWindow(requireContext(), mDataList[mCurrentIndex].mSitePkid, mDataList[mCurrentIndex].mSiteName, object : ChooseProjectPopWindow.ProjectCallBack {
                override fun onSelected(project: ResultManHour.ProjectDTO) {
                    // Content is cleared only when a different project replaces one already set. A
                    // first pick on an empty row keeps any content value.
                    if (mDataList[mCurrentIndex].mProjectName.orEmpty().isNotEmpty() && !(mDataList[mCurrentIndex].mProjectName == project.projectName.toString())) {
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

    //选择安装内容
    private fun clickJobContent() {
        // Content choices depend on the project, so a project must be chosen first.
        if (mDataList[mCurrentIndex].mProjectPkid == 0) {
            SingleToast.show(requireContext(), R.string.app_toast_choose_project)
            return
        }
        if (mChooseJobContentPopWindow == null) {
            mChooseJobContentPopWindow = ChooseJobContentPopWindow(requireContext(), mDataList[mCurrentIndex].mSiteName, mDataList[mCurrentIndex].mProjectName, mDataList[mCurrentIndex].mProjectSystemTypes,
                object : ChooseJobContentPopWindow.JobContentCallBack {
                    override fun onSelected(content: ResultContentList) {
                        mDataList[mCurrentIndex].mProjectContentName = content.contents
                        mDataList[mCurrentIndex].mProjectContentPkid = content.pkid
                        // The role type is stored with the content and sent with the save as that
                        // row's role type.
                        mDataList[mCurrentIndex].mProjectContentRoleType = content.roleType
                        mAdapter.notifyDataSetChanged()
                    }
                })
        }
        mChooseJobContentPopWindow?.show()
    }

    //保存操作
    private fun clickSave() {
        //1、判断必填项
        for (i in mDataList.indices) {
            // Only rows marked as work are checked. Each needs both a site and a project, while
            // job content may stay 0.
            if (mDataList[i].isWork && (mDataList[i].mSitePkid == 0 || mDataList[i].mProjectPkid == 0)) {
                SingleToast.show(requireContext(), R.string.app_toast_write_whole)
                return
            }
        }
        //2、更新工时数据
        updateWork()
    }

    //更新工时表的具体内容
    private fun updateWork() {
        // Without a current day record nothing is sent and no loading is shown.
        val currentData = (activity as ManHourActivity).currentManHourData ?: return
        (activity as ManHourActivity).showLoading("保存中")

        // Old ids from currentData go next to new ids from mDataList. A row set to rest sends "0"
        // for its new site, project and content. Example: row 1 resting with stored site 12 sends
        // old site "12" and new site "0".
        mCompositeDisposable.add(ApiService.updatePersonnelWorkCost(
            currentData.pkid.toString(),
            currentData.user?.cost?.toString() ?: "0",
            currentData.date.toString(),
            currentData.user?.name ?: "",
            currentData.user?.pkid?.toString() ?: "0",
            "",
            currentData.fksystemtype.toString(),
            currentData.fksite_forenoon.toString(),
            currentData.fksite_afternoon.toString(),
            currentData.fksite_extra.toString(),
            if (mDataList[0].isWork) mDataList[0].mSitePkid.toString() else "0",//站点
            if (mDataList[1].isWork) mDataList[1].mSitePkid.toString() else "0",//站点1
            if (mDataList[2].isWork) mDataList[2].mSitePkid.toString() else "0",//站点2
            currentData.fkproject_forenoon.toString(),             //域名
            currentData.fkproject_afternoon.toString(),           //域名2
            currentData.fkproject_extra.toString(),               //域名3
            if (mDataList[0].isWork) mDataList[0].mProjectPkid.toString() else "0",     //域名id
            if (mDataList[1].isWork) mDataList[1].mProjectPkid.toString() else "0",
            if (mDataList[2].isWork) mDataList[2].mProjectPkid.toString() else "0",
            if (mDataList[0].isWork) mDataList[0].mProjectContentPkid.toString() else "0",    //安装内容
            if (mDataList[1].isWork) mDataList[1].mProjectContentPkid.toString() else "0",   //安装内容2
            if (mDataList[2].isWork) mDataList[2].mProjectContentPkid.toString() else "0",   //安装内容3
            currentData.statisticsJobConent?.job_desc_forenoon ?: "",  //具体内容
            currentData.statisticsJobConent?.job_desc_afternoon ?: "",
            currentData.statisticsJobConent?.job_desc_extra ?: "",
            mDataList[0].mProjectAssess.toString(),
            mDataList[1].mProjectAssess.toString(),
            mDataList[2].mProjectAssess.toString(),
            mDataList[0].mProjectContentRoleType.toString(),
            mDataList[1].mProjectContentRoleType.toString(),
            mDataList[2].mProjectContentRoleType.toString(),

            //考勤时间
            mViewModel.kpiUserLiveData.value?.mForenoontimestart,
            mViewModel.kpiUserLiveData.value?.mForenoontimeend,
            mViewModel.kpiUserLiveData.value?.mAfternoontimestart,
            mViewModel.kpiUserLiveData.value?.mAfternoontimeend,
            mViewModel.kpiUserLiveData.value?.mExtratimestart,
            mViewModel.kpiUserLiveData.value?.mExtratimeend
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultBean<Boolean>>() {
                // Ends the loading and shows the server message. Only when result is true does it
                // post event 7 with the new record's id and leave the page.
                override fun onNext(result: ResultBean<Boolean>) {
                    onComplete()
                    SingleToast.show(requireContext(), result.message.toString())
                    if (result.result == true) {
                        val personnelId = result.personnelWorkPkId
                        EventBus.getDefault().post(MessageEvent(7, personnelId))
                        requireActivity().onBackPressed()
                    }
                }

                // Failures are only logged and the loading is ended. The user stays on the page
                // with their edits.
                override fun onError(e: Throwable) {
                    Logger.i("updatePersonnelWorkCost -- $e")
                    onComplete()
                }

                override fun onComplete() {
                    (activity as ManHourActivity).dismissLoading()
                }
            }))
    }

    /**
     * The loading shown here is ended by the kpiUserLiveData observer in initData.
     */
    private fun getPositioningKpiByUserId(userId: String) {
        (activity as BaseActivity).showLoading()
        mViewModel.getPositioningKpiByUserId(userId)
    }

    private fun getKpiGpsInfo(fkUser: String, date: String) {
        mViewModel.getKpiGpsInfo(fkUser, date)
    }

    //时间选择框
    private fun showTimePicker(position: Int) {
        // Builds a new popup each time, with two hour-and-minute wheel pairs: the first pair for
        // the start time, the second for the end time of the row at position.
        val contentView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_pop_time_picker_2, null)
        val mTimePopWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.mm2px(requireContext(), 1285f))
        mTimePopWindow.animationStyle = R.style.AnimBottom
        mTimePopWindow.setBackgroundDrawable(ColorDrawable())
        mTimePopWindow.isTouchable = true
        mTimePopWindow.isOutsideTouchable = false
        mTimePopWindow.isFocusable = true

        // The screen is dimmed to 0.5 while the picker shows, and this restores it on every way of
        // closing.
        mTimePopWindow.setOnDismissListener { utils.setBackgroundAlpha(requireContext(), 1f) }
        contentView.findViewById<View>(R.id.ivClose).setOnClickListener { mTimePopWindow.dismiss() }
        contentView.findViewById<View>(R.id.tvReset).visibility = View.VISIBLE
        // Reset closes the picker and writes empty start and end times for the row.
        contentView.findViewById<View>(R.id.tvReset).setOnClickListener {
            mTimePopWindow.dismiss()
            changeTime(position, "", "")
        }

        utils.setBackgroundAlpha(requireContext(), 0.5f)
        mTimePopWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0)

        val wheelHour: WheelView = contentView.findViewById(R.id.wheelHour)
        val wheelMin: WheelView = contentView.findViewById(R.id.wheelMin)
        wheelHour.adapter = ArrayWheelAdapter(mHourList)
        wheelMin.adapter = ArrayWheelAdapter(mMinList)

        val wheelHour2: WheelView = contentView.findViewById(R.id.wheelHour2)
        val wheelMin2: WheelView = contentView.findViewById(R.id.wheelMin2)
        wheelHour2.adapter = ArrayWheelAdapter(mHourList)
        wheelMin2.adapter = ArrayWheelAdapter(mMinList)

        // The 62 mm size in pixels is divided by the screen density before it is passed to the
        // wheels.
        val textSize = AutoSizeUtils.mm2px(requireContext(), 62f) / requireContext().resources.displayMetrics.density
        wheelHour.setCyclic(false)
        wheelHour.setTextXOffset(AutoSizeUtils.mm2px(requireContext(), 40f))//左边距
        wheelHour.setTextSize(textSize)//文字大小
        wheelHour.setItemsVisibleCount(7)
        wheelHour.setLineSpacingMultiplier(2.4f)
        wheelHour.setDividerColor(Color.parseColor("#EDEDED"))
        wheelMin.setCyclic(false)
        wheelMin.setTextXOffset(-AutoSizeUtils.mm2px(requireContext(), 40f))//右边距
        wheelMin.setTextSize(textSize)
        wheelMin.setItemsVisibleCount(7)
        wheelMin.setLineSpacingMultiplier(2.4f)
        wheelMin.setDividerColor(Color.parseColor("#EDEDED"))

        wheelHour2.setCyclic(false)
        wheelHour2.setTextXOffset(AutoSizeUtils.mm2px(requireContext(), 40f))//左边距
        wheelHour2.setTextSize(textSize)//文字大小
        wheelHour2.setItemsVisibleCount(7)
        wheelHour2.setLineSpacingMultiplier(2.4f)
        wheelHour2.setDividerColor(Color.parseColor("#EDEDED"))
        wheelMin2.setCyclic(false)
        wheelMin2.setTextXOffset(-AutoSizeUtils.mm2px(requireContext(), 40f))//右边距
        wheelMin2.setTextSize(textSize)
        wheelMin2.setItemsVisibleCount(7)
        wheelMin2.setLineSpacingMultiplier(2.4f)
        wheelMin2.setDividerColor(Color.parseColor("#EDEDED"))

        contentView.findViewById<View>(R.id.btnSave).setOnClickListener {
            // Builds "HH:mm" from the wheel indexes, for example hour index 8 and minute index 1
            // give "08:30".
            val timeStart = mHourList[wheelHour.currentItem] + ":" + mMinList[wheelMin.currentItem]
            val timeEnd = mHourList[wheelHour2.currentItem] + ":" + mMinList[wheelMin2.currentItem]
            mTimePopWindow.dismiss()
            changeTime(position, timeStart, timeEnd)
        }
        val kpiData = mViewModel.kpiUserLiveData.value
        val kpiRole = mViewModel.kpiUserLiveData.value?.kpiRoleList
        // Both wheels default to "00:00" when there is no KPI data, no role, or the position is
        // not 0 to 2.
        var started: String? = "00:00"
        var ended: String? = "00:00"
        if (kpiData == null || kpiRole == null) {
            ended = "00:00"
        } else {
            if (position == 0) {
                // An edited or saved time wins over the role default. Example: mForenoontimestart
                // empty and the role's start "08:30" put the wheels on hour 8, minute 1.
                started = if (kpiData.mForenoontimestart.isNullOrEmpty()) kpiRole.forenoontimestart else kpiData.mForenoontimestart
                ended = if (kpiData.mForenoontimeend.isNullOrEmpty()) kpiRole.forenoontimeend else kpiData.mForenoontimeend
            } else if (position == 1) {
                started = if (kpiData.mAfternoontimestart.isNullOrEmpty()) kpiRole.afternoontimestart else kpiData.mAfternoontimestart
                ended = if (kpiData.mAfternoontimeend.isNullOrEmpty()) kpiRole.afternoontimeend else kpiData.mAfternoontimeend
            } else if (position == 2) {
                started = if (kpiData.mExtratimestart.isNullOrEmpty()) kpiRole.extratimestart else kpiData.mExtratimestart
                ended = if (kpiData.mExtratimeend.isNullOrEmpty()) kpiRole.extratimeend else kpiData.mExtratimeend
            } else {
                ended = "00:00"
            }

        }
        // Only a value with exactly one colon moves the wheels. "08:30:00" splits into three parts
        // and is skipped.
        val s: List<String> = started.orEmpty().split(":")
        if (s.size == 2) {
            wheelHour.setCurrentItem(getPositionFromHourList(s[0]))
            wheelMin.setCurrentItem(getPositionFromMinList(s[1]))
        }
        val e: List<String> = ended.orEmpty().split(":")
        if (e.size == 2) {
            wheelHour2.setCurrentItem(getPositionFromHourList(e[0]))
            wheelMin2.setCurrentItem(getPositionFromMinList(e[1]))
        }
    }

    /**
     * Linear search by exact text. A value missing from the list, such as "8" without a leading
     * zero, gives index 0.
     */
    private fun getPositionFromHourList(hour: String): Int {
        for ((index, it) in mHourList.withIndex()) {
            if (it == hour) {
                return index
            }
        }
        return 0
    }

    private fun getPositionFromMinList(min: String): Int {
        for ((index, it) in mMinList.withIndex()) {
            if (it == min) {
                return index
            }
        }
        return 0
    }

    /**
     * Writes the times into the LiveData's current object without calling setValue, so observers
     * are not notified. The adapter and the total are refreshed here by hand.
     */
    private fun changeTime(position: Int, timeStart: String, timeEnd: String) {
        // Before the KPI data has arrived there is nowhere to store times, so picks and resets are
        // dropped.
        if (mViewModel.kpiUserLiveData.value == null) return
        when (position) {
            0 -> {
                mViewModel.kpiUserLiveData.value!!.mForenoontimestart = timeStart
                mViewModel.kpiUserLiveData.value!!.mForenoontimeend = timeEnd
            }

            1 -> {
                mViewModel.kpiUserLiveData.value!!.mAfternoontimestart = timeStart
                mViewModel.kpiUserLiveData.value!!.mAfternoontimeend = timeEnd
            }

            2 -> {
                mViewModel.kpiUserLiveData.value!!.mExtratimestart = timeStart
                mViewModel.kpiUserLiveData.value!!.mExtratimeend = timeEnd
            }
        }
        mAdapter.mKpiUser = mViewModel.kpiUserLiveData.value
        mBinding.tvTotalHour.text = StringUtil.keepDecimalFill(mAdapter.getTotalWorkload()).toString()
        mAdapter.notifyDataSetChanged()
    }

    private fun hasManhourNotApprove(): Boolean {
        return false
    }
}
