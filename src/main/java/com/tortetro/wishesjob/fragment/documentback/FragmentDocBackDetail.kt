/*
 * Shows one material-return document taken from the host DocumentBackActivity's mListItem, and
 * lets the user approve, reject or delete it. lazyInit wires the buttons and calls initData, which
 * fills the header and picks the title and action bars from the item's status. It then starts two
 * independent requests: one for the approval record and one for the return lines, which
 * toGroupList groups by partitionstr. processApprovalPkid and processApprovalUserId come from the
 * approval request and are read by the approve buttons and checkCanApprove. Every request runs on
 * the io scheduler, delivers on the main thread and is added to mCompositeDisposable; a successful
 * delete or approval switches to FragmentDocBackHome through topFragment.
 */
package com.tortetro.wishesjob.fragment.documentback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.DocumentBackActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.ApproveRecordAdapter
import com.tortetro.wishesjob.adapter.MaterialReturnAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentDocBackDetailBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultCanApprove
import com.tortetro.wishesjob.model.net.ResultProcessApproval
import com.tortetro.wishesjob.model.net.ResultReturnDetail
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.DateTimeUtil
import com.tortetro.wishesjob.util.SingleToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * Methods cast activity to both DocumentBackActivity and BaseActivity, so the host must be both.
 * Setup happens in lazyInit rather than onViewCreated.
 */
class FragmentDocBackDetail:LazyFragment(){
    private lateinit var mBinding: FragmentDocBackDetailBinding

    /**
     * Handed to ApproveRecordAdapter when it is built and afterwards refilled in place with clear
     * and addAll, never reassigned.
     */
    private val mApproveRecordDataList: MutableList<ResultProcessApproval.ProcessApprovalDetails> =
        ArrayList()
    private var mApproveRecordAdapter: ApproveRecordAdapter? = null

