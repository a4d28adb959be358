package com.tortetro.wishesjob.lib_download.impl

import com.tortetro.wishesjob.lib_download.core.DownloadHttpHelper
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * DownloadHttpHelper over HttpURLConnection, with the timeouts of FileDownloadUtils.
 */
class DownloadHttpImpl : DownloadHttpHelper {

    /**
     * Asks for bytes start..end (both included). The answer must be 206, or 200 when the range
     * starts at 0 (a server that ignores ranges then sends the file from its first byte).
     */
    override fun obtainStreamByRange(url: String, start: Long, end: Long): InputStream? {
        val connection = open(url)
        connection.setRequestProperty("Range", "bytes=$start-$end")
        val code = connection.responseCode
        if (code != HttpURLConnection.HTTP_PARTIAL && !(code == HttpURLConnection.HTTP_OK && start == 0L)) {
            connection.disconnect()
            throw IOException("HTTP $code FAILED")
        }
        return connection.inputStream
    }

    /**
     * The Content-Length of the file, or -1 when the server does not say.
     */
    override fun obtainTotalSize(url: String): Long {
        val connection = open(url)
        try {
            val code = connection.responseCode
            if (code != HttpURLConnection.HTTP_OK) throw IOException("HTTP $code FAILED")
            return connection.getHeaderField("Content-Length")?.toLongOrNull() ?: -1L
        } finally {
            connection.disconnect()
        }
    }

    private fun open(url: String): HttpURLConnection {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = 10 * 1000
        connection.readTimeout = 20 * 1000
        // Plain bytes, so that lengths and ranges count the bytes of the file itself.
        connection.setRequestProperty("Accept-Encoding", "identity")
        return connection
    }
}
