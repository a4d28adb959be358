/*
 * A form screen for creating, viewing, updating and deleting one device record, with up to three
 * photos. lazyInit wires the listeners; when the "edit" argument is true, initEditValue fills the
 * fields from the host DeviceManageActivity's mListItem and loads that device's photos. Saving
 * checks the required fields and then calls add or update; on success updateDevicePic uploads all
 * three photo slots and only then returns to FragmentDeviceMange. Photos reach the slots through
 * PicChoosePopWindow, the picker or capture screen, and onActivityResult. The host activity must
 * be both a BaseActivity and a DeviceManageActivity, because the callbacks cast to them.
 */
package com.tortetro.wishesjob.fragment.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.valdalia.dialog.UniversalDialog
import com.mx.imgpicker.builder.MXCaptureBuilder
import com.mx.imgpicker.builder.MXPickerBuilder
import com.mx.imgpicker.models.MXPickerType
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ChooseActivity
import com.tortetro.wishesjob.activity.DeviceManageActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentDeviceAddBinding
import com.tortetro.wishesjob.dialog.DatePopWindow
import com.tortetro.wishesjob.dialog.PicChoosePopWindow
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultDevicePic
import com.tortetro.wishesjob.util.AppUtil
import com.tortetro.wishesjob.util.DateTimeUtil
import com.tortetro.wishesjob.util.KeyboardUtils
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.ImagePreview
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import org.joda.time.LocalDate

/**
 * Lets photo picking use the deprecated startActivityForResult/onActivityResult path alongside the
 * newer result launcher without warnings.
 */
@Suppress("DEPRECATION")
class FragmentDeviceAdd : LazyFragment() {

    /**
     * Assigned in onCreateView; lazyInit and every network callback read it, so none of them may
     * run before the view exists.
     */
    private lateinit var mBinding: FragmentDeviceAddBinding
    /**
     * Registered in onCreate because a result launcher has to be registered before the fragment
     * starts; it serves only the person chooser.
     */
    private lateinit var mActivityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Stays 0 until initEditValue copies the record id; update and picture lookup send it as a
     * string.
     */
    var pkId: Int = 0
    /**
     * Chooses update over add in clickSave; it is read from the arguments in lazyInit.
     */
    var edit = false
    /**
     * Comes either from the ChooseActivity result or from the record being edited; it is sent as
     * is with add and update and may stay null when no person was chosen.
     */
    var fkUserId: String? = null
    var fkUserName: String? = null

    /**
     * These codes also identify the photo slot, both in clickImagePreview and in onActivityResult.
     */
    private val requestCodeAlbum1 = 33
    private val requestCodeAlbum2 = 34
    private val requestCodeAlbum3 = 51

