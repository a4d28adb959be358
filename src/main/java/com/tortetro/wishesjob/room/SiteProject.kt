package com.tortetro.wishesjob.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class SiteProject {

    @PrimaryKey(autoGenerate = true)
    var id = 0

    @ColumnInfo(name = "siteName")
    var siteName = ""
    @ColumnInfo(name = "projectName")
    var projectName = ""
    @ColumnInfo(name = "fksystemtype")
    var fksystemtype = ""
    /**
     * Stored as text, so queries on it compare strings; "007" and "7" are different keys.
     */
    @ColumnInfo(name = "pkid")
    var pkid = ""
    @ColumnInfo(name = "count")
    var count = 0

}
