package com.tortetro.wishesjob.app

import android.util.Log

/**
 * Logs every uncaught exception, then hands it on to the handler that was installed before, so
 * the usual crash handling still runs.
 */
object CrashHandler : Thread.UncaughtExceptionHandler {

    private var previousHandler: Thread.UncaughtExceptionHandler? = null
    private var installed = false

    /**
     * Installs once per process: a later call (a new App in the same process, as under
     * Robolectric) keeps the first chain instead of handing on to itself.
     */
    fun init() {
        if (installed) return
        installed = true
        previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Log.e("CrashHandler", "uncaught exception in thread ${thread.name}", throwable)
        previousHandler?.uncaughtException(thread, throwable)
    }
}
