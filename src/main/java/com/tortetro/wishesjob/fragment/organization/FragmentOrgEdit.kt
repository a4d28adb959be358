/*
 * Lets a user add or edit an organization (name, industry and area), along with the user's name,
 * ID number and two ID-card photos. lazyInit fills the form from the host OrganizationActivity's
 * mItem and the logged-in user, then loads the industry list and any stored card images. Photos
 * come back through onActivityResult, and a new first photo is compressed, sent for recognition
 * and compared with the typed ID number. clickSave compresses both photos, calls updateOrg, then
 * getPersonInfo refreshes the stored user before switching to FragmentOrgHome. Every request is
 * added to mCompositeDisposable, and the host must be an OrganizationActivity that is also a
 * BaseActivity, or the casts throw.
 */
package com.tortetro.wishesjob.fragment.organization

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.style.cityjd.JDCityConfig
import com.lljjcoder.style.cityjd.JDCityPicker
import com.lljjcoder.utils.utils
import com.mx.imgpicker.builder.MXCaptureBuilder
import com.mx.imgpicker.builder.MXPickerBuilder
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.OrganizationActivity
import com.tortetro.wishesjob.activity.PersonManageActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentOrgEditBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultIdCard
import com.tortetro.wishesjob.model.net.ResultIdCardInfo
import com.tortetro.wishesjob.model.net.ResultIndustryList
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.AppUtil
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.ImagePreview
import com.tortetro.wishesjob.widget.flowlayout.FlowLayout
import com.tortetro.wishesjob.widget.flowlayout.TagAdapter
import com.tortetro.wishesjob.widget.flowlayout.TagFlowLayout
import com.wildma.idcardcamera.camera.IDCardCamera

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.io.File

import me.jessyan.autosize.AutoSizeConfig

import org.greenrobot.eventbus.EventBus

import top.zibin.luban.Luban

/**
 * mBinding is only assigned in onCreateView, so lazyInit and every handler that touches the form
 * depend on the view having been created first.
 */
class FragmentOrgEdit : LazyFragment() {


    private lateinit var mBinding: FragmentOrgEditBinding

    /**
     * Filled by getAllIndustry; while it is null, whether the request is still running or returned
     * no list, clickIndustry does nothing.
     */
    private var mIndustryList: List<ResultIndustryList.IndustryListDTO>? = null
    /**
     * Comma-joined pkids of the tags chosen in the industry popup, such as "5,9"; while it is
     * empty, clickSave sends the item's existing fkIndustry, or "0" when there is no item.
     */
    private var mNewIndustrys = ""

