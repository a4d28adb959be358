/*
 * Room access for User rows: insert, update by id, clear the table, and read all rows or the
 * current account.
 */
package com.tortetro.wishesjob.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface UserDao {

    @Query("SELECT * FROM User")
    fun getAll(): List<User>

    /*****************
     * @desc: 查询当前账号
     */
    @Query("SELECT * FROM User WHERE status = 1 ORDER BY level ASC limit 1")
    fun getUsers(): List<User>

    /*****************
     * @desc: 插入用户数据
     */
    @Insert
    fun insert(user: User)

    /*****************
     * @desc: 删除所有的用户信息
     */
    @Query("DELETE FROM User")
    fun deleteUsers()

    /**
     * Matches the row by id, so an object still holding id 0 updates nothing.
     */
    @Update
    fun update(user: User)

}
