/*
 * Gives subclasses one shared CompositeDisposable, and onCleared clears it, disposing every
 * subscription added to it.
 */
package com.tortetro.wishesjob.viewmodel

import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable

open class BaseViewModel : ViewModel() {

    protected val mCompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        mCompositeDisposable.clear()
    }

}
