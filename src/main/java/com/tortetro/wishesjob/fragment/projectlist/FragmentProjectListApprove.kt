/*
 * Shows a paged list of projects awaiting approval, built the first time lazyInit runs. lazyInit
 * wires an adapter over the page repository's list, hooks up refresh and load-more, and fetches
 * the first page. Every request goes through getProjectList, which either replaces or appends rows
 * and updates the repository's paging state. The host activity must be a ProjectListActivity,
 * because it is cast to one for the loading dialog and navigation.
 */
package com.tortetro.wishesjob.fragment.projectlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ProjectListActivity
import com.tortetro.wishesjob.adapter.ProjectListApproveAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentProjectListBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultProjectListDTO
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.utils.AutoSizeUtils

class FragmentProjectListApprove : LazyFragment() {

	private lateinit var mBinding: FragmentProjectListBinding
	private lateinit var mAdapter: ProjectListApproveAdapter
	/**
	 * Owns the list the adapter displays and the paging flags isLoading and isNoMoreData, so the
	 * list must only be changed through it, followed by an adapter notify.
	 */
	private val mPageRepository = PageRepository<ResultProjectListDTO>()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		mBinding = DataBindingUtil.inflate(
			inflater,
			R.layout.fragment_project_list,
			container,
			false
		)
		return mBinding.root
	}

	override fun lazyInit() {
		mAdapter =
			ProjectListApproveAdapter(
				mPageRepository.mDataList,
				object : ProjectListApproveAdapter.ProjectApproveItemClickListener {
					override fun onAgreeClick(view: View, position: Int) {
						(activity as ProjectListActivity).mProjectListItem = mPageRepository.mDataList[position]
						(activity as ProjectListActivity).startFragment(
							FragmentProjectApproveSetHome::class.java
						)
					}

					override fun onUpdateClick(view: View, position: Int) {
					}

					override fun onRefuseClick(view: View, position: Int) {
					}

					override fun onItemClick(view: View, position: Int) {
					}
				})
		// Preload from the adapter and the refresh layout's load-more both end in loadMoreData,
		// whose guard drops the duplicate call.
		mAdapter.setOnPreload {
			loadMoreData()
		}
		mBinding.recyclerView.layoutManager =
			LinearLayoutManager(requireContext()).apply { orientation = LinearLayoutManager.VERTICAL }
		mBinding.recyclerView.adapter = mAdapter
		mBinding.recyclerView.addItemDecoration(
			SpaceLLDecoration(
				AutoSizeUtils.mm2px(
					requireContext(),
					35f
				), true
			)
		)
		initRefreshLayout()

		// 获取数据
		getProjectList(true, true, null, null, mPageRepository.mPageSize, mPageRepository.mPageNumber)
	}


	private fun initRefreshLayout() {
		mBinding.refreshLayout.setOnRefreshListener {
			// Clears an earlier no-more-data state, so load-more works again after a refresh.
			mBinding.refreshLayout.resetNoMoreData()
			loadDataFromRefresh()
		}
		mBinding.refreshLayout.setOnLoadMoreListener {
			loadMoreData()
		}
	}


	private fun loadMoreData() {
		// isLoading is set here and cleared only in onComplete, so a second load-more is skipped
		// while one is pending.
		if (mPageRepository.isLoading || mPageRepository.isNoMoreData) {
			return
		}
		mPageRepository.isLoading = true
		loadDataFromMore(mPageRepository.mPageNumber + 1)
	}

	private fun loadDataFromRefresh() {
		resetPageRepository()
		getProjectList(false, true, null, null, mPageRepository.mPageSize, mPageRepository.mPageNumber)
	}

	private fun loadDataFromMore(pageNumber: Int) {
		getProjectList(false, false, null, null, mPageRepository.mPageSize, pageNumber)
	}

	/**
	 * 重置分页器数据
	 */
	private fun resetPageRepository() {
		// Drops pending subscriptions from the inherited composite, so a late load-more result
		// cannot be appended after the reset.
		mCompositeDisposable.clear()
		mPageRepository.reSet()
		mAdapter.notifyDataSetChanged()
	}


	private fun getProjectList(
		showLoading: Boolean,
		reset: Boolean,
		searchSite: String?,
		searchProject: String?,
		rows: Int,
		page: Int
	) {
		if (showLoading) {
			(activity as ProjectListActivity).showLoading()
		}
		// Hidden while the request runs; onComplete shows it again if the list is still empty.
		mBinding.layoutEmpty.visibility = View.GONE
		mCompositeDisposable.add(
			ApiService.getProjectList(searchSite, searchProject, "1", "0",
				rows.toString(), page.toString()
			)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(object :
					DisposableObserver<ResultPage<ResultProjectListDTO>>() {
					override fun onNext(result: ResultPage<ResultProjectListDTO>) {
						// An empty page shows a toast on the first load; on later pages it marks
						// the end of the data, e.g. page 3 returning no rows stops further
						// loading.
						if (result.rows.isNullOrEmpty()) {
							if (mPageRepository.mDataList.isEmpty()) {
								SingleToast.show(requireContext(), R.string.app_data_empty)
							} else {
								mPageRepository.isNoMoreData = true
								mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
							}
							mAdapter.notifyDataSetChanged()
							return
						}
						mPageRepository.setPageNumber(
							result.page,
							result.total,
							result.records
						)
						// A first load or refresh replaces the list, while load-more appends to
						// it.
						if (reset) {
							mPageRepository.setPageData(result.rows!!)
						} else {
							mPageRepository.mDataList.size.let {
								mPageRepository.addPageData(result.rows!!)
							}
						}
						mAdapter.notifyDataSetChanged()
					}

					override fun onError(e: Throwable) {
						Logger.i("getProjectList -- $e")
						// Runs the same cleanup as success, so the indicators stop and isLoading
						// is cleared even on failure.
						onComplete()
					}

					override fun onComplete() {
						if (showLoading) {
							(activity as ProjectListActivity).dismissLoading()
						}
						// Only the indicator that started this request is finished, whether
						// refresh or load-more.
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

						// Decided after the list is final, so a failed first load still shows the
						// empty layout.
						if (mPageRepository.mDataList.isEmpty()) {
							mBinding.layoutEmpty.visibility = View.VISIBLE
						} else {
							mBinding.layoutEmpty.visibility = View.GONE
						}
					}
				})
		)
	}

}
