package com.tortetro.wishesjob.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class Site {

    @PrimaryKey(autoGenerate = true)
    var id = 0

    @ColumnInfo(name = "pkid")
    var pkid:String = ""
    @ColumnInfo(name = "description")
    var description = ""
    @ColumnInfo(name = "count")
    var count = 0

}
