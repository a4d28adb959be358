/*
 * Lists the devices attached to the host SelfSettlementActivity's pending settlement and lets the
 * user return them one at a time. lazyInit wires the adapter to mDeviceList, turns off refresh and
 * paging, and copies the device list in once. A back click sends an updateBind request for that
 * device behind a loading overlay. On a "success" result the device is dropped from the list, and
 * the screen closes itself once nothing is left.
 */
package com.tortetro.wishesjob.fragment.selfsettlement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.SelfSettlementActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.DeviceListAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentListTitleSearchBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultDevice
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceLLDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils
import java.util.concurrent.TimeUnit

class FragmentSettlementDeviceBack : LazyFragment() {
    private lateinit var mBinding: FragmentListTitleSearchBinding
    private lateinit var mAdapter: DeviceListAdapter
    /**
     * This same list instance is handed to the adapter, so adapter positions index it directly and
     * every change here needs a notify call.
     */
    private val mDeviceList: MutableList<ResultDevice> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_list_title_search,
            container, false
        )
        mBinding.titleBar.setText("设备清单")
        mBinding.searchBar.visibility = View.GONE
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }

        mAdapter =
            DeviceListAdapter(mDeviceList, object : DeviceListAdapter.DeviceListItemClickListener {
                override fun onBackClick(view: View, position: Int) {
                    // Safe to index by adapter position only because the adapter and this handler
                    // share mDeviceList.
                    clickReBack(mDeviceList[position])
                }

                override fun onItemClick(view: View, position: Int) {
                }
            })

        // 不做预加载
        mAdapter.setOnPreload { }

        val manager = LinearLayoutManager(requireContext())
        manager.orientation = RecyclerView.VERTICAL
        mBinding.recyclerView.layoutManager = manager
        mBinding.recyclerView.adapter = mAdapter
        // Vertical spacing of 35 mm converted to pixels.
        mBinding.recyclerView.addItemDecoration(
            SpaceLLDecoration(
                AutoSizeUtils.mm2px(
                    requireContext(),
                    35f
                ), true
            )
        )

        initRefreshLayout()

        initData()
    }

    /**
     * Appends without clearing, so a second call would duplicate entries. A null settlement or
     * device list leaves the list empty.
     */
    private fun initData() {
        (activity as SelfSettlementActivity).mCheckSettlement?.deviceList?.let { list ->
            mDeviceList.addAll(list)
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun initRefreshLayout() {
        mBinding.refreshLayout.setEnableRefresh(false)
        mBinding.refreshLayout.setEnableLoadMore(false)
    }

    /**
     * The device's pkId is sent with the fixed values "0" and "". The loading overlay shown here
     * is dismissed in both onNext and onError.
     */
    private fun clickReBack(device: ResultDevice) {
        (activity as BaseActivity).showLoading()
        // Adding the subscription to mCompositeDisposable ties it to that container's disposal.
        // The delay only holds back onNext and runs on RxJava's computation scheduler, which is
        // why observeOn then returns to the main thread. An error is passed on at once.
        mCompositeDisposable.add(
            ApiService.updateBind(
                device.pkId.toString(),
                "0",
                ""
            )
                .subscribeOn(Schedulers.io())
                .delay(1000, TimeUnit.MILLISECONDS) // 延长加载
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        (activity as BaseActivity).dismissLoading()
                        // Only the exact string "success" counts as done. Any other result keeps
                        // the device listed and shows a generic failure toast.
                        if (result.result == "success") {
                            SingleToast.show(requireContext(), "归还成功")
                            mDeviceList.remove(device)
                            if (mDeviceList.isEmpty()) {
                                // The last device being returned leaves nothing to show, so the
                                // fragment backs out instead of showing an empty list.
                                requireActivity().onBackPressed()
                            } else {
                                mAdapter.notifyDataSetChanged()
                            }
                        } else {
                            SingleToast.show(requireContext(), "操作失败，请稍后再试~")
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("updateBind -- $e")
                        // Shows the raw exception text to the user and logs it.
                        SingleToast.show(requireContext(), e.toString())
                        (activity as BaseActivity).dismissLoading()
                    }

                    override fun onComplete() {

                    }
                })
        )
    }

}
