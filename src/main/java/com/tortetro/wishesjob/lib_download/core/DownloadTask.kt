package com.tortetro.wishesjob.lib_download.core

import com.tortetro.wishesjob.lib_download.DownloadConfig
import com.tortetro.wishesjob.lib_download.exception.DownloadException
import com.tortetro.wishesjob.lib_download.impl.DownloadDbImpl
import com.tortetro.wishesjob.lib_download.impl.DownloadHttpImpl
import com.tortetro.wishesjob.lib_download.model.DownloadModel
import com.tortetro.wishesjob.lib_download.model.SubDownloadModel
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import kotlin.concurrent.thread

/**
 * Downloads model.url into model.savePath in DownloadConfig's number of parts, one thread per
 * part, each fetching its byte range. Every part keeps its position in the downloadTask table,
 * so after a broken connection a new task for the same url and file goes on where the parts
 * stopped. A file under SMALL_FILE_SIZE is fetched whole by FileDownloadUtils instead.
 *
 * The listener is called on the download threads: onStart, then onDownloading now and then,
 * then onComplete or, once all parts have stopped, onError.
 */
class DownloadTask(private val model: DownloadModel, private val listener: DownloadListener) {

    companion object {
        private const val SMALL_FILE_SIZE = 1024 * 1024L
        private const val BUFFER_SIZE = 8 * 1024

        /**
         * The least time between two progress reports, and between two saves of a part's row.
         */
        private const val PROGRESS_INTERVAL = 500L

        /**
         * One database connection for all tasks.
         */
        private val dbHelper: DownloadDbHelper = DownloadDbImpl()
    }

    private val httpHelper: DownloadHttpHelper = DownloadHttpImpl()

    private var lastProgressTime = 0L

    /**
     * Forgets an earlier run of this url and file (its rows and the partial file), then downloads
     * from the first byte.
     */
    fun resetDownloadTask() = start(true)

    /**
     * Downloads, going on from the parts an earlier run left in the database.
     */
    fun download() = start(false)

    private fun start(reset: Boolean) {
        synchronized(model) {
            if (model.status == DownloadStatus.DOWNLOADING) return
            model.status = DownloadStatus.DOWNLOADING
        }
        thread(name = "DownloadTask") {
            try {
                if (reset) clear()
                listener.onStart()
                run()
                model.status = DownloadStatus.COMPLETED
                listener.onComplete()
            } catch (e: Exception) {
                model.status = DownloadStatus.ERROR
                listener.onError(e.message ?: e.toString())
            }
        }
    }

    private fun clear() {
        dbHelper.queryByTaskTag(model.url, model.savePath).forEach { dbHelper.delete(it) }
        File(model.savePath).delete()
        model.completeSize = 0
    }

    private fun run() {
        val total = httpHelper.obtainTotalSize(model.url)
        if (total < 0) throw DownloadException()
        model.totalSize = total
        if (total < SMALL_FILE_SIZE) {
            val file = File(model.savePath)
            FileDownloadUtils.download(model.url, file)
            // FileDownloadUtils logs its failures and returns; the file length tells.
            if (file.length() != total) throw IOException("下载不完整：${file.length()}/$total")
            model.completeSize = total
        } else {
            val parts = prepareParts(total)
            model.completeSize = parts.sumOf { it.completeSize }
            var failure: Exception? = null
            parts.filter { it.status != DownloadStatus.COMPLETED }
                .map { part ->
                    thread(name = "DownloadTask-${part.startPos}") {
                        try {
                            downloadPart(part)
                        } catch (e: Exception) {
                            part.status = DownloadStatus.ERROR
                            failure = e
                        } finally {
                            dbHelper.update(part)
                        }
                    }
                }
                .forEach { it.join() }
            failure?.let { throw it }
            parts.forEach { dbHelper.delete(it) }
        }
        listener.onDownloading(total, total)
    }

    /**
     * The parts kept for this url and file, or new ones when there are none or they no longer
     * fit: another total size, or the file has gone.
     */
    private fun prepareParts(total: Long): List<SubDownloadModel> {
        val kept = dbHelper.queryByTaskTag(model.url, model.savePath)
        if (kept.isNotEmpty() && kept.sumOf { it.taskSize } == total && File(model.savePath).exists()) {
            return kept
        }
        clear()
        val count = DownloadConfig.getThreadNum()
        val partSize = total / count
        return (0 until count).map { i ->
            val start = i * partSize
            val end = if (i == count - 1) total - 1 else start + partSize - 1
            SubDownloadModel(model.url, end - start + 1, start, end, start, model.savePath)
                .also { dbHelper.insert(it) }
        }
    }

    private fun downloadPart(part: SubDownloadModel) {
        part.status = DownloadStatus.DOWNLOADING
        val input = httpHelper.obtainStreamByRange(model.url, part.currentPos, part.endPos)
            ?: throw IOException("HTTP no stream")
        input.use {
            RandomAccessFile(model.savePath, "rw").use { output ->
                output.seek(part.currentPos)
                val buffer = ByteArray(BUFFER_SIZE)
                var lastSaveTime = System.currentTimeMillis()
                while (part.currentPos <= part.endPos) {
                    val len = input.read(buffer, 0, minOf(BUFFER_SIZE.toLong(), part.endPos - part.currentPos + 1).toInt())
                    if (len == -1) throw IOException("连接中断：${part.currentPos}/${part.endPos}")
                    output.write(buffer, 0, len)
                    part.currentPos += len
                    part.completeSize += len
                    progress(len)
                    val now = System.currentTimeMillis()
                    if (now - lastSaveTime >= PROGRESS_INTERVAL) {
                        lastSaveTime = now
                        dbHelper.update(part)
                    }
                }
            }
        }
        part.status = DownloadStatus.COMPLETED
    }

    private fun progress(len: Int) {
        val report: Boolean
        val complete: Long
        synchronized(model) {
            model.completeSize += len
            complete = model.completeSize
            val now = System.currentTimeMillis()
            report = now - lastProgressTime >= PROGRESS_INTERVAL
            if (report) lastProgressTime = now
        }
        if (report) listener.onDownloading(complete, model.totalSize)
    }
}
