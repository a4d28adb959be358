/*
 * Lets the user enter a GPS device name, typed or filled from a QR scan, pick a person through
 * ChooseActivity, and save the device through ApiService. The result launcher is registered in
 * onCreate, the binding is inflated in onCreateView, and the click listeners are attached in
 * lazyInit, so clicks only work after all three have run. Saving shows a loading dialog on the
 * host BaseActivity and sends the name on an IO thread. On a true result it asks the host
 * GpsManageActivity to show FragmentGpsMange.
 */
package com.tortetro.wishesjob.fragment.gps

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil

import com.google.zxing.client.android.MNScanManager
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.ChooseActivity
import com.tortetro.wishesjob.activity.GpsManageActivity
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentGpsAddBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.util.SingleToast

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

@Deprecated("")
class FragmentGpsAdd : LazyFragment() {

    /** ViewBinding **/
    private lateinit var mBinding: FragmentGpsAddBinding

    /** activity的返回结果 **/
    private lateinit var mActivityResultLauncher: ActivityResultLauncher<Intent>

    /** edit **/
    var edit = false

    /** pk id **/
    var pkId = 0

    /** fk user id **/
    var fkUserId: String? = null

    /** fk user name **/
    var fkUserName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate because AndroidX requires result launchers to be registered
        // before the fragment is started; the callback writes to mBinding, which only exists once
        // onCreateView has run.
        mActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only result code 18, the same value passed as REQUEST_CODE to ChooseActivity, is
            // accepted; any other code leaves the chosen person unchanged.
            if (it.resultCode == 18) {
                fkUserId = it.data?.getStringExtra("CHOOSE_PERSON_ID")
                fkUserName = it.data?.getStringExtra("CHOOSE_PERSON_NAME")
                // The string template turns a missing name into the text null rather than an empty
                // field.
                mBinding.etUser.setText("$fkUserName")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_gps_add, container, false)
        return mBinding.root
    }

    override fun lazyInit() {

        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }

        mBinding.etUser.setOnClickListener {
            val intent = Intent(context, ChooseActivity::class.java)
            intent.putExtra("REQUEST_CODE", 18)
            mActivityResultLauncher.launch(intent)
        }

        mBinding.ivScan.setOnClickListener {
            clickScan()
        }

        mBinding.btnSave.setOnClickListener {
            clickSave()
        }
    }

    private fun clickScan(){
        // The scanner reports back through this lambda with a status type and an Intent, and both
        // are handed to handlerResult.
        MNScanManager.startScan(requireActivity()) { type, result -> handlerResult(type, result) }
    }

    /** 扫描结果 **/
    private fun handlerResult(resultCode: Int, data: Intent?) {
        // A null Intent is ignored for every status, including cancellation, so no toast is shown
        // in that case.
        if (data == null) {
            return
        }
        // 0: success, 1: failure, 2: cancelled
        when (resultCode) {
            // On success the scanned text becomes the device name that clickSave later reads.
            0 -> {
                val result: String? = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS")
                mBinding.etName.setText("$result")
            }
            1 -> {
                val result: String? = data.getStringExtra("INTENT_KEY_RESULT_ERROR")
                SingleToast.show(requireContext(), "$result")
            }
            2 -> {
                //自己处理取消回调
                SingleToast.show(requireContext(), "取消扫码")
            }
        }
    }

    /** click save **/
    private fun clickSave(){
        // An empty name blocks saving, but whitespace-only text passes because only isEmpty is
        // checked.
        val name = mBinding.etName.text.toString()
        if (name.isEmpty()) {
            SingleToast.show(requireContext(), R.string.app_toast_write_whole)
            return
        }

        // A new device is submitted only when edit is false.
        if (!edit){
            addDevice()
        }
    }

    /** 新增设备 **/
    private fun addDevice(){
        (activity as BaseActivity).showLoading("保存中..")
        val name = mBinding.etName.text.toString()
        // The request runs on the IO scheduler and its callbacks run on the main thread, where the
        // views and toasts are touched.
        mCompositeDisposable.add(ApiService.addDevice(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultBean<Boolean>>(){
                override fun onNext(result: ResultBean<Boolean>) {
                    SingleToast.show(requireContext(),"${result.message}")
                    // The server message is shown either way, but navigation happens only when
                    // result is exactly true, so a null or false result keeps the user on this
                    // form.
                    if (result.result == true){
                        (activity as GpsManageActivity).topFragment(FragmentGpsMange::class.java)
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.i("addDevice -- $e")
                    SingleToast.show(requireContext(), "保存失败")
                    // RxJava never calls onComplete after onError, so it is called here by hand to
                    // dismiss the loading dialog.
                    onComplete()
                }

                override fun onComplete() {
                    (activity as BaseActivity).dismissLoading()
                }
            }))
    }

    private fun initEditValue(){
    }
}
