/*
 * The fragment is the second step of registering a person. Its arguments carry the name, phone, ID
 * number and two ID-card image paths; the user then picks a role, an optional GPS device and
 * system types, and submits the form. lazyInit wires the listeners, fills the fields from the
 * bundle and starts loadSystemType, whose completion fills the system-type grid. Saving runs
 * clickSave, then addUserWithPic, which compresses the images on an IO thread, then addUser, which
 * builds the request from view state, mRole, mGps and the adapter's selected positions.
 */
package com.tortetro.wishesjob.fragment.person

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.github.promeg.pinyinhelper.Pinyin
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.PersonManageActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.SystemTypesRadioAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentPersonRegister2Binding
import com.tortetro.wishesjob.dialog.ChooseGpsPopWindow
import com.tortetro.wishesjob.dialog.ChooseRolePopWindow
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultGpsDevice
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceGLDecoration

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Locale

import me.jessyan.autosize.utils.AutoSizeUtils

import top.zibin.luban.Luban

/**
 * 人员注册2
 */
class FragmentPersonRegister2 : LazyFragment() {

    /**
     * Bundle keys read by lazyInit; whoever creates this fragment must supply them, and addUser
     * dereferences the PERSON_ID_CARD value with !!, so it must be present.
     */
    companion object {
        const val PERSON_NAME = "PERSON_NAME"
        const val PERSON_PHONE_NUMBER = "PERSON_PHONE_NUMBER"
        const val PERSON_ID_CARD = "PERSON_ID_CARD"
        const val PERSON_ID_CARD1_PATH = "PERSON_ID_CARD1_PATH"
        const val PERSON_ID_CARD2_PATH = "PERSON_ID_CARD2_PATH"

    }

    /**
     * Assigned in onCreateView; lazyInit and every click handler read it, so they rely on the view
     * already being inflated.
     */
    private lateinit var mBinding: FragmentPersonRegister2Binding

    /**
     * Stays null until a device is picked in the GPS popup; addUser then sends gps as null.
     */
    private var mGps: ResultGpsDevice? = null
    /**
     * Set only by the role popup callback; clickSave rejects the form while this is null even if
     * etRole holds text.
     */
    private var mRole: ResultManHour.RoleListDTO? = null

    /**
     * Both popups are built on first click and reused afterwards, so later clicks show the same
     * window instance.
     */
    private var mChooseRolePopWindow: ChooseRolePopWindow? = null
    private var mChooseGpsPopWindow: ChooseGpsPopWindow? = null

    private var mSysTypeAdapter: SystemTypesRadioAdapter? = null

    /**
     * Filled by loadSystemType; the adapter's selected positions are indices into this list, which
     * is why initSystemType hands the adapter this same list.
     */
    private var mSystemTypeList: List<ResultManHour.SystemTypeDTO>? = null

