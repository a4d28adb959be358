/*
 * Stores and reads download segments as rows of the "downloadTask" table, one row per
 * SubDownloadModel. The open helper is built lazily from DownloadConfig's context on first use, so
 * that context must be available before any call. Updates and deletes find a row by the pair of
 * url and start_pos, while queries fetch every segment of one url and save_file pair. Each method
 * catches any exception and logs it under "DownloadManager", so a failed write is silent and a
 * failed read yields an empty list.
 */
package com.tortetro.wishesjob.lib_download.impl

import android.content.ContentValues
import android.util.Log

import com.tortetro.wishesjob.lib_download.DownloadConfig
import com.tortetro.wishesjob.lib_download.core.DownloadDbHelper
import com.tortetro.wishesjob.lib_download.core.DownloadStatus
import com.tortetro.wishesjob.lib_download.db.DownloadDbOpenHelper
import com.tortetro.wishesjob.lib_download.model.SubDownloadModel

class DownloadDbImpl : DownloadDbHelper {

    /**
     * Created on the first database call from any method, not when this object is constructed.
     */
    private val db: DownloadDbOpenHelper by  lazy {
        DownloadDbOpenHelper(DownloadConfig.getContext())
    }

    /**
     * A segment is identified by url plus start_pos. The start offset is passed as text because
     * selection arguments are strings.
     */
    override fun delete(model: SubDownloadModel) {
        try {
            val database = db.getWritableDatabase()
            database.delete("downloadTask",
                    "url = ? AND start_pos = ?",
                    arrayOf(model.url, model.startPos.toString()))
        } catch (e: Exception) {
            Log.e("DownloadManager", e.message, e)
        }

    }

    /**
     * Adds a new row holding every column, including the url and start_pos key. The status is
     * stored as the enum constant's name, which queryByTaskTag maps back.
     */
    override fun insert(model: SubDownloadModel) {
        try {
            val database = db.getWritableDatabase()
            val values = ContentValues()
            values.put("url", model.url)
            values.put("complete_size", model.completeSize)
            values.put("task_size", model.taskSize)
            values.put("save_file", model.saveFile)
            values.put("start_pos", model.startPos)
            values.put("end_pos", model.endPos)
            values.put("current_pos", model.currentPos)
            values.put("status", model.status.name)
            database.insert("downloadTask", null, values)
        } catch (e: Exception) {
            Log.e("DownloadManager", e.message, e)
        }

    }

    /**
     * The url and start_pos key columns are left out of the values and used only to match the row.
     * If no row matches, SQLite changes nothing and no error is raised.
     */
    override fun update(model: SubDownloadModel) {
        try {
            val database = db.getWritableDatabase()
            val values = ContentValues()
            values.put("complete_size", model.completeSize)
            values.put("task_size", model.taskSize)
            values.put("save_file", model.saveFile)
            values.put("end_pos", model.endPos)
            values.put("current_pos", model.currentPos)
            values.put("status", model.status.name)
            database.update(
                    "downloadTask",
                    values,
                    "url = ? AND start_pos = ?",
                    arrayOf(model.url, model.startPos.toString())
            )
        } catch (e: Exception) {
            Log.e("DownloadManager", e.message, e)
        }

    }

    /**
     * Returns the segments ordered by start_pos from high to low. For example, segments starting
     * at 0, 1000 and 2000 come back as 2000, 1000, 0.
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
                val url = cursor.getString(cursor.getColumnIndexOrThrow("url"))
                val taskSize = cursor.getLong(cursor.getColumnIndexOrThrow("task_size"))
                val startPos = cursor.getLong(cursor.getColumnIndexOrThrow("start_pos"))
                val endPos = cursor.getLong(cursor.getColumnIndexOrThrow("end_pos"))
                val currentPos = cursor.getLong(cursor.getColumnIndexOrThrow("current_pos"))
                val saveFile = cursor.getString(cursor.getColumnIndexOrThrow("save_file"))
                // Complete size and status are not constructor arguments, so they are set on the
                // model afterwards.
                val model = SubDownloadModel(url, taskSize, startPos, endPos, currentPos, saveFile)
                model.completeSize = (cursor.getLong(cursor.getColumnIndexOrThrow("complete_size")))
                // The stored name is compared with each enum constant's name. A null column
                // matches none of them and ends in the final else branch.
                val name = cursor.getString(cursor.getColumnIndexOrThrow("status"))
                if (name == DownloadStatus.IDLE.name) {
                    model.status = (DownloadStatus.IDLE)
                } else if (name == DownloadStatus.DOWNLOADING.name) {
                    model.status = (DownloadStatus.DOWNLOADING)
                } else if (name == DownloadStatus.PAUSE.name) {
                    model.status = (DownloadStatus.PAUSE)
                } else if (name == DownloadStatus.ERROR.name) {
                    model.status = (DownloadStatus.ERROR)
                } else if (name == DownloadStatus.COMPLETED.name) {
                    model.status = (DownloadStatus.COMPLETED)
                } else {
                    // unknown stored status is treated as paused
                    model.status = (DownloadStatus.PAUSE)
                }
                models.add(model)

            }
            cursor.close()
            return models
        } catch (e: Exception) {
            // Any failure while querying or reading the cursor ends here and falls through to the
            // empty result below.
            Log.e("DownloadManager", e.message, e)
        }

        return emptyList()
    }
}
