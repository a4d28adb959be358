/*
 * Shows one delivery document taken from the host DocumentReceiveActivity's mDeliveryItem: its
 * rows grouped by partition, the approval chain and the attached pictures. It also lets the
 * current approver toggle rows, edit amounts and approve every row at once. On lazy init it wires
 * three lists that do not scroll themselves, loads the approval chain and then the rows; pictures
 * reload on every resume. The approval-chain response sets canOperate and the adapters'
 * canOperate/canUpdate flags, and then a server check may overwrite canOperate. Every request runs
 * on the io scheduler, delivers on the main thread and is registered in mCompositeDisposable.
 */
package com.tortetro.wishesjob.fragment.documentreceive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdalia.dialog.UniversalDialog
import com.orhanobut.logger.Logger
import com.sackcentury.shinebuttonlib.ShineButton
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.DocumentReceiveActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.adapter.ApproveRecordAdapter
import com.tortetro.wishesjob.adapter.DocSendPicAdapter
import com.tortetro.wishesjob.adapter.MaterialDeliveryApproveAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentDrDeliveryDetailBinding
import com.tortetro.wishesjob.dialog.ConfirmContenter
import com.tortetro.wishesjob.dialog.DocCertificateContenter
import com.tortetro.wishesjob.dialog.DrDeliveryApproveContenter
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.fragment.documentsend.FragmentDocCertificate
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultCanApprove
import com.tortetro.wishesjob.model.net.ResultDeliveryPic
import com.tortetro.wishesjob.model.net.ResultDocSendDetail
import com.tortetro.wishesjob.model.net.ResultDocSendDetail.DocSendDetail
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultProcessApproval
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.MBUtils
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.viewmodel.documentreceive.DocReceiveViewModel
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
 * 领料单详情
 */
