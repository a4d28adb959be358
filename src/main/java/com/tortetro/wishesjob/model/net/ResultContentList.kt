/*
 * Mutable record for one person or operator account: login and session data, identity and contact
 * fields, attribute strings, and links to a system type and handler taken from ResultManHour.
 * Nearly every field is nullable and starts as null; fksystemtype, status and pkid start at 0, and
 * the two trailing fields have their own defaults. The creating and updating operators are nested
 * as two classes with the same field list.
 */
package com.tortetro.wishesjob.model.net

class ResultContentList {
    //系统
    var operatorId : Int? = null
    var fkidcard : Int? = null
    var session_id: String? = null
    var selectedOrgId : Int? = null
    var isadmin : Int? = null
    var login_ip : String? = null
    var password : String? = null
    var createoperator : CreateoperatorDTO? = null
    var updateoperator : UpdateoperatorDTO? = null
    /**
     * The element type is unchecked (List<*>), so entries come out as Any? and need casts.
     */
    var roleList : List<*>? = null
    var enablelogin : Int? = null
    /**
     * These timestamps are typed Any?, so their runtime type must be checked before use.
     */
    var createtime : Any? = null
    var updatetime : Any? = null
    var code : String? = null
    var codedatetime : Any? = null
    var createdate : String? = null
    var fkcreateoperator : Int? = null
    var fkupdateoperator : Int? = null
    var email : String? = null
    var phonenumber : String? = null
    var idcard : String? = null
    var name : String? = null
    var systemType : ResultManHour.SystemTypeDTO? = null
    var handler : ResultManHour.HandlerDTO? = null
    var isdel : String? = null
    var attrWisdom : String? = null
    var attrSkill : String? = null
    var attrPhyscal : String? = null
    var attrAll : String? = null
    var fksystemtype = 0
    /**
     * This is a nullable String here, whereas ResultAnnual and ResultBean hold fkorganization as
     * an Int.
     */
    var fkorganization : String? = null
    var status = 0
    var pkid = 0
    var pinyin : String? = null
    var type : String? = null

    //自定义
    var contents = ""
    var roleType = 1

    class CreateoperatorDTO {
        var operatorId : Int? = null
        var fkidcard : Int? = null
        var session_id: String? = null
        var selectedOrgId : Int? = null
        var isadmin : Int? = null
        var login_ip : String? = null
        var password : String? = null
        var roleList : List<*>? = null
        var enablelogin : Int? = null
        var code : String? = null
        var codedatetime : Any? = null
        var createdate : String? = null
        var email : String? = null
        var phonenumber : String? = null
        var idcard : String? = null
        var name : String? = null
        var pinyin : String? = null
    }

    /**
     * It has the same fields as CreateoperatorDTO; keep both lists in step when one changes.
     */
    class UpdateoperatorDTO {
        var operatorId : Int? = null
        var fkidcard : Int? = null
        var session_id: String? = null
        var selectedOrgId : Int? = null
        var isadmin : Int? = null
        var login_ip : String? = null
        var password : String? = null
        var roleList : List<*>? = null
        var enablelogin : Int? = null
        var code : String? = null
        var codedatetime : Any? = null
        var createdate : String? = null
        var email : String? = null
        var phonenumber : String? = null
        var idcard : String? = null
        var name : String? = null
        var pinyin : String? = null
    }
}
