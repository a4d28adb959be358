/*
 * Shows the cart entries that match one material, identified by the name and specification passed
 * in the arguments, and lets the user buy each entry from chosen distributors, cancel it, switch
 * the material or add a quantity. Every request goes through ApiService on an io thread, returns
 * on the main thread, and is added to mCompositeDisposable. The rows live in mPageRepository,
 * whose mDataList backs the adapter. queryAll refills that list and leaves the page when a
 * successful reload comes back empty. Buying runs in a fixed order: unbind old distributors if
 * there are any, bind the chosen ones, then call DocBuyViewModel.confirmOrder, whose outcome
 * arrives on confirmLiveData and triggers a reload.
 */
package com.tortetro.wishesjob.fragment.documentbuy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdalia.dialog.UniversalDialog
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.adapter.DocBuyShoppingDetailAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentDocShoppingDetailBinding
import com.tortetro.wishesjob.dialog.BuyAddContenter
import com.tortetro.wishesjob.dialog.ChooseMaterialDialog
import com.tortetro.wishesjob.dialog.ChooseProviderDialog
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.fragment.material.FragmentProviderNew
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultMaterials
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.model.net.ResultShoppingCart
import com.tortetro.wishesjob.util.PageRepository
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.viewmodel.documentbuy.DocBuyViewModel
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

class FragmentDocBuyShoppingDetail : LazyFragment() {

    /**
     * Scoped to the activity, so confirmLiveData and refreshShoppingLiveData are shared with the
     * other screens of that activity.
     */
    internal val mViewModel: DocBuyViewModel by activityViewModels()
    /**
     * Holds the rows and the paging flags; its mDataList is the list the adapter is built over, so
     * every change to it is followed by notifyDataSetChanged.
     */
    internal val mPageRepository = PageRepository<ResultShoppingCart>()
    private lateinit var mBinding: FragmentDocShoppingDetailBinding
    private lateinit var mAdapter: DocBuyShoppingDetailAdapter
    internal var mChooseProviderPopWindow: ChooseProviderDialog? = null
    private var mChooseMaterialDialog: ChooseMaterialDialog? = null

