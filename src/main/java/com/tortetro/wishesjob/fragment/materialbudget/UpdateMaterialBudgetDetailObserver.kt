/*
 * Handles the server reply to saving material budget detail edits. A "true" result runs the
 * success callback, and anything else shows the server message as a toast. On completion or error,
 * the host activity's loading indicator is hidden.
 */
package com.tortetro.wishesjob.fragment.materialbudget

import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.activity.base.BaseActivity
import com.tortetro.wishesjob.model.net.ResultBean
import com.tortetro.wishesjob.util.SingleToast

import io.reactivex.observers.DisposableObserver

class UpdateMaterialBudgetDetailObserver(
	private val success: () -> Unit,
	private val fragment: FragmentMaterialBudgetDetail
) : DisposableObserver<ResultBean<String>>() {
	override fun onNext(result: ResultBean<String>) {
		if ("true" == result.result) {
			success.invoke()
		} else {
			SingleToast.show(fragment.requireContext(), result.message.toString())
		}
	}

	override fun onError(e: Throwable) {
		Logger.i("deleteMaterialBudgetDetail -- $e")
		// Forwarded by hand because RxJava never calls onComplete after onError, and the loading
		// indicator would otherwise stay up.
		onComplete()
	}

	override fun onComplete() {
		(fragment.activity as BaseActivity).dismissLoading()
	}
}
