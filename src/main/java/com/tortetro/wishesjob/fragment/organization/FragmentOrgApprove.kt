/*
 * Shows the users waiting for confirmation to join the organization and lets each one be agreed to
 * or refused. Nothing is built until lazyInit runs. It creates the adapter with the agree and
 * refuse callbacks, wires the refresh listener and starts the first refresh. Each refresh clears
 * the data, and queryAll then reloads the list; when the load finishes, the adapter's item count
 * is pushed to FragmentOrgHome and posted over EventBus. A decision goes through operateConfirm,
 * which sends it, shows a toast with the result and refreshes again. Loads and decisions share one
 * disposable container.
 */
package com.tortetro.wishesjob.fragment.organization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.adapter.OrgApproveAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentCommonListBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultUsersToConfirm
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.RefreshRecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class FragmentOrgApprove : LazyFragment() {
    /**
     * Built in lazyInit, not in onCreateView. It holds the rows along with the isLoading and
     * isNoMoreData flags that the refresh listener reads.
     */
    private lateinit var mAdapter: OrgApproveAdapter
    /**
     * Set in onCreateView and read by every later step, including request callbacks that run on
     * the main thread.
     */
    lateinit var mBinding: FragmentCommonListBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_common_list, container, false
        )

        return mBinding.root
    }

    override fun lazyInit() {
        // Both callbacks cast the tapped row to Users and send its pkid as text. "1" means agree
        // and "0" means refuse, which are the same flags operateConfirm compares when it picks a
        // toast.
        mAdapter = OrgApproveAdapter(object : OrgApproveAdapter.OrgApproveClickListener {
            override fun onAgree(v: View, position: Int) {
                this@FragmentOrgApprove.operateConfirm(
                    (mAdapter.mDataList[position] as ResultUsersToConfirm.Users).pkid.toString(),
                    "1"
                )
            }

            override fun onRefuse(v: View, position: Int) {
                this@FragmentOrgApprove.operateConfirm(
                    (mAdapter.mDataList[position] as ResultUsersToConfirm.Users).pkid.toString(),
                    "0"
                )
            }
        })

        // initRefreshLayout runs before autoRefresh, so the widget already has its listener and
        // adapter when the first load starts.
        initRefreshLayout()
        mBinding.refreshRecyclerView.autoRefresh()
    }

    /**
     * 初始化刷新控件
     */
    private fun initRefreshLayout() {
        mBinding.refreshRecyclerView.setRefreshListener(object :
            RefreshRecyclerView.RefreshListener {
            // A pull-to-refresh drops pending requests and the current rows, then reloads with
            // isReset true so the response replaces the list.
            override fun loadDataFromRefresh() {
                resetPageRepository()
                queryAll(
                    true, mAdapter.mPageSize, mAdapter.mPageNumber
                )
            }

            override fun loadDataToMore() {
                // The isLoading guard stops loads from overlapping. queryAll's onComplete clears
                // it, and onError also reaches onComplete, so a failed load still clears the flag.
                if (!mAdapter.isLoading && !mAdapter.isNoMoreData) {
                    mAdapter.isLoading = true

                    queryAll(
                        false, mAdapter.mPageSize, mAdapter.mPageNumber + 1
                    )
                }
            }
        })

        // 设置是否开启上拉加载
        mBinding.refreshRecyclerView.setEnableLoadMore(false)

        // 设置Adapter
        mBinding.refreshRecyclerView.setAdapter(mAdapter)
    }

    /**
     * 强制刷新
     */
    private fun resetPageRepository() {
        // Clearing the container disposes every request this fragment still has pending, so a
        // response started before the reset cannot add rows after the data is cleared.
        mCompositeDisposable.clear()
        mAdapter.clearData()
    }

    /**
     * Fetches the full pending list. The page arguments are not passed to getUsersToConfirm, and
     * the adapter's paging state is set from the size of the response instead.
     */
    private fun queryAll(isReset: Boolean, pageSize: Int, pageNumber: Int) {
        mCompositeDisposable.add(
            ApiService.getUsersToConfirm()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultUsersToConfirm>() {
                    override fun onNext(it: ResultUsersToConfirm) {
                        it.userList?.let { dataList ->
                            if (dataList.isNotEmpty()) {
                                mAdapter.setPageNumber(1, 1, dataList.size)

                                if (isReset) {
                                    mAdapter.setData(dataList)
                                } else {
                                    mAdapter.addData(dataList)
                                }
                                // Returning here skips the empty-list handling and the explicit
                                // notifyDataSetChanged below.
                                return
                            }
                        }

                        // Reached when userList is null or empty. If no rows are shown the user
                        // gets the empty-data toast; otherwise later loads are marked as finished.
                        if (mAdapter.mDataList.isEmpty()) {
                            SingleToast.show(
                                requireContext(), R.string.app_data_empty
                            )
                        } else {
                            mAdapter.isNoMoreData = true
                        }

                        mAdapter.notifyDataSetChanged()
                    }

                    override fun onError(e: Throwable) {
                        // The error is logged and then routed through onComplete. That resets the
                        // loading flag and the refresh indicator and publishes the count, just as
                        // a normal finish does.
                        Logger.i("checkLogin -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        mAdapter.isLoading = false

                        mBinding.refreshRecyclerView.loadFinish()

                        (activity as? BaseFragmentActivity)?.findFragment(FragmentOrgHome::class.java)?.let {
                            if (it is FragmentOrgHome) {
                                it.setOrgApproveCount(mAdapter.itemCount)
                            }
                        }

                        // The same item count is also posted to EventBus under event code 17 for
                        // any other subscriber.
                        EventBus.getDefault().post(
                            MessageEvent(
                                17, mAdapter.itemCount
                            )
                        )
                    }
                })
        )
    }

    /**
     * 同意、拒绝加入组织
     */
    private fun operateConfirm(pkid: String, isconfirmed: String) {
        (activity as BaseActivity).showLoading()

        // The loading dialog shown above is dismissed in onComplete. This request goes into the
        // same container that resetPageRepository clears.
        mCompositeDisposable.add(
            ApiService.operateConfirm(pkid, isconfirmed)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(it: ResultBean<String>) {
                        // Only the exact result "success" counts as done. Any other value shows
                        // the failure toast for the chosen action.
                        if (it.result == "success") {
                            if (isconfirmed == "1") {
                                SingleToast.show(requireContext(), "组织已加入！")
                            } else {
                                SingleToast.show(requireContext(), "已拒绝！")
                            }
                        } else {
                            if (isconfirmed == "1") {
                                SingleToast.show(requireContext(), "组织加入失败！")
                            } else {
                                SingleToast.show(requireContext(), "拒绝失败！")
                            }
                        }

                        // The list reloads after either outcome, so the rows and the published
                        // count follow the server's state after the decision.
                        mBinding.refreshRecyclerView.autoRefresh()
                    }

                    // A failed request dismisses the loading dialog, shows the failure toast and
                    // reloads the list.
                    override fun onError(e: Throwable) {
                        onComplete()

                        if (isconfirmed == "1") {
                            SingleToast.show(requireContext(), "组织加入失败！")
                        } else {
                            SingleToast.show(requireContext(), "拒绝失败！")
                        }

                        mBinding.refreshRecyclerView.autoRefresh()
                    }

                    // This only closes the dialog; the reload is started from onNext or onError.
                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }

}
