/*
 * Room reads and writes for SiteProject rows, with updates matched by the id key rather than pkid.
 */
package com.tortetro.wishesjob.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface SiteProjectDao {

    /**
     * Text ordering on pkid, so "10" sorts after "9" here.
     */
    @Query("SELECT * FROM SiteProject ORDER BY pkid DESC")
    fun getSiteProjects(): List<SiteProject>


    @Query("SELECT * FROM SiteProject WHERE pkid = :pkid")
    fun findByPkid(pkid:String): List<SiteProject>

    @Insert
    fun insert(project: SiteProject)

    @Update
    fun update(project: SiteProject)

}
