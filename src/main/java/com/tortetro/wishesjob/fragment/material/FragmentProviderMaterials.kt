/*
 * Shows the materials bound to one distributor and lets the user unbind one row or all of them.
 * Setup waits for lazyInit, which wires the title bar, adapter and refresh layout, reads
 * fkDistributor from the arguments and then makes the first request. Every list change runs
 * through mPageRepository.mDataList, which the adapter is built over and which the empty layout is
 * checked against. A refresh, whether pulled or started by a search, resets the repository and
 * reloads. Unbinding confirms through the host activity's delete dialog and then edits the local
 * list instead of reloading.
 */
package com.tortetro.wishesjob.fragment.material

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdalia.dialog.UniversalDialog
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MaterialManageActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.ProviderMaterialsAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentListTitleSearchBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultData
import com.tortetro.wishesjob.model.net.ResultMaterials
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.SearchBar
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 供应商原料
 */
class FragmentProviderMaterials : LazyFragment() {
    //data binding
    private lateinit var mBinding: FragmentListTitleSearchBinding
    /**
     * Built over mPageRepository.mDataList, so each change to that list here is followed by
     * notifyDataSetChanged.
     */
    private lateinit var mAdapter: ProviderMaterialsAdapter

    //data model
    private val mPageRepository = PageRepository<ResultMaterials>()

    //搜索字段
    private var mSearchString: String? = null

    //经销商Id
    private var fkDistributor: String = ""

    /**
     * Only sets the title and hides the search bar; listeners are attached later in lazyInit, once
     * mBinding exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_title_search, container, false)
        mBinding.titleBar.setText("已绑定材料")
        mBinding.searchBar.visibility = View.GONE
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        // An empty list only shows a toast; otherwise the confirm dialog leads to
        // delMaterialDistributorMap with its default index of -1, meaning every row.
        mBinding.titleBar.setOnAddTextListener("全部解除") {
            if (mPageRepository.mDataList.isEmpty()) {
                SingleToast.show(requireContext(), "还没有绑定的材料")
                return@setOnAddTextListener
            }
            (activity as BaseActivity).showDeleteDialog(object : UniversalDialog.OnClickListener {
                override fun onClick(dialog: UniversalDialog, v: View) {
                    delMaterialDistributorMap()
                }
            })
        }
        mBinding.searchBar.setSearchListener(object : SearchBar.SearchListener {
            override fun doSearch(word: String) {
                mSearchString = word
                loadDataBySearch()
            }

        })
        // The tapped row is stored on the activity before FragmentMaterialEdit starts, so the edit
        // screen can read it from there.
        mAdapter = ProviderMaterialsAdapter(mPageRepository.mDataList, object : ProviderMaterialsAdapter.ProviderMaterialsItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                (activity as MaterialManageActivity).mListItem = mPageRepository.mDataList[position]
                (activity as MaterialManageActivity).startFragment(FragmentMaterialEdit::class.java, Bundle().apply {
                    putBoolean("edit", true)
                })
            }

            // The position is captured when the dialog opens and is used again in the confirm
            // callback.
            override fun onUnbindClick(view: View, position: Int) {
                (activity as BaseActivity).showDeleteDialog(object : UniversalDialog.OnClickListener {
                    override fun onClick(dialog: UniversalDialog, v: View) {
                        delMaterialDistributorMap(position)
                    }
                })
            }

        })

        mAdapter.setOnPreload { }

        mBinding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(requireContext()).apply { orientation = RecyclerView.VERTICAL }
            it.adapter = mAdapter
            // 35 is converted to pixels for the current screen before it is used as the item
            // spacing.
            it.addItemDecoration(SpaceLLDecoration(AutoSizeUtils.mm2px(requireContext(), 35f), true))
        }

        initRefreshLayout()

        // Must run before the request below, which sends fkDistributor; a missing argument becomes
        // an empty string.
        fkDistributor = arguments?.getString("fkDistributor") ?: ""

        // Only this first load shows the blocking loading dialog; refreshes and load-more pass
        // false.
        getMaterialsByDistributor(true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    private fun initRefreshLayout() {
        mBinding.refreshLayout.run {
            // Clears the footer's no-more-data state so loading more can trigger again, then
            // reloads from the reset first page.
            setOnRefreshListener {
                it.resetNoMoreData()
                loadDataFromRefresh()
            }
            // 设置Footer显示监听器,加载更多
            setOnLoadMoreListener { loadMoreData() }
            //强制 Footer 禁用加载更多(内容将满屏时仍然不会显示加载更多触发事件)
            setEnableLoadMore(false)
        }
    }

    /**
     * Skips the call while a request is in flight or the end was reached; onComplete clears
     * isLoading.
     */
    private fun loadMoreData() {
        if (mPageRepository.isLoading || mPageRepository.isNoMoreData) return
        mPageRepository.isLoading = true
        loadDataFromMore(mPageRepository.mPageNumber + 1)
    }

