/*
 * Holds a record with user, organization, status and two times; mUserId and mUserName default to 0
 * and empty.
 */
package com.tortetro.wishesjob.model.net

class ResultDocBuy {
    var pkid: Int = 0
    var fkuser: Int = 0
    var fkorg: Int = 0
    var status: Int = 0
    var createtime: ResultLastApp.CreateTimeDTO? = null
    var updatetime: ResultLastApp.CreateTimeDTO? = null

    var mUserId: Int = 0
    var mUserName: String = ""
}
