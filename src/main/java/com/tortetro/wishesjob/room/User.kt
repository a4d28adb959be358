/*
 * Room entity holding user account data flattened into one table, with role, organization and
 * system type values copied into prefixed columns.
 */
package com.tortetro.wishesjob.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class User {

    @PrimaryKey(autoGenerate = true)
    var id = 0

    /**
     * The custom setter only assigns the backing field, so it acts like a plain property.
     */
    var pkid: Int = 0
        set(pkid) {
            field = pkid
        }
    var fkorganization: Int = 0
    var cost: Float = 0f
    var firediscount: Float = 0f
    var fkgpsdevice: Int = 0
    var fksystemtype: Int = 0
    var fkuseroperator: Int = 0
    /**
     * Among rows with status 1, UserDao.getUsers returns the one with the lowest level.
     */
    var level: Int = 0
    /**
     * Starts at -1, so a row saved without setting status is never returned by UserDao.getUsers,
     * which needs status 1.
     */
    var status: Int = -1
    var role_pkid: Int = 0
    var systemType_pkid: Int = 0
    var organization_pkid: Int = 0
    var organization_name = ""
    var organization_description = ""
    var role_name = ""
    var role_description = ""
    var token = ""
    var createdate = ""
    var devicedate = ""
    var idcardnumber = ""
    var inductiondate = ""
    var leavedate = ""
    var longitude = ""
    var name = ""
    var phonenumber = ""
    var pinyin = ""
    var updatetime = ""
    var uuid = ""
    var waterdiscount = ""
    var systemType_name = ""
    var reserved_1 = ""
    var reserved_2 = ""
    var reserved_3 = ""
    var reserved_4 = ""
    var reserved_5 = ""

}
