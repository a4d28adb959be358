/*
 * Downloads a whole URL into a file in one request, copying the response body through a 1 MiB
 * buffer and replacing any earlier content.
 */
package com.tortetro.wishesjob.lib_download.core

import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.jvm.JvmStatic

object FileDownloadUtils {

    /**
     * 1024 * 1024 = 1,048,576 bytes, allocated fresh on every call.
     */
    private const val BUFFER_SIZE = 1024 * 1024


    @JvmStatic
    @Throws(IOException::class)
    fun download(url: String, saveFile: File) {

        Log.w("DownloadManager", "小文件下载 开始下载文件 ：下载路径 = $url 目标文件 = ${saveFile.absolutePath}")

        var connection: HttpURLConnection? = null
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null

        try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.setRequestProperty("User-Agent", "PacificHttpClient")
            connection.connectTimeout = 10 * 1000
            connection.readTimeout = 20 * 1000
            // Any status other than 200 becomes an IOException, so nothing is written for that
            // response.
            connection.getResponseCode()
                .takeIf { it != 200 }
                ?.let { throw IOException("HTTP $it FAILED") }

            val bytes = ByteArray(BUFFER_SIZE)
            inputStream = connection.inputStream
            // Passing false truncates the file, so an earlier partial download is overwritten, not
            // appended to.
            outputStream = FileOutputStream(saveFile, false)

            var len: Int
            while (inputStream.read(bytes).also { len = it } != -1) {
                outputStream.write(bytes, 0, len)
            }
            outputStream.flush()

            Log.w("DownloadManager", "成功下载文件 ：下载路径 = $url 目标文件 = ${saveFile.absolutePath}")
        } catch (e: Exception) {
            // Every failure, including a non-200 status, is logged here and not rethrown.
            Log.e("DownloadManager", "文件下载异常 ： ${e.message}", e)
        } finally {
            // Runs on success and on failure; each resource is null-checked because the error may
            // come before it was opened.
            connection?.disconnect()
            inputStream?.close()
            outputStream?.close()
        }
    }

}
