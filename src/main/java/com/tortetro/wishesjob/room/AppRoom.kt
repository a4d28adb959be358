/*
 * Wraps the "wishes-job" Room database in a singleton. init must run first: it builds the database
 * once with the migrations from 1 to 5 and caches each DAO in a lateinit field, which throws if
 * read before init. The User table is used as a one-row store, since the token writers delete it
 * before inserting, and the profile updaters edit row 0 and mirror it into Const.loginUser, which
 * getLoginUser prefers. Search history, site-projects and sites follow a
 * find-then-insert-or-increment-count pattern. All queries run synchronously on the calling
 * thread.
 */
package com.tortetro.wishesjob.room

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.tortetro.wishesjob.constant.Const
import com.tortetro.wishesjob.model.net.ResultManHour
import com.tortetro.wishesjob.model.net.ResultPerson

object AppRoom {
    /**
     * Each migration only creates one new table; its SQL must match the entity's schema, because
     * Room validates the tables after migrating and fails to open on a mismatch.
     */
    private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `count` INTEGER NOT NULL, `time` TEXT NOT NULL)")
        }
    }
    private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `SiteProject` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pkid` TEXT NOT NULL, `siteName` TEXT NOT NULL, `projectName` TEXT NOT NULL, `fksystemtype` TEXT NOT NULL, `count` INTEGER NOT NULL)")
        }
    }
    private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `Site` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pkid` TEXT NOT NULL, `description` TEXT NOT NULL, `count` INTEGER NOT NULL)")
        }
    }
    private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `AppVersion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appType` INTEGER NOT NULL, `createTime` TEXT NOT NULL, `downloadUrl` TEXT NOT NULL, `fileName` TEXT NOT NULL, `forceupdate` INTEGER NOT NULL, `pkid` INTEGER NOT NULL, `size` INTEGER NOT NULL, `versionCode` INTEGER NOT NULL, `versionName` TEXT NOT NULL, `description` TEXT NOT NULL, `ignore` INTEGER NOT NULL, `reserve1` TEXT NOT NULL, `reserve2` TEXT NOT NULL)")
        }
    }
    /**
     * Stays null until init; the null check is what makes repeated init calls no-ops.
     */
    private var db: AppDatabase? = null
    private lateinit var versionDao: AppVersionDao
    private lateinit var userDao: UserDao
    private lateinit var searchHistory: SearchHistoryDao
    private lateinit var siteProjectDao: SiteProjectDao
    private lateinit var siteDao: SiteDao

    fun init(context: Context) {
        if (db == null) {
            // applicationContext keeps the database from holding on to an Activity.
            db = Room.databaseBuilder(
                context.applicationContext, AppDatabase::class.java, "wishes-job"
            ).allowMainThreadQueries().addMigrations(MIGRATION_1_2).addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4).addMigrations(MIGRATION_4_5).build()
            versionDao = db!!.version()
            userDao = db!!.user()
            searchHistory = db!!.searchHistory()
            siteProjectDao = db!!.siteProject()
            siteDao = db!!.site()
        }
    }

    /**
     * Reads only the first row; setLoginToken deletes all rows before inserting, so at most one
     * row is written through this object.
     */
    //登录token
    fun getLoginToken(): String? {
            val list = userDao.getAll()
            // Null when no row exists, for example after deleteToken.
            return if (list.isNotEmpty()) list[0].token else null
        }

    //删除数据库中的登录token
    fun deleteToken() {
        userDao.deleteUsers()
    }


    //保存登录token到数据库
    fun setLoginToken(phone: String, token: String) {
        // Clearing first keeps the table to one row, so readers that take list[0] see this user.
        deleteToken()
        val user = User()
        user.phonenumber = phone
        user.token = token
        userDao.insert(user)
    }

    //刷新数据库中的token
    fun updateLoginToken(token: String) {
        // Only the phone number survives from the old row, or an empty string if there was none.
        // Because the row is deleted and recreated, the other profile fields set by
        // updateLoginUser are not carried over.
        val list = userDao.getAll()
        val phone = if (list.isNotEmpty()) list[0].phonenumber else ""
        deleteToken()
        val user = User()
        user.phonenumber = phone
        user.token = token
        userDao.insert(user)
    }

    //获取用户信息
    fun getLoginUser(): User? {
            // The Const.loginUser cache wins over the table. Here it is only set by
            // updateLoginUser, so until then this falls back to the first stored row.
            if (Const.loginUser != null) return Const.loginUser

            val list = userDao.getAll()
            return if (list.isNotEmpty()) list[0] else null
        }


    //修改登录用户信息
    fun updateLoginUser(userDTO: ResultManHour.UserDTO) {
        // With no stored row, nothing is saved and Const.loginUser is left unchanged.
        val list = userDao.getAll()
        if (list.isNotEmpty()) {
            list[0].name = userDTO.name
            list[0].pinyin = userDTO.pinyin
            list[0].pkid = userDTO.pkid
            list[0].fkuseroperator = userDTO.fkuseroperator
            list[0].status = userDTO.status
            list[0].level = userDTO.level
            list[0].idcardnumber = userDTO.idcardnumber

            val roleDTOS = userDTO.roleList
            // Only the first role in the list is stored; an empty or null list keeps the previous
            // role values.
            if (!roleDTOS.isNullOrEmpty()) {
                list[0].role_pkid = roleDTOS[0].pkid
                list[0].role_name = roleDTOS[0].name
            }

            // A null organization or systemType leaves the stored pkid and name as they were.
            if (userDTO.organization != null) {
                list[0].organization_pkid = userDTO.organization!!.pkid
                list[0].organization_name = userDTO.organization!!.name
            }

            if (userDTO.systemType != null) {
                list[0].systemType_pkid = userDTO.systemType!!.pkid
                list[0].systemType_name = userDTO.systemType!!.name
            }

            userDao.update(list[0])
            // Lets later getLoginUser calls return without a query.
            Const.loginUser =list[0]
        }

    }

    //修改登录用户信息
    fun updateLoginUser(person: ResultPerson) {
        // Updates fewer fields than the UserDTO overload: role_name and systemType_name come from
        // the descriptive names, and the role, organization and system-type pkids are left
        // untouched.
        val list = userDao.getAll()
        if (list.isNotEmpty()) {
            list[0].name = person.username
            list[0].pinyin = person.pinyin
            list[0].pkid = person.pkid
            list[0].role_name = person.roledescription
            list[0].systemType_name = person.systemtypename
            userDao.update(list[0])
            Const.loginUser = list[0]
        }
    }

    //保存搜索
    fun saveSearchHistory(name: String, type: String) {
        // Blank searches are never recorded.
        if (name.isEmpty()) return
        // Rows are matched on the name and type pair. Saving "abc" twice with the same type
        // inserts count 1, then raises it to 2 and refreshes time, stored as epoch milliseconds in
        // text.
        val list = searchHistory.findByName(name, type)
        if (list.isEmpty()) {
            val entity = SearchHistory()
            entity.name = name
            entity.type = type
            entity.count = 1
            entity.time = System.currentTimeMillis().toString()
            searchHistory.insert(entity)
        } else {
            list[0].count = list[0].count + 1
            list[0].time = System.currentTimeMillis().toString()
            searchHistory.update(list[0])
        }

    }

    fun getSearchHistory(type: String): List<SearchHistory> {
        return searchHistory.findByType(type)
    }

    fun getSiteProjects(): List<SiteProject> {
        return siteProjectDao.getSiteProjects()
    }

    fun saveSiteProject(pkid: String, siteName: String, projectName: String, fksystemtype: String) {
        // Matched on pkid alone: on a repeat, only count rises, and the site name, project name
        // and fksystemtype keep their first saved values.
        val list = siteProjectDao.findByPkid(pkid)
        if (list.isEmpty()) {
            val entity = SiteProject()
            entity.pkid = pkid
            entity.siteName = siteName
            entity.projectName = projectName
            entity.fksystemtype = fksystemtype

            entity.count = 1
            siteProjectDao.insert(entity)
        } else {
            list[0].count = list[0].count + 1
            siteProjectDao.update(list[0])
        }
    }

    /**
     * A computed property, so each read runs a fresh query.
     */
    val sites: List<Site>
        get() = siteDao.getSites()

    fun saveSite(pkid: String, siteName: String) {
        // Same pkid upsert as saveSiteProject: a repeat only increments count and keeps the first
        // description.
        val list = siteDao.findByPkid(pkid)
        if (list.isEmpty()) {
            val entity = Site()
            entity.pkid = pkid
            entity.description = siteName
            entity.count = 1
            siteDao.insert(entity)
        } else {
            list[0].count = list[0].count + 1
            siteDao.update(list[0])
        }
    }


    fun getAppVersion(): AppVersion {
            // When the table is empty, a default row with versionCode 503 is seeded. The table is
            // read again so the returned object carries the id Room generated, which
            // updateAppVersion needs to match the row.
            var appVersions = versionDao.getAppVersion()
            if (appVersions.isEmpty()) {
                val tmp = AppVersion()
                tmp.versionCode = 503
                versionDao.insert(tmp)
                appVersions = versionDao.getAppVersion()
            }
            return appVersions[0]
        }

    fun updateAppVersion(version: AppVersion) {
        // Room's update matches on the primary key, so version should be an object obtained from
        // getAppVersion.
        versionDao.update(version)
    }

}
