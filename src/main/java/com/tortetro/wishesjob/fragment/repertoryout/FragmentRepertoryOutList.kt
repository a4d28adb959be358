/*
 * Shows a paged list of repertory-out records filtered by a status taken from the fragment
 * arguments, and opens a detail fragment when a row is tapped. lazyInit builds the list and makes
 * the first request; the pull-to-refresh handler resets the page state and requests again. Each
 * request goes through searchStorageLog, whose observer writes into mPageRepository and then
 * closes the loading dialog and refresh indicators. The adapter reads the repository's mDataList,
 * so every change to that list is followed by notifyDataSetChanged.
 */
package com.tortetro.wishesjob.fragment.repertoryout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.RepertoryOutActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.RepositoryOutListAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentProjectListBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultRepertoryOut
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils

class FragmentRepertoryOutList : LazyFragment() {
    companion object {
        /**
         * Argument key for the status; lazyInit reads it as the literal "SEARCH_TYPE".
         */
        const val SEARCH_TYPE = "SEARCH_TYPE";
        const val SEARCH_TYPE_APPROVE = 1;
        const val SEARCH_TYPE_COMPLETE = 2;

    }


    private lateinit var mBinding: FragmentProjectListBinding;
    private val mPageRepository: PageRepository<ResultRepertoryOut.Repertory> =
        PageRepository();
    private lateinit var mAdapter: RepositoryOutListAdapter;
    /**
     * Stays SEARCH_TYPE_APPROVE (1) when no arguments are set, and is sent to the API as a string,
     * e.g. 2 becomes "2".
     */
    private var mStatus = SEARCH_TYPE_APPROVE;

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_project_list, container, false);
        mBinding.searchBar.visibility = View.GONE;
        return mBinding.root;
    }

    override fun lazyInit() {
        if (arguments != null)
            mStatus = requireArguments().getInt("SEARCH_TYPE");

        // The tapped record is stored on the host activity before the detail fragment starts, so
        // the host must be a RepertoryOutActivity.
        mAdapter = RepositoryOutListAdapter(mPageRepository.mDataList, object : PreloadRvAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                (activity as RepertoryOutActivity).mListItem = mPageRepository.mDataList[position];
                (activity as RepertoryOutActivity).startFragment(FragmentRepertoryOutDetail::class.java);
            }
        });


        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL;
        };
        mBinding.recyclerView.adapter = mAdapter;
        mBinding.recyclerView.addItemDecoration(
            SpaceLLDecoration(
                AutoSizeUtils.mm2px(requireContext(), 35f),
                true
            )
        );

        initRefreshLayout();
        // The first load shows the blocking loading dialog and replaces the list; later refreshes
        // rely on the refresh header instead.
        searchStorageLog(true, true, mPageRepository.mPageSize, mPageRepository.mPageNumber);
    }

    private fun loadDataBySearch() {
        mBinding.refreshLayout.autoRefresh();
    }

    /**
     * 初始化刷新控件
     */
    private fun initRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener {
            // Clears any no-more-data footer state left by an earlier load so the new data can
            // page again.
            mBinding.refreshLayout.resetNoMoreData();
            loadDataFromRefresh();
        };

        mBinding.refreshLayout.setOnLoadMoreListener {
            loadMoreData();
        };
        // Only pull-to-refresh is enabled here, so the load-more listener does not fire while this
        // stays false.
        mBinding.refreshLayout.setEnableLoadMore(false);
    }

    private fun loadMoreData() {
        // isLoading stops overlapping page requests and is cleared only in onComplete;
        // isNoMoreData is set when a page comes back empty.
        if (!mPageRepository.isLoading && !mPageRepository.isNoMoreData) {
            mPageRepository.isLoading = true;
            loadDataFromMore(mPageRepository.mPageNumber + 1);
        }
    }

    private fun loadDataFromRefresh() {
        resetPageRepository();
        searchStorageLog(false, true, mPageRepository.mPageSize, mPageRepository.mPageNumber);
    }

    private fun loadDataFromMore(pageNumber: Int) {
        searchStorageLog(false, false, mPageRepository.mPageSize, pageNumber);
    }


    private fun resetPageRepository() {
        // Pending requests are disposed first, so an older response cannot reach the observer
        // after the page state has been reset.
        mCompositeDisposable.clear();
        mPageRepository.reSet();
        mAdapter.notifyDataSetChanged();
    }

    private fun searchStorageLog(showLoading: Boolean, reset: Boolean, rows: Int, page: Int) {
        if (showLoading)
            (activity as BaseActivity).showLoading();

        // Hidden during the request; onComplete shows it again if the list is still empty.
        mBinding.layoutEmpty.visibility = View.GONE;
        mCompositeDisposable.add(
            ApiService
                .searchStorageLog(mStatus.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultRepertoryOut>() {
                    override fun onNext(result: ResultRepertoryOut) {
                        // An empty first load only shows a toast, while an empty result on a
                        // non-empty list marks the end of the data.
                        if (result.data == null || result.data!!.isEmpty()) {
                            if (mPageRepository.mDataList.isEmpty())
                                SingleToast.show(requireContext(), R.string.app_data_empty);
                            else {
                                mPageRepository.isNoMoreData = true;
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {

                            // A reset request replaces the list and a load-more request appends to
                            // it.
                            if (reset)
                                mPageRepository.setPageData(result.data!!);
                            else
                                mPageRepository.addPageData(result.data!!);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("searchMaterialBudget -- $e");
                        // RxJava does not call onComplete after onError, so it is called here to
                        // close the dialog, the refresh state and the isLoading flag just as on
                        // success.
                        onComplete();
                    }

                    override fun onComplete() {
                        if (showLoading)
                            (activity as BaseActivity).dismissLoading();

                        // Only the indicator that is currently running is finished; a load-more
                        // ends with the no-more-data footer when onNext found an empty page.
                        if (mBinding.refreshLayout.state == RefreshState.Refreshing)
                            mBinding.refreshLayout.finishRefresh();
                        else if (mBinding.refreshLayout.state == RefreshState.Loading) {
                            if (mPageRepository.isNoMoreData)
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                            else
                                mBinding.refreshLayout.finishLoadMore();
                        }

                        mPageRepository.isLoading = false;
                        if (mPageRepository.mDataList.isEmpty())
                            mBinding.layoutEmpty.visibility = View.VISIBLE;
                        else
                            mBinding.layoutEmpty.visibility = View.GONE;
                    }
                })
        )
    }
}
