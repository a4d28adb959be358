/*
 * Shows one material requisition document's approval chain and its detail rows grouped by
 * partition, and sends create, merge, edit, delete, submit, approve and delivery actions to
 * ApiService. lazyInit wires the buttons and both adapters, then calls
 * getApprovalDetailsByTypeAndId. That call's onComplete runs showOperateLayout, which starts the
 * approve and delivery permission checks, and then getMaterialRequisitionDetail, which regroups
 * the server rows through toGroupList. The document comes from DocumentReceiveActivity.mListItem,
 * whose status picks the adapter layout and decides what a row tap opens. Each request is added to
 * mCompositeDisposable and delivers its results on the Android main thread.
 */
package com.tortetro.wishesjob.fragment.documentreceive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.valdalia.dialog.UniversalDialog
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.DocumentReceiveActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.ApproveRecordAdapter
import com.tortetro.wishesjob.adapter.MaterialRequisitionAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentDrRequisitionBinding
import com.tortetro.wishesjob.dialog.MaterialDocAddComfirmContenter
import com.tortetro.wishesjob.dialog.MaterialDocAddContenter
import com.tortetro.wishesjob.dialog.MaterialDocEditContenter
import com.tortetro.wishesjob.dialog.ReceiveMaterialOperateContenter
import com.tortetro.wishesjob.dialog.RoleEditContenter
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultCanApprove
import com.tortetro.wishesjob.model.net.ResultMaterialRequisition
import com.tortetro.wishesjob.model.net.ResultMaterialRequisition.MaterialRequisition
import com.tortetro.wishesjob.model.net.ResultPartitionList
import com.tortetro.wishesjob.model.net.ResultProcessApproval
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.MBUtils
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.viewmodel.documentreceive.DocReceiveViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.AutoSizeConfig

/**
 * Most setup happens in lazyInit rather than in onCreateView, so mBinding must already be inflated
 * when lazyInit runs.
 */
class FragmentDrRequisition : LazyFragment(){

    /**
     * Assigned in onCreateView. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mBinding : FragmentDrRequisitionBinding
    /**
     * The ViewModel is scoped to the host activity, so other fragments of the same activity share
     * it. Here it supplies the delivery-point check and the toDeliveryRefresh signal.
     */
    private val mViewModel by activityViewModels<DocReceiveViewModel>()
    /**
     * Its mLayoutType is set in lazyInit from the document status: 1 for status 2 and 2 for status
     * 3. showOperateLayout and checkCanApprove branch on it.
     */
    internal lateinit var mRequisitionAdapter : MaterialRequisitionAdapter
    /**
     * Nothing in this class sets it. When it is true, btnCreate stays hidden in checkCanApprove.
     */
    var mRequisitionStatus : Boolean = false
    /**
     * Holds one group per partitionstr, with that group's rows in materialRequisitionList. It is
     * passed to the adapter constructor, and toGroupList clears and refills it in place instead of
     * assigning a new list.
     */
    internal var mMaterialRequisitionList : MutableList<ResultMaterialRequisition> = ArrayList()
    /**
     * Holds the pkid of the current document, copied from mListItem in lazyInit. It stays 0 when
     * there is no item. It is sent with detail updates, detail deletes and status changes, and it
     * is stamped into every row before the approval save.
     */
    internal var destinationid : Int = 0
    /**
     * getPartitionListByMaterial reads it to put local rows ahead of the server's partition list.
     */
    private var mLocalNewRequisitionList : MutableList<ResultMaterialRequisition> = ArrayList()
    // 整个物料申请单是否结束
    private var isDone = false
    // 交货权限
    private var canDelivery : Boolean = false
    // 项目是否属于本组织
    private var isOwenOrg : Boolean = false

    /**
     * Only inflates the layout. Listeners, adapters and loading wait for lazyInit.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater,R.layout.fragment_dr_requisition,container,false)
        return mBinding.root
    }

    /*********************  审批 ***********************/
    private lateinit var mApproveRecordAdapter : ApproveRecordAdapter
    /**
     * Passed to ApproveRecordAdapter in lazyInit. getApprovalDetailsByTypeAndId clears and refills
     * it.
     */
    private var mApproveRecordDataList : MutableList<ResultProcessApproval.ProcessApprovalDetails> = ArrayList()
    // 审批
    private var processApprovalPkid : Int = 0
    // 审批人Id
    private var processApprovalUserId : Int = 0
    // 审批权限
    private var canOperate : Boolean = false
    // 登录人id、机构id、角色id
    private var loginUserId : Int = 0
    /**
     * With no logged-in user these ids fall back to 0. isOwenOrg also requires loginOrgId != 0, so
     * a missing organisation never counts as the project's own.
     */
    private var loginRoleId : Int = 0
    private var loginOrgId : Int = 0

    /**
     * Reads the logged-in user's ids and works out isDone. Example: status 3 with toDeliveryCount
     * 0 gives isDone = true, while status 3 with toDeliveryCount 2 gives false. If mListItem is
     * null, isDone keeps its previous value.
     */
    private fun getDocUserId(){
        loginUserId = AppRoom.getLoginUser()?.pkid?:0
        loginRoleId = AppRoom.getLoginUser()?.role_pkid?:0
        loginOrgId = AppRoom.getLoginUser()?.organization_pkid?:0

        // The cast throws ClassCastException if the host is not DocumentReceiveActivity. The same
        // holds for every activity cast in this class.
        val documentReceiveActivity = activity as DocumentReceiveActivity
        documentReceiveActivity.mListItem?.let {
            isDone = it.status==3 && it.toDeliveryCount == 0
        }
    }

