/*
 * Room queries over the SearchHistory table, reading all rows or filtering them by type and by
 * name.
 */
package com.tortetro.wishesjob.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface SearchHistoryDao {

    @Query("SELECT * FROM SearchHistory")
    fun getAll(): List<SearchHistory>

    /**
     * Rows of the given type come back lowest id first.
     */
    @Query("SELECT * FROM SearchHistory WHERE type = :type ORDER BY id ASC")
    fun findByType(type:String): List<SearchHistory>

    /**
     * Name and type must both match exactly; an empty list means no entry exists for that pair.
     */
    @Query("SELECT * FROM SearchHistory WHERE name = :name and type = :type ")
    fun findByName(name: String, type: String): List<SearchHistory>

    @Insert
    fun insert(history: SearchHistory)

    @Update
    fun update(history: SearchHistory)

}