class FragmentDrDeliveryDetail : LazyFragment() {
    /**
     * Set in onCreateView and dereferenced with !! everywhere else, so every use assumes the view
     * already exists.
     */
    private var mBinding: FragmentDrDeliveryDetailBinding? = null
    /**
     * Shared with the host activity; the only use is posting to toDeliveryRefresh after a
     * successful approval.
     */
    private val mViewModel by activityViewModels<DocReceiveViewModel>()
    private var mDeliveryAdapter: MaterialDeliveryApproveAdapter? = null
    /**
     * One entry per partition, each holding its rows in materialDeliveryList. toGroupListDelivery
     * rebuilds it in place because mDeliveryAdapter keeps this same list instance.
     */
    private val mMaterialDeliveryList = mutableListOf<ResultDocSendDetail>()
    private var mApproveRecordAdapter: ApproveRecordAdapter? = null
    /**
     * Backing list of mApproveRecordAdapter; it is cleared and refilled on every approval-chain
     * load.
     */
    private val mApproveRecordDataList = mutableListOf<ResultProcessApproval.ProcessApprovalDetails>()
    /**
     * Set in the approval-chain loop and then overwritten by checkCanApprove. It gates row
     * toggles, approve-all and the row click.
     */
    private var canOperate = false//登陆的人和审批人是否相同
    /**
     * Read from AppRoom in getDocUserId, with 0 when there is no user. They are compared as
     * strings with each approval step's destinationid.
     */
    private var loginUserId = 0
    private var loginRoleId = 0
    private var loginOrgId = 0
    /**
     * pkid of the approval process. While it is 0, clickApproveYesOrNo submits nothing and only
     * dismisses the loading.
     */
    private var processApprovalPkid = 0
    /**
     * Copied from the activity's mDeliveryItem in lazyInit; getDeliveryPicList sends no request
     * while it is 0.
     */
    private var destinationid = 0//单据id
    /**
     * Compared with loginUserId to derive canUpdate, and handed to the record adapter as fkuser.
     */
    private var processApprovalUserId = 0//审核人id
    private var mPictureAdapter: DocSendPicAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false; lazyInit and all callbacks rely on mBinding being set
        // here.
        mBinding = DataBindingUtil.inflate<FragmentDrDeliveryDetailBinding>(inflater, R.layout.fragment_dr_delivery_detail, container, false)
        mBinding!!.titleBar.setBackText("领料单")
        return mBinding!!.root
    }

    /**
     * Each field falls back to 0 when there is no logged-in user or the value is missing.
     */
    private fun getDocUserId() {
        loginUserId = AppRoom.getLoginUser()?.pkid ?: 0
        loginRoleId = AppRoom.getLoginUser()?.role_pkid ?: 0
        loginOrgId = AppRoom.getLoginUser()?.organization_pkid ?: 0
    }

    /**
     * Order matters here. The login ids must be read before the approval-chain request, because
     * its callback compares them. destinationid must be set before both requests use it.
     */
    override fun lazyInit() {
        mBinding!!.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        // Opens FragmentDocCertificate through the host, which must be a BaseFragmentActivity,
        // with destinationid in the bundle.
        mBinding!!.tvPicture.setOnClickListener {
            val mActivity = activity as BaseFragmentActivity
            val bundle = Bundle()
            bundle.putInt("destinationid", destinationid)
            mActivity.startFragment(FragmentDocCertificate::class.java, bundle)
        }
        // Approve-all first asks for confirmation. Only the confirm branch (isApprove true) runs
        // updateAllDeliveryDetail.
        mBinding!!.btnApproveOk.setOnClickListener {
            if (!canOperate) {
                SingleToast.show(requireContext(), "当前审批人才可审批")
                return@setOnClickListener
            }
            UniversalDialog.Builder(childFragmentManager)
                .setContent(ConfirmContenter("全部审批吗?", object : ConfirmContenter.OnConfirmClickListener {
                    override fun onClick(isApprove: Boolean) {
                        if (isApprove) {
                            updateAllDeliveryDetail()
                        }
                    }
                }, "取消", "确定"))
                .setBackgroundDimAmount(0.5f)
                .setWidth((AutoSizeConfig.getInstance().screenWidth * .85f).toInt())
                .setBackgroundResource(R.drawable.shape_white_20dp)
                .build()
                .show()
        }
        // Vertical scrolling is turned off for all three lists, and nested scrolling is disabled
        // below, so no list scrolls on its own.
        mBinding!!.recyclerViewApproveRecord.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mBinding!!.recyclerView.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // Pictures are laid out in a three-column grid.
        mBinding!!.recyclerViewPic.layoutManager = object : GridLayoutManager(requireContext(), 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mBinding!!.recyclerView.isNestedScrollingEnabled = false
        mBinding!!.recyclerViewApproveRecord.isNestedScrollingEnabled = false
        mBinding!!.recyclerViewPic.isNestedScrollingEnabled = false
        mBinding!!.recyclerView.setHasFixedSize(true)
        mBinding!!.recyclerViewPic.setHasFixedSize(true)
        mBinding!!.recyclerViewApproveRecord.setHasFixedSize(true)
        mBinding!!.recyclerView.isFocusable = false//默认获取焦点
        mBinding!!.recyclerViewApproveRecord.isFocusable = false//默认获取焦点
        mBinding!!.recyclerViewPic.isFocusable = false//默认获取焦点
        // Must run before getApprovalDetailsByTypeAndId3, whose callback matches these ids against
        // each step.
        getDocUserId()

        //审批记录
        mApproveRecordAdapter = ApproveRecordAdapter(mApproveRecordDataList)
        mBinding!!.recyclerViewApproveRecord.adapter = mApproveRecordAdapter

        //领料单item
        val deliveryConfirmListener: MaterialDeliveryApproveAdapter.DeliveryConfirmListener = object : MaterialDeliveryApproveAdapter.DeliveryConfirmListener {
            // Flips the row's status: 1 becomes 0 and any other value becomes 1, so a row at 0
            // sends "1". It resends the current amount with loading shown, no delay and no
            // approval-chain reload.
            override fun onConfirm(group: Int, child: Int) {
                //确定 同意 不同意
                if (!canOperate) return
                // A group without rows returns silently.
                val sure = mMaterialDeliveryList[group].materialDeliveryList?.get(child) ?: return
                val status = if (sure.status == 1) 0 else 1
                updateDeliveryDetail(sure.pkid.toString(), sure.amount.toString(), status.toString(), true, false)
            }

            // Repeated fast clicks are ignored. A user who is not the current approver may still
            // edit when the adapter's canUpdate is true, meaning the document is not finished and
            // the login user is the process's approver user.
            override fun onUpdate(group: Int, child: Int) {
                //修改
                if (MBUtils.isFastClick()) return
                if (!canOperate) {
                    if (!mDeliveryAdapter!!.canUpdate) {
                        SingleToast.show(requireContext(), "当前审批人才可修改")
                        return
                    }
                }
                val sure = mMaterialDeliveryList[group].materialDeliveryList?.get(child) ?: return
                showMaterialEdit(sure)
            }
        }
        mDeliveryAdapter = MaterialDeliveryApproveAdapter(requireContext(), mMaterialDeliveryList, deliveryConfirmListener)
        // A tap anywhere on a child row acts like pressing its ShineButton, but only while
        // canOperate is true.
        mDeliveryAdapter!!.setOnChildClickListener { _, holder, _, _ ->
            if (canOperate) (holder.get<View>(R.id.shineButton) as ShineButton).performClick()
        }
        mBinding!!.recyclerView.adapter = mDeliveryAdapter

        //图片
        val picClickListener: DocSendPicAdapter.DocPicClickListener = object : DocSendPicAdapter.DocPicClickListener {
            // Tapping a picture opens the viewer at that position; delete does nothing here.
            override fun onItemClick(view: View, position: Int) {
                showPic(position)
            }

            override fun onDeleteClick(view: View, position: Int) {}
        }
        mPictureAdapter = DocSendPicAdapter(picClickListener, false)
        mBinding!!.recyclerViewPic.adapter = mPictureAdapter
        // The same 35 mm spacing, converted to pixels, is used both horizontally and vertically.
        val itemDecorationWidth = AutoSizeUtils.mm2px(requireContext(), 35f)
        val itemDecorationHeight = AutoSizeUtils.mm2px(requireContext(), 35f)
        mBinding!!.recyclerViewPic.addItemDecoration(SpaceGLDecoration(itemDecorationWidth, itemDecorationHeight, true))
        (activity as DocumentReceiveActivity).mDeliveryItem?.let { destinationid = it.pkid }

        //审批人
        getApprovalDetailsByTypeAndId3(destinationid.toString())

        //获取详情
        getDeliveryDetail(true)
    }

    /**
     * Opens a full-width dialog on a transparent background that pages through the adapter's
     * current pictures, starting at position.
     */
    private fun showPic(position: Int) {
        val picList = mPictureAdapter!!.mDataList
        val contenter = DocCertificateContenter(picList, position)
        UniversalDialog.Builder(childFragmentManager, "showPic")
            .setContent(contenter)
            .setNoPadding()
            .setWidth(-1)
            .setBackgroundResource(R.color.transparent)
            .setBackgroundDimAmount(0.5f)
            .build()
            .show()
    }

    /**
     * Pictures reload on every resume, so the list is fetched again after returning from
     * FragmentDocCertificate.
     */
    override fun onResume() {
        super.onResume()
        getDeliveryPicList()
    }

    /**
     * 获取审批人员
     */
    fun getApprovalDetailsByTypeAndId3(destinationid: String?) {
        // The list and canOperate are reset before the request, and the record adapter is told
        // of the cleared list at once.
        mApproveRecordDataList.clear()
        mApproveRecordAdapter?.notifyDataSetChanged()
        canOperate = false
        // Response handling runs on the main thread, where it mutates the record list and the
        // flags.
        mCompositeDisposable.add(ApiService.getApprovalDetailsByTypeAndId3(destinationid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultProcessApproval>() {
                override fun onNext(result: ResultProcessApproval) {
                    // A missing processApproval leaves both ids at 0.
                    processApprovalPkid = result.processApproval?.pkid ?: 0
                    processApprovalUserId = result.processApproval?.fkuser ?: 0
                    mApproveRecordAdapter!!.fkuser = processApprovalUserId
                    val processApprovalDetails = result.processApprovalDetails
                    // An empty chain returns with canOperate still false. onComplete still runs
                    // afterwards and pushes the flags to the adapters.
                    if (processApprovalDetails.isNullOrEmpty()) return
                    mApproveRecordDataList.addAll(processApprovalDetails)
                    //审批规则 同意 可审批 ：同意后面的都可审批 拒绝 不可审批 未审核 可审批：未审核后面的都不可审批
                    var isNoCheck = false
                    // The steps are walked in order. Result 1 is skipped. Result 2 makes every
                    // later unapproved step -1. The first other step becomes 1 and is the only one
                    // matched against the login ids; later ones become 0. For example, results
                    // [1,0,0] give the second step 1 and the third 0, while [1,2,0] gives the
                    // third step -1.
                    var notApprovalAble = false
                    for (next in mApproveRecordDataList) {
                        if (next.result == 1) continue
                        if (next.result == 2) {
                            notApprovalAble = true
                            continue
                        }
                        if (notApprovalAble) {
                            next.mApprovalAble = -1
                            continue
                        }
                        if (isNoCheck) {
                            next.mApprovalAble = 0
                            continue
                        }
                        next.mApprovalAble = 1
                        isNoCheck = true
                        // Types 1 and 2 compare the login organisation id, 3 compares the role id,
                        // and any other type compares the user id. All comparisons are string
                        // equality with destinationid.
                        when (next.destinationtype) {
                            1, 2 -> {
                                //机构
                                if (loginOrgId.toString() == next.destinationid) {
                                    canOperate = true
                                    // Without a delivery item the loop moves on, and later steps
                                    // only get 0. The approve bar is shown only while the item's
                                    // status is 1, and it is never hidden here.
                                    val mDeliveryItem = (activity as DocumentReceiveActivity).mDeliveryItem ?: continue
                                    if (mDeliveryItem.status == 1) {
                                        mBinding!!.llApprove.visibility = View.VISIBLE
                                    }
                                }
                            }
                            3 -> {
                                //角色
                                if (loginRoleId.toString() == next.destinationid) {
                                    canOperate = true
                                    val mDeliveryItem = (activity as DocumentReceiveActivity).mDeliveryItem ?: continue
                                    if (mDeliveryItem.status == 1) {
                                        mBinding!!.llApprove.visibility = View.VISIBLE
                                    }
                                }
                            }
                            else -> {
                                //人员
                                if (loginUserId.toString() == next.destinationid) {
                                    canOperate = true
                                    val mDeliveryItem = (activity as DocumentReceiveActivity).mDeliveryItem ?: continue
                                    if (mDeliveryItem.status == 1) {
                                        mBinding!!.llApprove.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    }
                }

                // Routes to onComplete, so the adapter flags and checkCanApprove still run after a
                // failed request.
                override fun onError(e: Throwable) {
                    Logger.i("getApprovalDetailsByTypeAndId3 -- $e")
                    onComplete()
                }

                override fun onComplete() {
                    // Status 2 counts as finished. For example, status 1 with login user 7 and
                    // approver 7 gives canUpdate true, while status 2 always gives false.
                    val isFinish = (activity as DocumentReceiveActivity).mDeliveryItem?.status == 2
                    val canUpdate = !isFinish && processApprovalUserId == loginUserId
                    mDeliveryAdapter!!.canOperate = canOperate
                    mDeliveryAdapter!!.canUpdate = canUpdate
                    mDeliveryAdapter!!.notifyDataSetChanged()
                    mApproveRecordAdapter!!.notifyDataSetChanged()
                    // The server check runs last and may still change canOperate.
                    checkCanApprove()
                }
            }))
    }

    /**
     * 获取列表
     */
    fun getDeliveryDetail(showLoading: Boolean) {
        // Without a delivery item there is no request and no loading indicator.
        val deliveryId = (activity as DocumentReceiveActivity).mDeliveryItem?.pkid ?: return
        if (showLoading) (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(ApiService.getDeliveryDetail(deliveryId.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultPage<DocSendDetail>>() {
                override fun onNext(result: ResultPage<DocSendDetail>) {
                    // Null or empty rows leave mMaterialDeliveryList as it was, so onComplete
                    // shows the previous groups.
                    val list = result.rows ?: return
                    if (list.isEmpty()) return
                    toGroupListDelivery(list)
                }

                // Only the loading is dismissed; the empty view and the adapter are not refreshed.
                override fun onError(e: Throwable) {
                    Logger.i("getDeliveryDetail -- $e")
                    (activity as BaseActivity).dismissLoading()
                }

                // Dismisses the loading even when showLoading was false. updateDeliveryDetail
                // relies on this to end its own loading after a successful update.
                override fun onComplete() {
                    (activity as BaseActivity).dismissLoading()
                    mBinding!!.layoutEmpty.visibility = if (mMaterialDeliveryList.size > 0) View.GONE else View.VISIBLE
                    mDeliveryAdapter!!.notifyDataSetChanged()
                }
            }))
    }

    /**
     * 根据分区分组
     */
    private fun toGroupListDelivery(list: List<DocSendDetail>) {
        //拿到之前每一组的状态
        val cacheMap = mutableMapOf<String, ResultDocSendDetail>()
        // groupMap gives lookup by partition key, while cacheGroupList keeps the first-seen order
        // of the groups.
        val groupMap = mutableMapOf<String, ResultDocSendDetail>()
        // Keys the current groups by the partitionstr of their first row, or "" when it is
        // missing, so the expand state can be carried across a reload.
        for (cacheList in mMaterialDeliveryList) {
            var specification = ""
            val deliveryDetail = cacheList.materialDeliveryList?.get(0)
            if (deliveryDetail != null) {
                specification = deliveryDetail.requisitionDetail?.partitionstr ?: ""
            }
            cacheMap[specification] = cacheList
        }
        val cacheGroupList = mutableListOf<ResultDocSendDetail>()
        // For example, rows with partitions A, B, A become the groups [A with two rows, B with one
        // row].
        for (docSendDetail in list) {
            val specification = docSendDetail.requisitionDetail?.partitionstr ?: ""
            if (groupMap.containsKey(specification)) {
                //如果已经有该分组，将docSendDetail添加到该组中
                groupMap[specification]?.materialDeliveryList?.add(docSendDetail) ?: continue
            } else {
                //如果没有该分组，新建一个分组，并将docSendDetail添加到该组中
                val recordByArea = ResultDocSendDetail()
                recordByArea.materialDeliveryList = mutableListOf()
                recordByArea.materialDeliveryList!!.add(docSendDetail)
                recordByArea.specification = specification
                val cache = cacheMap[specification]
                //获取状态
                if (cache != null) recordByArea.mIsExpand = cache.mIsExpand
                groupMap[specification] = recordByArea
                cacheGroupList.add(groupMap[specification]!!)
            }
        }
        // The list is replaced in place so the adapter's reference stays valid.
        mMaterialDeliveryList.clear()
        mMaterialDeliveryList.addAll(cacheGroupList)
        // Only on the first load, when there were no groups before, is the first group expanded.
        // Later loads keep the stored states.
        if (cacheMap.isEmpty() && mMaterialDeliveryList.size > 0)
            mMaterialDeliveryList[0].mIsExpand = true
    }

    /**
     * 显示编辑
     */
    private fun showMaterialEdit(docSendDetail: DocSendDetail) {
        val editConfirmCallBack: DrDeliveryApproveContenter.EditCallBack = object : DrDeliveryApproveContenter.EditCallBack {
            //保存通过数量
            override fun onSave(docSendDetail: DocSendDetail, deliveryAmount: Int) {
                // Sends the edited amount with the row's unchanged status. It asks for the delayed
                // path, which also reloads the approval chain.
                updateDeliveryDetail(docSendDetail.pkid.toString(), "" + deliveryAmount, docSendDetail.status.toString() + "", true, true)
            }
        }
        val drDeliveryApproveContenter = DrDeliveryApproveContenter(docSendDetail, editConfirmCallBack)
        UniversalDialog.Builder(childFragmentManager, "update")
            .setContent(drDeliveryApproveContenter)
            .setNoPadding()
            .setWidth((AutoSizeConfig.getInstance().screenWidth * .85f).toInt())
            .setBackgroundResource(R.drawable.selector_item_material_child)
            .setBackgroundDimAmount(0.5f)
            .build()
            .show()
    }

    /**
     * status 1 同意 0 取消
     * amount 数量
     */
    private fun updateDeliveryDetail(deliveryId: String, amount: String, status: String, isLoading: Boolean, qureyApprove: Boolean) {
        // On success the loading is dismissed by getDeliveryDetail's onComplete. This method
        // dismisses it itself only on error.
        if (isLoading) (activity as BaseActivity).showLoading()
        // With qureyApprove true, the response is held for 2000 ms before it is handled. Then both
        // the approval chain and the rows are reloaded.
        mCompositeDisposable.add(ApiService.updateDeliveryDetail(deliveryId, amount, status)
            .delay((if (qureyApprove) 2000 else 0).toLong(), TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                override fun onNext(result: ResultBean<String>) {
                    // Any result text other than "success" counts as failure.
                    if (result.result == "success") {
                        if (qureyApprove) getApprovalDetailsByTypeAndId3(destinationid.toString())
                        getDeliveryDetail(false)
                    } else {
                        SingleToast.show(requireContext(), result.result.toString())
                        // The failure text is shown as a toast. onError is then called with a
                        // placeholder exception so the error is logged and the loading is
                        // dismissed.
                        onError(NullPointerException())
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.i("refuseDelivery -- $e")
                    (activity as BaseActivity).dismissLoading()
                }

                override fun onComplete() {
                }
            }))
    }

    /**
     * 全部同意
     */
    fun updateAllDeliveryDetail() {
        // Flattens every group's rows into one list; with no rows nothing is sent.
        val requisitionList = mutableListOf<DocSendDetail>()
        for (next in mMaterialDeliveryList) {
            val mInventoryDetailList = next.materialDeliveryList ?: continue
            for (mInventoryDetail in mInventoryDetailList) {
                requisitionList.add(mInventoryDetail)
            }
        }
        if (requisitionList.isEmpty()) return
        (activity as BaseActivity).showLoading()
        // Each row pauses 200 ms on the io thread before its request and resends its current
        // amount with status "1". flatMap merges the responses, and toList waits for all of them,
        // so any failed request sends the whole batch to onError.
        mCompositeDisposable.add(Observable.fromIterable(requisitionList)
            .flatMap { sendRecord ->
                Thread.sleep(200)
                ApiService.updateDeliveryDetail(sendRecord.pkid.toString(), sendRecord.amount.toString() + "", "1")
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toList()
            .subscribeWith(object : DisposableSingleObserver<List<ResultBean<String>>>() {
                override fun onSuccess(recordBeans: List<ResultBean<String>>) {
                    // The approval is submitted only when every row update succeeded.
                    if (recordBeans.any { it.result != "success" }) {
                        (activity as BaseActivity).dismissLoading()
                        SingleToast.show(requireContext(), "部分明细更新失败")
                        getDeliveryDetail(false)
                        return
                    }
                    // Submits the approval with result "1" and a fixed opinion. The loading stays
                    // up until clickApproveYesOrNo completes.
                    clickApproveYesOrNo("暂无意见", "1")
                }

                // A thrown error shows the same toast as a failed row and reloads the rows to show
                // their actual state.
                override fun onError(throwable: Throwable) {
                    throwable.printStackTrace()
                    (activity as BaseActivity).dismissLoading()
                    SingleToast.show(requireContext(), "部分明细更新失败")
                    getDeliveryDetail(false)
                }
            }))
    }

    /**
     * Any response text is shown as a toast, after a 3500 ms delay. Success hides the approve bar,
     * reloads the chain and the rows, and posts 1 to toDeliveryRefresh for other observers of the
     * shared view model.
     */
    private fun clickApproveYesOrNo(msg: String, result: String) {
        if (processApprovalPkid == 0) {
            (activity as BaseActivity).dismissLoading()
            return
        }
        mCompositeDisposable.add(ApiService.approvalOperate(processApprovalPkid.toString(), result, msg)
            .delay(3500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                override fun onNext(result: ResultBean<String>) {
                    SingleToast.show(requireContext(), result.result.toString())
                    if (result.result == "success") {
                        mBinding!!.llApprove.visibility = View.GONE
                        getApprovalDetailsByTypeAndId3(destinationid.toString())
                        getDeliveryDetail(false)
                        mViewModel.toDeliveryRefresh.postValue(1)
                    }
                }

                // Routes to onComplete, so the loading is dismissed on both outcomes.
                override fun onError(e: Throwable) {
                    Logger.i("approvalOperate -- $e")
                    onComplete()
                }

                override fun onComplete() {
                    (activity as BaseActivity).dismissLoading()
                }
            }))
    }

    /**
     * 判断当前用户是否可审批
     */
    private fun checkCanApprove() {
        // Asks the server with type "3" and the delivery id. canOperate becomes true only when
        // canApprove is the exact string "true".
        val deliveryId = (activity as DocumentReceiveActivity).mDeliveryItem?.pkid ?: return
        mCompositeDisposable.add(ApiService.checkCanApprove("3", deliveryId.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultCanApprove>() {
                override fun onNext(result: ResultCanApprove) {
                    canOperate = "true" == result.canApprove
                    // When the adapter already holds this value nothing is redrawn. Otherwise
                    // canUpdate is recomputed the same way as after the chain load, and both lists
                    // refresh. The approve bar's visibility is not touched here.
                    if (mDeliveryAdapter!!.canOperate == canOperate) return
                    mDeliveryAdapter!!.canOperate = canOperate
                    val isFinish = (activity as DocumentReceiveActivity).mDeliveryItem?.status == 2
                    val canUpdate = !isFinish && processApprovalUserId == loginUserId
                    mDeliveryAdapter!!.canUpdate = canUpdate
                    mDeliveryAdapter!!.notifyDataSetChanged()
                    mApproveRecordAdapter!!.notifyDataSetChanged()
                }

                // Errors are only logged, and canOperate keeps its value from the chain load.
                override fun onError(e: Throwable) {
                    Logger.i("checkCanApprove -- $e")
                    onComplete()
                }

                override fun onComplete() {}
            }))
    }

    /**
     * 获取图片列表
     */
    private fun getDeliveryPicList() {
        // No request is sent while destinationid is still 0.
        if (destinationid == 0) return
        // Cleared first, so a failed request leaves the grid empty and the count at "0".
        mPictureAdapter!!.clearData()
        mCompositeDisposable.add(ApiService.getDeliveryPicList(destinationid.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultDeliveryPic>() {
                override fun onNext(result: ResultDeliveryPic) {
                    val list = result.picList ?: return
                    mPictureAdapter!!.setData(list)
                }

                // onComplete writes the count from the now-empty adapter, and then "0" is set
                // explicitly.
                override fun onError(e: Throwable) {
                    Logger.i("getDeliveryPicList -- $e")
                    onComplete()
                    mBinding!!.tvImgCount.text = "0"
                }

                override fun onComplete() {
                    // The count shown is the number of pictures the adapter holds after setData.
                    mBinding!!.tvImgCount.text = "" + mPictureAdapter!!.mDataList.size
                    mPictureAdapter!!.notifyDataSetChanged()
                }
            }))
    }
}
