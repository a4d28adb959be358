/*
 * Shows the delivery records for the list item held by DocumentReceiveActivity and, when there are
 * none, loads and shows that item's approval process points instead. lazyInit sets up the record
 * list, starts the first fetch and watches a flag in the activity-scoped view model so that other
 * screens can ask for a reload. getDeliveryByRequisition empties and refills the record list, and
 * its completion either hides the loading indicator or chains into getProcessDetail.
 * getProcessDetail runs two requests in sequence and passes the result to dealProcessPointList,
 * which fills the second list. Both subscriptions go into mCompositeDisposable, and the delivery
 * subscription is also kept so that each new fetch cancels the one before it.
 */
package com.tortetro.wishesjob.fragment.documentreceive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.DocumentReceiveActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.DeliveryRecordAdapter
import com.tortetro.wishesjob.adapter.ProjectApprovePointAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.databinding.FragmentDrDeliveryBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultDocSend
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultProcessPointList
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.viewmodel.documentreceive.DocReceiveViewModel
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils

class FragmentDrDelivery : LazyFragment() {

    private lateinit var mBinding: FragmentDrDeliveryBinding

    private val mViewModel: DocReceiveViewModel by activityViewModels()

    private lateinit var mDeliveryRecordAdapter: DeliveryRecordAdapter

    /**
     * The adapter is given this same list object, so it is cleared and refilled in place rather
     * than replaced; the click handler indexes into it by the adapter position.
     */
    private val mDeliveryRecordDataList = mutableListOf<ResultDocSend>()
    /**
     * A new fetch disposes this subscription before clearing the list, so a slower earlier
     * response cannot append its rows to the newly emptied list.
     */
    private var mDeliveryDisposable: Disposable? = null

