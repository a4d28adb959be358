/*
 * Lists the organizations the logged-in user belongs to and lets the user open one or switch to
 * it. Each refresh cancels pending requests, empties the adapter and reloads the full list from
 * the login-check call, which also gives the adapter the current organization id. Picking an item
 * stores it on the host OrganizationActivity before the edit or details page opens. The switch
 * button posts the organization id and restarts login on success.
 */
package com.tortetro.wishesjob.fragment.organization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.OrganizationActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.OrgSwitchAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.app.App
import com.tortetro.wishesjob.databinding.FragmentCommonListBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultLoginCheck
import com.tortetro.wishesjob.model.net.ResultOrganization
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.RefreshRecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class FragmentOrgSwitch : LazyFragment() {
    private lateinit var mBinding: FragmentCommonListBinding
    private lateinit var mAdapter: OrgSwitchAdapter

    /**
     * Decides both whether the add button is shown and whether an item click opens the edit page
     * or the details page.
     */
    private var isMainRoler = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_common_list, container, false)
        return mBinding.root
    }

    override fun lazyInit() {
        isMainRoler = AppRoom.getLoginUser()?.role_name ?: "" == "主管理员"

        //只有主管理员才有添加按钮
        if (isMainRoler) {
            mBinding.floatingAddButton.visibility = View.VISIBLE
        }

        // Clears the shared mItem before adding, so the edit page gets no selected organization
        // along with the isAdd flag.
        mBinding.floatingAddButton.setOnClickListener {
            (activity as OrganizationActivity).mItem = null
            (activity as OrganizationActivity).startFragment(
                FragmentOrgEdit::class.java,
                Bundle().apply { putBoolean("isAdd", true) })
        }

        mAdapter = OrgSwitchAdapter(object : OrgSwitchAdapter.OrgSwitchListener {
            override fun onItemClick(view: View, position: Int) {
                (activity as OrganizationActivity).mItem = mAdapter.mDataList[position] as ResultOrganization
                if (isMainRoler) {
                    (activity as OrganizationActivity).startFragment(FragmentOrgEdit::class.java)
                } else {
                    (activity as OrganizationActivity).startFragment(FragmentOrgDetails::class.java)
                }
            }

            override fun onSwitchClick(view: View, position: Int) {
                changeOrg((mAdapter.mDataList[position] as ResultOrganization).pkid.toString())
            }
        })
        initRefreshLayout()

        //请求网络(自动刷新)
        mBinding.refreshRecyclerView.autoRefresh()
    }

    /**
     * 设置RefreshLayout
     */
    private fun initRefreshLayout() {
        mBinding.refreshRecyclerView.setRefreshListener(object : RefreshRecyclerView.RefreshListener {
            override fun loadDataFromRefresh() {
                // Refresh always starts from an emptied adapter, so the response is applied with
                // reset true and replaces the list.
                resetPageRepository()
                queryAll(true, mAdapter.mPageSize, mAdapter.mPageNumber)
            }

            override fun loadDataToMore() {
                // The isLoading flag, which onComplete clears, stops a second load-more from
                // starting while one is in flight. isNoMoreData stops loading once a response came
                // back empty.
                if (!mAdapter.isLoading && !mAdapter.isNoMoreData) {
                    mAdapter.isLoading = true
                    queryAll(false, mAdapter.mPageSize, mAdapter.mPageNumber + 1)
                }
            }
        })
        mBinding.refreshRecyclerView.setEnableLoadMore(false)
        mBinding.refreshRecyclerView.setAdapter(mAdapter)
    }

    /**
     * PageRepository重置到初始状态
     */
    private fun resetPageRepository() {
        // Disposing pending requests before clearing the data keeps a late response from an
        // earlier query from refilling the emptied list.
        mCompositeDisposable.clear()
        mAdapter.clearData()
    }

    private fun queryAll(reset: Boolean, rows: Int, page: Int) {
        mCompositeDisposable.add(ApiService.checkLogin()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultLoginCheck>() {
                override fun onNext(result: ResultLoginCheck) {
                    // Set on every response, including an empty one.
                    mAdapter.loginOrgId = result.orgId

                    result.orgList?.run {
                        if (isNotEmpty()) {
                            // The whole list arrives in one response, so it is recorded as page 1
                            // of 1. For example, three organizations give setPageNumber(1, 1, 3).
                            mAdapter.setPageNumber(1, 1, size)
                            if (reset) {
                                mAdapter.setData(this)
                            } else {
                                mAdapter.addData(this)
                            }
                            // Returning early skips the empty handling and the
                            // notifyDataSetChanged call below when data arrived.
                            return
                        }
                    }
                    // Reached when orgList is null or empty. If nothing is shown, the user gets an
                    // empty-data toast; otherwise loading is marked as finished.
                    if (mAdapter.mDataList.isEmpty()) {
                        SingleToast.show(requireContext(), R.string.app_data_empty)
                    } else {
                        mAdapter.isNoMoreData = true
                    }
                    mAdapter.notifyDataSetChanged()
                }

                override fun onError(e: Throwable) {
                    Logger.i("checkLogin -- $e")
                    // Errors go through the same cleanup as success, so the loading flag and the
                    // refresh indicator are reset either way.
                    onComplete()
                }

                override fun onComplete() {
                    mAdapter.isLoading = false
                    mBinding.refreshRecyclerView.loadFinish()
                }
            }))
    }

    /**
     * The activity's loading indicator stays up until onComplete runs, which happens after a
     * success and, through onError, after a failure.
     */
    private fun changeOrg(fkorg: String) {
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(ApiService.changeOrg(fkorg)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                override fun onNext(result: ResultBean<String>) {
                    // Only a "success" result triggers the toast and re-login; any other result
                    // just dismisses the loading indicator.
                    if (result.result == "success") {
                        SingleToast.show(requireContext(), "组织已切换，将重新进入")
                        App.AppContext.INSTANCE.reLoginIn()
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.i("changeOrg -- $e")
                    onComplete()
                }

                override fun onComplete() {
                    (activity as BaseActivity).dismissLoading()
                }
            })
        )
    }
}
