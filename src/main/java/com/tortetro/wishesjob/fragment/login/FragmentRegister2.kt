/*
 * Collects the second registration step: password, organisation, industry, area, name and ID card
 * number, plus photos of both sides of the ID card. Front photos are compressed, uploaded and
 * parsed, and the result fills in the name and card number. Industries come from ApiService and
 * are picked in a bottom popup, and the area comes from a city picker. Pinyin forms of the area
 * and the user name are kept alongside them. clickSave checks the fields in a fixed order and
 * sends them, with the phone number and code from the fragment arguments, to ApiService.signup.
 */
package com.tortetro.wishesjob.fragment.login

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.PopupWindow
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.github.promeg.pinyinhelper.Pinyin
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
import com.tortetro.wishesjob.activity.LoginActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentRegister2Binding
import com.tortetro.wishesjob.dialog.PicChoosePopWindow
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultIdCardInfo
import com.tortetro.wishesjob.model.net.ResultIndustryList
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.util.AppUtil
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.widget.autocomplete.presenter.SearchPresenter
import com.tortetro.wishesjob.widget.flowlayout.FlowLayout
import com.tortetro.wishesjob.widget.flowlayout.TagAdapter
import com.tortetro.wishesjob.widget.flowlayout.TagFlowLayout
import com.wildma.idcardcamera.camera.IDCardCamera

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Locale

import me.jessyan.autosize.AutoSizeConfig

import top.zibin.luban.Luban

class FragmentRegister2 : LazyFragment() {

    /**
     * Set in onCreateView, so every listener and validator below relies on the view having been
     * created first.
     */
    private lateinit var mBinding: FragmentRegister2Binding
    /**
     * Filled only from the fragment arguments in lazyInit; if no arguments are passed, this and
     * code stay uninitialised and reading them in clickSave throws.
     */
    private lateinit var phoneNum: String
    private lateinit var code: String
    private var mPicChoosePopWindow: PicChoosePopWindow? = null
    private var mMXCaptureBuilder: MXCaptureBuilder? = null
    /**
     * Compared only in the RESULT_OK branch of onActivityResult; they decide whether a picked
     * image counts as the front or the back of the card.
     */
    private val requestCodeAlbum1 = 33
    private val requestCodeAlbum2 = 34
    private var orgName = "" //机构名称
    private var address = "" //地址名称
    private var addressPinyin = "" //地址名称 拼音
    /**
     * Comma-joined pkid values of the chosen industries, built by the popup's save button and sent
     * as is to signup.
     */
    private var fkIndustry = "" //行业编码
    /**
     * Index 0 holds the front photo path and index 1 the back, set in uploadIdCardRead; an unset
     * slot is sent to signup as a null File.
     */
    private val idCardPictures = arrayOfNulls<String>(2) //身份证图片1~2 路径

