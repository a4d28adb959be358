/*
 * Shows one purchase order's detail screen: the supplier-grouped material list, the approval
 * record and the storage staff. Depending on the status passed in, the user can approve, reject,
 * send back, refuse single items, or record arrivals and storage. lazyInit reads the status, wires
 * the buttons and calls initData, which builds both adapters, titles the page from the activity's
 * mListItem and starts getPurchaseStorageControlList. Only when that chain finishes, by success or
 * error, are the approval details and material list requested. The async callbacks share
 * mMaterialList (also held by the adapter), canOperate, processApprovalPkid and the login ids.
 */
package com.tortetro.wishesjob.fragment.documentbuy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdalia.dialog.UniversalDialog
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.DocumentBuyActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.ApproveRecordAdapter
import com.tortetro.wishesjob.adapter.MaterialPurchaseAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentDocBuyDetailBinding
import com.tortetro.wishesjob.dialog.BuyMaterialOperateContenter
import com.tortetro.wishesjob.dialog.ConfirmContenter
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.BuyPurchase
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultControlList
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultProcessApproval
import com.tortetro.wishesjob.model.net.ResultPurchase
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.viewmodel.documentbuy.DocBuyViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.AutoSizeConfig

/**
 * 采购单详情
 * */
class FragmentDocBuyDetail : LazyFragment() {

    /**
     * Scoped to the activity, so refreshLiveData posted here reaches other fragments of the same
     * activity that observe this view model.
     */
    private val mViewModel: DocBuyViewModel by activityViewModels()
    private lateinit var mBinding: FragmentDocBuyDetailBinding
    /**
     * Replaced by the "status" argument in lazyInit before initData runs, because the adapter is
     * built with this value and the title and click handling branch on it.
     */
    private var mSearchStatus = "2" // 默认 2 审批中  toStorage 待入库  complete 已完成
    /**
     * Created in initData but attached to its RecyclerView only once approval records arrive.
     */
    private var mApproveRecordAdapter: ApproveRecordAdapter? = null     // 审批记录
    /**
     * Filled in place (clear then addAll), so the list object handed to ApproveRecordAdapter stays
     * the one it shows.
     */
    private var mApproveRecordDataList = ArrayList<ResultProcessApproval.ProcessApprovalDetails>()
    /**
     * Stays 0 until approval details arrive, and remains 0 if the response has no processApproval;
     * clickApproveYesOrNo sends whatever value it holds.
     */
    private var processApprovalPkid = 0
    /**
     * Copied into the approval adapter's fkuser together with the pkid above.
     */
    private var processApprovalUserId = 0

    private lateinit var mAdapter: MaterialPurchaseAdapter
    /**
     * One entry per supplier group, each holding its items in materialList; the adapter keeps this
     * same list, so it is refilled in place and followed by notifyDataSetChanged.
     */
    private var mMaterialList = mutableListOf<ResultPurchase>() // 采购单物品清单

    private var destinationid = 0   // 当前采购单id

    /**
     * These three are filled by getDocUserId and are 0 when no login user is stored. They are
     * matched as strings against approval node destinationid and as ints against storage staff
     * memberId.
     */
    private var loginUserId = 0 // 当前登录用户
    private var loginOrgId = 0 // 当前登录公司|项目
    private var loginRoleId = 0 // 当前登录角色

    /**
     * Taken from the storage staff response as is, so it may be null.
     */
    private var mControlList: MutableList<ResultControlList.ControlList>? = null   // 入库人员
    
    /**
     * Reset to false at the start of every approval lookup; set true only when the first pending
     * node targets the login org, role or user. It gates per-item refusal.
     */
    private var canOperate = false  // 当前审批人是否可操作

