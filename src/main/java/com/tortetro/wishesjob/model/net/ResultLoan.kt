/*
 * Holds one recorded operation on a loan: its reason, its time, the operator who performed it and
 * a handler object.
 */
package com.tortetro.wishesjob.model.net

class ResultLoan {
    var operator: OperatorDTO? = null
    var pkid = 0
    var fkuseroperator = 0
    var datetime: String? = null
    /**
     * Reuses ResultManHour's handler type rather than defining a local one.
     */
    var handler: ResultManHour.HandlerDTO? = null
    var operation = 0
    var reason: String? = null
    var fkloan = 0

    /**
     * The operator's account details; every field is nullable and stays null until set.
     */
    class OperatorDTO {
        var operatorId: Int? = null
        var email: String? = null
        var password: String? = null
        var idcard: String? = null
        var phonenumber: String? = null
        var enablelogin: Int? = null
        var pinyin: String? = null
        var name: String? = null
        var session_id: String? = null
        var login_ip: String? = null
        var code: String? = null
        var createdate: String? = null
        var codedatetime: String? = null
        var fkidcard: Int? = null
        var roleList: List<*>? = null
        var selectedOrgId: Int? = null
        var isadmin: Int? = null

    }
}
