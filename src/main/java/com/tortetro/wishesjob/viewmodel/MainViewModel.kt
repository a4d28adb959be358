package com.tortetro.wishesjob.viewmodel

import androidx.lifecycle.MutableLiveData

import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.api.ApiService
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.model.net.ResultMenuList
import com.tortetro.wishesjob.model.net.ResultSalary
import com.tortetro.wishesjob.model.net.ResultTodoCount

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class MainViewModel : BaseViewModel() {

    private var mDisposable: Disposable? = null

    val toDoCountLiveData = MutableLiveData<ResultTodoCount>()

    fun loadApproveList() {
        // remove also disposes, so a second call cancels any request still in flight before it
        // starts a new one.
        mDisposable?.let { mCompositeDisposable.remove(it) }
        // The combiner runs only after both requests have emitted, and if either request fails the
        // zip errors instead.
        mDisposable =
                Observable.zip(
                        ApiService.getToDoCount(),
                        ApiService.getLoanCount(),
                        BiFunction<ResultTodoCount, MutableList<ResultSalary>, ResultTodoCount> { todoCount, salarys ->
                            for (salary in salarys) {
                                // Only statuses 1 and 2 count. For example, salaries with status 1
                                // (loanCount 3), 2 (loanCount 2) and 3 (loanCount 5) add 5 to
                                // mLoanCount.
                                if (salary.status == 1 || salary.status == 2) {
                                    todoCount.data?.let {
                                        it.mLoanCount += salary.loanCount
                                    }

                                }
                            }
                            todoCount.data?.toMenuMap()?.let {
                                val tempList = mutableListOf<ResultMenuList>()
                                Const.menuList?.forEach { parentTemp ->
                                    parentTemp.childMenuList?.forEach { temp ->
                                        if (it.containsKey(temp.pkid)) {
                                            // This changes the child menu objects inside
                                            // Const.menuList, so the counts stay visible to
                                            // anything else that reads that list.
                                            temp.mCount = it[temp.pkid]!!
                                            tempList.add(temp)
                                        }
                                    }
                                }
                            }
                            todoCount
                        }
                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<ResultTodoCount>() {

                            override fun onNext(result: ResultTodoCount) {
                                // A result with no data, or whose menu map is null, never reaches
                                // observers.
                                result.data?.toMenuMap() ?: return
                                toDoCountLiveData.value = result
                            }

                            override fun onError(e: Throwable) {
                                Logger.i("getToDoCount -- $e")
                                onComplete()
                            }

                            override fun onComplete() {

                            }

                        })
        mCompositeDisposable.add(mDisposable!!)
    }

}
