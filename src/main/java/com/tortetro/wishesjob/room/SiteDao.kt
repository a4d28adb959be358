/*
 * Room reads and writes for Site rows; update matches on the id key, not pkid.
 */
package com.tortetro.wishesjob.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface SiteDao {

    /**
     * pkid is text, so descending order compares strings, putting "9" before "10".
     */
    @Query("SELECT * FROM Site ORDER BY pkid DESC")
    fun getSites(): List<Site>


    /**
     * pkid is not the key, so several or zero rows may match.
     */
    @Query("SELECT * FROM Site WHERE pkid = :pkid")
    fun findByPkid(pkid:String): List<Site>

    @Insert
    fun insert(site: Site)

    @Update
    fun update(site: Site)

}
