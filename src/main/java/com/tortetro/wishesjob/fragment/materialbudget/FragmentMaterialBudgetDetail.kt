/*
 * Shows one material budget's grouped line items and runs its editing, change-of-organization and
 * upper/lower approval flow. It reads the selected budget from MaterialBudgetActivity.mListItem
 * and loads the grouped details from the server into mMaterialDetails. Those details are then
 * mirrored into mData, which backs MaterialBudgetDetailAdapter. Local edits change mData in place
 * and are queued in mEditMaterials; refreshUpdateBtn then swaps the bottom bars, and saving or
 * submitting replays that queue as delete or update requests before the budget-level call. Every
 * request subscribes on the io scheduler, reports on the main thread and is added to
 * mCompositeDisposable, and several successful budget-level actions return to
 * FragmentMaterialBudgetHome.
 */
package com.tortetro.wishesjob.fragment.materialbudget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdalia.dialog.UniversalDialog
import com.google.gson.Gson
import com.lljjcoder.utils.utils
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MaterialBudgetActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.adapter.MaterialBudgetDetailAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentMaterialBudgetDetailBinding
import com.tortetro.wishesjob.dialog.ApprovePointOrgPopWindow
import com.tortetro.wishesjob.dialog.ConfirmContenter
import com.tortetro.wishesjob.dialog.MaterialEditContenter
import com.tortetro.wishesjob.dialog.RecordByLocalChoosePopWindow
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultMaterialDetail
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.StringUtil
import com.tortetro.wishesjob.util.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.AutoSizeConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Methods cast the same activity to both MaterialBudgetActivity and BaseActivity, so the host must
 * be an instance of both or the casts throw ClassCastException.
 */
class FragmentMaterialBudgetDetail : LazyFragment() {
    private lateinit var mBinding: FragmentMaterialBudgetDetailBinding
    /**
     * Read from the "position" argument and defaults to 0; onMessageEvent compares it with the
     * event value so only the matching page refreshes its budget stats.
     */
    private var position = 0
    /**
     * The working list that the adapter displays: edits and deletes change it in place, and
     * refreshMaterials rebuilds it from mMaterialDetails.
     */
    internal val mData = mutableListOf<ResultMaterialDetail>()
    /**
     * The last server response, null until the first load delivers data; the delete path prunes it
     * as well as mData so that Revert cannot bring a deleted row back.
     */
    private var mMaterialDetails: List<ResultMaterialDetail>? = null
    /**
     * When this is "1", lazyInit switches the title bar to the pending-approval title and colour;
     * any other value keeps the default title.
     */
    private var mSearchStatus = "0"

    /**
     * Both ids are 0 when there is no logged-in user; refreshUpdateBtn compares them with the
     * budget's applicant and checking organizations.
     */
    private var loginUserId = 0
    private var loginOrgId = 0
    /**
     * Set to the selected budget's pkid in initData and sent as the budget id by the budget-level
     * requests; it stays 0 if no list item exists.
     */
    private var fkmaterialbudget = 0

    /**
     * True when materialOrgIndex is 0. It grants editing and both submit directions in
     * refreshUpdateBtn and always lets showMaterialEdit open the editor.
     */
    private var isBlOrg = false
    private var canEdit = false
    private var canApproveTop = false
    private var canApproveBottom = false
    /**
     * Starts true and is recomputed only for materialOrgIndex 1 or 2. Combined with isBlOrg false,
     * a true value stops showMaterialEdit from opening.
     */
    private var isApproveComplete = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because a fragment returns its root view for the fragment manager
        // to attach, rather than adding it to the container itself.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_material_budget_detail,
            container,
            false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When there are no arguments, position stays 0 and mSearchStatus stays "0"; getString
        // also falls back to "0" when the key is absent.
        arguments?.run {
            position = getInt("position")
            mSearchStatus = getString("searchStatus", "0")
        }