    /**
     * Cleared at the start of each upload and read in onComplete to choose between the
     * parse-success and parse-failure toasts.
     */
    var tempCardInfo: ResultIdCardInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_register2, container, false
        )
        mBinding.titleBar.setText(R.string.register_title_entry_info)
        return mBinding.root
    }

    override fun lazyInit() {
        val bundle = arguments
        if (bundle != null) {
            // A missing key yields an empty string rather than null, so the lateinit fields are
            // always set whenever a bundle exists.
            phoneNum = bundle.getString("phoneNum", "")
            code = bundle.getString("code", "")
        }

        mBinding.titleBar.setOnBackListener { requireActivity().onBackPressed() }

        //眼睛可见😑模式切换
        mBinding.ivEyeToggle.setOnClickListener {
            // The password is visible when its inputType is the visible-password variation; each
            // click swaps between the two variations and the matching eye icon.
            if (mBinding.etEntryPwd.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                mBinding.etEntryPwd.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                mBinding.ivEyeToggle.setImageResource(R.drawable.ic_eye_closed)
            } else {
                mBinding.etEntryPwd.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                mBinding.ivEyeToggle.setImageResource(R.drawable.ic_eye_open)
            }
            // Changing inputType moves the cursor, so it is put back at the end of the current
            // text.
            mBinding.etEntryPwd.setSelection(mBinding.etEntryPwd.text.toString().length)
        }

        //选择行业
        mBinding.etEntryIndustry.setOnClickListener { clickIndustry() }

        //选择地区
        mBinding.etEntryArea.setOnClickListener { clickCity() }

        //打开相机
        mBinding.ivCard1.setOnClickListener { openCamera(1) }
        mBinding.ivCard2.setOnClickListener { openCamera(2) }

        mBinding.btnSave.setOnClickListener { clickSave() }

    }

    //打开相机
    private fun openCamera(flag: Int) {
        // The camera opens only if the permission callback reports true; a denial does nothing.
        // Flag 1 opens the front capture and any other flag the back.
        AppUtil.checkCameraPermission(this) {
            if (it) {
                if (flag == 1) {
                    IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_FRONT)
                } else {
                    IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_BACK)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Branches on resultCode, not requestCode. Captures from the ID-card camera return
        // IDCardCamera.RESULT_CODE with the card side as requestCode. Picker or capture results
        // arrive as RESULT_OK and use the album request codes.
        when (resultCode) {
            //选择图片
            IDCardCamera.RESULT_CODE -> {
                // An empty path, for example when no image came back, skips both the preview and
                // the upload.
                val iDCardPath = IDCardCamera.getImagePath(data)
                if (!TextUtils.isEmpty(iDCardPath)) {
                    when (requestCode) {
                        //证件正面照
                        IDCardCamera.TYPE_IDCARD_FRONT -> {
                            Glide.with(this).load(iDCardPath).fitCenter().into(mBinding.ivCard1)
                            uploadIdCardRead(iDCardPath, 0)
                        }
                        //证件反面照
                        IDCardCamera.TYPE_IDCARD_BACK -> {
                            Glide.with(this).load(iDCardPath).fitCenter().into(mBinding.ivCard2)
                            uploadIdCardRead(iDCardPath, 1)
                        }
                    }
                }
            }

            //回调
            Activity.RESULT_OK -> {
                // A capture file path is preferred when a capture builder exists; otherwise the
                // first picker result is used, and an empty or blank result ends the method
                // without changing anything.
                var imgPath = mMXCaptureBuilder?.captureFile?.absolutePath
                if (imgPath == null) {
                    val result = MXPickerBuilder.getPickerResult(data)
                    if (result.isNotEmpty() && !TextUtils.isEmpty(result[0])) {
                        imgPath = result[0]
                    } else {
                        return
                    }
                }

                Logger.i("onActivityResult-----------------$imgPath")
                // A RESULT_OK with a request code other than 33 or 34 is only logged.
                if (requestCode == requestCodeAlbum1) {
                    Glide.with(this).load(imgPath).fitCenter().into(mBinding.ivCard1)
                    uploadIdCardRead(imgPath, 0)
                }  else if (requestCode == requestCodeAlbum2) {
                    Glide.with(this).load(imgPath).fitCenter().into(mBinding.ivCard2)
                    uploadIdCardRead(imgPath, 1)
                }

            }
            else -> return
        }
    }

    /**
     * 校验信息并提交注册
     */
    private fun clickSave() {
        // The && chain stops at the first failing check, so only that check's toast is shown;
        // isOrganOk also copies the organisation text into orgName as a side effect.
        if (isPwdOk() && isOrganOk() && isIndustryOk() && isAreaOk() && isIdCardNumOk() && isIdCard1Ok() && isIdCard2Ok()) {
            (activity as LoginActivity).showLoading("注册中..")

            // Paths are set only in uploadIdCardRead, so a side never photographed is sent as
            // null.
            val zhengFile = if(idCardPictures[0] != null) File(idCardPictures[0]) else null
            val fanFile = if(idCardPictures[1] != null) File(idCardPictures[1]) else null

            val userName = mBinding.etName.text.toString()
            // Converts the name to pinyin with no separator and lowercases it, so a name such as
            // 张三 is sent as zhangsan next to the original.
            val userNamePinyin = Pinyin.toPinyin(userName, "").lowercase(Locale.getDefault())
            val pwd = mBinding.etEntryPwd.text.toString()
            // Adding the subscription to mCompositeDisposable ties the request to that container's
            // disposal; the call runs on the IO scheduler and results are handled on the main
            // thread.
            mCompositeDisposable.add(
                (ApiService.signup(userName, pwd, userNamePinyin,
                    orgName, phoneNum, zhengFile, fanFile, code,
                    address, addressPinyin, fkIndustry, mBinding.etEntryIdCard.text.toString()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                        // Calls this observer's own onComplete directly, which only dismisses the
                        // loading dialog, before the result toast is shown.
                        override fun onNext(t: ResultBean<String>) {
                            onComplete()
                            // Any result string other than "success" is treated as a failure, and
                            // the server's message is shown as the toast.
                            if (t.result == "success") {
                                SingleToast.show(requireContext(), R.string.toast_text_register_success)
                                //注册成功跳转登录界面登录
                                AppRoom.saveSearchHistory(phoneNum, SearchPresenter.SearchType.SEARCH_ACCOUNT.name)
                                (activity as LoginActivity).topFragment(FragmentLoginByPwd::class.java)
                            } else {
                                SingleToast.show(requireContext(), t.message.toString())
                            }
                        }
                        // Failures are logged and the user is told that registration failed.
                        override fun onError(e: Throwable) {
                            Logger.i("signup -- $e")
                            onComplete()
                            SingleToast.show(requireContext(), "注册失败，请稍后重试")
                        }

                        // Shared by onNext and onError; it only hides the loading dialog shown
                        // when the request started.
                        override fun onComplete() {
                            (activity as LoginActivity).dismissLoading()
                        }
                    })
            )
        }
    }

    //校验密码
    private fun isPwdOk(): Boolean {
        if (mBinding.etEntryPwd.text.isEmpty()) {
            SingleToast.show(requireContext(), R.string.toast_text_error_pwd_null)
            return false
        }
        return true
    }

    //校验机构信息
    private fun isOrganOk(): Boolean {
        if (mBinding.etEntryOrgan.text.isEmpty()) {
            SingleToast.show(requireContext(), R.string.toast_text_error_organ_null)
            return false
        }
        // orgName is refreshed only when validation passes, so a later empty field keeps the
        // previous value until the next successful check.
        orgName = mBinding.etEntryOrgan.text.toString()
        return true
    }

    //校验行业信息
    private fun isIndustryOk(): Boolean {
        if (mBinding.etEntryIndustry.text.isEmpty()) {
            SingleToast.show(requireContext(), R.string.toast_text_error_industry_null)
            return false
        }
        return true
    }

    //校验地区信息
    private fun isAreaOk(): Boolean {
        if (mBinding.etEntryArea.text.isEmpty()) {
            SingleToast.show(requireContext(), R.string.toast_text_error_area_null)
            return false
        }
        return true
    }

    //身份证正面照片暂不校验
    private fun isIdCard1Ok(): Boolean {
        return true
    }

    //身份证反面照片暂不校验
    private fun isIdCard2Ok(): Boolean {
        return true
    }

    //校验身份证信息
    private fun isIdCardNumOk(): Boolean {
        if (mBinding.etEntryIdCard.text.isEmpty()) {
            SingleToast.show(requireContext(), "请填写身份证号")
            return false
        }
        if (mBinding.etName.text.isEmpty()) {
            SingleToast.show(requireContext(), "请填写姓名")
            return false
        }
        // The password must not appear inside the ID number; for example, the password 123456 is
        // rejected for any card number containing 123456.
        val pwd = mBinding.etEntryPwd.text.toString()
        val idCardNum = mBinding.etEntryIdCard.text.toString()
        if(idCardNum.endsWith(pwd) || idCardNum.contains(pwd)) {
            SingleToast.show(requireContext(), R.string.toast_text_error_pwd_idcard)
            return false
        }
        return true
    }

    //打开地址选择器
    private fun clickCity() {
        // The picker shows provinces and cities, and its popup is 75% of the AutoSize screen
        // height, so a 2400-pixel screen gives a height of 1800.
        val cityPicker = JDCityPicker()
        cityPicker.init(requireContext())
        cityPicker.setConfig(
            JDCityConfig
                .Builder()
                //显示类型：省市两级
                .setJDCityShowType(JDCityConfig.ShowType.PRO_CITY)
                .build()
        )
        cityPicker.setOnCityItemClickListener(object : OnCityItemClickListener {
            override fun onSelected(
                province: ProvinceBean,
                city: CityBean,
                district: DistrictBean,
            ) {
                // Joins the three names with slashes, and the text shown in the field is what
                // isAreaOk checks.
                address = "${province.name}/${city.name}/${district.name}"
                mBinding.etEntryArea.setText(address)
                // The pinyin is built from the joined string with no separator between syllables
                // and then lowercased, so the slashes are carried into addressPinyin.
                addressPinyin = Pinyin.toPinyin(address, "").lowercase(Locale.getDefault())
                Logger.i("addressPinyin : $addressPinyin")
            }

            // Cancelling keeps any previously chosen address and its pinyin.
            override fun onCancel() {}
        })
        //设置弹窗高度
        cityPicker.showCityPicker(
            (AutoSizeConfig.getInstance().screenHeight * 0.75f).toInt()
        )
    }

    //打开行业选择器
    private fun clickIndustry() {
        (activity as LoginActivity).showLoading()
        // The loading dialog is shown before the request, and onComplete hides it on every path.
        mCompositeDisposable.add(
            (ApiService.getAllIndustry())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultIndustryList>() {
                    override fun onNext(t: ResultIndustryList) {
                        onComplete()
                        // The popup opens only when the response has an industry list; on a null
                        // list or an error, the loading dialog closes and nothing else happens.
                        t.industryList?.let { showPopIndustry(it) }
                    }
                    override fun onError(e: Throwable) {
                        Logger.i("getAllIndustry -- $e")
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as LoginActivity).dismissLoading()
                    }
                })
        )
    }

    //展示行业选择弹窗
    private fun showPopIndustry(
        dataList: List<ResultIndustryList.IndustryListDTO>,
    ) {
        val view =
            LayoutInflater.from(requireContext()).inflate(R.layout.layout_pop_industry, null)
        // The popup spans the full width and is anchored to the bottom of the screen.
        val popupWindow = PopupWindow(
            view,
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )
        popupWindow.apply {
            animationStyle = R.style.AnimBottom
            setBackgroundDrawable(ColorDrawable())
            isTouchable = true
            // Outside touches do not close it, so it closes only through the close, cancel or save
            // buttons.
            isOutsideTouchable = false
            isFocusable = true
            // The window behind is dimmed to half alpha while the popup shows, and the dismiss
            // listener restores it for all three close paths.
            setOnDismissListener { utils.setBackgroundAlpha(context, 1f) }
        }
        utils.setBackgroundAlpha(context, 0.5f)
        //选择弹框的显示位置
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)

        view.findViewById<View>(R.id.ivClose).setOnClickListener{ popupWindow.dismiss() }
        view.findViewById<View>(R.id.btnCancel).setOnClickListener{ popupWindow.dismiss() }
        val tagFlowLayout = view.findViewById<TagFlowLayout>(R.id.tagFlowLayout)
        // Each industry becomes a tag view showing its name, and the tag positions in selectedList
        // index back into dataList.
        tagFlowLayout.adapter = object :
            TagAdapter<ResultIndustryList.IndustryListDTO>(dataList) {
            override fun getView(
                parent: FlowLayout,
                position: Int,
                industry: ResultIndustryList.IndustryListDTO,
            ): View {
                return (LayoutInflater.from(activity).inflate(R.layout.layout_tag,
                    tagFlowLayout,
                    false) as TextView).apply { text = industry.name }
            }
        }
        view.findViewById<View>(R.id.btnSave).setOnClickListener {
            // Both strings are rebuilt from the current selection each time. For example, choosing
            // positions 0 and 2 with names A and C and pkids 5 and 9 gives "A,C" and "5,9" once
            // the trailing commas are removed.
            var indutryTitle = ""
            fkIndustry = ""
            tagFlowLayout.selectedList.forEach {
                indutryTitle += "${dataList[it].name},"
                fkIndustry += "${dataList[it].pkid},"
            }
            // With nothing selected, both strings stay empty, the industry field is cleared and
            // isIndustryOk then fails.
            if (fkIndustry.isNotEmpty()) {
                indutryTitle = indutryTitle.substring(0, indutryTitle.length - 1)
                fkIndustry = fkIndustry.substring(0, fkIndustry.length - 1)
            }
            mBinding.etEntryIndustry.setText(indutryTitle)
            popupWindow.dismiss()
        }
    }

    //上传身份证 - 返回信息
    private fun uploadIdCardRead(uri: String, index: Int) {
        // Reset so that onComplete reports only the outcome of this upload.
        tempCardInfo = null
        (activity as BaseActivity).showLoading("解析中..")
        // Declared as var because the compressed file replaces it inside the emitter before
        // flatMap uploads it.
        var file = File(uri)
        mCompositeDisposable.add(
            Observable.create<String> { emitter ->
                val files: List<File> = Luban.with(requireContext()).load(file).get()
                // Luban compresses the image on the IO thread, and the first output file becomes
                // the one uploaded.
                file = files[0]
                // For the front side, one item is emitted, so flatMap uploads the compressed file
                // and the parsed card data arrives in onNext.
                if (index == 0) {
                    idCardPictures[0] = uri
                    emitter.onNext("luban")
                }
                else {
                    idCardPictures[1] = uri
                    // For the back side, the stream completes without emitting, so flatMap makes
                    // no upload call; only the path is stored and the loading dialog is dismissed.
                    emitter.onComplete()
                }
            }
                .flatMap { ApiService.uploadIdCard(file) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultIdCardInfo>() {
                    // The result is stored before onComplete is called, so the toast check there
                    // sees this response.
                    override fun onNext(t: ResultIdCardInfo) {
                        tempCardInfo = t
                        t.data?.let {
                            // The name and number fields are overwritten only when the parsed card
                            // number is present, and the cursor is then moved to the end of the
                            // number.
                            if (it.idcard.isNullOrEmpty()) return@let
                            mBinding.etName.setText(it.name.toString())
                            mBinding.etEntryIdCard.setText(it.idcard.toString())
                            mBinding.etEntryIdCard.setSelection(mBinding.etEntryIdCard.text.toString().length)
                        }
                        // Called by hand so the dialog is dismissed and the toast shown; RxJava
                        // then calls onComplete again when the stream ends.
                        onComplete()
                    }

                    override fun onError(e: Throwable) {
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                        // For the back side, no parse toast is shown, since no parsing happens for
                        // it.
                        if(index == 1) return

                        // A missing card number, whether from an error, an empty response or the
                        // reset value, produces the manual-entry toast.
                        if(tempCardInfo?.data?.idcard.isNullOrEmpty()) {
                            SingleToast.show(requireContext(), "解析失败，请手动录入身份证号码")
                        } else {
                            SingleToast.show(requireContext(), "解析成功")
                        }
                    }
                })
        )
    }


}
