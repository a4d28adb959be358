/*
 * Shows and edits one person's record, read from the host PersonManageActivity's mListItem, and
 * sends changes through ApiService with RxJava. lazyInit wires the click handlers and the
 * system-type grid, then initData fills the fields and starts loading the user info, the system
 * types, the ID-card images and the cost history. Phone, role, system-type and photo edits stay
 * local until btnUpdate runs addUserWithPic, which may update the phone first, compresses the
 * photos with Luban and then calls updateUser. Successful reinstate, GPS and update calls ask the
 * activity-scoped PersonViewModel to reload the user, and the userLiveData observer stores it in
 * mListItem and replaces the top fragment with a new FragmentPersonDetail. The host activity is
 * cast to both BaseActivity and PersonManageActivity throughout, so it must be both.
 */
package com.tortetro.wishesjob.fragment.person

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.valdalia.dialog.UniversalDialog
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.google.zxing.client.android.MNScanManager
import com.mx.imgpicker.builder.MXCaptureBuilder
import com.mx.imgpicker.builder.MXPickerBuilder
import com.mx.imgpicker.models.MXPickerType
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.MineActivity
import com.tortetro.wishesjob.activity.PersonManageActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.adapter.SystemTypesSingleAdapter
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentPersonDetailBinding
import com.tortetro.wishesjob.dialog.ChooseGpsPopWindow
import com.tortetro.wishesjob.dialog.ChooseRolePopWindow
import com.tortetro.wishesjob.dialog.ConfirmContenter
import com.tortetro.wishesjob.dialog.PhoneEditContenter
import com.tortetro.wishesjob.dialog.PicChoosePopWindow
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultGpsDevice
import com.tortetro.wishesjob.model.net.ResultHistoryCost
import com.tortetro.wishesjob.model.net.ResultIdCard
import com.tortetro.wishesjob.model.net.ResultIdCardInfo
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultData
import com.tortetro.wishesjob.util.AppUtil
import com.tortetro.wishesjob.util.DateTimeUtil
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.viewmodel.person.PersonViewModel
import com.tortetro.wishesjob.widget.ImagePreview
import com.tortetro.wishesjob.widget.recycleview.itemdecoration.SpaceGLDecoration
import com.wildma.idcardcamera.camera.IDCardCamera

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

import top.zibin.luban.Luban

/**
 * LazyFragment subclass: only the privilege check runs in onViewCreated, while all listeners,
 * adapters and loads are set up in lazyInit.
 */
class FragmentPersonDetail : LazyFragment() {

    private lateinit var mViewModel: PersonViewModel
    private lateinit var mBinding: FragmentPersonDetailBinding

    /**
     * Created in lazyInit before initData, so the initSystemType callback that runs after
     * loadSystemType finds it non-null.
     */
    private var mSysTypeAdapter: SystemTypesSingleAdapter? = null
    /**
     * Built on the first clickRole and reused afterwards; its selection callback fills mRole and
     * etRole.
     */
    private var mChooseRolePopWindow: ChooseRolePopWindow? = null
    /**
     * Built on the first clickGps and reused; its three callbacks route to clickScan, useGpsdevice
     * and returnGpsdevice.
     */
    private var mChooseGpsPopWindow: ChooseGpsPopWindow? = null
    /**
     * Kept after the first build so later taps show the same dialog instance instead of building a
     * new one.
     */
    private var phoneEditDialog: UniversalDialog? = null
    /**
     * Replaced by a new popup on every showPicChoosePop call.
     */
    private var mPicChoosePopWindow: PicChoosePopWindow? = null
    /**
     * Non-null only when the last chooser choice was capture; onActivityResult checks its
     * captureFile before falling back to picker results.
     */
    private var mMXCaptureBuilder: MXCaptureBuilder? = null //用于拍照获取地址


    /**
     * Starts at "1"; initSystemType sets it to the user's current type when that type is in the
     * list, and a tap replaces it.
     */
    private var mFksystemtype: String = "1"

    /**
     * Filled by loadSystemType and handed to the adapter in the same order, so a tapped grid index
     * maps directly into this list.
     */
    private var mSystemTypeList: List<ResultManHour.SystemTypeDTO>? = null
    /**
     * Null until a role is picked; updateUser then falls back to the first role in
     * mListItem.roleList, then to 0.
     */
    private var mRole: ResultManHour.RoleListDTO? = null

    /**
     * Reset to null at the start of each uploadIdCardRead, so the checks in its onComplete see
     * only the latest OCR result.
     */
    var tempCardInfo: ResultIdCardInfo? = null // 暂存读取的身份证照片数据

    /**
     * Set only from ivCard1's beforeDelete hook; while it stays null, a failed or mismatched OCR
     * leaves the new photo in place.
     */
    private var idCardOld: File? = null //原图片备份