    /**
     * Non-null only when the last source chosen was the camera; onActivityResult uses it to tell a
     * capture result from an album result.
     */
    private var mMXCaptureBuilder: MXCaptureBuilder? = null
    private var mPicChoosePopWindow: PicChoosePopWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a result code of 18, the same value passed as REQUEST_CODE when launching, updates
        // the person; a cancelled or other result leaves the fields unchanged.
        mActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == 18) {
                fkUserId = it.data?.getStringExtra("CHOOSE_PERSON_ID")
                fkUserName = it.data?.getStringExtra("CHOOSE_PERSON_NAME")
                mBinding.etUser.setText(fkUserName.toString())
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_add, container, false)
        return mBinding.root
    }

    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        // Opens ChooseActivity through the launcher and not through startActivityForResult, so its
        // result reaches the callback registered in onCreate.
        mBinding.etUser.setOnClickListener { // 选择人
            val intent = Intent(context, ChooseActivity::class.java)
            intent.putExtra("REQUEST_CODE", 18)
            mActivityResultLauncher.launch(intent)
        }
        // Deletion uses the host's mListItem id, not this.pkId; if mListItem is null, confirming
        // does nothing.
        mBinding.btnDelete.setOnClickListener {
            (activity as BaseActivity).showDeleteDialog(object : UniversalDialog.OnClickListener {
                override fun onClick(dialog: UniversalDialog, v: View) {
                    (activity as DeviceManageActivity).mListItem?.let{
                        clickDelete(it.pkId.toString())
                    }
                }
            })
        }
        // The save and update buttons share clickSave; initEditValue shows only the row that fits
        // the current mode.
        mBinding.btnSave.setOnClickListener {
            clickSave()
        }
        mBinding.btnUpdate.setOnClickListener {
            clickSave()
        }
        // Defaults the date to today before the edit values load, so an existing record's date
        // overwrites it.
        mBinding.etDate.setText(DateTimeUtil.getCurrentDate().toString())

        // Without arguments, edit stays false and the screen works in add mode.
        arguments?.let {
            edit = it.getBoolean("edit")
            if (edit) {
                initEditValue()
            }
        }
        mBinding.etDate.setOnClickListener {
            showPayDatePopWindow(mBinding.etDate.text.toString())
        }
        mBinding.imagePreview1.setOnClickListener {
            clickImagePreview(mBinding.imagePreview1, requestCodeAlbum1)
        }
        mBinding.imagePreview2.setOnClickListener {
            clickImagePreview(mBinding.imagePreview2, requestCodeAlbum2)
        }
        mBinding.imagePreview3.setOnClickListener {
            clickImagePreview(mBinding.imagePreview3, requestCodeAlbum3)
        }
    }

    private fun initEditValue() {
        (activity as DeviceManageActivity).let {
            // If mListItem is null, the fields keep their defaults and pkId stays 0, but the edit
            // layout is still shown and photos are still looked up for id 0.
            if (it.mListItem  != null){
                mBinding.etName.setText(it.mListItem!!.deviceName.toString())
                mBinding.etSpec.setText(it.mListItem!!.specification.toString())
                mBinding.etUnit.setText(it.mListItem!!.units.toString())
                mBinding.etPrice.setText(it.mListItem!!.price.toString())
                mBinding.etAmount.setText(it.mListItem!!.amount.toString())
                mBinding.etUser.setText(it.mListItem!!.fkUserName.toString())
                val bindDate = it.mListItem!!.bindDate
                // Only a String date is used; splitting on a space keeps the date part, so
                // "yyyy-MM-dd 00:00:01" becomes "yyyy-MM-dd".
                if (bindDate != null && bindDate is String) {
                    mBinding.etDate.setText((bindDate as String).split(" ")[0] ?: DateTimeUtil.getCurrentDate().toString())
                }

                mBinding.etIme.setText(it.mListItem!!.remark.toString())
                pkId = it.mListItem!!.pkId
                fkUserId = it.mListItem!!.fkUserId.toString()
                fkUserName = it.mListItem!!.fkUserName
            }

        }
        mBinding.titleBar.setText("设备详情")
        mBinding.llSave.visibility = View.GONE
        mBinding.llUpdate.visibility = View.VISIBLE
        // Runs after pkId is set so the lookup uses the record's id.
        findPicByDeviceId(pkId.toString())
    }

    /**
     * 点击保存
     */
    private fun clickSave() {
        // Name, price and amount are required; spec, unit, remark and user may be empty. The check
        // is not trimmed, so a field holding a single space passes.
        if (mBinding.etName.text.toString().isEmpty() || mBinding.etPrice.text.toString().isEmpty() ||
            mBinding.etAmount.text.toString().isEmpty()) {
            SingleToast.show(requireContext(), R.string.app_toast_write_whole)
            return
        }
        if (edit) {
            updateDeviceManage()
        } else {
            addDeviceManage()
        }
    }

    /**
     * 新建设备
     */
    private fun addDeviceManage() {
        (activity as BaseActivity).showLoading("保存中..")
        val deviceName = mBinding.etName.text.toString()
        val specification = mBinding.etSpec.text.toString()
        val units = mBinding.etUnit.text.toString()
        val amount = mBinding.etAmount.text.toString()
        val price = mBinding.etPrice.text.toString()
        val remark = mBinding.etIme.text.toString()
        // Appends a fixed time to the picked day, so "yyyy-MM-dd" becomes "yyyy-MM-dd 00:00:01";
        // initEditValue strips it again on load.
        val bindDate = "${mBinding.etDate.text} 00:00:01"

        mCompositeDisposable.add(
            ApiService.addDeviceManage(deviceName, specification, units, amount, price, fkUserId, fkUserName, remark, bindDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    // On success the loading dialog stays up because updateDevicePic dismisses it;
                    // a new record's photos are tied to the pkId that the server returns.
                    override fun onNext(result: ResultBean<String>) {
                        SingleToast.show(requireContext(), result.message.toString())
                        if (result.result == "success") {
                            updateDevicePic(result.pkId.toString())
                        } else {
                            (activity as BaseActivity).dismissLoading()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("addDeviceManage -- $e")
                        (activity as BaseActivity).dismissLoading()
                        // onComplete is empty here, so this call has no further effect.
                        onComplete()
                    }

                    override fun onComplete() { }
                })
        )
    }

    /**
     * 更新设备
     */
    private fun updateDeviceManage() {
        (activity as BaseActivity).showLoading("保存中..")
        val deviceName = mBinding.etName.text.toString()
        val specification = mBinding.etSpec.text.toString()
        val units = mBinding.etUnit.text.toString()
        val amount = mBinding.etAmount.text.toString()
        val price = mBinding.etPrice.text.toString()
        val remark = mBinding.etIme.text.toString()
        val bindDate = "${mBinding.etDate.text} 00:00:01"

        mCompositeDisposable.add(
            ApiService.updateDeviceManage(pkId.toString(), deviceName, specification, units, amount, price, fkUserId, fkUserName, remark, bindDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(result: ResultBean<String>) {
                        SingleToast.show(requireContext(), result.message.toString())
                        if (result.result == "success") {
                            // An update sends its photos under the existing pkId, because the
                            // server id is only needed for new records.
                            updateDevicePic(pkId.toString())
                        } else {
                            (activity as BaseActivity).dismissLoading()
                        }

                    }

                    override fun onError(e: Throwable) {
                        Logger.i("updateDeviceManage -- $e")
                        onComplete()
                        (activity as BaseActivity).dismissLoading()
                    }

                    override fun onComplete() { }
                })
        )
    }

    /**
     * 删除
     */
    fun clickDelete(pkid: String) {
        (activity as BaseActivity).showLoading();
        mCompositeDisposable.add(
            ApiService.delDeviceManage(pkid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    // Loading is dismissed before the toast in every case; the screen returns to
                    // the list only when result is "success".
                    override fun onNext(result: ResultBean<String>) {
                        (activity as BaseActivity).dismissLoading()
                        SingleToast.show(requireContext(),result.message.toString())
                        if (result.result == "success") {
                            (activity as DeviceManageActivity).topFragment(FragmentDeviceMange::class.java)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("delDeviceManage -- $e")
                        (activity as BaseActivity).dismissLoading()
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * 上传图片
     */
    private fun updateDevicePic(pkid: String) {
        // Always builds three entries, one per slot, with weights 1 to 3 matching the slot order;
        // each is sent whatever getImageFile returns for its slot.
        val flatMap = mutableListOf<ResultDevicePic>()
        flatMap.add(ResultDevicePic().apply {
            mFile = mBinding.imagePreview1.getImageFile()
            devicePicWeight = 1
        })
        flatMap.add(ResultDevicePic().apply {
            mFile = mBinding.imagePreview2.getImageFile()
            devicePicWeight = 2
        })
        flatMap.add(ResultDevicePic().apply {
            mFile = mBinding.imagePreview3.getImageFile()
            devicePicWeight = 3
        })

        // flatMap starts the three uploads and toList waits for all of them; if any one fails,
        // onError runs and the screen does not return to the list.
        mCompositeDisposable.add(
            Observable.fromIterable(flatMap)
                .flatMap { ApiService.updateDevicePic(it.mFile, pkid, it.devicePicWeight.toString()) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribeWith(object : DisposableSingleObserver<List<ResultBean<String>>>() {
                    override fun onSuccess(t: List<ResultBean<String>>) {
                        (activity as BaseActivity).dismissLoading()
                        (activity as DeviceManageActivity).topFragment(FragmentDeviceMange::class.java)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }

    /**
     * 查找设备图片
     */
    private fun findPicByDeviceId(pkid: String) {
        mCompositeDisposable.add(
            ApiService.findPicByDeviceId(pkid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<List<ResultDevicePic>>() {
                    override fun onNext(result: List<ResultDevicePic>) {
                        for (pic in result) {
                            // The weight selects the slot; any other weight is ignored, and an
                            // empty picture value leaves its slot untouched.
                            when(pic.devicePicWeight) {
                                1 -> {
                                    if (pic.devicePic.isNullOrEmpty().not()) mBinding.imagePreview1.setImageByUrlOrBase64(pic.devicePic)
                                }
                                2 -> {
                                    if (pic.devicePic.isNullOrEmpty().not()) mBinding.imagePreview2.setImageByUrlOrBase64(pic.devicePic)
                                }
                                3 -> {
                                    if (pic.devicePic.isNullOrEmpty().not()) mBinding.imagePreview3.setImageByUrlOrBase64(pic.devicePic)
                                }
                            }
                        }
                    }

                    // A failed lookup is only logged, so the previews stay empty.
                    override fun onError(e: Throwable) {
                        Logger.i("findPicByDeviceId -- $e")
                    }

                    override fun onComplete() { }
                })
        )
    }

    /**
     * 支付时间选择器
     */
    private fun showPayDatePopWindow(time: String) {
        // Expects "year-month-day" text with three numeric parts; a missing part, a non-number or
        // an impossible day throws, and the picker then opens on today.
        var date: LocalDate
        try {
            val split = time.split("-")
            date = LocalDate(split[0].toInt(), split[1].toInt(), split[2].toInt())
        } catch (e: Exception) {
            date = LocalDate()
        }
        // Joda's LocalDate.toString gives ISO "yyyy-MM-dd", the same format the field and bindDate
        // use.
        DatePopWindow(requireContext(), date.toString(), object : DatePopWindow.DateCallBack {
            override fun onDate(date: String) {
                mBinding.etDate.setText(date)
            }
        }).show()
        // Closes any keyboard left open by the text fields so it does not cover the date pop-up.
        KeyboardUtils.hideSoftInput(activity)
    }

    /**
     * 选择图片
     */
    private fun clickImagePreview(iv: ImagePreview, albumId: Int) {
        // A slot that already has a picPath does not open the chooser from here; only empty slots
        // start picking.
        when(albumId) {
            requestCodeAlbum1 -> {
                if (mBinding.imagePreview1.picPath.isNullOrEmpty()) {
                    clickImagePreview(albumId)
                }
            }
            requestCodeAlbum2 -> {
                if (mBinding.imagePreview2.picPath.isNullOrEmpty()) {
                    clickImagePreview(albumId)
                }
            }
            requestCodeAlbum3 -> {
                if (mBinding.imagePreview3.picPath.isNullOrEmpty()) {
                    clickImagePreview(albumId)
                }
            }
        }
    }

    /**
     * 选择图片
     */
    private fun clickImagePreview(albumId: Int) {
        // If the camera permission is denied, nothing is shown and the tap has no effect.
        AppUtil.checkCameraPermission(this) {
            if (it) {
                showPicChoosePop(albumId)
            }
        }
    }

    private fun showPicChoosePop(requestCode: Int) {
        mPicChoosePopWindow = PicChoosePopWindow(requireContext(), object : PicChoosePopWindow.PicChooseCallBack {
            override fun onSelect(album: Boolean) {
                val intent: Intent
                // Cleared first so that a later album result is not taken for an old camera
                // capture.
                mMXCaptureBuilder = null
                if (album) {
                    // The album allows up to three images with the camera off; onActivityResult
                    // spreads them over all slots, whichever slot was tapped.
                    intent = MXPickerBuilder().setMaxSize(3)
                        .setCameraEnable(false)
                        .setType(MXPickerType.Image)
                        .createIntent(requireContext())
                } else {
                    mMXCaptureBuilder = MXCaptureBuilder()
                        .setType(MXPickerType.Image)
                    intent = mMXCaptureBuilder!!.createIntent(requireContext())
                }
                // The slot's code travels as the request code so the capture result lands in the
                // tapped slot.
                startActivityForResult(intent, requestCode)
            }
        })
        mPicChoosePopWindow?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled picker or capture changes no slot.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // If a capture file exists, the photo goes only into the slot whose code came back, and
        // the album path is skipped.
        val file = mMXCaptureBuilder?.captureFile
        if (file != null && file.exists()) {
            when(requestCode) {
                requestCodeAlbum1 -> {
                    mBinding.imagePreview1.setImagePath(file.absolutePath)
                }
                requestCodeAlbum2 -> {
                    mBinding.imagePreview2.setImagePath(file.absolutePath)
                }
                requestCodeAlbum3 -> {
                    mBinding.imagePreview3.setImagePath(file.absolutePath)
                }
            }
            return
        }

        val result = MXPickerBuilder.getPickerResult(data)
        // An empty selection returns early, so the existing photos are kept.
        if (result.isEmpty()) {
            return
        }

        // All slots are cleared before filling, so the selection replaces every photo: picking two
        // images fills slots 1 and 2 and empties slot 3, even if slot 3 was tapped.
        mBinding.imagePreview1.clearImage()
        mBinding.imagePreview2.clearImage()
        mBinding.imagePreview3.clearImage()

        for (i in result.indices) {
            when(i) {
                0 -> mBinding.imagePreview1.setImagePath(result[i])
                1 -> mBinding.imagePreview2.setImagePath(result[i])
                2 -> mBinding.imagePreview3.setImagePath(result[i])
            }
        }
    }

}
