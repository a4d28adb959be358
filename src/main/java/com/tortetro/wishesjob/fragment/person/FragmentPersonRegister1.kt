/*
 * Collects a person's name and ID-card number for the first registration step, and can fill both
 * from a photo of the card's front. Tapping either card image opens the ID-card camera.
 * onActivityResult stores the returned path in idCardPictures and, for the front image only, calls
 * uploadIdCardRead. That method compresses the image with Luban on an IO thread, uploads it and
 * writes the parsed name and number into the fields. The Next button checks that both fields are
 * non-empty, then passes them with the parsed phone number and any stored image paths to
 * FragmentPersonRegister2 through PersonManageActivity.
 */
package com.tortetro.wishesjob.fragment.person

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.mx.imgpicker.builder.MXCaptureBuilder
import com.mx.imgpicker.builder.MXPickerBuilder
import com.mx.imgpicker.models.MXPickerType
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.PersonManageActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentPersonRegister1Binding
import com.tortetro.wishesjob.dialog.PicChoosePopWindow
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultIdCardInfo
import com.tortetro.wishesjob.util.AppUtil
import com.tortetro.wishesjob.util.SingleToast
import com.wildma.idcardcamera.camera.IDCardCamera
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.File
import top.zibin.luban.Luban

class FragmentPersonRegister1 : LazyFragment() {

    private lateinit var mBinding: FragmentPersonRegister1Binding

    private var mPicChoosePopWindow: PicChoosePopWindow? = null

    private var mMXCaptureBuilder: MXCaptureBuilder? = null
    /**
     * Request codes that the RESULT_OK branch of onActivityResult maps to the front (33) and back
     * (34) image slots.
     */
    private val requestCodeAlbum1 = 33
    private val requestCodeAlbum2 = 34

    /**
     * Index 0 holds the front image path and index 1 the back. Entries stay null until a picture
     * comes back, and null entries are left out of the bundle.
     */
    private val idCardPictures: Array<String?> = arrayOfNulls(2)

