/*
 * Shows the organisation's roles as a paged list and lets users with enough privilege add new
 * roles. lazyInit wires the title bar, list and refresh layout, then loads the first page.
 * Pull-to-refresh, search and a successful add all reset the PageRepository and reload page one.
 * The adapter's preload callback requests the next page. Every request goes through
 * getAllRolesByOrg, which writes into the PageRepository whose mDataList the adapter displays
 * directly, and shares mCompositeDisposable and the repository's isLoading and isNoMoreData flags.
 */
package com.tortetro.wishesjob.fragment.role

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.valdalia.dialog.UniversalDialog
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.RoleManageActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.RoleListAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentListTitleSearchBinding
import com.tortetro.wishesjob.dialog.RoleEditContenter
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.SearchBar
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

class FragmentRoleMange : LazyFragment() {
    /**
     * Assigned in lazyInit, so resetPageRepository and the observers, which notify it, must not
     * run before lazyInit.
     */
    private lateinit var mAdapter: RoleListAdapter
    private lateinit var mBinding: FragmentListTitleSearchBinding

    private var mSearchString: String? = null

    /**
     * Holds the rows, the page size and number, and the loading and no-more-data flags. Its
     * mDataList is the same list given to the adapter, so changes made here appear after
     * notifyDataSetChanged.
     */
    private val mPageRepository = PageRepository<ResultManHour.RoleListDTO>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_list_title_search, container, false
        )
        mBinding.apply {
            titleBar.setText(R.string.role_manage)
            searchBar.visibility = View.GONE
        }

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in lazyInit because it only needs the inflated title bar and the
        // host activity.
        checkPrivilege()
    }

    private fun checkPrivilege() {
        // Only a privilege value of 7 or more attaches the add listener. Below that, the title
        // bar's add action does nothing here. The host must be a BaseActivity or the cast throws.
        if ((activity as BaseActivity).mPagePrivilegeVal >= 7) {
            mBinding.titleBar.setOnAddListener {
                showNewRoleDialog()
            }
        }
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }
        // A search stores the word and then triggers autoRefresh, so it goes through the same
        // refresh listener as a pull gesture.
        mBinding.searchBar.setSearchListener(object : SearchBar.SearchListener {
            override fun doSearch(word: String) {
                mSearchString = word
                loadDataBySearch()
            }

        })
        mAdapter = RoleListAdapter(
            mPageRepository.mDataList,
            object : PreloadRvAdapter.ItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    (activity as RoleManageActivity).apply {
                        // The detail fragment gets its item from the activity's mListItem, so it
                        // is set before startFragment. This cast needs the host to be a
                        // RoleManageActivity.
                        mListItem = mPageRepository.mDataList[position]
                        startFragment(FragmentRoleDetail::class.java)
                    }
                }
            })
        // Shares loadMoreData with the refresh layout's load-more listener, so both paths go
        // through the same isLoading and isNoMoreData guard.
        mAdapter.setOnPreload { loadMoreData() }
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = this@FragmentRoleMange.mAdapter
        }
        // Item spacing is given as 35 in AutoSize mm units and converted to pixels for the current
        // screen.
        mBinding.recyclerView.addItemDecoration(
            SpaceLLDecoration(
                AutoSizeUtils.mm2px(
                    requireContext(),
                    35f
                ), true
            )
        )

        initRefreshLayout()
        // 初始加载数据
        getAllRolesByOrg(true, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    private fun initRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener {
            // Clears any earlier no-more-data footer state so paging can start again after the
            // reload.
            mBinding.refreshLayout.resetNoMoreData()
            loadDataFromRefresh()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            loadMoreData()
        }
        // The load-more gesture is switched off, so further pages arrive through the adapter's
        // preload callback.
        mBinding.refreshLayout.setEnableLoadMore(false)
    }

    private fun loadMoreData() {
        // isLoading is set here and cleared only in onComplete. If page 3 is still pending when
        // preload fires again, the call returns at once instead of asking for page 4 twice.
        if (mPageRepository.isLoading || mPageRepository.isNoMoreData) return
        mPageRepository.isLoading = true
        // The repository's page number only moves forward when setPageNumber runs on a non-empty
        // response, so a failed request is followed by a request for the same page.
        loadDataFromMore(mPageRepository.mPageNumber + 1)
    }

    private fun loadDataBySearch() {
        mBinding.refreshLayout.autoRefresh()
    }

    private fun loadDataFromRefresh() {
        resetPageRepository()
        getAllRolesByOrg(false, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    private fun loadDataFromMore(pageNumber: Int) {
        getAllRolesByOrg(false, false, mPageRepository.mPageSize, pageNumber)
    }

    private fun resetPageRepository() {
        // Disposes pending requests so a late page response cannot append rows to the list that is
        // about to be reset.
        mCompositeDisposable.clear()
        mPageRepository.reSet()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * showLoading controls the blocking dialog; reset chooses between replacing the list and
     * appending the new rows.
     */
    private fun getAllRolesByOrg(showLoading: Boolean, reset: Boolean, rows: Int, page: Int) {
        if (showLoading) (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.getAllRolesByOrg(rows, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPage<ResultManHour.RoleListDTO>>() {
                    override fun onNext(result: ResultPage<ResultManHour.RoleListDTO>) {
                        // An empty page on an empty list means there is no data at all, for
                        // example after a refresh, so only a toast is shown. An empty page after
                        // earlier pages marks the end of paging.
                        if (result.rows == null || result.rows!!.isEmpty()) {
                            if (mPageRepository.mDataList.isEmpty()) {
                                SingleToast.show(requireContext(), R.string.app_data_empty)
                            } else {
                                mPageRepository.isNoMoreData = true
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                            mAdapter.notifyDataSetChanged()
                            return
                        }
                        // Updates the repository's paging state from the server's page, total and
                        // records before the rows are stored.
                        mPageRepository.setPageNumber(result.page, result.total, result.records)
                        if (reset) {
                            mPageRepository.setPageData(result.rows!!)
                        } else {
                            mPageRepository.addPageData(result.rows!!)
                        }
                        mAdapter.notifyDataSetChanged()
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getAllRolesByOrg -- $e")
                        // Errors are only logged. Routing to onComplete still dismisses the
                        // dialog, finishes the refresh indicator and clears isLoading.
                        onComplete()
                    }

                    override fun onComplete() {
                        if (showLoading) (activity as BaseActivity).dismissLoading()
                        // Checks the layout's actual state rather than the reset flag, because a
                        // refresh may be a search-triggered autoRefresh and paging may come from
                        // preload with no footer showing.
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
                })
        )
    }

    private fun showNewRoleDialog() {
        // The dialog is 85% of the AutoSize screen width, for example 918 px on a 1080 px screen,
        // and cannot be dismissed by touching outside it.
        UniversalDialog.Builder(childFragmentManager, "new")
            .setContent(
                RoleEditContenter(
                    null, null, false,
                    object : RoleEditContenter.EditCallBack {
                        override fun onSave(name: String) {
                            addRole(name)
                        }
                    })
            )
            .setNoPadding()
            .setWidth((AutoSizeConfig.getInstance().screenWidth * 0.85f).toInt())
            .setBackgroundResource(R.drawable.selector_item_material_child)
            .setBackgroundDimAmount(0.5f)
            .setCanceledOnTouchOutside(false)
            .build()
            .show()
    }

    private fun addRole(name: String) {
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.addRole(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        SingleToast.show(requireContext(), result.result.toString())
                        // The server's result is always shown as a toast, but only the exact
                        // string "success" reloads the list from page one.
                        if (result.result == "success") {
                            loadDataFromRefresh()
                        }
                        // Called directly so the loading dialog is dismissed as soon as the result
                        // has been handled.
                        onComplete()
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("addRole -- $e")
                        // As with the list request, failures are only logged, and the dialog is
                        // dismissed through onComplete.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }
}
