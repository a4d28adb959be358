/*
 * Shows one delivery record for approval: a header filled from the host activity's mListItem, the
 * approval chain, the delivery rows grouped by partitionstr, and the attached pictures. lazyInit
 * wires the buttons and adapters, reads the login ids, takes destinationid from mListItem, and
 * then starts the approval and delivery loads. onResume reloads the pictures. canOperate is shared
 * state: the approval-chain walk sets it, checkCanApprove then overwrites it from the server, and
 * it gates the approve and reject buttons, row toggles and child clicks. Approving updates every
 * row to status "1" and only then submits the approval; a successful approval returns to
 * FragmentDocSendHome.
 */
package com.tortetro.wishesjob.fragment.documentsend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdalia.dialog.UniversalDialog
import com.orhanobut.logger.Logger
import com.sackcentury.shinebuttonlib.ShineButton
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.DocumentSendActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.adapter.ApproveRecordAdapter
import com.tortetro.wishesjob.adapter.DocSendPicAdapter
import com.tortetro.wishesjob.adapter.MaterialDeliveryApproveAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentDocSendDetailBinding
import com.tortetro.wishesjob.dialog.ConfirmContenter
import com.tortetro.wishesjob.dialog.DocCertificateContenter
import com.tortetro.wishesjob.dialog.DrDeliveryApproveContenter
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultCanApprove
import com.tortetro.wishesjob.model.net.ResultDeliveryPic
import com.tortetro.wishesjob.model.net.ResultDocSendDetail
import com.tortetro.wishesjob.model.net.ResultDocSendDetail.DocSendDetail
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultProcessApproval
import com.tortetro.wishesjob.model.net.ResultProcessApproval.ProcessApprovalDetails
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.DateTimeUtil
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceGLDecoration
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils
import java.util.concurrent.TimeUnit

/**
 * 发货记录
 */
class FragmentDocSendDetail :LazyFragment(){

    /**
     * Inflated in onCreateView. Every later member reads it, so none of them may run before the
     * view exists.
     */
    private lateinit var mBinding: FragmentDocSendDetailBinding

    /**
     * Reset to false at the start of each approval load, so the buttons refuse while that load is
     * in flight. Set true when the login matches the current approver, then replaced by
     * checkCanApprove's answer.
     */
    private var canOperate = false
    /**
     * pkid of the host activity's list item, copied in lazyInit. While it is 0, getDeliveryDetail,
     * checkCanApprove and getDeliveryPicList return without a request.
     */
    var destinationid = 0
    /**
     * These three ids are filled by getDocUserId and default to 0 without a login user. They are
     * compared as strings with each approval entry's destinationid.
     */
    private var loginUserId = 0
    private var loginRoleId = 0
    private var loginOrgId = 0
    /**
     * Inflates through DataBindingUtil so that mBinding holds the views for every later call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_doc_send_detail, container, false)
        mBinding.titleBar.setBackText("发货记录")
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPrivilege()
    }

    private fun checkPrivilege() {
        (activity as BaseActivity).mPagePrivilegeVal
    }

    /**
     * Reads the login user once per field; each field falls back to 0 when getLoginUser gives
     * null.
     */
    private fun getDocUserId() {
        loginUserId = AppRoom.getLoginUser()?.pkid ?: 0
        loginRoleId = AppRoom.getLoginUser()?.role_pkid ?: 0
        loginOrgId = AppRoom.getLoginUser()?.organization_pkid ?: 0
    }
    /**
     * The order matters here. The adapters must exist before any load callback touches them. The
     * login ids must be read before the approval walk compares them. destinationid must be set
     * from mListItem before the loaders run, or they return early.
     */
    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        // Approve asks for confirmation first and then runs updateAllDeliveryDetail, which marks
        // every row and submits a pass only if all row updates succeed.
        mBinding.btnApproveOk.setOnClickListener {
            if (!canOperate){
                SingleToast.show(requireContext(), "当前审批人才可审批")
                return@setOnClickListener }

            // The dialog is 85% of the screen width and dims the background by half.
            UniversalDialog.Builder(childFragmentManager)
                .setContent(ConfirmContenter("全部审批吗?", object : ConfirmContenter.OnConfirmClickListener {
                    override fun onClick(confirm: Boolean) {
                        if (confirm) {
                            updateAllDeliveryDetail()
                        }
                    }
                }, "取消", "确定"))
                .setBackgroundDimAmount(0.5f)
                .setWidth((AutoSizeConfig.getInstance().screenWidth * 0.85f).toInt())
                .setBackgroundResource(R.drawable.shape_white_20dp)
                .build()
                .show()
        }
        // Reject skips the row updates and submits result "2" straight away with a fixed message.
        mBinding.btnApproveNo.setOnClickListener {
            if (!canOperate){
                SingleToast.show(requireContext(), "当前审批人才可审批")
                return@setOnClickListener }

            UniversalDialog.Builder(childFragmentManager)
                .setContent(ConfirmContenter("确认拒绝吗?", object : ConfirmContenter.OnConfirmClickListener {
                    override fun onClick(confirm: Boolean) {
                        if (confirm) {
                            clickApproveYesOrNo("拒绝", "2")
                        }
                    }
                }, "取消", "确定"))
                .setBackgroundDimAmount(0.5f)
                .setWidth((AutoSizeConfig.getInstance().screenWidth * 0.85f).toInt())
                .setBackgroundResource(R.drawable.shape_white_20dp)
                .build()
                .show()
        }