    /**
     * Latest parse result. It is cleared at the start of each upload, read by the Next button for
     * the phone number, and read by onComplete to choose the toast.
     */
    var tempCardInfo: ResultIdCardInfo? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_register1, container, false)
        return mBinding.root
    }

    /**
     * Views are wired here rather than in onCreateView, so mBinding must already be inflated when
     * LazyFragment calls this.
     */
    override fun lazyInit() {
        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }
        mBinding.ivCard1.setOnClickListener {
            openCamera(1)
        }
        mBinding.ivCard2.setOnClickListener {
            openCamera(2)
        }
        // A text input type paired with a numeric raw input type shows a number keypad. The key
        // listener then limits accepted characters to digits and lowercase x.
        mBinding.etEntryIdCard.inputType = InputType.TYPE_CLASS_TEXT
        mBinding.etEntryIdCard.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        mBinding.etEntryIdCard.keyListener = DigitsKeyListener.getInstance("0123456789x")
        mBinding.btnNext.setOnClickListener {
            val name = mBinding.etName.text.toString()
            val etIdCard = mBinding.etEntryIdCard.text.toString()
            if (name.isEmpty()) {
                SingleToast.show(requireContext(), "姓名不能为空")
                return@setOnClickListener
            }
            if (etIdCard.isEmpty()) {
                SingleToast.show(requireContext(), "身份证号码不能为空")
                return@setOnClickListener
            }
            val activity = activity as PersonManageActivity
            val bundle = Bundle()
            bundle.putString("PERSON_NAME", name)
            // Falls back to an empty string when no parse result exists, so this key is always
            // present in the bundle.
            bundle.putString("PERSON_PHONE_NUMBER", tempCardInfo?.data?.phonenumber ?: "")
            bundle.putString("PERSON_ID_CARD", etIdCard)
            // The path keys are added only when a picture exists, so they are absent if the user
            // typed the number without taking a photo.
            idCardPictures[0]?.let {
                bundle.putString("PERSON_ID_CARD1_PATH", it)
            }
            idCardPictures[1]?.let {
                bundle.putString("PERSON_ID_CARD2_PATH", it)
            }
            activity.startFragment(FragmentPersonRegister2::class.java, bundle)
        }
    }

    /**
     * 弹出拍照窗
     */
    private fun showPicChoosePop(requestCode: Int) {
        mPicChoosePopWindow = PicChoosePopWindow(
            requireContext(),
            object : PicChoosePopWindow.PicChooseCallBack {
                override fun onSelect(album: Boolean) {
                    // Reset on every choice so that a later album result is read from the picker
                    // data and not from an earlier capture file.
                    mMXCaptureBuilder = null
                    val intent = if (album) {
                        MXPickerBuilder()
                            .setMaxSize(1)
                            .setCameraEnable(false)
                            .setType(MXPickerType.Image)
                            .createIntent(requireContext())
                    } else {
                        mMXCaptureBuilder = MXCaptureBuilder().setType(MXPickerType.Image)
                        mMXCaptureBuilder!!.createIntent(requireContext())
                    }
                    startActivityForResult(intent, requestCode)
                }
            })
        mPicChoosePopWindow?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            when (resultCode) {
                Activity.RESULT_OK ->{
                    // When a capture builder is set, its capture file path wins. Otherwise the
                    // first picked path is used, and an empty picker result ends the method early.
                    val path = mMXCaptureBuilder?.captureFile?.absolutePath ?: run {
                        var pickerResult = MXPickerBuilder.getPickerResult(data)
                        if (pickerResult.isNullOrEmpty())
                            return
                        pickerResult[0]
                    }
                    if (path.isNullOrEmpty())
                        return

                    Logger.i("onActivityResult-----------------$path")
                    // Only the front image (code 33) triggers parsing; the back image is just
                    // shown and stored.
                    if (requestCode == requestCodeAlbum1) {
                        mBinding.ivCard1.setImagePath(path)
                        idCardPictures[0] = path
                        uploadIdCardRead()
                    } else if (requestCode == requestCodeAlbum2) {
                        mBinding.ivCard2.setImagePath(path)
                        idCardPictures[1] = path
                    }
                }
                // Here requestCode is matched against 1 for the front and 2 for the back, and
                // again only the front starts parsing.
                IDCardCamera.RESULT_CODE ->{
                    val path = IDCardCamera.getImagePath(data)
                    if (!TextUtils.isEmpty(path)) {
                        //更新ImageView控件，显示图片
                        when(requestCode) {
                            1 -> {
                                mBinding.ivCard1.setImagePath(path)
                                idCardPictures[0] = path
                                uploadIdCardRead()
                            }
                            2 -> {
                                mBinding.ivCard2.setImagePath(path)
                                idCardPictures[1] = path
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while handling a result is shown to the user as a toast instead of
            // propagating.
            SingleToast.show(requireContext(), e.toString())
        }
    }

    /**
     * 调解析身份证接口上传
     */
    private fun uploadIdCardRead() {
        // Cleared first so that a failed parse cannot leave an older result for onComplete or the
        // Next button to read.
        tempCardInfo = null
        (activity as BaseActivity).showLoading("解析中..")
        // Reads the front image back from ivCard1. If there is none, the loading dialog is
        // dismissed and the user is asked to type the number by hand.
        var imageFile: File? = mBinding.ivCard1.getImageFile() ?: run {
            (activity as BaseActivity).dismissLoading()
            SingleToast.show(requireContext(), "采集失败，请手动录入身份证号码")
            return
        }
        mCompositeDisposable.add(
            Observable
                .create(ObservableOnSubscribe<String> {
                    // This runs on the IO thread because of subscribeOn. It replaces imageFile
                    // with Luban's first compressed output, so the upload sends the smaller file.
                    // The emitted string serves only as a trigger for flatMap.
                    imageFile?.let { file ->
                        val result = Luban.with(requireContext()).load(file).get()
                        imageFile = result?.get(0)
                    }
                    it.onNext("luban")
                })
                .flatMap { ApiService.uploadIdCard(imageFile!!) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultIdCardInfo>() {
                    override fun onNext(cardInfo: ResultIdCardInfo) {
                        this@FragmentPersonRegister1.tempCardInfo = cardInfo
                        // The fields are overwritten only when the parsed ID number is non-empty,
                        // and a missing name becomes an empty string.
                        cardInfo.data?.idcard?.let {
                            if(!it.isNullOrEmpty()){
                                mBinding.etName.setText(cardInfo.data?.name?.toString() ?: "")
                                mBinding.etEntryIdCard.setText(cardInfo.data?.idcard.toString())
                                // Moves the cursor to the end of the filled-in number.
                                mBinding.etEntryIdCard.setSelection(mBinding.etEntryIdCard.text.toString().length)
                            }
                        }
                        // Called directly so that the loading dialog is dismissed and the result
                        // toast is shown as soon as a result arrives.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                        if(tempCardInfo?.data?.idcard.isNullOrEmpty()){
                            SingleToast.show(requireContext(), "解析失败，请手动录入身份证号码")
                        }else{
                            SingleToast.show(requireContext(), "解析成功")
                        }
                    }

                    // After showing the error, onComplete dismisses the loading dialog. Because
                    // tempCardInfo is still null at that point, the "parse failed" toast follows.
                    override fun onError(e: Throwable) {
                        SingleToast.show(requireContext(), e.toString())
                        onComplete()
                    }
                }))
    }

    /**
     * A flag of 1 opens the front-card camera and any other value opens the back-card camera. If
     * the permission callback reports false, nothing opens.
     */
    private fun openCamera(flag: Int){
        AppUtil.checkCameraPermission(this) {
            if(it){
                if(flag == 1){
                    IDCardCamera.create(this)
                        .openCamera(IDCardCamera.TYPE_IDCARD_FRONT)
                } else {
                    IDCardCamera.create(this)
                        .openCamera(IDCardCamera.TYPE_IDCARD_BACK)
                }
            }
        }
    }
}
