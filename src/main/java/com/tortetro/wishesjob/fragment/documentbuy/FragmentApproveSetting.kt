/*
 * Shows and edits two ordered lists: the approval points of the process whose function type
 * matches the "page" argument, and the purchase-storage control members of the user's selected
 * organization. Loading starts getProcessByUser, whose completion or failure triggers
 * getProcessDetail, while the control list loads on its own chain unless the page is "5". Every
 * add, delete or drag rebuilds the whole list as JSON and sends it to an update call, and on
 * success the list is fetched again instead of being patched locally. The lists are shared by
 * reference with their adapters and drag callbacks, and clickFrom remembers which list an add
 * targets until the role popup or person picker reports back.
 */
package com.tortetro.wishesjob.fragment.documentbuy

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdalia.dialog.UniversalDialog
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ChooseActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.ProjectApprovePointAdapter
import com.tortetro.wishesjob.adapter.ProjectApprovePointBuyAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentApproveBuyBinding
import com.tortetro.wishesjob.dialog.ApprovePointWitchPopWindow
import com.tortetro.wishesjob.dialog.ChooseRolePopWindow
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.UpdateProcessPoint
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultControlList
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultProcessByUser
import com.tortetro.wishesjob.model.net.ResultProcessPointList
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import com.tortetro.wishesjob.widget.recycleview.swipe.ItemTouchHelperCallBack

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Network calls are added to mCompositeDisposable, which is not declared in this class and so
 * comes from LazyFragment; only the detail fetch also keeps its own handle.
 */
class FragmentApproveSetting : LazyFragment() {

    private lateinit var mBinding: FragmentApproveBuyBinding

    /**
     * Created lazily on the first add to the approval-point list and then reused for later adds.
     */
    private var mApprovePointWitchPopWindow: ApprovePointWitchPopWindow? = null
    /**
     * Same popup type as above, kept separately for the control list so each section has its own
     * instance.
     */
    private var mApprovePointWitchPopWindow2: ApprovePointWitchPopWindow? = null
    /**
     * Shared by both sections; its callback reads clickFrom when a role is picked, not when the
     * popup was built, so one instance serves either list.
     */
    private var mChooseRolePopWindow: ChooseRolePopWindow? = null

    /**
     * Process whose functiontype equals mSearchStatus, set by getProcessByUser; its pkid is the
     * process id for detail and update calls, and while it is null adding or editing approval
     * points does nothing or shows a toast.
     */
    private var mProcessPoint: ResultProcessByUser? = null
    /**
     * Holds the most recent detail response as received.
     */
    private var mResultProcessPointList: ResultProcessPointList? = null

    /**
     * Numeric string compared with each process's functiontype; it stays "2" only when the
     * fragment has no arguments at all.
     */
    private var mSearchStatus = "2"

    /**
     * Written just before a popup opens and read when the picked role or person comes back, so the
     * new entry lands in the section that opened the popup.
     */
    private var clickFrom = 0           // 0 - approval points list, 1 - control list
    /**
     * Organization id taken from getSelectOrg; it stays 0 until that call succeeds and is the key
     * for every control-list update.
     */
    private var fkorganization = 0

    /**
     * Opens ChooseActivity to pick a person; the result goes to the callback registered in
     * onCreate.
     */
    private lateinit var mActivityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Shows mPageRepository.mDataList directly, so every change to that list must be followed by a
     * notify on this adapter.
     */
    private lateinit var mAdapter: ProjectApprovePointAdapter
    /**
     * Its mDataList is the single list behind the approval adapter and its drag callback.
     */
    private val mPageRepository = PageRepository<ResultProcessPointList.ProcessPoint>()

    private lateinit var mControlAdapter: ProjectApprovePointBuyAdapter
    /**
     * The same instance is handed to the control adapter and its drag callback, so it is cleared
     * and refilled in place and never reassigned.
     */
    private var mControlList: ArrayList<ResultControlList.ControlList> = arrayListOf()

    /**
     * Handle to the latest detail fetch, kept so a refresh can cancel just that request.
     */
    private var mDetailDisposable: Disposable? = null