    private fun loadDataBySearch() {
        // Search does not call the API directly: autoRefresh fires the refresh listener, which
        // resets and reloads.
        mBinding.refreshLayout.autoRefresh()
    }

    private fun loadDataFromRefresh() {
        resetPageRepository()
        getMaterialsByDistributor(false, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    private fun loadDataFromMore(page: Int) {
        getMaterialsByDistributor(false, mPageRepository.mPageSize, page)
    }

    /**
     * 重置分页相关的数据值
     */
    private fun resetPageRepository() {
        // Disposes pending requests first, so an older response cannot write into the list after
        // it is reset.
        mCompositeDisposable.clear()
        mPageRepository.reSet()
        mAdapter.notifyDataSetChanged()
    }

    private fun getMaterialsByDistributor(showLoading: Boolean, rows: Int, page: Int) {
        if (showLoading) (activity as BaseActivity).showLoading()
        mBinding.layoutEmpty.visibility = View.GONE

        mCompositeDisposable.add(ApiService
                .getMaterialsByDistributor(fkDistributor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultData<List<ResultMaterials>>>() {
                    // A non-empty response is stored in one call and at once marked as the last
                    // page, so load-more never asks for another.
                    override fun onNext(result: ResultData<List<ResultMaterials>>) {
                        if (result.data != null && result.data!!.isNotEmpty()) {
                            mPageRepository.setPageData(result.data!!)

                            mPageRepository.isNoMoreData = true
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            mAdapter.notifyDataSetChanged()
                            return
                        }

                        // An empty response on an empty list only shows a toast; on a list that
                        // already has rows it marks the end of the data.
                        if (mPageRepository.mDataList.isEmpty()) SingleToast.show(requireContext(), R.string.app_data_empty)
                        else {
                            mPageRepository.isNoMoreData = true
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        mAdapter.notifyDataSetChanged()
                    }

                    // Routes to onComplete so that the dialog is dismissed, the header or footer
                    // animation ends and isLoading is cleared on failure too.
                    override fun onError(e: Throwable) {
                        Logger.i("getAllDistributorsByOrg -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        if (showLoading) (activity as BaseActivity).dismissLoading()
                        // Finishes whichever animation started this request; for example, a
                        // pull-to-refresh leaves the state at Refreshing, so finishRefresh is
                        // called.
                        if (mBinding.refreshLayout.state == RefreshState.Refreshing) mBinding.refreshLayout.finishRefresh()
                        else if (mBinding.refreshLayout.state == RefreshState.Loading) {
                            if (mPageRepository.isNoMoreData) mBinding.refreshLayout.finishLoadMoreWithNoMoreData() else mBinding.refreshLayout.finishLoadMore()//加载完成
                        }
                        mPageRepository.isLoading = false
                        // The empty layout is shown again whenever the list ends up empty, after
                        // success or failure.
                        mBinding.layoutEmpty.visibility = if (mPageRepository.mDataList.isEmpty()) View.VISIBLE else View.GONE
                    }

                })
        )
    }

    /**
     * With index -1 the pkids of all rows are joined with commas, with none after the last one;
     * for example, rows 3, 7 and 9 give "3,7,9". Any other index sends only that row's pkid.
     */
    fun delMaterialDistributorMap(index: Int = -1) {
        var pkid = ""
        if (index == -1) {
            mPageRepository.mDataList.forEachIndexed { position, resultMaterials ->
                pkid = pkid.plus(resultMaterials.pkid)
                if (position < mPageRepository.mDataList.size - 1) pkid = pkid.plus(",")
            }
        } else pkid = mPageRepository.mDataList[index].pkid.toString()

        mCompositeDisposable.add(ApiService
                .delMaterialDistributorMap(fkDistributor, pkid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<ResultBean<String?>>() {
                    override fun onNext(result: ResultBean<String?>) {
                        (activity as BaseActivity).dismissLoading()
                        // On "success" the rows are removed locally: the whole list for -1,
                        // otherwise the one at index. Any other result only shows a toast.
                        if (result.result == "success") {
                            if (index == -1) mPageRepository.mDataList.clear()
                            else mPageRepository.mDataList.removeAt(index)
                            mAdapter.notifyDataSetChanged()
                        } else SingleToast.show(requireContext(), "解绑失败")
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("delMaterialDistributorMap -- $e")
                        // The list stays unchanged on failure, so the rows remain visible.
                        SingleToast.show(requireContext(), "解绑失败")
                        (activity as BaseActivity).dismissLoading()
                    }

                    override fun onComplete() {
                        // Runs after onNext, so the empty layout reflects the list once the unbind
                        // has been applied.
                        mBinding.layoutEmpty.visibility = if (mPageRepository.mDataList.isEmpty()) View.VISIBLE else View.GONE
                    }

                }))
    }
}
