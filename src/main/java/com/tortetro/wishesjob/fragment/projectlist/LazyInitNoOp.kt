/*
 * Implements () -> Unit with an invoke that does nothing.
 */
package com.tortetro.wishesjob.fragment.projectlist

internal object LazyInitNoOp : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
