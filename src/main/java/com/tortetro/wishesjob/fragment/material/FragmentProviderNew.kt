/*
 * Collects four text fields and submits them through ApiService.submitDistributor. onCreateView
 * inflates the binding, and lazyInit wires the back and save buttons. clickSave requires every
 * field to be non-empty before submitDistributor sends the request. The host BaseActivity's
 * loading dialog is shown before the request and dismissed on completion or error. A "success"
 * result posts an EventBus message and goes back.
 */
package com.tortetro.wishesjob.fragment.material

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.R
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.databinding.FragmentProviderNewBinding
import com.tortetro.wishesjob.fragment.base.LazyFragment
import com.tortetro.wishesjob.model.lang.MessageEvent
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.util.SingleToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * 新增供应商
 */

class FragmentProviderNew : LazyFragment() {

    private lateinit var mBinding: FragmentProviderNewBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every later use of mBinding depends on this assignment having run first; lateinit throws
        // otherwise.
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_provider_new, container, false)
        return mBinding.root
    }

    override fun lazyInit() {

        mBinding.titleBar.setOnBackListener {
            requireActivity().onBackPressed()
        }

        mBinding.btnSave.setOnClickListener { clickSave() }
    }

    private fun clickSave() {

        // Only emptiness is checked, so a field holding just spaces passes and is sent as typed.
        val isFill = mBinding.etName.text.toString().isNotEmpty() &&
                mBinding.etAddress.text.toString().isNotEmpty() &&
                mBinding.etPeople.text.toString().isNotEmpty() &&
                mBinding.etNumber.text.toString().isNotEmpty()

        if (!isFill) {
            SingleToast.show(requireContext(), R.string.app_toast_write_whole)
            return
        }

        submitDistributor()
    }

    private fun submitDistributor() {
        (activity as BaseActivity).showLoading("保存中..")

        // These are passed as null, name, people, address, number, which differs from the order of
        // the check above.
        val name = mBinding.etName.text.toString()
        val user = mBinding.etPeople.text.toString()
        val address = mBinding.etAddress.text.toString()
        val phone = mBinding.etNumber.text.toString()

        // The request runs on the io scheduler and the callbacks run on the main thread, so the
        // toasts and activity calls below run on the UI thread.
        mCompositeDisposable.add(
            ApiService.submitDistributor(null, name, user, address, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                    override fun onNext(value: ResultBean<String>) {
                        SingleToast.show(requireContext(), value.message.toString())
                        // Any result other than exactly "success" keeps the form open, showing
                        // only the server message.
                        if (value.result=="success") {
                            EventBus.getDefault().post(MessageEvent(5, 0))

                            (activity as BaseActivity).onBackPressed()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("addMaterial -- $e")
                        SingleToast.show(requireContext(), "保存失败")
                        // RxJava calls no onComplete after onError, so it is called here to
                        // dismiss the loading dialog.
                        onComplete()
                    }

                    override fun onComplete() {
                        (activity as BaseActivity).dismissLoading()
                    }

                })
        )
    }


}