        // refreshUpdateBtn returns before touching any bar when the privilege value is below 3, so
        // the visibility set here for value 1 is not overwritten there.
        checkPrivilege()
    }

    //权限
    private fun checkPrivilege() {
        // A value of exactly 1 hides the update bar and 7 or above shows the create button; values
        // in between leave both as the layout defines them.
        if ((activity as BaseActivity).mPagePrivilegeVal == 1) {
            mBinding.llUpdate.visibility = View.GONE
        }
        if ((activity as BaseActivity).mPagePrivilegeVal >= 7) {
            mBinding.btnCreate.visibility = View.VISIBLE
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Only type 4 is handled and other types are ignored. For example, an event with value 2
        // refreshes only the page whose position is 2, and a non-Int value is skipped.
        when (event.type) {
            4 -> {
                //刷新预算使用占比
                val positionTemp = event.value
                if (positionTemp is Int && position == positionTemp) {
                    refreshBudgetStat()
                }
            }
        }
    }

    /**
     * Order matters here: getDocUserId runs before initData because refreshUpdateBtn compares
     * loginOrgId and loginUserId, and mAdapter is assigned before initData because
     * refreshMaterials uses the lateinit adapter once loading finishes.
     */
    override fun lazyInit() {

        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }
        // Const.partitionListTemp is shared static state, and it is emptied before this budget's
        // data loads.
        Const.partitionListTemp.clear()

        if (mSearchStatus == "1") {
            mBinding.titleBar.setText("待审批")
            mBinding.titleBar.setTitleTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.app_tag_manhour_high
                )
            )
        }

        // The title bar action labelled "记录" opens FragmentMaterialBudgetRecord through the host's
        // startFragment.
        mBinding.titleBar.setOnAddTextListener("记录") {
            (activity as BaseFragmentActivity).startFragment(FragmentMaterialBudgetRecord::class.java)
        }

        // Opens the editor for a brand-new line item by way of showRecordPopWindow.
        mBinding.btnCreate.setOnClickListener {
            showRecordPopWindow()
        }
        mBinding.btnDelete.setOnClickListener {
            // Shows the host's delete confirmation with a listener that wraps this fragment.
            val mContext = activity as BaseActivity
            mContext.showDeleteDialog(LazyInitDeleteClickListener(this))
        }

        //当前登录用户ID/组织ID
        getDocUserId()
        mBinding.btnChangeOrg.setOnClickListener {
            showOrgPopWindow()
        }
        mBinding.btnChangeAgree.setOnClickListener {
            // The agree button passes "1" and the refuse button passes "2" as checkResult to
            // confirmMaterialOrg.
            confirmMaterialOrg("1")
        }
        mBinding.btnChangeRefuse.setOnClickListener {
            confirmMaterialOrg("2")
        }
        // llApprove.tag is set to "1" or "2" by refreshUpdateBtn for the side the user's
        // organization checks, and it is passed on as checktype.
        mBinding.btnRefuse.setOnClickListener {
            refuseBudget(mBinding.llApprove.tag as String)
        }
        mBinding.btnAgree.setOnClickListener {
            confirmBudget(mBinding.llApprove.tag as String)
        }

        // Revert drops the queued edits and rebuilds mData from the last server list, discarding
        // in-place changes; with the queue empty, refreshUpdateBtn hides the commit bar again.
        mBinding.btnRevert.setOnClickListener {
            mEditMaterials.clear()
            refreshMaterials()
            refreshUpdateBtn()
        }

        // The button's label decides the action. "保存" saves the queued edits; any other label
        // submits upward when a parent org exists and canApproveTop is set, else downward under
        // the same test for the child org, else it opens the chooser popup. Example: own-level,
        // parent org 12 and upper status 1 give the label "协商" and canApproveTop true, so
        // clickOrgRecord("1") runs.
        mBinding.btnApprove.setOnClickListener {
            val mContext = activity as MaterialBudgetActivity
            val mListItem = mContext.mListItem ?: return@setOnClickListener
            if (mBinding.btnApprove.text == "保存") {
                saveEdits()
            } else {
                if (mListItem.fkparentorg > 0 && canApproveTop) {
                    clickOrgRecord("1")
                } else if (mListItem.fkchildorg > 0 && canApproveBottom) {
                    clickOrgRecord("2")
                } else {
                    clickApprove()
                }
            }
        }
        mBinding.tvOrgTop.setOnClickListener {
            // Elvis binds tighter than <=, so an absent list item counts as 0 and the tap is
            // ignored; otherwise the upward confirmation opens only when canApproveTop is set.
            if ((activity as MaterialBudgetActivity).mListItem?.fkparentorg ?: 0 <= 0) return@setOnClickListener
            if (canApproveTop) {
                clickOrgRecord("1")
            }
        }
        mBinding.tvOrgBottom.setOnClickListener {
            // Same check for the lower side: the tap does nothing without a child org or without
            // canApproveBottom.
            if ((activity as MaterialBudgetActivity).mListItem?.fkchildorg ?: 0 <= 0) return@setOnClickListener
            if (canApproveBottom) {
                clickOrgRecord("2")
            }
        }

        //初始化适配器
        mAdapter = MaterialBudgetDetailAdapter(requireActivity(), mData)
        // Tapping a child row opens the editor for that existing item, passing its group and child
        // positions.
        mAdapter.setOnChildClickListener { _, _, groupPosition, childPosition ->
            showMaterialEdit(false, groupPosition, childPosition)
        }

        //初始化RecyclerView
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding.recyclerView.layoutManager = layoutManager
        mBinding.recyclerView.adapter = mAdapter

        initData()
        refreshBudgetStat()

    }

    /**
     * Items saved through the editor, in save order. A non-empty queue makes refreshUpdateBtn show
     * only the commit bar; saveEdits and submitConfirmBeforeEdit replay it, and only Revert clears
     * it.
     */
    val mEditMaterials = mutableListOf<ResultMaterialDetail.MaterialDetail>()
    fun refreshUpdateBtn() {
        // 根据权限显示按钮
        if ((activity as BaseActivity).mPagePrivilegeVal < 3) return
        // Both flags are recomputed on each call; the early return for an absent list item leaves
        // them false.
        canApproveTop = false
        canApproveBottom = false
        val mListItem = (activity as MaterialBudgetActivity).mListItem ?: return
        // Every bar is hidden first so that each branch below only needs to turn on what applies.
        mBinding.btnChangeOrg.visibility = View.GONE
        mBinding.btnChangeAgree.visibility = View.GONE
        mBinding.btnChangeRefuse.visibility = View.GONE
        mBinding.llUpdate.visibility = View.GONE
        mBinding.llApprove.visibility = View.GONE
        mBinding.llCommit.visibility = View.GONE
        // While edits are pending, only the commit bar is visible; the approval, update and
        // organization buttons wait until the edits are saved or reverted.
        if (mEditMaterials.isNotEmpty()) {
            mBinding.llCommit.visibility = View.VISIBLE
            return
        }
        // A pending organization change addressed to the user's organization shows agree and
        // refuse; otherwise an own-level plan offers the change-organization button.
        if (mListItem.fkMaterialOrgCheck > 0 && loginOrgId == mListItem.fkMaterialOrgCheck) {
            mBinding.btnChangeAgree.visibility = View.VISIBLE
            mBinding.btnChangeRefuse.visibility = View.VISIBLE
        } else if (mListItem.materialOrgIndex == 0) {
            mBinding.btnChangeOrg.visibility = View.VISIBLE
        }
        // For an own-level plan, the label is "保存" only while both sides are still status 0; for
        // example, upper 1 with lower 0 gives "协商", which routes btnApprove into submitting.
        if (isBlOrg) {
            canEdit = true
            canApproveTop = true
            canApproveBottom = true
            if (mListItem.budgetCheckStatusUp == 0 && mListItem.budgetCheckStatusDown == 0) {
                mBinding.btnApprove.text = "保存"
            } else {
                mBinding.btnApprove.text = "协商"
            }
        }
        // The approval bar appears when the user's organization is the upper checker and that
        // check is not at status 2; canApproveTop is then reset to depend only on a parent org
        // existing.
        if (mListItem.budgetCheckStatusUp != 2 && loginOrgId == mListItem.fkBudgetCheckOrgUp) {
            mBinding.llApprove.visibility = View.VISIBLE
            mBinding.llApprove.tag = "1"
            canApproveTop = mListItem.fkparentorg > 0
        }
        // If the user's organization checks both sides, the tag ends as "2" because this block
        // runs second.
        if (mListItem.budgetCheckStatusDown != 2 && loginOrgId == mListItem.fkBudgetCheckOrgDown) {
            mBinding.llApprove.visibility = View.VISIBLE
            mBinding.llApprove.tag = "2"
            canApproveBottom = mListItem.fkchildorg > 0
        }

        // The applicant gets the update bar only when no approval bar is showing.
        if (mBinding.llCommit.visibility == View.GONE) {
            if (mBinding.llApprove.visibility == View.GONE) {
                if (loginUserId == mListItem.applicantid) {
                    mBinding.llUpdate.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * A side with no org (fkOrg 0 or below) is shown as "暂无" plus the side name in grey, whatever
     * its status. Statuses 0, 1, 2 and -1 map to not negotiated, negotiating, negotiated and
     * returned; for example, s "上级" with status 1 gives "上级协商中" in the in-progress style. Any
     * other status leaves the view unchanged.
     */
    private fun checkOrgStatus(tv: TextView, fkOrg: Int, status: Int, s: String) {
        if (fkOrg <= 0) {
            tv.text = "暂无$s"
            tv.setTextColor(ContextCompat.getColor(tv.context, R.color.app_text_999999))
            tv.setBackgroundResource(R.drawable.shape_approve)
            return
        }
        when (status) {
            0 -> {
                tv.text = "${s}未协商"
                tv.setTextColor(ContextCompat.getColor(tv.context, R.color.app_text_color))
                tv.setBackgroundResource(R.drawable.shape_approve)
            }

            1 -> {
                tv.text = "${s}协商中"
                tv.setTextColor(ContextCompat.getColor(tv.context, R.color.app_pay_state_ing))
                tv.setBackgroundResource(R.drawable.shape_approve_ing)
            }

            2 -> {
                tv.text = "${s}已协商"
                tv.setTextColor(ContextCompat.getColor(tv.context, R.color.app_pay_state_ok))
                tv.setBackgroundResource(R.drawable.shape_approve_ok)
            }

            -1 -> {
                tv.text = "${s}已退回"
                tv.setTextColor(ContextCompat.getColor(tv.context, R.color.app_pay_state_no))
                tv.setBackgroundResource(R.drawable.shape_approve_no)
            }
        }
    }

    /**
     * With no list item, fkmaterialbudget stays 0 and the detail request still goes out with "0".
     */
    private fun initData() {
        val mContext = activity as MaterialBudgetActivity
        val mListItem = mContext.mListItem
        if (mListItem != null) {
            fkmaterialbudget = mListItem.pkid
            mBinding.tvName.text = mListItem.siteDescription.toString()
            mBinding.tvUnit.setTextWithNature(
                mListItem.projectName.toString(),
                mListItem.firstSystemType
            )

            // isBlOrg must be set before refreshUpdateBtn runs below, because that method reads
            // it.
            isBlOrg = mListItem.materialOrgIndex == 0
            when (mListItem.materialOrgIndex) {
                0 -> {
                    mBinding.tvOrgWho.text = "本级组织：" + mListItem.thisOrg?.name
                }

                1 -> {
                    mBinding.tvOrgWho.text = "下级组织：" + mListItem.childOrg?.name
                    // For a lower-level plan, editing locks once the lower check is finished;
                    // status 2 or -1 (returned) both count, so -1 gives true.
                    isApproveComplete =
                        (mListItem.budgetCheckStatusDown == 2 || mListItem.budgetCheckStatusDown == -1)
                }

                2 -> {
                    mBinding.tvOrgWho.text = "上级组织：" + mListItem.parentOrg?.name
                    isApproveComplete =
                        (mListItem.budgetCheckStatusUp == 2 || mListItem.budgetCheckStatusUp == -1)
                }
            }

            checkOrgStatus(
                mBinding.tvOrgTop,
                mListItem.fkparentorg,
                mListItem.budgetCheckStatusUp,
                "上级"
            )
            checkOrgStatus(
                mBinding.tvOrgBottom,
                mListItem.fkchildorg,
                mListItem.budgetCheckStatusDown,
                "下级"
            )
        }

        // The buttons depend only on the list item, so they refresh right away; the detail list
        // fills in once the asynchronous load finishes.
        refreshUpdateBtn()

        // Loading is shown inside this call and is dismissed by refreshMaterials on completion or
        // error.
        getMaterialBudgetDetail(fkmaterialbudget)

    }

    private fun getDocUserId() {
        // getLoginUser is called once per id; each id falls back to 0 when it returns null.
        loginUserId = AppRoom.getLoginUser()?.pkid ?: 0
        loginOrgId = AppRoom.getLoginUser()?.organization_pkid ?: 0
    }

    /**
     * Without a list item or its mBudgetStat, the method returns and leaves the progress bar and
     * labels as they were.
     */
    private fun refreshBudgetStat() {
        val mContext = activity as MaterialBudgetActivity
        val mListItem = mContext.mListItem ?: return
        if (mListItem.mBudgetStat == null) return
        val mBudgetStat = mListItem.mBudgetStat!!
        val usedInPercent = mBudgetStat.usedInPercent
        val usedOutPercent = mBudgetStat.usedOutPercent
        mBinding.progress.max = 100
        // toInt truncates, so 62.9 shows as 62 on the bar, while the text labels use
        // StringUtil.keepDecimalFill.
        mBinding.progress.progress = usedInPercent.toInt()
        mBinding.progress.secondaryProgress = usedOutPercent.toInt()
        mBinding.tvYuSuanNei.text = "预算内：${StringUtil.keepDecimalFill(usedInPercent)}%"
        mBinding.tvYuSuanWai.text = "预算外:${StringUtil.keepDecimalFill(usedOutPercent)}%"
        val usedPercent = usedInPercent + usedOutPercent
        mBinding.tvShouKun.text = "已用:${StringUtil.keepDecimalFill(usedPercent)}%"
        // Example: in-budget 62.5 plus out-of-budget 45 gives 107.5, so the used label turns red;
        // this branch only ever sets red and never restores the colour.
        if (usedPercent > 100) {
            mBinding.tvShouKun.setTextColor(Color.parseColor("#F23C3C"))
        }
    }

    /**
     * Assigned in lazyInit; refreshMaterials and the edit callbacks notify it after changing
     * mData.
     */
    internal lateinit var mAdapter: MaterialBudgetDetailAdapter
    private fun refreshMaterials() {
        val mContext = activity as BaseActivity
        // This dismisses the loading shown by getMaterialBudgetDetail, including on the error
        // path.
        mContext.dismissLoading()
        // With a null or empty response, the empty layout is shown and mData and the list are left
        // as they were.
        if (mMaterialDetails == null || mMaterialDetails!!.isEmpty()) {
            mBinding.layoutEmpty.visibility = View.VISIBLE
        } else {
            mData.clear()

            // mData is filled from what Utils.deepCopy returns rather than from mMaterialDetails
            // itself; the !! throws if that call yields null.
            val mListItemTemps =
                Utils.deepCopy(mMaterialDetails)
            mData.addAll(mListItemTemps!!)
            // mPartitionList is rebuilt in mData order, and each group is reset to collapsed.
            mPartitionList.clear()
            for (partition in mData) {
                mPartitionList.add(partition.partitionstr)
                partition.mIsExpand = false
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Partition names present in mData: a new partition is appended here, and a name is removed
     * when its last row is deleted.
     */
    val mPartitionList = mutableListOf<String>()
    /**
     * i and i1 are the group and child positions. They are read by the existing-item path, by
     * regrouping and by delete.
     */
    private fun showMaterialEdit(isNew: Boolean, i: Int, i1: Int) {
        if ((activity as BaseActivity).mPagePrivilegeVal < 3) return
        // The editor opens for own-level plans, and for other-level plans only while that side's
        // check is unfinished; for example, index 2 with upper status 2 is blocked.
        if (!isBlOrg && isApproveComplete) return
        val mContext = activity as MaterialBudgetActivity
        // Without a project id, no editor opens.
        val fkproject = mContext.mListItem?.fkproject ?: return
        val material =
            if (isNew) ResultMaterialDetail.MaterialDetail() else mData[i].materialBudgetDetailList!![i1]
        MaterialEditContenter(isNew, 0, null, fkproject.toString(), material,
            object : MaterialEditContenter.EditCallBack {
                //保存
                override fun onSave(isAdd: Boolean, reGroup: Boolean) {
                    // The item is queued before the list changes, so saving the same row twice
                    // queues it twice.
                    mEditMaterials.add(material)
                    refreshUpdateBtn()
                    var addSuccess = isAdd
                    // Regrouping removes the row from its old position, drops the group if it
                    // becomes empty and forces reinsertion by partition.
                    if (reGroup) {
                        mData[i].materialBudgetDetailList?.removeAt(i1)
                        if (mData[i].materialBudgetDetailList?.isEmpty() == true) {
                            mData.removeAt(i)
                        }
                        addSuccess = true
                    }
                    if (addSuccess) {
                        var found = false
                        // Only the first group with the same partitionstr is used. A row there
                        // with the same name and specification absorbs the quantity instead of a
                        // new row being added; for example, 10 plus a saved 4 gives 14. Otherwise
                        // the item goes to the top of that group.
                        loop@ for (partition in mData) {
                            if (partition.partitionstr == material.partitionstr) {
                                found = true
                                if (partition.materialBudgetDetailList == null) {
                                    partition.materialBudgetDetailList = mutableListOf()
                                } else {
                                    //是否有相同条目 名称 规格型号
                                    val same =
                                        partition.materialBudgetDetailList?.find { it.name == material.name && it.specification == material.specification }
                                    if (same != null) {
                                        same.quantity += material.quantity
                                        break@loop
                                    }
                                }
                                partition.materialBudgetDetailList!!.add(0, material)
                                break
                            }
                        }
                        // When no group matches, a new group holding just this item goes to the
                        // top of mData and its name is appended to mPartitionList.
                        if (!found) {
                            val newPartition = ResultMaterialDetail()
                            newPartition.partitionstr = material.partitionstr
                            newPartition.materialBudgetDetailList = mutableListOf()
                            newPartition.materialBudgetDetailList!!.add(material)
                            mData.add(0, newPartition)
                            mPartitionList.add(material.partitionstr)
                        }
                    }
                    mAdapter.notifyDataSetChanged()
                    checkShowEmptyLayout()
                }

                // The server delete runs first, and both lists change only inside its success
                // callback.
                override fun onDelete() {
                    val mContext = activity as BaseActivity
                    // 删除确认弹窗
                    mContext.showDeleteDialog(object : UniversalDialog.OnClickListener {
                        override fun onClick(dialog: UniversalDialog, v: View) {
                            deleteMaterialBudgetDetail(material.pkid.toString()) {
                                // Rows with this pkid are removed from every group of the server
                                // list, and groups left empty are dropped (groups with a null list
                                // are kept), so Revert cannot restore the row.
                                mMaterialDetails?.forEach { group -> group.materialBudgetDetailList?.removeAll { it.pkid == material.pkid } }
                                mMaterialDetails = mMaterialDetails?.filterNot { it.materialBudgetDetailList?.isEmpty() == true }
                                // mData is pruned by the positions captured when the editor
                                // opened, and the partition name goes with an emptied group.
                                mData[i].let {
                                    it.materialBudgetDetailList?.removeAt(i1)
                                    if (it.materialBudgetDetailList.isNullOrEmpty()) {
                                        mData.removeAt(i)
                                        mPartitionList.remove(material.partitionstr)
                                    }
                                }
                                mAdapter.notifyDataSetChanged()
                            }
                        }
                    })
                }
            })
            .apply { budgetDetailId = material.pkid }.run {
                // The editor fills the screen (AutoSizeConfig width and height) in a dialog tagged
                // "update", with budgetDetailId set to the item's pkid.
                UniversalDialog.Builder(childFragmentManager, "update")
                    .setContent(this)
                    .setNoPadding()
                    .setWidth(AutoSizeConfig.getInstance().screenWidth)
                    .setHeight(AutoSizeConfig.getInstance().screenHeight)
                    .setBackgroundResource(R.color.app_background)
                    .build()
                    .show()
            }
    }

    /**
     * Called after edits so that removing the last group swaps the list for the empty layout, and
     * adding one swaps it back.
     */
    internal fun checkShowEmptyLayout() {
        if (mData.isEmpty()) {
            mBinding.layoutEmpty.visibility = View.VISIBLE
            mBinding.recyclerView.visibility = View.GONE
        } else {
            mBinding.layoutEmpty.visibility = View.GONE
            mBinding.recyclerView.visibility = View.VISIBLE
        }
    }

    private fun showRecordPopWindow() {
        // A new item has no list position, so 0, 0 are passed; only the reGroup path in onSave
        // would read them.
        showMaterialEdit(true, 0, 0)
    }

    private fun showRecordLocalPopWindow() {
        RecordByLocalChoosePopWindow(requireContext(), null, RecordLocalCallback())
            .show()
    }

    // 删除材料预算 >>
    internal fun deleteMaterialBudget() {
        val mContext = activity as BaseActivity
        mContext.showLoading()

        val mContext1 = activity as MaterialBudgetActivity
        mCompositeDisposable.add(
            ApiService.deleteMaterialBudget(mContext1.mListItem?.pkid.toString()).subscribeOn(
                Schedulers.io()
            ).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                DisposableObserver<ResultBean<String>>() {
                override fun onNext(data: ResultBean<String>) {
                    val mContext = activity as BaseActivity
                    mContext.dismissLoading()
                    SingleToast.show(requireContext(), data.message.toString())
                    if (data.result == "true") {
                        val mContext1 = activity as MaterialBudgetActivity
                        mContext1.topFragment(FragmentMaterialBudgetHome::class.java)
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.i("deleteMaterialBudget -- $e")
                    val mContext = activity as BaseActivity
                    mContext.dismissLoading()
                }

                override fun onComplete() {

                }
            })
        )
    }

    private fun updateAllMaterialBudgetDetail() {
        SingleToast.show(requireContext(), "已保存")
    }
    // << 删除材料预算

    // 确认/拒绝提交方案 >>
    private fun confirmBudget(checktype: String) {
        val mContext = activity as BaseActivity
        mContext.showLoading()

        mCompositeDisposable.add(
            ApiService.confirmBudget(fkmaterialbudget.toString(), checktype).subscribeOn(
                Schedulers.io()
            ).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                DisposableObserver<ResultBean<String>>() {
                override fun onNext(data: ResultBean<String>) {
                    val mContext = activity as BaseActivity
                    mContext.dismissLoading()
                    if (data.result == "success") {
                        SingleToast.show(requireContext(), "操作成功")
                        val mContext1 = activity as MaterialBudgetActivity
                        mContext1.topFragment(FragmentMaterialBudgetHome::class.java)
                    } else {
                        SingleToast.show(requireContext(), "操作失败")
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.i("confirmBudget -- $e")
                    val mContext = activity as BaseActivity
                    mContext.dismissLoading()
                }

                override fun onComplete() {

                }
            })
        )
    }

    /**
     * Mirrors confirmBudget with the refuse endpoint, and it has the same "success" test and the
     * same silent error handling.
     */
    private fun refuseBudget(checktype: String) {
        val mContext = activity as BaseActivity
        mContext.showLoading()

        mCompositeDisposable.add(
            ApiService.refuseBudget(fkmaterialbudget.toString(), checktype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(data: ResultBean<String>) {
                        val mContext = activity as BaseActivity
                        mContext.dismissLoading()
                        if (data.result == "success") {
                            SingleToast.show(requireContext(), "操作成功")
                            val mContext1 = activity as MaterialBudgetActivity
                            mContext1.topFragment(FragmentMaterialBudgetHome::class.java)
                        } else {
                            SingleToast.show(requireContext(), "操作失败")
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("refuseBudget -- $e")
                        val mContext = activity as BaseActivity
                        mContext.dismissLoading()
                    }

                    override fun onComplete() {

                    }
                })
        )
    }

    // << 确认/拒绝提交方案

    private fun submitConfirm(checktype: String) {
        val mContext = activity as BaseActivity
        mContext.showLoading("提交中..")
        val details = mutableListOf<ResultMaterialDetail.MaterialDetail>()
        for (temp in mData) {
            temp.materialBudgetDetailList?.let {
                for (temp1 in it) {
                    details.add(temp1)
                }
            }
        }
        val detailsJson: String = Gson().toJson(details)
        mCompositeDisposable.add(
            ApiService.submitConfirm(
                fkmaterialbudget.toString(),
                checktype,
                detailsJson
            ).subscribeOn(
                Schedulers.io()
            ).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                DisposableObserver<ResultBean<String>>() {
                override fun onNext(data: ResultBean<String>) {
                    val mContext = activity as BaseActivity
                    mContext.dismissLoading()
                    if (data.result == "success") {
                        SingleToast.show(requireContext(), "操作成功")
                        val mContext1 = activity as MaterialBudgetActivity
                        mContext1.topFragment(FragmentMaterialBudgetHome::class.java)
                    } else {
                        SingleToast.show(requireContext(), "操作失败")
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.i("submitConfirmUp submitConfirmDown -- $e")
                    val mContext = activity as BaseActivity
                    mContext.dismissLoading()
                }

                override fun onComplete() {

                }
            })
        )
    }

    /**
     * The chooser popup spans the full width (-1 is MATCH_PARENT) and wraps its height (-2 is
     * WRAP_CONTENT), and it slides up from the bottom.
     */
    private fun clickApprove() {
        val mContext = activity as MaterialBudgetActivity
        val mListItem = mContext.mListItem ?: return
        val view =
            LayoutInflater.from(requireContext()).inflate(R.layout.layout_pop_material_org_approve, null)
        val pop = PopupWindow(view, -1, -2)
        pop.animationStyle = R.style.AnimBottom //设置PopupWindow弹出窗体动画效果
        pop.setBackgroundDrawable(ColorDrawable())
        pop.isTouchable = true
        pop.isOutsideTouchable = false
        pop.isFocusable = true
        // The window is dimmed to half alpha while the popup is open, and the dismiss listener
        // restores full alpha.
        pop.setOnDismissListener { utils.setBackgroundAlpha(context, 1f) }
        utils.setBackgroundAlpha(context, 0.5f)
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0)
        view.findViewById<View>(R.id.ivClose).setOnClickListener { pop.dismiss() }
        val tvOrgTop = view.findViewById<TextView>(R.id.tvOrgTop)
        val tvOrgBottom = view.findViewById<TextView>(R.id.tvOrgBottom)
        // A side without an org is greyed, and tapping it only toasts; the popup stays open.
        if (mListItem.fkparentorg <= 0) {
            tvOrgTop.setTextColor(Color.GRAY)
        }
        if (mListItem.fkchildorg <= 0) {
            tvOrgBottom.setTextColor(Color.GRAY)
        }
        tvOrgTop.setOnClickListener {
            if (mListItem.fkparentorg <= 0) {
                SingleToast.show(requireContext(), "暂无上级组织")
                return@setOnClickListener
            }
            pop.dismiss()
            submitConfirmBeforeEdit("1")
        }
        tvOrgBottom.setOnClickListener {
            if (mListItem.fkchildorg <= 0) {
                SingleToast.show(requireContext(), "暂无下级组织")
                return@setOnClickListener
            }
            pop.dismiss()
            submitConfirmBeforeEdit("2")
        }
    }

    /**
     * Each queued item becomes a delete when mIsDelete is set, otherwise an update; flatMap runs
     * them concurrently and toList waits for all. An empty queue goes straight to onSuccess.
     */
    private fun submitConfirmBeforeEdit(checktype: String) {
        val mContext = activity as BaseActivity
        mContext.showLoading("提交中..")
        mCompositeDisposable.add(
            Observable.fromIterable(mEditMaterials).flatMap { material ->
                if (material.mIsDelete) {
                    ApiService.deleteMaterialBudgetDetail(material.pkid.toString())
                } else {
                    ApiService.updateMaterialBudgetDetail(
                        material.pkid.toString(),
                        material.name.toString(),
                        fkmaterialbudget.toString(),
                        material.specification.toString(),
                        material.units.toString(),
                        material.quantity.toString(),
                        material.partitionstr.toString(),
                        material.description.toString()
                    )
                }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribeWith(object : DisposableSingleObserver<List<ResultBean<String>>>() {
                    // The individual result fields are not inspected here: any completed set moves
                    // on to submitConfirm, which shows its own loading.
                    override fun onSuccess(t: List<ResultBean<String>>) {
                        submitConfirm(checktype)
                    }

                    // Any single request error ends the chain, so no submit happens and the queue
                    // is kept.
                    override fun onError(e: Throwable) {
                        val mContext = activity as BaseActivity
                        mContext.dismissLoading()
                        SingleToast.show(requireContext(), "操作失败")
                        e.printStackTrace()
                    }
                })
        )
    }

    /**
     * The app returns to the budget home page only when every request succeeds. Loading is
     * dismissed on both paths.
     */
    private fun saveEdits() {
        // The same replay as submitConfirmBeforeEdit, driven by the "保存" label, which can appear
        // with an empty queue.
        val mContext = activity as BaseActivity
        mContext.showLoading("保存中..")
        mCompositeDisposable.add(
            Observable.fromIterable(mEditMaterials).flatMap { material ->
                if (material.mIsDelete) {
                    ApiService.deleteMaterialBudgetDetail(material.pkid.toString())
                } else {
                    ApiService.updateMaterialBudgetDetail(
                        material.pkid.toString(),
                        material.name.toString(),
                        fkmaterialbudget.toString(),
                        material.specification.toString(),
                        material.units.toString(),
                        material.quantity.toString(),
                        material.partitionstr.toString(),
                        material.description.toString()
                    )
                }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribeWith(object : DisposableSingleObserver<List<ResultBean<String>>>() {
                    override fun onSuccess(t: List<ResultBean<String>>) {
                        val mContext = activity as BaseActivity
                        mContext.dismissLoading()
                        // Result order follows completion, not queue order, so only "any" is
                        // meaningful here. An empty queue gives an empty list, any() is false and
                        // the page returns home.
                        if (t.any { it.result != "true" }) {
                            SingleToast.show(requireContext(), "操作失败")
                            return
                        }
                        val mContext1 = activity as MaterialBudgetActivity
                        mContext1.topFragment(FragmentMaterialBudgetHome::class.java)
                    }


                    override fun onError(e: Throwable) {
                        val mContext = activity as BaseActivity
                        mContext.dismissLoading()
                        SingleToast.show(requireContext(), "操作失败")
                    }
                })
        )
    }

    /**
     * "1" confirms upward and anything else downward. On OK, submitConfirm runs directly without
     * replaying mEditMaterials; cancel does nothing.
     */
    private fun clickOrgRecord(org: String) {
        val sTemp = if (org == "1") {
            "向上级发起审批"
        } else {
            "向下级发起审批"
        }

        UniversalDialog.Builder(childFragmentManager)
            .setContent(
                ConfirmContenter(
                    sTemp,
                    object : ConfirmContenter.OnConfirmClickListener {
                        override fun onClick(isClickOk: Boolean) {
                            if (isClickOk) {
                                submitConfirm(org)
                            }
                        }
                    },
                    "取消",
                    "确定"
                )
            )
            .setBackgroundDimAmount(0.5f)
            .setWidth((AutoSizeConfig.getInstance().screenWidth * 0.85f).toInt())
            .setBackgroundResource(R.drawable.shape_white_20dp)
            .build()
            .show()
    }

    /**
     * The popup gets the parent and child orgs and an OrgSelectCallback that holds the list item
     * and this fragment.
     */
    private fun showOrgPopWindow() {
        val mContext = activity as MaterialBudgetActivity
        val mListItem = mContext.mListItem ?: return
        val mOrgPopWindow = ApprovePointOrgPopWindow(
            requireContext(),
            mListItem.parentOrg,
            mListItem.childOrg,
            OrgSelectCallback(mListItem, this))
        mOrgPopWindow.show()
    }

    // 修改组织 >>
    // 修改方案所属组织
    internal fun updateBudgetMaterialOrg(fkorg: String) {
        val mContext = activity as BaseActivity
        mContext.showLoading()

        val mContext1 = activity as MaterialBudgetActivity
        mCompositeDisposable.add(
            ApiService.updateBudgetMaterialOrg(
                mContext1.mListItem?.pkid.toString(),
                fkorg
            ).subscribeOn(
                Schedulers.io()
            ).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                DisposableObserver<ResultBean<String>>() {
                override fun onNext(data: ResultBean<String>) {
                    val mContext = activity as BaseActivity
                    mContext.dismissLoading()
                    if (data.result == "true") {
                        SingleToast.show(requireContext(), "操作成功")
                        val mContext1 =
                            activity as MaterialBudgetActivity
                        val mListItem1 = mContext1.mListItem ?: return

                        mListItem1.materialOrgIndex = fkorg.toInt()
                        when (mListItem1.materialOrgIndex) {
                            0 -> {
                                mBinding.tvOrgWho.text = "本级组织：" + mListItem1.thisOrg?.name
                            }

                            1 -> {
                                mBinding.tvOrgWho.text = "下级组织：" + mListItem1.childOrg?.name
                            }

                            2 -> {
                                mBinding.tvOrgWho.text = "上级组织：" + mListItem1.parentOrg?.name
                            }
                        }
                        // This recomputes the same state as initData, except that index 0 and
                        // unknown indexes set isApproveComplete to true explicitly.
                        isBlOrg = mListItem1.materialOrgIndex == 0
                        isApproveComplete = when (mListItem1.materialOrgIndex) {
                            1 -> mListItem1.budgetCheckStatusDown == 2 || mListItem1.budgetCheckStatusDown == -1
                            2 -> mListItem1.budgetCheckStatusUp == 2 || mListItem1.budgetCheckStatusUp == -1
                            else -> true
                        }
                        // For example, switching to index 0 makes isBlOrg true, so the refresh
                        // re-enables editing and picks the save or negotiate label.
                        refreshUpdateBtn()
                    } else {
                        SingleToast.show(requireContext(), "操作失败")
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.i("updateBudgetMaterialOrg -- $e")
                    val mContext = activity as BaseActivity
                    mContext.dismissLoading()
                }

                override fun onComplete() {

                }
            })
        )
    }

    // 确认/拒绝 - 修改方案所属组织
    private fun confirmMaterialOrg(checkResult: String) {
        val mContext = activity as BaseActivity
        mContext.showLoading()

        val mContext1 = activity as MaterialBudgetActivity
        mCompositeDisposable.add(
            ApiService.confirmMaterialOrg(
                mContext1.mListItem?.pkid.toString(),
                checkResult
            ).subscribeOn(
                Schedulers.io()
            ).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                DisposableObserver<ResultBean<String>>() {
                override fun onNext(data: ResultBean<String>) {
                    val mContext = activity as BaseActivity
                    mContext.dismissLoading()
                    SingleToast.show(requireContext(), data.message.toString())

                    if (data.result == "true") {
                        val mContext1 = activity as MaterialBudgetActivity
                        val mListItem = mContext1.mListItem ?: return
                        mListItem.fkMaterialOrgCheck = 0
                        refreshUpdateBtn()
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.i("updateBudgetMaterialOrg -- $e")
                    val mContext = activity as BaseActivity
                    mContext.dismissLoading()
                }

                override fun onComplete() {

                }
            })
        )
    }
// << 修改组织

    private fun deleteMaterialBudgetDetail(pkid: String, success: () -> Unit) {
        val mContext = activity as BaseActivity
        mContext.showLoading()
        mCompositeDisposable.add(
            ApiService.deleteMaterialBudgetDetail(pkid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                    DisposableObserver<ResultBean<String>>() {
                    override fun onNext(data: ResultBean<String>) {
                        val mContext = activity as BaseActivity
                        mContext.dismissLoading()
                        if (data.result == "true") {
                            success()
                        } else {
                            SingleToast.show(requireContext(), "操作失败")
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("deleteMaterialBudgetDetail -- $e")
                        val mContext = activity as BaseActivity
                        mContext.dismissLoading()
                    }

                    override fun onComplete() {

                    }
                })
        )
    }

    // 单条更新
    private fun updateMaterialBudgetDetail(detail: ResultMaterialDetail.MaterialDetail, success: () -> Unit) {
        val mContext = activity as MaterialBudgetActivity
        val mListItem = mContext.mListItem
        if (mListItem?.pkid == null) return

        val mContext1 = activity as BaseActivity
        mContext1.showLoading()
        mCompositeDisposable.add(
            ApiService.updateMaterialBudgetDetail(
                detail.pkid.toString(),
                detail.name.toString(),
                mListItem.pkid.toString(),
                detail.specification.toString(),
                detail.units.toString(),
                detail.quantity.toString(),
                detail.partitionstr.toString(),
                detail.description.toString()
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                DisposableObserver<ResultBean<String>>() {
                override fun onNext(data: ResultBean<String>) {
                    val mContext = activity as BaseActivity
                    mContext.dismissLoading()
                    if (data.result == "true") {
                        success()
                    } else {
                        SingleToast.show(requireContext(), "操作失败")
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.i("updateMaterialBudgetDetail -- $e")
                    val mContext = activity as BaseActivity
                    mContext.dismissLoading()
                }

                override fun onComplete() {

                }
            })
        )
    }

    private fun getMaterialBudgetDetail(fkmaterialbudget: Int) {
        val mContext1 = activity as BaseActivity
        mContext1.showLoading()
        mCompositeDisposable.add(
            ApiService.getMaterialBudgetDetailGroup(fkmaterialbudget.toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                    object : DisposableObserver<List<ResultMaterialDetail>>() {
                        // Only the latest emission is kept; the list is rebuilt once, in
                        // onComplete.
                        override fun onNext(data: List<ResultMaterialDetail>) {
                            mMaterialDetails = data
                        }

                        override fun onError(e: Throwable) {
                            Logger.i("getMaterialBudgetDetail -- $e")
                            SingleToast.show(requireContext(), "加载失败")
                            // RxJava never calls onComplete after onError, so it is called here by
                            // hand; refreshMaterials then dismisses loading and, with no data yet,
                            // shows the empty layout.
                            onComplete()
                        }

                        override fun onComplete() {
                            refreshMaterials()
                        }
                    })
        )
    }
}