    /**
     * The launcher is registered here because AndroidX requires registration before the fragment
     * reaches STARTED, not from a click handler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Only result code 18 is handled; a cancelled or other result adds nothing.
            if (it.resultCode == 18) {
                val chooseWho = it.data?.getStringExtra("CHOOSE_PERSON_ID")
                // Example: with approval points [A, B] and person id "57" picked, the request
                // carries [A, B, {destinationtype 4, destinationid 57}].
                if (clickFrom == 0) {
                    val lim: ArrayList<UpdateProcessPoint> = arrayListOf()
                    mPageRepository.mDataList.forEach { pp ->
                        val item = UpdateProcessPoint()
                        // Safe to unwrap here only because clickAdd opens the popup for clickFrom
                        // 0 when mProcessPoint is set.
                        item.fkprocess = mProcessPoint!!.pkid
                        item.destinationtype = pp.destinationtype
                        item.destinationid = pp.destinationid.toInt()
                        lim.add(item)
                    }
                    // The picked person is appended after the existing points, with
                    // destinationtype 4 marking a person; roles use 3 in clickRole.
                    val item = UpdateProcessPoint()
                    item.fkprocess = mProcessPoint!!.pkid
                    item.destinationtype = 4
                    item.destinationid = chooseWho!!.toInt()
                    lim.add(item)
                    // The full new list is sent, not only the added entry, so the existing order
                    // is carried along.
                    val li: String = Gson().toJson(lim)
                    updateProcessPoints(li)
                } else {
                    // Each existing member is copied with only memberId and memberType, which is
                    // all the update request is built from.
                    val lim: ArrayList<ResultControlList.ControlList> = arrayListOf()
                    mControlList.forEach { pp ->
                        //memberId 指 pkid
                        val item = ResultControlList.ControlList()
                        item.memberId = pp.memberId
                        item.memberType = pp.memberType
                        lim.add(item)
                    }
                    // memberType 1 marks a person; clickRole adds roles with memberType 2.
                    val item = ResultControlList.ControlList()
                    item.memberId = chooseWho!!.toInt()
                    item.memberType = 1
                    lim.add(item)
                    val li: String = Gson().toJson(lim)
                    updatePurchaseStorageControl(li)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_approve_buy, container, false
        )
        return mBinding.root
    }

    override fun lazyInit() {

        arguments?.let {
            // When arguments exist but carry no "page" key, the status becomes "0" rather than
            // keeping the default "2".
            mSearchStatus = it.getString("page") ?: "0"
            // Page "5" hides the whole control section; the check at the end of this method then
            // also skips loading the control list.
            if (mSearchStatus == "5") {
                mBinding.tvRukuyuan.visibility = View.GONE
                mBinding.llAdd2.visibility = View.GONE
                mBinding.recyclerView2.visibility = View.GONE
            }
        }

        mBinding.llAdd.setOnClickListener {
            clickAdd()
        }

        mBinding.llAdd2.setOnClickListener {
            clickAdd2()
        }

        // Delete is confirmed through the activity's dialog before clickDelete runs with the
        // adapter position.
        mAdapter = ProjectApprovePointAdapter(mPageRepository.mDataList, object : ProjectApprovePointAdapter.ApprovePointClickListener {
            override fun onItemClick(view: View, position: Int) {}
            override fun onDelete(position: Int) {
                (requireActivity() as BaseActivity).showDeleteDialog(
                    object : UniversalDialog.OnClickListener {
                        override fun onClick(dialog: UniversalDialog, v: View) {
                            clickDelete(position)
                        }
                    }
                )
            }
        })
        mAdapter.setOnPreload {}
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = RecyclerView.VERTICAL
        }
        mBinding.recyclerView.adapter = mAdapter
        // The drag callback works on the same list the adapter shows, so when a drag ends with a
        // change, movePoint sends the list in the order it now holds.
        val callback = ItemTouchHelperCallBack(mPageRepository.mDataList, object : ItemTouchHelperCallBack.OnSwipeListener {
            override fun onFinish(changed: Boolean) {
                if (changed) {
                    movePoint()
                }
            }
        })
        ItemTouchHelper(callback).attachToRecyclerView(mBinding.recyclerView)

        mControlAdapter = ProjectApprovePointBuyAdapter(mControlList, object : ProjectApprovePointBuyAdapter.ApproveBuyClickListener {
            override fun onItemClick(view: View, position: Int) {}
            override fun onDelete(position: Int) {
                (requireActivity() as BaseActivity).showDeleteDialog(
                    object : UniversalDialog.OnClickListener {
                        override fun onClick(dialog: UniversalDialog, v: View) {
                            clickDelete2(position)
                        }
                    }
                )
            }
        })
        mBinding.recyclerView2.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = RecyclerView.VERTICAL
        }
        mBinding.recyclerView2.adapter = mControlAdapter
        // Same arrangement as the approval list, but a finished drag sends the control members
        // through movePoint2.
        val callback2 = ItemTouchHelperCallBack(mControlList, object : ItemTouchHelperCallBack.OnSwipeListener {
            override fun onFinish(changed: Boolean) {
                if (changed) {
                    movePoint2()
                }
            }
        })
        ItemTouchHelper(callback2).attachToRecyclerView(mBinding.recyclerView2)
        // Adds spacing of 35 mm converted to pixels between control items; the approval list gets
        // no decoration.
        mBinding.recyclerView2.addItemDecoration(SpaceLLDecoration(AutoSizeUtils.mm2px(requireContext(), 35f), true))

        // The refresh layout is wired before the first fetch so its state checks in
        // getProcessDetail's onComplete see a configured layout.
        initRefreshLayout()
        getProcessByUser()
        // Visibility stands in for page "5" here: the control list loads only when its section is
        // shown.
        if (mBinding.tvRukuyuan.visibility != View.GONE) {
            getPurchaseStorageControlList(false)
        }
    }

    /**
     * Pull-to-refresh reloads only the approval points; load-more is switched off and its listener
     * does nothing.
     */
    private fun initRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener {
            // Needed because each successful detail fetch marks the layout as having no more data.
            mBinding.refreshLayout.resetNoMoreData()
            loadDataFromRefresh()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {

        }
        mBinding.refreshLayout.setEnableLoadMore(false)
    }

