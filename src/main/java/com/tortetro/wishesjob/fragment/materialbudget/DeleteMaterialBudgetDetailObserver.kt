/*
 * Handles the server reply to deleting a material budget detail. A result string of "true" runs
 * the success callback, and any other result shows the server message as a toast. On completion or
 * error, the host activity's loading indicator is hidden.
 */
package com.tortetro.wishesjob.fragment.materialbudget

import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.util.SingleToast

import io.reactivex.observers.DisposableObserver

class DeleteMaterialBudgetDetailObserver(private val success: () -> Unit, private val fragment: FragmentMaterialBudgetDetail) : DisposableObserver<ResultBean<String>>() {
	override fun onNext(result: ResultBean<String>) {
		if ("true" == result.result) {
			success()
		} else {
			SingleToast.show(fragment.requireContext(), result.message.toString())
		}
	}

	override fun onError(e: Throwable) {
		Logger.i("deleteMaterialBudgetDetail -- $e")
		// RxJava does not call onComplete after onError, so it is called here by hand to hide the
		// loading indicator on failure too.
		onComplete()
	}

	override fun onComplete() {
		(fragment.activity as BaseActivity).dismissLoading()
	}
}
