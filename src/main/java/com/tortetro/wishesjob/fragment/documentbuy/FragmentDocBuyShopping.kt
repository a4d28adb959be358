/*
 * Shows a shopping cart as a multi-select list and keeps it in step with a view model shared with
 * the host activity. Every cart load goes through getShoppingCartList, which fills mPageRepository
 * and then settles the refresh header, the loading dialog and the empty view in onComplete.
 * Selecting a row stores its index and opens the detail fragment through DocumentBuyActivity. A
 * true confirmLiveData value later removes that stored row, and any refreshShoppingLiveData value
 * reloads the list. onCreateView must run before lazyInit, because lazyInit uses the lateinit
 * binding.
 */
package com.tortetro.wishesjob.fragment.documentbuy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.DocumentBuyActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.DocBuyShoppingListAdapter
import com.tortetro.wishesjob.adapter.EasyAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentDocbuyShoppingBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultShoppingCart
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.viewmodel.documentbuy.DocBuyViewModel
import com.tortetro.wishesjob.widget.SearchBar
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils

class FragmentDocBuyShopping : LazyFragment() {

    private lateinit var mBinding : FragmentDocbuyShoppingBinding

    /**
     * Scoped to the activity's ViewModelStore, so other fragments of the same activity that ask
     * for DocBuyViewModel this way get this same instance and can post to its LiveData.
     */
    private val mViewModelLazy = createViewModelLazy(DocBuyViewModel::class, {requireActivity().viewModelStore}, {requireActivity().defaultViewModelProviderFactory})

    private val mViewModel : DocBuyViewModel
        get() = mViewModelLazy.value

    /**
     * Assigned only in lazyInit, so touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter : DocBuyShoppingListAdapter

    /**
     * Holds the rows, page counters and the isLoading and isNoMoreData flags that gate paging; the
     * adapter is built over its mDataList.
     */
    private val mPageRepository = PageRepository<ResultShoppingCart>()

    /** 搜索内容 */
    private var mSearchString : String? = null

    /** 单条Item的Position */
    private var itemPosition : Int = 0

