package com.tortetro.wishesjob.lib_download.model

import com.tortetro.wishesjob.lib_download.core.DownloadStatus

/**
 * 下载操作实体类
 * @property url String url地址
 * @property savePath String 文件保存路径
 */
data class DownloadModel(val url: String,val savePath:String) {
    /**
     *  完成的大小
     */
    @Volatile
    internal var completeSize = 0L

    /**
     *  文件大小
     */
    internal var totalSize = 0L

    /**
     * 下载状态
     */
    @Volatile
    internal var status = DownloadStatus.IDLE

}
