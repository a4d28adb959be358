/*
 * Sends a confirm or reject for a shopping-cart purchase to the server and reports the outcome
 * through confirmLiveData. A confirm is stopped on the device with a toast when the cart has no
 * distributors. Otherwise the request runs on an IO thread, its result is handled on the main
 * thread, and the subscription is kept in mCompositeDisposable from BaseViewModel.
 */
package com.tortetro.wishesjob.viewmodel.documentbuy

import androidx.lifecycle.MutableLiveData

import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.app.App
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.model.net.ResultShoppingCart
import com.tortetro.wishesjob.util.SingleToast
import com.tortetro.wishesjob.viewmodel.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class DocBuyViewModel : BaseViewModel() {
    /**
     * Set to true only when the server answers "success", and to false after any error or any
     * other answer.
     */
    val confirmLiveData = MutableLiveData<Boolean>()

    val refreshShoppingLiveData = MutableLiveData<Boolean>()
    val refreshLiveData = MutableLiveData<Boolean>()

    fun confirmOrder(shopping: ResultShoppingCart, confirm: Boolean) {
        // Only a confirm needs a distributor. A reject skips this check and is sent even when the
        // list is null or empty.
        if (confirm) {
            val distributorList = shopping.distributorList
            if (distributorList.isNullOrEmpty()) {
                SingleToast.show(App.AppContext.INSTANCE, "请先添加供应商")
                return
            }
        }

        // Flag sent to the server: "1" confirms the purchase and "0" rejects it.
        val result = if (confirm) "1" else "0"

        mCompositeDisposable.add(ApiService.confirmPurchase(shopping.pkid.toString(), result, shopping.fkDistributor.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultBean<String>>() {
                override fun onNext(result: ResultBean<String>) {
                    // Any reply other than exactly "success" goes through onError, so observers
                    // get false for it too. Assigning value directly is fine here because
                    // observeOn delivers on the main thread.
                    if (result.result=="success") confirmLiveData.value = true else onError(NullPointerException())
                }

                override fun onError(e: Throwable) {
                    Logger.i("confirmPurchase -- $e")
                    confirmLiveData.value = false
                    onComplete()
                }

                override fun onComplete() { }
            }))
    }
}