    /**
     * Runs in this order: wire the buttons, set up both lists, read the login ids, attach the
     * adapters, choose the layout type, and start the approval load. The login ids must be set
     * before the load's callback compares them.
     */
    override fun lazyInit() {
        // Const.partitionListTemp is shared state outside this class. It is emptied every time
        // this fragment initialises.
        Const.partitionListTemp.clear()

        mBinding.btnDelete.setOnClickListener {
            (activity as BaseActivity).showDeleteDialog(LazyInitDialogClickListener(this))
        }

        mBinding.btnCreate.setOnClickListener {
            // isFastClick drops rapid repeat taps, so one tap opens at most one dialog.
            if (MBUtils.isFastClick()) return@setOnClickListener
            showMaterialAdd()
        }

        mBinding.btnSaveApprove.setOnClickListener {
            if (MBUtils.isFastClick()) return@setOnClickListener
            clickCommit()
        }

        // back = true sends the document back. Unlike commit, there is no empty-list check here.
        mBinding.btnApproveBack.setOnClickListener {
            if (MBUtils.isFastClick()) return@setOnClickListener
            updateMaterialRequisitionStatus(true)
        }
        // The approve flag is passed as a string to approvalOperate: "2" for refuse and "1" for
        // approve.
        mBinding.btnApproveNo.setOnClickListener {
            if (MBUtils.isFastClick()) return@setOnClickListener
            showApproveMsgDialog("2")
        }
        mBinding.btnApproveOk.setOnClickListener {
            if (MBUtils.isFastClick()) return@setOnClickListener
            showApproveMsgDialog("1")
        }

        initRefreshLayout()

        // Both lists are configured together. Nested scrolling is off and the size is fixed, so
        // the outer layout does the scrolling.
        mBinding.recyclerViewApproveRecord.apply {
            layoutManager = LazyInitLayoutManager7(requireContext())
            mBinding.recyclerView.apply{
                layoutManager = LazyInitLayoutManager7(requireContext())
                isNestedScrollingEnabled = false
            }
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            mBinding.recyclerView.apply{
                setHasFixedSize(true)
                isFocusable = false
            }
            isFocusable = false
        }

        // Must come before getApprovalDetailsByTypeAndId, whose callback compares loginOrgId,
        // loginRoleId and loginUserId against each approval step.
        getDocUserId()

        // 审批意见
        mApproveRecordAdapter = ApproveRecordAdapter(mApproveRecordDataList)
        mBinding.recyclerViewApproveRecord.adapter = mApproveRecordAdapter

        // 物料申请
        mRequisitionAdapter =
            MaterialRequisitionAdapter(
                requireContext(),
                mMaterialRequisitionList
            )
        // A row tap depends on the document status. Status 3 opens the delivery dialog only when
        // the project belongs to the login organisation and toDeliveryCount > 0. Statuses -1, 1
        // and 2 open the edit dialog. Other statuses do nothing.
        mRequisitionAdapter.setOnChildClickListener{ _, _, groupPosition, childPosition ->
            if (MBUtils.isFastClick()) return@setOnChildClickListener
            // Returns quietly when the group has no child list. An out-of-range child index would
            // still throw.
            val requisition = mMaterialRequisitionList[groupPosition].materialRequisitionList?.get(childPosition)?:return@setOnChildClickListener
            val documentReceiveActivity = activity as DocumentReceiveActivity
            documentReceiveActivity.mListItem?.let {
                when(it.status){
                    // 交货
                    3 -> {
                        // 是否本组织 && 可以交货
                        if (isOwenOrg && it.deliveryCount >= 0 && it.toDeliveryCount > 0){
                            showMaterialOperate(requisition)
                        }
                    }
                    else ->{
                        // 仅这些状态下可编辑 && 权限
                        if (it.status == -1 || it.status == 1 || it.status == 2){
                            // Status 1 is editable by anyone. Statuses -1 and 2 need canOperate,
                            // which is only set after the approval load and the permission check.
                            // Example: status 2 with canOperate false ignores the tap.
                            if (canOperate || it.status == 1)
                                showMaterialEdit(requisition)
                        }
                    }
                }
            }
        }
        mBinding.recyclerView.adapter = mRequisitionAdapter

        // Status 2 switches the adapter to the approval layout (1) and status 3 to the delivery
        // layout (2). Any other status keeps the adapter's current mLayoutType. With no mListItem
        // nothing loads and destinationid stays 0.
        val documentReceiveActivity = activity as DocumentReceiveActivity
        documentReceiveActivity.mListItem?.let {
            destinationid = it.pkid
            when(it.status){
                2 -> {
                    mRequisitionAdapter.mLayoutType = 1
                }
                // 交货单子
                3 ->{
                    mRequisitionAdapter.mLayoutType = 2
                }
            }

            // Starts the chained load: approval records, then the operate layout and permission
            // checks, then the detail rows.
            getApprovalDetailsByTypeAndId(it.pkid.toString())
        }
    }

