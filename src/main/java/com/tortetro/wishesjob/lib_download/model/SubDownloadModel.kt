package com.tortetro.wishesjob.lib_download.model

import com.tortetro.wishesjob.lib_download.core.DownloadStatus

/**
 * 下载的子模型相关数据
 * @property url String
 * @property taskSize Long
 * @property startPos Long
 * @property endPos Long
 * @property currentPos Long
 * @property saveFile String
 * @property status DownloadStatus
 * @property completeSize Long
 */
data class SubDownloadModel(
    val url: String,
    val taskSize: Long,
    val startPos: Long,
    val endPos: Long,
    var currentPos: Long = startPos,
    val saveFile:String
    ){
    /**
     * Volatile so a status written by one thread is seen by other threads reading it without a
     * lock.
     */
    @Volatile
    var status = DownloadStatus.IDLE

    /**
     * Volatile for the same reason, so progress read from another thread is never a stale cached
     * value.
     */
    @Volatile
    var completeSize = 0L
}
