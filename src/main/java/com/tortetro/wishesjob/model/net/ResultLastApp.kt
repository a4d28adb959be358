package com.tortetro.wishesjob.model.net

/**
 * The latest app version record that getLatestApp answers; its fields mirror room.AppVersion.
 * CreateTimeDTO is the server's date object, which many model classes reuse for their dates.
 */
class ResultLastApp {
    var result: LastApp? = null

    class LastApp {
        var pkid = 0
        var versionCode = 0
        var versionName = ""
        var size: Long = 0
        var description = ""
        var downloadUrl = ""
        var fileName = ""
        var forceupdate = 0
        var appType = 0
        var createTime: CreateTimeDTO? = null
    }

    class CreateTimeDTO : java.io.Serializable {
        /** Milliseconds since the epoch. */
        var time: Long = 0
    }
}
