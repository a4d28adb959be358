/*
 * Builds a form screen for adding an entry: the user picks one type from a three-column grid
 * loaded from the server, enters a name, and fills eight numeric fields in a main group and a sub
 * group. lazyInit wires the view and starts loadSystemType, whose result fills the adapter. A grid
 * tap stores the chosen pkid in mFksystemtype. clickSave validates the form and then calls
 * submitContents, which posts the main group and then the sub group as two chained requests. On
 * full success it returns to FragmentJobContentHome.
 */
package com.tortetro.wishesjob.fragment.jobcontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.JobContentActivity
import com.tortetro.wishesjob.adapter.SystemTypesSingleAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentJobContentDetailsBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceGLDecoration
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 岗位项目
 */
class FragmentJobContentAdd : LazyFragment() {

    /**
     * Assigned in onCreateView, so lazyInit and every later method rely on the view having been
     * created first.
     */
    private lateinit var mBinding: FragmentJobContentDetailsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_job_content_details, container, false
        )
        // The same details layout is reused here, and only the title is set for the add mode.
        mBinding.titleBar.setText(R.string.organization_job_content_add)
        return mBinding.root
    }

    // 工种类型
    private var mFksystemtype = "-1"
    // 工种类型适配器
    private var mAdapter: SystemTypesSingleAdapter? = null
    // 工种类型列表
    private var mSystemTypeList: List<ResultManHour.SystemTypeDTO>? = null

    override fun lazyInit() {
        // 返回点击
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        // Hides the update controls and shows the tips and save controls, which puts the shared
        // layout into add mode.
        mBinding.llUpdate.visibility = View.GONE
        mBinding.llTips.visibility = View.VISIBLE
        mBinding.llSave.visibility = View.VISIBLE

        mBinding.btnSave.setOnClickListener { clickSave() }

        mAdapter = SystemTypesSingleAdapter()
        mAdapter!!.setCanEdit(true)
        // The callback receives the tapped position. If the list has not loaded yet, the lookup
        // falls back to -1, which becomes "-1" and keeps save blocked.
        mAdapter!!.setOnItemClickListener {
            mFksystemtype = (mSystemTypeList?.get(it)?.pkid ?: -1).toString()
        }
        mBinding.recyclerView.adapter = mAdapter
        // Three columns, with 35 mm spacing converted to pixels for the current screen by
        // AutoSizeUtils.
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.recyclerView.addItemDecoration(
            SpaceGLDecoration(
                AutoSizeUtils.mm2px(requireContext(), 35f),
                AutoSizeUtils.mm2px(requireContext(), 35f),
                false
            )
        )
        loadSystemType()
    }

    /**
     * Requires a chosen type (mFksystemtype still "-1" means none was picked) and a non-empty name
     * before any network work starts.
     */
    private fun clickSave() {
        // 判断
        if (mFksystemtype == "-1") {
            SingleToast.show(requireContext(), "请选择工种类型")
            return
        }
        if (mBinding.tvName.text.isEmpty()) {
            SingleToast.show(requireContext(), R.string.app_toast_write_whole)
            return
        }
        submitContents()
    }

    /**
     * 工种类型列表
     */
    private fun loadSystemType() {
        // Clears the old list and the adapter before reloading, so a stale list is not shown while
        // the request runs.
        mSystemTypeList = null
        mAdapter?.clearData()

        mCompositeDisposable.add(
            ApiService.getSystemType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<ResultManHour.SystemTypeDTO>>() {
                    override fun onNext(t: List<ResultManHour.SystemTypeDTO>) {
                        mSystemTypeList = t
                    }

                    // Routes to onComplete, so a list already received in onNext is still shown
                    // even if the stream then fails.
                    override fun onError(e: Throwable) {
                        Logger.i("loadSystemType -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        // The adapter is filled only here, so it stays empty when no list was
                        // delivered.
                        if (mSystemTypeList != null) {
                            mAdapter?.setData(mSystemTypeList)
                        }
                    }
                })
        )
    }

    /**
     * 提交添加，先提交主属性，成功后再提交副属性
     */
    private fun submitContents() {
        var workcount = mBinding.tvZhuTi.text.toString()
        var healthcount = mBinding.tvZhuJi.text.toString()
        var natureWistom = mBinding.tvZhuZhi.text.toString()
        var loyalty = mBinding.tvZhuTong.text.toString()
        val name = mBinding.tvName.text.toString()
        var workcountSub = mBinding.tvFuTi.text.toString()
        var healthcountSub = mBinding.tvFuJi.text.toString()
        var natureWistomSub = mBinding.tvFuZhi.text.toString()
        var loyaltySub = mBinding.tvFuTong.text.toString()

        // Each empty field is replaced with "0" before checkNumber parses all eight values.
        if (workcount.isEmpty()) workcount = "0"
        if (healthcount.isEmpty()) healthcount = "0"
        if (natureWistom.isEmpty()) natureWistom = "0"
        if (loyalty.isEmpty()) loyalty = "0"
        if (workcountSub.isEmpty()) workcountSub = "0"
        if (healthcountSub.isEmpty()) healthcountSub = "0"
        if (natureWistomSub.isEmpty()) natureWistomSub = "0"
        if (loyaltySub.isEmpty()) loyaltySub = "0"

        if (!checkNumber(
                workcount, healthcount, natureWistom, loyalty,
                workcountSub, healthcountSub, natureWistomSub, loyaltySub
            )
        ) {
            SingleToast.show(requireContext(), "请输入有效数值")
            return
        }

        // The switch state is sent as "1" or "0", and the same flag is used in both requests.
        val mishard = if (mBinding.switchButton.isChecked) "1" else "0"

        // 加载中
        (activity as JobContentActivity).showLoading("保存中..")
        // The first call sends the main group with flag "1". The second call sends the sub group
        // with flag "0", with the same type and name.
        mCompositeDisposable.add(
            ApiService.submitContents(
                null,
                mFksystemtype,
                name,
                "1",
                workcount,
                healthcount,
                natureWistom,
                loyalty,
                mishard
            )
                .flatMap {
                    // The sub group is submitted only when the main response reports "success".
                    // Otherwise the main response goes straight to onNext, which shows its message
                    // and stays on this screen.
                    if (it.result == "success") {
                        ApiService.submitContents(
                            null,
                            mFksystemtype,
                            name,
                            "0",
                            workcountSub,
                            healthcountSub,
                            natureWistomSub,
                            loyaltySub,
                            mishard
                        )
                    } else {
                        Observable.just(it)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    // Receives either the failed main response or the sub response. Its message is
                    // shown in both cases, and the screen navigates home only when the result is
                    // "success".
                    override fun onNext(t: ResultBean<String>) {
                        (activity as JobContentActivity).dismissLoading()
                        SingleToast.show(requireContext(), t.message.toString())
                        if (t.result == "success") {
                            (activity as JobContentActivity).topFragment(FragmentJobContentHome::class.java)
                        }
                    }

                    // Network or parsing failures only log and close the loading dialog, and no
                    // message is shown to the user.
                    override fun onError(e: Throwable) {
                        Logger.i("submitContents -- $e")
                        (activity as JobContentActivity).dismissLoading()
                    }

                    override fun onComplete() {

                    }
                })
        )
    }

    /**
     * 检查全部为整数且在1-10之间
     */
    private fun checkNumber(vararg nums: String): Boolean {
        // Each value must parse as an Int in the range 1 to 10 inclusive. For example, "7" passes,
        // while "0", "11" and "a" each return false at once.
        for (num in nums) {
            val value = num.toIntOrNull() ?: return false
            if (value > 10 || value <= 0) {
                return false
            }
        }
        return true
    }
}