    private lateinit var mAdapter: ProjectApprovePointAdapter
    private var mResultProcessPointList: ResultProcessPointList? = null
    /**
     * The approval adapter is handed this repository's mDataList directly, so what that list shows
     * depends on the repository updating that same list object.
     */
    private val mPageRepository = PageRepository<ResultProcessPointList.ProcessPoint>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dr_delivery,
            container,
            false
        )
        return mBinding.root
    }

    override fun lazyInit() {
        initRefreshLayout()
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // A click stores the chosen record on the host activity before opening the detail
        // fragment, which is how the record reaches that screen; the cast assumes the host is
        // DocumentReceiveActivity.
        mDeliveryRecordAdapter = DeliveryRecordAdapter(mDeliveryRecordDataList, listener = object : PreloadRvAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                (activity as DocumentReceiveActivity).mDeliveryItem = mDeliveryRecordDataList[position]
                (activity as DocumentReceiveActivity).startFragment(FragmentDrDeliveryDetail::class.java)
            }
        })
        mBinding.recyclerView.adapter = mDeliveryRecordAdapter
        mBinding.recyclerView.addItemDecoration(
            SpaceLLDecoration(AutoSizeUtils.mm2px(requireContext(), 35f), true)
        )

        (activity as DocumentReceiveActivity).mListItem?.let {
            getDeliveryByRequisition(it.pkid.toString())
        }

        // The flag is reset before observing because observe delivers the current value at once,
        // and a leftover 1 would otherwise trigger a second fetch on top of the one just started.
        mViewModel.toDeliveryRefresh.value = 0
        mViewModel.toDeliveryRefresh.observe(this) {
            if (it == 1) {
                // The flag goes back to 0 before fetching, so each request to refresh (setting it
                // to 1) is handled only once.
                mViewModel.toDeliveryRefresh.value = 0
                (activity as DocumentReceiveActivity).mListItem?.let {
                    getDeliveryByRequisition(it.pkid.toString())
                }
            }
        }
    }

    private fun initRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener {
            mBinding.refreshLayout.resetNoMoreData()
            (activity as DocumentReceiveActivity).mListItem?.let {
                getDeliveryByRequisition(it.pkid.toString())
            }
            // The pull indicator is finished right away, not when the request ends; the loading
            // overlay shows the progress instead.
            mBinding.refreshLayout.finishRefresh()
        }
    }

    private fun getDeliveryByRequisition(destinationid: String) {
        (activity as BaseActivity).showLoading()
        mDeliveryDisposable?.dispose()
        // The list is emptied and the adapter told before the request goes out, so old rows vanish
        // at once and the empty-list check in onComplete reflects only this response.
        mDeliveryRecordDataList.clear()
        mDeliveryRecordAdapter.notifyDataSetChanged()
        mCompositeDisposable.add(
            ApiService.getDeliveryByRequisition(destinationid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableObserver<ResultPage<ResultDocSend>>() {
                    override fun onNext(t: ResultPage<ResultDocSend>) {
                        // Null or empty rows add nothing, which leaves the list empty and sends
                        // onComplete down the approval-process path.
                        t.rows?.let {
                            if (it.isNotEmpty()) {
                                mDeliveryRecordDataList.addAll(it)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getDeliveryByRequisition -- $e")
                        // RxJava does not call onComplete after onError, so it is called by hand
                        // to run the same ending on failure; since the list was cleared, a failed
                        // fetch also falls through to getProcessDetail.
                        onComplete()
                    }

                    override fun onComplete() {
                        mDeliveryRecordAdapter.notifyDataSetChanged()
                        // The loading indicator is dismissed here only when records exist; in the
                        // other branch it stays visible until getProcessDetail finishes.
                        if (mDeliveryRecordDataList.size > 0) {
                            (activity as BaseActivity).dismissLoading()
                            mBinding.layoutEmpty.visibility = if (mDeliveryRecordDataList.size > 0) View.GONE else View.VISIBLE
                        } else {
                            // No delivery records: load the approval process instead
                            getProcessDetail()
                        }
                    }
                }).also { mDeliveryDisposable = it }
        )
    }

    private fun getProcessDetail() {
        (activity as DocumentReceiveActivity).mListItem ?: return
        val siteName = (activity as DocumentReceiveActivity).mListItem?.siteDescription
        val professionName = (activity as DocumentReceiveActivity).mListItem?.projectName
        mCompositeDisposable.add(
            ApiService.getProcessByUser(siteName, professionName).flatMap {
                val item = it.rows?.find {
                    it.functiontype == 3
                }
                ApiService.getProcessDetail(item?.pkid.toString())
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableObserver<ResultProcessPointList>() {
                    override fun onNext(t: ResultProcessPointList) {
                        mResultProcessPointList = t
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getProcessDetail -- $e")
                        // Failure ends the same way as success: the indicator is dismissed and
                        // whatever mResultProcessPointList already holds, possibly nothing, is
                        // rendered.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                        dealProcessPointList()
                    }
                })
        )
    }

    private fun dealProcessPointList() {
        mResultProcessPointList?.processPointList?.let {
            // An empty point list returns before any adapter is attached to recyclerViewApprove.
            if (it.isEmpty()) return

            mAdapter = ProjectApprovePointAdapter(
                mPageRepository.mDataList,
                object : ProjectApprovePointAdapter.ApprovePointClickListener {
                    override fun onItemClick(view: View, position: Int) {
                    }

                    override fun onDelete(position: Int) {
                    }
                }
            )
            mAdapter.showEdit = false
            mAdapter.setOnPreload {}
            mBinding.recyclerViewApprove.layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            mBinding.recyclerViewApprove.adapter = mAdapter


            // Cleared before rebuilding so that repeated calls do not pile up duplicate points.
            mPageRepository.clearPageData()
            val tmp = mutableListOf<ResultProcessPointList.ProcessPoint>()
            mResultProcessPointList?.processPointList?.forEach { point ->
                when (point.destinationtype) {
                    1, 2 -> {
                        tmp.add(point)
                    }
                    3 -> {
                        Const.roleList?.find {
                            it.pkid.toString() == point.destinationid
                        }?.let {
                            point.mName = it.name
                            point.mDesc = it.name
                        }
                        tmp.add(point)
                    }
                    4 -> {
                        Const.userList?.find {
                            it.pkid.toString() == point.destinationid
                        }?.let {
                            point.mName = it.username
                            point.mDesc = it.phonenumber
                        }
                        tmp.add(point)
                    }
                }
            }
            // If no point is kept, setPageData is skipped, so the repository stays cleared and the
            // adapter shows an empty list.
            if (tmp.size > 0) {
                mPageRepository.setPageData(tmp)
            }
            mAdapter.notifyDataSetChanged()
        }
    }
}
