/*
 * Wraps a result string with an IdCard record holding an account's ID card, name, login and
 * organization fields.
 */
package com.tortetro.wishesjob.model.net

class ResultIdCardInfo {
    var result: String? = null
    /**
     * Stays null unless a record is set, so callers must check it first.
     */
    var data: IdCard? = null

    class IdCard {
        var idcard = ""
        var code = ""
        var name = ""
        var password = ""
        var phonenumber = ""
        var isadmin = 0
        var fkidcard = 0
        var pinyin = ""
        var email: String? = null
        var enablelogin = 0
        var selectedOrgId = 0
        var operatorId = 0
        var createdate: String? = null
    }
}
