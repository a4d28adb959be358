package com.tortetro.wishesjob.lib_download

import android.content.Context

/**
 * Settings shared by every DownloadTask: the context that opens the task database and the number
 * of parts a file is fetched in.
 */
object DownloadConfig {

    private lateinit var mContext: Context

    private var mThreadNum = 3

    fun setContext(context: Context): DownloadConfig {
        mContext = context.applicationContext
        return this
    }

    fun getContext(): Context = mContext

    fun setThreadNum(threadNum: Int): DownloadConfig {
        mThreadNum = threadNum
        return this
    }

    fun getThreadNum(): Int = mThreadNum
}