        // Opens the certificate fragment for the same record. The pictures are reloaded in
        // onResume, so any change shows up on return.
        mBinding.tvPicture.setOnClickListener {
            val cls = FragmentDocCertificate::class.java
            (activity as BaseFragmentActivity).startFragment(cls, Bundle().apply {
                putInt("destinationid", destinationid)
            })
        }

        initRecyclerViewAdapters()
        getDocUserId()

        (activity as DocumentSendActivity).mListItem?.let {
            // If mListItem is null, this block never runs, destinationid stays 0, and every loader
            // returns early.
            destinationid = it.pkid
            it.project?.site?.siteName.let { name ->
                mBinding.tvName.text = name ?: ""
                // When project or firstSystemType is null, nature falls back to 1.
                val nature = it.project?.firstSystemType ?: 1
                mBinding.tvUnit.setTextWithNature("${it.project?.projectName}",nature)
            }
            mBinding.tvOrgWho.text="${it.organization?.name}"
            // A null createtime throws at the !! assertion; the catch swallows it and the date
            // text keeps its layout value.
            try {
                mBinding.tvDate.text="${DateTimeUtil.getDateByStamp(it.createtime!!.time)} 提交"
            } catch (e: Exception) { }


            // Status 1 shows the pending title in the highlight color, 2 shows the completed
            // title, and any other value shows the in-entry title.
            when(it.status){
                1->{
                    mBinding.titleBar.setText("待审批")
                    mBinding.titleBar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.app_tag_manhour_high))
                }
                2->{
                    mBinding.titleBar.setText("已完成")
                    mBinding.titleBar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.app_text_color))
                }
                else->{
                    mBinding.titleBar.setText("录入中")
                    mBinding.titleBar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.app_text_color))
                }
            }
        }

        // Both loads run together, and their results fill separate lists.
        getApprovalDetailsByTypeAndId3(destinationid.toString())
        getDeliveryDetail(true)
    }

    /**
     * Runs on every resume, so returning from the certificate screen refreshes the count and grid.
     */
    override fun onResume() {
        super.onResume()
        getDeliveryPicList()
    }

    /**
     * The adapters keep these list instances. The loaders clear and refill the lists in place and
     * then call notifyDataSetChanged; they never replace them.
     */
    private lateinit var mApproveRecordAdapter: ApproveRecordAdapter
    private val mApproveRecordDataList: MutableList<ProcessApprovalDetails> = ArrayList()
    private lateinit var mDeliveryAdapter: MaterialDeliveryApproveAdapter
    private val mMaterialDeliveryList: MutableList<ResultDocSendDetail>
            = ArrayList()
    private lateinit var mPictureAdapter: DocSendPicAdapter
    /**
     * All three lists have vertical and nested scrolling turned off, so an enclosing container
     * does the scrolling. The picture grid uses three columns.
     */
    private fun initRecyclerViewAdapters() {
        mBinding.recyclerViewApproveRecord.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically(): Boolean { return false }}
        mBinding.recyclerView.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically(): Boolean { return false }}
        mBinding.recyclerViewPic.layoutManager = object : GridLayoutManager(requireContext(),3) {
            override fun canScrollVertically(): Boolean { return false }}
        mBinding.recyclerView.isNestedScrollingEnabled = false
        mBinding.recyclerViewApproveRecord.isNestedScrollingEnabled = false
        mBinding.recyclerViewPic.isNestedScrollingEnabled = false
        mBinding.recyclerView.setHasFixedSize(true)
        mBinding.recyclerViewApproveRecord.setHasFixedSize(true)
        mBinding.recyclerViewPic.setHasFixedSize(true)
        mBinding.recyclerView.isFocusable = false
        mBinding.recyclerViewApproveRecord.isFocusable = false
        mBinding.recyclerViewPic.isFocusable = false

        mApproveRecordAdapter = ApproveRecordAdapter(mApproveRecordDataList)
        mBinding.recyclerViewApproveRecord.adapter = mApproveRecordAdapter

        mDeliveryAdapter = MaterialDeliveryApproveAdapter(requireContext(), mMaterialDeliveryList,
            object : MaterialDeliveryApproveAdapter.DeliveryConfirmListener {
                // Toggles a row: status 1 is sent as 0 and any other status as 1, with the row's
                // current amount. Because donotRefresh is true, a success only dismisses the
                // loading indicator and reloads nothing.
                override fun onConfirm(group: Int, child: Int) {
                    if (!canOperate){
                        return
                    }
                    // A null materialDeliveryList makes the tap a no-op.
                    val detail = mMaterialDeliveryList[group].materialDeliveryList?.get(child)
                    detail?.let { status ->
                        val newStatus = if (status.status ==1 ) 0 else 1
                        updateDeliveryDetail(
                            detail.pkid.toString(),
                            status.amount.toString(),
                            newStatus.toString(), true, true )
                    }
                }
                // Editing is refused only when both canOperate and the adapter's canUpdate are
                // false. Either one alone allows the edit dialog.
                override fun onUpdate(group: Int, child: Int) {
                    if (!canOperate){
                        if (!mDeliveryAdapter.canUpdate){
                            SingleToast.show(requireContext(), "当前审批人才可修改")
                            return
                        }
                    }
                    mMaterialDeliveryList[group].materialDeliveryList?.get(child)?.let {
                        showMaterialEdit(it)
                    }
                }
            })
        // 子条目，点击子条目空白位置
        mDeliveryAdapter.setOnChildClickListener { _, holder, _, _ ->
            if (!canOperate) return@setOnChildClickListener
            // 模拟 点击对号按钮
            holder.get<ShineButton>(R.id.shineButton).performClick()
        }
        // This adapter reads canOperate and canUpdate from the fields the approval load pushes
        // into it.
        mBinding.recyclerView.adapter = mDeliveryAdapter


        // A tap opens the viewer at that position. The delete callback does nothing.
        mPictureAdapter = DocSendPicAdapter(object : DocSendPicAdapter.DocPicClickListener{
            override fun onItemClick(view: View, position: Int) {
                showPic(position)
            }

            override fun onDeleteClick(view: View, position: Int) {}
        }, false)
        mBinding.recyclerViewPic.adapter = mPictureAdapter

        // 设置图片分割线
        val mm35=AutoSizeUtils.mm2px(requireContext(),35f)
        // Spacing is 35mm converted to pixels and used for both gaps.
        val itemDecoration = SpaceGLDecoration(mm35,mm35,true)
        mBinding.recyclerViewPic.addItemDecoration(itemDecoration)


    }

    /**
     * Hands the adapter's current picture list and the tapped index to a full-width dialog; a
     * width of -1 fills the parent.
     */
    private fun showPic(position: Int){
        val bigPics = mPictureAdapter.mDataList
        val cc = DocCertificateContenter(bigPics, position)
        UniversalDialog.Builder(childFragmentManager, "showPic")
            .setContent(cc)
            .setNoPadding()
            .setWidth(-1)
            .setBackgroundResource(R.color.transparent)
            .setBackgroundDimAmount(.5f)
            .build()
            .show()
    }

    /**
     * The edit dialog saves the new count with the row's status unchanged. With donotRefresh at
     * its default, a success reloads both the approval chain and the deliveries.
     */
    private fun showMaterialEdit(detail: DocSendDetail) {

        val cd = DrDeliveryApproveContenter(detail, object : DrDeliveryApproveContenter.EditCallBack{
            override fun onSave( requisitionDetail: DocSendDetail, count: Int) {
                updateDeliveryDetail(
                    requisitionDetail.pkid.toString(),
                    count.toString(),
                    requisitionDetail.status.toString(), true)
            }
        })

        UniversalDialog.Builder(childFragmentManager, "update")
            .setContent(cd)
            .setNoPadding()
            .setWidth((AutoSizeConfig.getInstance().screenWidth * 0.85f).toInt())
            .setBackgroundResource(R.drawable.selector_item_material_child)
            .setBackgroundDimAmount(0.5f)
            .build()
            .show()
    }

    /**
     * pkid of the approval process from the last approval load. While it is 0, clickApproveYesOrNo
     * sends nothing.
     */
    private var processApprovalPkid: Int = 0
    /**
     * The process's fkuser. Compared with loginUserId to decide the adapter's canUpdate.
     */
    private var processApprovalUserId: Int = 0
    /**
     * Loads the approval chain, marks each entry's mApprovalAble, and decides whether the login
     * user is the current approver. When refreshTitle is true and every entry passed, it hides the
     * buttons and shows the completed title.
     */
    private fun getApprovalDetailsByTypeAndId3(
        destinationId: String,
        refreshTitle: Boolean? = false
    ) {
        // The list is cleared before the request is sent. The adapter keeps showing nothing until
        // onComplete notifies it.
        mApproveRecordDataList.clear()
        canOperate = false
        // Stays true only if every entry has result 1.
        var canPass = true // 是否完全通过
        mCompositeDisposable.add(ApiService.getApprovalDetailsByTypeAndId3(destinationId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultProcessApproval>() {
                override fun onNext(result: ResultProcessApproval) {
                    processApprovalPkid = result.processApproval?.pkid ?: 0
                    processApprovalUserId = result.processApproval?.fkuser ?: 0
                    mApproveRecordAdapter.fkuser = processApprovalUserId
                    val dataList = result.processApprovalDetails
                    if (!dataList.isNullOrEmpty()) {
                        mApproveRecordDataList.addAll(dataList)
                        var wait = false // 是否已有被拒绝的审批
                        var next = false // 是否已找到当前审批人
                        // The walk is linear. Entries with result 1 are left untouched. For
                        // results [1,0,0], the second entry gets 1 (the current approver) and the
                        // third gets 0. For [1,2,0], the rejected second entry keeps its value,
                        // sets wait, and the third gets -1.
                        mApproveRecordDataList.forEachIndexed { index, data ->
                            if (data.result != 1) {
                                canPass = false// 等待通过或者被拒绝
                                if (data.result == 2) {
                                    // 1.如果被拒绝
                                    wait = true
                                    return@forEachIndexed
                                }
                                if (wait) {
                                    // 2.拒绝之后的审批人（线性结构，拒绝之后的审批人置灰）
                                    data.mApprovalAble = -1
                                } else if (next) {
                                    // 3.当前审批人之后的，暂不可审批
                                    data.mApprovalAble = 0
                                } else {
                                    // 4.第一个可审批的人
                                    data.mApprovalAble = 1
                                    // Destination types 1 and 2 match the login organization, 3
                                    // matches the login role, and anything else matches the login
                                    // user. On a match the approve bar is shown, but only while
                                    // the list item's status is 1.
                                    when (data.destinationtype) {
                                        1, 2 -> {
                                            if (loginOrgId.toString() == data.destinationid) {
                                                canOperate = true
                                                (activity as DocumentSendActivity).mListItem?.let {
                                                    if (it.status == 1)
                                                        mBinding.llApprove.visibility = View.VISIBLE
                                                }
                                            }
                                        }
                                        3 -> {
                                            if (loginRoleId.toString() == data.destinationid) {
                                                canOperate = true
                                                (activity as DocumentSendActivity).mListItem?.let {
                                                    if (it.status == 1)
                                                        mBinding.llApprove.visibility = View.VISIBLE
                                                }
                                            }
                                        }
                                        else -> {
                                            if (loginUserId.toString() == data.destinationid) {
                                                canOperate = true
                                                (activity as DocumentSendActivity).mListItem?.let {
                                                    if (it.status == 1)
                                                        mBinding.llApprove.visibility = View.VISIBLE
                                                }
                                            }
                                        }
                                    }
                                    // Set whether or not the login matched, so only one entry per
                                    // walk ever gets mApprovalAble 1.
                                    next = true
                                }
                            }
                        }
                    }
                }

                // Routes to onComplete so that the adapters are still refreshed and
                // checkCanApprove still runs after a failure.
                override fun onError(e: Throwable) {
                    Logger.i("getApprovalDetailsByTypeAndId3 -- $e")
                    onComplete()
                }

                // canUpdate is true only when the item's status is not 2 and the login user is the
                // process's fkuser. For example, status 1, fkuser 7 and login 7 give true; status
                // 2 gives false whoever is logged in.
                override fun onComplete() {
                    mDeliveryAdapter.canOperate = canOperate
                    val listItem = (activity as DocumentSendActivity).mListItem
                    mDeliveryAdapter.canUpdate = !(listItem?.status == 2 || processApprovalUserId != loginUserId)
                    mDeliveryAdapter.notifyDataSetChanged()
                    mApproveRecordAdapter.notifyDataSetChanged()

                    // 单独效验是否可操作审批
                    checkCanApprove()

                    // Only a load that asked for a title refresh and found every entry passed
                    // switches the screen to completed.
                    if (refreshTitle == true && canPass) {
                        mBinding.llApprove.visibility = View.GONE
                        mBinding.titleBar.setText("已完成")
                        mBinding.titleBar.setTitleTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.app_text_color
                            )
                        )
                    }
                }
            })
        )
    }

    // 获取 发货清单/发货记录
    internal fun getDeliveryDetail( showLoading: Boolean) {
        // Without a record id there is nothing to load and no loading indicator is shown.
        if (destinationid == 0) return

        if (showLoading) (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(ApiService
            .getDeliveryDetail(destinationid.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultPage<DocSendDetail>>() {
                // An empty or null page leaves the existing groups as they are; only a non-empty
                // page regroups them.
                override fun onNext(result: ResultPage<DocSendDetail>) {
                    result.rows?.let {
                        if (it.isNotEmpty()) {
                            // 汇总到列表
                            toGroupListDelivery(rows = it)
                        }
                    }
                }

                // Falls through to onComplete, which dismisses loading and shows the empty view
                // when no groups exist.
                override fun onError(e: Throwable) {
                    Logger.i("getDeliveryDetail -- $e")
                    onComplete()
                }

                // Always dismisses loading. This also closes the indicator that
                // updateDeliveryDetail opened before it called this method.
                override fun onComplete() {
                    (activity as BaseActivity).dismissLoading()
                    mBinding.layoutEmpty.visibility = if (mMaterialDeliveryList.size > 0) View.GONE else View.VISIBLE
                    mDeliveryAdapter.notifyDataSetChanged()
                }
            }))
    }

    /**
     * Rebuilds the groups from a fresh page, keyed by partitionstr, with null mapped to "". Groups
     * keep first-seen order, so rows A, B, A give [A: rows 1 and 3, B: row 2]. Each new group
     * inherits mIsExpand from the old group with the same key.
     */
    private fun toGroupListDelivery(rows: List<DocSendDetail>) {
        val oldMap = LinkedHashMap<String, ResultDocSendDetail>() // 保持插入顺序
        val map = LinkedHashMap<String, ResultDocSendDetail>() // 保持插入顺序
        mMaterialDeliveryList.forEach {
            // Every group is created below with one row already added, so get(0) finds a row to
            // read the old key from.
            val str = it.materialDeliveryList?.get(0)?.requisitionDetail?.partitionstr ?: ""
            oldMap[str] = it
        }
        rows.forEach {
            val key = it.requisitionDetail?.partitionstr ?: ""
            if (map.containsKey(key)) {
                map[key]?.materialDeliveryList?.add(it)
            } else {
                val requisitionDetail = ResultDocSendDetail()
                requisitionDetail.materialDeliveryList = ArrayList()
                requisitionDetail.materialDeliveryList?.add(it)
                // The group's specification holds the key, so a row without a partitionstr ends up
                // in a group whose specification is "".
                requisitionDetail.specification = key
                oldMap[key]?.let { oldDetail->
                    requisitionDetail.mIsExpand = oldDetail.mIsExpand
                }
                map[key] = requisitionDetail
            }
        }
        // Refilled in place so the adapter, which holds this list, sees the new groups.
        mMaterialDeliveryList.clear()
        mMaterialDeliveryList.addAll(map.values)
        // 首次加载时默认展开第一个
        if (oldMap.isEmpty() && mMaterialDeliveryList.size > 0)
            mMaterialDeliveryList[0].mIsExpand = true

    }

    // 更改 发货清单/发货记录
    private fun updateDeliveryDetail(
        fkdeliverydetail: String,
        deliveryAmount: String,
        status: String,
        showLoading: Boolean,
        donotRefresh: Boolean? = false
    ) {
        if (showLoading) (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(ApiService.updateDeliveryDetail(fkdeliverydetail, deliveryAmount, status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                override fun onNext(result: ResultBean<String>) {
                    if (donotRefresh == true) {
                        (activity as BaseActivity).dismissLoading()
                        return
                    }
                    // The toast shows the raw result text only when this call also showed loading.
                    if (result.result == "success") {
                        if (showLoading) SingleToast.show(requireContext(), "${result.result}")
                        getApprovalDetailsByTypeAndId3(destinationid.toString())
                        getDeliveryDetail( false)
                    } else {
                        // Calls this observer's own onError to log and dismiss loading, then shows
                        // the server's result text.
                        onError(java.lang.NullPointerException())
                        SingleToast.show(requireContext(), "${result.result}")
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.i("refuseDelivery -- $e")
                    (activity as BaseActivity).dismissLoading()
                }
                // Loading is handled in onNext and onError, so completion has nothing left to do.
                override fun onComplete() {
                }
            }))
    }

    // 更改所有发货清单
    internal fun updateAllDeliveryDetail(){

        // Flattens all groups into one list of rows. When there are no rows, it returns before
        // showing loading and submits no approval.
        val rows = ArrayList<DocSendDetail>()
        mMaterialDeliveryList.forEach {
            it.materialDeliveryList?.forEach {
                rows.add(it)
            }
        }
        if (rows.isEmpty()) return

        (activity as BaseActivity).showLoading()
        // fromIterable emits on the io thread, so each 200ms sleep blocks that thread before the
        // row's request is made: three rows wait at least 600ms. flatMap merges the responses in
        // any order, toList waits for all of them, and any single failure goes to onError, so no
        // approval is sent.
        mCompositeDisposable.add(Observable
            .fromIterable(rows)
            .flatMap {
                Thread.sleep( 200)
                ApiService.updateDeliveryDetail(it.pkid.toString(), it.amount.toString(), "1")
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toList()
            .subscribeWith(object : DisposableSingleObserver<List<ResultBean<String>>>() {
                override fun onSuccess(t: List<ResultBean<String>>) {
                    // The approval is submitted as passed only after every row update went through.
                    clickApproveYesOrNo("暂无意见", "1")
                }

                // Dismisses the loading opened above; no approval is sent after a failed row.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    SingleToast.show(requireContext(), "操作失败，$e")
                    (activity as BaseActivity).dismissLoading()
                }
            }))
    }

    // 通过拒绝审批
    internal fun clickApproveYesOrNo(msg: String, approved: String) {
        // A 0 pkid means no approval process was loaded. The loading opened by approve-all is
        // closed here because nothing else would close it.
        if (processApprovalPkid == 0) {
            (activity as BaseActivity).dismissLoading()
            return
        }
        mCompositeDisposable.add(ApiService.approvalOperate(processApprovalPkid.toString(), approved, msg)
            .delay(1800L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                // The raw result text is shown whether the approval succeeded or failed.
                override fun onNext(result: ResultBean<String>) {
                    (activity as BaseActivity).dismissLoading()
                    SingleToast.show(requireContext(), "${result.result}")
                    if (result.result == "success") {
                        (activity as BaseFragmentActivity).topFragment(FragmentDocSendHome::class.java)
                    }
                }

                // On failure the screen stays put and the error text is shown in a toast.
                override fun onError(e: Throwable) {
                    Logger.i("approvalOperate -- $e")
                    SingleToast.show(requireContext(), "操作失败，$e")
                    (activity as BaseActivity).dismissLoading()
                }

                override fun onComplete() {
                }
            }))
    }

    // 校验是否可审批
    private fun checkCanApprove(){
        // Sends no request while destinationid is 0.
        if (destinationid==0) return

        // The server's answer replaces the canOperate worked out from the approval chain. It does
        // not change llApprove visibility, which only the chain walk sets.
        mCompositeDisposable.add(ApiService.checkCanApprove("3", destinationid.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultCanApprove>() {
                override fun onNext(result: ResultCanApprove) {
                    // Only the string "true" grants operation; any other value, null included,
                    // denies it.
                    canOperate = result.canApprove == "true"
                    // Redraws only when the value actually changed, which avoids a second full
                    // refresh after onComplete has just notified.
                    if (mDeliveryAdapter.canOperate != canOperate ){
                        mDeliveryAdapter.canOperate = canOperate
                        mDeliveryAdapter.notifyDataSetChanged()
                        mApproveRecordAdapter.notifyDataSetChanged()
                    }
                }

                // On failure canOperate keeps whatever the chain walk set.
                override fun onError(e: Throwable) {
                    Logger.i("checkCanApprove -- $e")
                    onComplete()
                }

                override fun onComplete() {
                }
            }))
    }

    /**
     * The zero check comes before clearData, so while destinationid is still 0 the lateinit
     * picture adapter is never touched.
     */
    private fun getDeliveryPicList() {
        if (destinationid == 0) return
        mPictureAdapter.clearData()
        mCompositeDisposable.add(ApiService.getDeliveryPicList(destinationid.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultDeliveryPic>() {
                override fun onNext(result: ResultDeliveryPic) {
                    // A null picList leaves the adapter as clearData left it.
                    result.picList?.let {
                        mPictureAdapter.setData(it)
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.i("getDeliveryPicList -- $e")
                    onComplete()
                }

                // onError also reaches this point, so the count label always shows the size of
                // mDataList after each attempt.
                override fun onComplete() {
                    mBinding.tvImgCount.text = mPictureAdapter.mDataList.size.toString()
                    mPictureAdapter.notifyDataSetChanged()
                }
            }))
    }


}