    private var mMXCaptureBuilder: MXCaptureBuilder? = null
    /**
     * Request codes tested in the RESULT_OK branch of onActivityResult; results from the ID-card
     * camera are matched on 1 and 2 instead.
     */
    private val requestCodeAlbum1 = 33
    private val requestCodeAlbum2 = 34
    /**
     * File ivCard1 held just before a delete; uploadIdCardRead puts it back when a new photo fails
     * recognition or does not match the ID number.
     */
    private var idCardOld: File? = null
    /**
     * Result of the latest recognition call, cleared at the start of each upload so an earlier
     * result is never checked against a new photo.
     */
    private var tempCardInfo: ResultIdCardInfo? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_org_edit, container, false)
        return mBinding.root
    }

    /**
     * Sets the add title when the isAdd argument is true, fills the fields from mItem when there
     * is one, wires the pickers and save button, then starts the card and industry requests.
     */
    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }
        if (arguments?.getBoolean("isAdd") == true) {
            mBinding.titleBar.setText("新增组织")
        }

        val mItem = (activity as OrganizationActivity).mItem
        mItem?.let {
            mBinding.etSiteName.setText(it.name.toString())
            // The industry field first shows the raw fkIndustry ids; getAllIndustry later
            // overwrites it with industry names.
            mBinding.etProjectName.setText(it.fkIndustry.toString())
            mBinding.etArea.setText(it.description.toString())
        }

        mBinding.etProjectName.setOnClickListener { clickIndustry() }
        mBinding.etArea.setOnClickListener { clickCity() }
        mBinding.llSave.setOnClickListener { clickSave() }

        initMoreInfo()
        getAllIndustry()
    }


    /**
     * Prepares both card slots and fills name and ID number from the stored login user; with no
     * logged-in user these fields and both images stay empty.
     */
    private fun initMoreInfo() {
        // Keeping the file from before the delete gives uploadIdCardRead an image to restore if
        // the replacement photo is rejected.
        mBinding.ivCard1.mListener = object : ImagePreview.PreViewListener {
            override fun beforeDelete() {
                idCardOld = mBinding.ivCard1.getImageFile()
            }
        }
        mBinding.ivCard1.setOnClickListener {
            openCamera(1)
        }
        mBinding.ivCard2.setOnClickListener {
            openCamera(2)
        }
        AppRoom.getLoginUser()?.let { user ->
            mBinding.etName.setText(user.name.toString())
            mBinding.etEntryIdCard.setText(user.idcardnumber.toString())
            getIdcardByUserId(user.fkuseroperator.toString())
        }
    }

    /**
     * Handles two result kinds: RESULT_OK from the image picker or capture, and
     * IDCardCamera.RESULT_CODE from the card camera. Only slot 1 triggers recognition; slot 2 just
     * shows the image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val path: String//图片地址
            // A capture file takes priority; otherwise the first picked path is used, and an empty
            // list or empty first path ends handling with both slots unchanged.
            val captureFile = mMXCaptureBuilder?.captureFile
            if (captureFile != null) {
                path = captureFile.absolutePath
            } else {
                //选择图片返回的地址，列表
                val resultList = MXPickerBuilder.getPickerResult(data)
                if (resultList.isEmpty() || TextUtils.isEmpty(resultList.get(0))) {
                    return
                }
                path = resultList.get(0)
            }

            Logger.i("onActivityResult-----------------$path")
            // Any other request code reads a path but leaves both slots as they were.
            if (requestCode == requestCodeAlbum1) {
                mBinding.ivCard1.setImagePath(path)
                uploadIdCardRead()
            } else if (requestCode == requestCodeAlbum2) {
                mBinding.ivCard2.setImagePath(path)
            }

        } else if (resultCode == IDCardCamera.RESULT_CODE) {
            val imagePath = IDCardCamera.getImagePath(data)
            // An empty image path changes neither slot.
            if (!TextUtils.isEmpty(imagePath)) {
                if (requestCode == 1) {
                    mBinding.ivCard1.setImagePath(imagePath)
                    // 自动解析身份证
                    uploadIdCardRead()
                } else if (requestCode == 2) mBinding.ivCard2.setImagePath(imagePath)
            }
        }
    }
    

    /**
     * 地区
     */
    private fun clickCity() {
        val cityPicker = JDCityPicker()
        cityPicker.init(requireContext())
        // 不显示区县级联动
        val cityConfig = JDCityConfig.Builder().setJDCityShowType(JDCityConfig.ShowType.PRO_CITY).build()
        cityPicker.setConfig(cityConfig)
        cityPicker.setOnCityItemClickListener(object : OnCityItemClickListener {
            override fun onSelected(province: ProvinceBean, city: CityBean, district: DistrictBean?) {
                val address = province.name + "/" + city.name + (district?.let { "/" + it.name } ?: "")
                mBinding.etArea.setText(address)
            }

            override fun onCancel() {
            }
        })
        // The picker is 75% of the screen height from AutoSizeConfig; a 2000 px screen gives 1500
        // px.
        cityPicker.showCityPicker((AutoSizeConfig.getInstance().screenHeight * 0.75f).toInt())
    }

    /**
     * 行业
     */
    private fun clickIndustry() {
        mIndustryList?.let { showPopIndustry(it) }
    }

    /**
     * Shows every industry as a selectable tag in a bottom popup; save rebuilds both the displayed
     * names and mNewIndustrys from the current selection.
     */
    private fun showPopIndustry(dataList: List<ResultIndustryList.IndustryListDTO>) {
        val contentView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_pop_industry, null)
        val popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.animationStyle = R.style.AnimBottom
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isTouchable = true
        popupWindow.isOutsideTouchable = false
        popupWindow.isFocusable = true
        // The background is dimmed to half alpha while the popup shows and restored in the dismiss
        // listener, so closing through any path undims it.
        popupWindow.setOnDismissListener { utils.setBackgroundAlpha(context, 1.0f) }
        utils.setBackgroundAlpha(context, 0.5f)
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0)
        contentView.findViewById<View>(R.id.ivClose).setOnClickListener { popupWindow.dismiss() }
        contentView.findViewById<View>(R.id.btnCancel).setOnClickListener { popupWindow.dismiss() }
        val tagFlowLayout = contentView.findViewById<TagFlowLayout>(R.id.tagFlowLayout)
        tagFlowLayout.adapter = object : TagAdapter<ResultIndustryList.IndustryListDTO>(dataList) {
            override fun getView(parent: FlowLayout, position: Int, t: ResultIndustryList.IndustryListDTO): View {
                // Inflated against tagFlowLayout with attachToRoot false so its layout params
                // apply while the adapter still returns the view itself.
                val view = LayoutInflater.from(activity).inflate(R.layout.layout_tag, tagFlowLayout, false) as TextView
                view.text = t.name
                return view
            }
        }
        contentView.findViewById<View>(R.id.btnSave).setOnClickListener {
            // selectedList holds positions into dataList; positions 0 and 2 with names A and C and
            // pkids 5 and 9 build "A,C," and "5,9," before the trailing commas are trimmed.
            val sb = StringBuilder()
            // Resetting first means an empty selection clears the industry field, so clickSave
            // then shows the required-fields toast.
            mNewIndustrys = ""
            val selectedList = tagFlowLayout.selectedList
            for (integer in selectedList) {
                sb.append(dataList[integer].name).append(",")
                mNewIndustrys += dataList[integer].pkid.toString() + ","
            }
            // Both strings end in a comma exactly when something was selected, so one check guards
            // both trims.
            if (mNewIndustrys.isNotEmpty()) {
                sb.delete(sb.length - 1, sb.length)
                mNewIndustrys = mNewIndustrys.substring(0, mNewIndustrys.length - 1)
            }
            mBinding.etProjectName.setText(sb.toString())
            popupWindow.dismiss()
        }
    }

    /**
     * 确定
     */
    private fun clickSave() {
        val address = mBinding.etArea.text.toString()
        val siteName = mBinding.etSiteName.text.toString()
        val projectName = mBinding.etProjectName.text.toString()
        val name = mBinding.etName.text.toString()
        val idCardNum = mBinding.etEntryIdCard.text.toString()
        if (address.isEmpty() || siteName.isEmpty() || projectName.isEmpty()) {
            SingleToast.show(requireContext(), "名称、行业、地区为必填项，请先填写")
        } else {
            var industrys = mNewIndustrys
            if (industrys.isEmpty()) {
                // With no new popup selection the item's current fkIndustry is sent again, or "0"
                // when mItem is null.
                industrys = (activity as OrganizationActivity).mItem?.fkIndustry ?: "0"
            }
            // orgId is null when there is no mItem.
            val orgId = (activity as OrganizationActivity).mItem?.pkid?.toString()
            (activity as BaseActivity).showLoading()
            // A file is built only when its slot has a picPath, so an empty slot is sent as null.
            var file1: File? = null
            if (mBinding.ivCard1.picPath != null) {
                file1 = File(mBinding.ivCard1.picPath!!)
            }
            var file2: File? = null
            if (mBinding.ivCard2.picPath != null) {
                file2 = File(mBinding.ivCard2.picPath!!)
            }
            mCompositeDisposable.add(
                Observable.just("")
                    .flatMap {
                        if (file1 != null) {
                            file1 = Luban.with(requireContext()).load(file1).get()?.get(0)
                        }
                        if (file2 != null) {
                            file2 = Luban.with(requireContext()).load(file2).get()?.get(0)
                        }
                        ApiService.updateOrg(orgId, address, siteName, industrys, idCardNum, null, name, file1, file2)
                    }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                        override fun onNext(result: ResultBean<String>) {
                            // Only the literal "success" counts as success. In that case loading
                            // stays visible until getPersonInfo finishes; any other value
                            // dismisses it and shows a failure toast.
                            if (result.result == "success") {
                                getPersonInfo()
                            } else {
                                (activity as BaseActivity).dismissLoading()
                                SingleToast.show(requireContext(), "操作失败，请稍后再试")
                            }
                        }

                        override fun onError(e: Throwable) {
                            Logger.i("updateOrg -- $e")
                            (activity as BaseActivity).dismissLoading()
                            SingleToast.show(requireContext(), "操作失败，请稍后再试")
                        }

                        override fun onComplete() {}
                    })
            )
        }
    }


    /**
     * Loads all industries and turns the item's comma-separated fkIndustry ids into names joined
     * by "/". For example, fkIndustry "9,5" with list order 5=A, 9=B shows "A/B/": the order
     * follows the list, and the trailing slash stays. With no item the field is set to empty.
     */
    private fun getAllIndustry() {
        (activity as BaseActivity).showLoading()
        mCompositeDisposable.add(
            ApiService.getAllIndustry()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultIndustryList>() {
                    override fun onNext(result: ResultIndustryList) {
                        mIndustryList = result.industryList
                        // A null list leaves the raw ids in the field and keeps clickIndustry
                        // inert.
                        if (mIndustryList == null) {
                            return
                        }
                        val homes = (activity as OrganizationActivity).mItem?.fkIndustry
                        val sb = StringBuilder()
                        if (homes != null) {
                            val split = homes.split(",")
                            if (split != null) {
                                for (dto in mIndustryList!!) {
                                    // Ids are matched as exact strings, so " 5" with a space would
                                    // not match pkid 5.
                                    if (split.contains(dto.pkid.toString())) {
                                        sb.append(dto.name).append("/")
                                    }
                                }
                            }
                        }
                        mBinding.etProjectName.setText(sb.toString())
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getAllIndustry -- $e")
                        // Errors go through onComplete so loading is dismissed either way.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }
                })
        )
    }


    /**
     * Compresses ivCard1's image off the main thread, uploads it for recognition, then checks the
     * result. An empty recognized name counts as a failed read; otherwise the recognized idcard
     * must equal etEntryIdCard. Either rejection restores idCardOld when one exists.
     */
    private fun uploadIdCardRead() {
        tempCardInfo = null
        (activity as BaseActivity).showLoading("解析中..")
        var file: File? = mBinding.ivCard1.getImageFile()
        mCompositeDisposable.add(
            Observable.create { emitter: ObservableEmitter<String> ->
                if (file != null) {
                    file = Luban.with(requireContext()).load(file).get()?.get(0)
                }
                // The source emits once and never completes, so the chain does not signal
                // completion itself; onNext and onError call onComplete directly to finish.
                emitter.onNext("luban")
            }.flatMap {
                ApiService.uploadIdCard(file!!)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultIdCardInfo>() {
                    override fun onNext(cardInfo: ResultIdCardInfo) {
                        tempCardInfo = cardInfo
                        onComplete()
                    }

                    // tempCardInfo stays null here, so onComplete reports a failed read.
                    override fun onError(e: Throwable) {
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                        if (tempCardInfo?.data?.name.isNullOrEmpty()) {
                            SingleToast.show(requireContext(), "解析失败，请重新上传")
                            idCardOld?.absolutePath?.let { mBinding.ivCard1.setImagePath(it) }
                        } else {
                            // 校验
                            val idCard = mBinding.etEntryIdCard.text.toString()
                            // Compared as exact strings, so letter case and spaces in the typed
                            // number must match the recognized value.
                            if (tempCardInfo?.data?.idcard != idCard) {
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
     * Requests the user's two stored card images, type "1" for ivCard1 and "0" for ivCard2, as
     * independent calls that may finish in either order. An empty value or the literal text "null"
     * leaves the slot unchanged, and errors are only logged.
     */
    private fun getIdcardByUserId(userId: String) {
        mCompositeDisposable.add(
            ApiService.getIdcardByOperator(userId.toString(), "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultIdCard>() {
                    override fun onNext(result: ResultIdCard) {
                        val url = result.idcard
                        if (url != null && url.isNotEmpty()) {
                            if (url != "null") {
                                mBinding.ivCard1.setImageByUrlOrBase64(url)
                            }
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
            ApiService.getIdcardByOperator(userId.toString(), "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultIdCard>() {
                    override fun onNext(result: ResultIdCard) {
                        val url = result.idcard
                        if (url != null && url.isNotEmpty()) {
                            if (url != "null") {
                                mBinding.ivCard2.setImageByUrlOrBase64(url)
                            }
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


    /**
     * Last step after a successful save: refreshes the stored login user by phone number, then
     * dismisses loading, posts MessageEvent(16, 0), shows a success toast and switches to
     * FragmentOrgHome. Without a phone number it skips the refresh and finishes at once.
     */
    fun getPersonInfo() {
        val phone = AppRoom.getLoginUser()?.phonenumber
        if (phone == null || phone.isEmpty()) {
            (activity as BaseActivity).dismissLoading()
            EventBus.getDefault().post(MessageEvent(16, 0))
            SingleToast.show(requireContext(), "操作成功")
            (activity as OrganizationActivity).topFragment(FragmentOrgHome::class.java)
            return
        }
        mCompositeDisposable.add(
            ApiService.getUsersByQuery(phone, null, "1", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeWith(object : DisposableObserver<ResultPage<ResultManHour.UserDTO>>() {
                    override fun onNext(result: ResultPage<ResultManHour.UserDTO>) {
                        // Only the first row is stored; an empty page leaves the stored user
                        // unchanged.
                        if (!result.rows.isNullOrEmpty()) {
                            AppRoom.updateLoginUser(result.rows!![0])
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("getUsersByQuery -- $e")
                        // Errors still finish the flow, so the save is reported as successful even
                        // when the refresh fails.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                        EventBus.getDefault().post(MessageEvent(16, 0))
                        mBinding.titleBar.post {
                            SingleToast.show(requireContext(), "操作成功")
                            (activity as OrganizationActivity).topFragment(FragmentOrgHome::class.java)
                        }
                    }
                })
        )
    }


    /**
     * The camera opens only after permission is granted. The flag passed to openCamera matches the
     * requestCode values 1 and 2 that onActivityResult handles for IDCardCamera results, so the
     * two must stay in step.
     */
    private fun openCamera(flag: Int) {
        AppUtil.checkCameraPermission(this) {
            if (it) {
                if (flag == 1) {
                    IDCardCamera.create(this).openCamera(1)
                } else {
                    IDCardCamera.create(this).openCamera(2)
                }
            }
        }
    }
}
