package com.tortetro.wishesjob.util

object MBUtils {

    private const val MIN_CLICK_INTERVAL = 1000L

    private var lastClickTime = 0L

    /**
     * True for a click that comes within a second of the last click let through.
     */
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < MIN_CLICK_INTERVAL) return true
        lastClickTime = now
        return false
    }
}
