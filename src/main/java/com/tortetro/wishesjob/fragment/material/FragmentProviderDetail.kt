/*
 * Shows one provider from the host MaterialManageActivity's mProviderItem, lets the user edit,
 * delete, enable or disable it, and shows its purchase figures. lazyInit wires the listeners and
 * the yearly list adapter, then calls initData, which fills the form and starts two loads: the
 * total purchase amount and the monthly amounts for each year. Every request runs on the RxJava io
 * scheduler, delivers on the main thread and is added to mCompositeDisposable. A successful save
 * or delete posts an EventBus MessageEvent and goes back. The host activity must be a
 * MaterialManageActivity that is also a BaseActivity and a BaseFragmentActivity, or the casts
 * throw.
 */
package com.tortetro.wishesjob.fragment.material

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdalia.dialog.UniversalDialog
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MaterialManageActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.activity.base.BaseFragmentActivity
import com.tortetro.wishesjob.adapter.ProviderAnnualAdapter
import com.tortetro.wishesjob.adapter.base.PreloadRvAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentProviderDetailBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultAnnual
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultData
import com.tortetro.wishesjob.model.net.ResultMaterials
import com.tortetro.wishesjob.model.net.ResultPurchaseCount
import com.tortetro.wishesjob.model.net.ResultPurchaseTotal
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.util.StringUtil
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

