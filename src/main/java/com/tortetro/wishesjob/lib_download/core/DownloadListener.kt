/*
 * Download lifecycle callbacks with empty defaults, so implementers override only the events they
 * need.
 */
package com.tortetro.wishesjob.lib_download.core

interface DownloadListener {
    fun onStart() {}
    fun onDownloading(progress: Long, total: Long) {}
    fun onPause() {}
    fun onError(msg: String) {}
    fun onCancel() {}
    fun onComplete() {}
}