    /**
     * Holds one ResultReturnDetail per partitionstr, each carrying its lines in data; it is given
     * to MaterialReturnAdapter and refilled in place, followed by notifyDataSetChanged.
     */
    private val mReturnDetail: MutableList<ResultReturnDetail> = ArrayList()
    private lateinit var mAdapter: MaterialReturnAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_doc_back_detail,
            container,
            false
        )

        // The title stays blank until initData sets it from the document status.
        mBinding.titleBar.setText("")
        return mBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        checkPrivilege()
    }

    private fun checkPrivilege() {
        (activity as BaseActivity).mPagePrivilegeVal
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }

        // The reject button sends "2" and the approve button sends "1" as the approve argument of
        // approvalOperate.
        mBinding.btnApproveNo.setOnClickListener {
            clickApproveYesOrNo("2")
        }
        mBinding.btnApproveOk.setOnClickListener {
            clickApproveYesOrNo("1")
        }

        mBinding.btnDelete.setOnClickListener {
            delMaterialReturn()
        }

        initData()
    }

    private fun getDocUserId() {
        val loginUser = AppRoom.getLoginUser()
        // Falls back to 0 when no user is logged in. checkCanApprove's shortcut also requires a
        // nonzero approval user, so 0 never matches it.
        loginUserId = loginUser?.pkid ?: 0
    }

    private fun initData() {
        mBinding.recyclerViewApproveRecord.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // Must run before the status switch below, because checkCanApprove compares against
        // loginUserId.
        getDocUserId()
        mApproveRecordAdapter =
            ApproveRecordAdapter(mApproveRecordDataList)
        mAdapter =
            MaterialReturnAdapter(requireContext(), mReturnDetail)

        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mBinding.recyclerView.adapter = mAdapter

        (activity as DocumentBackActivity).mListItem?.apply{
            mBinding.tvName.text = this.project?.site?.siteName.toString()
            mBinding.tvUnit.setTextWithNature(
                this.project?.projectName.toString(),
                this.project?.firstSystemType ?: 1
            )
            val who = materialOrg?.name ?: ""
            mBinding.tvOrgWho.text = who
            // createTime!! throws when the time is missing; that exception, or any other from the
            // formatter, is swallowed and tvDate keeps its layout text.
            try {
                var date: String = DateTimeUtil.getDateByStamp(createTime!!.time)
                date += " 提交"
                mBinding.tvDate.text = date
            } catch (ignore: java.lang.Exception) {
            }

            // Status -1, 1 and 2 each get their own title colour. Any other value, null included,
            // falls to else, which is the only branch that shows llCommitApprove. Only status 1
            // checks for approve rights.
            when(this.status){
                -1 -> {
                    mBinding.titleBar.setText("已退回")
                    mBinding.titleBar.setTitleTextColor(ContextCompat.getColor(requireContext(),R.color.app_pay_state_no))
                }
                1 -> {
                    mBinding.titleBar.setText("待审批")
                    mBinding.titleBar.setTitleTextColor(ContextCompat.getColor(requireContext(),R.color.app_tag_manhour_high))

                    // This runs before getApprovalDetailsByTypeAndId has answered, so
                    // processApprovalUserId still holds its earlier value (0 on first load). The
                    // check therefore usually goes to the server.
                    checkCanApprove()
                }
                2 -> {
                    mBinding.titleBar.setText("已完成")
                    mBinding.titleBar.setTitleTextColor(ContextCompat.getColor(requireContext(),R.color.app_text_color))
                }
                else -> {
                    mBinding.titleBar.setText("录入中")
                    mBinding.titleBar.setTitleTextColor(ContextCompat.getColor(requireContext(),R.color.app_text_color))
                    mBinding.llCommitApprove.visibility = View.VISIBLE
                }
            }

            // Both requests are started together, and nothing orders their replies relative to
            // each other.
            getApprovalDetailsByTypeAndId()
            searchReturnDetail()
        }
    }

    private var processApprovalPkid: Int = 0
    private var processApprovalUserId: Int = 0
    private fun getApprovalDetailsByTypeAndId() {
        // Without an item or pkid no request is made, so processApprovalPkid stays 0 and the
        // approve buttons do nothing.
        val materialReturn = (activity as DocumentBackActivity).mListItem?.pkid ?: return
        mCompositeDisposable.add(
            ApiService.getApprovalDetailsByTypeAndId4(
                materialReturn.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultProcessApproval>() {

                    override fun onNext(result: ResultProcessApproval) {
                        // 0 when the response has no processApproval; clickApproveYesOrNo treats 0
                        // as "not loaded".
                        processApprovalPkid = result.processApproval?.pkid ?: 0
                        processApprovalUserId = result.processApproval?.fkuser ?: 0

                        mApproveRecordAdapter?.fkuser = processApprovalUserId

                        val list = result.processApprovalDetails
                        // A null or empty detail list leaves the previous records, the adapter
                        // attachment and the list visibility unchanged.
                        if (!list.isNullOrEmpty()) {
                            mApproveRecordDataList.clear()
                            mApproveRecordDataList.addAll(list)
                            // The adapter is attached only once there is at least one record.
                            mBinding.recyclerViewApproveRecord.adapter = mApproveRecordAdapter
                            mBinding.recyclerViewApproveRecord.visibility =
                                View.VISIBLE
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getApprovalDetailsByTypeAndId4 -- $e")
                        // onComplete is empty here, so a failure only logs, and the approve
                        // buttons stay inert.
                        onComplete()
                    }

                    override fun onComplete() {

                    }
                })
        )
    }

    private fun searchReturnDetail() {
        val materialReturn = (activity as DocumentBackActivity).mListItem?.pkid ?: return
        (activity as BaseActivity).showLoading()

        // Cleared before the request. On the first result toGroupList therefore finds no earlier
        // groups, so no expand state carries over and the first group opens.
        mReturnDetail.clear()
        mCompositeDisposable.add(
            ApiService.searchReturnDetail(
                materialReturn.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultReturnDetail>() {
                    override fun onNext(result: ResultReturnDetail) {
                        val detail = result.data
                        if (!detail.isNullOrEmpty()) {
                            toGroupList(detail)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("searchReturnDetail -- $e")
                        // Routing errors into onComplete hides the spinner and shows the empty
                        // view on failure too.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()

                        // Shows the empty layout whenever grouping produced no groups, including
                        // when the server sent no lines.
                        mBinding.layoutEmpty.visibility = if (mReturnDetail.size > 0) View.GONE else
                            View.VISIBLE

                        mAdapter.notifyDataSetChanged()
                    }
                })
        )
    }

    /**
     * Groups lines by partitionstr in first-seen order. For example, lines with partitions A, B, A
     * become [A with 2 lines, B with 1 line]. A null partitionstr is a valid key, so lines without
     * a partition form one group.
     */
    private fun toGroupList(servicerList: List<ResultReturnDetail.ReturnDetail>) {
        val expandAlready: MutableMap<String?, ResultReturnDetail?> = LinkedHashMap()
        val allContentMap: MutableMap<String?, ResultReturnDetail?> = LinkedHashMap()

        // Snapshot of the current groups keyed by partitionstr, used only to copy their mIsExpand
        // flags onto the rebuilt groups.
        for (i in mReturnDetail) {
            expandAlready[i.partitionstr] = i
        }

        val allContentList: MutableList<ResultReturnDetail> = ArrayList()
        for (m in servicerList) {
            // A partition already seen in this batch: append the line to its existing group.
            if (allContentMap.containsKey(m.partitionstr)) {
                val servicerTotalBEAN = allContentMap[m.partitionstr]
                servicerTotalBEAN?.data?.add(m)
            } else {
                allContentMap[m.partitionstr] = ResultReturnDetail()
                allContentMap[m.partitionstr]!!.data = ArrayList()

                allContentMap[m.partitionstr]!!.data!!.add(m)
                allContentMap[m.partitionstr]!!.partitionstr = m.partitionstr

                // Keeps a group open or closed as it was before, when a group with the same
                // partitionstr existed.
                val oldValue = expandAlready[m.partitionstr]

                if (null != oldValue) {
                    allContentMap[m.partitionstr]!!.mIsExpand = oldValue.mIsExpand
                }

                // Groups are appended to the list only when first created, so later lines change
                // their data without reordering.
                allContentList.add(allContentMap[m.partitionstr]!!)
            }
        }

        // Replaces the contents in place so the adapter's list reflects the new groups.
        mReturnDetail.clear()
        mReturnDetail.addAll(allContentList)

        // With no earlier groups, only the first group is expanded. For example, a fresh load of
        // groups A and B opens A and leaves B at ResultReturnDetail's default.
        if (expandAlready.isEmpty() && mReturnDetail.size > 0) {
            mReturnDetail[0].mIsExpand = true
        }
    }

    //2.更新详情
    private fun updateMaterialReturnDetail() {
        val materialReturn = (activity as DocumentBackActivity).mListItem?.pkid ?: return
        (activity as BaseActivity).showLoading("保存中..")

        if(mReturnDetail.size == 0){//3.不需要调用更新详情接口
            submitMaterialReturn()
            return
        }

        val detailStr: String = Gson().toJson(mReturnDetail) //集合转json字符串
        mCompositeDisposable.add(
            ApiService.updateMaterialReturnDetail(
                materialReturn.toString(),detailStr
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {

                    override fun onNext(result: ResultBean<String>) {

                    }

                    override fun onError(e: Throwable) {
                        Logger.i("updateMaterialReturnDetail -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        //3.提交退回申
                        submitMaterialReturn()
                    }
                })
        )
    }

    private fun delMaterialReturn() {
        // No item means no request and no spinner.
        val materialReturn = (activity as DocumentBackActivity).mListItem?.pkid ?: return
        (activity as BaseActivity).showLoading()

        mCompositeDisposable.add(
            ApiService.delMaterialReturn(
                materialReturn.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {

                    override fun onNext(result: ResultBean<String>) {
                        // Success is decided by comparing result to the string "success". Both
                        // branches hide the spinner, and the failure branch shows the server
                        // message instead of navigating.
                        if(result.result == "success"){
                            (activity as BaseActivity).dismissLoading()
                            (activity as DocumentBackActivity).topFragment(FragmentDocBackHome::class.java)
                        }else{
                            (activity as BaseActivity).dismissLoading()
                            SingleToast.show(requireContext(),result.message.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        // onComplete is empty here, so the spinner is hidden in this handler
                        // directly.
                        Logger.i("delMaterialReturn -- $e")
                        (activity as BaseActivity).dismissLoading()
                    }

                    override fun onComplete() {

                    }
                })
        )
    }

    //3.提交退回申
    private fun submitMaterialReturn() {
        val materialReturn = (activity as DocumentBackActivity).mListItem?.pkid ?: return

        mCompositeDisposable.add(
            ApiService.submitMaterialReturn(
                materialReturn.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {

                    override fun onNext(result: ResultBean<String>) {
                        SingleToast.show(requireContext(),result.message.toString())
                        if(result.result == "success"){
                            (activity as DocumentBackActivity).topFragment(FragmentDocBackHome::class.java)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("submitMaterialReturn -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }

    private fun clickApproveYesOrNo(approve:String){
        // 0 means the approval record has not loaded, so taps before then are ignored.
        if(processApprovalPkid == 0) return

        mCompositeDisposable.add(
            ApiService.approvalOperate(
                processApprovalPkid.toString(),approve,null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {

                    override fun onNext(result: ResultBean<String>) {
                        // Shows the result field, not message, as the toast text.
                        SingleToast.show(requireContext(),result.result.toString())
                        if(result.result == "success"){
                            (activity as DocumentBackActivity).topFragment(FragmentDocBackHome::class.java)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("approvalOperate -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }

    private var canOperate = false
    private var loginUserId: Int = 0
    /**
     * Sets canOperate and can only reveal llApprove, never hide it.
     */
    private fun checkCanApprove() {
        // When the approval's user is known and is the logged-in user, the approve bar is shown
        // directly and no server check is made.
        if(processApprovalUserId != 0 && processApprovalUserId == loginUserId){
            canOperate = true
            mBinding.llApprove.visibility = View.VISIBLE
            return
        }

        // The server check is skipped entirely when the item or its pkid is missing.
        val materialReturn = (activity as DocumentBackActivity).mListItem?.pkid ?: return
        mCompositeDisposable.add(
            ApiService.checkCanApprove(
                "4",
                materialReturn.toString()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultCanApprove>() {
                    override fun onNext(result: ResultCanApprove) {
                        // Only the exact string "true" grants rights. Any other answer leaves the
                        // bar as it was, so a bar shown earlier is not hidden.
                        canOperate = result.canApprove == "true"
                        if (canOperate) {
                            mBinding.llApprove.visibility = View.VISIBLE
                        }
                    }

                    override fun onError(e: Throwable) {
                        // On failure the approve bar keeps its current visibility.
                        Logger.i("checkCanApprove -- $e")
                        onComplete()
                    }

                    override fun onComplete() {

                    }
                })
        )
    }
}
