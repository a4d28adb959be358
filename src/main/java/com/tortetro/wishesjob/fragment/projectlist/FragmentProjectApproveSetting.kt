/*
 * Lets a user view and edit one approval chain for a project: an optional organization start
 * point, an ordered middle list of role and person points, and an optional organization end point.
 * lazyInit picks the chain by matching the page argument against the activity's process list. It
 * then loads industries and the chain detail in sequence, and dealProcessPointList splits the flat
 * processPointList into the two organization panels and the RecyclerView data. Every local edit
 * (add, delete, drag, replace an endpoint) rewrites processPointList, re-runs dealProcessPointList
 * and shows the save bar. clickSave posts the whole list, and a successful reply reloads it from
 * the server. The save bar's visibility also serves as the unsaved-changes flag that
 * canSwitchOther and the share toggles read.
 */
package com.tortetro.wishesjob.fragment.projectlist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.valdalia.dialog.UniversalDialog
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ChooseActivity
import com.tortetro.wishesjob.activity.ProjectListActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.ProjectApprovePointAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentApproveReceiveBinding
import com.tortetro.wishesjob.dialog.ApprovePointOrgPopWindow
import com.tortetro.wishesjob.dialog.ApprovePointWitchPopWindow
import com.tortetro.wishesjob.dialog.ChooseRolePopWindow
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.UpdateProcessPoint
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultIndustryList
import com.tortetro.wishesjob.model.net.ResultIndustryList.IndustryListDTO
import com.tortetro.wishesjob.model.net.ResultManHour.RoleListDTO
import com.tortetro.wishesjob.model.net.ResultOrganization
import com.tortetro.wishesjob.model.net.ResultProcessByUser
import com.tortetro.wishesjob.model.net.ResultProcessPointList
import com.tortetro.wishesjob.model.net.ResultProcessPointList.ProcessPoint
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.StringUtil
import com.tortetro.wishesjob.widget.recycleview.swipe.ItemTouchHelperCallBack

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

/**
 * All view access goes through mBinding, which is set in onCreateView, and every method below
 * dereferences it with !!, so none of them may run before the view exists.
 */
class FragmentProjectApproveSetting : LazyFragment() {
    /**
     * End organization point. dealProcessPointList sets it only when the last entry of
     * processPointList has destination type 1 or 2. While it is null, new middle points are
     * appended instead of being inserted before the end.
     */
    var lastProcessPoint: ProcessPoint? = null
    /**
     * Start organization point. dealProcessPointList sets it only when index 0 has destination
     * type 1 or 2, and clickOrg(true) replaces it in place.
     */
    var firstProcessPoint: ProcessPoint? = null
    private var mBinding: FragmentApproveReceiveBinding? = null
    private var mAdapter: ProjectApprovePointAdapter? = null

    /**
     * 数据加载管理
     */
    val mPageRepository = PageRepository<ProcessPoint>()

    /**
     * Both pop windows are built on first use and then reused, so their callbacks are created once
     * per fragment instance.
     */
    private var mChooseRolePopWindow: ChooseRolePopWindow? = null
    private var mApprovePointWitchPopWindow: ApprovePointWitchPopWindow? = null

    /**
     * The process from the host activity whose functiontype matches mSearchStatus. Its pkid keys
     * every load and save, and a null value stops adding, loading and saving early.
     */
    private var mProcessPoint: ResultProcessByUser? = null
    /**
     * Last loaded chain detail, including parentOrg and childOrg. Its processPointList is the one
     * list that local edits rewrite and that clickSave sends.
     */
    private var mResultProcessPointList: ResultProcessPointList? = null
    /**
     * Starts as the key text itself. lazyInit replaces it with the page argument, falling back to
     * "0" when the arguments exist but lack that key.
     */
    private var mSearchStatus = APPROVE_PAGE
    /**
     * Filled by checkIndustry before the chain loads. initOrgIndustry reads it to name an
     * organization's industries.
     */
    private var mIndustryList: List<IndustryListDTO>? = null

