/*
 * The states a download can be in: idle, downloading, paused, completed or failed.
 */
package com.tortetro.wishesjob.lib_download.core

enum class DownloadStatus {
    /**
     * 空闲
     */
    IDLE,

    /**
     * 下载完成
     */
    COMPLETED,

    /**
     * 下载进行中
     */
    DOWNLOADING,

    /**
     * 下载已暂停
     */
    PAUSE,

    /**
     * 下载失败
     */
    ERROR
}
