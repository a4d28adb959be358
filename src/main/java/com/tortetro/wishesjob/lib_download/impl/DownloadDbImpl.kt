package com.tortetro.wishesjob.lib_download.impl

import android.content.ContentValues
import android.util.Log

import com.tortetro.wishesjob.lib_download.DownloadConfig
import com.tortetro.wishesjob.lib_download.core.DownloadDbHelper
import com.tortetro.wishesjob.lib_download.core.DownloadStatus
import com.tortetro.wishesjob.lib_download.db.DownloadDbOpenHelper
import com.tortetro.wishesjob.lib_download.model.SubDownloadModel

/**
 * Persists one row per download segment in the downloadTask table. Every operation catches and
 * logs its own exceptions, so callers never see a database failure.
 */
class DownloadDbImpl : DownloadDbHelper {

    /**
     * Opened on first use, so DownloadConfig must already hold a context by then.
     */
    private val db: DownloadDbOpenHelper by  lazy {
        DownloadDbOpenHelper(DownloadConfig.getContext())
    }

    override fun delete(model: SubDownloadModel) {
        try {
            val database = db.getWritableDatabase()
            // A segment is identified by url plus start_pos, so one URL can have several rows.
            database.delete("downloadTask",
                    "url = ? AND start_pos = ?",
                    arrayOf(model.getUrl(), model.getStartPos().toString()))
        } catch (e: Exception) {
            Log.e("DownloadManager", e.message, e)
        }

    }

    override fun insert(model: SubDownloadModel) {
        try {
            val database = db.getWritableDatabase()
            val values = ContentValues()
            values.put("url", model.getUrl())
            values.put("complete_size", model.getCompleteSize())
            values.put("task_size", model.getTaskSize())
            values.put("save_file", model.getSaveFile())
            values.put("start_pos", model.getStartPos())
            values.put("end_pos", model.getEndPos())
            values.put("current_pos", model.getCurrentPos())
            // Status is stored as the enum name and parsed back by name in queryByTaskTag.
            values.put("status", model.getStatus().name)
            database.insert("downloadTask", null, values)
        } catch (e: Exception) {
            Log.e("DownloadManager", e.message, e)
        }

    }

    /**
     * url and start_pos are left out of the values because they select the row. Changing either
     * needs delete then insert.
     */
    override fun update(model: SubDownloadModel) {
        try {
            val database = db.getWritableDatabase()
            val values = ContentValues()
            values.put("complete_size", model.getCompleteSize())
            values.put("task_size", model.getTaskSize())
            values.put("save_file", model.getSaveFile())
            values.put("end_pos", model.getEndPos())
            values.put("current_pos", model.getCurrentPos())
            values.put("status", model.getStatus().name)
            database.update(
                    "downloadTask",
                    values,
                    "url = ? AND start_pos = ?",
                    arrayOf(model.getUrl(), model.getStartPos().toString())
            )
        } catch (e: Exception) {
            Log.e("DownloadManager", e.message, e)
        }

    }

    /**
     * Returns segments of one task, matched by url and save_file, with the highest start_pos
     * first. An empty list means no rows or a failed query.
     */
    override fun queryByTaskTag(url: String, saveFile: String): List<SubDownloadModel> {
        try {
            val database = db.getReadableDatabase()
            val sql = "url = ? AND save_file = ?"
            val cursor = database.query(
                    "downloadTask",
                    arrayOf("url", "task_size", "start_pos", "end_pos",
                            "complete_size", "current_pos", "status", "save_file"),
                    sql,
                    arrayOf(url, saveFile),
                    null,
                    null,
                    "start_pos DESC")

            val models = ArrayList<SubDownloadModel>()
            while (cursor.moveToNext()) {
                // These locals shadow the parameters and hold the row's values.
                val url = cursor.getString(cursor.getColumnIndexOrThrow("url"))
                val taskSize = cursor.getLong(cursor.getColumnIndexOrThrow("task_size"))
                val startPos = cursor.getLong(cursor.getColumnIndexOrThrow("start_pos"))
                val endPos = cursor.getLong(cursor.getColumnIndexOrThrow("end_pos"))
                val currentPos = cursor.getLong(cursor.getColumnIndexOrThrow("current_pos"))
                val saveFile = cursor.getString(cursor.getColumnIndexOrThrow("save_file"))
                val model = SubDownloadModel(url, taskSize, startPos, endPos, currentPos, saveFile)
                model.setCompleteSize(cursor.getLong(cursor.getColumnIndexOrThrow("complete_size")))
                val name = cursor.getString(cursor.getColumnIndexOrThrow("status"))
                if (name == DownloadStatus.IDLE.name) {
                    model.setStatus(DownloadStatus.IDLE)
                } else if (name == DownloadStatus.DOWNLOADING.name) {
                    model.setStatus(DownloadStatus.DOWNLOADING)
                } else if (name == DownloadStatus.PAUSE.name) {
                    model.setStatus(DownloadStatus.PAUSE)
                } else if (name == DownloadStatus.ERROR.name) {
                    model.setStatus(DownloadStatus.ERROR)
                } else if (name == DownloadStatus.COMPLETED.name) {
                    model.setStatus(DownloadStatus.COMPLETED)
                } else {
                    // unknown stored status is treated as paused
                    model.setStatus(DownloadStatus.PAUSE)
                }
                models.add(model)

            }
            cursor.close()
            return models
        } catch (e: Exception) {
            Log.e("DownloadManager", e.message, e)
        }

        return emptyList()
    }
}