    /**
     * Only inflates the binding; listeners, adapter and the first request are deferred to
     * lazyInit.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_docbuy_shopping, container, false)

        // 隐藏搜索栏
        mBinding.searchBar.visibility = View.GONE

        return mBinding.root
    }

    override fun lazyInit() {

        mBinding.searchBar.setSearchListener(object : SearchBar.SearchListener {
            // The word is stored, then autoRefresh runs the refresh listener, which reloads the
            // list.
            override fun doSearch(word: String) {
                mSearchString = word

                loadDataBySearch()
            }
        })

        mAdapter = DocBuyShoppingListAdapter(mPageRepository.mDataList, object : DocBuyShoppingListAdapter.DocBuyShoppingClickListener {
            override fun onItemClick(view: View, position: Int) {

            }

            override fun onDetailClick(view: View, position: Int) {

            }
        })

        // 多选模式
        mAdapter.selectMode = EasyAdapter.SelectMode.MULTI_SELECT

        // 点击进入详情
        mAdapter.setOnItemMultiSelectListener(object: EasyAdapter.OnItemMultiSelectListener<ResultShoppingCart> {
            // Fires on every toggle, selecting or deselecting, so both open the detail screen for
            // that row.
            override fun onItemSelectListener(holder: EasyAdapter.BaseHolder<ResultShoppingCart>, itemPosition: Int, isSelected: Boolean) {

                Logger.e("riri ------ itemPosition - $itemPosition ------------ isSelected : $isSelected")

                clickDetail(itemPosition)
            }

        })

        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        mBinding.recyclerView.adapter = mAdapter
        // The 35 mm spacing is converted to pixels for the current screen by AutoSizeUtils.
        mBinding.recyclerView.addItemDecoration(SpaceLLDecoration(AutoSizeUtils.mm2px(requireContext(),35f), true))

        // The refresh and load-more listeners are set before the first request, so autoRefresh
        // calls made later already reach them.
        initRefreshLayout()

        // 获取购物车列表
        getShoppingCartList(true, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)

        // The observer is bound to this fragment's lifecycle, so a value posted while the fragment
        // is not started arrives when it starts again. A true value removes the row last opened in the detail screen.
        mViewModel.confirmLiveData.observe(this) {
            // Skips null values, so only true or false is acted on.
            if (it == null) return@observe

            // The removal is posted to run later on the UI thread through the refresh layout's
            // queue, not inside the observer call.
            if (it) mBinding.refreshLayout.post {
                // Guards against a stale index; for example, if a reload left 2 rows and
                // itemPosition is 2, nothing is removed.
                if (itemPosition >= mPageRepository.mDataList.size) {
                    return@post
                }
                mPageRepository.mDataList.removeAt(itemPosition)
                mAdapter.notifyItemRemoved(itemPosition)
                if (mPageRepository.mDataList.isEmpty()) {
                    mBinding.layoutEmpty.visibility = View.VISIBLE
                } else {
                    mBinding.layoutEmpty.visibility = View.GONE
                }
            }
        }

        // Any emitted value, whatever it is, triggers a full reload through the refresh listener.
        mViewModel.refreshShoppingLiveData.observe(this) {
            mBinding.refreshLayout.autoRefresh()
        }
    }

    private fun loadDataBySearch() {
        mBinding.refreshLayout.autoRefresh()
    }

    private fun initRefreshLayout() {

        mBinding.refreshLayout.setOnRefreshListener {
            // Clears the footer's no-more-data state, so paging can resume after the reload.
            mBinding.refreshLayout.resetNoMoreData()

            loadDataFromRefresh()
        }

        mBinding.refreshLayout.setOnLoadMoreListener {
            loadMoreData()
        }

        // Load more is turned off here, so the listener above stays idle unless something enables
        // it.
        mBinding.refreshLayout.setEnableLoadMore(false)
    }

    private fun loadMoreData() {
        // Blocks a second request while one is in flight, and any request once the last page has
        // been reached; isLoading is cleared again in onComplete.
        if (mPageRepository.isLoading || mPageRepository.isNoMoreData) return

        mPageRepository.isLoading = true

        // Only a local copy is advanced, so with mPageNumber 1 it asks for page 2; the
        // repository's counter changes only when a response is stored.
        var pageNumber = mPageRepository.mPageNumber
        pageNumber++

        // 重新请求接口
        loadDataFromMore(pageNumber)
    }

    /**
     * No loading dialog here, because the refresh header already shows progress.
     */
    private fun loadDataFromRefresh() {
        // 重置分页
        resetPageRepository()

        // 获取购物车列表
        getShoppingCartList(false, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    private fun loadDataFromMore(pageNumber: Int) {
        // 获取购物车列表
        getShoppingCartList(false, false, mPageRepository.mPageSize, pageNumber)
    }

    private fun resetPageRepository() {
        // 清空
        mCompositeDisposable.clear()

        // 分页状态重置
        mPageRepository.reSet()

        // 通知刷新
        mAdapter.notifyDataSetChanged()
    }

    /** 获取购物车列表 */
    private fun getShoppingCartList(isShowLoading: Boolean, isRefresh: Boolean, pageSize: Int, pageNumber: Int) {

        // Casts the host to BaseActivity, which throws ClassCastException if the fragment sits in
        // another activity.
        if (isShowLoading) (activity as BaseActivity).showLoading()

        // The empty view is hidden while loading and decided again in onComplete.
        mBinding.layoutEmpty.visibility = View.GONE

        // The request runs on the IO scheduler and delivers on the main thread, so the callbacks
        // can touch views.
        mCompositeDisposable.add(
            ApiService.getMaterialShoppingCart()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPage<ResultShoppingCart>>() {
                    override fun onNext(it: ResultPage<ResultShoppingCart>) {

                        // Any non-empty response stores its rows and page metadata and then marks
                        // the end of paging, so a single response finishes the list.
                        if (it.rows.isNullOrEmpty().not()){
                            mPageRepository.setPageNumber(it.page, it.total, it.records)
                            mPageRepository.setPageData(it.rows!!)

                            mPageRepository.isNoMoreData = true
                            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        else {
                            // An empty response with no rows so far shows a toast, while one that
                            // comes after loaded rows only marks the end of paging.
                            if (mPageRepository.mDataList.isEmpty()) {
                                SingleToast.show(requireContext(), R.string.app_data_empty)
                            } else {
                                mPageRepository.isNoMoreData = true
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        }

                        // 通知刷新
                        mAdapter.notifyDataSetChanged()
                    }

                    // RxJava does not call onComplete after onError, so it is called here to reset
                    // the dialog, the refresh state and isLoading as on success.
                    override fun onError(e: Throwable) {
                        Logger.i("getProjectList -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        if (isShowLoading)
                            (activity as BaseActivity).dismissLoading()

                        // Finishes whichever action is running, the header after a refresh or the
                        // footer after a load-more.
                        if (mBinding.refreshLayout.state == RefreshState.Refreshing)
                            mBinding.refreshLayout.finishRefresh()
                        else if (mBinding.refreshLayout.state == RefreshState.Loading) {
                            if (mPageRepository.isNoMoreData)
                                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            else
                                mBinding.refreshLayout.finishLoadMore()
                        }

                        // 重置请求标识
                        mPageRepository.isLoading = false

                        // Shown only once the response has been applied, so an empty cart displays
                        // the empty layout.
                        if (mPageRepository.mDataList.isEmpty()) {
                            mBinding.layoutEmpty.visibility = View.VISIBLE
                        } else {
                            mBinding.layoutEmpty.visibility = View.GONE
                        }
                    }
                })
        )
    }

    /** 刷选中的item */
    private fun refreshConfirmedState() {
        // Rebuilds the selection from the data, so rows with confirmed values 1, 0, 1 become
        // selected positions 0 and 2.
        mAdapter.multiSelectedPosition.clear()

        for (i in mPageRepository.mDataList.indices) {
            val entity = mPageRepository.mDataList[i]

            if (entity.confirmed == 1)
                mAdapter.multiSelectedPosition.add(i)
        }

        mAdapter.notifyDataSetChanged()

        refreshTotalPrice()
    }

    /** 全确认 */
    private fun confirmOrderAll(isConfirm: Boolean) {

        (activity as BaseActivity).showLoading()

        // The server flag is sent as a string, "1" to confirm and "0" to revoke.
        val confirmed = if (isConfirm) "1" else "0"

        mCompositeDisposable.add(

            Observable.fromIterable(mPageRepository.mDataList)
            .flatMap {

                // 单条确认
                if (isConfirm && it.confirmed != 1 && it.distributorList.isNullOrEmpty().not()) {
                    // Confirms only rows not yet confirmed that have at least one distributor, and
                    // sends the first distributor's pkid.
                    ApiService.confirmPurchase(it.pkid.toString(), confirmed, it.distributorList!![0].pkid.toString())

                    // 单条撤销确认
                } else if (!isConfirm && it.confirmed != 0) {

                    // Revokes any row whose flag is not already 0, again using the first
                    // distributor's pkid.
                    ApiService.confirmPurchase(it.pkid.toString(), confirmed, it.distributorList!![0].pkid.toString())

                } else {
                    // Rows that need no call yield a local "false" result, so toList still gets
                    // one entry per row; three rows with one eligible give one request and two
                    // placeholders.
                    Observable.just(ResultBean<String?>().apply { result = "false" })
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toList()
            .subscribeWith(object : DisposableSingleObserver<MutableList<ResultBean<String?>>>() {
                // Runs once, after all per-row results have been gathered into one list.
                override fun onSuccess(it: MutableList<ResultBean<String?>>) {

                    mAdapter.multiSelectedPosition.clear()

                    for (i in it.indices) {
                        val result = it[i]

                        // A "success" result sets the flag of the row at the same list index to
                        // the requested state, and every row left at 1 is then reselected.
                        if (result.result == "success")
                            mPageRepository.mDataList[i].confirmed = if (isConfirm) 1 else 0

                        if (mPageRepository.mDataList[i].confirmed == 1)
                            mAdapter.multiSelectedPosition.add(i)
                    }

                    mAdapter.notifyDataSetChanged()

                    refreshTotalPrice()

                    (activity as BaseActivity).dismissLoading()
                }

                // Only closes the dialog; the row flags and the selection stay as they were before
                // the call.
                override fun onError(e: Throwable) {
                    (activity as BaseActivity).dismissLoading()
                    refreshTotalPrice()
                }
            })
        )
    }

    /** 创建采购 */
    fun createNewPurchase() {
        (activity as BaseActivity).showLoading()

        mCompositeDisposable.add(
            ApiService.createNewPurchase()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String?>>() {
                    override fun onNext(it: ResultBean<String?>) {

                        // Shows the server's message whatever the outcome.
                        SingleToast.show(requireContext(), it.message.toString())

                        // 创建成功后自动刷新
                        if (it.result == "success")
                            // After a successful create, autoRefresh reloads the cart through the
                            // refresh listener.
                            mBinding.refreshLayout.autoRefresh()

                    }

                    override fun onError(e: Throwable) {
                        Logger.i("createNewPurchase -- $e")
                        // Calls onComplete by hand so the loading dialog is closed on failure as
                        // well.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }

    private fun refreshTotalPrice() {
    }

    /** 进入Detail页面 */
    private fun clickDetail(itemPosition: Int) {
        // Remembered so that a later true confirmLiveData value removes this row.
        this.itemPosition = itemPosition

        // Throws IndexOutOfBoundsException if the index is outside the current list.
        val item = mPageRepository.mDataList[this.itemPosition]

        (activity as DocumentBuyActivity).startFragment(
            FragmentDocBuyShoppingDetail::class.java,
            Bundle().apply {
                // Every field is passed as a string under a fixed key, so the detail fragment must
                // read these same keys.
                putString("pkid", item.pkid.toString())
                putString("fkMaterial", item.fkMaterial.toString())
                putString("fkMaterialRequisition", item.fkMaterialRequisition.toString())
                putString("name", item.name)
                putString("specification", item.specification)
                putString("units", item.units)
                putString("description", item.description)
                putString("partitionstr", item.partitionstr)
            }
        )
    }

}