//供应商详情
class FragmentProviderDetail : LazyFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentProviderDetailBinding

    //供应商ID
    private var pkid = 0

    //每年按月的采购明细
    var mAnnualDetail = mutableListOf<ResultData<MutableList<ResultPurchaseCount>?>>()
    /**
     * Built in lazyInit around mAnnualDetail itself, so changing that list and calling
     * notifyDataSetChanged is how the rows refresh.
     */
    lateinit var mAdapter: ProviderAnnualAdapter
    /**
     * Both ids are filled by initData and stay as initialised if the host has no provider item.
     */
    private var loginOrgId = ""
    private var providerId = ""

    /**
     * attachToRoot is false because the fragment manager attaches the returned root view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_provider_detail, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The privilege check runs on each view creation, before lazyInit wires any listeners.
        checkPrivilege()
    }

    //权限验证
    private fun checkPrivilege() {
        // Values not matched below leave both the update and delete buttons visible.
        when ((activity as BaseActivity).mPagePrivilegeVal) {
            //查看
            1 -> {
                // Value 1 hides the whole llUpdate group, so neither update nor delete can be
                // used.
                mBinding.llUpdate.visibility = View.GONE
            }
            //修改
            3,
            7 -> {
                // Values 3 and 7 keep the update button and hide only delete.
                mBinding.btnDelete.visibility = View.GONE
                //修改更新间距
                val params = mBinding.btnUpdate.layoutParams as LinearLayout.LayoutParams
                // Mutates the button's existing params; the cast needs btnUpdate's parent to be a
                // LinearLayout or it throws ClassCastException.
                params.leftMargin = this.resources.getDimensionPixelSize(R.dimen.page_register_margin)
            }
        }
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        // Deletion runs only after the user confirms in the shared delete dialog.
        mBinding.btnDelete.setOnClickListener {
            (activity as BaseActivity).showDeleteDialog(UniversalDialog.OnClickListener { _, _ -> clickDelete() })
        }
        mBinding.btnUpdate.setOnClickListener { clickUpdate() }
        mBinding.llMaterial.setOnClickListener {
            // With no provider item the click does nothing.
            val item = (activity as MaterialManageActivity).mProviderItem ?: return@setOnClickListener
            (activity as BaseFragmentActivity).startFragment(FragmentProviderMaterials::class.java, Bundle().apply {
                putString("fkDistributor", item.pkid.toString())
            })
        }
        mBinding.llPrice.setOnClickListener {
            val item = (activity as MaterialManageActivity).mProviderItem ?: return@setOnClickListener
            val loginUser = AppRoom.getLoginUser()
            // Falls back to 0 when no login user is stored.
            val organizationId = loginUser?.organization_pkid ?: 0
            (activity as BaseFragmentActivity).startFragment(FragmentProviderPrice::class.java, Bundle().apply {
                putString("fkOrg", organizationId.toString())
                putString("fkDistributor", item.pkid.toString())
                putString("name", item.name.toString())
                putString("description", item.description.toString())
            })
        }
        mBinding.switchButton.setOnCheckedChangeListener { _, isChecked ->
            setDistributorStatus(isChecked)
        }
        // A row click opens the price page with the same arguments as llPrice plus that row's
        // year.
        mAdapter = ProviderAnnualAdapter(mAnnualDetail, object : PreloadRvAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val item = (activity as MaterialManageActivity).mProviderItem ?: return
                val loginUser = AppRoom.getLoginUser()
                val organizationId = loginUser?.organization_pkid ?: 0
                (activity as BaseFragmentActivity).startFragment(FragmentProviderPrice::class.java, Bundle().apply {
                    putString("fkOrg",organizationId.toString())
                    putString("fkDistributor", item.pkid.toString())
                    putString("name", item.name.toString())
                    putString("description", item.description.toString())
                    // position indexes the filtered mAnnualDetail, which is the same list the
                    // adapter shows, and mText1 holds the year set in getPurchaseCountByMonth.
                    putString("year", mAnnualDetail[position].mText1.toString())
                })
            }
        })
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mBinding.recyclerView.adapter = mAdapter
        // Called last so mAdapter exists before the yearly request can call notifyDataSetChanged.
        initData()
    }

    //初始化数据
    private fun initData() {
        val item = (activity as MaterialManageActivity).mProviderItem
        //供应商详情
        if (item != null) {
            pkid = item.pkid
            mBinding.etName.setText(item.name.toString())
            mBinding.etAddress.setText(item.address.toString())
            mBinding.etPeople.setText(item.description.toString())
            mBinding.etNumber.setText(item.phonenumber.toString())
            // Only status 1 checks the switch; setDistributorStatus stores 1 or -1 into this same
            // field.
            mBinding.switchButton.isChecked = if (item.status == 1) true else false
            mBinding.tvBindCount.text = item.materialCount.toString()
        }
        //数据
        val item2 = (activity as MaterialManageActivity).mProviderItem ?: return
        val loginUser = AppRoom.getLoginUser()
        val organizationId = loginUser?.organization_pkid ?: 0
        loginOrgId = organizationId.toString()
        providerId = item2.pkid.toString()
        //采购总额
        getPurchaseTotalCount(loginOrgId, item2.pkid.toString())
        //12个月物料金额
        getPurchaseCountByMonth()
    }

    //更新
    private fun clickUpdate() {
        // All four fields must be non-empty; text made only of spaces still counts as filled.
        if (mBinding.etName.text.toString().isEmpty()
                || mBinding.etAddress.text.toString().isEmpty()
                || mBinding.etPeople.text.toString().isEmpty()
                || mBinding.etNumber.text.toString().isEmpty()) {
            SingleToast.show(requireContext(), R.string.app_toast_write_whole)
            return
        }
        submitDistributor()
    }

    //添加、修改供应商
    private fun submitDistributor() {
        (activity as BaseActivity).showLoading("保存中..")
        val name = mBinding.etName.text.toString()
        val dec = mBinding.etPeople.text.toString()
        val address = mBinding.etAddress.text.toString()
        val number = mBinding.etNumber.text.toString()
        // pkid is the value set by initData, or its initial 0 if no provider item was present.
        mCompositeDisposable.add(ApiService.submitDistributor(pkid.toString(), name, dec, address, number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        SingleToast.show(requireContext(), result.message.toString())
                        // The server message is shown either way; only "success" refreshes the
                        // list elsewhere and closes this page.
                        if (result.result == "success") {
                            //更新供应商列表
                            EventBus.getDefault().post(MessageEvent(5, 0))
                            (activity as BaseActivity).onBackPressed()
                        }
                    }

                    // RxJava does not call onComplete after onError, so it is called here to
                    // dismiss the loading dialog.
                    override fun onError(e: Throwable) {
                        Logger.i("submitDistributor -- " + e)
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                }))
    }

    //删除
    fun clickDelete() {
        val item = (activity as MaterialManageActivity).mProviderItem ?: return
        (activity as BaseActivity).showLoading("删除中..")
        mCompositeDisposable.add(ApiService.delDistributor(item.pkid.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        // Here the toast shows the result field, not the message as in
                        // submitDistributor.
                        SingleToast.show(requireContext(), result.result.toString())
                        if (result.result == "success") {
                            //更新供应商列表
                            EventBus.getDefault().post(MessageEvent(5, 0))
                            (activity as BaseActivity).onBackPressed()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("delDistributor -- " + e)
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                }))
    }

    //通过组织机构、供应商获取采购总金额
    private fun getPurchaseTotalCount(loginOrgId: String, orgId: String) {
        mCompositeDisposable.add(ApiService.getPurchaseTotalCount(loginOrgId, orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultPurchaseTotal>() {
                    override fun onNext(result: ResultPurchaseTotal) {
                        if (result.result == "success") {
                            // On a non-success result, or on error, tvPrice keeps its previous
                            // text.
                            mBinding.tvPrice.text = "￥" + StringUtil.keepDecimalFill(result.totalPrice)
                        }
                    }

                    // No loading dialog was shown for this request, so nothing needs dismissing.
                    override fun onError(e: Throwable) {
                        Logger.i("getPurchaseTotalCount -- " + e)
                    }

                    override fun onComplete() {
                    }
                }))
    }

    //根据供应商id获取管理的物料信息
    private fun getMaterialsByDistributor() {
        // Sets the bound count to the number of returned materials, 0 when data is null.
        val item = (activity as MaterialManageActivity).mProviderItem ?: return
        mCompositeDisposable.add(ApiService.getMaterialsByDistributor(item.pkid.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultData<List<ResultMaterials>>>() {
                    override fun onNext(result: ResultData<List<ResultMaterials>>) {
                        val list = result.data
                        val size = list?.size ?: 0
                        mBinding.tvBindCount.text = size.toString()
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getMaterialsByDistributor -- " + e)
                        onComplete()
                    }

                    override fun onComplete() {

                    }
                }))
    }

    //禁用/启用供应商
    private fun setDistributorStatus(isUsed: Boolean) {
        val item = (activity as MaterialManageActivity).mProviderItem ?: return
        // Switch on sends "1", off sends "-1"; msg is reused for the loading and toast texts.
        val status = if (isUsed) "1" else "-1"
        val msg = if (isUsed) "启用" else "禁用"
        (activity as BaseActivity).showLoading(msg + "中..")
        mCompositeDisposable.add(ApiService.setDistributorStatus(item.pkid.toString(), status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        if (result.result == "success") {
                            SingleToast.show(requireContext(), "已" + msg)
                            (activity as MaterialManageActivity).mProviderItem?.status = status.toInt()
                            EventBus.getDefault().post(MessageEvent(18, 0))
                        } else {
                            // On failure the switch stays where the user moved it and the cached
                            // status is unchanged.
                            SingleToast.show(requireContext(), msg + "失败，请重试")
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("setDistributorStatus -- " + e)
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                }))
    }

    //根据供应商获取各年度12个月的物料金额
    private fun getPurchaseCountByMonth() {
        val item = (activity as MaterialManageActivity).mProviderItem ?: return
        val loginUser = AppRoom.getLoginUser()
        val organizationId = loginUser?.organization_pkid ?: 0

        // Captured inside flatMap so onSuccess can match each result back to its year.
        var annuals: MutableList<ResultAnnual>? = null
        mCompositeDisposable.add(ApiService.getAnnualList()
                //合并请求
                .flatMap(Function<MutableList<ResultAnnual>,
                        ObservableSource<ResultData<MutableList<ResultPurchaseCount>>>> { annual ->
                    annuals = annual
                    // One monthly request per year, in the same order as the year list.
                    val array = Array(annual.size) { index ->
                        ApiService.getPurchaseCountByMonth(organizationId.toString(), item.pkid.toString(), annual[index].year)
                    }
                    // concatArray subscribes to the requests one after another, so results keep
                    // the year order; toList emits them as one list once all finish, and any
                    // single failure fails the whole Single.
                    return@Function Observable.concatArray(*array)
                }).toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<MutableList<ResultData<MutableList<ResultPurchaseCount>>>>() {
                    override fun onSuccess(result: MutableList<ResultData<MutableList<ResultPurchaseCount>>>) {
                        // If the year list was never captured, the result is dropped.
                        val annual = annuals ?: return
                        var totalPrice = 0.0
                        // Because of concat order, result index i belongs to annual[i].
                        result.forEachIndexed { index: Int, resultData: ResultData<MutableList<ResultPurchaseCount>> ->
                            resultData.mText1 = annual[index].year
                            // Reset per year so each row holds only its own sum.
                            totalPrice = 0.0
                            resultData.data?.forEach { countBean ->
                                totalPrice += countBean.totalPrice
                            }
                            // For example, monthly totals 100.5 and 200.0 give "300.5"; a year
                            // with null data or only zero months gives "0.0".
                            resultData.mText2 = totalPrice.toString()
                        }
                        mAnnualDetail.clear()
                        // Years whose sum is exactly "0.0" are left out, so with years A at
                        // "300.5" and B at "0.0" only A is shown.
                        var list = result.filter { resultData -> resultData.mText2 != "0.0" }
                        mAnnualDetail.addAll(list)
                        // A full refresh, since both the contents and the length of the list may
                        // change.
                        mAdapter.notifyDataSetChanged()
                    }

                    // Errors are ignored and the list keeps its previous rows.
                    override fun onError(e: Throwable) {
                    }
                }))
    }
}
