package com.tortetro.wishesjob.lib_download.core

import java.io.IOException
import java.io.InputStream

/**
 * HttpHelper
 */
interface DownloadHttpHelper {

    /**
     * 获取输入流（start 到 end 范围）
     */
    @Throws(IOException::class)
    fun obtainStreamByRange(
        url: String,
        start: Long,
        end: Long
    ): InputStream?

    /**
     * 获取文件总大小
     */
    @Throws(IOException::class)
    fun obtainTotalSize(url: String): Long

}
