package com.tortetro.wishesjob.lib_download.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The database of download parts: one downloadTask row per part of a file, as DownloadDbImpl
 * reads and writes it.
 */
class DownloadDbOpenHelper(context: Context) : SQLiteOpenHelper(context, "download.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE downloadTask (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, " +
                    "complete_size INTEGER, task_size INTEGER, save_file TEXT, start_pos INTEGER, " +
                    "end_pos INTEGER, current_pos INTEGER, status TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