    private lateinit var mActivityResultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration has to happen before the fragment is started, so the launcher is created
        // here rather than when the person chooser is opened.
        mActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == 18) {
                // Reached only for result code 18, the same value clickAdd passes as REQUEST_CODE.
                // Any other result, such as a cancel, leaves the chain unchanged.
                val data = result.data
                val personId = data?.getStringExtra("CHOOSE_PERSON_ID")
                val newPoint = ProcessPoint()
                // mProcessPoint is non-null here because clickAdd returns before opening the
                // chooser when it is null.
                newPoint.fkprocess = mProcessPoint!!.pkid
                newPoint.destinationtype = 4
                newPoint.destinationid = "" + personId

                // The negated generateViewId gives a local id that is unique in this process and
                // below any server pkid. clickDelete can then remove the unsaved point by pkid.
                // clickSave does not send pkid.
                newPoint.pkid = -View.generateViewId()

                var pointList = mResultProcessPointList?.processPointList
                if (pointList == null) pointList = ArrayList()
                // With an end point present, the new point goes just before it: [A, R, B] has size
                // 3, so it is inserted at index 2, giving [A, R, new, B]. Without an end point it
                // is appended.
                if (lastProcessPoint != null) {
                    pointList.add(pointList.size - 1, newPoint)
                } else {
                    pointList.add(newPoint)
                }
                mResultProcessPointList?.processPointList = pointList

                // Re-splitting the edited list puts the new person into the middle list, and the
                // save bar then marks the chain as unsaved.
                dealProcessPointList()

                mBinding!!.llSave.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept for every later view lookup, because the methods below find panel
        // children through it.
        mBinding = DataBindingUtil.inflate<FragmentApproveReceiveBinding>(
            inflater, R.layout.fragment_approve_receive, container, false
        )
        return mBinding!!.root
    }

    /**
     * The start (layoutOrgTop) and end (layoutOrgBottom) panels share one layout, so each child is
     * found by id inside its own panel. The empty area and the edit icon both open the
     * organization picker, and delete asks for confirmation first.
     */
    private fun initOrgUI() {
        mBinding!!.layoutOrgBottom.findViewById<TextView>(R.id.tvTitle).text = "审批链-终点"
        mBinding!!.layoutOrgBottom.findViewById<TextView>(R.id.tvTag).text = "终点"
        mBinding!!.layoutOrgBottom.findViewById<TextView>(R.id.tvTag).setBackgroundResource(R.drawable.shape_manhour_tag_red)

        mBinding!!.layoutOrgTop.findViewById<View>(R.id.llEmpty).setOnClickListener { clickOrg(true) }
        mBinding!!.layoutOrgTop.findViewById<View>(R.id.ivDelete).setOnClickListener {
            (activity as BaseActivity?)!!.showDeleteDialog(
                object : UniversalDialog.OnClickListener {
                    override fun onClick(dialog: UniversalDialog, v: View) {
                        firstProcessPoint?.let { clickDeleteOrg(it) }
                    }
                }
            )
        }
        mBinding!!.layoutOrgTop.findViewById<View>(R.id.ivEdit).setOnClickListener { clickOrg(true) }
        mBinding!!.layoutOrgTop.findViewById<View>(R.id.llRecycle).setOnClickListener {
            firstProcessPoint?.let { p1 ->
                val shareOrgDetail = if (p1.shareOrgDetail == 1) "0" else "1"
                // With unsaved edits, a server update would end in loadDataFromRefresh, which
                // replaces mResultProcessPointList and discards those edits.
                if (mBinding!!.llSave.visibility == View.VISIBLE) {
                    // Unsaved edits stay local; clickSave posts the share flag with the chain.
                    p1.shareOrgDetail = shareOrgDetail.toInt()
                    dealProcessPointList()
                } else {
                    updatePointShareOrgDetail(p1.pkid.toString(), shareOrgDetail)
                }
            }
        }
        mBinding!!.layoutOrgTop.findViewById<View>(R.id.btnUpdate).setOnClickListener {
            // btnUpdate sends approval result "1" and btnRevert sends "0" for the start point.
            // dealProcessPointList shows these buttons only when the point is pending for the
            // user's own organization.
            firstProcessPoint?.let { p -> checkProcessPoint(p.pkid.toString(), "1") }
        }
        mBinding!!.layoutOrgTop.findViewById<View>(R.id.btnRevert).setOnClickListener {
            firstProcessPoint?.let { p -> checkProcessPoint(p.pkid.toString(), "0") }
        }

        mBinding!!.layoutOrgBottom.findViewById<View>(R.id.llEmpty).setOnClickListener { clickOrg(false) }
        mBinding!!.layoutOrgBottom.findViewById<View>(R.id.ivDelete).setOnClickListener {
            (activity as BaseActivity?)!!.showDeleteDialog(
                object : UniversalDialog.OnClickListener {
                    override fun onClick(dialog: UniversalDialog, v: View) {
                        lastProcessPoint?.let { clickDeleteOrg(it) }
                    }
                }
            )
        }
        mBinding!!.layoutOrgBottom.findViewById<View>(R.id.ivEdit).setOnClickListener { clickOrg(false) }
        // Same toggle as the start panel, applied to the end point.
        mBinding!!.layoutOrgBottom.findViewById<View>(R.id.llRecycle).setOnClickListener {
            lastProcessPoint?.let { p1 ->
                val shareOrgDetail = if (p1.shareOrgDetail == 1) "0" else "1"
                if (mBinding!!.llSave.visibility == View.VISIBLE) {
                    // Unsaved edits stay local; clickSave posts the share flag with the chain.
                    p1.shareOrgDetail = shareOrgDetail.toInt()
                    dealProcessPointList()
                } else {
                    updatePointShareOrgDetail(p1.pkid.toString(), shareOrgDetail)
                }
            }
        }
        mBinding!!.layoutOrgBottom.findViewById<View>(R.id.btnUpdate).setOnClickListener {
            lastProcessPoint?.let { p -> checkProcessPoint(p.pkid.toString(), "1") }
        }
        mBinding!!.layoutOrgBottom.findViewById<View>(R.id.btnRevert).setOnClickListener {
            lastProcessPoint?.let { p -> checkProcessPoint(p.pkid.toString(), "0") }
        }
    }

    /**
     * Adjusts which panels can be edited, based on the user's organization and the current page.
     * Only the SEND and BACK pages change anything; on other pages the views keep whatever state
     * they already had.
     */
    private fun refreshOrgEnable() {
        val mProcessListItem = (activity as ProjectListActivity?)!!
            .mProjectListItem?.project
        // Nothing changes when the project or its material organization is missing.
        val orgProject = mProcessListItem?.fkmaterialorg ?: return

        // 当前用户属于项目的物资组织
        if ((activity as ProjectListActivity?)!!.mUserFkorganization == orgProject) {
            // On SEND the start panel is dimmed and its empty area made unclickable; on BACK the
            // same happens to the end panel. Only the empty area is blocked, so an existing
            // endpoint's edit and delete icons keep their listeners.
            if (mSearchStatus == PROJECT_APPROVE_SEND) {
                mBinding!!.layoutOrgTop.alpha = 0.3f
                mBinding!!.layoutOrgTop.findViewById<View>(R.id.llEmpty).isClickable = false
            } else if (mSearchStatus == PROJECT_APPROVE_BACK) {
                mBinding!!.layoutOrgBottom.alpha = 0.3f
                mBinding!!.layoutOrgBottom.findViewById<View>(R.id.llEmpty).isClickable = false
            }
        } else {
            // Users outside that organization may edit only when the chain already has a start or
            // end point. The else branch restores full editing, so a later reload can re-enable
            // views that were disabled earlier.
            if (mSearchStatus == PROJECT_APPROVE_SEND ||
                mSearchStatus == PROJECT_APPROVE_BACK
            ) {
                if (firstProcessPoint == null && lastProcessPoint == null) {
                    // 起点与终点都不存在，禁止编辑
                    mBinding!!.llAdd.isEnabled = false
                    mBinding!!.llAdd.alpha = 0.3f

                    mAdapter!!.canEdit = false

                    mBinding!!.layoutOrgTop.alpha = 0.3f
                    mBinding!!.layoutOrgTop.findViewById<View>(R.id.llEmpty).isClickable = false

                    mBinding!!.layoutOrgBottom.alpha = 0.3f
                    mBinding!!.layoutOrgBottom.findViewById<View>(R.id.llEmpty).isClickable = false
                } else {
                    mBinding!!.llAdd.isEnabled = true
                    mBinding!!.llAdd.alpha = 1f

                    mAdapter!!.canEdit = true

                    mBinding!!.layoutOrgTop.alpha = 1f
                    mBinding!!.layoutOrgTop.findViewById<View>(R.id.llEmpty).isClickable = true

                    mBinding!!.layoutOrgBottom.alpha = 1f
                    mBinding!!.layoutOrgBottom.findViewById<View>(R.id.llEmpty).isClickable = true
                }
            }
        }
    }

    /**
     * Runs the first load. It reads the page, finds the matching process, wires the buttons, the
     * adapter and drag support, then starts checkIndustry, whose completion chains into
     * getProcessDetail.
     */
    override fun lazyInit() {
        val args = arguments
        if (args != null) {
            // The page value must be numeric, because toInt is applied to it for each process
            // below. The first process whose functiontype equals it is used.
            mSearchStatus = args.getString(APPROVE_PAGE) ?: "0"
            // The process is looked up only when hosted by ProjectListActivity. Otherwise
            // mProcessPoint stays null, and add, load and save each stop early.
            if (activity is ProjectListActivity) {
                val projectPointList = (activity as ProjectListActivity?)!!.mProjectPointList
                if (projectPointList != null) {
                    for (user in projectPointList) {
                        if (user.functiontype == mSearchStatus.toInt()) {
                            mProcessPoint = user
                            break
                        }
                    }
                }
            }
        }

        mBinding!!.llAdd.setOnClickListener { clickAdd() }
        mBinding!!.btnSave.setOnClickListener { clickSave() }

        // The adapter and the drag callback both receive mPageRepository.mDataList itself, which
        // is the list dealProcessPointList refills.
        mAdapter = ProjectApprovePointAdapter(mPageRepository.mDataList,
            object : ProjectApprovePointAdapter.ApprovePointClickListener {
                override fun onDelete(position: Int) {
                    (activity as BaseActivity?)!!.showDeleteDialog(
                        object : UniversalDialog.OnClickListener {
                            override fun onClick(dialog: UniversalDialog, v: View) {
                                // The position is turned into a pkid only when the user confirms.
                                // clickDelete then removes every entry with that pkid from the
                                // full chain, not just from the middle list.
                                clickDelete(mPageRepository.mDataList[position].pkid)
                            }
                        }
                    )
                }

                override fun onItemClick(view: View, position: Int) {
                }
            }
        )
        // Empty preload handler, because the whole chain arrives in one getProcessDetail request.
        mAdapter!!.setOnPreload { }

        mBinding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mBinding!!.recyclerView.adapter = mAdapter

        val simpleItemTouchCallback: ItemTouchHelper.Callback = ItemTouchHelperCallBack(mPageRepository.mDataList,
            object : ItemTouchHelperCallBack.OnSwipeListener {
                // After a drag, the new middle order in mDataList is rebuilt into a full chain
                // with the start point first and the end point last. A drag with no change does
                // nothing.
                override fun onFinish(hasChange: Boolean) {
                    if (!hasChange) return

                    val finalList = ArrayList<ProcessPoint>()
                    if (firstProcessPoint != null) {
                        finalList.add(firstProcessPoint!!)
                    }
                    finalList.addAll(mPageRepository.mDataList)
                    if (lastProcessPoint != null) {
                        finalList.add(lastProcessPoint!!)
                    }
                    // The list is not re-split here, because mDataList already shows the new
                    // order; only the save bar is raised.
                    mResultProcessPointList?.processPointList = finalList

                    mBinding!!.llSave.visibility = View.VISIBLE
                }
            })
        val itemTouchHelper = ItemTouchHelper(simpleItemTouchCallback)
        itemTouchHelper.attachToRecyclerView(mBinding!!.recyclerView)

        initOrgUI()

        // Industries are fetched before the chain so clickOrg can label organizations. Both
        // success and failure continue into getProcessDetail.
        checkIndustry()
    }

    /**
     * The host may switch pages only while the save bar is hidden, which is the case after a load
     * and after a successful save.
     */
    fun canSwitchOther(): Boolean {
        return mBinding!!.llSave.visibility != View.VISIBLE
    }

    /**
     * Clears the displayed data and fetches the chain again. It is called after each successful
     * server change.
     */
    private fun loadDataFromRefresh() {
        resetPageRepository()

        getProcessDetail()
    }

    private fun resetPageRepository() {
        // clear() disposes every request added so far, so an older load or update cannot overwrite
        // the chain after the reset.
        mCompositeDisposable.clear()
        mPageRepository.reSet()
        mAdapter!!.notifyDataSetChanged()
    }

    /**
     * Requires a known process. A chooser pop window then offers role (2) or person (3); any other
     * selection is ignored.
     */
    private fun clickAdd() {
        if (mProcessPoint == null) {
            SingleToast.show(requireContext(), "审批节点为空，请先添加审批模板！")
            return
        }
        if (mApprovePointWitchPopWindow == null) {
            mApprovePointWitchPopWindow =
                ApprovePointWitchPopWindow(requireContext(), true, object : ApprovePointWitchPopWindow.PointWitchCallBack {
                    override fun onSelect(who: Int) {
                        when (who) {
                            2 -> {
                                clickRole()
                            }
                            3 -> {
                                val mIntent = Intent(
                                    context,
                                    ChooseActivity::class.java
                                )
                                // 18 is both the REQUEST_CODE extra sent to ChooseActivity and the
                                // result code that the callback in onCreate accepts.
                                mIntent.putExtra("REQUEST_CODE", 18)
                                mActivityResultLauncher.launch(mIntent)
                            }
                        }
                    }
                })
        }
        mApprovePointWitchPopWindow?.show()
    }

    /**
     * Adds the chosen role as a type 3 point with a negative local pkid. It is placed in the same
     * way as a new person point, just before the end point if there is one.
     */
    private fun clickRole() {
        if (mChooseRolePopWindow == null) {
            mChooseRolePopWindow =
                ChooseRolePopWindow(requireContext(), object : ChooseRolePopWindow.RoleCallBack {
                    override fun onSelected(role: RoleListDTO) {
                        val newPoint = ProcessPoint()
                        newPoint.fkprocess = mProcessPoint!!.pkid
                        newPoint.destinationtype = 3
                        newPoint.destinationid = role.pkid.toString()

                        newPoint.pkid = -View.generateViewId()

                        var pointList = mResultProcessPointList?.processPointList
                        if (pointList == null) pointList = ArrayList()
                        if (lastProcessPoint != null) {
                            // 有终点，应该插入到终点之前
                            pointList.add(pointList.size - 1, newPoint)
                        } else {
                            // 无终点，直接添加
                            pointList.add(newPoint)
                        }
                        mResultProcessPointList?.processPointList = pointList

                        dealProcessPointList()

                        mBinding!!.llSave.visibility = View.VISIBLE
                    }
                })
        }
        mChooseRolePopWindow?.show()
    }

    /**
     * Both candidate organizations get their industry text computed before the picker shows them.
     * Unlike the other pop windows, this picker is created anew on each call.
     */
    private fun clickOrg(isTop: Boolean) {
        val topOrg = mResultProcessPointList?.parentOrg
        val bottomOrg = mResultProcessPointList?.childOrg

        initOrgIndustry(topOrg)
        initOrgIndustry(bottomOrg)

        ApprovePointOrgPopWindow(
            requireContext(),
            topOrg,
            bottomOrg,
            object : ApprovePointOrgPopWindow.OrgCallBack {
                override fun onSelected(org: ResultOrganization) {
                    var pointList = mResultProcessPointList?.processPointList
                    if (pointList == null) pointList = ArrayList()
                    val newPoint = ProcessPoint()
                    newPoint.fkprocess = mProcessPoint!!.pkid

                    newPoint.destinationid = org.pkid.toString()
                    // Choosing parentOrg gives type 1 and anything else gives type 2, whichever
                    // panel was tapped. isTop decides only the position.
                    newPoint.destinationtype = if (org == topOrg) 1 else 2

                    newPoint.pkid = -View.generateViewId()
                    // Replacing keeps at most one start and one end. With a new point N, [A, R, B]
                    // becomes [N, R, B] for the start and [A, R, N] for the end.
                    if (isTop) {
                        // 添加到起点，终点除外
                        if (firstProcessPoint != null) {
                            pointList.removeAt(0)
                        }
                        pointList.add(0, newPoint)
                    } else {
                        // 添加到终点，起点除外
                        if (lastProcessPoint != null) {
                            pointList.removeAt(pointList.size - 1)
                        }
                        pointList.add(newPoint)
                    }
                    mResultProcessPointList?.processPointList = pointList

                    dealProcessPointList()

                    mBinding!!.llSave.visibility = View.VISIBLE
                }
            }
        ).show()
    }

    /**
     * Removes by pkid rather than by position, so it works both for server points and for unsaved
     * ones with a negative pkid. Every point with that pkid is dropped, and the rest keep their
     * order.
     */
    fun clickDelete(pointPkid: Int) {
        val finalList = ArrayList<ProcessPoint>()
        val pointList = mResultProcessPointList?.processPointList
        if (pointList != null) {
            for (point in pointList) {
                if (point.pkid != pointPkid) {
                    finalList.add(point)
                }
            }
        }
        mResultProcessPointList?.processPointList = finalList
        dealProcessPointList()
        mBinding!!.llSave.visibility = View.VISIBLE
    }

    /**
     * Same filter as clickDelete, keyed on the endpoint's pkid; the panels are then redrawn from
     * the remaining list.
     */
    fun clickDeleteOrg(orgPoint: ProcessPoint) {
        val finalList = ArrayList<ProcessPoint>()
        val pointList = mResultProcessPointList?.processPointList
        if (pointList != null) {
            for (point in pointList) {
                if (point.pkid != orgPoint.pkid) {
                    finalList.add(point)
                }
            }
        }
        mResultProcessPointList?.processPointList = finalList
        dealProcessPointList()
        mBinding!!.llSave.visibility = View.VISIBLE
    }

    /**
     * Loads the chain for mProcessPoint and replaces mResultProcessPointList. onError routes into
     * onComplete, so the spinner closes and the current list is redrawn after a failure too.
     */
    private fun getProcessDetail() {
        if (mProcessPoint == null) {
            SingleToast.show(requireContext(), "审批节点为空，请先添加审批模板！")
            (activity as BaseActivity?)!!.dismissLoading()
            return
        }

        val processId = mProcessPoint!!.pkid
        (activity as BaseActivity?)!!.showLoading()
        mCompositeDisposable.add(ApiService.getProcessDetail(processId.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultProcessPointList>() {
                override fun onNext(result: ResultProcessPointList) {
                    mResultProcessPointList = result
                    val processPointList = result.processPointList
                    // An empty chain is still kept, so the panels show their empty state and new
                    // points can be added to it.
                    if (processPointList == null || processPointList.isEmpty()) {
                        SingleToast.show(
                            requireContext(),
                            R.string.app_data_empty
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.i("getProcessDetail -- $e")
                    onComplete()
                }

                override fun onComplete() {
                    (activity as BaseActivity?)!!.dismissLoading()
                    mPageRepository.isLoading = false
                    dealProcessPointList()
                }
            }))
    }

    /**
     * Splits processPointList by position and type. An organization point becomes the start only
     * at index 0 and the end only at the last index; role and person points go to the middle list
     * in order. For example, [A(1), R(3), P(4), B(2)] gives start A, middle [R, P] and end B. A
     * lone organization point counts only as the start, and organization points in the middle are
     * not displayed.
     */
    private fun dealProcessPointList() {
        // Without a loaded chain nothing is reset, so the views keep their last state.
        if (mResultProcessPointList == null) return
        // 清空列表数据并重置起点和终点
        mPageRepository.clearPageData()
        firstProcessPoint = null
        lastProcessPoint = null

        // 过滤起点跟终点，查找中间节点相关数据
        val centerPointList = ArrayList<ProcessPoint>()
        val count = mResultProcessPointList?.processPointList?.size ?: 0
        var index = 0

        val pointList = mResultProcessPointList?.processPointList
        if (pointList != null) {
            for (point in pointList) {
                // 1、2 组织，3 角色，4 人员
                when (point.destinationtype) {
                    1, 2 -> {
                        if (index == 0) {
                            firstProcessPoint = point
                        } else if (index == count - 1) {
                            lastProcessPoint = point
                        }
                    }
                    3 -> {
                        // Role and person names come from the shared Const lists, matched by
                        // comparing the pkid as text with destinationid. A point with no match
                        // keeps its previous mName and mDesc.
                        val rl = Const.roleList
                        if (rl != null) {
                            for (role in rl) {
                                if (role.pkid.toString() == point.destinationid) {
                                    point.mName = role.name
                                    point.mDesc = role.name
                                    break
                                }
                            }
                        }
                        centerPointList.add(point)
                    }
                    4 -> {
                        val pl = Const.userList
                        if (pl != null) {
                            for (person in pl) {
                                if (person.pkid.toString() == point.destinationid) {
                                    point.mName = person.username
                                    point.mDesc = person.phonenumber
                                    break
                                }
                            }
                        }
                        centerPointList.add(point)
                    }
                }

                index++
            }
        }
        // 只有存在数据时才加载数据
        if (centerPointList.size > 0) {
            mPageRepository.setPageData(centerPointList)
        }

        // Each panel is redrawn every time. The state badge is hidden first and shown again only
        // when the endpoint's organization is found.
        mBinding!!.layoutOrgTop.visibility = View.VISIBLE
        val tvStateTop = mBinding!!.layoutOrgTop.findViewById<TextView>(R.id.tvState)
        tvStateTop.visibility = View.GONE
        firstProcessPoint?.let { p1 ->
            val org = getOrgFromProcess(p1.destinationid!!.toInt())
            // destinationid must parse as an integer. It is looked up only among parentOrg and
            // childOrg; when neither matches, the panel keeps its earlier contents apart from the
            // hidden badge.
            if (org != null) {
                initOrgData(org, p1.shareOrgDetail, mBinding!!.layoutOrgTop)

                // 是否是审批链组织 - 待审批状态下显示操作按钮
                if (p1.state == 0 && (activity as ProjectListActivity?)!!.mUserFkorganization == p1.fkCheckOrg) {
                    // The confirm and revert buttons appear only for a pending point (state 0)
                    // whose checking organization is the user's own.
                    mBinding!!.layoutOrgTop.findViewById<View>(R.id.btnRevert).visibility = View.VISIBLE
                    mBinding!!.layoutOrgTop.findViewById<View>(R.id.btnUpdate).visibility = View.VISIBLE
                } else {
                    mBinding!!.layoutOrgTop.findViewById<View>(R.id.btnRevert).visibility = View.GONE
                    mBinding!!.layoutOrgTop.findViewById<View>(R.id.btnUpdate).visibility = View.GONE
                }

                tvStateTop.visibility = View.VISIBLE
                // State 0 shows as pending; every other value shows as confirmed, with the
                // confirmed colour.
                if (p1.state == 0) {
                    tvStateTop.text = "待确认"
                    tvStateTop.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.app_tag_manhour_high)
                    )
                    tvStateTop.setBackgroundResource(R.drawable.shape_approve_status_waitting)
                } else {
                    tvStateTop.text = "已确认"
                    tvStateTop.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.app_pay_state_ok)
                    )
                    tvStateTop.setBackgroundResource(R.drawable.shape_approve_status_waitting)
                }
            }
        }
        // Without a start point, the empty placeholder that opens the picker is shown instead of
        // the organization card.
        if (firstProcessPoint == null) {
            mBinding!!.layoutOrgTop.findViewById<View>(R.id.llEmpty).visibility = View.VISIBLE
            mBinding!!.layoutOrgTop.findViewById<View>(R.id.clOrg).visibility = View.GONE
        }

        mBinding!!.layoutOrgBottom.visibility = View.VISIBLE
        val tvStateBottom = mBinding!!.layoutOrgBottom.findViewById<TextView>(R.id.tvState)
        tvStateBottom.visibility = View.GONE
        lastProcessPoint?.let { p1 ->
            val org = getOrgFromProcess(p1.destinationid!!.toInt())
            if (org != null) {
                initOrgData(org, p1.shareOrgDetail, mBinding!!.layoutOrgBottom)

                // 是否是审批链组织 - 待审批状态下显示操作按钮
                if (p1.state == 0 && (activity as ProjectListActivity?)!!.mUserFkorganization == p1.fkCheckOrg) {
                    mBinding!!.layoutOrgBottom.findViewById<View>(R.id.btnRevert).visibility = View.VISIBLE
                    mBinding!!.layoutOrgBottom.findViewById<View>(R.id.btnUpdate).visibility = View.VISIBLE
                } else {
                    mBinding!!.layoutOrgBottom.findViewById<View>(R.id.btnRevert).visibility = View.GONE
                    mBinding!!.layoutOrgBottom.findViewById<View>(R.id.btnUpdate).visibility = View.GONE
                }

                tvStateBottom.visibility = View.VISIBLE
                if (p1.state == 0) {
                    tvStateBottom.text = "待确认"
                    tvStateBottom.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.app_tag_manhour_high)
                    )
                    tvStateBottom.setBackgroundResource(R.drawable.shape_approve_status_waitting)
                } else {
                    tvStateBottom.text = "已确认"
                    tvStateBottom.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.app_pay_state_ok)
                    )
                    tvStateBottom.setBackgroundResource(R.drawable.shape_approve_status_waitting)
                }
            }
        }
        if (lastProcessPoint == null) {
            mBinding!!.layoutOrgBottom.findViewById<View>(R.id.llEmpty).visibility = View.VISIBLE
            mBinding!!.layoutOrgBottom.findViewById<View>(R.id.clOrg).visibility = View.GONE
        }

        // The enable rules run last because they read the firstProcessPoint and lastProcessPoint
        // values set above.
        refreshOrgEnable()
        mAdapter!!.notifyDataSetChanged()
    }

    private fun initOrgData(org: ResultOrganization, shareOrgDetail: Int, itemView: View) {
        itemView.findViewById<View>(R.id.llEmpty).visibility = View.GONE
        itemView.findViewById<View>(R.id.clOrg).visibility = View.VISIBLE

        itemView.findViewById<TextView>(R.id.tvName).text = org.name.toString()
        itemView.findViewById<TextView>(R.id.tvMaster).text =
            "主管理员：" + StringUtil.parseName(org.topLeader?.name) + " (" + org.topLeader?.phonenumber + ')'
        // A share flag of 1 shows the selected icon; any other value shows the normal one.
        if (shareOrgDetail == 1) {
            itemView.findViewById<ImageView>(R.id.ivCheck).setImageResource(R.drawable.ic_circle_selected)
        } else {
            itemView.findViewById<ImageView>(R.id.ivCheck).setImageResource(R.drawable.ic_circle_normal)
        }
    }

    /**
     * Checks parentOrg first, then childOrg. Returns null when the chain is not loaded or neither
     * organization has this id.
     */
    private fun getOrgFromProcess(orgId: Int): ResultOrganization? {
        val processPoint = mResultProcessPointList
        if (processPoint != null) {
            if (processPoint.parentOrg != null) {
                if (processPoint.parentOrg!!.pkid == orgId) {
                    return processPoint.parentOrg
                }
            }
            if (processPoint.childOrg != null) {
                if (processPoint.childOrg!!.pkid == orgId) {
                    return processPoint.childOrg
                }
            }
        }
        return null
    }

    /**
     * Sends the full current chain, in list order, as a JSON array. Each entry carries the process
     * id, destination type and id, and share flag, but no pkid, so local negative ids never reach
     * the server. Every destinationid must parse as an integer.
     */
    private fun clickSave() {
        // Without a process there is nothing to save, and the save bar stays visible.
        val processId = mProcessPoint?.pkid ?: return

        val list = ArrayList<UpdateProcessPoint>()
        val pointList = mResultProcessPointList?.processPointList
        if (pointList != null) {
            for (point in pointList) {
                val bean = UpdateProcessPoint()
                bean.fkprocess = processId
                bean.destinationtype = point.destinationtype
                bean.destinationid = point.destinationid!!.toInt()
                bean.shareOrgDetail = point.shareOrgDetail
                list.add(bean)
            }
        }

        val json = Gson().toJson(list)
        updateProcessPoints(json)
    }

    /**
     * Only the exact result text "success" counts. On success the bar is hidden before reloading;
     * on failure the server message is shown and the bar stays up so the user can retry.
     */
    private fun updateProcessPoints(processPointJsonList: String) {
        val processId = mProcessPoint?.pkid ?: return

        (activity as BaseActivity?)!!.showLoading()
        mCompositeDisposable.add(
            ApiService.updateProcessPoints(processId.toString(), processPointJsonList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        if (result.result == "success") {
                            mBinding!!.llSave.visibility = View.GONE

                            loadDataFromRefresh()
                        } else {
                            // onError is reused here to log and close the spinner; the exception
                            // only carries the failure into it.
                            onError(NullPointerException())
                            SingleToast.show(requireContext(), result.message.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("updateProcessPoints -- $e")
                        (activity as BaseActivity?)!!.dismissLoading()
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * Updates one point's share flag on the server and reloads the chain on success. It is used
     * only while there are no unsaved edits.
     */
    private fun updatePointShareOrgDetail(processPointId: String, shareOrgDetail: String) {
        (activity as BaseActivity?)!!.showLoading()
        mCompositeDisposable.add(
            ApiService.updatePointShareOrgDetail(processPointId, shareOrgDetail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        if (result.result == "success") {
                            loadDataFromRefresh()
                        } else {
                            onError(NullPointerException())
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("updateProcessPoints -- $e")
                        (activity as BaseActivity?)!!.dismissLoading()
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * Sends an approval result for one endpoint: "1" comes from btnUpdate and "0" from btnRevert.
     * A successful reply reloads the chain, so the state badge and buttons update.
     */
    private fun checkProcessPoint(processPointId: String, approvalResult: String) {
        (activity as BaseActivity?)!!.showLoading()
        mCompositeDisposable.add(
            ApiService.checkProcessPoint(processPointId, approvalResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        if (result.result == "success") {
                            loadDataFromRefresh()
                        } else {
                            onError(NullPointerException())
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("updateProcessPoints -- $e")
                        (activity as BaseActivity?)!!.dismissLoading()
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * The spinner shown here is handled next by getProcessDetail, which onComplete calls on both
     * success and error.
     */
    private fun checkIndustry() {
        (activity as BaseActivity?)!!.showLoading()
        mCompositeDisposable.add(ApiService.getAllIndustry()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultIndustryList>() {
                override fun onNext(result: ResultIndustryList) {
                    mIndustryList = result.industryList
                }

                override fun onError(e: Throwable) {
                    Logger.i("getAllIndustry -- $e")
                    onComplete()
                }

                override fun onComplete() {
                    getProcessDetail()
                }
            }))
    }

    /**
     * Builds org.mIndustryString from the comma-separated fkIndustry ids, in the order of
     * mIndustryList. For example, fkIndustry "3,7" with industries 3 and 7 named X and Y gives
     * "X，Y" once the trailing separator is cut. With no industry data the result is empty; with no
     * fkIndustry the field is left untouched.
     */
    private fun initOrgIndustry(org: ResultOrganization?) {
        val fkIndustry = org?.fkIndustry ?: return

        val spIndustry = fkIndustry.split(",")
        var join = ""
        if (mIndustryList != null) {
            for (dto in mIndustryList!!) {
                // Matching compares whole id texts, so "3" does not match "13".
                if (spIndustry.contains(dto.pkid.toString())) {
                    join = join + dto.name + "，"
                }
            }
        }
        if (join.isNotEmpty()) {
            join = join.substring(0, join.length - 1)
        }
        org.mIndustryString = join
    }

    /**
     * Page argument key and page values. The values are compared numerically with each process's
     * functiontype in lazyInit, and only SEND and BACK change editing in refreshOrgEnable.
     */
    companion object {
        const val APPROVE_PAGE: String = "page"
        const val PROJECT_APPROVE_RECEIVE: String = "1"
        const val PROJECT_APPROVE_BUY: String = "2"
        const val PROJECT_APPROVE_SEND: String = "3"
        const val PROJECT_APPROVE_BACK: String = "4"
        const val PROJECT_APPROVE_OUT: String = "5"
    }
}
