package com.tortetro.wishesjob.viewmodel.manhour

import androidx.lifecycle.MutableLiveData

import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.api.LoadingData
import com.tortetro.wishesjob.api.LoadingState
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.model.net.ResultData
import com.tortetro.wishesjob.model.net.ResultExamineInfo
import com.tortetro.wishesjob.model.net.ResultExamineWork
import com.tortetro.wishesjob.model.net.ResultKpiGpsInfo
import com.tortetro.wishesjob.model.net.ResultKpiUser
import com.tortetro.wishesjob.model.net.ResultPage
import com.tortetro.wishesjob.room.AppRoom
import com.tortetro.wishesjob.viewmodel.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * Holds the man-hour screen's data: a user's positioning KPI, the GPS log points for one date,
 * examine info, and a list of examine work with a loading state. Each method starts one request on
 * an IO thread, observes it on the main thread, adds it to mCompositeDisposable and posts the
 * result to its LiveData. The examine-work list works differently. It keeps a single mutable
 * LoadingData object, moves its state from ON_LOAD to ON_COMPLETE or ON_ERROR, and reposts that
 * same instance each time.
 */
class ManHourViewModel : BaseViewModel() {
    val kpiUserLiveData = MutableLiveData<ResultKpiUser>()
    val kpiGpsInfoLiveData = MutableLiveData<List<ResultKpiGpsInfo>>()

    /**
     * Date of the latest GPS request. It is set before the call, so it holds the requested date
     * even when that request fails.
     */
    var kpiGpsInfoDate = ""

    val examineInfo = MutableLiveData<ResultExamineInfo>()
    /**
     * Starts with a default LoadingData so that value is never null. Every let block in
     * queryExamineWork relies on this.
     */
    val examineWork = MutableLiveData<LoadingData<List<ResultExamineWork>>>(LoadingData())

    fun getPositioningKpiByUserId(userId: String) {
        mCompositeDisposable.add(ApiService.getPositioningKpiByUserId(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultKpiUser>() {
                override fun onNext(result: ResultKpiUser) {
                    kpiUserLiveData.postValue(result)
                }

                override fun onError(e: Throwable) {
                    Logger.i("getPositioningKpiByUserId -- $e")
                    onComplete()
                    // Posting null on failure lets observers tell a failed load apart from a
                    // result, so they must handle null.
                    kpiUserLiveData.postValue(null)
                }

                override fun onComplete() { }
            }))
    }

    fun getKpiGpsInfo(fkUser: String, date: String) {
        kpiGpsInfoDate = date

        mCompositeDisposable.add(ApiService.getGpsLogInfo(fkUser, date)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ResultData<List<ResultKpiGpsInfo>>>() {
                override fun onNext(result: ResultData<List<ResultKpiGpsInfo>>) {
                    kpiGpsInfoLiveData.postValue(result.data)
                }

                // A failure is only logged. kpiGpsInfoLiveData keeps its previous list and
                // observers get no signal.
                override fun onError(e: Throwable) {
                    Logger.i("getKpiGpsInfo -- $e")
                    onComplete()
                }

                override fun onComplete() { }
            }))
    }

    fun queryExamineInfo() {
        mCompositeDisposable.add(
            ApiService.queryExamineInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableObserver<ResultExamineInfo>() {
                    override fun onNext(result: ResultExamineInfo) {
                        examineInfo.postValue(result)
                    }

                    // As with the GPS data, a failure only logs and examineInfo keeps its last
                    // value.
                    override fun onError(e: Throwable) {
                        Logger.i("queryExamineInfo -- $e")
                        onComplete()
                    }

                    override fun onComplete() { }
                })
        )
    }

    fun queryExamineWork() {
        // The call does nothing unless Const.manhourApprovel is true.
        if (!Const.manhourApprovel) return
        // Stops a second request while one is still loading. This depends on onStart marking
        // ON_LOAD when the first subscription starts.
        if (examineWork.value?.state == LoadingState.ON_LOAD) return
        // Falls back to organization 0 when no login user is stored.
        val num = AppRoom.getLoginUser()?.organization_pkid ?: 0

        mCompositeDisposable.add(
            ApiService.queryExamineWork(num.toString(), "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableObserver<ResultPage<ResultExamineWork>>() {
                    // onStart runs at subscription time on the calling thread, before the IO work,
                    // so the ON_LOAD state is set before any result can come back.
                    override fun onStart() {
                        examineWork.value?.let {
                            it.state = LoadingState.ON_LOAD
                            examineWork.postValue(it)
                        }
                    }

                    // The rows are only written into the shared object and not posted. Observers
                    // see them with the ON_COMPLETE post that follows in onComplete.
                    override fun onNext(result: ResultPage<ResultExamineWork>) {
                        examineWork.value?.let {
                            it.data = result.rows
                        }
                    }

                    // On error the state becomes ON_ERROR and data keeps whatever rows an earlier
                    // load left. That also clears the ON_LOAD guard, so the next call can retry.
                    override fun onError(e: Throwable) {
                        Logger.i("queryExamineWork -- $e")
                        examineWork.value?.let {
                            it.state = LoadingState.ON_ERROR
                            examineWork.postValue(it)
                        }
                    }

                    override fun onComplete() {
                        examineWork.value?.let {
                            it.state = LoadingState.ON_COMPLETE
                            examineWork.postValue(it)
                        }
                    }
                })
        )
    }
}
