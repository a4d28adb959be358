/*
 * Room access to the AppVersion table: read every row, insert one, update it by its id key, or
 * delete every row.
 */
package com.tortetro.wishesjob.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface AppVersionDao {

    @Query("SELECT * FROM AppVersion")
    fun getAppVersion(): List<AppVersion>

    @Insert
    fun insert(version: AppVersion)

    @Query("DELETE FROM AppVersion")
    fun deleteAppVersion()

    @Update
    fun update(version: AppVersion)

}
