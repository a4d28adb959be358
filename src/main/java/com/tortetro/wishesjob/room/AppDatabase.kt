/*
 * Declares the Room database over five entity tables and exposes one DAO getter for each; AppRoom
 * builds it and caches those DAOs.
 */
package com.tortetro.wishesjob.room

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [User::class, SearchHistory::class,  SiteProject::class, Site::class, AppVersion::class], version = 5)
abstract class AppDatabase: RoomDatabase() {

    abstract fun version(): AppVersionDao
    abstract fun user(): UserDao
    abstract fun searchHistory(): SearchHistoryDao
    abstract fun siteProject(): SiteProjectDao
    abstract fun site(): SiteDao
}