    /**
     * These fields are filled from the arguments in lazyInit; name and specification are also the
     * query key for queryAll, so changing them changes which cart rows load.
     */
    private var fkMaterialRequisition: String? = null
    private var pkid: String? = null
    private var fkMaterial: String? = null
    private var description: String? = null
    private var name: String? = null
    private var specification: String? = null
    private var units: String? = null
    private var partitionstr: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_doc_shopping_detail,
            container,
            false
        )

        mBinding.titleBar.setText("待处理")
        mBinding.titleBar.setBackText("采购单")
        mBinding.searchBar.visibility = View.GONE

        return mBinding.root
    }

    override fun lazyInit() {
        // Nullable strings pass through toString(), so a missing name or specification is shown
        // and later sent to the server as the text "null"; units gives "/null".
        arguments?.let {
            pkid = it.getString("pkid")
            fkMaterial = it.getString("fkMaterial")
            fkMaterialRequisition = it.getString("fkMaterialRequisition")
            name = it.getString("name")
            specification = it.getString("specification")
            partitionstr = it.getString("partitionstr")
            units = it.getString("units")
            description = it.getString("description")
            mBinding.tvName.text = name.toString()
            mBinding.tvDesc.text = specification.toString()
            mBinding.tvUnit.text = "/" + units
        }

        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }

        mBinding.btnReplace.setOnClickListener {  showMaterialPopWindow() }

        mBinding.btnNew.setOnClickListener { showMaterialAdd() }

        // Callbacks pass an adapter position, which is read back from mDataList at click time, so
        // the list must not change between binding and the click.
        mAdapter = DocBuyShoppingDetailAdapter(mPageRepository.mDataList,
            object : DocBuyShoppingDetailAdapter.ShoppingDetailClickListener {
                override fun onBuy(position: Int) {
                    showChooseProviderPopWindow(mPageRepository.mDataList[position])
                }

                override fun onCancel(position: Int) {
                    (activity as BaseActivity).showDeleteDialog(object : UniversalDialog.OnClickListener{
                        override fun onClick(dialog: UniversalDialog, v: View) {
                            mViewModel.confirmOrder(mPageRepository.mDataList[position], false)
                        }
                    })
                }
            })
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext()).apply { orientation = RecyclerView.VERTICAL }
            adapter = mAdapter
            addItemDecoration(
                SpaceLLDecoration(
                    AutoSizeUtils.mm2px(requireContext(), 35f),
                    true
                )
            )
        }
        initRefreshLayout()

        queryAll(true, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)

        // This observer is bound to the fragment's lifecycle and finishes both the buy and the
        // cancel flows. On success it reloads with the loading view shown; on failure it only
        // dismisses the loading that updateMaterialAndConfirm or the caller left open.
        mViewModel.confirmLiveData.observe(this, object : Observer<Boolean?>{
            override fun onChanged(b: Boolean?) {
                // A null value means the last result was already handled, because the value is set
                // back to null after each handling.
                b?:return

                when(b){
                    true -> {
                        SingleToast.show(requireContext(),"操作成功!")
                        queryAll(true, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
                    }
                    else -> {
                        (activity as BaseActivity).dismissLoading()
                        SingleToast.show(requireContext(),"操作失败!")
                    }
                }

                // Clearing the value keeps a re-delivered old result, for example after observing
                // again, from repeating the toast and the reload.
                mViewModel.confirmLiveData.value = null
            }
        })
    }

    private fun initRefreshLayout() {
        mBinding.refreshLayout.run {
            // Pull-to-refresh clears the no-more-data flag and then reloads from the first page,
            // without the loading view, because the refresh header already shows progress.
            setOnRefreshListener {
                resetNoMoreData()
                loadDataFromRefresh()
            }
            setOnLoadMoreListener { loadMoreData() }
            // Load-more is turned off here, so the load-more listener does not fire unless it is
            // turned on again.
            setEnableLoadMore(false)
        }
    }

    private fun loadMoreData() {
        // The isLoading guard stops overlapping page requests; it is reset to false in queryAll's
        // onComplete.
        if (!mPageRepository.isLoading && !mPageRepository.isNoMoreData) {
            mPageRepository.isLoading = true
            loadDataFromMore(mPageRepository.mPageNumber + 1)
        }
    }

    private fun loadDataBySearch() {
        mBinding.refreshLayout.autoRefresh()
    }

    private fun loadDataFromRefresh() {
        // Resetting first clears mCompositeDisposable, so a response still pending from an earlier
        // request is not delivered into the fresh list.
        resetPageRepository()
        queryAll(false, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
    }

    private fun loadDataFromMore(pageNumber: Int) {
        queryAll(false, false, mPageRepository.mPageSize, pageNumber)
    }

    private fun resetPageRepository() {
        mCompositeDisposable.clear()
        mPageRepository.reSet()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * The rows and page values are only forwarded by callers; the request is keyed by name and
     * specification alone. The reset flag is not read here.
     */
    private fun queryAll(showLoading: Boolean, reset: Boolean, rows: Int, page: Int) {
        if (showLoading){
            (activity as BaseActivity).showLoading()
        }
        // The old rows are cleared before the request, so a failed or empty response leaves the
        // list empty rather than stale.
        mBinding.layoutEmpty.visibility = View.GONE
        mPageRepository.clearPageData()
        mCompositeDisposable.add(
            ApiService.getShoppingCartDetail( name.toString(), specification.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPage<ResultShoppingCart>>() {
                    // Set only by onError. It lets onComplete show the empty view without leaving
                    // the page when the list is empty because of an error rather than because the
                    // cart has no rows.
                    private var failed = false

                    override fun onError(e: Throwable) {
                        Logger.i("getShoppingCartDetail -- $e")
                        failed = true
                        // The error path goes through onComplete so that the loading view, the
                        // refresh header and the isLoading flag are always wound down.
                        onComplete()
                    }

                    override fun onNext(result: ResultPage<ResultShoppingCart>) {
                        // An empty or null rows value adds nothing, so after clearPageData the
                        // list stays empty and onComplete treats the material as having no cart
                        // rows.
                        result.rows?.let {
                            if (it.isNotEmpty()) {
                                mPageRepository.setPageData(it)
                            }
                        }
                    }

                    override fun onComplete() {
                        if (showLoading){
                            (activity as BaseActivity).dismissLoading()
                        }
                        // The header state decides how to end the gesture. A pull-to-refresh is
                        // closed with finishRefresh, and a load-more is closed with or without the
                        // no-more-data footer according to the repository flag.
                        when (mBinding.refreshLayout.state) {
                            RefreshState.Refreshing -> mBinding.refreshLayout.finishRefresh()
                            RefreshState.Loading -> {
                                if (mPageRepository.isNoMoreData) {
                                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                                } else {
                                    mBinding.refreshLayout.finishLoadMore()
                                }
                            }
                            else -> {}
                        }
                        mPageRepository.isLoading = false
                        mAdapter.notifyDataSetChanged()

                        // Nothing left in the cart for this material: leave the page
                        if (mPageRepository.mDataList.isEmpty()) {
                            mBinding.layoutEmpty.visibility = View.VISIBLE
                            // An empty list after a successful load means the material has no
                            // pending cart rows (for example the last row was just bought or
                            // cancelled), so the page pops back. After an error it stays and shows
                            // the empty view.
                            if (!failed) requireActivity().onBackPressed()
                        } else {
                            mBinding.layoutEmpty.visibility = View.GONE
                        }
                    }
                })
        )
    }

    private fun showMaterialPopWindow() {
        // The material dialog is created once and reused, so its callback always calls
        // updateShoppingCartMaterial on this fragment.
        if (mChooseMaterialDialog == null){
            mChooseMaterialDialog = ChooseMaterialDialog(object :ChooseMaterialDialog.MaterialCallBack{
                override fun onSelected(data: ResultMaterials) {
                    updateShoppingCartMaterial(data)
                }
            })
        }
        mChooseMaterialDialog!!.show(childFragmentManager,"Material")
    }

    private fun showChooseProviderPopWindow(shopping: ResultShoppingCart) {
        // A new provider dialog is made for each row. Its mData list, read when onBuy fires, holds
        // the distributors picked in the dialog.
        mChooseProviderPopWindow = ChooseProviderDialog(
            description,
            shopping,
            object : ChooseProviderDialog.DistributorCallBack {
                override fun onBuy(distributor: ResultShoppingCart.Distributor) {
                    shopping.fkDistributor = distributor.pkid
                    val distributorList = shopping.distributorList
                    // With no distributors bound yet, binding starts at once. Otherwise the old
                    // bindings are removed first, and the bind-and-confirm step runs only when the
                    // unbind request reports success.
                    if (distributorList.isNullOrEmpty()) {
                        updateMaterialAndConfirm(shopping, mChooseProviderPopWindow!!.mData)
                    } else {
                        // Unbind the previously bound distributors before binding the new selection
                        delMaterialDistributorMap(distributorList) {
                            updateMaterialAndConfirm(
                                shopping, mChooseProviderPopWindow!!.mData
                            )
                        }
                    }
                }

                override fun onNew() {
                    (activity as BaseFragmentActivity).startFragment(FragmentProviderNew::class.java)
                }

                // The dialog's unbind removes one distributor by its pkid. The empty callback
                // means nothing else happens here when it succeeds.
                override fun onUnbind(pkid: Int) {
                    val distributorList = arrayListOf(
                        ResultShoppingCart.Distributor().apply { this.pkid = pkid.toInt() }
                    )
                    delMaterialDistributorMap(distributorList) {  }
                }

            })
        mChooseProviderPopWindow!!.show(childFragmentManager,"provider")
    }

    private fun updateShoppingCartMaterial(material: ResultMaterials) {
        (activity as BaseActivity).showLoading("保存中..")
        // The server renames the matching cart rows from the current name and specification to
        // those of the picked material.
        mCompositeDisposable.add(
            ApiService.updateShoppingCartMaterial(
                name.toString(),
                specification.toString(),
                material.name,
                material.specification
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onError(e: Throwable) {
                        Logger.i("updateShoppingCartMaterial -- $e")
                        // Errors route to onComplete only to dismiss the loading view; no toast is
                        // shown.
                        onComplete()
                    }

                    override fun onNext(result: ResultBean<String>) {
                        if (result.result == "success"){
                            SingleToast.show(requireContext(),result.result.toString())
                            // The local key fields are updated before queryAll, so the reload asks
                            // for the rows under the new material. refreshShoppingLiveData then
                            // tells the shared ViewModel's observers that the cart changed.
                            fkMaterial = material.pkid.toString()
                            name = material.name
                            specification = material.specification
                            units = material.units.toString()
                            mBinding.tvName.text = name.toString()
                            mBinding.tvDesc.text = specification.toString()
                            mBinding.tvUnit.text = "/" + units

                            queryAll(true, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)
                            mViewModel.refreshShoppingLiveData.postValue(true)
                        }else{
                            SingleToast.show(requireContext(),result.message.toString())
                        }
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }

    private fun showMaterialAdd() {
        UniversalDialog.Builder(childFragmentManager, "add")
            .setContent(BuyAddContenter(object : BuyAddContenter.EditCallBack {
                override fun onSave(quantity: Int) {
                    // The quantity is sent as text along with the current name, specification and
                    // units, so a new row is added under the material this page shows.
                    clickBuy(name.toString(), specification.toString(), units.toString(), quantity.toString())
                }
            }))
            .setNoPadding()
            .setWidth((AutoSizeConfig.getInstance().screenWidth * 0.85f).toInt())
            .setBackgroundResource(R.drawable.selector_item_material_child)
            .setBackgroundDimAmount(0.5f)
            .build().show()
    }

    private fun clickBuy(name: String, specification: String, units: String, quantity: String) {
        // Unlike the other requests this one shows no loading view, and onComplete does nothing.
        // On success the list reloads and the shared cart refresh is posted.
        mCompositeDisposable.add(
            ApiService
                .addToShoppingCart(
                    pkid,
                    null,
                    name, specification,
                    units,
                    quantity,
                    partitionstr.toString()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onError(e: Throwable) {
                        Logger.i("addToShoppingCart -- $e")
                        onComplete()
                    }

                    override fun onNext(result: ResultBean<String>) {
                        if (result.result == "success"){
                            SingleToast.show(requireContext(),result.result.toString())
                            queryAll(true, true, mPageRepository.mPageSize, mPageRepository.mPageNumber)

                            mViewModel.refreshShoppingLiveData.postValue(true)
                        }else{
                            SingleToast.show(requireContext(),result.message.toString())
                        }
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    internal fun updateMaterialAndConfirm(shopping: ResultShoppingCart, list: MutableList<ResultShoppingCart.Distributor>) {
        (activity as BaseActivity).showLoading("采购中..")
        // One bind request is made per picked distributor whose pkid is above zero; flatMap runs
        // them without waiting for one another. Example: a list with pkids 0, 12 and 15 sends two
        // requests, for 12 and 15.
        val snc = Observable.fromIterable(list)
            .filter { it.pkid > 0 }
            .flatMap {
                ApiService
                    .bindMaterialDistributor(
                        fkMaterial.toString(),
                        it.pkid.toString(),
                        it.price.toString()
                    )
            }

        // toList waits for every bind response and collects them into one list. If any bind fails,
        // onError runs instead, and confirmOrder is not called. An empty or all-filtered list
        // still completes with an empty list, so the order is confirmed.
        mCompositeDisposable.add(
            Observable.concatArray(snc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribeWith(object : DisposableSingleObserver<List<ResultBean<String>>>() {
                    override fun onSuccess(t: List<ResultBean<String>>) {
                        // The row's distributorList is made to hold exactly the picked list,
                        // including entries skipped by the pkid filter, before the order is
                        // confirmed with it.
                        if (shopping.distributorList == null) {
                            shopping.distributorList = arrayListOf()
                        }
                        shopping.distributorList?.let {
                            it.clear()
                            it.addAll(list)
                        }
                        // The loading view stays up here; it is closed by the confirmLiveData
                        // observer or by the reload it starts.
                        mViewModel.confirmOrder(shopping, true)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()

                        (activity as BaseActivity).dismissLoading()
                        Logger.i("bindMaterialDistributor -- $e")
                    }
                })
        )
    }

    internal fun delMaterialDistributorMap(distributorList: MutableList<ResultShoppingCart.Distributor>, dealResult: (Any?) -> Unit) {
        (activity as BaseActivity).showLoading("解绑中..")

        // Builds two comma-joined strings with one entry per distributor: the first from each
        // distributor's pkid, the second repeating fkMaterial. Example: pkids 5 and 7 with
        // fkMaterial "9" give "5,7" and "9,9".
        var materialid = ""
        var distributorid = ""
        distributorList.forEachIndexed { index, _ ->
            materialid += distributorList[index].pkid
            distributorid += fkMaterial

            // A comma is added only between entries, so there is no trailing comma; an empty list
            // sends two empty strings.
            if (index < (distributorList.size - 1)) {
                materialid += ","
                distributorid += ","
            }
        }

        mCompositeDisposable.add(
            ApiService
                .delMaterialDistributorMap(
                    materialid,
                    distributorid
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onError(e: Throwable) {
                        Logger.i("delMaterialDistributorMap -- $e")

                        (activity as BaseActivity).dismissLoading()
                        SingleToast.show(requireContext(),"解绑失败")
                    }

                    // The loading view is closed before dealResult runs, because the next step
                    // (binding) opens its own loading view.
                    override fun onNext(result: ResultBean<String>) {
                        (activity as BaseActivity).dismissLoading()
                        // dealResult is called only when the server reports success. Any other
                        // result, or a network error, shows the same failure toast and stops the
                        // flow.
                        if (result.result == "success"){
                            dealResult(null)
                        }else{
                            SingleToast.show(requireContext(),"解绑失败")
                        }
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

}