    /**
     * A pull reloads the whole chain through getApprovalDetailsByTypeAndId, which resets
     * canOperate and the record list first.
     */
    private fun initRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener {
            // Clears any "no more data" footer state before reloading.
            mBinding.refreshLayout.resetNoMoreData()

            val documentReceiveActivity = activity as DocumentReceiveActivity
            documentReceiveActivity.mListItem?.let {
                getApprovalDetailsByTypeAndId(it.pkid.toString())
            }

            // The refresh spinner is finished at once. It does not wait for the network calls,
            // which show their own loading dialog.
            mBinding.refreshLayout.finishRefresh()
        }
    }

    /******************************** 物料申请系列——创建、更新、编辑系列 ****************************************/
    /**
     * 删除
     */
    internal fun clickDelete(){
        (activity as BaseActivity).showLoading()
        // Deletes the whole document by the pkid of mListItem. If mListItem is null,
        // pkid?.toString() makes the string "null" the id that is sent.
        val documentReceiveActivity = activity as DocumentReceiveActivity
        mCompositeDisposable.add(
            ApiService.deleteMaterialRequisition(documentReceiveActivity.mListItem?.pkid.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        (activity as BaseActivity).dismissLoading()
                        SingleToast.show(requireContext(), result.message.toString())
                        // Success is the string "true" in result. Only then does the activity
                        // return to FragmentDocReceiveHome. On failure the server message is
                        // toasted and the page stays.
                        if (result.result == "true"){
                            val documentReceiveActivity = activity as DocumentReceiveActivity
                            documentReceiveActivity.topFragment(FragmentDocReceiveHome::class.java)
                        }
                    }
                    override fun onError(e: Throwable) {
                        Logger.i("deleteMaterialRequisition -- $e")
                        (activity as BaseActivity).dismissLoading()
                    }
                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * Saves a single row with its quantity, partition and description. dealResult gets true for
     * any response and false on a network error. The loading dialog is closed in onComplete either
     * way.
     */
    internal fun clickUpdate(material : ResultMaterialRequisition.MaterialRequisition,dealResult:(Boolean)->Unit){
        (activity as BaseActivity).showLoading("暂存中..")
        mCompositeDisposable.add(
            ApiService.updateMaterialRequisitionDetail(
                material.pkid.toString(),
                destinationid.toString(),
                material.name, material.specification,
                material.units,material.quantity.toString(),
                material.partitionstr,material.description
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                // Any response counts as success here. The result field in the body is not
                // checked.
                override fun onNext(result: ResultBean<String>) {
                    dealResult(true)
                }
                override fun onError(e: Throwable) {
                    dealResult(false)
                    Logger.i("updateMaterialRequisitionDetail -- $e")
                    // An RxJava observer receives either onError or onComplete, never both.
                    // Calling onComplete by hand here runs the shared cleanup after a failure too.
                    // The same pattern appears in the other observers below.
                    onComplete()
                }
                override fun onComplete() {
                    (activity as BaseActivity).dismissLoading()
                }
            })
        )
    }

    /**
     * 删除材料申请子项
     */
    internal fun deleteMaterialRequisitionDetail(material : ResultMaterialRequisition.MaterialRequisition){
        (activity as BaseActivity).showLoading()
        // Asks the server to remove one row, identified by its pkid and fields. The local list is
        // not edited here: onComplete reloads the details whether the call succeeded or failed.
        // The reload's onComplete then closes the loading dialog opened here.
        mCompositeDisposable.add(
            ApiService.deleteMaterialRequisitionDetail(
                material.pkid.toString(),
                destinationid.toString(),
                material.name,material.specification,
                material.quantity.toString(),material.units)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        // The response is only logged. The reload in onComplete decides what the
                        // user sees.
                        Logger.i("riri --------------- ${result.result}")
                    }
                    override fun onError(e: Throwable) {
                        Logger.i("deleteMaterialRequisitionDetail -- $e")
                        onComplete()
                    }
                    override fun onComplete() {
                        // 重新获取明细
                        getMaterialRequisitionDetail()
                    }
                }))
    }

    /**
     * At least one group must exist before submitting. With an empty list the app_toast_add_one
     * message is shown and nothing is sent.
     */
    private fun clickCommit() {
        if (mMaterialRequisitionList.isEmpty()){
            SingleToast.show(requireContext(),R.string.app_toast_add_one)
            return
        }
        // back = false submits the document.
        updateMaterialRequisitionStatus(false)
    }

    /**
     * Shared by submit (back = false) and send back (back = true). On "true" the activity returns
     * to the home fragment. Otherwise the server message is toasted.
     */
    private fun updateMaterialRequisitionStatus(back:Boolean) {
        mCompositeDisposable.add(
            ApiService.updateMaterialRequisitionStatus(destinationid.toString(),back)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        (activity as BaseActivity).dismissLoading()
                        SingleToast.show(requireContext(),result.message.toString())
                        if (result.result == "true"){
                            val documentReceiveActivity = activity as DocumentReceiveActivity
                            documentReceiveActivity.topFragment(FragmentDocReceiveHome::class.java)
                        }
                    }
                    override fun onError(e: Throwable) {
                        Logger.i("updateMaterialRequisitionStatus -- $e")
                        (activity as BaseActivity).dismissLoading()
                    }
                    override fun onComplete() {
                    }
                })
        )
    }

    /******************************** 接口交互系列 ****************************************/
    /**
     * 查看审批记录
     */
    internal fun getApprovalDetailsByTypeAndId(destinationid: String){
        (activity as BaseActivity).showLoading()
        // Clearing the records and canOperate before the request means a failed load leaves no
        // stale rows and no edit rights.
        mApproveRecordDataList.clear()
        canOperate = false
        mCompositeDisposable.add(
            ApiService.getApprovalDetailsByTypeAndId1(destinationid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultProcessApproval>() {
                    // Records the approval pkid and its approver. Both fall back to 0 when
                    // processApproval is missing. A pkid of 0 later blocks clickApproveYesOrNo and
                    // clickApproveYesOrNoBeforeSave.
                    override fun onNext(result: ResultProcessApproval) {
                        processApprovalPkid = result.processApproval?.pkid?:0
                        processApprovalUserId = result.processApproval?.fkuser?:0
                        mApproveRecordAdapter.fkuser = processApprovalUserId

                        val details = result.processApprovalDetails
                        // With no detail steps the method returns early. isOwenOrg keeps its
                        // previous value, and canOperate stays false from the reset. onComplete
                        // still runs afterwards.
                        if (details.isNullOrEmpty()) return

                        // 本组织
                        isOwenOrg = loginOrgId!=0 && result.processApproval?.project?.fkmaterialorg == loginOrgId

                        mApproveRecordDataList.addAll(details)
                        // 审批之后的审批模板已经生成，我们只需要改变——是否可以审批、查看条目数
                        var isApprove = false
                        var isMeApprove = false
                        // Walks the steps in order and sets mApprovalAble on each. result 1 steps
                        // are skipped. A result 2 step marks a refusal, and every later undecided
                        // step gets -1. The first undecided step gets 1, and later ones get 0.
                        // Example: results [1, 0, 0] give the second step 1 and the third 0.
                        // Results [1, 2, 0] give the third step -1.
                        for (i in mApproveRecordDataList){
                            // 已经审批完成
                            if (i.result == 1){
                                continue
                            }
                            if (i.result == 2){
                                isApprove = true
                                continue
                            }
                            // 前序已经不同意，之后的统统隐藏
                            if (isApprove) {
                                // 审批模板：是否可以查看
                                i.mApprovalAble = -1
                                continue
                            }
                            if(isMeApprove){
                                i.mApprovalAble = 0
                            }else{
                                // 审批模板：是否可以查看（仅此一条）
                                i.mApprovalAble = 1
                                isMeApprove = true
                                // Only the first undecided step grants canOperate. Types 1 and 2
                                // match the organisation id, type 3 the role id, and any other
                                // type the user id. The ids are compared as strings against
                                // destinationid.
                                when(i.destinationtype){
                                    1,2 -> if (loginOrgId.toString() == i.destinationid) canOperate = true
                                    3 -> if (loginRoleId.toString() == i.destinationid) canOperate = true
                                    else -> if(loginUserId.toString() == i.destinationid) canOperate = true
                                }
                                continue
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getApprovalDetailsByTypeAndId1 -- $e")
                        onComplete()
                    }
                    // Runs after success and, through onError, after failure too. It refreshes the
                    // records, then sets the buttons, then loads the rows, whose onComplete closes
                    // the loading dialog.
                    override fun onComplete() {
                        mApproveRecordAdapter.notifyDataSetChanged()
                        // 审批操作功能：提交、审批、交货
                        showOperateLayout()
                        getMaterialRequisitionDetail()
                    }
                })
        )
    }

    /**
     * Sets panel visibility from the layout type and the approver. In layout 0 the approver sees
     * llRecord. Anyone else sees llRecord only at status -1, and without btnSaveApprove. Layout 2
     * changes neither panel but still runs the permission checks.
     */
    private fun showOperateLayout(){
        // 审批人
        val isApprover = processApprovalUserId == loginUserId
        when(mRequisitionAdapter.mLayoutType){
            0 -> {
                if (isApprover){
                    mBinding.llRecord.visibility = View.VISIBLE
                }else{
                    val documentReceiveActivity = activity as DocumentReceiveActivity
                    documentReceiveActivity.mListItem?.let {
                        if (it.status == -1){
                            mBinding.llRecord.visibility = View.VISIBLE
                            mBinding.btnSaveApprove.visibility = View.GONE
                        }
                    }
                }
            }
            1 ->{
                val documentReceiveActivity = activity as DocumentReceiveActivity
                documentReceiveActivity.mListItem?.let {
                    // let is inline, so this return leaves showOperateLayout itself. At status -1
                    // in layout 1, checkCanApprove and checkDeliveryPermission are therefore
                    // skipped.
                    if (it.status == -1) return
                }
                if (isApprover){
                    mBinding.llApproveBack.visibility = View.VISIBLE
                }
            }
        }
        // Both checks are asynchronous. canOperate and canDelivery change only when their
        // responses arrive, after this method has returned.
        checkCanApprove()
        checkDeliveryPermission()
    }

    /**
     * 物料申请账单
     */
    private fun getMaterialRequisitionDetail(){
        // Uses its own local destinationid, taken from mListItem, rather than the field of the
        // same name.
        val documentReceiveActivity = activity as DocumentReceiveActivity
        val destinationid = documentReceiveActivity.mListItem?.pkid?:return
        mCompositeDisposable.add(
            ApiService.getMaterialRequisitionDetail(destinationid.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<ResultMaterialRequisition.MaterialRequisition>>() {
                    // The whole server list replaces the local groups. Expansion state is carried
                    // over by partition name.
                    override fun onNext(result: List<ResultMaterialRequisition.MaterialRequisition>) {
                        toGroupList(result)
                    }
                    override fun onError(e: Throwable) {
                        Logger.i("getMaterialRequisitionDetail -- $e")
                        onComplete()
                    }
                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                        // Also runs after an error, so the empty view reflects whatever the list
                        // holds at that point.
                        mBinding.layoutEmpty.visibility = if (mMaterialRequisitionList.size > 0) View.GONE else View.VISIBLE
                        mRequisitionAdapter.notifyDataSetChanged()
                    }
                })
        )
    }

    /**
     * Rebuilds the groups from a flat row list, keeping the server order of first appearance.
     * Example: rows A(X), B(Y), C(X) become groups X[A, C] and Y[B]. A group whose partitionstr
     * existed before keeps its mIsExpand value.
     */
    private fun toGroupList(list: List<MaterialRequisition>) {
        // mGroupMap indexes the previous groups by partition so their expand state can be copied.
        // mGroupedMap collects the groups being built now.
        var mGroupMap = LinkedHashMap<String, ResultMaterialRequisition>()
        var mGroupedMap = LinkedHashMap<String, ResultMaterialRequisition>()
        mMaterialRequisitionList.forEach {
            mGroupMap[it.partitionstr] = it
        }
        val data = ArrayList<ResultMaterialRequisition>()
        list.forEach {
            // Later rows of a partition that has already been seen are appended to the group
            // created for its first row.
            if (mGroupedMap.containsKey(it.partitionstr)){
                val materialRequisitionList =
                    mGroupedMap[it.partitionstr]?.materialRequisitionList ?: return@forEach
                materialRequisitionList.add(it)
            }else{
                // 1.新建
                val requisition = ResultMaterialRequisition()
                // 2.元素添加
                val list = ArrayList<MaterialRequisition>()
                requisition.materialRequisitionList = list
                list.add(it)

                // 3.组名
                requisition.partitionstr = it.partitionstr
                // 更新展开折叠状态
                mGroupMap[it.partitionstr]?.let { it1 ->
                    requisition.mIsExpand = it1.mIsExpand
                }

                // 4.添加分组
                mGroupedMap[it.partitionstr] = requisition
                // data fixes the group order, since the map is only used for lookup.
                data.add(mGroupedMap[it.partitionstr]!!)
            }
        }

        // Filled in place so the adapter, which was given this list, sees the new groups.
        mMaterialRequisitionList.clear()
        mMaterialRequisitionList.addAll(data)

        // 第一次添加，直接展开第一分组
        if (mGroupMap.isEmpty() && mMaterialRequisitionList.size>0){
            // Only on a first load, when there were no previous groups, the first group is
            // expanded. Later loads keep the user's expand state through mGroupMap.
            mMaterialRequisitionList[0].mIsExpand = true
        }
    }

    // 审批是否同意
    private fun showApproveMsgDialog(approve : String){
        // Opens an opinion editor for the approve or refuse decision. Tapping outside does not
        // close it.
        val builder =
            UniversalDialog.Builder(childFragmentManager, "ApproveMsg")
        val editCallBack : RoleEditContenter.EditCallBack =
            object : RoleEditContenter.EditCallBack {
                // Blank input is replaced with the same default text the dialog was given, so the
                // server never receives an empty opinion.
                override fun onSave(name: String) {
                    if (name.isEmpty()){
                        clickApproveYesOrNoBeforeSave("暂无意见",approve)
                    }else{
                        clickApproveYesOrNoBeforeSave(name,approve)
                    }
                }
            }
        builder.setContent(RoleEditContenter("审批意见","暂无意见",true,editCallBack))
            .setNoPadding()
            .setWidth((AutoSizeConfig.getInstance().screenWidth * 0.85f).toInt())
            .setBackgroundResource(R.drawable.selector_item_material_child)
            .setBackgroundDimAmount(0.5f)
            .setCanceledOnTouchOutside(false)
            .build().show()
    }

    /**
     * Before approving, every row in every group gets fkmaterialrequisition = destinationid and
     * all rows are saved in one batch. The approval is then sent whether the save worked or not.
     * With no rows, it approves directly. Without an approval pkid it returns before any loading
     * dialog appears.
     */
    private fun clickApproveYesOrNoBeforeSave(msg : String,approve: String){
        if (processApprovalPkid == 0) return
        (activity as BaseActivity).showLoading()
        // 1、判断是否有提交的item
        var data = ArrayList<MaterialRequisition>()
        mMaterialRequisitionList.forEach {
            val materialRequisitionList = it.materialRequisitionList?:return@forEach
            materialRequisitionList.forEach { it1 ->
                it1.fkmaterialrequisition = destinationid
                data.add(it1)
            }
        }
        if (data.size > 0){
            // 暂存更新
            val content = Gson().toJson(data)
            mCompositeDisposable.add(
                ApiService.updateRequisitionDetailList(content)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                        override fun onNext(result: ResultBean<String>) {
                        }
                        override fun onError(e: Throwable) {
                            Logger.i("updateMaterialRequisitionDetail -- $e")
                            onComplete()
                        }
                        // Reached after the save succeeds or, through onError, after it fails. The
                        // approval call runs in both cases.
                        override fun onComplete() {
                            // 保存后审批
                            clickApproveYesOrNo(msg,approve)
                        }
                    })
            )
        }else{
            clickApproveYesOrNo(msg,approve)
        }
    }

    /**
     * Sends the decision ("1" or "2") and the opinion for processApprovalPkid. Success here is the
     * string "success", not "true" as in the status and delete calls. The toast shows result, not
     * message.
     */
    private fun clickApproveYesOrNo(msg : String,approve: String) {
        if (processApprovalPkid == 0) return
        mCompositeDisposable.add(
            ApiService.approvalOperate(processApprovalPkid.toString(), approve, msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        (activity as BaseActivity).dismissLoading()
                        SingleToast.show(requireContext(), result.result.toString())
                        if (result.result == "success"){
                            val documentReceiveActivity = activity as DocumentReceiveActivity
                            documentReceiveActivity.topFragment(FragmentDocReceiveHome::class.java)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("approvalOperate -- $e")
                        (activity as BaseActivity).dismissLoading()
                    }
                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * Without mListItem or its fkproject no dialog opens. The empty MaterialRequisition is passed
     * to the dialog, and its onSave hands the same object to dealAdded.
     */
    private fun showMaterialAdd() {
        val documentReceiveActivity = activity as DocumentReceiveActivity
        val fkproject = documentReceiveActivity.mListItem?.fkproject ?: return

        val mMaterial = MaterialRequisition()
        val addContenterBack: MaterialDocAddContenter.EditCallBack =
            object : MaterialDocAddContenter.EditCallBack {
                override fun onSave() {
                    dealAdded(mMaterial)
                }
            }

        val addContenter = MaterialDocAddContenter(mMaterial,fkproject.toString(), addContenterBack)

        UniversalDialog.Builder(childFragmentManager, "add")
            .setContent(addContenter)
            .setNoPadding()
            .setWidth(AutoSizeConfig.getInstance().screenWidth)
            .setHeight(AutoSizeConfig.getInstance().screenHeight)
            .setBackgroundResource(R.color.app_background)
            .setBackgroundDimAmount(0.5f)
            .build().show()
    }

    /**
     * Sorts a new row into one of three cases. A same-name, same-specification row in the same
     * partition has its quantity merged. A matching partition without such a row gets the new row
     * at its top. Otherwise a new group is created at the front. A name match found only in other
     * partitions, or too little available quantity, opens the confirm dialog instead.
     */
    private fun dealAdded(material: MaterialRequisition){
        // 1、本地存储查重 && 部件查重
        val partition = material.partitionstr
        // 含同名物料的分组
        val sameName = ArrayList<ResultMaterialRequisition>()
        // 同名分组，null 不存在
        var samePartition: ResultMaterialRequisition? = null

        // Positions are stored on the group objects themselves. If one group has two matching rows
        // it is added to sameName twice, and mCildPosition keeps the later index.
        mMaterialRequisitionList.forEachIndexed{j,it ->
            if (partition == it.partitionstr){
                // 同名分组
                it.mGroupPosition = j
                samePartition = it
            }
            it.materialRequisitionList?.forEachIndexed { i , it1 ->
                if(material.name == it1.name && material.specification == it1.specification){
                    it.mGroupPosition = j
                    it.mCildPosition = i
                    sameName.add(it)
                }
            }
        }

        val groupPosition : Int
        val childPosition : Int
        var toSave = material
        when {
            // 存在同名物料——合并数量
            sameName.isNotEmpty() -> {
                // Looks for a name match inside the new row's own partition.
                val combined = sameName.firstOrNull { partition == it.partitionstr }
                // 不存在同分组，直接提示后结束操作
                if (combined == null ){
                    showMaterialAddComfirm(material,sameName,samePartition)
                    return
                }
                val combinedMaterial = combined.materialRequisitionList!![combined.mCildPosition]
                // 可用数量不足，提示同名申请
                if (!(combinedMaterial.availableQuantity >= material.quantity)){
                    showMaterialAddComfirm(material,sameName,samePartition)
                    return
                }
                combined.materialRequisitionList?.get(combined.mCildPosition)?.let {
                    // 存在相同数据合并数量
                    it.quantity += material.quantity
                    // The merged row takes the new description and drops its old one.
                    it.description = material.description
                }
                combined.mIsExpand = true
                groupPosition = combined.mGroupPosition
                childPosition = combined.mCildPosition
                // A row added in this session has no server pkid yet; sending it would insert a
                // second row with the merged total, so only the added amount is sent then.
                if (combinedMaterial.pkid != 0) toSave = combinedMaterial
            }
            // 仅部件存在相同——新增
            samePartition != null -> {
                // samePartition is a local var reassigned inside a lambda, so Kotlin can't
                // smart-cast it, and !! is needed.
                samePartition!!.apply {
                    mIsExpand = true
                }
                groupPosition = samePartition!!.mGroupPosition
                // 新增元素
                val mMaterialRequisitionDetail1 = samePartition!!.materialRequisitionList
                // The new row goes at index 0, which is why childPosition is 0.
                mMaterialRequisitionDetail1?.add(0,material)
                childPosition = 0
            }
            else -> {
                // 新申请任务——新增分组，并新增件
                var materialRequest = ResultMaterialRequisition().apply {
                    partitionstr = material.partitionstr
                    mIsExpand = true
                }
                val mutableList = ArrayList<ResultMaterialRequisition.MaterialRequisition>()
                mutableList.add(material)
                materialRequest.materialRequisitionList = mutableList
                // The new group goes at index 0 of the outer list, so groupPosition is 0.
                mMaterialRequisitionList.add(0,materialRequest)
                groupPosition = 0
                childPosition = 0
            }
        }
        // Reached only by the three saving branches. The confirm-dialog paths returned earlier.
        mBinding.layoutEmpty.visibility = if (mMaterialRequisitionList.size > 0) View.GONE else View.VISIBLE
        mRequisitionAdapter.notifyDataSetChanged()
        jumpPosition(groupPosition, childPosition)
        // 编辑更新
        clickUpdate(toSave) { b ->
            if (!b){
                SingleToast.show(requireContext(),"新增失败")
            }
        }
    }

    /**
     * Posting to the RecyclerView waits until the pending notifyDataSetChanged has been laid out.
     * It then turns the group and child pair into a flat adapter position, scrolls there, flags
     * the row with mEditFlag, and redraws just that child.
     */
    internal fun jumpPosition(groupPosition : Int,childPosition : Int){
        mBinding.recyclerView.post{
            val positionForChild = mRequisitionAdapter.getPositionForChild(groupPosition, childPosition)
            mBinding.recyclerView.scrollToPosition(positionForChild)
            mMaterialRequisitionList[groupPosition].materialRequisitionList?.get(
                childPosition
            )?.mEditFlag = true
            mRequisitionAdapter.apply {
                notifyChildRangeChanged(groupPosition, childPosition, 1)
            }
        }
    }

    /**
     * Receives the new row, every group holding a same-name row, and the same-partition group,
     * which is null when there is none. AddConfirmEditCallBack receives this fragment so it can
     * call back into it.
     */
    private fun showMaterialAddComfirm(material : MaterialRequisition,
                                       partition: List<ResultMaterialRequisition>,
                                       samePartition: ResultMaterialRequisition?){
        val callBack : MaterialDocAddComfirmContenter.EditCallBack =
            AddConfirmEditCallBack(
                samePartition,
                this,
                material
            )

        val addContenter = MaterialDocAddComfirmContenter(material,partition,callBack)

        UniversalDialog.Builder(childFragmentManager, "addComfirm")
            .setContent(addContenter)
            .setNoPadding()
            .setWidth((AutoSizeConfig.getInstance().screenWidth * 0.85f).toInt())
            .setBackgroundResource(R.drawable.selector_item_material_child)
            .setBackgroundDimAmount(0.5f)
            .build().show()
    }

    /**
     * Passes the row object itself to the edit dialog. Without mListItem or its fkproject no
     * dialog opens.
     */
    private fun showMaterialEdit(material: MaterialRequisition) {
        val documentReceiveActivity = activity as DocumentReceiveActivity
        val fkproject = documentReceiveActivity.mListItem?.fkproject ?: return

        val callBack: MaterialDocEditContenter.EditCallBack =
            MaterialEditCallBack(material, this)

        val editContenter =
            MaterialDocEditContenter(material, fkproject.toString(), true, callBack)
        UniversalDialog.Builder(childFragmentManager, "update")
            .setContent(editContenter)
            .setNoPadding()
            .setWidth(AutoSizeConfig.getInstance().screenWidth)
            .setHeight(AutoSizeConfig.getInstance().screenHeight)
            .setBackgroundResource(R.color.app_background)
            .setBackgroundDimAmount(0.5f)
            .build().show()
    }

    // 交货
    private fun showMaterialOperate(material: MaterialRequisition){
        // canDelivery stays false until checkDeliveryPermission answers "true", so earlier taps
        // are ignored without a message.
        if (!canDelivery) return
        // A second, local check through the shared ViewModel. If it fails, the user gets a toast.
        if (!mViewModel.isBelongDeliveryPoint(loginUserId,loginRoleId,loginOrgId)){
            SingleToast.show(requireContext(),"您还没有交货权限")
            return
        }
        val operateCallBack =
            object : ReceiveMaterialOperateContenter.OperateCallBack {
                // Each amount is a Float truncated by toInt. Example: 2.7 is sent as "2".
                override fun onRefuse(total: Float) {
                    // 1、不交货，上传
                    clickRefuse(material,material.pkid.toString(),total.toInt().toString())
                }

                override fun onBuy(total: Float) {
                    // 2、备货 addToShoppingCart
                    clickBuy(
                        material,
                        material.pkid.toString(),
                        destinationid.toString(),
                        material.name,
                        material.specification,
                        material.units,
                        total.toInt().toString(),
                        material.partitionstr
                    )
                }

                override fun onFinish(total: Float) {
                    // 3、交货 submitMaterialDelivery
                    clickFinish(
                        material,
                        material.pkid.toString(),
                        destinationid.toString(),
                        material.name,
                        material.specification,
                        total.toInt().toString())
                }

            }
        // Unlike the other dialogs, this one is built without a tag.
        val operateContenter = ReceiveMaterialOperateContenter(material,operateCallBack)
        UniversalDialog.Builder(childFragmentManager)
            .setContent(operateContenter)
            .setNoPadding()
            .setWidth(AutoSizeConfig.getInstance().screenWidth)
            .setHeight(AutoSizeConfig.getInstance().screenHeight)
            .setBackgroundResource(R.color.app_background)
            .setBackgroundDimAmount(0.5f)
            .build().show()
    }

    /**
     * Sends a refused quantity for one row. On "success" the row's refuseQuantity is updated
     * locally and the list is redrawn, with no reload.
     */
    private fun clickRefuse(material: MaterialRequisition,
                            fkrequisitiondetail: String,
                            total: String){
        mCompositeDisposable.add(
            ApiService.refuseDelivery(fkrequisitiondetail,total)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        // The toast shows message, or result when message is null.
                        SingleToast.show(requireContext(),(result.message?:result.result).toString())
                        if (result.result == "success"){
                            material.refuseQuantity = total.toFloat()
                            mRequisitionAdapter.notifyDataSetChanged()
                        }
                    }
                    override fun onError(e: Throwable) {
                        Logger.i("refuseDelivery -- $e")
                        onComplete()
                    }
                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                }))
    }

    /**
     * Adds a row's quantity to the shopping cart. On "success" it writes the quantity into
     * purchaseDetail, which is skipped when purchaseDetail is null, and redraws the list.
     */
    private fun clickBuy(material: MaterialRequisition,
                         pkid: String,
                         fkmaterialrequisition: String,
                         name: String,
                         specification: String,
                         units: String,quantity: String,
                         partitionstr : String){
        mCompositeDisposable.add(
            ApiService.addToShoppingCart(
                pkid,
                fkmaterialrequisition,
                name,
                specification,
                units,
                quantity,
                partitionstr
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        SingleToast.show(requireContext(),(result.message?:result.result).toString())
                        if (result.result == "success"){
                            material.purchaseDetail?.quantity = quantity.toFloat()
                            mRequisitionAdapter.notifyDataSetChanged()
                        }
                    }
                    override fun onError(e: Throwable) {
                        Logger.i("addToShoppingCart -- $e")
                        onComplete()
                    }
                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                }))
    }

    /**
     * Submits a delivered quantity for one row. On "success" it updates deliveryquantity locally
     * and posts 1 to the ViewModel's toDeliveryRefresh for other observers.
     */
    private fun clickFinish(material: MaterialRequisition,
                            fkrequisitiondetail: String,
                            fkmaterialrequisition: String,
                            name: String,
                            specification: String,
                            deliveryAmount: String){
        mCompositeDisposable.add(
            ApiService.submitMaterialDelivery(
                fkrequisitiondetail,
                fkmaterialrequisition,
                name,
                specification,
                deliveryAmount
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        SingleToast.show(requireContext(),(result.message?:result.result).toString())
                        if (result.result == "success"){
                            material.deliveryquantity = deliveryAmount.toFloat()
                            mRequisitionAdapter.notifyDataSetChanged()
                            mViewModel.toDeliveryRefresh.postValue(1)
                        }
                    }
                    override fun onError(e: Throwable) {
                        Logger.i("submitMaterialDelivery -- $e")
                        onComplete()
                    }
                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                }))
    }

    /**
     * 审批权限 && 完结了 && 提交按钮权限
     */
    private fun checkCanApprove(){
        // The approver gets canOperate right away, with no request. Anyone else asks the server
        // with type "1" and the document pkid.
        if (processApprovalUserId == loginUserId){
            // 审批人具备审批、创建的权限
            canOperate = true
            // Create stays hidden while mRequisitionStatus is true or the document is done.
            if (!(mRequisitionStatus || isDone))
                mBinding.btnCreate.visibility = View.VISIBLE
            if (mRequisitionAdapter.mLayoutType == 1){
                mBinding.llApprove.visibility = View.VISIBLE
            }
            return
        }
        val documentReceiveActivity = activity as DocumentReceiveActivity
        val processid = documentReceiveActivity.mListItem?.pkid?:return
        mCompositeDisposable.add(
            ApiService.checkCanApprove("1",processid.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultCanApprove>() {
                    override fun onNext(result: ResultCanApprove) {
                        // The server answer replaces canOperate, including a true set earlier by
                        // the approval-step loop. When it is false the approve panel is hidden and
                        // create is left as it was.
                        canOperate = result.canApprove == "true"
                        if (!canOperate) {
                            mBinding.llApprove.visibility = View.GONE
                            return
                        }

                        if (mRequisitionAdapter.mLayoutType == 1){
                            mBinding.llApprove.visibility = View.VISIBLE
                        }
                        if (!(mRequisitionStatus || isDone))
                            mBinding.btnCreate.visibility = View.VISIBLE
                    }
                    override fun onError(e: Throwable) {
                        Logger.i("checkCanApprove -- $e")
                        onComplete()
                    }
                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * 交货权限
     * 【接口——权限只控制去交货】
     */
    private fun checkDeliveryPermission(){
        // Without mListItem no request is made. On error canDelivery keeps its current value.
        val documentReceiveActivity = activity as DocumentReceiveActivity
        val processid = documentReceiveActivity.mListItem?.pkid?:return
        mCompositeDisposable.add(
            ApiService.checkDeliveryPermission(processid.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultCanApprove>() {
                    override fun onNext(result: ResultCanApprove) {
                        // This uses the result field, whereas checkCanApprove reads canApprove
                        // from the same response type.
                        canDelivery = result.result == "true"
                    }
                    override fun onError(e: Throwable) {
                        Logger.i("checkDeliveryPermission -- $e")
                        onComplete()
                    }
                    override fun onComplete() {
                    }
                })
        )
    }


    /**
     * 部件内物料
     */
    private fun getPartitionListByMaterial(fkmaterialrequisition: String,
                                          name:String,
                                          specification :String,
                                          dealResult:(MutableList<ResultPartitionList.Partition?>?)->Unit) {
        (activity as BaseActivity).showLoading()
        // Lists the partitions that hold a given material. dealResult gets null on a network error
        // or a non-"success" result. Otherwise it gets local rows first, then the server's
        // partitions.
        mCompositeDisposable.add(
            ApiService.getPartitionListByMaterial(fkmaterialrequisition, name, specification)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPartitionList>() {
                    // onComplete closes the loading dialog before dealResult(null) runs.
                    override fun onError(e: Throwable) {
                        Logger.i("getMaterialRequisitionDetail -- $e")
                        onComplete()
                        dealResult(null)
                    }
                    // Example: if mLocalNewRequisitionList holds a row with the same name and
                    // specification in partition P, an entry for P comes ahead of the server's
                    // entries.
                    override fun onNext(result: ResultPartitionList) {
                        if (result.result == "success"){
                            // 添加合并本地和网络
                            val data = ArrayList<ResultPartitionList.Partition?>()
                            mLocalNewRequisitionList.forEach {
                                val materialRequisitionList = it.materialRequisitionList?:return@forEach
                                materialRequisitionList.forEach { it1 ->
                                    if(it1.name == name && it1.specification == specification){
                                        val partition = ResultPartitionList.Partition().apply {
                                            this.name = name
                                            this.specification = specification
                                            this.partitionstr = it.partitionstr
                                        }
                                        data.add(partition)
                                    }
                                }
                            }
                            result.partitionList?.let { it ->
                                data.addAll(it)
                            }
                            dealResult(data)
                        }else{
                            dealResult(null)
                        }
                    }
                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }


}
