/*
 * Loads a user by id through ApiService on an IO thread and publishes the response's data to
 * userLiveData, delivering on the main thread. The subscription is added to the base class's
 * composite disposable, so it is tracked alongside the view model's other requests.
 */
package com.tortetro.wishesjob.viewmodel.person

import androidx.lifecycle.MutableLiveData
import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.model.net.ResultData
import com.tortetro.wishesjob.model.net.ResultManHour.UserDTO
import com.tortetro.wishesjob.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class PersonViewModel : BaseViewModel() {
    val userLiveData = MutableLiveData<UserDTO>()
    fun getUserById(pkid: String) {
        mCompositeDisposable.add(
            ApiService.getUserById(pkid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultData<UserDTO>>() {
                    override fun onNext(result: ResultData<UserDTO>) {
                        userLiveData.postValue(result.data)
                    }

                    // An error ends the stream without touching userLiveData, so observers keep
                    // the previous user and the failure is only logged.
                    override fun onError(e: Throwable) {
                        Logger.i("getUserById -- $e")
                    }

                    override fun onComplete() {}
                })
        )
    }
}
