/*
 * Update-result handler that ignores its Boolean, so the outcome gives no feedback.
 */
package com.tortetro.wishesjob.fragment.documentreceive

object MaterialEditNoOpLambda : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