    /**
     * The title text stays empty here; initData sets it once the current item and status are
     * known.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_doc_buy_detail, container, false)
        mBinding.titleBar.setText("")
        mBinding.titleBar.setBackText("采购单")
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPrivilege()
    }

    private fun checkPrivilege() {
        // 页面权限值
        (activity as BaseActivity).mPagePrivilegeVal
    }

    /**
     * Reads the status argument first; without an argument the default "2" is kept.
     */
    override fun lazyInit() {
        arguments?.getString("status")?.let {
            mSearchStatus = it
        }

        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        mBinding.btnSave.setOnClickListener {
            // Storage runs only when the confirm dialog returns true; the dialog is 85% of the
            // screen width.
            UniversalDialog.Builder(childFragmentManager)
                .setContent(
                    ConfirmContenter(
                        "确认采购单中所有材料项到货信息无误，请再次确认",
                        object : ConfirmContenter.OnConfirmClickListener {
                            override fun onClick(isOk: Boolean) {
                                if (isOk) {
                                    addToStorage()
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
        // 待审核:拒绝
        mBinding.btnApproveNo.setOnClickListener {
            // "2" is sent to approvalOperate as reject; the allow button below sends "1".
            clickApproveYesOrNo("2")
        }
        // 待审核:允许
        mBinding.btnApproveOk.setOnClickListener {
            clickApproveYesOrNo("1")
        }
        // 待审核:退回
        mBinding.btnApproveBack.setOnClickListener {
            backApproval()
        }

        initData()
    }

    /**
     * Reads the stored login user once per field; a missing user gives 0 for all three ids.
     */
    private fun getDocUserId() {
        loginUserId = AppRoom.getLoginUser()?.pkid ?: 0
        loginRoleId = AppRoom.getLoginUser()?.role_pkid ?: 0
        loginOrgId = AppRoom.getLoginUser()?.organization_pkid ?: 0
    }

    private fun initData() {
        // Both lists refuse vertical scrolling and nested scrolling, so they do not scroll on
        // their own and scrolling is left to the enclosing layout.
        mBinding.recyclerViewApproveRecord.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mBinding.recyclerView.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mBinding.recyclerView.isNestedScrollingEnabled = false
        mBinding.recyclerViewApproveRecord.isNestedScrollingEnabled = false
        mBinding.recyclerView.setHasFixedSize(true)
        mBinding.recyclerViewApproveRecord.setHasFixedSize(true)
        mBinding.recyclerView.isFocusable = false
        mBinding.recyclerViewApproveRecord.isFocusable = false

        // Must run before the storage staff and approval lookups, which compare against these ids.
        getDocUserId()
        mApproveRecordAdapter = ApproveRecordAdapter(mApproveRecordDataList)

        // The adapter gets the status, so it is built after lazyInit has applied the argument.
        mAdapter = MaterialPurchaseAdapter(requireContext(), mSearchStatus, mMaterialList, object : MaterialPurchaseAdapter.PurchaseRefuseListener {
            override fun onRefuse(groupPosition: Int, childPosition: Int) {
                // canOperate is false until the approval details mark the login as the current
                // approver.
                if (!canOperate) {
                    SingleToast.show(requireContext(), "当前审批人才可拒绝")
                    return
                }
                // groupPosition selects the supplier group and childPosition the item inside it.
                val purchase = mMaterialList[groupPosition].materialList?.get(childPosition)
                purchase?.let {
                    clickRefuse(it.pkid.toString())
                }
            }
        })
        // In "toStorage" a tap opens the arrival and storage dialog; in "2" it opens the price
        // page with the item's fields as strings; other statuses do nothing.
        mAdapter.setOnChildClickListener { adapter, holder, groupPosition, childPosition ->
            if (mSearchStatus == "toStorage") {
                // 物品入库
                showMaterialOperate(groupPosition, childPosition)
            } else if (mSearchStatus == "2") {
                val purchase = mMaterialList[groupPosition].materialList?.get(childPosition) ?: return@setOnChildClickListener
                (activity as DocumentBuyActivity).startFragment(FragmentDocBuyDetailPrice::class.java, Bundle().apply {
                    putString("name", purchase.name.toString())
                    putString("specification", purchase.specification.toString())
                    putString("fkMaterial", purchase.fkmaterial.toString())
                    putString("buyPkid", purchase.pkid.toString())
                    putString("buyPrice", purchase.price.toString())
                    putString("buyQuantity", purchase.quantity.toString())
                    putString("buyUnit", purchase.units.toString())
                })
            }
        }
        mBinding.recyclerView.adapter = mAdapter

        (activity as DocumentBuyActivity).mListItem?.let {
            // Everything below runs only when the activity holds a current item; otherwise the
            // title stays empty and nothing is loaded.
            destinationid = it.pkid
            // 页面初始状态
            when (mSearchStatus) {
                "toStorage" -> {
                    mBinding.titleBar.setText("待入库")
                    mBinding.titleBar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.app_pay_state_ok))
                }
                "complete" -> {
                    mBinding.titleBar.setText("已完成")
                    mBinding.titleBar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.app_text_color))
                }
                else -> {
                    // For "2" and any unlisted status, the title follows the item's own status: 2
                    // pending, -1 sent back, anything else completed.
                    when (it.status) {
                        2 -> {
                            mBinding.titleBar.setText("待审批")
                            mBinding.titleBar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.app_tag_manhour_high))
                        }
                        -1 -> {
                            mBinding.titleBar.setText("1已退回")
                            mBinding.titleBar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.app_pay_state_no))
                        }
                        else -> {
                            mBinding.titleBar.setText("已完成")
                            mBinding.titleBar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.app_text_color))
                        }
                    }
                }
            }
            
            // Picks which button row to show from the status and the order's owner.
            showOperateLayout()

            // 入库人员
            getPurchaseStorageControlList()
        }
    }

    /**
     * 采购单入库当前用户入库
     * */
    private fun addToStorage() {
        // Returns before showing the loading dialog when the activity has no current item.
        val listItem = (activity as DocumentBuyActivity).mListItem ?: return
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.addToStorage(listItem.pkid.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(response: ResultBean<String>) {
                        SingleToast.show(requireContext(), "${response.result}")
                        // Only the exact result "success" posts a refresh for the previous screen
                        // and goes back; any other result is just shown as a toast.
                        if (response.result == "success") {
                            // 后台已处理，回到首页调用刷新
                            mViewModel.refreshLiveData.postValue(true)
                            requireActivity().onBackPressed()
                        }
                    }

                    // RxJava delivers either onError or onComplete, so the error path calls
                    // onComplete itself to dismiss the loading dialog.
                    override fun onError(e: Throwable) {
                        // 入库失败
                        Logger.i("addToStorage -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }

    /**
     * 获取审批详情
     * */
    private fun getApprovalDetailsByTypeAndId(destinationid: String) {
        // Cleared before the request so a true value from an earlier load cannot stay in place
        // while this one is pending or if it fails.
        canOperate = false
        mCompositeDisposable.add(
            ApiService.getApprovalDetailsByTypeAndId2(destinationid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultProcessApproval>() {
                    override fun onNext(response: ResultProcessApproval) {
                        // 设置为当前审批节点
                        val mProcess = response.processApproval
                        // A missing processApproval leaves both ids at 0.
                        processApprovalPkid = mProcess?.pkid ?: 0
                        processApprovalUserId = mProcess?.fkuser ?: 0
                        mApproveRecordAdapter?.fkuser = processApprovalUserId
                        val dataList = response.processApprovalDetails
                        // 审批记录
                        var currentCanApproval = false  // 设置审批状态标志
                        var hasApproval = false
                        // An empty or null record list leaves earlier records and the adapter as
                        // they were, and canOperate stays false.
                        if (!dataList.isNullOrEmpty()) {
                            mApproveRecordDataList.clear()
                            mApproveRecordDataList.addAll(dataList)
                            mBinding.recyclerViewApproveRecord.adapter = mApproveRecordAdapter
                            mBinding.recyclerViewApproveRecord.visibility = View.VISIBLE

                            // 设置自己可以审批的节点
                            mApproveRecordDataList.forEach {
                                // Walks the nodes in order. A rejection (2) marks all later nodes
                                // not yet approved as -1. The first node that is neither approved
                                // nor rejected gets 1, and later such nodes get 0. Example:
                                // results [1, 0, 0] give the second node 1 and the third 0.
                                // Results [1, 2, 0, 0] give the third and fourth -1.
                                if (it.result == 1) {
                                    // 当前已允许
                                } else if (it.result == 2) {
                                    hasApproval = true
                                    // 当前已拒绝
                                } else if (hasApproval) {
                                    // 拒绝之后的节点全为无操作
                                    it.mApprovalAble = -1
                                } else if (currentCanApproval) {
                                    // 首个待审批节点之后的节点不可审批
                                    it.mApprovalAble = 0
                                } else {
                                    // 首个待审批节点可审批
                                    currentCanApproval = true
                                    it.mApprovalAble = 1
                                    // Types 1 and 2 target an organization, 3 a role, and any
                                    // other a user. The login id is turned into a string for
                                    // comparison, so loginRoleId 7 matches destinationid "7".
                                    when (it.destinationtype) {
                                        1, 2 -> {
                                            if ("$loginOrgId" == it.destinationid) {
                                                canOperate = true
                                            }
                                        }
                                        3 -> {
                                            if ("$loginRoleId" == it.destinationid) {
                                                canOperate = true
                                            }
                                        }
                                        else -> {
                                            // 人员(待审核)
                                            if ("$loginUserId" == it.destinationid) {
                                                canOperate = true
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // On failure canOperate keeps the false set at the start.
                    override fun onError(e: Throwable) {
                        Logger.i("getApprovalDetailsByTypeAndId2 -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * Every call in this file passes false and relies on a loading dialog already shown by the
     * caller; onComplete below dismisses it.
     */
    private fun getPurchaseDetail(listItemId: String, showLoading: Boolean = true) {
        if (showLoading) {
            (activity as BaseActivity).showLoading()
        }
        mCompositeDisposable.add(
            ApiService.getPurchaseDetail(listItemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPage<ResultPurchase.Purchase>>() {
                    override fun onNext(response: ResultPage<ResultPurchase.Purchase>) {
                        val dataList = response.rows
                        // Empty rows leave mMaterialList unchanged, but onComplete still updates
                        // the empty view and the adapter.
                        if (!dataList.isNullOrEmpty()) {
                            // 物品列表
                            toGroupList(dataList)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getPurchaseDetail -- $e")
                        onComplete()
                    }

                    // Reached on success and, through onError, on failure, so the loading dialog
                    // is always dismissed and the empty view matches the current list.
                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                        mBinding.layoutEmpty.visibility = if (mMaterialList.size > 0) View.GONE else View.VISIBLE
                        mAdapter.notifyDataSetChanged()
                    }
                })
        )
    }

    /**
     * Groups rows by supplier name, keeping the order in which suppliers first appear. Example:
     * rows A(X), B(Y), C(X) give [X: A, C] and [Y: B]. Each group keeps the expanded state of the
     * earlier group with the same partitionstr.
     */
    private fun toGroupList(dataList: MutableList<ResultPurchase.Purchase>) {
        // Previous groups keyed by partitionstr, used only to carry over mIsExpand.
        val mProjectPurchase = mutableMapOf<String?, ResultPurchase>()
        val isDestinationid = mutableMapOf<String, ResultPurchase>()  // 供货商名称:分组
        mMaterialList.forEach {
            mProjectPurchase[it.partitionstr] = it
        }
        // 按供货商分组
        val mGroupList = mutableListOf<ResultPurchase>()
        for (purchase in dataList) {
            // A null distributor and a distributor with a null name both fall into the "" group.
            val key = if (purchase.distributor == null) {
                ""
            } else {
                purchase.distributor?.name ?: ""
            }
            if (isDestinationid.containsKey(key)) {
                isDestinationid[key]?.let {
                    it.materialList?.add(purchase)
                }
            } else {
                val responsePurchase = ResultPurchase()
                responsePurchase.materialList = mutableListOf()
                responsePurchase.materialList!!.add(purchase)
                responsePurchase.partitionstr = key
                mProjectPurchase[key]?.let {
                    responsePurchase.mIsExpand = it.mIsExpand
                }
                isDestinationid[key] = responsePurchase
                mGroupList.add(isDestinationid[key]!!)
            }
        }
        // Replaced in place rather than reassigned, because the adapter holds this list object.
        mMaterialList.clear()
        mMaterialList.addAll(mGroupList)
        // 首次加载默认展开第一组
        if (mProjectPurchase.isEmpty() && mMaterialList.size > 0) {
            mMaterialList[0].mIsExpand = true
        }
    }

    /**
     * 点击待审核：拒绝、允许
     * */
    private fun clickApproveYesOrNo(approve: String) {
        (activity as BaseActivity).showLoading()
        // Acts on the node found by getApprovalDetailsByTypeAndId; the third argument is always
        // null here.
        mCompositeDisposable.add(
            ApiService.approvalOperate(processApprovalPkid.toString(), approve, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    // The loading dialog is dismissed here because onComplete is empty; only
                    // "success" refreshes and goes back.
                    override fun onNext(response: ResultBean<String>) {
                        (activity as BaseActivity).dismissLoading()
                        SingleToast.show(requireContext(), "${response.result}")
                        if (response.result == "success") {
                            // 后台已处理，回到首页调用刷新
                            mViewModel.refreshLiveData.postValue(true)
                            requireActivity().onBackPressed()
                        }
                    }

                    // The throwable is shown to the user as well as logged.
                    override fun onError(e: Throwable) {
                        // 审批失败
                        Logger.i("approvalOperate -- $e")
                        SingleToast.show(requireContext(), "$e")
                        (activity as BaseActivity).dismissLoading()
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * 物品入库
     * */
    private fun showMaterialOperate(groupPosition: Int, childPosition: Int) {
        // The item is looked up by the positions the adapter reported; a null materialList ends
        // the tap silently.
        val purchase = mMaterialList[groupPosition].materialList?.get(childPosition) ?: return
        // 已拒绝的材料不能入库
        if (purchase.status == -1) {
            SingleToast.show(requireContext(), "材料已拒绝，不能入库到货")
            return
        }
        // 弹框操作
        val materialContenter = BuyMaterialOperateContenter(purchase, object : BuyMaterialOperateContenter.OperateCallBack {
            override fun onSave(item: BuyPurchase) {
                // 保存本次填写的到货数量,调用修改采购记录接口
                val changeNumber = item.thisarrivalnumber.toInt() - purchase.arrivalnumber
                item.thisarrivalnumber = "$changeNumber"
                // Serialized with Gson and wrapped in brackets, so the request body is a
                // one-element JSON array.
                val changeNumberStr = Gson().toJson(item)
                updatePurchaseDetail("[$changeNumberStr]", groupPosition, childPosition, changeNumber)
            }

            // Stores the entered storage quantity against the item's fkpurchasedetail.
            override fun onBuy(item: BuyPurchase) {
                // 当前材料入库, 数量为入库数量
                updatePurchaseDetailStorage(item.fkpurchasedetail, item.mInstoragenumber.toString(), groupPosition, childPosition)
            }
        })
        val universalDialog = UniversalDialog.Builder(childFragmentManager)
            .setContent(materialContenter)
            .setNoPadding()
            .setWidth((AutoSizeConfig.getInstance().screenWidth * 0.85f).toInt())
            .setBackgroundResource(R.drawable.selector_item_material_child)
            .setBackgroundDimAmount(0.5f)
            .build()
        universalDialog.show()
    }

    /**
     * 保存本次填写的到货数量
     * */
    private fun updatePurchaseDetail(purchaseDetailListStr: String, groupPosition: Int, childPosition: Int, number: Int) {
        (activity as BaseActivity).showLoading()
        // On "success" the list is reloaded without a new loading dialog, and getPurchaseDetail's
        // onComplete dismisses the one shown here; any other result dismisses it at once.
        mCompositeDisposable.add(
            ApiService.updatePurchaseDetail(purchaseDetailListStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(response: ResultBean<String>) {
                        SingleToast.show(requireContext(), "${response.result}")
                        if (response.result == "success") {
                            val listItem = (activity as DocumentBuyActivity).mListItem ?: return
                            getPurchaseDetail(listItem.pkid.toString(), false)
                        } else {
                            (activity as BaseActivity).dismissLoading()
                        }
                    }

                    // Failure shows the throwable and dismisses the loading dialog here, since
                    // onComplete is empty.
                    override fun onError(e: Throwable) {
                        // 保存失败
                        Logger.i("updateMaterialRequisitionStatus -- $e")
                        SingleToast.show(requireContext(), "$e")
                        (activity as BaseActivity).dismissLoading()
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * 物品入库
     * */
    private fun updatePurchaseDetailStorage(fkpurchasedetail: String, storageNumber: String, groupPosition: Int, childPosition: Int) {
        // Shows no loading dialog. On success only the one item in memory is updated, and the list
        // is not reloaded from the server.
        mCompositeDisposable.add(
            ApiService.updatePurchaseDetailStorage(fkpurchasedetail, storageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(response: ResultBean<String>) {
                        // 物品入库成功
                        if (response.result == "success") {
                            // storageNumber is the string sent to the server, and the same string
                            // is parsed back into instoragenumber below.
                            SingleToast.show(requireContext(), "已入库$storageNumber")
                            val purchase = mMaterialList[groupPosition].materialList?.get(childPosition)
                            purchase?.let {
                                // 数量改为当前入库的数量
                                it.instoragenumber = storageNumber.toInt()
                                // 刷新列表
                                mAdapter.notifyDataSetChanged()
                            }
                        } else {
                            // On failure this path shows response.message, unlike the other calls
                            // that show result.
                            SingleToast.show(requireContext(), "${response.message}")
                        }
                    }

                    override fun onError(e: Throwable) {
                        // 物品入库失败
                        Logger.i("updatePurchaseDetailStorage -- $e")
                        SingleToast.show(requireContext(), "$e")
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * 更新操作布局
     * */
    private fun showOperateLayout() {
        // Only status "2" changes visibility. The order's owner (login pkid equal to the item's
        // fkuser) gets the send-back row, and everyone else gets approve and reject. Other
        // statuses keep the layout's own visibility.
        val loginUser = AppRoom.getLoginUser()
        val isOwner = loginUser != null && loginUser.pkid == (activity as DocumentBuyActivity).mListItem?.fkuser
        if (mSearchStatus == "2") {
            if (isOwner) {
                mBinding.llApproveBack.visibility = View.VISIBLE
            } else {
                // 审批中
                mBinding.llApprove.visibility = View.VISIBLE
            }
        }
    }

    private fun backApproval() {
        // Holds the current item's pkid and returns before any loading when there is no item.
        val fkorganization = (activity as DocumentBuyActivity).mListItem?.pkid ?: return
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.backApproval(fkorganization.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(response: ResultBean<String>) {
                        SingleToast.show(requireContext(), "${response.message}")
                        // This call treats result "true" as success, not "success", and shows
                        // message; on success it jumps to FragmentDocBuyHome without posting a
                        // refresh.
                        if (response.result == "true") {
                            (activity as DocumentBuyActivity).topFragment(FragmentDocBuyHome::class.java)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // 退回失败
                        Logger.i("backApproval -- $e")
                        // Routes failure through onComplete so the loading dialog is dismissed
                        // either way.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }

    /**
     * 点击某一项拒绝
     * */
    private fun clickRefuse(fkpurchasedetail:String) {
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.updatePurchaseDetailStatus(fkpurchasedetail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(response: ResultBean<String>) {
                        SingleToast.show(requireContext(), "${response.result}")
                        // A successful refusal reloads the list without a new loading dialog, so
                        // getPurchaseDetail's onComplete dismisses this one.
                        if (response.result == "success") {
                            // 拒绝成功
                            val listItem = (activity as DocumentBuyActivity).mListItem ?: return
                            getPurchaseDetail(listItem.pkid.toString(), false)
                        } else {
                            // Any other result goes through onError, so it is logged and the
                            // loading dialog is dismissed the same way.
                            onError(NullPointerException())
                        }
                    }

                    override fun onError(e: Throwable) {
                        // 拒绝失败
                        Logger.i("refuseDelivery -- $e")
                        (activity as BaseActivity).dismissLoading()
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * 入库人员
     * */
    private fun getPurchaseStorageControlList() {
        (activity as BaseActivity).showLoading()
        // Chains two calls: the selected organization is fetched first, and only on "success" are
        // its storage staff requested. Otherwise an empty ResultControlList is emitted so the
        // observer still runs. This loading dialog is dismissed later by getPurchaseDetail's
        // onComplete.
        mCompositeDisposable.add(
            ApiService.getSelectOrg()
                .flatMap {
                    if (it.result == "success") {
                        val fkorganization = it.fkorganization
                        ApiService.getPurchaseStorageControlList(fkorganization.toString())
                    } else {
                        Observable.just(ResultControlList())
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultControlList>() {
                    override fun onNext(response: ResultControlList) {
                        mControlList = response.controlList
                        var controlListStr = ""
                        response.controlList?.forEach {
                            // 当前登录用户|角色在入库人员中时不可查看金额
                            if (it.memberType == 2) {
                                if (loginRoleId == it.memberId) {
                                    mAdapter.canReadMoney = false
                                }
                            } else {
                                if (loginUserId == it.memberId) {
                                    mAdapter.canReadMoney = false
                                }
                            }
                            // Joins member names with "；", leaving one separator at the end.
                            controlListStr += "${it.memberDes}；"
                        }
                        if (controlListStr.isNotEmpty()) {
                            // 去掉末尾分隔符
                            controlListStr = controlListStr.substring(0, controlListStr.lastIndex)
                            mBinding.tvPersons.text = "入库员：$controlListStr"
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getPurchaseStorageControlList -- $e")
                        onComplete()
                    }

                    // Reached after success and, through onError, after failure, so the approval
                    // lookup and the material load follow either way. Both then run at the same
                    // time.
                    override fun onComplete() {
                        // 获取审批进度 | 采购单材料清单
                        (activity as DocumentBuyActivity).mListItem?.let {
                            val destinationid = it.pkid.toString()
                            // 确定采购单审批人
                            getApprovalDetailsByTypeAndId(destinationid)
                            // 采购单物品清单
                            getPurchaseDetail(destinationid, false)
                        }
                    }
                })
        )
    }
}