    private var idCardName: String? = null
    private var phoneNumber: String? = null
    private var idCardID: String? = null
    private var idCard1Path: String? = null
    /**
     * Either path may be missing; a null path means no file is compressed or sent for that side.
     */
    private var idCard2Path: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_person_register2,
            container,
            false
        )
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        mBinding.etRole.setOnClickListener { clickRole() }
        mBinding.etGps.setOnClickListener { clickGps(null) }
        mBinding.btnSave.setOnClickListener { clickSave() }

        arguments?.let { bundle ->
            idCardName = bundle.getString(PERSON_NAME)
            phoneNumber = bundle.getString(PERSON_PHONE_NUMBER)
            idCardID = bundle.getString(PERSON_ID_CARD)
            idCard1Path = bundle.getString(PERSON_ID_CARD1_PATH)
            idCard2Path = bundle.getString(PERSON_ID_CARD2_PATH)
        }

        idCardName?.let { mBinding.etName.setText(it) }
        phoneNumber?.let { mBinding.etPhone.setText(it) }

        // A phone number passed in by the previous step makes the field unable to take focus, so
        // it cannot be edited here.
        if (!TextUtils.isEmpty(phoneNumber)) {
            mBinding.etPhone.isFocusable = false
        }

        mSysTypeAdapter = SystemTypesRadioAdapter()
        mSysTypeAdapter?.let { adapter ->
            adapter.setCanEdit(true)
            // Item clicks need no handling here because the adapter keeps the selection itself;
            // addUser reads it back through getSelectedItems.
            adapter.setOnItemClickListener { _ ->

            }
            mBinding.rvSystemType.adapter = adapter
            // Three columns, with 35 mm gaps converted to pixels by AutoSizeUtils for the spacing
            // decoration.
            mBinding.rvSystemType.layoutManager = GridLayoutManager(requireContext(), 3)
            mBinding.rvSystemType.addItemDecoration(
                SpaceGLDecoration(
                    AutoSizeUtils.mm2px(
                        requireContext(),
                        35f
                    ), AutoSizeUtils.mm2px(
                        requireContext(),
                        35f
                    ), false
                )
            )
        }

        // The grid stays empty until this request ends.
        loadSystemType()
    }

    private fun handlerResult(resultCode: Int, data: Intent?) {
        data?.let {
            when (resultCode) {
                0 -> {
                    val reuslt = it.getStringExtra("INTENT_KEY_RESULT_SUCCESS")
                    mBinding.etGps.setText(reuslt.toString())

                }
                1 -> {
                    val reuslt = it.getStringExtra("INTENT_KEY_RESULT_ERROR")
                    SingleToast.show(requireContext(), reuslt.toString())
                }
                2 -> {
                    SingleToast.show(requireContext(), "取消扫码")
                }
            }
        }
    }

    /**
     * 选择岗位角色
     */
    private fun clickRole() {
        // Created lazily, and the callback captures this fragment, so the selection writes
        // straight into mRole and etRole.
        if (mChooseRolePopWindow == null) {
            mChooseRolePopWindow = ChooseRolePopWindow(
                requireContext(),
                object : ChooseRolePopWindow.RoleCallBack {
                    override fun onSelected(role: ResultManHour.RoleListDTO) {
                        mRole = role
                        mBinding.etRole.setText("${role.name}")
                    }
                })
        }
        mChooseRolePopWindow?.show()
    }

    /**
     * 新增人员
     */
    private fun clickSave() {
        // GPS, system types and the ID-card images are optional; only these five values block
        // saving.
        if (mBinding.etName.text.toString().isEmpty() ||
            mBinding.etPhone.text.toString().isEmpty() ||
            mBinding.etRole.text.toString().isEmpty() ||
            mRole == null ||
            mBinding.etPrice.text.toString().isEmpty()
        ) {
            SingleToast.show(requireContext(), R.string.app_toast_write_whole)
            return
        }

        // 添加用户，压缩图片
        addUserWithPic()
    }

    private fun addUserWithPic() {
        // Declared var so the compression step can replace each original file with its compressed
        // copy.
        var file1: File? = idCard1Path?.let { File(it) }
        var file2: File? = idCard2Path?.let { File(it) }

        (activity as BaseActivity).showLoading("保存中..")

        // The observable emits no items, only completion; Luban's get() compresses synchronously,
        // hence the IO scheduler. If get() yields null, that file becomes null and is not
        // uploaded.
        mCompositeDisposable.add(Observable.create<String> {
            if (file1 != null) {
                file1 = Luban.with(requireContext()).load(file1).get()?.get(0)
            }
            if (file2 != null) {
                file2 = Luban.with(requireContext()).load(file2).get()?.get(0)
            }
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<String>() {
                override fun onNext(t: String) {

                }

                // Errors are routed to onComplete, so the user is still added; for example, if
                // file1 compressed but file2 threw, file1 is the compressed copy and file2 stays
                // the original.
                override fun onError(e: Throwable) {
                    this.onComplete()
                }

                override fun onComplete() {
                    // Runs on the main thread and reads the vars after the worker thread has
                    // reassigned them.
                    addUser(file1, file2)
                }
            })
        )
    }

    private fun addUser(file1: File?, file2: File?) {
        val telPhone = mBinding.etPhone.text.toString()
        val uname = mBinding.etName.text.toString()
        // The name's pinyin with no separator, lowercased, so "张三" becomes "zhangsan".
        val upscn = Pinyin.toPinyin(uname, "").lowercase(Locale.getDefault())
        val idCard = idCardID!!
        val uprice = mBinding.etPrice.text.toString()
        // The single role id wrapped in brackets, for example pkid 7 gives "[7]"; clickSave has
        // already ensured mRole is set.
        val role = "[" + mRole?.pkid + "]"
        val gps = if (mGps != null) mGps!!.pkid.toString() else null

        var typeIds = ""
        var typeNames = ""
        // Each selected position is looked up in mSystemTypeList and appended with a trailing
        // comma; positions 0 and 2 with pkids 3 and 5 give "3,5,".
        val selectedPosition = mSysTypeAdapter?.getSelectedItems()
        mSysTypeAdapter?.also {
            selectedPosition?.forEach {
                mSystemTypeList?.get(it)?.let { dto ->
                    typeIds += dto.pkid.toString() + ","
                }
                mSystemTypeList?.get(it)?.name?.let { name ->
                    typeNames += name + ","
                }
            }
        }
        // Drops the trailing comma, so "3,5," becomes "3,5"; with nothing selected both strings
        // stay empty.
        if (typeIds.length > 1) {
            typeIds = typeIds.substring(0, typeIds.lastIndex)
            typeNames = typeNames.substring(0, typeNames.lastIndex)
        }


        mCompositeDisposable.add(
            ApiService.addUser(
                telPhone,
                uname,
                upscn,
                idCard,
                typeIds,
                typeNames,
                uprice,
                role,
                gps,
                file1,
                file2
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    // The toast always shows the server message. The page returns to
                    // FragmentPersonManage when result is "true" with exactly "操作成功", or when the
                    // message contains "等待用户确认"; any other reply leaves the user on the form.
                    override fun onNext(t: ResultBean<String>) {
                        (activity as BaseActivity).dismissLoading()
                        SingleToast.show(requireContext(), t.message.toString())
                        if (t.result == "true" && t.message == "操作成功") {
                            (activity as PersonManageActivity).topFragment(FragmentPersonManage::class.java)
                        } else {
                            if (t.message?.contains("等待用户确认") == true) {
                                (activity as PersonManageActivity).topFragment(FragmentPersonManage::class.java)
                            }
                        }
                    }

                    // Only logs the error and hides the loading dialog; the user stays on the form
                    // without a message.
                    override fun onError(e: Throwable) {
                        Logger.i("addUser -- $e")
                        (activity as BaseActivity).dismissLoading()
                    }

                    override fun onComplete() {

                    }
                })
        )
    }

    /**
     * 选择GPS
     */
    private fun clickGps(gps: String?) {
        // Built once with the flag true; the scan and back callbacks do nothing here, so only
        // onChange affects this screen.
        if (mChooseGpsPopWindow == null) {
            mChooseGpsPopWindow = ChooseGpsPopWindow(
                requireContext(),
                true,
                object : ChooseGpsPopWindow.GpsCallBack {
                    override fun onScan() {

                    }

                    // Stores the device whose pkid addUser sends as the gps value.
                    override fun onChange(device: ResultGpsDevice) {
                        mGps = device
                        mBinding.etGps.setText(device.gpsname.toString())
                    }

                    override fun onReback() {

                    }

                })
        }
        // The etGps listener always passes null here.
        mChooseGpsPopWindow?.show(gps)
    }

    private fun loadSystemType() {
        mCompositeDisposable.add(ApiService.getSystemType()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<List<ResultManHour.SystemTypeDTO>>() {
                // Replaces any earlier list; positions in the grid refer to this list.
                override fun onNext(result: List<ResultManHour.SystemTypeDTO>) {
                    mSystemTypeList = result
                }

                // Errors fall through to onComplete, so initSystemType still runs and shows an
                // empty grid when no list arrived.
                override fun onError(e: Throwable) {
                    Logger.i("loadSystemType -- $e")
                    this.onComplete()
                }

                override fun onComplete() {
                    initSystemType()
                }
            })
        )
    }

    /**
     * Passes mSystemTypeList with an empty selection set, so nothing starts selected and adapter
     * positions line up with the indices addUser uses.
     */
    private fun initSystemType() {
        val sysName = mutableListOf<String?>()
        val sysNameMap = mutableMapOf<String, Int>()
        mSystemTypeList?.forEachIndexed { index, systemTypeDTO ->
            sysName.add(systemTypeDTO.name)
            sysNameMap[systemTypeDTO.pkid.toString()] = index
        }
        mSysTypeAdapter?.setData(
            mSystemTypeList,
            mutableSetOf<Int>()
        )

    }


}
