/*
 * Room entity for app version records, where id stays 0 until Room assigns a fresh key on insert,
 * kept apart from the pkid value.
 */
package com.tortetro.wishesjob.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class AppVersion {

    @PrimaryKey(autoGenerate = true)
    var id = 0
    var pkid = 0
    var versionCode = 0
    var versionName = ""
    var size:Long = 0
    var description = ""
    var downloadUrl = ""
    var fileName = ""
    var forceupdate = 0
    var appType = 2
    var ignore = false

    var createTime = ""
    var reserve1 = ""
    var reserve2 = ""

}