    /**
     * Also the reload path after every successful approval-point update.
     */
    private fun loadDataFromRefresh() {
        resetPageRepository()
        getProcessDetail(false, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    private fun resetPageRepository() {
        // The composite is shared by every request in this fragment. Only the detail fetch is
        // cancelled here, so control-list and update calls keep running.
        mDetailDisposable?.dispose()
        // reSet is followed by a notify so the adapter redraws from the repository's list as it
        // now stands before new rows arrive.
        mPageRepository.reSet()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Adding needs a process to attach points to; without one the user is told to add an approval
     * template first.
     */
    private fun clickAdd() {
        if (mProcessPoint == null) {
            SingleToast.show(requireContext(), "审批节点为空，请先添加审批模板！")
        } else {
            clickFrom = 0
            if (mApprovePointWitchPopWindow == null) {
                mApprovePointWitchPopWindow = ApprovePointWitchPopWindow(
                    requireContext(),
                    true,
                    object : ApprovePointWitchPopWindow.PointWitchCallBack {
                        override fun onSelect(who: Int) {
                            // Choice 2 opens the role popup and choice 3 opens the person picker;
                            // any other choice does nothing.
                            when (who) {
                                2 -> {
                                    clickRole()
                                }
                                3 -> {
                                    mActivityResultLauncher.launch(
                                        Intent(
                                            context, ChooseActivity::class.java
                                        ).apply {
                                            // The REQUEST_CODE extra is 18, the same number the
                                            // launcher callback expects back as the result code.
                                            putExtra("REQUEST_CODE", 18)
                                        }
                                    )
                                }
                                else -> {}
                            }
                        }
                    })
            }
            mApprovePointWitchPopWindow!!.show()
        }
    }

    /**
     * Unlike clickAdd there is no process check, because control updates are keyed by
     * fkorganization rather than the process.
     */
    private fun clickAdd2() {
        clickFrom = 1
        if (mApprovePointWitchPopWindow2 == null) {
            mApprovePointWitchPopWindow2 = ApprovePointWitchPopWindow(
                requireContext(),
                true,
                object : ApprovePointWitchPopWindow.PointWitchCallBack {
                    override fun onSelect(who: Int) {
                        when (who) {
                            2 -> {
                                clickRole()
                            }
                            3 -> {
                                mActivityResultLauncher.launch(
                                    Intent(
                                        context, ChooseActivity::class.java
                                    ).apply {
                                        putExtra("REQUEST_CODE", 18)
                                    }
                                )
                            }
                            else -> {}
                        }
                    }
                })
        }
        mApprovePointWitchPopWindow2!!.show()
    }

    /**
     * Example for the approval list: picking role pkid 9 appends {destinationtype 3, destinationid
     * 9} after the existing points.
     */
    private fun clickRole() {
        if (mChooseRolePopWindow == null) {
            mChooseRolePopWindow = ChooseRolePopWindow(
                requireContext(), object : ChooseRolePopWindow.RoleCallBack {
                    override fun onSelected(role: ResultManHour.RoleListDTO) {
                        if (clickFrom == 0) {
                            val lim: ArrayList<UpdateProcessPoint> = arrayListOf()
                            mPageRepository.mDataList.forEach { pp ->
                                val item = UpdateProcessPoint()
                                item.fkprocess = mProcessPoint!!.pkid
                                item.destinationtype = pp.destinationtype
                                item.destinationid = pp.destinationid.toInt()
                                lim.add(item)
                            }
                            val item = UpdateProcessPoint()
                            item.fkprocess = mProcessPoint!!.pkid
                            item.destinationtype = 3
                            item.destinationid = role.pkid
                            lim.add(item)
                            val li: String = Gson().toJson(lim)
                            updateProcessPoints(li)
                        } else {
                            val lim: ArrayList<ResultControlList.ControlList> = arrayListOf()
                            mControlList.forEach { pp ->
                                //memberId 指 pkid
                                val item = ResultControlList.ControlList()
                                item.memberId = pp.memberId
                                item.memberType = pp.memberType
                                lim.add(item)
                            }
                            val item = ResultControlList.ControlList()
                            item.memberId = role.pkid
                            item.memberType = 2
                            lim.add(item)
                            val li: String = Gson().toJson(lim)
                            updatePurchaseStorageControl(li)
                        }
                    }
                })
        }
        mChooseRolePopWindow!!.show()
    }

    /**
     * Public because it is also reachable from outside the adapter callback; it returns quietly
     * when no process is loaded.
     */
    fun clickDelete(position: Int) {
        val processId = mProcessPoint?.pkid ?: return
        // At least one point must remain. Example: with points [A, B, C] and position 1, the
        // request carries [A, C].
        if (mPageRepository.mDataList.size <= 1) {
            SingleToast.show(requireContext(), "请至少保留一个节点，可先添加再删除")
        } else {
            val lim: ArrayList<UpdateProcessPoint> = arrayListOf()
            for (i in 0..mPageRepository.mDataList.size - 1) {
                if (i != position) {
                    val item = UpdateProcessPoint()
                    item.fkprocess = processId
                    item.destinationtype = mPageRepository.mDataList[i].destinationtype
                    item.destinationid = mPageRepository.mDataList[i].destinationid.toInt()
                    lim.add(item)
                }
            }
            val s: String = Gson().toJson(lim)
            updateProcessPoints(s)
        }
    }

    /**
     * Sends every point in its current list order; nothing is sent without a loaded process.
     */
    private fun movePoint() {
        val processId = mProcessPoint?.pkid ?: return
        val lim: ArrayList<UpdateProcessPoint> = arrayListOf()
        for (i in 0..mPageRepository.mDataList.size - 1) {
            val item = UpdateProcessPoint()
            item.fkprocess = processId
            item.destinationtype = mPageRepository.mDataList[i].destinationtype
            item.destinationid = mPageRepository.mDataList[i].destinationid.toInt()
            lim.add(item)
        }
        val s: String = Gson().toJson(lim)
        updateProcessPoints(s)
    }

    /**
     * Mirrors clickDelete for the control list, refusing to delete the last member; it needs no
     * process id.
     */
    fun clickDelete2(position: Int) {
        if (mControlList.size <= 1) {
            SingleToast.show(requireContext(), "请至少保留一个节点，可先添加再删除")
        } else {
            val lim: ArrayList<ResultControlList.ControlList> = arrayListOf()
            for (i in 0..mControlList.size - 1) {
                if (i != position) {
                    val item = ResultControlList.ControlList()
                    item.memberId = mControlList[i].memberId
                    item.memberType = mControlList[i].memberType
                    lim.add(item)
                }
            }
            val li: String = Gson().toJson(lim)
            updatePurchaseStorageControl(li)
        }
    }

    /**
     * Sends every control member in the order the list holds after the drag.
     */
    private fun movePoint2() {
        val lim: ArrayList<ResultControlList.ControlList> = arrayListOf()
        for (i in 0..mControlList.size - 1) {
            val item = ResultControlList.ControlList()
            item.memberId = mControlList[i].memberId
            item.memberType = mControlList[i].memberType
            lim.add(item)
        }
        val s: String = Gson().toJson(lim)
        updatePurchaseStorageControl(s)
    }

    /**
     * With no process, the loading indicator is dismissed and nothing is fetched; this ends the
     * loading started by getProcessByUser or an update.
     */
    private fun getProcessDetail(loading: Boolean, refresh: Boolean, pageSize: Int, pageNum: Int) {
        val processId = mProcessPoint?.pkid ?: 0
        if (processId == 0) {
            (requireActivity() as BaseActivity).dismissLoading()
            return
        }
        mCompositeDisposable.add(
            ApiService.getProcessDetail(processId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultProcessPointList>() {
                    override fun onNext(t: ResultProcessPointList) {
                        mResultProcessPointList = t
                        // Each point gets a display name and description by destinationtype: 1 the
                        // parent organization, 2 the child organization, 3 a role, 4 a user; other
                        // types keep their existing fields.
                        if (!(t.processPointList.isNullOrEmpty())) {
                            t.processPointList!!.forEach { pp ->
                                when (pp.destinationtype) {
                                    1 -> {
                                        t.parentOrg?.let {
                                            pp.mName = it.name
                                            pp.mDesc = it.description ?: ""
                                        }
                                    }
                                    2 -> {
                                        t.childOrg?.let {
                                            pp.mName = it.name
                                            pp.mDesc = it.description ?: ""
                                        }
                                    }
                                    3 -> {
                                        // destinationid is a string, so each role pkid is
                                        // converted to text for the match; roles show their name
                                        // in both fields.
                                        Const.roleList?.forEach { pr ->
                                            if (pr.pkid.toString() == pp.destinationid) {
                                                pp.mName = pr.name
                                                pp.mDesc = pr.name
                                            }
                                        }
                                    }
                                    4 -> {
                                        // Users are matched the same way and show username with
                                        // phone number as the description.
                                        Const.userList?.forEach { pu ->
                                            if (pu.pkid.toString() == pp.destinationid) {
                                                pp.mName = pu.username
                                                pp.mDesc = pu.phonenumber
                                            }
                                        }
                                    }
                                }
                            }

                            // All points arrive in one response, so the page is marked complete
                            // right away.
                            mPageRepository.setPageData(t.processPointList!!)
                            mPageRepository.isNoMoreData = true
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            mAdapter.notifyDataSetChanged()
                        } else {
                            // An empty response shows a toast only when nothing is displayed yet;
                            // otherwise the current rows stay and the page is marked complete.
                            if (mPageRepository.mDataList.isEmpty()) {
                                SingleToast.show(requireContext(), R.string.app_data_empty)
                            } else {
                                mPageRepository.isNoMoreData = true
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                            mAdapter.notifyDataSetChanged()
                        }
                    }

                    // Errors are logged and then passed to onComplete so both paths share the same
                    // cleanup.
                    override fun onError(e: Throwable) {
                        Logger.i("getProcessDetail -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        (requireActivity() as BaseActivity).dismissLoading()
                        // Whichever indicator is active, refresh or load-more, is finished, and
                        // isLoading is cleared last.
                        if (mBinding.refreshLayout.state == RefreshState.Refreshing) {
                            mBinding.refreshLayout.finishRefresh()
                        } else if (mBinding.refreshLayout.state == RefreshState.Loading) {
                            if (mPageRepository.isNoMoreData) {
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                mBinding.refreshLayout.finishLoadMore()
                            }
                        }
                        mPageRepository.isLoading = false
                    }
                }).also { mDetailDisposable = it }
        )
    }

    /**
     * Shows loading and posts the JSON list; with no process loaded it does nothing.
     */
    private fun updateProcessPoints(s: String) {
        val processId = mProcessPoint?.pkid ?: return
        (requireActivity() as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.updateProcessPoints(processId.toString(), s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(t: ResultBean<String>) {
                        // On success the list is reloaded through loadDataFromRefresh, and the
                        // detail fetch's onComplete dismisses the loading shown here.
                        if (t.result == "success") {
                            loadDataFromRefresh()
                        } else {
                            // A non-success result is routed through onError to log it and dismiss
                            // loading, and then the server's message is shown.
                            onError(NullPointerException())
                            SingleToast.show(requireContext(), "${t.message}")
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("updateProcessPoints -- $e")
                        (requireActivity() as BaseActivity).dismissLoading()
                    }

                    override fun onComplete() {

                    }
                })
        )
    }

    /**
     * Loading is shown here and is dismissed only by getProcessDetail, which runs from onComplete.
     */
    private fun getProcessByUser() {
        (requireActivity() as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.getProcessByUser(null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPage<ResultProcessByUser>>() {
                    override fun onNext(t: ResultPage<ResultProcessByUser>) {
                        // The first row whose functiontype matches is kept; return leaves onNext
                        // because forEach is inline, so later rows are ignored.
                        t.rows?.forEach {
                            if (it.functiontype == mSearchStatus.toInt()) {
                                mProcessPoint = it
                                return
                            }
                        }
                    }

                    // A failure still leads to getProcessDetail, which, with no process set, only
                    // dismisses loading.
                    override fun onError(e: Throwable) {
                        Logger.i("getProcessByUser -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        getProcessDetail(true, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
                    }
                })
        )
    }


    /**
     * dismiss is false on the first load, where the process chain owns the loading indicator, and
     * true after an update that showed it.
     */
    private fun getPurchaseStorageControlList(dismiss: Boolean) {
        // Cleared before the request so the response replaces the old members rather than adding
        // to them.
        mControlList.clear()
        mCompositeDisposable.add(
            ApiService.getSelectOrg()
                .flatMap { it2 ->
                    if (it2.result == "success") {
                        fkorganization = it2.fkorganization
                        ApiService.getPurchaseStorageControlList(fkorganization.toString())
                    } else {
                        // Otherwise an empty result is emitted so the chain still completes
                        // without an error.
                        Observable.just(ResultControlList())
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultControlList>() {
                    override fun onNext(t: ResultControlList) {
                        t.controlList?.let {
                            mControlList.addAll(it)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getPurchaseStorageControlList -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        // Runs on success and, through onError, on failure, so the adapter is
                        // always redrawn after the list was cleared.
                        mControlAdapter.notifyDataSetChanged()
                        if (dismiss) {
                            (requireActivity() as BaseActivity).dismissLoading()
                        }
                    }
                })
        )
    }

    /**
     * Posts the full member list for fkorganization and shows loading until the reload in
     * getPurchaseStorageControlList finishes.
     */
    private fun updatePurchaseStorageControl(s: String) {
        (requireActivity() as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.updatePurchaseStorageControl(fkorganization.toString(), s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(t: ResultBean<String>) {
                        if (t.result == "success") {
                            getPurchaseStorageControlList(true)
                        } else {
                            // A non-success result only logs and dismisses loading; unlike the
                            // approval update, no message is shown.
                            onError(NullPointerException())
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("updatePurchaseStorageControl -- $e")
                        (requireActivity() as BaseActivity).dismissLoading()
                    }

                    override fun onComplete() {

                    }
                })
        )
    }
}
