/*
 * Loads the process points of the login user's first process with function type 3, and checks
 * whether the login user is a destination of any of those points. getProcessPointList chains two
 * requests with flatMap and posts the result to processPointList. isBelongDeliveryPoint only reads
 * what that call last stored, so it returns false until a list has arrived.
 */
package com.tortetro.wishesjob.viewmodel.documentreceive

import androidx.lifecycle.MutableLiveData

import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.model.net.ResultProcessPointList
import com.tortetro.wishesjob.viewmodel.BaseViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class DocReceiveViewModel : BaseViewModel() {

    val toDeliveryRefresh = MutableLiveData<Int>()

    val processPointList = MutableLiveData<ResultProcessPointList>()

    /**
     * Matches each point's destinationid string against the login id chosen by destinationtype:
     * types 1 and 2 compare the org id, 3 the role id and 4 the user id. Any other type never
     * matches. For example, a point of type 3 with destinationid "7" matches when loginRoleId is
     * 7, and the first match returns true.
     */
    fun isBelongDeliveryPoint(loginUserId:Int,loginRoleId:Int,loginOrgId:Int): Boolean {
        processPointList.value?.processPointList?.let {
            for (point in it) {
                when(point.destinationtype){
                    1, 2 -> {
                        if(loginOrgId.toString()==point.destinationid)return true
                    }
                    3 -> {
                        if(loginRoleId.toString()==point.destinationid)return true
                    }
                    4 -> {
                        if(loginUserId.toString()==point.destinationid)return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Errors are swallowed by the empty onError, so on failure processPointList keeps its earlier
     * value and observers are not told.
     */
    fun getProcessPointList(sitename: String, projectname: String) {
        mCompositeDisposable.add(ApiService.getProcessByUser(sitename, projectname)
                .flatMap {
                    // Load the points of the first process with function type 3, or an empty list if none
                    val point = it.rows?.firstOrNull {
                       p -> p.functiontype == 3
                    }
                    // When no process has function type 3, a default ResultProcessPointList is
                    // emitted instead. Observers still receive a value, and the membership check
                    // then finds no points to match.
                    point?.let {
                        ApiService.getProcessDetail(point.pkid.toString())
                    }?:Observable.just(ResultProcessPointList())
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<ResultProcessPointList>() {
                    override fun onNext(result: ResultProcessPointList) {
                        processPointList.postValue(result)
                    }

                    override fun onComplete() { }
                    override fun onError(e: Throwable) { }
                }))
    }

}
