/*
 * Shows one job content entry made of two role records, a main one and an other one, and lets the
 * user edit, re-type or delete them as the page privilege allows. checkPrivilege runs when the
 * view is created and hides controls. lazyInit then wires the buttons and the system-type grid,
 * fills the fields from the host activity's mCurrentItem and fetches the type list. The pkids and
 * mFksystemtype captured while loading are what clickDelete and clickUpdate later send. Each sends
 * two requests, one per record, and folds the outcome into a single toast or a return to
 * FragmentJobContentHome.
 */
package com.tortetro.wishesjob.fragment.jobcontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.valdalia.dialog.UniversalDialog
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.JobContentActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.SystemTypesSingleAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentJobContentDetailsBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultContentList
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceGLDecoration

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import me.jessyan.autosize.utils.AutoSizeUtils

class FragmentJobContentDetail : LazyFragment() {

    private lateinit var mBinding: FragmentJobContentDetailsBinding
    /**
     * Created in lazyInit and null until then, so the safe calls skip adapter work before lazy
     * initialization.
     */
    private var mAdapter: SystemTypesSingleAdapter? = null
    /**
     * Server list of system types that item-click positions index into; it stays null if the
     * request fails before emitting, and the grid is then left empty.
     */
    private var mSystemTypeList: List<ResultManHour.SystemTypeDTO>? = null
    /**
     * pkid of the record whose roleType is 1, set by setTypeValue; it stays 0 when the item has no
     * two-record list, and is then sent as "0" on delete and update.
     */
    private var mZhuPkid = 0
    /**
     * pkid of the record with any roleType other than 1; same default and use as mZhuPkid.
     */
    private var mFuPkid = 0
    /**
     * Type sent on update; set to the item's own type when the grid loads, then to the user's pick.
     */
    private var mFksystemtype = "1"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_job_content_details, container, false
        )
        mBinding.titleBar.setText(R.string.organization_job_content_details)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here, before lazyInit, so read-only pages lose their action rows and editable
        // fields as soon as the view exists.
        checkPrivilege()
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }
        mBinding.btnDelete.setOnClickListener {
            (activity as JobContentActivity).showDeleteDialog(object : UniversalDialog.OnClickListener {
                override fun onClick(dialog: UniversalDialog, v: View) {
                    clickDelete()
                }
            })
        }

        mBinding.btnUpdate.setOnClickListener {
            clickUpdate()
        }

        mAdapter = SystemTypesSingleAdapter()
        // Stores the tapped type's pkid as the update type; "-1" is used only if the type list is
        // still null.
        mAdapter?.setOnItemClickListener {
            mFksystemtype = mSystemTypeList?.get(it)?.pkid?.toString() ?: "-1"
        }
        mBinding.recyclerView.adapter = mAdapter
        // Three columns per row, with 35 mm spacing both ways converted to pixels by AutoSize.
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.recyclerView.addItemDecoration(
            SpaceGLDecoration(
                AutoSizeUtils.mm2px(requireContext(), 35f),
                AutoSizeUtils.mm2px(requireContext(), 35f),
                false
            )
        )
        // Fields are filled at once; the grid selection comes later, when the asynchronous type
        // request finishes.
        initData()
        loadSystemType()
    }

    private fun checkPrivilege() {
        // The privilege value is read from the host BaseActivity; values other than 1, 3 and 7
        // leave every control visible and editable.
        when ((activity as BaseActivity).mPagePrivilegeVal) {
            // 只读：隐藏操作区并禁止编辑
            1 -> {
                mBinding.llUpdate.visibility = View.GONE
                mBinding.llSave.visibility = View.GONE
                mBinding.llUse.visibility = View.GONE

                mBinding.tvName.isFocusable = false
                mBinding.tvFuTi.isFocusable = false
                mBinding.tvFuJi.isFocusable = false
                mBinding.tvFuZhi.isFocusable = false
                mBinding.tvFuTong.isFocusable = false
                mBinding.tvZhuTi.isFocusable = false
                mBinding.tvZhuJi.isFocusable = false
                mBinding.tvZhuZhi.isFocusable = false
                mBinding.tvZhuTong.isFocusable = false
            }
            // Keeps update but hides delete, then offsets the update button by the
            // page_register_margin dimension.
            3, 7 -> {
                mBinding.btnDelete.visibility = View.GONE
                val params = mBinding.btnUpdate.layoutParams as LinearLayout.LayoutParams
                params.leftMargin = resources.getDimensionPixelSize(R.dimen.page_register_margin)
            }
            else -> {}
        }
    }

    private fun initData() {
        val content = (activity as JobContentActivity).mCurrentItem
        if (content != null) {
            mBinding.tvName.setText(content.contents)
            mBinding.tvName.clearFocus()
            val typeList = content.jobContentList
            // Only a list of exactly two records is shown; otherwise just the name is filled and
            // every attribute field keeps its inflated content.
            if (typeList != null && typeList.size == 2) {
                setTypeValue(typeList[0])
                setTypeValue(typeList[1])
                // The enabled switch reflects the first record's status only; 1 means on.
                mBinding.switchButton.isChecked = typeList[0].status == 1
            }
        }
    }

    /**
     * Routes a record by roleType: 1 fills the Zhu fields and mZhuPkid, any other value the Fu
     * fields and mFuPkid, so list order does not matter as long as the two roles differ.
     */
    private fun setTypeValue(item: ResultContentList) {
        if (item.roleType == 1) {
            mZhuPkid = item.pkid
            mBinding.tvZhuTi.setText(item.attrPhyscal.toString())
            mBinding.tvZhuJi.setText(item.attrSkill.toString())
            mBinding.tvZhuZhi.setText(item.attrWisdom.toString())
            mBinding.tvZhuTong.setText(item.attrAll.toString())
        } else {
            mFuPkid = item.pkid
            mBinding.tvFuTi.setText(item.attrPhyscal.toString())
            mBinding.tvFuJi.setText(item.attrSkill.toString())
            mBinding.tvFuZhi.setText(item.attrWisdom.toString())
            mBinding.tvFuTong.setText(item.attrAll.toString())
        }
    }

    /**
     * Fetches the type list on the IO scheduler and handles it on the main thread; the
     * subscription joins mCompositeDisposable.
     */
    private fun loadSystemType() {
        mCompositeDisposable.add(
            ApiService.getSystemType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableObserver<List<ResultManHour.SystemTypeDTO>>() {
                    override fun onNext(result: List<ResultManHour.SystemTypeDTO>) {
                        mSystemTypeList = result
                    }

                    // Errors are only logged, then routed through onComplete so grid setup still
                    // runs; if the list is still null it does nothing.
                    override fun onError(e: Throwable) {
                        Logger.i("loadSystemType -- $e")
                        onComplete()
                    }

                    // The list arrives in onNext, but the grid is built only here, once the stream
                    // ends.
                    override fun onComplete() {
                        initSystemType()
                    }
                })
        )
    }

    /**
     * Highlights the type that the item's first record already has and seeds mFksystemtype with
     * it. Example: types with pkids 4, 7, 9 and a record type of 7 give selection 1 and
     * mFksystemtype "7". If nothing matches, the first cell is highlighted and mFksystemtype keeps
     * its previous value.
     */
    private fun initSystemType() {
        if (mSystemTypeList != null) {
            val data = ArrayList<String?>()
            val content = (activity as JobContentActivity).mCurrentItem
            val defaultPkid = content?.jobContentList?.getOrNull(0)?.systemType?.pkid
            var selection = 0
            mSystemTypeList?.forEach {
                data.add(it.name)
                try {
                    if (defaultPkid != null && it.pkid == defaultPkid) {
                        // data grows by one per type, so size minus one is the index of the type
                        // just added; a later duplicate pkid would win.
                        selection = data.size - 1
                        mFksystemtype = defaultPkid.toString()
                    }
                } catch (_: Exception) {}
            }
            // The adapter gets the DTO list itself; the name list built above only serves to count
            // positions.
            mAdapter?.setData(mSystemTypeList)
            mAdapter?.setSelectedItem(selection)
        }
    }

    /**
     * 删除
     */
    internal fun clickDelete() {
        // Deletes the main record first; the other record is deleted only when the first reply
        // says "success", otherwise that failing reply goes straight to the observer.
        val content = (activity as JobContentActivity).mCurrentItem
        if (content != null) {
            (activity as JobContentActivity).showLoading("删除中..")
            mCompositeDisposable.add(
                ApiService.delContents(mZhuPkid.toString())
                    .flatMap {
                        if (it.result == "success") {
                            ApiService.delContents(mFuPkid.toString())
                        } else {
                            Observable.just(it)
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<ResultBean<String>>() {

                        // Toasts whichever reply arrives: the second delete's after a full run,
                        // the first's if it failed. A "success" result returns to
                        // FragmentJobContentHome.
                        override fun onNext(result: ResultBean<String>) {
                            (activity as JobContentActivity).dismissLoading()
                            SingleToast.show(requireContext(), result.result.toString())
                            if (result.result == "success") {
                                (activity as JobContentActivity).topFragment(FragmentJobContentHome::class.java)
                            }
                        }

                        // Errors are logged and close the loading dialog without a toast.
                        override fun onError(e: Throwable) {
                            Logger.i("delContents -- $e")
                            (activity as JobContentActivity).dismissLoading()
                        }

                        override fun onComplete() {
                        }
                    })
            )
        }
    }

    /**
     * 保存更新
     */
    private fun clickUpdate() {
        // Reads all eight attribute fields, substitutes "0" for blanks, validates them, then
        // submits both records in parallel.
        val name = mBinding.tvName.text.toString()
        var mainPhysical = mBinding.tvZhuTi.text.toString()
        var mainSkill = mBinding.tvZhuJi.text.toString()
        var mainWisdom = mBinding.tvZhuZhi.text.toString()
        var mainTotal = mBinding.tvZhuTong.text.toString()
        var otherPhysical = mBinding.tvFuTi.text.toString()
        var otherSkill = mBinding.tvFuJi.text.toString()
        var otherWisdom = mBinding.tvFuZhi.text.toString()
        var otherTotal = mBinding.tvFuTong.text.toString()
        if (mainPhysical.isEmpty()) {
            mainPhysical = "0"
        }
        if (mainSkill.isEmpty()) {
            mainSkill = "0"
        }
        if (mainWisdom.isEmpty()) {
            mainWisdom = "0"
        }
        if (mainTotal.isEmpty()) {
            mainTotal = "0"
        }
        if (otherPhysical.isEmpty()) {
            otherPhysical = "0"
        }
        if (otherSkill.isEmpty()) {
            otherSkill = "0"
        }
        if (otherWisdom.isEmpty()) {
            otherWisdom = "0"
        }
        if (otherTotal.isEmpty()) {
            otherTotal = "0"
        }

        // Rejects the whole save if any one of the eight values falls outside 1 to 10, before any
        // loading dialog or request.
        if (!checkNumber(mainPhysical, mainSkill, mainWisdom, mainTotal, otherPhysical,
                otherSkill, otherWisdom, otherTotal)) {
            SingleToast.show(requireContext(), "请输入有效数值")
            return
        }

        // The single switch state is sent as the status of both records.
        val status = if (mBinding.switchButton.isChecked) "1" else "0"

        (activity as JobContentActivity).showLoading("保存中..")

        // zip waits for both submissions and emits once; the main record goes with role "1", the
        // other with "0", both sharing the name, type and status.
        mCompositeDisposable.add(
            Observable.zip(
                ApiService.submitContents(
                    mZhuPkid.toString(),
                    mFksystemtype, name, "1", mainPhysical, mainSkill, mainWisdom,
                    mainTotal, status
                ),
                ApiService.submitContents(
                    mFuPkid.toString(),
                    mFksystemtype, name, "0", otherPhysical, otherSkill, otherWisdom, otherTotal,
                    status
                ),
                BiFunction<ResultBean<String>, ResultBean<String>, ResultBean<String>> { t1, t2 ->
                    val result = ResultBean<String>()
                    // Code "0" only when both replies read "success"; otherwise "-1" with the
                    // message of the first failing reply, the main one checked first.
                    if (t1.result == "success" && t2.result == "success") {
                        result.code = "0"
                        result.message = t1.message
                    } else {
                        result.code = "-1"
                        result.message = if (t1.result != "success") t1.message else t2.message
                    }
                    result
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(t: ResultBean<String>) {
                        (activity as JobContentActivity).dismissLoading()
                        // Success returns to FragmentJobContentHome; failure keeps the page open
                        // and shows the combined message.
                        if (t.code == "0") {
                            (activity as JobContentActivity).topFragment(FragmentJobContentHome::class.java)
                        } else {
                            SingleToast.show(requireContext(), t.message.toString())
                        }
                    }

                    // An error from either request ends the zip, so neither reply is shown; the
                    // exception text goes to a toast.
                    override fun onError(e: Throwable) {
                        Logger.i("submitContents -- $e")
                        (activity as JobContentActivity).dismissLoading()
                        SingleToast.show(requireContext(), e.message.toString())
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * Accepts only strings that parse as whole numbers from 1 to 10 inclusive, stopping at the
     * first failure. Example: "3" and "10" pass, while "0", "11", "2.5" or "abc" make it return
     * false.
     */
    private fun checkNumber(vararg nums: String): Boolean {
        nums.forEach {
            val value = it.toIntOrNull()
            if (value == null || value > 10 || value <= 0) {
                return false
            }
        }
        return true
    }

}
