/*
 * Displays a notice list screen. onCreateView inflates a data-bound layout, sets the title and
 * hides the search bar. The lazyInit override then adds back navigation, a NoticeListAdapter over
 * the page repository's data list, a vertical layout and item spacing. The paging methods all
 * share mPageRepository: search and pull-to-refresh reset it and query its current page, while
 * preload and load-more go through loadMoreData to ask for the next page. Every path ends in
 * getDevicesByQuery, whose first flag decides whether the host activity shows its loading
 * indicator.
 */
package com.tortetro.wishesjob.fragment.notice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.NoticeListAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.databinding.FragmentListTitleSearchBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import me.jessyan.autosize.utils.AutoSizeUtils

class FragmentNotice : LazyFragment() {

    /**
     * Holds the paging state that every load path reads and resets: the data list, page size and
     * number, and the loading and no-more-data flags.
     */
    private val mPageRepository = PageRepository<Any>()
    private lateinit var mBinding: FragmentListTitleSearchBinding
    private lateinit var mAdapter: NoticeListAdapter
    private var mSearchString: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_list_title_search, container, false
        )

        mBinding.titleBar.setText(R.string.notice)
        mBinding.searchBar.visibility = View.GONE
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        checkPrivilege()

    }


    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }

        mAdapter = NoticeListAdapter(mPageRepository.mDataList, object : PreloadRvAdapter.ItemClickListener {
            override fun onItemClick(view: View, pos: Int) {

            }
        })

        // Preloading near the end of the list reuses loadMoreData, so the same guard that limits
        // load-more also stops duplicate preload requests.
        mAdapter.setOnPreload { loadMoreData() }

        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply { orientation = RecyclerView.VERTICAL }
        mBinding.recyclerView.adapter = mAdapter
        // The 35 mm spacing is converted to pixels through AutoSizeUtils, so the gap scales with
        // the screen.
        mBinding.recyclerView.addItemDecoration(
            SpaceLLDecoration(
                AutoSizeUtils.mm2px(requireContext(), 35f),
                true
            )
        )

        // The empty-state layout is shown before any data arrives.
        mBinding.layoutEmpty.visibility = View.VISIBLE
        mAdapter.notifyDataSetChanged()
    }


    private fun loadDataBySearch() {
        resetPageRepository()
        getDevicesByQuery(true, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }


    private fun initRefreshLayout() {
        mBinding.refreshLayout.setOnRefreshListener {
            // Clears the refresh layout's no-more-data state so that load-more works again on the
            // reloaded list.
            mBinding.refreshLayout.resetNoMoreData()
            loadDataFromRefresh()
        }
        mBinding.refreshLayout.setOnLoadMoreListener { loadMoreData() }
    }


    private fun loadMoreData() {
        // Returns early while a page is loading or after the last page. For example, with
        // mPageNumber 1 and neither flag set, it marks loading and requests page 2 without
        // changing mPageNumber here.
        if (mPageRepository.isLoading || mPageRepository.isNoMoreData) return

        mPageRepository.isLoading = true
        loadDataFromMore(mPageRepository.mPageNumber + 1)
    }


    private fun loadDataFromRefresh() {
        resetPageRepository()
        getDevicesByQuery(false, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }


    private fun loadDataFromMore(pageNumber: Int) {
        getDevicesByQuery(false, false, mPageRepository.mPageSize, pageNumber)
    }


    private fun resetPageRepository() {
        // Clearing the disposables first stops pending responses from being delivered into the
        // repository after it is reset.
        mCompositeDisposable.clear()
        mPageRepository.reSet()
        mAdapter.notifyDataSetChanged()
    }


    /**
     * isLoading decides whether the host activity's loading indicator appears, and only the search
     * path passes true. isFriRefresh is true for search and refresh, and false for load-more.
     */
    private fun getDevicesByQuery(isLoading: Boolean, isFriRefresh: Boolean, pageSize: Int, pageNumber: Int) {

        if (isLoading) (activity as BaseActivity).showLoading()

    }


    private fun checkPrivilege() {
    }


}
