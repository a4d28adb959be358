/*
 * Observes the server reply to an update and passes true to the handler only when the result
 * string equals "true".
 */
package com.tortetro.wishesjob.fragment.documentreceive

import com.orhanobut.logger.Logger
import com.tortetro.wishesjob.model.net.ResultBean
import io.reactivex.observers.DisposableObserver

class ClickUpdateObserver(
    private val dealResult: (Boolean) -> Unit,
    private val fragment: FragmentDrRequisition
) : DisposableObserver<ResultBean<String>>() {

    override fun onNext(t: ResultBean<String>) {
        dealResult.invoke(t.result == "true")
    }

    override fun onError(e: Throwable) {
        Logger.i("updateMaterialRequisitionDetail -- $e")
        // onComplete reloads the approval details, so an error also refreshes the document before
        // the handler receives false.
        onComplete();
        dealResult.invoke(false)
    }

    override fun onComplete() {
        fragment.getApprovalDetailsByTypeAndId(fragment.destinationid.toString())
    }
}