    /**
     * Request codes for showPicChoosePop: onActivityResult puts a 33 result into ivCard1 and
     * starts OCR, and puts a 34 result into ivCard2 without OCR.
     */
    private val requestCodeAlbum1 = 33
    private val requestCodeAlbum2 = 34

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mBinding is lateinit and assigned only here, so every other method depends on
        // onCreateView having run first.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_detail, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on each view creation, independent of whether lazyInit has run yet.
        checkPrivilege()
    }

    /**
     * 权限处理
     */
    private fun checkPrivilege() {
        // Privilege level comes from the host BaseActivity; only the value 1 hides the update
        // area, and any other value leaves the layout unchanged.
        val mgrLevel = (activity as BaseActivity).mPagePrivilegeVal
        if (mgrLevel == 1) {
            mBinding.llUpdate.visibility = View.GONE
        }
    }

    /**
     * Wires all listeners, sets up the system-type grid, starts initData and only then assigns
     * mViewModel, so anything that uses mViewModel must run after this method returns.
     */
    override fun lazyInit() {

        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }

        // Deletion runs only from the confirm button of BaseActivity's delete dialog, never
        // directly from the tap.
        mBinding.btnDelete.setOnClickListener {
            (activity as BaseActivity).showDeleteDialog(object : UniversalDialog.OnClickListener {
                override fun onClick(dialog: UniversalDialog, view: View) {
                    clickDelete()
                }
            })
        }

        mBinding.btnRestore.setOnClickListener {
            // Dialog width is 85% of the AutoSize screen width, e.g. a 1080 px screen gives (1080
            // * 0.85).toInt() = 918 px; the listener object receives this fragment.
            UniversalDialog.Builder(childFragmentManager).setContent(ConfirmContenter("确定复职吗?", FragmentPersonDetailUserStatusListener(this), "取消", "确定"))
                .setBackgroundDimAmount(0.5f)
                .setWidth((AutoSizeConfig.getInstance().screenWidth * 0.85f).toInt())
                .setBackgroundResource(R.drawable.shape_white_20dp).build().show()
        }

        mBinding.tvInitPwd.setOnClickListener {
            // Same dialog layout as the restore confirm, but its listener is the password-reset
            // one.
            UniversalDialog.Builder(childFragmentManager).setContent(ConfirmContenter("确定重置密码吗?", FragmentPersonDetailResetPasswordListener(this), "取消", "确认"))
                .setBackgroundDimAmount(0.5f)
                .setWidth((AutoSizeConfig.getInstance().screenWidth * 0.85f).toInt())
                .setBackgroundResource(R.drawable.shape_white_20dp).build().show()
        }

        mBinding.etGps.setOnClickListener {
            // The person's name, not the device name, is passed to the popup when a device is
            // bound; null is passed when there is no device or no list item.
            if ((activity as PersonManageActivity).mListItem?.gpsDevice != null) {
                clickGps((activity as PersonManageActivity).mListItem?.name)
            } else {
                clickGps(null)
            }
        }
        mBinding.etRole.setOnClickListener { clickRole() }
        mBinding.etPhone.setOnClickListener { clickPhone() }
        // Tapping the ID-card field copies its current text rather than opening an editor.
        mBinding.etEntryIdCard.setOnClickListener {
            AppUtil.copyToClipboard(requireContext(), mBinding.etEntryIdCard.text.toString())
        }

        // Opens MineActivity in mode 2 for this person; because each value goes through a safe
        // call before toString, a missing list item sends the string "null" for all three extras.
        mBinding.llExamined.setOnClickListener {
            val intent = Intent(requireContext(), MineActivity::class.java)
            intent.putExtra("MINE_TYPE", 2)
            intent.putExtra(
                "fkUser",
                (activity as PersonManageActivity).mListItem?.pkid.toString()
            )
            intent.putExtra(
                "userName",
                (activity as PersonManageActivity).mListItem?.name.toString()
            )
            intent.putExtra(
                "fkorganization",
                (activity as PersonManageActivity).mListItem?.fkorganization.toString()
            )
            startActivity(intent)
        }


        // Backs up ivCard1's file just before the user deletes it, so uploadIdCardRead can put
        // that image back when the replacement fails OCR.
        mBinding.ivCard1.mListener = object : ImagePreview.PreViewListener {
            override fun beforeDelete() {
                idCardOld = mBinding.ivCard1.getImageFile()
            }
        }
        // The camera result returns to onActivityResult with IDCardCamera.RESULT_CODE and the
        // TYPE_IDCARD_* constant as request code; only the front image triggers OCR.
        mBinding.ivCard1.setOnClickListener { IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_FRONT) }
        mBinding.ivCard2.setOnClickListener { IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_BACK) }



        // Saving sends all edited fields in one flow; the phone, role and system type changed in
        // popups take effect only here.
        mBinding.btnUpdate.setOnClickListener { addUserWithPic() }

        mSysTypeAdapter = SystemTypesSingleAdapter()
        // The adapter reports a position, which is translated into the selected type's pkid as a
        // string.
        mSysTypeAdapter?.setOnItemClickListener(object : SystemTypesSingleAdapter.OnItemClickListener {
            override fun onItemClick(item: Int) {
                mFksystemtype = mSystemTypeList?.get(item)?.pkid?.toString() ?: "-1"
            }

        })

        mBinding.rvSystemType.adapter = mSysTypeAdapter
        // Three columns, with 35 mm of spacing converted to pixels by AutoSizeUtils for both gaps.
        mBinding.rvSystemType.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.rvSystemType.addItemDecoration(
            SpaceGLDecoration(AutoSizeUtils.mm2px(requireContext(), 35f), AutoSizeUtils.mm2px(requireContext(), 35f), false)
        )

        // Loads start before the ViewModel observer is attached; none of the initData callbacks
        // use mViewModel.
        initData()

        mViewModel = ViewModelProvider(requireActivity())[PersonViewModel::class.java]
        // The ViewModel is activity-scoped, so each new FragmentPersonDetail observes the same
        // LiveData; setting the value back to null before use keeps the next fragment from
        // receiving this user again and replacing itself in a loop.
        mViewModel.userLiveData.observe(this, {
            it?.apply {
                mViewModel.userLiveData.value = null
                run {
                    // The observer can fire after the fragment is detached, when activity is null
                    // and the casts would fail.
                    if (activity != null) {
                        (activity as PersonManageActivity).mListItem = this
                        (activity as PersonManageActivity).replaceTopFragment(FragmentPersonDetail::class.java)
                    }
                }
            }
        })

    }

    /**
     * Everything inside apply depends on mListItem; when it is null, only loadSystemType does
     * work, because the ID-card and cost loads also return early without it.
     */
    private fun initData() {
        (activity as PersonManageActivity).mListItem?.apply {

            // Uses the same role-name rule as clickRole: for 主管理员 the role arrow is hidden and
            // editing is blocked.
            val role = roleList?.firstOrNull()?.name ?: ""
            if (role == "主管理员") {
                mBinding.ivRole.visibility = View.GONE
            }

            mBinding.etName.setText(name.toString())
            mBinding.etPhone.setText(phonenumber.toString())
            if (!roleList.isNullOrEmpty()) {
                mBinding.etRole.setText(roleList!![0].name)
            }
            // These lines only ever make the buttons visible, never hide them: status other than 1
            // shows delete and restore, and isconfirmed other than 1 shows delete.
            if (status != 1) {
                mBinding.btnDelete.visibility = View.VISIBLE
                mBinding.btnRestore.visibility = View.VISIBLE
            }
            if (isconfirmed != 1) {
                mBinding.btnDelete.visibility = View.VISIBLE
            }
            // An unbound device shows an empty field.
            mBinding.etGps.setText(gpsDevice?.gpsname ?: "")
            mBinding.etPrice.setText(cost.toString())
            mBinding.etEntryIdCard.setText(idcardnumber.toString())
            // The fetched user's orgCount decides whether the password-reset text becomes enabled,
            // which in turn decides whether save also calls updateUserPhoneById.
            getUserById(pkid.toString())
        }
        // These three loads run in parallel, each with its own subscription, and none waits for
        // the others.
        loadSystemType()
        getIdcardByUserId()
        getHistoryCost()
    }


    /**
     * Public, and reached through the delete dialog's onClick; sends the pkid, name and phone of
     * the list item and always shows the server's result string as a toast.
     */
    fun clickDelete() {
        (activity as PersonManageActivity).mListItem?.apply {
            (activity as BaseActivity).showLoading()
            mCompositeDisposable.add(ApiService.deleteUser(pkid.toString(), name, phonenumber.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        (activity as BaseActivity).dismissLoading()
                        SingleToast.show(requireContext(), result.result.toString())
                        // Success is the literal string "true"; only then does the activity return
                        // to FragmentPersonManage, while other results keep this page open.
                        if (result.result == "true") {
                            (activity as PersonManageActivity).topFragment(FragmentPersonManage::class.java)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("deleteUser -- $e")
                        (activity as BaseActivity).dismissLoading()
                    }

                    override fun onComplete() {
                    }

                })
            )
        }
    }

    /**
     * Reinstates the person with today's date from DateTimeUtil and the raw price text as typed;
     * on success the ViewModel reload replaces this fragment with fresh data.
     */
    fun clickUserStatus() {
        (activity as PersonManageActivity).mListItem?.apply {
            (activity as BaseActivity).showLoading()
            val currentDate = DateTimeUtil.getCurrentDate()
            val price: String = mBinding.etPrice.text.toString()
            mCompositeDisposable.add(ApiService.reinstatedUser(pkid.toString(), name, currentDate, price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        SingleToast.show(requireContext(), result.message.toString())
                        (activity as BaseActivity).dismissLoading()
                        if (result.result == "true") {
                            // The reload goes through mViewModel, not the local getUserById, so
                            // the result arrives through the userLiveData observer set up in
                            // lazyInit.
                            mViewModel.getUserById((activity as PersonManageActivity).mListItem?.pkid.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("updateUserStatus -- $e")
                        (activity as BaseActivity).dismissLoading()
                    }

                    override fun onComplete() {
                    }

                })
            )
        }
    }

    /**
     * Resets the password of the list item's pkid; the message toast shows for every response,
     * whatever its result.
     */
    fun restPassWordByuserId() {
        (activity as PersonManageActivity).mListItem?.apply {
            val pkId = pkid
            (activity as BaseActivity).showLoading()
            mCompositeDisposable.add(ApiService.restPassWordByuserId(pkId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        SingleToast.show(requireContext(), result.message.toString())
                    }

                    // onError forwards to onComplete, so the loading indicator is dismissed in one
                    // place on both the success and the failure path.
                    override fun onError(e: Throwable) {
                        Logger.i("restPassWordByuserId -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }

                })
            )
        }
    }

    /**
     * Nothing is saved here: the picked role is only stored in mRole and shown, and updateUser
     * sends it later.
     */
    private fun clickRole() {
        // 管理员角色不可修改
        val role = (activity as PersonManageActivity).mListItem?.roleList?.firstOrNull()?.name
        if (role == "主管理员") {
            return
        }
        if (mChooseRolePopWindow == null) {
            mChooseRolePopWindow = ChooseRolePopWindow(requireContext(), object : ChooseRolePopWindow.RoleCallBack {
                override fun onSelected(item: ResultManHour.RoleListDTO) {
                    mRole = item
                    mBinding.etRole.setText(item.name.toString())
                }

            })
        }
        mChooseRolePopWindow?.show()
    }

    /**
     * The dialog starts with an empty phone value, cannot be cancelled by a back press or an
     * outside touch, and its save only writes the field; updateUser always sends the field, and
     * updateUserPhoneById also does when tvInitPwd is enabled.
     */
    private fun clickPhone() {
        if (phoneEditDialog == null) {
            phoneEditDialog = UniversalDialog.Builder(childFragmentManager, "new").setContent(PhoneEditContenter("", object : PhoneEditContenter.EditCallBack {
                override fun onSave(phone: String) {
                    mBinding.etPhone.setText(phone)
                    SingleToast.show(requireContext(), "手机号码已填入，点击保存后生效")
                }

            }))
                .setNoPadding()
                .setWidth((AutoSizeConfig.getInstance().screenWidth * 0.85f).toInt())
                .setBackgroundResource(R.drawable.selector_item_material_child)
                .setBackgroundDimAmount(0.5f)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .build()
        }
        phoneEditDialog?.show()
    }


    // GPS相关操作
    private fun clickGps(gps: String?) {
        // Sets the popup's boolean argument to false; the popup instance is built once, so later
        // calls only pass a new gps argument to show.
        if (mChooseGpsPopWindow == null) {
            mChooseGpsPopWindow = ChooseGpsPopWindow(requireContext(), false, object : ChooseGpsPopWindow.GpsCallBack {
                override fun onScan() {
                    clickScan()
                }

                override fun onChange(item: ResultGpsDevice) {
                    useGpsdevice(item)
                }

                override fun onReback() {
                    returnGpsdevice()
                }

            })
        }
        mChooseGpsPopWindow?.show(gps)
    }


    /**
     * 启动扫码界面
     */
    private fun clickScan() {
        // The scanner result comes back through this callback rather than through
        // onActivityResult.
        MNScanManager.startScan(requireActivity()) { resultCode, data ->
            handlerResult(resultCode, data)
        }
    }

    /**
     * 处理返回的结果
     */
    private fun handlerResult(resultCode: Int, data: Intent?) {
        // A null intent is ignored for every code, so a cancel that carries no data shows no
        // toast.
        if (data == null) {
            return
        }
        when (resultCode) {
            // Code 0 writes the scanned text into etGps only; no bind request is sent from here.
            0 -> {
                val result = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS")
                mBinding.etGps.setText(result.toString())
            }
            1 -> {
                val result = data.getStringExtra("INTENT_KEY_RESULT_ERROR")
                SingleToast.show(requireContext(), result.toString())
            }
            2 -> {
                SingleToast.show(requireContext(), "取消扫码")
            }
        }
    }


    // 给本人绑定GPS设备
    private fun useGpsdevice(item: ResultGpsDevice) {
        // Returns without a request when the list item or its pkid is missing.
        val userId = (activity as PersonManageActivity).mListItem?.pkid ?: return

        (activity as BaseActivity).showLoading()
        // Sends the person's pkid, the currently bound device pkid or "" when none, the chosen
        // device pkid and "2"; the response is delayed 1000 ms before it reaches the main thread.
        mCompositeDisposable.add(
            ApiService.updateGpsDeviceWithPerson((activity as PersonManageActivity).mListItem?.pkid.toString(), (activity as PersonManageActivity).mListItem?.gpsDevice?.pkid?.toString()
                ?: "", item.pkid.toString(), "2")
                .subscribeOn(Schedulers.io())
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        SingleToast.show(requireContext(), result.msg.toString())
                        (activity as BaseActivity).dismissLoading()
                        // These GPS calls judge success by code "0", unlike the other calls here,
                        // which compare result with "true".
                        if (result.code == "0") {
                            mViewModel.getUserById((activity as PersonManageActivity).mListItem?.pkid.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("useGpsdevice -- $e")
                        (activity as BaseActivity).dismissLoading()
                    }

                    override fun onComplete() {
                    }

                })
        )
    }

    /**
     * Same request as useGpsdevice, but with "0" as the new device id and "3" as the last
     * argument; the same 1000 ms delay and code "0" check apply.
     */
    private fun returnGpsdevice() {
        val userId = (activity as PersonManageActivity).mListItem?.pkid ?: return
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(ApiService.updateGpsDeviceWithPerson((activity as PersonManageActivity).mListItem?.pkid.toString(), (activity as PersonManageActivity).mListItem?.gpsDevice?.pkid?.toString()
            ?: "", "0", "3")
            .subscribeOn(Schedulers.io())
            .delay(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                override fun onNext(result: ResultBean<String>) {
                    SingleToast.show(requireContext(), result.msg.toString())
                    (activity as BaseActivity).dismissLoading()
                    if (result.code == "0") {
                        mViewModel.getUserById((activity as PersonManageActivity).mListItem?.pkid.toString())
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.i("returnGpsdevice -- $e")
                    (activity as BaseActivity).dismissLoading()
                }

                override fun onComplete() {
                }

            })
        )
    }


    /**
     * Looks up photos by fkuseroperator, not pkid, and fires two independent requests: "1" fills
     * ivCard1 and "0" fills ivCard2; failures are only logged.
     */
    private fun getIdcardByUserId() {
        (activity as PersonManageActivity).mListItem?.apply {
            val id = fkuseroperator ?: return
            mCompositeDisposable.add(
                ApiService.getIdcardByOperator(id.toString(), "1")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<ResultIdCard>() {
                        override fun onNext(result: ResultIdCard) {
                            // The server may send the literal text "null", which is treated like
                            // an empty value so the image view keeps its current content.
                            if (!result.idcard.isNullOrEmpty() && result.idcard != "null") {
                                mBinding.ivCard1.setImageByUrlOrBase64(result.idcard!!)
                            }
                        }

                        override fun onError(e: Throwable) {
                            Logger.i("getIdcardByOperator -- $e")
                        }

                        override fun onComplete() {
                        }

                    })
            )
            mCompositeDisposable.add(
                ApiService.getIdcardByOperator(id.toString(), "0")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<ResultIdCard>() {
                        override fun onNext(result: ResultIdCard) {
                            if (!result.idcard.isNullOrEmpty() && result.idcard != "null") {
                                mBinding.ivCard2.setImageByUrlOrBase64(result.idcard!!)
                            }
                        }

                        override fun onError(e: Throwable) {
                            Logger.i("getIdcardByOperator -- $e")
                        }

                        override fun onComplete() {
                        }

                    })
            )

        }
    }

    /**
     * Needs the list item's pkid; the response is handed straight to refreshChartView, and errors
     * only log.
     */
    private fun getHistoryCost() {
        (activity as PersonManageActivity).mListItem?.apply {
            val userId = pkid ?: return
            mCompositeDisposable.add(ApiService.getHistoryCost(userId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultHistoryCost>() {
                    override fun onNext(result: ResultHistoryCost) {
                        refreshChartView(result)
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getHistoryCost -- $e")
                    }

                    override fun onComplete() {
                    }

                })
            )
        }
    }

    /**
     * Draws unit prices against date labels; x is the list index, so with 6 dates the points sit
     * at x = 0..5 and the labels come from dateList by index.
     */
    private fun refreshChartView(result: ResultHistoryCost) {
        // Either list missing or empty leaves the chart as it was.
        if (result.dateList.isNullOrEmpty() || result.unitPrice.isNullOrEmpty()) {
            return
        }
        // Equal lengths ensure each price point has a date label at the same index.
        if (result.dateList!!.size != result.unitPrice!!.size) {
            return
        }

        mBinding.chartLineView.setBackgroundColor(Color.WHITE)
        mBinding.chartLineView.description.isEnabled = false
        mBinding.chartLineView.setTouchEnabled(true)
        mBinding.chartLineView.isDragEnabled = true
        mBinding.chartLineView.setScaleEnabled(false)
        mBinding.chartLineView.setPinchZoom(false)
        mBinding.chartLineView.axisRight.isEnabled = false
        mBinding.chartLineView.legend.isEnabled = false
        mBinding.chartLineView.animateXY(200, 200)
        mBinding.chartLineView.setExtraLeftOffset(AutoSizeUtils.mm2px(requireContext(), 35f).toFloat())
        mBinding.chartLineView.setExtraBottomOffset(AutoSizeUtils.mm2px(requireContext(), 10f).toFloat())
        val xAxis: XAxis = mBinding.chartLineView.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        xAxis.axisMaximum = 0f
        // The maximum equals the entry count, e.g. 6 entries give 6, one step past the last index
        // 5.
        xAxis.axisMaximum = result.dateList!!.size.toFloat()
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawLabels(true)
        xAxis.textSize = 9f
        xAxis.textColor = Color.parseColor("#666666")
        // IndexAxisValueFormatter turns x index i into dateList[i], and granularity 1 keeps labels
        // on whole indices only.
        xAxis.valueFormatter = IndexAxisValueFormatter(result.dateList)
        xAxis.setDrawGridLines(true)
        xAxis.gridColor = Color.parseColor("#0A000000")
        xAxis.gridLineWidth = 1f
        xAxis.granularity = 1f // minimum axis-step (interval) is 1
        mBinding.chartLineView.axisLeft.isEnabled = false

        val values = ArrayList<Entry>()
        for (i in result.unitPrice!!.indices) {
            values.add(Entry(i.toFloat(), result.unitPrice!![i].toFloat()))
        }
        val lineDataSet = LineDataSet(values, "DataSet 1")
        lineDataSet.color = Color.parseColor("#2877FF")
        lineDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        lineDataSet.cubicIntensity = 0.2f
        lineDataSet.setDrawFilled(true)
        lineDataSet.setDrawCircles(true)
        lineDataSet.lineWidth = 1.8f
        lineDataSet.circleRadius = 4f
        lineDataSet.circleColor = Color.parseColor("#2877FF")
        lineDataSet.highLightColor = Color.parseColor("#4D2877FF")
        lineDataSet.fillColor = Color.parseColor("#992877FF")
        // Alpha is on a 0 to 255 scale, so 10 gives a very faint fill under the line.
        lineDataSet.fillAlpha = 10
        val chartLineData = LineData(lineDataSet)
        chartLineData.setValueTextSize(9f)
        chartLineData.isHighlightEnabled = true
        chartLineData.setDrawValues(true)
        mBinding.chartLineView.data = chartLineData
        // A minimum x scale of entryCount / 4 keeps about four points in view, e.g. 12 entries
        // give a scale of 3 that shows 4 at a time, with dragging for the rest.
        mBinding.chartLineView.setScaleMinima(lineDataSet.entryCount / 4f, 1f)
        // Scrolls to the last index, the newest point when dateList is in time order, over 500 ms.
        mBinding.chartLineView.centerViewToAnimated((lineDataSet.entryCount - 1).toFloat(), 1f, YAxis.AxisDependency.RIGHT, 500)

    }

    /**
     * Captures the two photo files, then chains the optional phone update, the compression on the
     * io thread and finally updateUser on the main thread; the loading shown here is dismissed in
     * updateUser's callbacks.
     */
    private fun addUserWithPic() {
        var mFrontFile = mBinding.ivCard1.picPath?.let { File(it) }
        var mBackFile = mBinding.ivCard2.picPath?.let { File(it) }

        (activity as BaseActivity).showLoading("保存中..")

        var observableOne: Observable<ResultBean<String>>
        // tvInitPwd is enabled only by getUserById when orgCount is 1 or less; otherwise the
        // phone-only update is skipped and a blank ResultBean keeps the chain shape.
        if (mBinding.tvInitPwd.isEnabled) {
            val pkId = (activity as PersonManageActivity).mListItem?.pkid ?: ""
            val phone: String = mBinding.etPhone.text.toString()
            observableOne = ApiService.updateUserPhoneById(phone, pkId.toString())
        } else {
            observableOne = Observable.just(ResultBean<String>())
        }
        mCompositeDisposable.add(observableOne
            .flatMap { resultBean ->
                Logger.i("updateUserPhoneById -- ${resultBean.code}")
                // 压缩身份证照片后再提交
                Observable.create<String> { emitter ->
                    if (mFrontFile != null) {
                        // Luban's get() compresses synchronously on the io thread and replaces the
                        // file with the first result; a null result list leaves that photo null,
                        // so it is not sent.
                        val images = Luban.with(requireContext())
                            .load(mFrontFile)
                            .get()
                        mFrontFile = images?.get(0)
                    }
                    if (mBackFile != null) {
                        val images = Luban.with(requireContext())
                            .load(mBackFile)
                            .get()
                        mBackFile = images?.get(0)
                    }
                    // Emits no item, only completion, so onNext never runs and onComplete drives
                    // the upload.
                    emitter.onComplete()
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<String>() {
                override fun onNext(lubanImages: String) {
                }

                // A failed phone update or compression is routed to onComplete, so updateUser
                // still runs with whatever files are held at that point.
                override fun onError(e: Throwable) {
                    onComplete()
                }

                override fun onComplete() {
                    updateUser(mFrontFile, mBackFile)
                }
            })
        )
    }

    /**
     * Returns without a request when pkid, firediscount or waterdiscount is missing; the two
     * discounts are sent back unchanged from mListItem.
     */
    private fun updateUser(mFrontFile: File?, mBackFile: File?) {
        (activity as PersonManageActivity).mListItem?.apply {
            val userId = pkid ?: return
            val firediscount = firediscount ?: return
            val waterdiscount = waterdiscount ?: return

            val phone: String = mBinding.etPhone.text.toString()
            val name: String = mBinding.etName.text.toString()
            val idCardNo: String = mBinding.etEntryIdCard.text.toString()
            val cost = mBinding.etPrice.text.toString()
            // The role goes out as a bracketed id, e.g. picked role pkid 5 gives "[5]", and no
            // picked or stored role gives "[0]".
            val role = "[${mRole?.pkid ?: roleList?.firstOrNull()?.pkid ?: 0}]"
            mCompositeDisposable.add(ApiService.updateUser(userId.toString(), name, phone, mFksystemtype, "", cost, firediscount.toString(), waterdiscount.toString(), role, idCardNo, mFrontFile, mBackFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        (activity as BaseActivity).dismissLoading()
                        SingleToast.show(requireContext(), result.message.toString())
                        if (result.result == "true") {
                            // On success the ViewModel reload rebuilds this page through the
                            // userLiveData observer.
                            mViewModel.getUserById(userId.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("updateUser -- $e")
                        (activity as BaseActivity).dismissLoading()
                        SingleToast.show(requireContext(), e.toString())
                    }

                    override fun onComplete() {
                    }

                })
            )
        }
    }


    /**
     * The pick branch opens the picker for one image with its camera turned off; the capture
     * branch keeps the builder so onActivityResult can read the captured file; both start with
     * requestCode.
     */
    private fun showPicChoosePop(requestCode: Int) {
        mPicChoosePopWindow = PicChoosePopWindow(requireContext(), object : PicChoosePopWindow.PicChooseCallBack {
            override fun onSelect(pick: Boolean) {
                // Cleared first so a later pick result is not mistaken for an earlier capture.
                mMXCaptureBuilder = null
                val intent = if (pick) {
                    MXPickerBuilder()
                        .setMaxSize(1)
                        .setCameraEnable(false)
                        .setType(MXPickerType.Image)
                        .createIntent(requireContext())

                } else {
                    mMXCaptureBuilder = MXCaptureBuilder()
                        .setType(MXPickerType.Image)
                    mMXCaptureBuilder!!.createIntent(requireContext())
                }
                startActivityForResult(intent, requestCode)
            }
        })
        mPicChoosePopWindow?.show()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                // A capture builder with a file wins over picker results; otherwise the first
                // picker path is used.
                val imagePath: String? = if (mMXCaptureBuilder != null && mMXCaptureBuilder!!.captureFile != null) {
                    mMXCaptureBuilder!!.captureFile!!.absolutePath
                } else {
                    val results = MXPickerBuilder.getPickerResult(data)
                    if (results.isNotEmpty() && !TextUtils.isEmpty(results[0])) {
                        results[0]
                    } else {
                        // An empty pick result returns before any image view changes.
                        return
                    }
                }
                Logger.i("onActivityResult-----------------$imagePath")
                when (requestCode) {
                    requestCodeAlbum1 -> {
                        imagePath?.let { mBinding.ivCard1.setImagePath(it) }
                        uploadIdCardRead()
                    }
                    requestCodeAlbum2 -> {
                        imagePath?.let { mBinding.ivCard2.setImagePath(it) }
                    }
                }
            }
            // The ID-card camera reports through its own result code, with the card side as
            // request code; an empty path leaves both images unchanged.
            IDCardCamera.RESULT_CODE -> {//拍照返回
                val path: String = IDCardCamera.getImagePath(data)
                if (!TextUtils.isEmpty(path)) {
                    when (requestCode) {
                        IDCardCamera.TYPE_IDCARD_FRONT -> { //身份证正面拍照返回
                            mBinding.ivCard1.setImagePath(path)
                            uploadIdCardRead()
                        }
                        IDCardCamera.TYPE_IDCARD_BACK -> { //身份证反面拍照返回
                            mBinding.ivCard2.setImagePath(path)
                        }
                    }
                }
            }
        }

    }

    /**
     * Sends ivCard1's image to ID-card OCR and checks the result against the list item's ID
     * number; a failed read or a mismatch puts back the backup from idCardOld.
     */
    private fun uploadIdCardRead() {
        tempCardInfo = null
        (activity as BaseActivity).showLoading("解析中..")
        var mFile = mBinding.ivCard1.getImageFile()
        mCompositeDisposable.add(Observable.create<String> { emitter ->
            if (mFile != null) {
                val images = Luban.with(requireContext())
                    .load(mFile)
                    .get()
                mFile = images?.get(0)
            }
            // The emitted value is ignored; it only triggers the flatMap upload once compression
            // is done.
            emitter.onNext("luban")
        }.flatMap { ApiService.uploadIdCard(mFile!!) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultIdCardInfo>() {
                override fun onNext(result: ResultIdCardInfo) {
                    tempCardInfo = result
                    // onNext and onError both call onComplete, so the checks below run once a
                    // result or an error arrives.
                    onComplete()
                }

                override fun onError(e: Throwable) {
                    onComplete()
                }

                override fun onComplete() {
                    (activity as BaseActivity).dismissLoading()
                    // An empty OCR name counts as a failed read, and this check also covers
                    // errors, where tempCardInfo stays null.
                    if (tempCardInfo?.data?.name.isNullOrEmpty()) {
                        SingleToast.show(requireContext(), "解析失败，请重新上传")
                        idCardOld?.absolutePath?.let { mBinding.ivCard1.setImagePath(it) }
                    } else {
                        val idcard = (activity as PersonManageActivity).mListItem?.idcardnumber
                        // The exact string from OCR must equal mListItem.idcardnumber; any
                        // difference, including null on one side only, counts as a mismatch.
                        if (tempCardInfo?.data?.idcard != idcard) {
                            SingleToast.show(requireContext(), "身份证照片不匹配，请重新上传")
                            idCardOld?.absolutePath?.let { mBinding.ivCard1.setImagePath(it) }
                        } else {
                            SingleToast.show(requireContext(), "身份证匹配成功")
                        }
                    }
                }
            })
        )
    }


    /**
     * Fetches the user only to read orgCount; orgCount of 0 or 1 enables the password-reset text
     * with a highlight color, while 2 or more leaves it as the layout set it.
     */
    private fun getUserById(pkId: String) {
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(ApiService.getUserById(pkId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultData<ResultManHour.UserDTO>>() {
                override fun onNext(result: ResultData<ResultManHour.UserDTO>) {
                    result.data?.apply {
                        if (orgCount <= 1) {
                            mBinding.tvInitPwd.isClickable = true
                            mBinding.tvInitPwd.isEnabled = true
                            mBinding.tvInitPwd.setTextColor(Color.parseColor("#2877FF"))
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.i("getUserById -- $e")
                    // Routed to onComplete so the loading indicator is dismissed on failure too.
                    onComplete()
                }

                override fun onComplete() {
                    (activity as BaseActivity).dismissLoading()
                }

            })
        )
    }


    // 工种类型
    private fun loadSystemType() {
        // Both success and error end in initSystemType, so the grid is always set, even with a
        // null list after a failure.
        mCompositeDisposable.add(
            ApiService.getSystemType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<ResultManHour.SystemTypeDTO>>() {
                    override fun onNext(result: List<ResultManHour.SystemTypeDTO>) {
                        mSystemTypeList = result
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("loadSystemType -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        initSystemType()
                    }

                })
        )
    }

    /**
     * Selects the first id in the comma-separated systemtypes, default "1"; e.g. "3,5" with list
     * pkids [1, 3, 7] gives selId "3", position 1 and mFksystemtype "3", while no match leaves
     * position 0.
     */
    private fun initSystemType() {
        val mSelectedTypeList = mutableListOf<String?>()
        val selId = (activity as PersonManageActivity).mListItem?.systemtypes?.split(",")?.get(0) ?: "1"
        var pos = 0
        mSystemTypeList?.forEach {
            mSelectedTypeList.add(it.name)
            // Any exception from the comparison is caught and ignored, so the loop continues with
            // the next type.
            try {
                if (it.pkid.toString() == selId) {
                    pos = mSelectedTypeList.size - 1
                    mFksystemtype = selId
                }
            } catch (e: Exception) {
            }
        }
        // Data is set before the selection so the adapter already holds the list when position pos
        // is marked.
        mSysTypeAdapter?.setData(mSystemTypeList)
        mSysTypeAdapter?.setSelectedItem(pos)
    }


}
